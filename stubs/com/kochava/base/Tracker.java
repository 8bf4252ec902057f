// Stand-in for the Kochava SDK's com.kochava.base.Tracker (no registry serves the SDK).
package com.kochava.base;

import android.util.Log;

import java.util.Date;

/**
 * Attribution tracker. The stand-in sends nothing over the network: it writes each event to the
 * debug log, so the calling code can be followed.
 */
public class Tracker {

    private static final String TAG = "Kochava";

    private Tracker() {
    }

    public static void sendEvent(Event event) {
        Log.d(TAG, "sendEvent: " + event);
    }

    /**
     * One event of a standard type, with the fields the callers set. Each setter returns the event
     * so that calls can be chained.
     */
    public static class Event {

        private final int eventType;
        private String name;
        private String userId;
        private Date date;
        private Double quantity;
        private Double price;
        private String receiptData;
        private String receiptSignature;

        public Event(int eventType) {
            this.eventType = eventType;
        }

        public Event setName(String name) {
            this.name = name;
            return this;
        }

        public Event setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Event setDate(Date date) {
            this.date = date;
            return this;
        }

        public Event setQuantity(double quantity) {
            this.quantity = quantity;
            return this;
        }

        public Event setPrice(double price) {
            this.price = price;
            return this;
        }

        public Event setGooglePlayReceipt(String receiptData, String receiptSignature) {
            this.receiptData = receiptData;
            this.receiptSignature = receiptSignature;
            return this;
        }

        @Override
        public String toString() {
            return "Event{type=" + eventType + ", name=" + name + ", userId=" + userId + ", date=" + date
                    + ", quantity=" + quantity + ", price=" + price + ", receiptData=" + receiptData
                    + ", receiptSignature=" + receiptSignature + "}";
        }
    }
}
