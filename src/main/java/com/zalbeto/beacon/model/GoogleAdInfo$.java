package com.zalbeto.beacon.model;

import cluifyshaded.scala.None$;
import cluifyshaded.scala.Option;
import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.Some;
import cluifyshaded.scala.Tuple2;
import cluifyshaded.scala.runtime.AbstractFunction2;
import cluifyshaded.scala.runtime.BoxesRunTime;

/**
 * Companion singleton of GoogleAdInfo: builds and takes apart instances. curried and tupled come
 * from AbstractFunction2. MODULE$ is assigned in the constructor, which the static initializer
 * runs once.
 */
public final class GoogleAdInfo$ extends AbstractFunction2<String, Object, GoogleAdInfo> implements Serializable {
    public static GoogleAdInfo$ MODULE$;

    static {
        new GoogleAdInfo$();
    }

    private GoogleAdInfo$() {
        MODULE$ = this;
    }

    /**
     * Deserialization returns the existing singleton instead of a second instance.
     */
    private Object readResolve() {
        return MODULE$;
    }

    public GoogleAdInfo apply(String adId, boolean limitTracking) {
        return new GoogleAdInfo(adId, limitTracking);
    }

    /**
     * Untyped entry point; limitTracking arrives boxed.
     */
    @Override
    public GoogleAdInfo apply(String adId, Object limitTracking) {
        return apply(adId, BoxesRunTime.unboxToBoolean(limitTracking));
    }

    /**
     * None for a null info; limitTracking is boxed to fit the tuple.
     */
    public Option<Tuple2<String, Object>> unapply(GoogleAdInfo info) {
        return info == null ? (Option<Tuple2<String, Object>>) (Option) None$.MODULE$
                : new Some<>(new Tuple2<String, Object>(info.adId(), BoxesRunTime.boxToBoolean(info.limitTracking())));
    }

    @Override
    public final String toString() {
        return "GoogleAdInfo";
    }
}
