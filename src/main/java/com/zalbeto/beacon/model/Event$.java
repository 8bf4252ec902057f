/*
 * Holds the single shared factory for Event: it builds instances through apply, takes them apart
 * through unapply, and gives empty-list defaults for the five list fields. The instance is created
 * once in the static initializer, whose constructor call stores itself in MODULE$, and readResolve
 * keeps that one instance across serialization. As an eight-argument function it also accepts
 * untyped arguments, unboxing and casting them before forwarding to the typed apply.
 */
package com.zalbeto.beacon.model;

import cluifyshaded.scala.None$;
import cluifyshaded.scala.Option;
import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.Some;
import cluifyshaded.scala.Tuple8;
import cluifyshaded.scala.collection.immutable.List;
import cluifyshaded.scala.collection.immutable.List$;
import cluifyshaded.scala.runtime.AbstractFunction8;
import cluifyshaded.scala.runtime.BoxesRunTime;

public final class Event$ extends AbstractFunction8 implements Serializable {
    /**
     * Set by the private constructor while the class initializes; the static forwarders on Event
     * all read it, so it is non-null once this class is loaded.
     */
    public static Event$ MODULE$;
    static {
        new Event$();
    }

    private Event$() {
        MODULE$ = this;
    }

    /**
     * Replaces a deserialized copy with the existing instance, so code that compares against
     * MODULE$ still finds the same object after a round trip.
     */
    private Object readResolve() {
        return MODULE$;
    }

    public Event apply(long createdAt, Device device, Shopper shopper, List<RangingEventData> ranging, List<RangingExitEventData> rangingExits, List<PositionEventData> position, List<ApplicationEventData> applications, List<GatewayEventData> gateways) {
        return new Event(createdAt, device, shopper, ranging, rangingExits, position, applications, gateways);
    }

    /**
     * Returns None for a null event; otherwise Some of all eight fields in constructor order, with
     * createdAt boxed, so createdAt 42 becomes a boxed Long 42 in the first slot.
     */
    public Option<Tuple8<Object, Device, Shopper, List<RangingEventData>, List<RangingExitEventData>, List<PositionEventData>, List<ApplicationEventData>, List<GatewayEventData>>> unapply(Event event) {
        return event == null
                ? (Option<Tuple8<Object, Device, Shopper, List<RangingEventData>, List<RangingExitEventData>, List<PositionEventData>, List<ApplicationEventData>, List<GatewayEventData>>>) (Option) None$.MODULE$
                : new Some<>(new Tuple8<>(BoxesRunTime.boxToLong(event.createdAt()), event.device(), event.shopper(), event.ranging(), event.rangingExits(), event.position(), event.applications(), event.gateways()));
    }

    /**
     * These paired methods give the same empty-list default for the fourth through eighth
     * parameters (ranging to gateways); the first three parameters have no default and must always
     * be supplied.
     */
    public  List<RangingEventData> $lessinit$greater$default$4() {
        return List$.MODULE$.empty();
    }

    public  List<RangingEventData> apply$default$4() {
        return List$.MODULE$.empty();
    }

    public  List<RangingExitEventData> $lessinit$greater$default$5() {
        return List$.MODULE$.empty();
    }

    public  List<RangingExitEventData> apply$default$5() {
        return List$.MODULE$.empty();
    }

    public  List<PositionEventData> $lessinit$greater$default$6() {
        return List$.MODULE$.empty();
    }

    public  List<PositionEventData> apply$default$6() {
        return List$.MODULE$.empty();
    }

    public  List<ApplicationEventData> $lessinit$greater$default$7() {
        return List$.MODULE$.empty();
    }

    public  List<ApplicationEventData> apply$default$7() {
        return List$.MODULE$.empty();
    }

    public  List<GatewayEventData> $lessinit$greater$default$8() {
        return List$.MODULE$.empty();
    }

    public  List<GatewayEventData> apply$default$8() {
        return List$.MODULE$.empty();
    }

    @Override
    public final String toString() {
        return "Event";
    }

    @Override
    public Object apply(Object v1, Object v2, Object v3, Object v4, Object v5, Object v6, Object v7, Object v8) {
        return apply(BoxesRunTime.unboxToLong(v1), (Device) v2, (Shopper) v3, (List) v4, (List) v5, (List) v6, (List) v7, (List) v8);
    }
}
