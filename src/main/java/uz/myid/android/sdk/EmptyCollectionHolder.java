/*
 * Creates sum data from points, a monotonic flag and a temporality. It also keeps one shared
 * instance that has no points, is not monotonic and uses cumulative temporality.
 */
package uz.myid.android.sdk;

import java.util.Collection;
import java.util.Collections;

public abstract class EmptyCollectionHolder implements SumData {
    public static final EmptyCollectionHolder EMPTY = create(false, AggregationTemporality2.CUMULATIVE, Collections.emptyList());

    public static EmptyCollectionHolder create(boolean isMonotonic, AggregationTemporality2 temporality, Collection points) {
        return new SumDataImpl(points, isMonotonic, temporality);
    }

    public static EmptyCollectionHolder getEmpty() {
        return EMPTY;
    }
}
