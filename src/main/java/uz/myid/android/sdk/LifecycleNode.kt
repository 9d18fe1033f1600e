/*
 * Lets a caller suspend in ensureStarted until an attached node's scheduled callback fires. All
 * concurrent callers share one pending continuation. It is scheduled at once if a node is already
 * attached; otherwise the next onAttach schedules it. The callback resumes the continuation and
 * clears it, so a later ensureStarted starts a new wait.
 */
package uz.myid.android.sdk

internal class LifecycleNode : StateHolder3<LifecycleNode.LifecycleNodeEntry>() {
    override fun getState(): LifecycleNodeEntry = LifecycleNodeEntry()

    /**
     * Identity equality with a constant hash keeps equals and hashCode consistent.
     */
    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = 234

    override fun setState(
        newState: LifecycleNodeEntry,
    ) {
        // The element carries no parameters, so there is nothing to update.
    }

    inner class LifecycleNodeEntry : Modifier3.Node() {
        private var handle: TrackerCallbacks.Completion? = null

        internal fun scheduleHandle() {
            handle =
                scheduleNodeCallback(
                    this,
                    0L,
                    0L,
                ) {
                    handle?.onComplete()
                    handle = null
                    job?.resume(Unit)
                    // Cleared so the next ensureStarted creates a fresh continuation.
                    job = null
                }
        }

        final override fun onAttach() {
            currentNode = (this)
            // A non-null job means a caller began waiting before this node attached.
            if (job != null) {
                scheduleHandle()
            }
        }

        final override fun onDetach() {
            // A newer node may already have replaced this one as current.
            if (currentNode === this) {
                currentNode = null
            }
            // The job stays pending, so a node attached later reschedules it.
            handle?.onComplete()
            handle = null
        }
    }

    private var currentNode: LifecycleNodeEntry? = null

    private var job: CancellableContinuation3<Unit>? = null

    suspend fun ensureStarted() {
        var j = job

        if (j == null) {
            j = CancellableContinuation34<Unit>()
            job = j
            // An unattached node is skipped here; its onAttach does the scheduling instead.
            currentNode?.takeIf { it.isAttached }?.scheduleHandle()
        }

        j.await()
    }
}
