package com.zalbeto.beacon.model;

import cluifyshaded.scala.collection.Seq;

import com.torrifen.app.foo.bar.JsonConvertible;
import com.torrifen.app.foo.bar.JsonConvertibleSupport;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A position of the device, in an Event. Nothing in the SDK fills one in, so it carries no values
 * and its JSON is an empty object.
 */
public class PositionEventData implements JsonConvertible {

    public PositionEventData() {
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
