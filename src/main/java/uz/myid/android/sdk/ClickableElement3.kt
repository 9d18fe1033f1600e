/*
 * Holds one set of click settings and copies them into a SelectionHandleView, either by building a
 * new view in getState or by reinitializing an existing one through setState and updateNode.
 * equals and hashCode cover all seven fields, so two instances with equal settings compare as
 * equal. onClick is compared by reference, so a freshly created lambda makes two otherwise equal
 * instances differ.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.ui.semantics.Role

private class ClickableElement3(
    val interactionSource: MutableInteractionSource?,
    val indicationNodeFactory: IndicationNodeFactory?,
    val useLocalIndication: Boolean,
    val enabled: Boolean,
    val onClickLabel: String?,
    val role: Role?,
    val onClick: () -> Unit
) : StateHolder3<SelectionHandleView>() {

    /**
     * Changes the existing view in place instead of replacing it, by delegating to updateNode.
     */
    override fun setState(node: SelectionHandleView) {
        updateNode(node)
    }

    override fun getState(): SelectionHandleView = SelectionHandleView(
        interactionSource,
        indicationNodeFactory,
        useLocalIndication,
        enabled,
        onClickLabel,
        role,
        onClick
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (this::class.java != other::class.java) return false
        return this.interactionSource == (other as ClickableElement3).interactionSource &&
            this.indicationNodeFactory == other.indicationNodeFactory &&
            this.useLocalIndication == other.useLocalIndication &&
            this.enabled == other.enabled &&
            this.onClickLabel == other.onClickLabel &&
            this.role == other.role &&
            this.onClick === other.onClick
    }

    /**
     * Passes the fields to reinitialize in the same order as the constructor call in getState, so
     * both paths give the view the same settings.
     */
    fun updateNode(node: SelectionHandleView) {
        node.reinitialize(
            interactionSource,
            indicationNodeFactory,
            useLocalIndication,
            enabled,
            onClickLabel,
            role,
            onClick,
        )
    }

    override fun hashCode(): Int {
        // Null fields add 0, and each step multiplies the running value by 31 before adding the
        // next field's hash.
        var result = interactionSource?.hashCode() ?: 0
        result = 31 * result + (indicationNodeFactory?.hashCode() ?: 0)
        result = result * 31 + useLocalIndication.hashCode()
        result = result * 31 + enabled.hashCode()
        result = result * 31 + (onClickLabel?.hashCode() ?: 0)
        result = result * 31 + (role?.hashCode() ?: 0)
        result = result * 31 + onClick.hashCode()
        return result
    }
}
