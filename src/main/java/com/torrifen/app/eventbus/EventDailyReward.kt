/*
 * Stateless plain class; without the data modifier, two instances are equal only when they are the
 * same object.
 */
package com.torrifen.app.eventbus

class EventDailyReward
