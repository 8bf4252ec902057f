/*
 * Rebuilds a Vote from a Parcel by reading a string, an int and a byte in the order
 * Vote.writeToParcel writes them, treating only byte 1 as active; also makes Vote arrays.
 */
package com.zalbeto.android.election;

import android.os.Parcel;
import android.os.Parcelable;

public final class VoteCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return createVote(in);
    }

    @Override
    public Object[] newArray(int size) {
        return (Object[])newVoteArray(size);
    }

    public Vote[] newVoteArray(int size) {
        return new Vote[size];
    }

    public Vote createVote(Parcel in){
        return new Vote(in.readString(), in.readInt(), in.readByte() == 1);
    }

}
