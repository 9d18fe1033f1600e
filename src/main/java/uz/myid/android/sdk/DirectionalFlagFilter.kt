/*
 * Wraps another mgr and passes each of its four measurements through only when the matching flag
 * is set in flags; otherwise it returns 0. The two direction-aware methods choose their flag from
 * layoutDirection, so one filter checks different flags for Ltr and for any other direction.
 * Equality and hashing use both the delegate and the flag set.
 */
package uz.myid.android.sdk

class DirectionalFlagFilter(
    val delegate: mgr,
    val flags: thr,
) : mgr {
    override fun a(density: uf7, layoutDirection: zcd): Int {
        // For Ltr the flag comes from thr.a.c(); every other direction uses thr.a.d().
        val targetFlag =
            if (layoutDirection == zcd.Ltr) thr.a.c() else thr.a.d()
        return if (flags.l(targetFlag)) {
            delegate.a(density, layoutDirection)
        } else {
            0
        }
    }

    override fun b(density: uf7, layoutDirection: zcd): Int {
        val targetFlag =
            if (layoutDirection == zcd.Ltr) thr.a.a() else thr.a.b()
        return if (flags.l(targetFlag)) {
            delegate.b(density, layoutDirection)
        } else {
            0
        }
    }

    override fun c(density: uf7): Int =
        if (flags.l(thr.a.h())) {
            delegate.c(density)
        } else {
            0
        }

    override fun d(density: uf7): Int =
        if (flags.l(thr.a.e())) {
            delegate.d(density)
        } else {
            0
        }

    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else if (other !is DirectionalFlagFilter) {
            false
        } else {
            delegate == other.delegate &&
                flags == other.flags
        }

    /**
     * Uses the same two fields that equals compares, so equal filters hash alike.
     */
    override fun hashCode(): Int = delegate.hashCode() * 31 + flags.hashCode()

    override fun toString(): String =
        "($delegate only $flags)"
}
