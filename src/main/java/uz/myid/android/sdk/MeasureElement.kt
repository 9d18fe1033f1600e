/*
 * Wraps a measure lambda as a modifier element. getState builds a MeasureBlockModifier from the
 * lambda, and setState gives the same lambda to an existing one.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function3

private class MeasureElement(
    val measure: Function3<MeasureScope, Measurable, Constraints, MeasureResult>
) : StateHolder3() {

    override fun getState() = MeasureBlockModifier(measure)

    override fun setState(node: Node) {
        (node as MeasureBlockModifier).setMeasureBlock(measure)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality is by lambda identity, so a new lambda instance counts as a different element.
        val otherModifierElement = other as? MeasureElement ?: return false
        return measure === otherModifierElement.measure
    }

    override fun hashCode(): Int = measure.hashCode()
}
