package com.zalbeto.beacon.model;

import cluifyshaded.scala.collection.Seq;

import com.torrifen.app.foo.bar.JsonConvertible;
import com.torrifen.app.foo.bar.JsonConvertibleSupport;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A beacon seen in range, in an Event. Nothing in the SDK fills one in, so it carries no values
 * and its JSON is an empty object.
 */
public class RangingEventData implements JsonConvertible {

    public RangingEventData() {
        JsonConvertibleSupport.$init$(this);
    }

    @Override
    public JSONObject toJson() {
        return new JSONObject();
    }

    @Override
    public JSONArray toJsonArray(Seq<JsonConvertible> value) {
        return JsonConvertibleSupport.toJsonArray(this, value);
    }
}
