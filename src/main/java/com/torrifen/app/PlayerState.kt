/*
 * Declares five constants, from SERVER_MAINTENANCE to NEWS, as an enum.
 */
package com.torrifen.app

enum class PlayerState {
    SERVER_MAINTENANCE,
    USER_BANNED,
    NO_CONNECTION,
    UPDATE,
    NEWS
}
