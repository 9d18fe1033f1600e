/*
 * Helpers for drawing a shape border. borderWithColor and borderStroke reduce their inputs to a
 * brush and a width and pass them to borderWithBrush, which appends a BorderElement to the
 * modifier chain. createBorder builds the draw result that paints the border rectangle after the
 * scope's content step. inset, clampSize and createRoundRectPathWithInset build an outlined
 * rounded-rectangle path by cutting an inset copy out of the outer one. The access$ and suffixed
 * methods only forward to their counterparts.
 */
package uz.myid.android.sdk;

import kotlin.Unit;

public abstract class BorderDrawing {

    public static final Modifier3 borderWithColor(Modifier3 $this$borderWithColor, float widthValue, long color, Shape shape) {
        // A solid colour is wrapped as a SolidColor brush, so every border path ends in
        // borderWithBrush.
        return borderWithBrush(
            $this$borderWithColor,
            widthValue,
            new SolidColor(color,  null),
            shape
        );
    }

    public static final Modifier3 borderStroke(Modifier3 $this$borderStroke, BorderStroke stroke, Shape shape) {
        return borderWithBrush($this$borderStroke, stroke.getWidth(), stroke.getBrush(), shape);
    }

    public static final RoundRect inset(float padding, RoundRect $this$inset) {

        // Left and top become padding itself, and right and bottom move in by padding, so the
        // result is placed as if the source rect began at the origin; with right 100, bottom 50
        // and padding 4 the new bounds are 4, 4, 96, 46.
        return new RoundRect(
            padding,
            padding,
            $this$inset.getRight() - padding,
            $this$inset.getBottom() - padding,
            clampSize($this$inset.getTopLeftCornerRadius(), padding),
            clampSize($this$inset.getTopRightCornerRadius(), padding),
            clampSize($this$inset.getBottomRightCornerRadius(), padding),
            clampSize($this$inset.getBottomLeftCornerRadius(), padding),
        null);
    }

    // Shrinks both packed radii by padding, never below zero.
    public static final long clampSize(long cornerRadius, float padding) {
        // The high 32 bits carry the x radius and the low 32 bits the y radius, both as float
        // bits; x 10 and y 3 with padding 4 give x 6 and y 0.
        float x = Math.max(0.0f, Float.intBitsToFloat((int) (cornerRadius >> 32)) - padding);
        float y = Math.max(0.0f, Float.intBitsToFloat((int) (cornerRadius & 4294967295L)) - padding);
        return CornerRadius2.constructorImpl((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L);
    }

    public static final long access$clampSize(long cornerRadius, float padding) {
        return clampSize(cornerRadius, padding);
    }

    public static final DrawResult createBorder(CacheDrawScope $this$createBorder, Brush brush, long topLeft, long size, boolean fillArea, float strokeWidth) {
        // With fillArea the whole scope size is covered from the origin using
        // StrokeDefaults.INSTANCE; otherwise the given topLeft and size are stroked at
        // strokeWidth.
        long topLeftTest = fillArea ? Offset.Companion.getZero() : topLeft;
        long sizeTest = fillArea ? $this$createBorder.getSize() : size;
        DrawStyle style = fillArea ? StrokeDefaults.INSTANCE : new Stroke(strokeWidth, 0.0f, 0, 0, null, 30, null);
        return $this$createBorder.onDrawWithContent(it -> drawBorderRect(brush, topLeftTest, sizeTest, style, it));
    }

    public static Unit drawBorderRect(Brush brush, long topLeft, long size, DrawStyle style, ContentDrawScope scope) {
        scope.onSheetDismissed();
        DrawScope.drawRect$default(scope, brush, topLeft, size, 0.0f, style, null, 0, 104, null);
        return Unit.INSTANCE;
    }

    public static Unit createBorder$lambda$0(ContentDrawScope $this$onDrawWithContent) {
        $this$onDrawWithContent.onSheetDismissed();
        return Unit.INSTANCE;
    }

    public static final DrawResult drawWithContent(CacheDrawScope $this$drawWithContent) {
        return $this$drawWithContent.onDrawWithContent(BorderDrawing::createBorder$lambda$0);
    }

    public static final DrawResult access$drawWithContent(CacheDrawScope $this$drawWithContent) {
        return drawWithContent($this$drawWithContent);
    }

    public static final Modifier3 borderWithBrush(Modifier3 $this$borderWithBrush, final float widthValue, Brush brush, Shape shape) {
        return $this$borderWithBrush.then(new BorderElement(widthValue, brush, shape,  null));
    }

    public static final BorderPath createRoundRectPathWithInset(BorderPath $this$createRoundRectPathWithInset, RoundRect roundRect, float rawPadding, boolean isSymmetric) {

        // The path is reused, so it is reset before the outer rect is added; without the reset,
        // earlier contours would remain in it.
        $this$createRoundRectPathWithInset.reset();
        BorderPath.addRoundRect$default($this$createRoundRectPathWithInset, roundRect, null, 2, null);
        // When isSymmetric is false, the inset inner rect is combined into the receiver with the
        // operation taken from OrientationState's horizontal value; the receiver itself is
        // returned in both cases.
        if (!isSymmetric) {
            BorderPath inner = PathFactory.createPath();
            BorderPath.addRoundRect$default(inner, inset(rawPadding, roundRect), null, 2, null);
            $this$createRoundRectPathWithInset.combine($this$createRoundRectPathWithInset, inner, OrientationState.Companion.getHorizontalValue());
        }

        return $this$createRoundRectPathWithInset;
    }

    public static final BorderPath createRoundRectPath$BorderLayer(BorderPath path, RoundRect roundRect, float rawPadding, boolean isSymmetric) {
        return createRoundRectPathWithInset(path, roundRect, rawPadding, isSymmetric);
    }

    public static final DrawResult createBorderModifier(CacheDrawScope scope, Brush brush, long topLeft, long size, boolean fillArea, float strokeWidth) {
        return createBorder(scope, brush, topLeft, size, fillArea, strokeWidth);
    }
}
