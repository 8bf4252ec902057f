/*
 * Immutable record of one Wi-Fi gateway sighting: bssid, ssid, estimated distance, connection flag
 * and visibleAt in seconds. It implements Scala's Product contract for indexed field access,
 * provides value equality and hashing over all five fields, and writes JSON. Its static methods
 * forward to the GatewayEventData$ singleton, where creation from scans and de-duplication live.
 */
package com.zalbeto.beacon.model;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import cluifyshaded.scala.Option;
import cluifyshaded.scala.Product;
import cluifyshaded.scala.Product$class;
import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.Tuple5;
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

public class GatewayEventData implements Product, Serializable, JsonConvertible {
    /**
     * All five fields are final and set once in the constructor; the getters return them
     * unchanged.
     */
    private final String bssid;

    @Override
    public String productPrefix() {
        return "GatewayEventData";
    }

    @Override
    public int productArity() {
        return 5;
    }

    @Override
    public Object productElement(int index) {
        Object element;
        // Indices follow constructor order and primitives are boxed. Any index outside 0 to 4
        // throws IndexOutOfBoundsException with the index as its message.
        switch (index) {
            case 0:
                element = bssid();
                break;
            case 1:
                element = ssid();
                break;
            case 2:
                element = BoxesRunTime.boxToDouble(distance());
                break;
            case 3:
                element = BoxesRunTime.boxToBoolean(isConnected());
                break;
            case 4:
                element = BoxesRunTime.boxToLong(visibleAt());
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

    /**
     * equals calls this on the other object, so comparison stays symmetric with subclasses.
     */
    public boolean canEqual(Object other) {
        return other instanceof GatewayEventData;
    }

    public GatewayEventData copy(String bssid, String ssid, double distance, boolean isConnected, long visibleAt) {
        return new GatewayEventData(bssid, ssid, distance, isConnected, visibleAt);
    }

    /**
     * The copy defaults return the current values, so a copy that changes one field keeps the
     * other four.
     */
    public String copy$default$1() {
        return bssid();
    }

    public String copy$default$2() {
        return ssid();
    }

    public double copy$default$3() {
        return distance();
    }

    public boolean copy$default$4() {
        return isConnected();
    }

    public long copy$default$5() {
        return visibleAt();
    }

    @Override
    public String toString() {
        return ScalaRunTime$.MODULE$._toString(this);
    }

    @Override
    public int hashCode() {
        // Mixes each field's hash into a fixed seed in constructor order, with booleans as 1231 or
        // 1237, then finalizes with the arity 5. Objects that are equal under equals therefore get
        // equal hashes.
        return Statics.finalizeHash(Statics.mix(Statics.mix(Statics.mix(Statics.mix(Statics.mix(-889275714,
                Statics.anyHash(bssid())), Statics.anyHash(ssid())), Statics.doubleHash(distance())),
                isConnected() ? 1231 : 1237), Statics.longHash(visibleAt())), 5);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. This is the only way an event with a NaN
        // distance equals anything, because the primitive comparison below fails for NaN.
        if (this != other) {
            if (!(other instanceof GatewayEventData)) {
                return false;
            }
            GatewayEventData data = (GatewayEventData) other;
            String thisBssid = bssid();
            String thatBssid = data.bssid();
            String thisSsid = ssid();
            String thatSsid = data.ssid();
            // Strings compare null-safely and the rest by primitive equality. A single differing
            // field, such as visibleAt 100 against 101, keeps both events through distinct() in
            // fromWifiScan.
            if (!((thisBssid == null ? thatBssid == null : thisBssid.equals(thatBssid))
                    && (thisSsid == null ? thatSsid == null : thisSsid.equals(thatSsid))
                    && distance() == data.distance()
                    && isConnected() == data.isConnected()
                    && visibleAt() == data.visibleAt()
                    && data.canEqual(this))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public JSONArray toJsonArray(Seq<JsonConvertible> value) {
        return JsonConvertibleSupport.toJsonArray(this, value);
    }

    public String bssid() {
        return bssid;
    }
    private final String ssid;
    public String ssid() {
        return ssid;
    }
    private final double distance;
    public double distance() {
        return distance;
    }
    private final boolean isConnected;
    public boolean isConnected() {
        return isConnected;
    }
    private final long visibleAt;
    public long visibleAt() {
        return visibleAt;
    }

    @Override
    public JSONObject toJson() {
        // putOpt with null leaves the key out, so a disconnected event has no isConnected key
        // rather than false. A null bssid or ssid likewise drops its key. org.json rejects a NaN
        // or infinite distance with JSONException, which rethrow passes on unchanged.
        try {
            // "isConnected" is only written when true
            return new JSONObject().put("bssid", bssid()).put("ssid", ssid()).put("distance", distance())
                    .putOpt("isConnected", isConnected() ? BoxesRunTime.boxToBoolean(true) : null)
                    .put("visibleAt", visibleAt());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public GatewayEventData(String bssid, String ssid, double distance, boolean isConnected, long visibleAt) {
        this.bssid = bssid;
        this.ssid = ssid;
        this.distance = distance;
        this.isConnected = isConnected;
        this.visibleAt = visibleAt;
        JsonConvertibleSupport.$init$(this);
        Product$class.$init$(this);
    }

    /**
     * The static forwarders from here down delegate to the GatewayEventData$ singleton through
     * MODULE$.
     */
    public static GatewayEventData apply(String bssid, String ssid, double distance, boolean isConnected,
                                         long visibleAt) {
        return GatewayEventData$.MODULE$.apply(bssid, ssid, distance, isConnected, visibleAt);
    }

    public static double calculateDistance(int signalLevelInDb, int freqInMHz) {
        return GatewayEventData$.MODULE$.calculateDistance(signalLevelInDb, freqInMHz);
    }

    public static List<GatewayEventData> distinctForEpsilon(long epsilonSeconds, List<GatewayEventData> list) {
        return GatewayEventData$.MODULE$.distinctForEpsilon(epsilonSeconds, list);
    }

    public static GatewayEventData fromWifiInfo(WifiInfo wifiInfo) {
        return GatewayEventData$.MODULE$.fromWifiInfo(wifiInfo);
    }

    public static List<GatewayEventData> fromWifiScan(List<ScanResult> scanList, long scanStopTimestamp) {
        return GatewayEventData$.MODULE$.fromWifiScan(scanList, scanStopTimestamp);
    }

    public static Option<Tuple5<String, String, Object, Object, Object>> unapply(GatewayEventData data) {
        return GatewayEventData$.MODULE$.unapply(data);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed, yet
        // the original Throwable is thrown unchanged. The method never returns; its return type
        // only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
