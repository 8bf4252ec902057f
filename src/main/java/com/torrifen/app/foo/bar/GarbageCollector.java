package com.torrifen.app.foo.bar;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import cluifyshaded.scala.collection.JavaConversions$;

import com.zalbeto.android.model.SingletonInstance;

/**
 * Drops stored data that has waited too long to be uploaded.
 */
public class GarbageCollector {

    /**
     * Singleton data older than this many seconds is dropped.
     */
    public static final long MAX_AGE = TimeUnit.DAYS.toSeconds(7);

    /**
     * now is in seconds since the epoch.
     */
    public void collect(long now, Context context) {
        SingletonRepository singletons = new SingletonRepository(context);
        for (SingletonInstance instance : JavaConversions$.MODULE$.seqAsJavaList(singletons.findAll())) {
            if (instance.getCreatedAt() < now - MAX_AGE) {
                singletons.remove(instance);
            }
        }
    }
}
