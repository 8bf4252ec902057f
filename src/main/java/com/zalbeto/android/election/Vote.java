/*
 * Holds one vote as an application id, an SDK version and an active flag, with Scala case-class
 * behaviour: equality and hashing over all three fields, a product view, a string form and an
 * ordering. The ordering looks only at the version and then the flag, so two votes with different
 * ids can compare as 0 while being unequal. Votes cross process boundaries in an Android Parcel:
 * writeToParcel writes them and the creator from VoteCompanion rebuilds them, so both must keep
 * one field order.
 */
package com.zalbeto.android.election;

import android.os.Parcel;
import android.os.Parcelable;

import cluifyshaded.scala.Predef$;
import cluifyshaded.scala.Product;
import cluifyshaded.scala.Product$class;
import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.collection.Iterator;
import cluifyshaded.scala.math.Ordered;
import cluifyshaded.scala.math.Ordered$class;
import cluifyshaded.scala.runtime.BoxesRunTime;
import cluifyshaded.scala.runtime.ScalaRunTime$;
import cluifyshaded.scala.runtime.Statics;

public class Vote implements Parcelable, Product, Serializable, Ordered {


    private final String applicationId;
    private final int sdkVersion;
    private final boolean currentlyActive;

    public Vote(String applicationId, int sdkVersion, boolean currentlyActive) {
        this.applicationId = applicationId;
        this.sdkVersion = sdkVersion;
        this.currentlyActive = currentlyActive;
        Ordered$class.$init$(this);
        Product$class.$init$(this);
    }

    public String getApplicationId() {
        return this.applicationId;
    }

    public boolean canEqual(Object that) { return that instanceof Vote;
    }

    public int getSdkVersion() {
        return this.sdkVersion;
    }

    public boolean isCurrentlyActive() {
        return this.currentlyActive;
    }


    @Override
    public int compare(Object that) {
        // Casts without a check, so a non-Vote argument fails with ClassCastException, while a
        // null argument reaches compareVotes and yields 1.
        return this.compareVotes((Vote) that);
    }

    @Override
    public int compareTo(Object that) {
        // Scala's Ordered.compareTo delegates to compare, so both give the same result.
        return Ordered$class.compareTo(this, that);
    }

    // The Ordered trait's comparison operators, through compare like compareTo.
    @Override
    public boolean $less(Object that) { return Ordered$class.$less(this, that); }

    @Override
    public boolean $greater(Object that) { return Ordered$class.$greater(this, that); }

    @Override
    public boolean $less$eq(Object that) { return Ordered$class.$less$eq(this, that); }

    @Override
    public boolean $greater$eq(Object that) { return Ordered$class.$greater$eq(this, that); }

    @Override
    public boolean equals(Object that) {
        boolean result = false;
        if(this != that) {

            if(!(that instanceof Vote)) {
                return result;
            }

            Vote vote = (Vote)that;
            String applicationId = this.getApplicationId();
            String otherApplicationId = vote.getApplicationId();
            if(applicationId == null) {
                if(otherApplicationId != null) {
                    return result;
                }
            } else if(!applicationId.equals(otherApplicationId)) {
                return result;
            }

            if(this.getSdkVersion() != vote.getSdkVersion()) {
                return result;
            }

            if(this.isCurrentlyActive() != vote.isCurrentlyActive()) {
                return result;
            }

            // The other side's canEqual is asked last, which keeps equality symmetric if a
            // subclass narrows what it accepts.
            if(!vote.canEqual(this)) {
                return result;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes a fixed seed with the id's hash, the SDK version, and the flag mapped to 1231 or
        // 1237 as Boolean.hashCode does, then finalises with the field count 3, so equal votes
        // hash alike.
        return Statics.finalizeHash(Statics.mix(Statics.mix(Statics.mix(-889275714, Statics.anyHash(this.getApplicationId())), this.getSdkVersion()), this.isCurrentlyActive()?1231:1237), 3);
    }

    @Override
    public int productArity() {
        return 3;
    }

    @Override
    public Object productElement(int index) {
        Object element;
        // Indexes follow constructor order, and primitives come back boxed. Any index outside 0 to
        // 2 throws, with the index as its message.
        switch(index) {
            case 0:
                element = this.getApplicationId();
                return element;
            case 1:
                element = BoxesRunTime.boxToInteger(this.getSdkVersion());
                return element;
            case 2:
                element = BoxesRunTime.boxToBoolean(this.isCurrentlyActive());
                return element;
            default:
                throw new IndexOutOfBoundsException(BoxesRunTime.boxToInteger(index).toString());

        }
    }

    @Override
    public Iterator<Object> productIterator() {
        return ScalaRunTime$.MODULE$.typedProductIterator(this);
    }

    @Override
    public String productPrefix() {
        return "Vote";
    }

    @Override
    public String toString() {
        return ScalaRunTime$.MODULE$._toString(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order string, int, byte must match the read order in VoteCreator.createVote.
        // The flag goes out as 1 or 0, and only 1 reads back as true.
        dest.writeString(this.getApplicationId());
        dest.writeInt(this.getSdkVersion());
        dest.writeByte((byte) (this.isCurrentlyActive()?1:0));
    }

    public int compareVotes(Vote that) {
        // A null other counts as smaller, giving 1. With equal versions the flags decide, false
        // before true. Otherwise the result is the version difference, e.g. 21 against 19 gives 2,
        // so higher versions sort later.
        return that == null?1:(this.getSdkVersion() == that.getSdkVersion()?Predef$.MODULE$.boolean2Boolean(this.isCurrentlyActive()).compareTo(Predef$.MODULE$.boolean2Boolean(that.isCurrentlyActive())):this.getSdkVersion() - that.getSdkVersion());
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild parcelled votes. It comes
     * from the companion singleton.
     */
    public static final Parcelable.Creator CREATOR = VoteCompanion.instance.getCreator();
}
