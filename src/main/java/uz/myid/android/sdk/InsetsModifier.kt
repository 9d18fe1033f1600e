/*
 * Modifier element whose a() creates a kkc node from insets, while b() and f() pass insets to an
 * existing node's S2. Equality and hashing ignore inspectorInfo.
 */
package uz.myid.android.sdk

internal class InsetsModifier(
    val insets: mgr,
    val inspectorInfo: Function1<*, Unit>
) : m7f() {

    override fun b(node: t6f.c) {
        (node as kkc).S2(insets)
    }

    override fun a() = kkc(insets)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsModifier) return false
        return other.insets == insets
    }

    override fun hashCode(): Int = insets.hashCode()

    fun f(node: kkc) {
        node.S2(insets)
    }
}
