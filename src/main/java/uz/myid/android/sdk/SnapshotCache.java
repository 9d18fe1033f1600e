/*
 * Holds at most one pending attribute snapshot, together with its start time, score or timestamp,
 * and feature setting. The store methods record a snapshot while holding this object's lock. The
 * build methods turn it into a sum or gauge point, drop the attribute keys found in the filter,
 * and reset, so each snapshot is consumed once. A build with nothing stored returns null.
 */
package uz.myid.android.sdk;

import java.util.Set;
import java.util.function.Predicate;

public class SnapshotCache {

    /**
     * Null means no snapshot is pending.
     */
    public Attributes snapshot;

    public final Clock provider;
    public long startTime = 0;
    public long timestamp;
    public double score = 0.0d;
    public FeatureSetting config = FeatureSetting.empty();

    public SnapshotCache(Clock clock) {
        this.provider = clock;
    }

    // Returns the attributes without the keys that are present in the filter attributes.
    public static Attributes excludeKeys(Attributes attributes, Attributes attributes2) {
        // An empty filter returns the same attributes instance without rebuilding it.
        if (attributes2.isEmpty()) {
            return attributes;
        }
        Set set = attributes2.asMap().keySet();
        // Drops every key found in the filter's map: a snapshot {a,b,c} with filter {b} gives
        // {a,c}.
        return attributes.toBuilder().removeIf((Predicate<AttributeKey>) set::contains).build();
    }

    public DecimalValue buildDataResult(Attributes attributes) {
        DecimalValue decimalValueA = null;
        // Locks the same monitor as the store methods; the nested reset call re-enters the lock it
        // already holds.
        synchronized (this) {
            if (this.snapshot != null) {
                decimalValueA = SumPointFactory.create(excludeKeys(this.snapshot, attributes), this.startTime, this.config, this.score);
                // Reset clears both score and timestamp after any build.
                reset();
            }
        }
        return decimalValueA;
    }

    public DoubleGaugePoint buildTimedResult(Attributes attributes) {
        DoubleGaugePoint doubleGaugePointA = null;
        synchronized (this) {
            if (this.snapshot != null) {
                doubleGaugePointA = GaugePointFactory.create(excludeKeys(this.snapshot, attributes), this.startTime, this.config, this.timestamp);
                reset();
            }
        }
        return doubleGaugePointA;
    }

    /**
     * Not synchronized itself; inside this class it is called only from the synchronized store
     * methods.
     */
    public final void storeSnapshot(Attributes attributes, RequestContext requestContext) {
        this.snapshot = attributes;
        this.startTime = this.provider.readNow(false);
        ContextBinding binding = ContextBinding.fromContext(requestContext);
        // The setting is replaced only when valid; otherwise the previous one stays, which after a
        // reset is the empty setting.
        if (binding.getSetting().isValid()) {
            this.config = binding.getSetting();
        }
    }

    public synchronized void storeWithScore(double d, Attributes attributes, RequestContext requestContext) {
        this.score = d;
        storeSnapshot(attributes, requestContext);
    }

    public synchronized void storeWithTimestamp(long j, Attributes attributes, RequestContext requestContext) {
        this.timestamp = j;
        storeSnapshot(attributes, requestContext);
    }

    public synchronized void reset() {
        this.snapshot = null;
        this.timestamp = 0L;
        this.score = 0.0d;
        this.config = FeatureSetting.empty();
        this.startTime = 0L;
    }
}
