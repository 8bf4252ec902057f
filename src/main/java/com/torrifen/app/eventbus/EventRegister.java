package com.torrifen.app.eventbus;

/**
 * Event carrying the registration method
 */
public class EventRegister {

    /**
     * Package-private, so code in this package can change it without the setter.
     */
    String method; // Object that is send when the given event is triggered

    public EventRegister(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
