package com.torrifen.app.backend.models.helpermodels;

import java.io.Serializable;

/**
 * Common superclass of the landlord models. It only makes them Serializable, so items such as
 * PropertyItem, MarketplaceItem or UpgradeItem can travel as Intent extras; every field of a
 * subclass must then be Serializable too.
 */
public class BaseModel implements Serializable {
}
