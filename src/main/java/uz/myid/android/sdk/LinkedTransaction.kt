/*
 * Nested snapshot that, when applied, merges its modified set into its parent under a shared lock
 * and then passes its ids and bounds up. It calls parent.m at construction and parent.n at most
 * once, after a successful apply or d().
 */
package uz.myid.android.sdk

/**
 * Snapshot nested in [parent]; applying it merges its changes into [parent].
 */
class LinkedTransaction(
    id: Long,
    invalid: vtn,
    readObserver: Function1<Any, Any>?,
    writeObserver: Function1<Any, Any>?,
    @JvmField val parent: uif
) : uif(id, invalid, readObserver, writeObserver) {

    @JvmField
    var registered = false

    init {
        parent.m(this)
    }

    override fun C(): ptn {
        // Apply goes ahead only when the parent returns false from both D() and e(); otherwise
        // ptn.a(this) is returned.
        if (!parent.D() && !parent.e()) {
            val modified = E()
            val snapshotId = i()
            // Optimistic merges are computed before the lock is taken, and only when this snapshot
            // modified something.
            val optimisticMerges = if (modified != null) `fun`.q(parent.i(), this, parent.f()) else null
            synchronized(`fun`.L()) {
                `fun`.B(this)
                if (modified != null && modified.c() != 0) {
                    val result = J(parent.i(), modified, optimisticMerges, parent.f())
                    // Any result other than ptn.b.a returns before the parent's state is changed.
                    if (result != ptn.b.a) {
                        return result
                    }
                    // A parent with no modified set takes this one whole and this snapshot's set
                    // is cleared; otherwise the two are joined through j.
                    val parentModified = parent.E()
                    if (parentModified != null) {
                        parentModified.j(modified)
                    } else {
                        parent.Q(modified)
                        Q(null)
                    }
                } else {
                    b()
                }
                // parent.B() runs only when the parent's id is below this snapshot's id.
                if (parent.i() < snapshotId) {
                    parent.B()
                }
                parent.u(parent.f().k(snapshotId).j(F()))
                parent.K(snapshotId)
                parent.M(y())
                parent.L(F())
                parent.N(G())
            }
            P(true)
            ensureRegistered()
            pun.c(this, modified)
            return ptn.b.a
        }
        return ptn.a(this)
    }

    fun ensureRegistered() {
        if (!registered) {
            registered = true
            parent.n(this)
        }
    }

    override fun d() {
        if (!e()) {
            super.d()
            ensureRegistered()
        }
    }
}
