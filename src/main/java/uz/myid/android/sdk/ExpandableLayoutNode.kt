/*
 * Keeps a node's layout settings and rebuilds its source and child node when they change.
 * selectSource picks the resolved provider value when useLocal is set, and fallback otherwise.
 * refreshBinding wraps that source with J2 and keeps it in pendingBinding, and any change of
 * source first hands the old binding to M2 and clears it. t2 computes mirrored and creates
 * childNode once. After that, t0, i0 and applyParams push updated settings to it through V3, with
 * mirrored derived from layout direction, sizeSpec and reversed.
 */
package uz.myid.android.sdk

class ExpandableLayoutNode(
    var params: aam,
    var sizeSpec: kxh,
    var expanded: Boolean,
    var reversed: Boolean,
    var border: zfa,
    var padding: ahf,
    var arrangement: cr2,
    var useLocal: Boolean,
    var fallback: n0i?,
) : p37(), iu5, odh {

    private var active = false
    private var mirrored = false
    private var provider: o0i? = null
    private var resolved: n0i? = null
    private var pendingBinding: i37? = null
    private var childNode: z9m? = null

    override fun o2(): Boolean = active

    override fun t0() {
        val p = ju5.a(this, q0i.b())
        // Only a changed provider drops the cached resolved value and rebinds; an unchanged
        // provider leaves all state untouched.
        if (p != provider) {
            provider = p
            resolved = null

            pendingBinding?.let { M2(it) }
            pendingBinding = null
            refreshBinding()

            childNode?.V3(params, sizeSpec, selectSource(), expanded, mirrored, border, padding, arrangement)
        }
    }

    override fun i0() {
        val m = computeMirrored()
        // A re-check that finds mirrored unchanged skips the full re-apply.
        if (mirrored != m) {
            mirrored = m
            applyParams(params, sizeSpec, useLocal, fallback, expanded, reversed, border, padding, arrangement)
        }
    }

    override fun t2() {
        mirrored = computeMirrored()
        refreshBinding()
        // The child node is built once; later calls reuse it.
        if (childNode == null) {
            childNode = J2(
                z9m(params, selectSource(), border, sizeSpec, expanded, mirrored, padding, arrangement)
            )
        }
    }

    override fun u2() {
        pendingBinding?.let { M2(it) }
    }

    fun refreshBinding() {
        val existing = pendingBinding
        if (existing == null) {
            if (useLocal) {
                // loadProvider is handed to pdh.a only when useLocal holds, since fallback needs
                // no provider.
                pdh.a(this) { loadProvider() }
            }

            val src = selectSource()
            if (src != null) {
                val s = src.n()
                // No binding is made while the source's n().q2() is true, so a later call may
                // still bind it.
                if (!s.n().q2()) {
                    pendingBinding = J2(s)
                }
            }
        } else if (!existing.n().q2()) {
            J2(existing)
        }
    }

    private fun loadProvider() {
        val p = ju5.a(this, q0i.b())
        provider = p
        resolved = p?.a()
    }

    fun selectSource(): n0i? = if (useLocal) resolved else fallback

    fun computeMirrored(): Boolean {
        // When q2() is false, j37.p is never queried and the direction defaults to Ltr.
        val layoutDir = if (q2()) {
            j37.p(this)
        } else {
            LayoutDirection.Ltr
        }
        return p9m.a.b(layoutDir, sizeSpec, reversed)
    }

    fun applyParams(
        p: aam,
        ss: kxh,
        ul: Boolean,
        fb: n0i?,
        ex: Boolean,
        rv: Boolean,
        br: zfa,
        pd: ahf,
        ar: cr2,
    ) {
        params = p
        sizeSpec = ss
        var sourceChanged = false
        if (useLocal != ul) {
            useLocal = ul
            sourceChanged = true
        }
        if (fallback != fb) {
            fallback = fb
            // A new fallback counts as a source change only when the incoming ul is false, because
            // otherwise selectSource ignores fallback.
            if (ul.not()) sourceChanged = true
        }
        if (sourceChanged) {
            pendingBinding?.let { M2(it) }
            pendingBinding = null
            refreshBinding()
        }
        expanded = ex
        reversed = rv
        border = br
        padding = pd
        arrangement = ar
        // mirrored is recomputed after sizeSpec and reversed are stored, so it reflects the new
        // values before V3 runs.
        mirrored = computeMirrored()
        childNode?.V3(params, sizeSpec, selectSource(), expanded, mirrored, border, padding, arrangement)
    }
}
