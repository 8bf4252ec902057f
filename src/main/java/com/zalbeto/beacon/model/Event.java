/*
 * Immutable record of one event: a creation time, the device and shopper, and five lists of
 * ranging, ranging-exit, position, application and gateway data. Equality and hashing use all
 * eight fields in declaration order, and productElement exposes them by index 0 to 7 for the
 * generic toString and iterator. toJson builds a JSONObject by calling toJson on the device and
 * shopper and turning each list into an array through toJsonArray. The static methods forward to
 * the single Event$ instance, so Event.apply and new Event with the same arguments give equal
 * results.
 */
package com.zalbeto.beacon.model;

import cluifyshaded.scala.Function1;
import cluifyshaded.scala.Option;
import cluifyshaded.scala.Product;
import cluifyshaded.scala.Product$class;
import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.Tuple8;
import cluifyshaded.scala.collection.Iterator;
import cluifyshaded.scala.collection.Seq;
import cluifyshaded.scala.collection.immutable.List;
import cluifyshaded.scala.runtime.BoxesRunTime;
import cluifyshaded.scala.runtime.ScalaRunTime$;
import cluifyshaded.scala.runtime.Statics;

import com.torrifen.app.foo.bar.JsonConvertible;
import com.torrifen.app.foo.bar.JsonConvertibleSupport;

import org.json.JSONArray;
import org.json.JSONObject;

public class Event implements Product, Serializable, JsonConvertible {
    /**
     * Kept as a primitive; it is boxed to a Long wherever an Object is needed, as in
     * productElement and unapply.
     */
    private final long createdAt;
    private final Device device;
    private final Shopper shopper;
    private final List<RangingEventData> ranging;
    private final List<RangingExitEventData> rangingExits;
    private final List<PositionEventData> position;
    private final List<ApplicationEventData> applications;
    private final List<GatewayEventData> gateways;

    /**
     * Accepts any Event, subclasses included; equals calls it on the other object, so a subclass
     * that narrows it can refuse the comparison.
     */
    public boolean canEqual(Object o) {
        return o instanceof Event;
    }

