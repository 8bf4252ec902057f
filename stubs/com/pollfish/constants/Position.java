// Stand-in for the Pollfish SDK's com.pollfish.constants.Position (no registry serves the SDK).
package com.pollfish.constants;

/**
 * The screen side and corner of the survey indicator. Callers may pick one by its index in this
 * order.
 */
public enum Position {
    TOP_LEFT,
    TOP_RIGHT,
    MIDDLE_LEFT,
    MIDDLE_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
