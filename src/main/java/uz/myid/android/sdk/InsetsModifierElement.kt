/*
 * Wraps an insets getter as a StateHolder3 element: getState builds a new InsetsModifierNode from
 * it, and setState passes it to an existing node.
 */
package uz.myid.android.sdk

private class InsetsModifierElement(
    val inspectorInfo: Function1<InspectorInfo, Unit>,
    val insetsGetter: Function1<Density, Insets>
) : StateHolder3<InsetsModifierNode>() {

    override fun getState(): InsetsModifierNode = InsetsModifierNode(insetsGetter)

    override fun setState(node: InsetsModifierNode) = node.updateInsets(insetsGetter)

    /**
     * Equality uses only the getter's identity, so inspectorInfo is ignored and a new lambda
     * instance makes elements unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val node = other as? InsetsModifierElement ?: return false

        if (insetsGetter !== node.insetsGetter) return false

        return true
    }

    override fun hashCode(): Int {
        return insetsGetter.hashCode()
    }
}
