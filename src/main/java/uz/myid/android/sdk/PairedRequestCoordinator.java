/*
 * Coordinates two child requests, primary and error, under an optional parent and a
 * caller-supplied lock, with a Status2 for each child. setRequests must supply both children
 * before begin, clear, pause or isAnyResourceSet, because these dereference them. begin starts the
 * error request before the primary. Once the primary succeeds, it alone may set images or notify
 * clears, and the parent hears of its success or failure. isComplete, isRunning and isCleared
 * report only the primary's state.
 */
package uz.myid.android.sdk;

public class PairedRequestCoordinator implements RequestCoordinator2, Request2 {

    public final RequestCoordinator2 parent;
    /**
     * The lock comes from the caller rather than being created here, so any coordinator given the
     * same object serializes with this one.
     */
    public final Object lock;
    public volatile Request2 primary;
    public volatile Request2 error;
    /**
     * True only inside begin. A same-thread call to clear made during error.begin() resets it, and
     * begin then does not start the primary.
     */
    public boolean beginRequestPrimary;
    public RequestCoordinator2.Status2 primaryState;
    public RequestCoordinator2.Status2 errorState;

    /**
     * Both states start as CLEARED, so isCleared is true until begin runs.
     */
    public PairedRequestCoordinator(Object lock, RequestCoordinator2 parent) {
        this.primaryState = RequestCoordinator2.Status2.CLEARED;
        this.errorState = RequestCoordinator2.Status2.CLEARED;
        this.lock = lock;
        this.parent = parent;
    }

    /**
     * Each parent check passes when there is no parent, so a root coordinator decides by its own
     * rules alone.
     */
    private boolean parentCanSetImage() {
        if (this.parent != null) {
            if (!this.parent.canSetImage(this)) {
                return false;
            }
        }
        return true;
    }

    private boolean parentCanNotifyStatusChanged() {
        if (this.parent != null) {
            if (!this.parent.canNotifyStatusChanged(this)) {
                return false;
            }
        }
        return true;
    }

