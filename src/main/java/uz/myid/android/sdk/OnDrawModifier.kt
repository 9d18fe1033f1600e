/*
 * Holds a draw callback and builds or updates an OnDrawNode with it. Two instances are equal only
 * when they hold the very same callback object, and the hash follows that callback.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.update

internal class OnDrawModifier(private val onDraw: (DrawScope) -> Unit) : StateHolder3<OnDrawNode>() {
    override fun create() = OnDrawNode(onDraw)

    override fun update(node: OnDrawNode) {
        node.update(onDraw)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OnDrawModifier) return false

        return onDraw === other.onDraw
    }

    override fun hashCode() = onDraw.hashCode()
}
