/*
 * Builds a ClickablePointerNode from a stored callback: reading state creates a new node each
 * time, and setState pushes the current callback into an existing node instead.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.update

internal class HandwritingSlopElement(
    private val onHandwritingSlopExceeded: () -> Unit,
) : StateHolder3<ClickablePointerNode>() {
    override val state: ClickablePointerNode
        get() = ClickablePointerNode(
            onHandwritingSlopExceeded = onHandwritingSlopExceeded,
        )

    override fun setState(node: ClickablePointerNode) {
        node.update(
            onHandwritingSlopExceeded = onHandwritingSlopExceeded,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandwritingSlopElement) return false

        // The callback is compared by identity, so elements built from separately created lambdas
        // are unequal.
        if (onHandwritingSlopExceeded !== other.onHandwritingSlopExceeded) return false

        return true
    }

    override fun hashCode(): Int {
        return onHandwritingSlopExceeded.hashCode()
    }
}
