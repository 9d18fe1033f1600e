/*
 * Style helpers that build a platform style from a brush and shape, interpolate and resolve
 * composite styles part by part, and resolve a text direction against a layout direction.
 */
package uz.myid.android.sdk;

public abstract class ShapeUtilsKt {
    public static final PlatformStyle createBrush(Brush brush, Shape shape) {
        return createBrushOrNull(brush, shape);
    }

    public static final PlatformStyle createBrushOrNull(Brush brush, Shape shape) {
        // No style is made only when both are null; a single null argument still produces a style.
        if (brush == null && shape == null) {
            return null;
        }
        return PlatformStyles.create(brush, shape);
    }

    public static final CompositeStyle lerpRect(CompositeStyle start, CompositeStyle stop, float f) {
        // Span and paragraph parts are interpolated separately by fraction f, and only those two
        // parts go into the result.
        return new CompositeStyle(ColorOps.lerp(start.getSpanPart(), stop.getSpanPart(), f), TextStyleUtils.lerp(start.getParagraphPart(), stop.getParagraphPart(), f));
    }

    public static final CompositeStyle resolveRect(CompositeStyle style, LayoutDirection layoutDirection) {
        return new CompositeStyle(ColorOps.createBrushColor(style.spanPart()), TextStyleUtils.resolveShape(style.paragraphPart(), layoutDirection), style.platformPart());
    }

    public static final int resolveTextAlign(LayoutDirection direction, int textDirection) {
        TextDirection.Companion companion = TextDirection.COMPANION;
        // Content becomes plain Ltr or Rtl from the layout direction, and Default becomes
        // ContentLtr or ContentRtl; any other value is returned unchanged, so Default under Rtl
        // gives ContentRtl.
        if (TextDirection.matches(textDirection, companion.getContent())) {
            switch (direction) {
                case Ltr:
                    return companion.getLtr();
                case Rtl:
                    return companion.getRtl();
                default:
                    unnamed.Unreachable.fail();
                    break;
            }
        } else {
            if (!TextDirection.matches(textDirection, companion.getDefault())) {
                return textDirection;
            }
            switch (direction) {
                case Ltr:
                    return companion.getContentLtr();
                case Rtl:
                    return companion.getContentRtl();
                default:
                    unnamed.Unreachable.fail();
                    break;
            }
        }
        // Reached only if the failure helper returns, which happens for a layout direction other
        // than Ltr or Rtl.
        return 0;
    }
}
