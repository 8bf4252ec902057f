package com.torrifen.app.backend.models.helpermodels;

/**
 * Reply of buying an upgrade. Nothing reads its contents.
 */
public class BuyUpgrade {
}
