/*
 * A marker with no fields: only its type carries meaning to receivers.
 */
package com.torrifen.app.eventbus;

public class LogEvent {

    public LogEvent(){

    }
}
