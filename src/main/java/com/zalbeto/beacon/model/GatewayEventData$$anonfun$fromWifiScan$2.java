/*
 * Sort key for fromWifiScan: extracts an event's distance so results can be ordered nearest first.
 */
package com.zalbeto.beacon.model;

import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.runtime.AbstractFunction1;
import cluifyshaded.scala.runtime.BoxesRunTime;

public final class GatewayEventData$$anonfun$fromWifiScan$2 extends AbstractFunction1 implements Serializable {
    public static final long serialVersionUID = 0L;

    public final double apply(GatewayEventData evt) {
        return evt.distance();
    }

    @Override
    public final Object apply(Object evt) {
        // Boxes the primitive result so the generic Function1 contract can use it.
        return BoxesRunTime.boxToDouble(apply((GatewayEventData) evt));
    }
}
