/*
 * Keeps a replaceable LockFreeNode in a volatile field and swaps it with compare-and-set, so
 * operations take no locks. Each operation reads the current node and tries it. If the node
 * signals that it cannot serve the request, the operation installs node.copy() and retries on the
 * fresh node. A failed compareAndSet means another thread already swapped the node, and the loop
 * simply rereads.
 */
package uz.myid.android.sdk;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeListHolder {
    public static final AtomicReferenceFieldUpdater updater;
    private volatile Object _cur$volatile;

    public static final AtomicReferenceFieldUpdater getUpdater() {
        return updater;
    }

    /**
     * tryAddLast results: 0 means added, 1 means the node needs replacing so copy and retry, and 2
     * means rejected so return false. Any other code loops again on the reread node.
     */
    public final boolean addLast(Object obj) {
        LockFreeNode listImpl;
        do {
            listImpl = (LockFreeNode) getUpdater().get(this);
            int addLast = listImpl.tryAddLast(obj);
            if (addLast == 0) {
                return true;
            }
            if (addLast == 1) {
                getUpdater().compareAndSet(this, listImpl, listImpl.copy());
            } else if (addLast == 2) {
                return false;
            }
        } while (true);
    }

    /**
     * Closes the current node. A node that cannot be closed is replaced by its copy and the close
     * is retried on that copy.
     */
    public final void close() {
        LockFreeNode listImpl;
        do {
            listImpl = (LockFreeNode) getUpdater().get(this);
            if (listImpl.close()) {
                return;
            }
            getUpdater().compareAndSet(this, listImpl, listImpl.copy());
        } while (true);
    }

    /**
     * Reads whichever node is current at the moment of the call, so concurrent updates may change
     * the size right afterwards.
     */
    public final int size() {
        return ((LockFreeNode) getUpdater().get(this)).getSize();
    }

    public final Object removeFirstOrNull() {
        LockFreeNode listImpl;
        do {
            listImpl = (LockFreeNode) getUpdater().get(this);
            Object removeFirst = listImpl.removeFirst();
            // The EMPTY sentinel signals that the node must be replaced, so the loop copies and
            // retries; any other result is returned as is.
            if (removeFirst != LockFreeNode.EMPTY) {
                return removeFirst;
            }
            getUpdater().compareAndSet(this, listImpl, listImpl.copy());
        } while (true);
    }

    static {
        updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeListHolder.class, Object.class, "_cur$volatile");
    }

    public LockFreeListHolder(boolean z) {
        // Starts from a node built with 8 and the given flag, which is passed through unchanged.
        this._cur$volatile = new LockFreeNode(8, z);
    }
}