    /**
     * Builds a new Event from the given values; pairing it with the copy$default methods lets a
     * caller replace only some fields and keep the rest.
     */
    public Event copy(long createdAt, Device device, Shopper shopper, List<RangingEventData> ranging, List<RangingExitEventData> rangingExits, List<PositionEventData> position, List<ApplicationEventData> applications, List<GatewayEventData> gateways) {
        return new Event(createdAt, device, shopper, ranging, rangingExits, position, applications, gateways);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Event)) {
            return false;
        }
        Event other = (Event) o;
        // Compares field by field with null-safe checks: two null fields count as equal, while
        // null against non-null does not. The canEqual check runs last and on the other object,
        // keeping the result symmetric when a subclass restricts it.
        return createdAt() == other.createdAt()
                && (device() == null ? other.device() == null : device().equals(other.device()))
                && (shopper() == null ? other.shopper() == null : shopper().equals(other.shopper()))
                && (ranging() == null ? other.ranging() == null : ranging().equals(other.ranging()))
                && (rangingExits() == null ? other.rangingExits() == null : rangingExits().equals(other.rangingExits()))
                && (position() == null ? other.position() == null : position().equals(other.position()))
                && (applications() == null ? other.applications() == null : applications().equals(other.applications()))
                && (gateways() == null ? other.gateways() == null : gateways().equals(other.gateways()))
                && other.canEqual(this);
    }

    @Override
    public int hashCode() {
        // Starts from a fixed seed and mixes each field's hash in declaration order; changing the
        // seed or the order changes every hash value, so keep it in step with equals.
        int hash = -889275714;
        hash = Statics.mix(hash, Statics.longHash(createdAt()));
        hash = Statics.mix(hash, Statics.anyHash(device()));
        hash = Statics.mix(hash, Statics.anyHash(shopper()));
        hash = Statics.mix(hash, Statics.anyHash(ranging()));
        hash = Statics.mix(hash, Statics.anyHash(rangingExits()));
        hash = Statics.mix(hash, Statics.anyHash(position()));
        hash = Statics.mix(hash, Statics.anyHash(applications()));
        hash = Statics.mix(hash, Statics.anyHash(gateways()));
        // The 8 passed here is the number of mixed fields and matches productArity; adding a field
        // means updating both.
        return Statics.finalizeHash(hash, 8);
    }

    @Override
    public int productArity() {
        return 8;
    }

    @Override
    public Object productElement(int index) {
        // Indices follow constructor order; index 0 boxes createdAt, so a value of 42 comes back
        // as a Long object, not a primitive.
        switch (index) {
            case 0:
                return BoxesRunTime.boxToLong(createdAt());
            case 1:
                return device();
            case 2:
                return shopper();
            case 3:
                return ranging();
            case 4:
                return rangingExits();
            case 5:
                return position();
            case 6:
                return applications();
            case 7:
                return gateways();
            // Any index outside 0 to 7, such as 8 or -1, throws with the index text as the
            // message.
            default:
                throw new IndexOutOfBoundsException(BoxesRunTime.boxToInteger(index).toString());
        }
    }

    @Override
    public Iterator<Object> productIterator() {
        // Walks productElement from 0 up to productArity minus one, so the iterator yields the
        // eight fields in the same order.
        return ScalaRunTime$.MODULE$.typedProductIterator(this);
    }

    @Override
    public String productPrefix() {
        return "Event";
    }

    @Override
    public JSONArray toJsonArray(Seq<JsonConvertible> seq) {
        // Hands this event and the sequence to the shared support helper, which builds the array.
        return JsonConvertibleSupport.toJsonArray(this, seq);
    }

    @Override
    public String toString() {
        // Formats as productPrefix followed by the elements in parentheses, for example
        // Event(42,...), using productElement for each part.
        return ScalaRunTime$.MODULE$._toString(this);
    }

    /**
     * Each copy$default method returns this event's current field, so copy keeps any field the
     * caller leaves at its default.
     */
    public long copy$default$1() {
        return createdAt();
    }

    public long createdAt() {
        return this.createdAt;
    }

    public Device copy$default$2() {
        return device();
    }

    public Device device() {
        return this.device;
    }

    public Shopper copy$default$3() {
        return shopper();
    }

    public Shopper shopper() {
        return this.shopper;
    }

    public List<RangingEventData> copy$default$4() {
        return ranging();
    }

    public List<RangingEventData> ranging() {
        return this.ranging;
    }

    public List<RangingExitEventData> copy$default$5() {
        return rangingExits();
    }

    public List<RangingExitEventData> rangingExits() {
        return this.rangingExits;
    }

    public List<PositionEventData> copy$default$6() {
        return position();
    }

    public List<PositionEventData> position() {
        return this.position;
    }

    public List<ApplicationEventData> copy$default$7() {
        return applications();
    }

    public List<ApplicationEventData> applications() {
        return this.applications;
    }

    public List<GatewayEventData> copy$default$8() {
        return gateways();
    }

    public List<GatewayEventData> gateways() {
        return this.gateways;
    }

    @Override
    public JSONObject toJson() {
        // The device and shopper must be non-null here; a null one throws NullPointerException,
        // which the catch passes through rethrow unchanged. Each list is cast to Seq, which a
        // Scala List already is, to match toJsonArray.
        try {
            JSONObject obj = new JSONObject();
            obj.put("createdAt", createdAt());
            obj.put("device", device().toJson());
            obj.put("shopper", shopper().toJson());
            obj.put("ranging", toJsonArray((Seq) ranging()));
            obj.put("rangingExits", toJsonArray((Seq) rangingExits()));
            obj.put("position", toJsonArray((Seq) position()));
            obj.put("applications", toJsonArray((Seq) applications()));
            obj.put("gateways", toJsonArray((Seq) gateways()));
            return obj;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * These static forwarders let Java code reach the Event$ defaults and factories without naming
     * MODULE$ directly.
     */
    public static  List<RangingEventData> $lessinit$greater$default$4() {
        return Event$.MODULE$.$lessinit$greater$default$4();
    }

    public static  List<RangingExitEventData> $lessinit$greater$default$5() {
        return Event$.MODULE$.$lessinit$greater$default$5();
    }

    public static  List<PositionEventData> $lessinit$greater$default$6() {
        return Event$.MODULE$.$lessinit$greater$default$6();
    }

    public static  List<ApplicationEventData> $lessinit$greater$default$7() {
        return Event$.MODULE$.$lessinit$greater$default$7();
    }

    public static  List<GatewayEventData> $lessinit$greater$default$8() {
        return Event$.MODULE$.$lessinit$greater$default$8();
    }

    public static  Event apply(long createdAt, Device device, Shopper shopper, List<RangingEventData> ranging, List<RangingExitEventData> rangingExits, List<PositionEventData> position, List<ApplicationEventData> applications, List<GatewayEventData> gateways) {
        return Event$.MODULE$.apply(createdAt, device, shopper, ranging, rangingExits, position, applications, gateways);
    }

    public static  List<RangingEventData> apply$default$4() {
        return Event$.MODULE$.apply$default$4();
    }

    public static  List<RangingExitEventData> apply$default$5() {
        return Event$.MODULE$.apply$default$5();
    }

    public static  List<PositionEventData> apply$default$6() {
        return Event$.MODULE$.apply$default$6();
    }

    public static  List<ApplicationEventData> apply$default$7() {
        return Event$.MODULE$.apply$default$7();
    }

    public static  List<GatewayEventData> apply$default$8() {
        return Event$.MODULE$.apply$default$8();
    }

    /**
     * curried and tupled come from the eight-argument function type that Event$ extends: curried
     * takes the fields one at a time, tupled takes them as a single Tuple8.
     */
    public static  Function1<Object, Function1<Device, Function1<Shopper, Function1<List<RangingEventData>, Function1<List<RangingExitEventData>, Function1<List<PositionEventData>, Function1<List<ApplicationEventData>, Function1<List<GatewayEventData>, Event>>>>>>>> curried() {
        return Event$.MODULE$.curried();
    }

    public static  Function1<Tuple8<Object, Device, Shopper, List<RangingEventData>, List<RangingExitEventData>, List<PositionEventData>, List<ApplicationEventData>, List<GatewayEventData>>, Event> tupled() {
        return Event$.MODULE$.tupled();
    }

    public static  Option<Tuple8<Object, Device, Shopper, List<RangingEventData>, List<RangingExitEventData>, List<PositionEventData>, List<ApplicationEventData>, List<GatewayEventData>>> unapply(Event event) {
        return Event$.MODULE$.unapply(event);
    }

    /**
     * Stores each argument as given, with no null checks and no copying, then runs the two trait
     * initializers once all fields are set.
     */
    public Event(long createdAt, Device device, Shopper shopper, List<RangingEventData> ranging, List<RangingExitEventData> rangingExits, List<PositionEventData> position, List<ApplicationEventData> applications, List<GatewayEventData> gateways) {
        this.createdAt = createdAt;
        this.device = device;
        this.shopper = shopper;
        this.ranging = ranging;
        this.rangingExits = rangingExits;
        this.position = position;
        this.applications = applications;
        this.gateways = gateways;
        JsonConvertibleSupport.$init$(this);
        Product$class.$init$(this);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as is; the RuntimeException return type only lets callers write throw rethrow(e), so a
        // catch block needs no return after it.
        throw (T) thrown;
    }
}
