/*
 * Turns one Wi-Fi scan result into a GatewayEventData, giving every result of the same scan the
 * one timestamp passed to the constructor.
 */
package com.zalbeto.beacon.model;

import android.net.wifi.ScanResult;

import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.runtime.AbstractFunction1;

public final class GatewayEventData$$anonfun$fromWifiScan$1
        extends AbstractFunction1<ScanResult, GatewayEventData> implements Serializable {
    public static final long serialVersionUID = 0L;
    private final long scanStopTimestamp$1;

    @Override
    public final GatewayEventData apply(ScanResult scanResult) {
        // Distance comes from the path-loss estimate on level and frequency, and isConnected is
        // always false here. The millisecond stop time is truncated to seconds, so 1500 ms becomes
        // 1.
        return new GatewayEventData(scanResult.BSSID, scanResult.SSID,
                GatewayEventData$.MODULE$.calculateDistance(scanResult.level, scanResult.frequency),
                false,
                scanStopTimestamp$1 / 1000L);
    }

    public GatewayEventData$$anonfun$fromWifiScan$1(long scanStopTimestamp$1) {
        this.scanStopTimestamp$1 = scanStopTimestamp$1;
    }
}
