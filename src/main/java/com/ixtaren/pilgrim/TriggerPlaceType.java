package com.ixtaren.pilgrim;

/**
 * What a Trigger matches a visit's venue on: one of its categories, the venue itself, its chain,
 * or any venue at all.
 */
public enum TriggerPlaceType {
    CATEGORY, PLACE, CHAIN, ALL
}
