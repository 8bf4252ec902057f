/*
 * Immutable two-field record of an advertising identifier and its limit-tracking flag, with
 * Product field access, value equality, hashing and JSON output. Its static methods forward
 * creation, curried and tupled construction and extraction to the GoogleAdInfo$ singleton.
 */
package com.zalbeto.beacon.model;

import cluifyshaded.scala.Function1;
import cluifyshaded.scala.Option;
import cluifyshaded.scala.Product;
import cluifyshaded.scala.Product$class;
import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.Tuple2;
import cluifyshaded.scala.collection.Iterator;
import cluifyshaded.scala.collection.Seq;
import cluifyshaded.scala.runtime.BoxesRunTime;
import cluifyshaded.scala.runtime.ScalaRunTime$;
import cluifyshaded.scala.runtime.Statics;

import com.torrifen.app.foo.bar.JsonConvertible;
import com.torrifen.app.foo.bar.JsonConvertibleSupport;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ad info, convertible to JSON.
 * adId: ad identifier delivered by Google in Android libs.
 * limitTracking: flag stating user's option to limit identifier-based user tracking.
 */
public class GoogleAdInfo implements Product, Serializable, JsonConvertible {
    /**
     * Both fields are final and set only by the constructor.
     */
    private final String adId;

    @Override
    public String productPrefix() {
        return "GoogleAdInfo";
    }

    @Override
    public int productArity() {
        return 2;
    }

    @Override
    public Object productElement(int index) {
        Object element;
        // Index 0 is adId and index 1 is the boxed flag; any other index throws
        // IndexOutOfBoundsException.
        switch (index) {
            case 0:
                element = adId();
                break;
            case 1:
                element = BoxesRunTime.boxToBoolean(limitTracking());
                break;
            default:
                throw new IndexOutOfBoundsException(BoxesRunTime.boxToInteger(index).toString());
        }
        return element;
    }

    @Override
    public Iterator<Object> productIterator() {
        return ScalaRunTime$.MODULE$.typedProductIterator(this);
    }

    public boolean canEqual(Object other) {
        return other instanceof GoogleAdInfo;
    }

    public GoogleAdInfo copy(String adId, boolean limitTracking) {
        return new GoogleAdInfo(adId, limitTracking);
    }

    /**
     * Defaults for copy, so a copy that changes only one field keeps the other.
     */
    public String copy$default$1() {
        return adId();
    }

    public boolean copy$default$2() {
        return limitTracking();
    }

    @Override
    public String toString() {
        return ScalaRunTime$.MODULE$._toString(this);
    }

    @Override
    public int hashCode() {
        // Starts from the seed, mixes in adId's hash and then 1231 for true or 1237 for false, and
        // finalizes with the arity 2. Equal objects therefore hash alike.
        return Statics.finalizeHash(Statics.mix(Statics.mix(-889275714, Statics.anyHash(adId())),
                limitTracking() ? 1231 : 1237), 2);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof GoogleAdInfo)) {
                return false;
            }
            GoogleAdInfo info = (GoogleAdInfo) other;
            String thisAdId = adId();
            String thatAdId = info.adId();
            // adId compares null-safely, so two null identifiers with the same flag are equal.
            if (!((thisAdId == null ? thatAdId == null : thisAdId.equals(thatAdId))
                    && limitTracking() == info.limitTracking()
                    && info.canEqual(this))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public JSONArray toJsonArray(Seq<JsonConvertible> value) {
        return JsonConvertibleSupport.toJsonArray(this, value);
    }

    public String adId() {
        return adId;
    }
    private final boolean limitTracking;
    public boolean limitTracking() {
        return limitTracking;
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject object = new JSONObject();
            // org.json drops a key whose value is null, so a null adId yields an object with only
            // limitTracking.
            object.put("adId", adId());
            object.put("limitTracking", limitTracking());
            return object;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public GoogleAdInfo(String adId, boolean limitTracking) {
        this.adId = adId;
        this.limitTracking = limitTracking;
        JsonConvertibleSupport.$init$(this);
        Product$class.$init$(this);
    }

    public static GoogleAdInfo apply(String adId, boolean limitTracking) {
        return GoogleAdInfo$.MODULE$.apply(adId, limitTracking);
    }

    /**
     * Takes adId first, then the flag boxed as Object; a GoogleAdInfo comes only from the second
     * application.
     */
    public static Function1<String, Function1<Object, GoogleAdInfo>> curried() {
        return GoogleAdInfo$.MODULE$.curried();
    }

    /**
     * Builds from a single pair of adId and boxed flag.
     */
    public static Function1<Tuple2<String, Object>, GoogleAdInfo> tupled() {
        return GoogleAdInfo$.MODULE$.tupled();
    }

    /**
     * Extractor giving the two fields as a pair, with the flag boxed.
     */
    public static Option<Tuple2<String, Object>> unapply(GoogleAdInfo info) {
        return GoogleAdInfo$.MODULE$.unapply(info);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns. T is inferred unchecked at the call site, so any Throwable from building
        // the JSON escapes as it is.
        throw (T) thrown;
    }
}
