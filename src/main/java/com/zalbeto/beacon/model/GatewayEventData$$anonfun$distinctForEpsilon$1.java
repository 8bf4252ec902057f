package com.zalbeto.beacon.model;

import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.Tuple2;
import cluifyshaded.scala.runtime.AbstractFunction1;
import cluifyshaded.scala.runtime.BoxesRunTime;

public final class GatewayEventData$$anonfun$distinctForEpsilon$1
        extends AbstractFunction1<GatewayEventData, Tuple2<String, Object>> implements Serializable {
    public static final long serialVersionUID = 0L;
    private final long epsilonSeconds$1;

    @Override
    public final Tuple2<String, Object> apply(GatewayEventData event) {
        // The grouping key pairs the bssid with visibleAt floor-divided by epsilonSeconds in long
        // arithmetic. For example, visibleAt 125 with epsilon 60 gives 2. An epsilon of 0
        // keys on visibleAt itself instead of throwing.
        return new Tuple2<String, Object>(event.bssid(),
                BoxesRunTime.boxToLong(epsilonSeconds$1 == 0L ? event.visibleAt()
                        : Math.floorDiv(event.visibleAt(), epsilonSeconds$1)));
    }

    public GatewayEventData$$anonfun$distinctForEpsilon$1(long epsilonSeconds$1) {
        this.epsilonSeconds$1 = epsilonSeconds$1;
    }
}
