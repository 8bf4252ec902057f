/*
 * Reduces one bssid-and-slot group to at most one event. The group's list is sorted by ascending
 * distance, and its head, if there is one, comes back as a zero-or-one element Iterable for
 * flatMap in distinctForEpsilon to splice into the result.
 */
package com.zalbeto.beacon.model;

import cluifyshaded.scala.Function1;
import cluifyshaded.scala.MatchError;
import cluifyshaded.scala.Option$;
import cluifyshaded.scala.Predef$;
import cluifyshaded.scala.Serializable;
import cluifyshaded.scala.Tuple2;
import cluifyshaded.scala.collection.Iterable;
import cluifyshaded.scala.collection.TraversableLike;
import cluifyshaded.scala.collection.immutable.List;
import cluifyshaded.scala.math.Ordering$;
import cluifyshaded.scala.runtime.AbstractFunction1;

public final class GatewayEventData$$anonfun$distinctForEpsilon$2
        extends AbstractFunction1<Tuple2<Tuple2<String, Object>, List<GatewayEventData>>, Iterable<GatewayEventData>>
        implements Serializable {
    public static final long serialVersionUID = 0L;

    @Override
    public final Iterable<GatewayEventData> apply(Tuple2<Tuple2<String, Object>, List<GatewayEventData>> group) {
        // A null pair cannot be matched, so it raises MatchError.
        if (group == null) {
            throw new MatchError(group);
        }
        Tuple2<Tuple2<String, Object>, List<GatewayEventData>> tuple = group;
        // Only the events are used and the key is ignored. sortBy is stable, so when two events
        // are at equal distance the one earlier in the group wins.
        List<GatewayEventData> groupedEvts = tuple._2();
        // Nearest event of the group
        return Option$.MODULE$.option2Iterable(((TraversableLike)
                (List<GatewayEventData>) groupedEvts.sortBy(
                        new GatewayEventData$$anonfun$distinctForEpsilon$2$$anonfun$apply$1(this),
                        Ordering$.MODULE$.ordered((Function1) Predef$.MODULE$.$conforms()))).headOption());
    }
}
