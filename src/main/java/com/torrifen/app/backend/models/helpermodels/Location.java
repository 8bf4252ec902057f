package com.torrifen.app.backend.models.helpermodels;

/**
 * Location of a Foursquare venue. Nothing reads its contents; PortfolioFoursquare returns an
 * empty one when the field is missing.
 */
public class Location extends BaseModel {
}
