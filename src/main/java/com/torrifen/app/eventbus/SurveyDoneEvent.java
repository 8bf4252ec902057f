/*
 * Holds no state, so its instances carry meaning only through their type.
 */
package com.torrifen.app.eventbus;

public class SurveyDoneEvent {
}
