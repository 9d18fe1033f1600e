/*
 * Holds a service adapter, a text field state and a selection manager, builds a
 * LegacyTextInputNode from them in getState and pushes the same three references onto an existing
 * node in update. equals and hashCode both use all three, so modifiers with equal parts compare
 * equal and hash alike.
 */
package uz.myid.android.sdk

class LegacyTextInputModifier(
    val serviceAdapter: ServiceAdapter,
    val legacyTextFieldState: TextFieldState,
    val textFieldSelectionManager: TextFieldManager
) : StateHolder3<LegacyTextInputNode>() {
    override fun getState(): LegacyTextInputNode = LegacyTextInputNode(serviceAdapter, legacyTextFieldState, textFieldSelectionManager)

    override fun update(node: LegacyTextInputNode) {
        node.serviceAdapter = serviceAdapter
        node.legacyTextFieldState = legacyTextFieldState
        node.textFieldSelectionManager = textFieldSelectionManager
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyTextInputModifier) return false

        if (serviceAdapter != other.serviceAdapter) return false
        if (legacyTextFieldState != other.legacyTextFieldState) return false
        if (textFieldSelectionManager != other.textFieldSelectionManager) return false

        return true
    }

    /**
     * Combines the three hashes with the usual multiplier of 31, in the same field order that
     * equals checks.
     */
    override fun hashCode(): Int {
        var result = serviceAdapter.hashCode()
        result = 31 * result + legacyTextFieldState.hashCode()
        result = 31 * result + textFieldSelectionManager.hashCode()
        return result
    }

    override fun toString(): String {
        // The name reported here differs from the class name.
        return "LegacyAdaptingPlatformTextInputModifier(serviceAdapter=$serviceAdapter, " +
                "legacyTextFieldState=$legacyTextFieldState, " +
                "textFieldSelectionManager=$textFieldSelectionManager)"
    }
}
