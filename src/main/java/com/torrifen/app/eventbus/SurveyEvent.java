/*
 * An empty class; any signal it carries lies in the type itself.
 */
package com.torrifen.app.eventbus;

public class SurveyEvent {
}
