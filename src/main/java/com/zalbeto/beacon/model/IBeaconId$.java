package com.zalbeto.beacon.model;

import cluifyshaded.scala.None$;
import cluifyshaded.scala.Option;
import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.Some;
import cluifyshaded.scala.Tuple3;
import cluifyshaded.scala.runtime.AbstractFunction3;
import cluifyshaded.scala.runtime.BoxesRunTime;

/**
 * Companion singleton of IBeaconId: builds and takes apart instances. curried and tupled come
 * from AbstractFunction3. MODULE$ is assigned in the constructor, which the static initializer
 * runs once.
 */
public final class IBeaconId$ extends AbstractFunction3<String, Object, Object, IBeaconId> implements Serializable {
    public static IBeaconId$ MODULE$;

    static {
        new IBeaconId$();
    }

    private IBeaconId$() {
        MODULE$ = this;
    }

    /**
     * Deserialization returns the existing singleton instead of a second instance.
     */
    private Object readResolve() {
        return MODULE$;
    }

    public IBeaconId apply(String uuid, int major, int minor) {
        return new IBeaconId(uuid, major, minor);
    }

    /**
     * Untyped entry point; major and minor arrive boxed.
     */
    @Override
    public IBeaconId apply(String uuid, Object major, Object minor) {
        return apply(uuid, BoxesRunTime.unboxToInt(major), BoxesRunTime.unboxToInt(minor));
    }

    /**
     * None for a null id; major and minor are boxed to fit the tuple.
     */
    public Option<Tuple3<String, Object, Object>> unapply(IBeaconId id) {
        return id == null ? (Option<Tuple3<String, Object, Object>>) (Option) None$.MODULE$
                : new Some<>(new Tuple3<String, Object, Object>(id.uuid(), BoxesRunTime.boxToInteger(id.major()),
                        BoxesRunTime.boxToInteger(id.minor())));
    }

    @Override
    public final String toString() {
        return "IBeaconId";
    }
}
