package com.torrifen.app.backend.models;

/**
 * Envelope the landlord endpoints wrap their payload in: the data sits under "response". The
 * buylando endpoints and a few others reply without it.
 */
public class BaseResponse<T> {

    private T response;

    /**
     * Null when the reply carried no "response" member.
     */
    public T getResponse() {
        return response;
    }
}
