/*
 * An optional Offer sits behind one wrapper. hasOffer is the only presence test. Every delegating
 * getter goes through getSpecialOffer, which substitutes a fresh empty Offer when none is set, so
 * callers get zeros and defaults rather than an exception. The Builder creates the Offer eagerly
 * and records in has whether anything was set. build then keeps or drops the Offer.
 */
package com.torrifen.app.backend.models;

import com.torrifen.app.Utilities;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * Wrap for special offer response.
 * */
public class SpecialOffer implements Serializable{

    private Offer specialOffer;

    /**
     * @return - <code>true</code> if <code>{@link #specialOffer}</code> is not null, <code>false</code> otherwise.
     * */
    public boolean hasOffer(){
        return specialOffer != null;
    }

    public float getAmountModifier(){
        // Reads from a throwaway empty Offer when specialOffer is null.
        return getSpecialOffer().getAmountModifier();
    }

    public long getExpiryDate(){
        // Reads Offer.getExpiry, which returns the expiryDate field, not the expiry field that
        // getTimeRemaining uses.
        return getSpecialOffer().getExpiry();
    }

    public String getId(){
        return getSpecialOffer().getId();
    }

    public String getImageName(){
        return getSpecialOffer().getImageName();
    }

    public String getNotification(){
        return getSpecialOffer().getNotification();
    }

    public String getPlayerId(){
        return getSpecialOffer().getPlayerId();
    }

    public Offer getSpecialOffer(){
        return specialOffer == null ? new Offer() : specialOffer;
    }

    public long getStart(){
        return getSpecialOffer().getStart();
    }

    @Override
    public String toString() {
        return "SpecialOffer{" +
                "specialOffer=" + specialOffer +
                '}';
    }

    /**
     * Based on the expiry field. For example, after setExpiryInMinutes(30) it starts near
     * 1,800,000 ms and goes negative once that moment passes.
     */
    public long getTimeRemaining(){
        return getSpecialOffer().getRemainingMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        SpecialOffer that = (SpecialOffer) o;
        // Null-safe comparison of the wrapped offers, so two wrappers without offers are equal and
        // both hash to 0.
        return !(specialOffer != null ? !specialOffer.equals(that.specialOffer) : that.specialOffer != null);
    }

    @Override
    public int hashCode() {
        return specialOffer != null ? specialOffer.hashCode() : 0;
    }

    /**
     * equals and hashCode cover every field except imageName.
     */
    static class Offer implements Serializable{

        private String notification;
        private String id;
        private String playerId;
        private float amountModifier;
        private long expiry;
        private long start;
        private long expiryDate;
        private String imageName;

        Offer(){
            super();
        }

        public float getAmountModifier() {
            return amountModifier;
        }

        public long getExpiry() {
            return expiryDate;
        }

        public String getId() {
            return Utilities.safe(id);
        }

        public String getImageName() {
            return imageName;
        }

        public String getNotification() {
            return Utilities.safe(notification);
        }

        public String getPlayerId() {
            return Utilities.safe(playerId);
        }

        public long getStart() {
            return start;
        }

        long getRemainingMillis(){
            // The result is current time subtracted from the absolute expiry millis, so it shrinks
            // on every call and is negative after expiry.
            return expiry - new Date().getTime();
        }

        @Override
        public String toString() {
            return "Offer{" +
                    "notification='" + notification + '\'' +
                    ", id='" + id + '\'' +
                    ", playerId='" + playerId + '\'' +
                    ", amountModifier=" + amountModifier +
                    ", expiry=" + expiry +
                    ", start=" + start +
                    ", expiryDate=" + expiryDate +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            Offer offer = (Offer) o;

            if (Float.compare(offer.amountModifier, amountModifier) != 0)
                return false;
            if (expiry != offer.expiry)
                return false;
            if (start != offer.start)
                return false;
            if (expiryDate != offer.expiryDate)
                return false;
            if (notification != null ?
                    !notification.equals(offer.notification) : offer.notification != null)
                return false;
            if (id != null ? !id.equals(offer.id) : offer.id != null)
                return false;
            return !(playerId != null ? !playerId.equals(offer.playerId) : offer.playerId != null);
        }

        @Override
        public int hashCode() {
            int result = notification != null ? notification.hashCode() : 0;
            result = 31 * result + (id != null ? id.hashCode() : 0);
            result = 31 * result + (playerId != null ? playerId.hashCode() : 0);
            // -0.0f == +0.0f is true, so both contribute 0. equals still tells them apart through
            // Float.compare, and that is allowed because unequal objects may share a hash.
            result = 31 * result + (amountModifier != +0.0f ? Float.floatToIntBits(amountModifier) : 0);
            // Folds the high 32 bits of the long into the low 32 before narrowing to int.
            result = 31 * result + (int) (expiry ^ (expiry >>> 32));
            result = 31 * result + (int) (start ^ (start >>> 32));
            result = 31 * result + (int) (expiryDate ^ (expiryDate >>> 32));
            return result;
        }
    }

    public static class Builder{

        private final SpecialOffer offer;
        private boolean has;

        /**
         * The Offer is created up front so setters can write into it without null checks.
         */
        public Builder(){
            super();
            this.offer = new SpecialOffer();
            this.offer.specialOffer = new Offer();
        }

        public final SpecialOffer build(){
            // Drops the Offer when no setter ran, or when hasSpecialOffer(false) was the last call
            // touching has. For example, setId("x").hasSpecialOffer(false) builds without an
            // offer, while hasSpecialOffer(false).setId("x") keeps it.
            if (!has)
                offer.specialOffer = null;

            return this.offer;
        }

        public Builder hasSpecialOffer(boolean b){
            has = b;
            return this;
        }

        public Builder setAmountModifier(float amountModifier){
            has = true;
            offer.specialOffer.amountModifier = amountModifier;
            return this;
        }

        public Builder setExpiry(long expiry){
            has = true;
            offer.specialOffer.expiry = expiry;
            return this;
        }

        public Builder setExpiryDate(long expiryDate){
            has = true;
            offer.specialOffer.expiryDate = expiryDate;
            return this;
        }

        /**
         * Converts a relative duration into absolute epoch millis stored in expiry, leaving
         * expiryDate untouched.
         */
        public Builder setExpiryInMinutes(int minutes){
            has = true;
            final Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MINUTE, minutes);
            return setExpiry(calendar.getTimeInMillis());
        }

        public Builder setId(String id){
            has = true;
            offer.specialOffer.id = id;
            return this;
        }

        public Builder setImageName(String imageName){
            has = true;
            offer.specialOffer.imageName = imageName;
            return this;
        }

        public Builder setNotification(String notification){
            has = true;
            offer.specialOffer.notification = notification;
            return this;
        }

        public Builder setPlayerId(String playerId){
            has = true;
            offer.specialOffer.playerId = playerId;
            return this;
        }

        public Builder setStart(long start){
            has = true;
            offer.specialOffer.start = start;
            return this;
        }
    }
}
