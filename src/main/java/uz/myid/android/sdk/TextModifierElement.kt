/*
 * Describes a text modifier as an immutable element that builds and refreshes TextModifierNode
 * instances. create makes a fresh node from the stored parameters. update casts an existing node,
 * pushes each group of parameters into it and then applies the combined change flags. equals and
 * hashCode define the element's identity: callbacks compare by reference, and overflow goes
 * through the TextAlign2 helpers.
 */
package uz.myid.android.sdk

class TextModifierElement(
    val text: AnnotatedText,
    val style: TextStyle2,
    val fontFamilyResolver: FontFamily2.Resolver,
    val onTextLayout: Function1<Any, Unit>?,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val placeholders: List<Any>?,
    val onPlaceholderLayout: Function1<Any, Unit>?,
    val selectionController: BaseRenderer,
    val color: TextColorSource?,
    // accepted for signature compatibility, not stored
    autoSize: AutoSize?,
    val onShowTranslation: Function1<Any, Unit>?
) : StateHolder3<Modifier3.Node>() {
    override fun update(node: Modifier3.Node) {
        // Expects a node made by create; any other Modifier3.Node type throws ClassCastException
        // here.
        updateNode(node as TextModifierNode)
    }

    override fun create(): Modifier3.Node{
        // The autoSize slot receives null because the element does not keep the constructor's
        // autoSize.
        return TextModifierNode(
            text,
            style,
            fontFamilyResolver,
            onTextLayout,
            overflow,
            softWrap,
            maxLines,
            minLines,
            placeholders,
            onPlaceholderLayout,
            selectionController,
            color,
            null,
            onShowTranslation
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextModifierElement) return false
        if (color != other.color) return false
        if (text != other.text) return false
        if (style != other.style) return false
        if (placeholders != other.placeholders) return false
        if (fontFamilyResolver != other.fontFamilyResolver) return false
        // Callbacks compare by identity, so a freshly created lambda with the same body still
        // makes the elements unequal.
        if (onTextLayout !== other.onTextLayout) return false
        if (onShowTranslation !== other.onShowTranslation) return false
        if (!TextAlign2.equalsOverflow(overflow, other.overflow)) {
            return false
        }

        if (softWrap != other.softWrap) return false
        if (maxLines != other.maxLines) return false
        if (minLines != other.minLines) return false
        if (onPlaceholderLayout !== other.onPlaceholderLayout) return false
        if (selectionController != other.selectionController) return false
        return true
    }

    fun updateNode(node: TextModifierNode) {
        // All four update calls run before applyChanges, with no short-circuit, so every part of
        // the node is refreshed even when an earlier call reported a change.
        val colorChanged = node.updateDraw(color, style)
        val textChanged = node.updateText(text)
        // The trailing null matches the autoSize value that the element does not store.
        val layoutChanged = node.updateLayout(style, placeholders, minLines, maxLines, softWrap, fontFamilyResolver, overflow, null)
        val semanticsChanged =
                node.updateCallbacks(onTextLayout, onPlaceholderLayout, selectionController, onShowTranslation)

        node.applyChanges(colorChanged, textChanged, layoutChanged, semanticsChanged)
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + fontFamilyResolver.hashCode()
        result = 31 * result + (onTextLayout?.hashCode() ?: 0)
        result = 31 * result + TextAlign2.hashOverflow(overflow)
        result = 31 * result + softWrap.hashCode()
        result = 31 * result + maxLines
        result = 31 * result + minLines
        result = 31 * result + (placeholders?.hashCode() ?: 0)
        result = 31 * result + (onPlaceholderLayout?.hashCode() ?: 0)
        // selectionController is not part of the hash
        result = 31 * result + 0
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (onShowTranslation?.hashCode() ?: 0)
        return result
    }
}
