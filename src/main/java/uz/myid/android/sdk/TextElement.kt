/*
 * Describes a plain-text node and its settings: getState builds a fresh TextStringSimpleNode from
 * all eight values, and setState updates an existing node through its update calls and passes
 * their results to doInvalidations. equals and hashCode cover the same eight fields, so two
 * elements with equal settings compare equal.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.style.TextOverflow

class TextElement(
    val text: String,
    val style: TextStyle2,
    val fontFamilyResolver: FontFamily2.Resolver,
    val overflow: TextOverflow,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val color: ColorProducer?
) : StateHolder3<TextStringSimpleNode>() {

    override fun getState(): TextStringSimpleNode = TextStringSimpleNode(
        text = text,
        style = style,
        fontFamilyResolver = fontFamilyResolver,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        color = color
    )

    override fun setState(node: TextStringSimpleNode) {
        // Arguments are evaluated in order: draw-related values, then text, then layout-related
        // values; all three results reach doInvalidations together.
        node.doInvalidations(
            node.updateDraw(color, style), node.updateText(text), node.updateLayoutRelatedArgs(
                style,
                minLines,
                maxLines,
                softWrap,
                fontFamilyResolver,
                overflow,
            )
        )
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = result * 31 + style.hashCode()
        result = result * 31 + fontFamilyResolver.hashCode()
        result = result * 31 + overflow.hashCode()
        result = result * 31 + softWrap.hashCode()
        result = result * 31 + maxLines
        result = result * 31 + minLines
        // color is nullable, and Kotlin's hashCode on a null value gives 0, so an element without
        // a color still hashes.
        result = result * 31 + color.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextElement) return false
        // Color is compared first; the order only affects how soon a mismatch returns.
        if (this.color != other.color) return false

        if (this.text != other.text) return false
        if (this.style != other.style) return false
        if (this.fontFamilyResolver != other.fontFamilyResolver) return false
        if (this.overflow != other.overflow) return false
        if (this.softWrap != other.softWrap) return false
        if (this.maxLines != other.maxLines) return false
        if (this.minLines != other.minLines) return false
        return true
    }
}
