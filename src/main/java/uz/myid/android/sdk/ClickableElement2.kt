/*
 * Describes a toggleable clickable modifier element as a plain value. getState builds a fresh
 * ToggleNode from the seven captured parameters, and setState pushes the same parameters into an
 * existing node through applyState. equals and hashCode cover the same fields, so an element with
 * unchanged inputs compares equal to the one before it.
 */
package uz.myid.android.sdk

private class ClickableElement2(
    private val selected: Boolean,
    private val interactionSource: MutableInteractionSource?,
    private val indicationNodeFactory: IndicationNodeFactory?,
    private val useLocalIndication: Boolean,
    private val enabled: Boolean,
    private val role: Role?,
    private val onClick: () -> Unit
) : StateHolder3<ToggleNode>() {

    override fun getState(): ToggleNode = ToggleNode(
        selected,
        interactionSource,
        indicationNodeFactory,
        useLocalIndication,
        enabled,
        role,
        onClick
    )

    /**
     * Expects the kind of node getState builds; any other node type fails the cast with
     * ClassCastException.
     */
    override fun setState(c: Modifier3.Node) = applyState(c as ToggleNode)

    override fun hashCode(): Int {
        var result = selected.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (indicationNodeFactory?.hashCode() ?: 0)
        result = 31 * result + useLocalIndication.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + onClick.hashCode()
        return result
    }

    fun applyState(node: ToggleNode) {
        node.updateParams(
            selected,
            interactionSource,
            indicationNodeFactory,
            useLocalIndication,
            enabled,
            role,
            onClick
        )
    }

    /**
     * onClick is compared by reference, so a new lambda instance with the same body still makes
     * two elements unequal; the exact class match also excludes subclasses.
     */
    override
    fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (this.javaClass != other.javaClass) return false

        other as ClickableElement2

        if (selected != other.selected) return false
        if (interactionSource != other.interactionSource) return false
        if (indicationNodeFactory != other.indicationNodeFactory) return false
        if (useLocalIndication != other.useLocalIndication) return false
        if (enabled != other.enabled) return false
        if (role != other.role) return false
        if (onClick !== other.onClick) return false

        return true
    }


}
