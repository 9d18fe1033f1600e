/*
 * Carries the settings of a clickable node. getState builds a new ClickableNode from all eleven
 * properties, while setState and updateNode push the current properties into an existing node.
 * equals and hashCode cover the same eleven properties, so an element rebuilt with identical
 * inputs compares equal. The click lambdas are compared by reference, so passing a new lambda
 * instance makes two elements unequal even when the lambdas behave the same.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.update

internal class ClickableElement(
    val interactionSource: MutableInteractionSource?,
    val indicationNodeFactory: IndicationNodeFactory?,
    val useLocalIndication: Boolean,
    val enabled: Boolean,
    val onClickLabel: String?,
    val role: Role?,
    val onClick: () -> Unit,
    val onLongClickLabel: String?,
    val onLongClick: (() -> Unit)?,
    val onDoubleClick: (() -> Unit)?,
    val hapticFeedbackEnabled: Boolean
) : StateHolder3<ClickableNode>() {
    override fun setState(state: ClickableNode) {
        updateNode(node = state)
    }

    /**
     * The arguments are positional and in a different order from this class's constructor, so they
     * must follow the order of ClickableNode's own parameters.
     */
    override fun getState() =
        ClickableNode(
            onClick,
            onLongClickLabel,
            onLongClick,
            onDoubleClick,
            hapticFeedbackEnabled,
            interactionSource,
            indicationNodeFactory,
            useLocalIndication,
            enabled,
            onClickLabel,
            role
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, not just an instance of it.
        if (other?.javaClass != javaClass) return false

        other as ClickableElement

        if (interactionSource != other.interactionSource) return false
        if (indicationNodeFactory != other.indicationNodeFactory) return false
        if (useLocalIndication != other.useLocalIndication) return false
        if (enabled != other.enabled) return false
        if (onClickLabel != other.onClickLabel) return false
        if (role != other.role) return false
        // The lambdas are compared by identity, not by equals.
        if (onClick !== other.onClick) return false
        if (onLongClickLabel != other.onLongClickLabel) return false
        if (onLongClick !== other.onLongClick) return false
        if (onDoubleClick !== other.onDoubleClick) return false
        return hapticFeedbackEnabled == other.hapticFeedbackEnabled
    }

    fun updateNode(node: ClickableNode) {
        // Haptic feedback is set separately because update does not take that value.
        node.setHapticFeedbackEnabled(hapticFeedbackEnabled)
        node.update(
            onClick,
            onLongClickLabel,
            onLongClick,
            onDoubleClick,
            interactionSource,
            indicationNodeFactory,
            useLocalIndication,
            enabled,
            onClickLabel,
            role
        )
    }

    override fun hashCode(): Int {
        // A null property contributes 0. The lambdas are hashed with their own hashCode, which
        // agrees with reference equality as long as they keep the default equals.
        var result = interactionSource?.hashCode() ?: 0
        result = 31 * result + (indicationNodeFactory?.hashCode() ?: 0)
        result = 31 * result + useLocalIndication.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (onClickLabel?.hashCode() ?: 0)
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + onClick.hashCode()
        result = 31 * result + (onLongClickLabel?.hashCode() ?: 0)
        result = 31 * result + (onLongClick?.hashCode() ?: 0)
        result = 31 * result + (onDoubleClick?.hashCode() ?: 0)
        result = 31 * result + hapticFeedbackEnabled.hashCode()
        return result
    }
}
