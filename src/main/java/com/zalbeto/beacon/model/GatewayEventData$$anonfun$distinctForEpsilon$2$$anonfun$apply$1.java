/*
 * Function object that yields an event's distance as a double, so each bssid-and-slot group in
 * distinctForEpsilon can be sorted nearest first.
 */
package com.zalbeto.beacon.model;

import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.runtime.AbstractFunction1;
import cluifyshaded.scala.runtime.BoxesRunTime;

public final class GatewayEventData$$anonfun$distinctForEpsilon$2$$anonfun$apply$1
        extends AbstractFunction1 implements Serializable {
    public static final long serialVersionUID = 0L;

    public final double apply(GatewayEventData evt) {
        return evt.distance();
    }

    @Override
    public final Object apply(Object evt) {
        // The untyped entry point casts its argument, so anything other than a GatewayEventData
        // throws ClassCastException.
        return BoxesRunTime.boxToDouble(apply((GatewayEventData) evt));
    }

    public GatewayEventData$$anonfun$distinctForEpsilon$2$$anonfun$apply$1(GatewayEventData$$anonfun$distinctForEpsilon$2 outer) {
    }
}
