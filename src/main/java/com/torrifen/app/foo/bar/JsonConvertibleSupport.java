package com.torrifen.app.foo.bar;

import org.json.JSONArray;

import cluifyshaded.scala.collection.Seq;
import cluifyshaded.scala.collection.JavaConversions$;

/**
 * Shared part of JsonConvertible values.
 */
public final class JsonConvertibleSupport {

    private JsonConvertibleSupport() {
    }

    /**
     * A JsonConvertible keeps no values of this helper, so there is nothing to set up.
     */
    public static void $init$(JsonConvertible value) {
    }

    public static JSONArray toJsonArray(JsonConvertible value, Seq<JsonConvertible> values) {
        JSONArray array = new JSONArray();
        for (JsonConvertible element : JavaConversions$.MODULE$.seqAsJavaList(values)) {
            array.put(element.toJson());
        }
        return array;
    }
}
