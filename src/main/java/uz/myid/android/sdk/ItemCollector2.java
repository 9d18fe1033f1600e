/*
 * Gathers item requests from an ItemSource2 and schedules fetches through it, with one
 * SingleEntryCache shared by both paths. collect runs the callback against an inner Collector
 * whose limit is startIndex. Each addItem turns an index into a request from the current source,
 * and the number gathered is stored in count. fetch passes an index, a long and an optional
 * callback to the source's schedule, together with the same buffer. With no source set, the sink
 * drops items and fetch returns NoopHandles.NOOP.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemCollector2 {

    /**
     * May stay null until setSource is called; every use below checks it.
     */
    public ItemSource2 source;
    /**
     * The same cache goes to both createRequest and schedule, so requests and fetches share one
     * buffer.
     */
    public final SingleEntryCache buffer = new SingleEntryCache();
    public Function1 callback;
    public ItemSpec spec;
    /**
     * Stays -1 until setStartIndex is called; collect passes it on as the Collector's limit.
     */
    public int startIndex = -1;
    public int endIndex = -1;
    /**
     * Written only by collect, so it stays 0 when no callback is set.
     */
    public int count;

    public interface Handle {
        void cancel();

        void complete();
    }

    public interface Reader2 {
        int getIndex();

        long readAt(int i);

        int size();
    }

    public ItemCollector2() {
    }

    public ItemCollector2(ItemSpec spec, Function1 callback) {
        this();
        this.spec = spec;
        this.callback = callback;
    }

    public final int getEndIndex() {
        return this.endIndex;
    }

    public final int getCount() {
        return this.count;
    }

    public final List collect() {
        Function1 function1 = this.callback;
        if (function1 == null) {
            // With no callback, an empty list is returned and count keeps its previous value.
            return ListHelpers.emptyList();
        }
        // startIndex is read at this point, so a later setStartIndex does not change this
        // collection's limit.
        Collector collector = new Collector(this.startIndex);
        function1.invoke(collector);
        List items = collector.getItems();
        this.count = items.size();
        return items;
    }

    public final Handle fetch(int i, long j, Function1 function1) {
        return fetchInternal(i, j, true, function1);
    }

    /**
     * Default-argument bridge: the value 4 in i2 means the callback was omitted, so null is passed
     * on.
     */
    public static Handle fetchDefault(ItemCollector2 itemCollector2, int i, long j, Function1 function1, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            function1 = null;
        }
        return itemCollector2.fetch(i, j, function1);
    }

    public final Handle fetchInternal(int i, long j, boolean z, Function1 function1) {
        ItemSource2 itemSource2 = this.source;
        Handle h = itemSource2 != null ? itemSource2.schedule(i, j, this.buffer, z, function1) : null;
        // Callers never receive null: a missing source and a null result from schedule both become
        // NoopHandles.NOOP.
        return h == null ? NoopHandles.NOOP : h;
    }

    public final ItemSpec getSpec() {
        return this.spec;
    }

    public final ItemSource2 getSource() {
        return this.source;
    }

    public static final SingleEntryCache getBuffer(ItemCollector2 collector) {
        return collector.buffer;
    }

    public final void setEndIndex(int i) {
        this.endIndex = i;
    }

    public final void setSource(ItemSource2 itemSource2) {
        this.source = itemSource2;
    }

    public final void setStartIndex(int i) {
        this.startIndex = i;
    }

    public final class Collector implements ItemSink {
        public final int limit;
        public final List items = new ArrayList();

        public Collector(int i) {
            this.limit = i;
        }

        public final List getItems() {
            return this.items;
        }

        @Override
        public int getLimit() {
            return this.limit;
        }

        @Override
        public void addItem(int i) {
            ItemSource2 source = ItemCollector2.this.getSource();
            // The source is read on every addItem; if it has been cleared, the index is skipped
            // without error.
            if (source == null) {
                return;
            }
            this.items.add(source.createRequest(i, ItemCollector2.getBuffer(ItemCollector2.this)));
        }
    }
}
