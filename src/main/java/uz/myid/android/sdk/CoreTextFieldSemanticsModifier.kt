/*
 * Compose modifier element that carries a core text field's transformed text, value, state, flags,
 * offset mapping, manager, IME options and focus requester into a CoreTextFieldSemanticsNode.
 * Compose calls create once to build the node, then calls update on that same node whenever a new
 * element differs from the old one. As a data class, equality compares all ten properties.
 */
package uz.myid.android.sdk

internal data class CoreTextFieldSemanticsModifier(
    val transformedText: TransformedText,
    val value: TextFieldValue,
    val state: TextFieldState,
    val readOnly: Boolean,
    val enabled: Boolean,
    val isPassword: Boolean,
    val offsetMapping: OffsetMapping,
    val manager: TextFieldManager,
    val imeOptions: ImeOptions,
    val focusRequester: FocusRequester
) : ModifierNodeElement<CoreTextFieldSemanticsNode>() {

    /**
     * Builds the node from this element's current properties, passing each by name.
     */
    override fun create(): CoreTextFieldSemanticsNode {
        return CoreTextFieldSemanticsNode(
            transformedText = transformedText,
            value = value,
            state = state,
            readOnly = readOnly,
            enabled = enabled,
            isPassword = isPassword,
            offsetMapping = offsetMapping,
            manager = manager,
            imeOptions = imeOptions,
            focusRequester = focusRequester,
        )
    }

    /**
     * Reuses the existing node and passes it the same ten properties, so the node is not rebuilt.
     */
    override fun update(node: CoreTextFieldSemanticsNode) {
        node.d3(
            transformedText = transformedText,
            value = value,
            state = state,
            readOnly = readOnly,
            enabled = enabled,
            isPassword = isPassword,
            offsetMapping = offsetMapping,
            manager = manager,
            imeOptions = imeOptions,
            focusRequester = focusRequester,
        )
    }
}
