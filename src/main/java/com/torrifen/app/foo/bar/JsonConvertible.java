package com.torrifen.app.foo.bar;

import org.json.JSONArray;
import org.json.JSONObject;

import cluifyshaded.scala.collection.Seq;

/**
 * A value that the SDK sends as JSON.
 */
public interface JsonConvertible {

    JSONObject toJson();

    /**
     * The JSON of each value, in order (see JsonConvertibleSupport).
     */
    JSONArray toJsonArray(Seq<JsonConvertible> values);
}
