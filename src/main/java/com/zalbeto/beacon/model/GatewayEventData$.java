/*
 * Singleton holding the factory and helper logic behind GatewayEventData's static methods. It
 * builds events from scan results or from the current connection, estimates distance from signal
 * level, and thins event lists. fromWifiScan and distinctForEpsilon both rank events by distance.
 */
package com.zalbeto.beacon.model;

import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;

import cluifyshaded.scala.Function1;
import cluifyshaded.scala.None$;
import cluifyshaded.scala.Option;
import cluifyshaded.scala.Predef$;
import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.Some;
import cluifyshaded.scala.Tuple2;
import cluifyshaded.scala.Tuple5;
import cluifyshaded.scala.collection.SeqLike;
import cluifyshaded.scala.collection.TraversableLike;
import cluifyshaded.scala.collection.immutable.Iterable$;
import cluifyshaded.scala.collection.immutable.List;
import cluifyshaded.scala.collection.immutable.List$;
import cluifyshaded.scala.collection.immutable.Map;
import cluifyshaded.scala.collection.immutable.StringOps;
import cluifyshaded.scala.math.Ordering$;
import cluifyshaded.scala.runtime.BoxesRunTime;

public final class GatewayEventData$ implements Serializable {
    public static GatewayEventData$ MODULE$;
    /**
     * Upper bound on the number of events fromWifiScan returns, set once to 5 in the constructor.
     */
    private final int WifiNetworksLimit;

    static {
        // Class initialisation runs the constructor, which publishes the instance as MODULE$.
        new GatewayEventData$();
    }

    public GatewayEventData apply(String bssid, String ssid, double distance, boolean isConnected, long visibleAt) {
        return new GatewayEventData(bssid, ssid, distance, isConnected, visibleAt);
    }

    /**
     * Null gives None; otherwise Some of the five fields in constructor order, with primitives
     * boxed.
     */
    public Option<Tuple5<String, String, Object, Object, Object>> unapply(GatewayEventData data) {
        return data == null ? (Option<Tuple5<String, String, Object, Object, Object>>) (Option) None$.MODULE$
                : new Some<>(new Tuple5<>(data.bssid(), data.ssid(),
                        BoxesRunTime.boxToDouble(data.distance()),
                        BoxesRunTime.boxToBoolean(data.isConnected()),
                        BoxesRunTime.boxToLong(data.visibleAt())));
    }

    /**
     * Deserialization returns the existing singleton instead of a second instance.
     */
    private Object readResolve() {
        return MODULE$;
    }

    private GatewayEventData$() {
        MODULE$ = (GatewayEventData$) this;
        this.WifiNetworksLimit = 5;
    }

    private int WifiNetworksLimit() {
        return this.WifiNetworksLimit;
    }

    // Free-space path loss estimate from signal level (dBm) and frequency (MHz)
    public double calculateDistance(int signalLevelInDb, int freqInMHz) {
        // The absolute value makes +60 and -60 give the same result. For example, level -60 at
        // 2412 MHz gives (27.55 - 67.65 + 60) / 20 = 0.995, so about 9.9; every 20 dB weaker
        // multiplies the result by 10.
        double exp = (27.55 - 20 * Math.log10(freqInMHz) + Math.abs(signalLevelInDb)) / 20.0;
        return Math.pow(10.0, exp);
    }

    public List<GatewayEventData> fromWifiScan(List<ScanResult> scanList, long scanStopTimestamp) {
        // Maps each result, drops exact duplicates by full five-field equality, sorts ascending by
        // distance and keeps the first 5. Seven results yield the five nearest, and an empty list
        // yields an empty list.
        return ((List<GatewayEventData>) ((SeqLike) ((SeqLike) ((TraversableLike) scanList).map(
                new GatewayEventData$$anonfun$fromWifiScan$1(scanStopTimestamp),
                List$.MODULE$.canBuildFrom())).distinct()).sortBy(
                new GatewayEventData$$anonfun$fromWifiScan$2(),
                Ordering$.MODULE$.ordered((Function1) Predef$.MODULE$.$conforms()))).take(WifiNetworksLimit());
    }

    public GatewayEventData fromWifiInfo(WifiInfo wifiInfo) {
        String bssid = wifiInfo.getBSSID();
        // The SSID is reported in surrounding quotes
        String ssid = new StringOps(Predef$.MODULE$.augmentString(wifiInfo.getSSID().trim())).stripPrefix("\"");
        // stripPrefix and stripSuffix each remove at most one quote and leave an unquoted name
        // unchanged.
        String ssid2 = new StringOps(Predef$.MODULE$.augmentString(ssid)).stripSuffix("\"");
        SupplicantState supplicantState = wifiInfo.getSupplicantState();
        SupplicantState supplicantState2 = SupplicantState.COMPLETED;
        // Connected only when the supplicant state is COMPLETED; a null state yields false.
        boolean connected = supplicantState == null ?
                supplicantState2 == null : supplicantState.equals(supplicantState2);
        // Wall-clock seconds. Distance is fixed at 0.0 because no signal level is read here.
        long visibleAt = System.currentTimeMillis() / 1000L;
        return new GatewayEventData(bssid, ssid2, 0.0d, connected, visibleAt);
    }

    // Keeps the nearest event per BSSID and visibleAt slot
    public List<GatewayEventData> distinctForEpsilon(long epsilonSeconds, List<GatewayEventData> list) {
        // Events of one bssid inside the same epsilon window share a key and land in one group.
        Map<Tuple2<String, Object>, List<GatewayEventData>> visibleAtSlots = (Map) list.groupBy(
                new GatewayEventData$$anonfun$distinctForEpsilon$1(epsilonSeconds));
        // Each group contributes only its nearest event, so the result holds one event per key.
        // Its order follows the map's iteration, not the input order.
        return ((cluifyshaded.scala.collection.immutable.Iterable<GatewayEventData>) ((Map) visibleAtSlots).flatMap(
                new GatewayEventData$$anonfun$distinctForEpsilon$2(),
                Iterable$.MODULE$.canBuildFrom())).toList();
    }
}
