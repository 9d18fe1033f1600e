/*
 * Wraps an integer code with three named constants; d returns true for b, false for d, and depends
 * on the node for c.
 */
package uz.myid.android.sdk

@JvmInline
value class ama(private val value: Int) {
    fun d(node: iu5): Boolean = when (this) {
        b -> true
        c -> ju5.a(node, pu5.k()).a() != tic.b.b()
        d -> false
        else -> {
            unnamed.w0.a("Unknown Focusability")
            false
        }
    }

    companion object a {
        val b: ama = ama(1)
        val c: ama = ama(0)
        val d: ama = ama(2)
    }
}
