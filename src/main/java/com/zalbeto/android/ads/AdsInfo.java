/*
 * Immutable pair of an optional advertising ID and an optional limit-tracking flag, written as a
 * Scala case-class-style Product. equals compares both fields and then canEqual. hashCode and
 * toString come from ScalaRunTime, which walks the same two product elements, so they stay
 * consistent with equals.
 */
package com.zalbeto.android.ads;

import cluifyshaded.scala.Option;
import cluifyshaded.scala.Product;
import cluifyshaded.scala.Product$class;
import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.collection.Iterator;
import cluifyshaded.scala.runtime.BoxesRunTime;
import cluifyshaded.scala.runtime.ScalaRunTime$;

public class AdsInfo implements Product, Serializable {
    private final Option<String> googleAdID;
    /**
     * Typed as Option of Object because it holds a boxed Boolean. AdsInfoCallback unboxes it with
     * BoxesRunTime.unboxToBoolean.
     */
    private final Option<Object> limitTracking;

    public AdsInfo(Option<String> googleAdID, Option<Object> limitTracking){
        this.googleAdID = googleAdID;
        this.limitTracking = limitTracking;
        // Runs the Scala Product trait's initialiser. It comes after the field assignments, so the
        // fields are already set if it reads them.
        Product$class.$init$(this);
    }

    public Option<String> getGoogleAdID() {
        return googleAdID;
    }

    public Option<Object> getLimitTracking() {
        return limitTracking;
    }

    public boolean canEqual(Object s) {
        // Any AdsInfo instance qualifies, including subclasses.
        return s instanceof AdsInfo;
    }

    @Override
    public boolean equals(Object o) {
        boolean exceptrPart1;
        // Reference identity short-circuits before any field is compared.
        if (this == o) {
            exceptrPart1 = true;
        } else {
            boolean match;
            if (o instanceof AdsInfo) {
                match = true;
            } else {
                match = false;
            }
            if (!match) {
                return false;
            }
            AdsInfo adsinfo = (AdsInfo) o;
            boolean condition;
            Option<String> adId = this.getGoogleAdID();
            Option<String> adId2 = adsinfo.getGoogleAdID();
            // Null-safe comparison, so two instances whose ID fields are both null count as equal
            // on this field.
            if(adId == null ? adId2 == null : adId.equals(adId2)){
                Option<Object> limitTracking = this.getLimitTracking();
                Option<Object> limitTracking2 = adsinfo.getLimitTracking();
                if(limitTracking != null ? limitTracking.equals(limitTracking2) : limitTracking2 == null){
                    // Asks the other object's canEqual, so a subclass that overrides it can refuse
                    // equality even when the fields match.
                    if (adsinfo.canEqual(this)) {
                        condition = true;
                    } else{
                        condition = false;
                    }
                } else{
                    condition = false;
                }
            } else{
                condition = false;
            }
            if (condition) {
                exceptrPart1 = true;
            } else{
                exceptrPart1 = false;
            }
        }
        return exceptrPart1;
    }

    @Override
    public int hashCode() {
        // Hashes productPrefix and both elements, so equal instances get equal hashes.
        return ScalaRunTime$.MODULE$._hashCode(this);
    }

    @Override
    public int productArity() {
        // Must stay equal to the number of cases in productElement, which the product iterator and
        // hash rely on.
        return 2;
    }

    @Override
    public Iterator<Object> productIterator() {
        return ScalaRunTime$.MODULE$.typedProductIterator(this);
    }

    @Override
    public Object productElement(int n) {
        switch (n) {
            case 0: return this.getGoogleAdID();
            case 1: return this.getLimitTracking();
            // Any index other than 0 or 1 throws, with the index as the message.
            default: throw new IndexOutOfBoundsException(BoxesRunTime.boxToInteger(n).toString());
        }
    }

    @Override
    public String productPrefix() {
        return "AdsInfo";
    }


    @Override
    public String toString() {
        // Produces the prefix followed by the elements in parentheses, for example
        // AdsInfo(Some(abc),Some(false)).
        return ScalaRunTime$.MODULE$._toString(this);
    }
}
