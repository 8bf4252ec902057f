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
        // The grouping key pairs the bssid with visibleAt divided by epsilonSeconds in double
        // arithmetic. For example, visibleAt 125 with epsilon 60 gives 2.083. An epsilon of 0
        // gives an infinite or NaN quotient instead of throwing.
        return new Tuple2<String, Object>(event.bssid(),
                BoxesRunTime.boxToDouble((double) event.visibleAt() / (double) epsilonSeconds$1));
    }

    public GatewayEventData$$anonfun$distinctForEpsilon$1(long epsilonSeconds$1) {
        this.epsilonSeconds$1 = epsilonSeconds$1;
    }
}
