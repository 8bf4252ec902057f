package com.talratro.common.userdatasync

import java.util.Date

/**
 * Implementers supply the seven abstract methods. The typed helpers below map each property to a
 * fixed key string and delegate to those methods, so every property passes through the
 * implementer's storage and conversion.
 */
interface UserDataSyncManager {

    /**
     * Collects custom user data from the app using the client
     * provided custom data provider and [addProperties]'s all
     * user property changes.
     */
    fun syncCustomProperties()

    /**
     * Receives and stores custom user data from the client app.
     */
    fun addProperties(properties: Map<String, Any?>)

    /**
     * Clears the locally stored custom user data.
     */
    fun clear()

    /**
     * Tracks a change in a [Date] based user property.
     */
    fun dateValue(key: String, value: Date)

    /**
     * Tracks a change in an [Int] based user property.
     */
    fun intValue(key: String, value: Int)

    /**
     * Tracks a change in a [Long] based user property.
     */
    fun longValue(key: String, value: Long)

    /**
     * Tracks a change in a [String] based user property.
     */
    fun stringValue(key: String, value: String)

    /**
     * Keys of the user properties tracked by the helper methods below.
     */
    private enum class UserDataKey(internal val key: String) {
        // These strings are the stored property names. Renaming one leaves any value saved under
        // the old name orphaned, and later writes go to the new name.
        CASH("cash"),
        CITY("city"),
        COINS("coins"),
        COUNTRY("country"),
        EMAIL("email"),
        LEVEL("level"),
        LAST_LOGIN_DATE("lastlogindate"),
        LOGIN_METHOD("loginmethod"),
        NAME("name"),
        PLAYER_ID("playerid"),
        PROPERTY_COUNT("propertycount"),
        REGISTRATION_DATE("registerdate"),
        REVENUE("revenue"),
        SPECIAL_PROPERTY_COUNT("specialpropertycount")
    }

    /**
     * Private members of an interface cannot be overridden. These always forward to the public
     * String-key overload of the same type, so callers only reach keys listed in UserDataKey.
     */
    private fun dateValue(key: UserDataKey, value: Date) =
        dateValue(key.key, value)

    private fun intValue(key: UserDataKey, value: Int) =
        intValue(key.key, value)

    /**
     * Cash and coins arrive as Long through this method. How a Long is kept depends on the
     * implementation: HelpshiftUserDataSyncManager caps it at Int.MAX_VALUE.
     */
    private fun longValue(key: UserDataKey, value: Long) =
        longValue(key.key, value)

    /**
     * Login method, name, player ID, city, country and email all go through here as plain strings.
     */
    private fun stringValue(key: UserDataKey, value: String) =
        stringValue(key.key, value)

    /**
     * Tracks the last login date of the user.
     */
    fun lastLoginDate(lastLoginDate: Date) =
        dateValue(UserDataKey.LAST_LOGIN_DATE, lastLoginDate)

    /**
     * Tracks the method the user logs in with.
     */
    fun loginMethod(loginMethod: String) =
        stringValue(UserDataKey.LOGIN_METHOD, loginMethod)

    /**
     * Tracks the name of the user.
     */
    fun name(name: String) =
        stringValue(UserDataKey.NAME, name)

    /**
     * Tracks the ID of the player in the game.
     */
    fun playerId(playerId: String) =
        stringValue(UserDataKey.PLAYER_ID, playerId)

    /**
     * Tracks the number of properties the player owns.
     */
    fun propertyCount(count: Int) =
        intValue(UserDataKey.PROPERTY_COUNT, count)

    /**
     * Tracks the date the user registered the game.
     */
    fun registerDate(registerDate: Date) =
        dateValue(UserDataKey.REGISTRATION_DATE, registerDate)

    /**
     * Tracks the total revenue earned by this user.
     */
    fun revenue(revenue: Int) =
        intValue(UserDataKey.REVENUE, revenue)

    /**
     * Tracks the number of special properties this user owns.
     */
    fun specialPropertyCount(count: Int) =
        intValue(UserDataKey.SPECIAL_PROPERTY_COUNT, count)

    /**
     * The city in which the player is playing the game in.
     */
    fun city(city: String) =
        stringValue(UserDataKey.CITY, city)

    /**
     * The country in which the player is currently playing.
     */
    fun country(country: String) =
        stringValue(UserDataKey.COUNTRY, country)

    /**
     * The E-Mail address of the user, if supplied via the game.
     */
    fun email(email: String) =
        stringValue(UserDataKey.EMAIL, email)

    /**
     * Current cash owned by the player.
     */
    fun cash(cash: Long) =
        longValue(UserDataKey.CASH, cash)

    /**
     * Current level of the player.
     */
    fun level(level: Int) =
        intValue(UserDataKey.LEVEL, level)

    /**
     * Current coins owned by the player.
     */
    fun coins(coins: Long) =
        longValue(UserDataKey.COINS, coins)
}
