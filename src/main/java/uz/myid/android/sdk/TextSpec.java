/*
 * Immutable bundle of text content, styling and sizing values. As a NodeFactory, it creates a
 * TextNode that receives this spec along with the context and the measure continuation. Each field
 * is final and set once by the constructor, and the getters return the fields unchanged. The items
 * list is stored by reference, so later changes the caller makes to it show through getItems.
 */
package uz.myid.android.sdk;

import java.util.List;

public class TextSpec implements NodeFactory {

    /**
     * Raw, untyped List kept exactly as the caller passed it; this class never reads its elements.
     */
    public final List items;

    public final String text;
    public final FontFamilyRef fontFamily;
    public final TextUnitRef letterSpacing;
    public final TextUnitRef fontSize;
    public final DpSizeRef minWidth;
    public final DpSizeRef maxWidth;
    /**
     * Plain float with no unit wrapper, unlike fontSize and letterSpacing, which are TextUnitRef
     * values.
     */
    public final float lineHeight;
    public final TextAttributes.Alignment alignment;
    public final TextAttributes.Direction textDirection;
    public final SpanStyleSpec spanStyle;
    public final ListItemProvider fontStyle;

    /**
     * Stored flag only; nothing in this class applies it to the text.
     */
    public final boolean singleLine;
    /**
     * Parameter order differs from the field order: spanStyle comes second, fontStyle fourth, and
     * maxWidth after items. Positional calls must follow this parameter list, not the field list.
     */
    public TextSpec(
            String text,
            SpanStyleSpec spanStyle,
            FontFamilyRef fontFamily,
            ListItemProvider fontStyle,
            TextUnitRef letterSpacing,
            TextUnitRef fontSize,
            DpSizeRef minWidth,
            TextAttributes.Alignment alignment,
            TextAttributes.Direction textDirection,
            float lineHeight,
            List items,
            DpSizeRef maxWidth,
            boolean singleLine
    ) {
        this.text = text;
        this.spanStyle=spanStyle;
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
        this.letterSpacing = letterSpacing;
        this.fontSize = fontSize;
        this.minWidth = minWidth;
        this.alignment = alignment;
        this.textDirection = textDirection;
        this.lineHeight = lineHeight;
        this.items = items;
        this.maxWidth = maxWidth;
        this.singleLine=singleLine;
    }

    @Override
    public NodeContent createNode(ComposeContext context, AnimationTarget animationTarget, MeasureContinuation measureContinuation) {
        // Each call builds a new TextNode that shares this spec, so one TextSpec can back several
        // nodes.
        return new TextNode(context, measureContinuation, this);
    }

    public TextAttributes.Alignment getAlignment() {
        return alignment;
    }

    public DpSizeRef getMaxWidth() {
        return maxWidth;
    }

    public TextUnitRef getFontSize() {
        return fontSize;
    }

    public FontFamilyRef getFontFamily() {
        return fontFamily;
    }

    public SpanStyleSpec getSpanStyle(){return spanStyle;}

    public TextAttributes.Direction getTextDirection() {
        return textDirection;
    }

    public List getItems() {
        return items;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public String getText() {
        return text;
    }

    public ListItemProvider getFontStyle() {
        return fontStyle;
    }

    public TextUnitRef getLetterSpacing() {
        return letterSpacing;
    }

    public DpSizeRef getMinWidth() {
        return minWidth;
    }

    public boolean isSingleLine(){return singleLine;}

}
