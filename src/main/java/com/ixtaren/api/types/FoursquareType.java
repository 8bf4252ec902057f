package com.ixtaren.api.types;

/**
 * Marks the Foursquare objects of the API: venues, categories and their groups.
 */
public interface FoursquareType {
}
