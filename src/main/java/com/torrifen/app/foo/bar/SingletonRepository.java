package com.torrifen.app.foo.bar;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

import cluifyshaded.scala.collection.JavaConversions$;
import cluifyshaded.scala.collection.immutable.List;

import com.zalbeto.android.model.SingletonInstance;

/**
 * Singleton data waiting for upload, at most one instance per name (a newer one replaces the
 * older), in a preferences file of its own.
 */
public class SingletonRepository {

    private static final String PREFERENCES = "com.zalbeto.android.singletons";

    private final SharedPreferences preferences;

    public SingletonRepository(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void store(SingletonInstance instance) {
        preferences.edit().putString(instance.getName(), stored(instance)).commit();
    }

    public List<SingletonInstance> findAll() {
        ArrayList<SingletonInstance> instances = new ArrayList<SingletonInstance>();
        try {
            for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                JSONObject stored = new JSONObject((String) entry.getValue());
                instances.add(new SingletonInstance(entry.getKey(), stored.getLong("createdAt"), stored.getJSONObject("data")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return JavaConversions$.MODULE$.asScalaBuffer(instances).toList();
    }

    /**
     * Removes the instance only while it is the one stored: a newer instance of its name stays.
     */
    public void remove(SingletonInstance instance) {
        if (stored(instance).equals(preferences.getString(instance.getName(), null))) {
            preferences.edit().remove(instance.getName()).commit();
        }
    }

    private static String stored(SingletonInstance instance) {
        try {
            return new JSONObject().put("createdAt", instance.getCreatedAt()).put("data", instance.getData()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
