/*
 * Spreads recorded measurements across a fixed number of SnapshotCache slots and turns them into
 * point lists on collection. The slot array is created on the first record call, and a
 * SlotSelector chooses the slot for each value or timestamp. The pending flag marks that something
 * was stored since the last drain. Both collect methods share drain, which reads every slot, then
 * resets the selector and clears pending.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

/**
 * 分槽聚合器，槽的数量固定，首次记录时创建。
 */
public abstract class SlotAggregator implements MetricAggregator, MetricSource {

    public final int slotCount;
    public final Clock3 slotConfig;
    public final SlotSelector selector;
    /**
     * The field is volatile, so a write by a recording thread is visible to a thread that later
     * drains.
     */
    public volatile boolean pending = false;
    /**
     * Stays null until the first record call; after that its length is slotCount.
     */
    public SnapshotCache[] slots = null;

    public SlotAggregator(Clock3 slotConfig, int slots, SlotSelector selector) {
        this.slotCount = slots;
        this.slotConfig = slotConfig;
        this.selector = selector;
    }

    @Override
    public List<IntGaugePoint> collectPoints(Event2 offset) {
        return drain(offset, SnapshotCache::buildDataResult);
    }

    @Override
    public void recordValue(double value, Event2 offset, RequestContext ctx) {
        SnapshotCache[] slots = this.slots;
        if (slots == null) {
            slots = createSlots();
            this.slots = slots;
        }
        int targetSlot = selector.selectByScore(slots, value, offset, ctx);
        // A selector result of -1 drops the value: nothing is stored and pending is left
        // unchanged.
        if (targetSlot != -1) {
            slots[targetSlot].storeWithScore(value, offset, ctx);
            pending = true;
        }
    }

    @Override
    public void recordTimestamp(long nanos, Event2 offset, RequestContext ctx) {
        SnapshotCache[] slots = this.slots;
        if (slots == null) {
            slots = createSlots();
            this.slots = slots;
        }
        int targetSlot = selector.selectByTime(slots, nanos, offset, ctx);
        if (targetSlot != -1) {
            slots[targetSlot].storeWithTimestamp(nanos, offset, ctx);
            pending = true;
        }
    }

    @Override
    public List<DoubleGaugePoint> collectSpans(Event2 offset) {
        return drain(offset, SnapshotCache::buildTimedResult);
    }

    public <T extends ElapsedStateSource> List<T> drain(
            Event2 offset, BiFunction<SnapshotCache, Event2, T> connector) {
        // When nothing has been stored since the last drain, an empty list is returned and the
        // selector is not reset.
        if (!pending || slots == null) {
            return Collections.emptyList();
        }

        List<T> result = new ArrayList<>();
        // Slots whose builder returns null add nothing, so the result can be shorter than
        // slotCount.
        for (SnapshotCache slot : slots) {
            T point = connector.apply(slot, offset);
            if (point != null) {
                result.add(point);
            }
        }

        selector.reset();
        pending = false;
        return Collections.unmodifiableList(result);
    }

    public final SnapshotCache[] createSlots() {
        SnapshotCache[] slots = new SnapshotCache[slotCount];
        for (int i = 0; i < slotCount; i++) {
            slots[i] = new SnapshotCache(slotConfig);
        }
        return slots;
    }
}
