/*
 * Wraps a clickable selection node as a toggle. It keeps the checked flag and the change callback,
 * and applySemantics publishes them as toggle semantics. Both clicks and semantic check actions
 * call onCheckedChange. The owner calls update() to push new state, and that then reinitializes
 * the base node.
 */
package uz.myid.android.sdk

class DivSwitch(
    private var checked: Boolean,
    interactionSource: ahf,
    indicationNodeFactory: n9c,
    enabled: Boolean,
    reverseScrollDirection: Boolean,
    role: NodeRole?,
    private var onCheckedChange: (Boolean) -> Unit
) : SelectionHandleView (
    interactionSource = interactionSource,
    indicationInstance = indicationNodeFactory, enabled = enabled,
    reverseScrollDirection = reverseScrollDirection,
    magnifier = null,
    role = role,
    onClick = { onCheckedChange(!checked) }
) {
    // Reads the current state and callback when clicked, so it stays valid after update()
    private val onClick: () -> Unit = {
        this.onCheckedChange(!this.checked)
    }

    override fun applySemantics(screenState: ScreenState4) {
        screenState.setToggleState(toggleStateOf(checked))
        screenState.setNodeKind(NodeKind.toggle)

        CheckedState.from(checked)?.let {
            screenState.setCheckedState(it)
        }

        // A null action value returns false and fires no callback; otherwise the requested value
        // is passed through as is, not negated.
        screenState.setCheckedAction { action ->
            action.value?.let {
                this.onCheckedChange(it)
                true
            } ?: false
        }
    }

    fun update(
        checked: Boolean,
        interactionSource: ahf,
        indicationNodeFactory: n9c,
        enabled: Boolean,
        reverseScrollDirection: Boolean,
        role: NodeRole?,
        onCheckedChange: (Boolean) -> Unit
    ) {
        // Focus is invalidated only when the flag really changes, so repeated updates with the
        // same value cost nothing.
        if (this.checked != checked) {
            this.checked = checked
            FocusInvalidator.invalidate(this)
        }

        // The callback is set before reinitialize, so the onClick lambda handed to it reads the
        // new callback.
        this.onCheckedChange = onCheckedChange
        super.reinitialize(
            interactionSource = interactionSource,
            indicationInstance = indicationNodeFactory,
            enabled = enabled,
            reverseScrollDirection = reverseScrollDirection,
            magnifier = null,
            role = role,
            onClick = onClick
        )
    }
}
