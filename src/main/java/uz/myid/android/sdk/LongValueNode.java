/*
 * Adds a volatile long field, g, to AbstractNode; it is read through index or indexPlain and
 * written with an ordered lazySet through a field updater.
 */
package uz.myid.android.sdk;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public abstract class LongValueNode extends AbstractNode {
    /**
     * newUpdater fails at class initialization unless a volatile long field with exactly this name
     * exists.
     */
    public static final AtomicLongFieldUpdater UPDATER = AtomicLongFieldUpdater.newUpdater(
            LongValueNode.class,
            "g"
    );
    // Accessed by name through UPDATER
    public volatile long g;

    public LongValueNode(final int capacity) {
        super(capacity);
    }

    @Override
    public final long index() {
        return g;
    }

    public final long indexPlain() {
        return g;
    }

    /**
     * lazySet orders the write after earlier writes but does not wait for it to become visible, so
     * a reader may briefly see the old value.
     */
    public final void setIndexLazily(long value) {
        LongValueNode.UPDATER.lazySet(this, value);
    }
}
