/*
 * Singly linked chain of TransferCallbacks. append links each new request after the current tail
 * through nextAction, and dispatchHead calls request() on the first one only.
 */
package uz.myid.android.sdk;

public final class ChainedRequests {
    public TransferCallbacks head;
    public TransferCallbacks tail;

    public final void append(TransferCallbacks request) {
        if (this.head == null) {
            this.head = request;
        }
        TransferCallbacks previousTail = this.tail;
        if (previousTail != null) {
            previousTail.nextAction = request;
        }
        this.tail = request;
    }

    public final void dispatchHead() {
        TransferCallbacks headRequest = this.head;
        if (headRequest != null) {
            headRequest.request();
        }
    }
}