    private boolean parentCanNotifyCleared() {
        if (this.parent != null) {
            if (!this.parent.canNotifyCleared(this)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isComplete() {
        boolean complete;
        synchronized (this.lock) {
            complete = this.primaryState == RequestCoordinator2.Status2.SUCCESS;
        }
        return complete;
    }

    @Override
    public boolean canSetImage(Request2 request) {
        boolean canSet = false;
        synchronized (this.lock) {
            if (parentCanSetImage()) {
                // Example: once primaryState is SUCCESS, the error request gets false and the
                // primary still gets true. Before that, either child may set its image if the
                // parent agrees.
                if (request.equals(this.primary) || this.primaryState != RequestCoordinator2.Status2.SUCCESS) {
                    canSet = true;
                }
            }
        }
        return canSet;
    }

    @Override
    public boolean isAnyResourceSet() {
        boolean anyResourceSet;
        synchronized (this.lock) {
            // Reads both children, so both must be set. canNotifyStatusChanged calls this while
            // already holding the lock, which works because Java monitors are reentrant.
            anyResourceSet = this.error.isAnyResourceSet() || this.primary.isAnyResourceSet();
        }
        return anyResourceSet;
    }

    @Override
    public void clear() {
        // The flags and states are reset before the children are cleared, so any callback raised
        // by those clear calls sees this coordinator as CLEARED.
        synchronized (this.lock) {
            this.beginRequestPrimary = false;
            this.errorState = RequestCoordinator2.Status2.CLEARED;
            this.primaryState = RequestCoordinator2.Status2.CLEARED;
            this.error.clear();
            this.primary.clear();
        }
    }

    @Override
    public boolean canNotifyCleared(Request2 request) {
        boolean canNotify;
        synchronized (this.lock) {
            if (parentCanNotifyCleared()) {
                if (request.equals(this.primary) || this.primaryState != RequestCoordinator2.Status2.SUCCESS) {
                    canNotify = true;
                } else {
                    canNotify = false;
                }
            } else {
                canNotify = false;
            }
        }
        return canNotify;
    }

    @Override
    public void onRequestFailed(Request2 request) {
        synchronized (this.lock) {
            // Any request other than error is treated as the primary: its failure sets
            // primaryState to FAILED and is passed to the parent. A failure of the error request
            // is only recorded here.
            if (request.equals(this.error)) {
                this.errorState = RequestCoordinator2.Status2.FAILED;
            } else {
                this.primaryState = RequestCoordinator2.Status2.FAILED;
                RequestCoordinator2 requestCoordinator = this.parent;
                if (requestCoordinator != null) {
                    requestCoordinator.onRequestFailed(this);
                }
            }
        }
    }

    @Override
    public boolean isCleared() {
        boolean cleared;
        synchronized (this.lock) {
            cleared = this.primaryState == RequestCoordinator2.Status2.CLEARED;
        }
        return cleared;
    }

    @Override
    public void onRequestSucceeded(Request2 request) {
        synchronized (this.lock) {
            // Only the primary's success reaches the parent. Any other request is counted as the
            // error request.
            if (request.equals(this.primary)) {
                this.primaryState = RequestCoordinator2.Status2.SUCCESS;
                RequestCoordinator2 requestCoordinator = this.parent;
                if (requestCoordinator != null) {
                    requestCoordinator.onRequestSucceeded(this);
                }
                // The error request is cleared once the primary succeeds, unless its Status2
                // already reports complete.
                if (!this.errorState.isComplete()) {
                    this.error.clear();
                }
            } else {
                this.errorState = RequestCoordinator2.Status2.SUCCESS;
            }
        }
    }

    @Override
    public RequestCoordinator2 getRoot() {
        // Recurses up the parent chain, and a coordinator without a parent is its own root.
        RequestCoordinator2 root = this;
        synchronized (this.lock) {
            RequestCoordinator2 requestCoordinator = this.parent;
            if (requestCoordinator != null) {
                root = requestCoordinator.getRoot();
            }
        }
        return root;
    }

    @Override
    public boolean isEquivalentTo(Request2 request) {
        if (request instanceof PairedRequestCoordinator) {
            PairedRequestCoordinator other = (PairedRequestCoordinator) request;
            // Runs without the lock and compares child by child. A null child on this side matches
            // only a null child on the other side.
            if ((this.primary == null ? other.primary == null : this.primary.isEquivalentTo(other.primary))
                    && (this.error == null ? other.error == null : this.error.isEquivalentTo(other.error))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canNotifyStatusChanged(Request2 request) {
        boolean canNotify;
        synchronized (this.lock) {
            // Only the primary may notify, and only while neither child has set a resource, so the
            // error request always gets false.
            canNotify = parentCanNotifyStatusChanged() && request.equals(this.primary) && !isAnyResourceSet();
        }
        return canNotify;
    }

    @Override
    public boolean isRunning() {
        boolean running;
        synchronized (this.lock) {
            running = this.primaryState == RequestCoordinator2.Status2.RUNNING;
        }
        return running;
    }

    @Override
    public void begin() {
        synchronized (this.lock) {
            this.beginRequestPrimary = true;
            try {
                // The error request starts first, and only while the primary has not succeeded and
                // the error request is not already running.
                if (this.primaryState != RequestCoordinator2.Status2.SUCCESS && this.errorState != RequestCoordinator2.Status2.RUNNING) {
                    RequestCoordinator2.Status2 status2 = RequestCoordinator2.Status2.RUNNING;
                    this.errorState = status2;
                    this.error.begin();
                }
                // This check rejects only RUNNING. Example: with primaryState SUCCESS, the error
                // request is skipped and the primary is begun again.
                if (this.beginRequestPrimary && this.primaryState != RequestCoordinator2.Status2.RUNNING) {
                    RequestCoordinator2.Status2 running = RequestCoordinator2.Status2.RUNNING;
                    this.primaryState = running;
                    this.primary.begin();
                }
            } finally {
                this.beginRequestPrimary = false;
            }
        }
    }

    /**
     * Not synchronized. The volatile fields publish the new children to other threads.
     */
    public void setRequests(Request2 request, Request2 error) {
        this.primary = request;
        this.error = error;
    }

    @Override
    public void pause() {
        synchronized (this.lock) {
            // A child is paused only if its state does not report complete, so finished children
            // keep their state.
            if (!this.errorState.isComplete()) {
                this.errorState = RequestCoordinator2.Status2.PAUSED;
                this.error.pause();
            }
            if (!this.primaryState.isComplete()) {
                this.primaryState = RequestCoordinator2.Status2.PAUSED;
                this.primary.pause();
            }
        }
    }
}
