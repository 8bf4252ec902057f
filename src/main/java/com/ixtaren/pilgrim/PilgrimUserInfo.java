package com.ixtaren.pilgrim;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.HashMap;

/**
 * Wraps the user info map as provided by the developer. The reserved keys
 * are set through the typed setters.
 */
public final class PilgrimUserInfo extends HashMap<String, String> {

    private static final String GENDER = "gender";
    private static final String USER_ID = "userId";
    private static final String AGE = "age";
    private static final String BIRTHDAY = "birthday";

    /**
     * Reserved keys are ignored here. Please use
     * {@link #setGender(PilgrimUserInfo.Gender)} and the other setters to populate them.
     */
    @Override
    public String put(String key, String value) {
        // Reserved keys are dropped silently and null is returned, the same as for a new key.
        // Callers therefore cannot tell a rejected write from an accepted one.
        if (GENDER.equals(key) || USER_ID.equals(key)
                || AGE.equals(key) || BIRTHDAY.equals(key)) {
            return null;
        }

        return super.put(key, value);
    }

    public void setAge(int age) {
        // super.put bypasses the reserved-key filter in put; this is the only way these keys get
        // stored.
        super.put(AGE, String.valueOf(age));
    }

    public void setBirthday(@NonNull Date birthday) {
        // Stored as epoch milliseconds in decimal; for example, new Date(86400000L) is stored as
        // "86400000".
        super.put(BIRTHDAY, String.valueOf(birthday.getTime()));
    }

    /**
     * Set the gender property. Has two accepted values:
     * {@link PilgrimUserInfo.Gender#MALE} or
     * {@link PilgrimUserInfo.Gender#FEMALE}
     */
    public void setGender(Gender gender) {
        // NOT_SPECIFIED matches no case, so any earlier gender value stays in the map. A null
        // gender throws NullPointerException here.
        switch (gender) {
            case MALE:
                super.put(GENDER, "male");
                break;
            case FEMALE:
                super.put(GENDER, "female");
                break;
        }
    }

    public void setUserId(String userId) {
        super.put(USER_ID, userId);
    }

    public enum Gender {
        MALE, FEMALE, NOT_SPECIFIED
    }
}
