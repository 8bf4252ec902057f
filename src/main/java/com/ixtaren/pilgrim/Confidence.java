package com.ixtaren.pilgrim;

/**
 * How sure the SDK is of a visit, from least to most. Trigger compares the ordinals, so the
 * constants stay in this order.
 */
public enum Confidence {
    NONE, LOW, MEDIUM, HIGH
}
