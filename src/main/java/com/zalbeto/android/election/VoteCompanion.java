/*
 * Singleton built once in the static initialiser; its constructor publishes itself as instance and
 * creates the Vote parcel creator, and readResolve returns that same instance after
 * deserialisation.
 */
package com.zalbeto.android.election;

import android.os.Parcelable;

import cluifyshaded.scala.Serializable;

public final class VoteCompanion implements Serializable {
    private final Parcelable.Creator<Vote> CREATOR;

    private Object readResolve() {
        return instance;
    }

    public Parcelable.Creator<Vote> getCreator() {
        return this.CREATOR;
    }

    private VoteCompanion(){
        instance = this;
        this.CREATOR = new VoteCreator();
    }

    public static  VoteCompanion instance = null;
    static {
        new VoteCompanion();
    }

}
