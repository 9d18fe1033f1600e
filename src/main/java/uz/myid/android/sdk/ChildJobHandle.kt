/*
 * Base for a node that links a child to a ChildJob. Subclasses report their own cancellation and
 * react to a parent's. Disposing the node unregisters it from the job.
 */
package uz.myid.android.sdk

internal abstract class ChildJobHandle : JobNode(), Disposable, ChildHandle {
    lateinit var job: ChildJob

    override val parent: ParentHandle? get() = null
    abstract val isCancelled: Boolean
    abstract fun onParentCancelled(exception: Throwable)

    /**
     * job is lateinit, so it must be assigned before dispose or toString runs, or the read throws.
     */
    override fun dispose() {
        job.removeChild(this)
    }

    override val isActive get() = true

    override fun toString(): String {
        return "${simpleClassName()}@${computeIdentityHash()}[job@${job.computeIdentityHash()}]"
    }
}
