package com.torrifen.app.eventbus;

/**
 * Class holding event in bus for buylando tutorial
 */
public class BuylandoTutorialEvent {
    /**
     * Carries no data; receiving this type is the whole message.
     */
    public BuylandoTutorialEvent() {

    }
}
