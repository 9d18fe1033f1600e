/*
 * Runs two requests in sequence on behalf of an optional parent coordinator, and itself acts as a
 * single request. begin starts only the first request. A success callback from the first request
 * starts the second, and callbacks from the second are forwarded to the parent. Each request's
 * status is tracked in firstStatus and secondStatus, guarded by the shared lock object.
 * setRequests must be called before begin, clear, pause or isAnyResourceSet, because those calls
 * use first and second directly.
 */
package uz.myid.android.sdk;

public final class RequestCoordinator implements RequestCoordinator2, Request2 {
    public final RequestCoordinator2 parent;
    public final Object lock;
    /**
     * Set after construction through setRequests. They are volatile so that threads reading them
     * outside the lock, as isEquivalentTo does, see the assigned values.
     */
    public volatile Request2 first;
    public volatile Request2 second;

    public void setRequests(Request2 first, Request2 second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The lock is supplied by the caller, so several coordinators and requests can synchronize on
     * the same object.
     */
    public RequestCoordinator(Object lock, RequestCoordinator2 parent) {
        this.lock = lock;
        this.parent = parent;
    }

    @Override
    public boolean canSetImage(Request2 request) {
        synchronized(this.lock) {
            // Only one of first or second runs at a time, so only the parent, when present, must agree.
            return this.parentCanSetImage();
        }
    }

    @Override
    public boolean canNotifyStatusChanged(Request2 request) {
        synchronized(this.lock) {
            // A status change may be reported only if the parent allows it and canNotifyFor
            // accepts this request in the current state.
            return this.parentCanNotifyStatus() && this.canNotifyFor(request);
        }
    }

    @Override
    public boolean canNotifyCleared(Request2 request) {
        synchronized(this.lock) {
            return this.parentCanNotify();
        }
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized(this.lock) {
            // True if either request holds a resource.
            return this.first.isAnyResourceSet() || this.second.isAnyResourceSet();
        }
    }

    @Override
    public void onRequestSucceeded(Request2 request) {
        synchronized(this.lock) {
            // A callback from the second request is recorded and passed up to the parent, with
            // this coordinator as the reporting request.
            if (request.equals(this.second)) {
                this.secondStatus = RequestCoordinator2.Status2.FAILED;
                if (this.parent != null) {
                    this.parent.onRequestSucceeded(this);
                }

                return;
            }

            // Any other caller is treated as the first request: its status is updated, and the
            // second request is started unless it is already running.
            this.firstStatus = RequestCoordinator2.Status2.FAILED;
            if (this.secondStatus != RequestCoordinator2.Status2.RUNNING) {
                this.secondStatus = RequestCoordinator2.Status2.RUNNING;
                this.second.begin();
            }
        }

    }

    @Override
    public void onRequestFailed(Request2 request) {
        synchronized(this.lock) {
            // Records the status for whichever request matches, then notifies the parent even if
            // the request matched neither.
            if (request.equals(this.first)) {
                this.firstStatus = RequestCoordinator2.Status2.SUCCESS;
            } else if (request.equals(this.second)) {
                this.secondStatus = RequestCoordinator2.Status2.SUCCESS;
            }
            if (this.parent != null) {
                this.parent.onRequestFailed(this);
            }
        }
    }

    @Override
    public RequestCoordinator2 getRoot() {
        synchronized(this.lock) {
            // Walks up the parent chain recursively. A coordinator without a parent is its own
            // root.
            return this.parent != null ? this.parent.getRoot() : this;
        }
    }

    @Override
    public boolean isEquivalentTo(Request2 request) {
        // Compares the pairs position by position, first with first and second with second. This
        // runs without taking the lock.
        if (request instanceof RequestCoordinator) {
            RequestCoordinator other = (RequestCoordinator)request;
            return this.first.isEquivalentTo(other.first) && this.second.isEquivalentTo(other.second);
        } else {
            return false;
        }
    }

    @Override
    public void begin() {
        synchronized(this.lock) {
            // Only the first request is started here. The second one starts from
            // onRequestSucceeded.
            if (this.firstStatus != RequestCoordinator2.Status2.RUNNING) {
                this.firstStatus = RequestCoordinator2.Status2.RUNNING;
                this.first.begin();
            }
        }
    }

    @Override
    public void clear() {
        synchronized(this.lock) {
            // The first request is always cleared; the second is cleared only if its status is not
            // already CLEARED.
            this.firstStatus = RequestCoordinator2.Status2.CLEARED;
            this.first.clear();
            if (this.secondStatus != RequestCoordinator2.Status2.CLEARED) {
                this.secondStatus = RequestCoordinator2.Status2.CLEARED;
                this.second.clear();
            }
        }
    }

    @Override
    public void pause() {
        synchronized(this.lock) {
            // Only requests currently marked RUNNING are paused and marked PAUSED.
            if (this.firstStatus == RequestCoordinator2.Status2.RUNNING) {
                this.firstStatus = RequestCoordinator2.Status2.PAUSED;
                this.first.pause();
            }

            if (this.secondStatus == RequestCoordinator2.Status2.RUNNING) {
                this.secondStatus = RequestCoordinator2.Status2.PAUSED;
                this.second.pause();
            }
        }
    }

    @Override
    public boolean isRunning() {
        synchronized(this.lock) {
            return this.firstStatus == RequestCoordinator2.Status2.RUNNING || this.secondStatus == RequestCoordinator2.Status2.RUNNING;
        }
    }


    @Override
    public boolean isComplete() {
        synchronized(this.lock) {
            // Complete as soon as either status is SUCCESS.
            return this.firstStatus == RequestCoordinator2.Status2.SUCCESS || this.secondStatus == RequestCoordinator2.Status2.SUCCESS;
        }
    }

    @Override
    public boolean isCleared() {
        synchronized(this.lock) {
            // Cleared only when both statuses are CLEARED, which is also true before begin is ever
            // called.
            return this.firstStatus == RequestCoordinator2.Status2.CLEARED && this.secondStatus == RequestCoordinator2.Status2.CLEARED;

        }
    }

    public final boolean parentCanSetImage() {
        // A missing parent counts as permission. The same holds for the two helpers below.
        return this.parent == null || this.parent.canSetImage(this);
    }

    public final boolean parentCanNotifyStatus() {
        return this.parent == null || this.parent.canNotifyStatusChanged(this);
    }

    public final boolean parentCanNotify() {
        return this.parent == null || this.parent.canNotifyCleared(this);
    }

    public final boolean canNotifyFor(Request2 request) {
        // Until firstStatus is FAILED, only the first request may report. After that, only the
        // second may report, and only once its status is SUCCESS or FAILED. Example: after the
        // first request calls onRequestSucceeded, the first is FAILED and the second RUNNING, so
        // the second cannot report yet.
        if (this.firstStatus != RequestCoordinator2.Status2.FAILED) {
            return request.equals(this.first);
        } else {
            return request.equals(this.second) && (this.secondStatus == RequestCoordinator2.Status2.SUCCESS || this.secondStatus == RequestCoordinator2.Status2.FAILED);

        }
    }

    public RequestCoordinator2.Status2 firstStatus = RequestCoordinator2.Status2.CLEARED;
    public RequestCoordinator2.Status2 secondStatus = RequestCoordinator2.Status2.CLEARED;


}
