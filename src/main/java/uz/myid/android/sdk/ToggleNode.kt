/*
 * Clickable node carrying a checked flag. updateParams stores a changed flag, invalidates the node
 * through FocusInvalidator, then reinitializes the base click handling. draw passes the flag on
 * through FocusPropertiesSetter.
 */
package uz.myid.android.sdk

internal class ToggleNode(
    checked: Boolean,
    interactionSource: MutableInteractionSource,
    indicationNodeFactory: IndicationNodeFactory?,
    enabled: Boolean,
    isClickable: Boolean,
    role: Role?,
    onClick: () -> Unit,
) : SelectionHandleView(interactionSource, indicationNodeFactory, enabled, isClickable, null, role, onClick) {
    var checked: Boolean = checked

    fun updateParams(
        checked: Boolean,
        interactionSource: MutableInteractionSource,
        indicationNodeFactory: IndicationNodeFactory?,
        enabled: Boolean,
        isClickable: Boolean,
        role: Role?,
        onClick: () -> Unit,
    ) {
        // Invalidation happens only when the flag actually changes; the reinitialization below
        // runs on every call.
        if (this.checked != checked) {
            this.checked = checked
            FocusInvalidator.invalidate(this)
        }
        super.reinitialize(interactionSource, indicationNodeFactory, enabled, isClickable, null, role, onClick)
    }

    override fun draw(scope: ScreenState4) {
        FocusPropertiesSetter.setChecked(scope, checked)
    }
}
