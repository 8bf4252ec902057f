/*
 * Immutable beacon identifier of uuid, major and minor. It provides Product field access, value
 * equality and hashing over the three fields, and a JSON object with one key per field. Its static
 * methods forward factory, curried, tupled and extractor calls to the IBeaconId$ singleton.
 */
package com.zalbeto.beacon.model;

import cluifyshaded.scala.Function1;
import cluifyshaded.scala.Option;
import cluifyshaded.scala.Product;
import cluifyshaded.scala.Product$class;
import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.Tuple3;
import cluifyshaded.scala.collection.Iterator;
import cluifyshaded.scala.collection.Seq;
import cluifyshaded.scala.runtime.BoxesRunTime;
import cluifyshaded.scala.runtime.ScalaRunTime$;
import cluifyshaded.scala.runtime.Statics;

import com.torrifen.app.foo.bar.BeaconIdentifier;
import com.torrifen.app.foo.bar.JsonConvertible;
import com.torrifen.app.foo.bar.JsonConvertibleSupport;

import org.json.JSONArray;
import org.json.JSONObject;

public class IBeaconId implements Product, Serializable, BeaconIdentifier {
    /**
     * All three fields are final and assigned once in the constructor.
     */
    private final String uuid;

    @Override
    public String productPrefix() {
        return "IBeaconId";
    }

    @Override
    public int productArity() {
        return 3;
    }

    @Override
    public Object productElement(int index) {
        Object element;
        // Index 0 is uuid, 1 is major and 2 is minor, with both ints boxed; anything else throws
        // IndexOutOfBoundsException.
        switch (index) {
            case 0:
                element = uuid();
                break;
            case 1:
                element = BoxesRunTime.boxToInteger(major());
                break;
            case 2:
                element = BoxesRunTime.boxToInteger(minor());
                break;
            default:
                throw new IndexOutOfBoundsException(BoxesRunTime.boxToInteger(index).toString());
        }
        return element;
    }

    @Override
    public Iterator<Object> productIterator() {
        return ScalaRunTime$.MODULE$.typedProductIterator(this);
    }

    public boolean canEqual(Object other) {
        return other instanceof IBeaconId;
    }

    public IBeaconId copy(String uuid, int major, int minor) {
        return new IBeaconId(uuid, major, minor);
    }

    /**
     * Copy defaults return the current values, so copying with a new minor keeps uuid and major.
     */
    public String copy$default$1() {
        return uuid();
    }

    public int copy$default$2() {
        return major();
    }

    public int copy$default$3() {
        return minor();
    }

    @Override
    public String toString() {
        return ScalaRunTime$.MODULE$._toString(this);
    }

    @Override
    public int hashCode() {
        // major and minor go in as raw ints after the uuid hash. Ids that differ only in minor,
        // such as 1 against 2, therefore feed different values into the mix.
        return Statics.finalizeHash(Statics.mix(Statics.mix(Statics.mix(-889275714, Statics.anyHash(uuid())), major()),
                minor()), 3);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof IBeaconId)) {
                return false;
            }
            IBeaconId id = (IBeaconId) other;
            String thisUuid = uuid();
            String thatUuid = id.uuid();
            // uuid is compared null-safely and case-sensitively, so the same uuid in upper and
            // lower case gives unequal ids.
            if (!((thisUuid == null ? thatUuid == null : thisUuid.equals(thatUuid))
                    && major() == id.major()
                    && minor() == id.minor()
                    && id.canEqual(this))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public JSONArray toJsonArray(Seq<JsonConvertible> value) {
        return JsonConvertibleSupport.toJsonArray(this, value);
    }

    public String uuid() {
        return uuid;
    }
    private final int major;
    public int major() {
        return major;
    }
    private final int minor;
    public int minor() {
        return minor;
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject object = new JSONObject();
            // A null uuid leaves its key out, since org.json removes a key put with null; major
            // and minor are always written as numbers.
            object.put("uuid", uuid());
            object.put("major", major());
            object.put("minor", minor());
            return object;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public IBeaconId(String uuid, int major, int minor) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        JsonConvertibleSupport.$init$(this);
        Product$class.$init$(this);
    }

    public static IBeaconId apply(String uuid, int major, int minor) {
        return IBeaconId$.MODULE$.apply(uuid, major, minor);
    }

    /**
     * Takes uuid, then major, then minor, with the ints boxed as Object.
     */
    public static Function1<String, Function1<Object, Function1<Object, IBeaconId>>> curried() {
        return IBeaconId$.MODULE$.curried();
    }

    /**
     * Builds from one triple of uuid with boxed major and minor.
     */
    public static Function1<Tuple3<String, Object, Object>, IBeaconId> tupled() {
        return IBeaconId$.MODULE$.tupled();
    }

    /**
     * Extractor giving the three fields as a triple with boxed ints.
     */
    public static Option<Tuple3<String, Object, Object>> unapply(IBeaconId id) {
        return IBeaconId$.MODULE$.unapply(id);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns. T is inferred unchecked, so a Throwable from toJson escapes without a
        // throws clause.
        throw (T) thrown;
    }
}
