/*
 * Describes how one calendar day cell looks and paints that look onto a TextView. create reads
 * insets, fill, text and stroke colors, stroke width and a shape from a style resource into final
 * fields. applyWithColors then builds a shaped fill drawable, wraps it in a ripple masked to the
 * same shape, and insets the result as the view's background. apply does the same with the style's
 * own colors.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

public final class CalendarItemStyle {
    /**
     * Per-side space between the view edge and the painted background. The constructor requires
     * each side to be zero or more, and the top and bottom values are also exposed through
     * getTopInset and getBottomInset.
     */
    public final Rect insets;
    public final ColorStateList textColor;
    public final ColorStateList fillColor;
    public final ColorStateList strokeColor;
    public final int strokeWidth;
    public final ShapeStyle shapeAppearance;

    public CalendarItemStyle(
            ColorStateList fillColor,
            ColorStateList textColor,
            ColorStateList strokeColor,
            int strokeWidth,
            ShapeStyle shapeAppearance,
            Rect insets
    ) {
        // Reading insets.left first means a null Rect fails with a NullPointerException before any
        // field is set.
        Preconditions6.checkArgumentNonnegative(insets.left);
        Preconditions6.checkArgumentNonnegative(insets.top);
        Preconditions6.checkArgumentNonnegative(insets.right);
        Preconditions6.checkArgumentNonnegative(insets.bottom);
        this.insets = insets;
        this.textColor = textColor;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.shapeAppearance = shapeAppearance;
    }

    public static CalendarItemStyle create(Context context, int styleResId) {
        // Resource id 0 never names a style, so it is refused before obtainStyledAttributes is
        // reached.
        Preconditions6.checkArgument(
                styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray itemStyle =
                context.obtainStyledAttributes(styleResId, SdkResourceIds2.CalendarItem);

        // Each absent inset attribute falls back to 0, and getDimensionPixelOffset truncates the
        // pixel value toward zero.
        int insetLeft =
                itemStyle.getDimensionPixelOffset(SdkResourceIds2.CalendarItem_insetLeft, 0);
        int insetTop =
                itemStyle.getDimensionPixelOffset(SdkResourceIds2.CalendarItem_insetTop, 0);
        int insetRight =
                itemStyle.getDimensionPixelOffset(SdkResourceIds2.CalendarItem_insetRight, 0);
        int insetBottom =
                itemStyle.getDimensionPixelOffset(SdkResourceIds2.CalendarItem_insetBottom, 0);
        Rect rect = new Rect(insetLeft, insetTop, insetRight, insetBottom);

        ColorStateList backgroundColor =
                ThemeAttributes.getColorStateList(
                        context, itemStyle, SdkResourceIds2.CalendarItem_backgroundColor);
        ColorStateList textColor =
                ThemeAttributes.getColorStateList(
                        context, itemStyle, SdkResourceIds2.CalendarItem_textColor);
        ColorStateList strokeColor =
                ThemeAttributes.getColorStateList(
                        context, itemStyle, SdkResourceIds2.CalendarItem_strokeColor);
        // getDimensionPixelSize rounds, and it keeps any non-zero width at least one pixel, unlike
        // the offsets used for insets.
        int strokeWidth =
                itemStyle.getDimensionPixelSize(
                        SdkResourceIds2.CalendarItem_strokeWidth, 0);
        int shapeAppearanceResId =
                itemStyle.getResourceId(SdkResourceIds2.CalendarItem_shapeAppearance, 0);
        int shapeAppearanceOverlayResId =
                itemStyle.getResourceId(SdkResourceIds2.CalendarItem_shapeAppearanceOverlay, 0);
        ShapeStyle shapeAppearanceModel =
                ShapeStyle.builder(
                        context,
                        shapeAppearanceResId,
                        shapeAppearanceOverlayResId)
                        .build();
        // Recycled only after every attribute has been read, because reading itemStyle after this
        // call is not allowed.
        itemStyle.recycle();
        return new CalendarItemStyle(
                backgroundColor, textColor, strokeColor, strokeWidth, shapeAppearanceModel, rect);
    }

    public int getBottomInset() {
        return insets.bottom;
    }

    public int getTopInset() {
        return insets.top;
    }

    public void apply(TextView textView) {
        // Null overrides make applyWithColors fall back to this style's fill and text colors.
        applyWithColors(textView, null, null);
    }

    public void applyWithColors(
            TextView view, ColorStateList backgroundColor, ColorStateList textColor) {
        ShapedBackgroundDrawable fillDrawable = new ShapedBackgroundDrawable();
        // A second drawable with the same shape serves as the ripple mask, so the touch ripple is
        // clipped to the item's shape rather than to its bounds.
        ShapedBackgroundDrawable rippleColorMask = new ShapedBackgroundDrawable();
        fillDrawable.setShapeAppearanceModel(shapeAppearance);
        rippleColorMask.setShapeAppearanceModel(shapeAppearance);
        fillDrawable.setFillColor(
                backgroundColor == null ? this.fillColor : backgroundColor);
        fillDrawable.setStroke(strokeWidth, this.strokeColor);
        view.setTextColor(textColor == null ? this.textColor : textColor);
        // The ripple color is always this style's textColor at alpha 30 of 255, even when a
        // textColor override was passed.
        RippleDrawable rippleDrawable =
                new RippleDrawable(
                        this.textColor.withAlpha(30),
                        fillDrawable,
                        rippleColorMask);
        // InsetDrawable shrinks the painted area by the insets while the view keeps its full size;
        // for example, a top inset of 4 px leaves a 4 px unpainted band above the background.
        view.setBackground(
                new InsetDrawable(
                        rippleDrawable, insets.left, insets.top, insets.right, insets.bottom));
    }
}
