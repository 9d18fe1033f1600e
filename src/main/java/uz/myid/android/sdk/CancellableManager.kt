package uz.myid.android.sdk

class CancellableManager {

    @JvmField
    var disposable: SnapshotRunner? = DefaultSnapshotRunner()

    /** Disposes the current runner; afterwards [add] does nothing. */
    fun dispose() {
        // A second dispose fails instead of being ignored, so each manager is disposed exactly
        // once.
        if (disposable == null) {
            failState("Called dispose on a manager that has been disposed of")
        }

        disposable!!.onDispose()
        disposable = null
    }

    /** Passes the dispatcher to the current runner, if the manager is not disposed yet. */
    fun add(canceller: ActionDispatcher) {
        disposable?.onApplied(canceller)
    }

    /**
     * Runs [action] through the current runner with [canceller] attached.
     */
    @Suppress("unused")
    fun <T> runAndWatch(canceller: ActionDispatcher, action: () -> T): T {
        // Unlike add, running after disposal fails instead of silently skipping the action.
        if (disposable == null) {
            failState("Called runAndWatch on a manager that has been disposed of")
        }
        if (disposable is DefaultSnapshotRunner) {
            val snapshot = disposable as DefaultSnapshotRunner
            val first = snapshot.firstDispatcher()
            if (first != null && first != canceller) {
                // The runner already holds another dispatcher; continue with the split-off runner.
                disposable = snapshot.split()
            }
        }
        return disposable!!.runWithSnapshot(canceller, action)
    }
}
