/*
 * Wraps a GoogleAdInfo as a JSON model: toJson nests the ad info's own JSON under the key
 * googleAdInfo, and equals and hashCode both go by that ad info alone, so two shoppers with equal
 * ad info match.
 */
package com.zalbeto.beacon.model;

import cluifyshaded.scala.collection.Seq;

import com.torrifen.app.foo.bar.JsonConvertible;
import com.torrifen.app.foo.bar.JsonConvertibleSupport;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user of the device, known by the Google advertising id. Equal when the ad info is equal.
 */
public class Shopper implements JsonConvertible {

    private final GoogleAdInfo googleAdInfo;

    public Shopper(GoogleAdInfo googleAdInfo) {
        this.googleAdInfo = googleAdInfo;
        JsonConvertibleSupport.$init$(this);
    }

    public GoogleAdInfo googleAdInfo() {
        return googleAdInfo;
    }

    @Override
    public JSONObject toJson() {
        try {
            // JSONObject.put declares the checked JSONException, so it is caught here and rethrown
            // unchanged through rethrow, which lets toJson keep an empty throws clause.
            return new JSONObject().put("googleAdInfo", googleAdInfo().toJson());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public JSONArray toJsonArray(Seq<JsonConvertible> value) {
        return JsonConvertibleSupport.toJsonArray(this, value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Shopper && googleAdInfo().equals(((Shopper) other).googleAdInfo());
    }

    @Override
    public int hashCode() {
        return googleAdInfo().hashCode();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so the original throwable passes through as
        // it is; the RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
