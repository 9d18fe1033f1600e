/*
 * Holds nine scroll settings and uses them to create or refresh an m9m. a() builds a new m9m from
 * the fields in declaration order, while b() casts the given object to m9m and passes the same
 * values to T2. equals and hashCode cover all nine fields.
 */
package uz.myid.android.sdk

private class ScrollableElement2(
    val state: aam,
    val orientation: kxh,
    val enabled: Boolean,
    val reverseScrolling: Boolean,
    val flingBehavior: zfa?,
    val interactionSource: ahf?,
    val bringIntoViewSpec: cr2?,
    val useLocalOverscrollFactory: Boolean,
    val overscrollEffect: n0i?
) : m7f() {
    override fun a(): m9m {

        return m9m(
            state,
            orientation,
            enabled,
            reverseScrolling,
            flingBehavior,
            interactionSource,
            bringIntoViewSpec,
            useLocalOverscrollFactory,
            overscrollEffect
        )
    }

    /**
     * The cast throws ClassCastException when c is not an m9m, so b() expects an object of the
     * type that a() returns.
     */
    override fun b(c: t6f.c) {
        val node = (c as m9m)
        updateNode(node)
    }

    fun updateNode(node: m9m) {
        // T2 takes useLocalOverscrollFactory and overscrollEffect right after orientation, unlike
        // the constructor. Adding a field therefore means updating both argument lists, each in
        // its own order.
        node.T2(
            state,
            orientation,
            useLocalOverscrollFactory,
            overscrollEffect,
            enabled,
            reverseScrolling,
            flingBehavior,
            interactionSource,
            bringIntoViewSpec
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        val o = other as ScrollableElement2

        if (state != o.state) return false
        if (orientation != o.orientation) return false
        if (enabled != o.enabled) return false
        if (reverseScrolling != o.reverseScrolling) return false
        if (flingBehavior != o.flingBehavior) return false
        if (interactionSource != o.interactionSource) return false
        if (bringIntoViewSpec != o.bringIntoViewSpec) return false
        if (useLocalOverscrollFactory != o.useLocalOverscrollFactory) return false
        if (overscrollEffect != o.overscrollEffect) return false

        return true
    }

    /**
     * Folds the same fields as equals with the factor 31 and counts a null field as 0, so equal
     * instances always have equal hashes.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + reverseScrolling.hashCode()
        result = 31 * result + (flingBehavior?.hashCode() ?: 0)
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (bringIntoViewSpec?.hashCode() ?: 0)
        result = 31 * result + useLocalOverscrollFactory.hashCode()
        result = 31 * result + (overscrollEffect?.hashCode() ?: 0)
        return result
    }
}
