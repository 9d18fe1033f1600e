/*
 * Abstract link in a singly linked chain: each node holds a mutable timestamp and a next
 * reference, and subclasses implement spawn(long) and attach(ChainNode).
 */
package uz.myid.android.sdk;

public abstract class ChainNode {
    public ChainNode next;
    public long timestamp;

    public ChainNode(long timestamp) {
        this.timestamp = timestamp;
    }

    public final ChainNode getNext() {
        return this.next;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setNext(ChainNode chainNode) {
        this.next = chainNode;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public abstract ChainNode spawn(long timestamp);

    public abstract void attach(ChainNode next);
}
