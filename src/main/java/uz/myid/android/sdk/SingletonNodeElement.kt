/*
 * A parameterless modifier element: create builds a new SingletonModifierNode and update does
 * nothing.
 */
package uz.myid.android.sdk

import androidx.compose.ui.node.ModifierNodeElement

internal object SingletonNodeElement : ModifierNodeElement<SingletonModifierNode>() {
    override fun create(): SingletonModifierNode = SingletonModifierNode()

    override fun update(node: SingletonModifierNode) = Unit

    /**
     * Equal only to itself, which keeps equals consistent with the fixed hash.
     */
    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = 1019320052
}
