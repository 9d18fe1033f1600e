/*
 * Builds the vector icon named AutoMirrored.Filled.KeyboardArrowRight the first time it is
 * requested and keeps it in a static field, so later calls return the same ImageVector. A builder,
 * a solid brush, stroke settings and a path are combined into the finished vector.
 */
package uz.myid.android.sdk;

public abstract class ArrowIcons {
    /**
     * Null until the first call to getKeyboardArrowRight fills it. It is public and non-final, so
     * setting it back to null makes the next call build a fresh icon.
     */
    public static ImageVector cachedKeyboardArrowRight;

    public static final ImageVector getKeyboardArrowRight(IconBuilderScope icon) {
        if (cachedKeyboardArrowRight != null) {
            return cachedKeyboardArrowRight;
        }
        // Size and viewport are both 24, so each path unit covers one dp at this size.
        ImageVector.Builder builder = new ImageVector.Builder(
                "AutoMirrored.Filled.KeyboardArrowRight",
                Dp.h(24.0f),
                Dp.h(24.0f),
                24.0f,
                24.0f,
                0L,
                0,
                true,
                96,
                null);
        int vectorId = ColorUtilsKt.getFilterQualityId();
        SolidColor brush = new SolidColor(Color2.Companion.defaultColor(), null);
        int strokeCap = IntValueHelper.Companion.defaultValue();
        int strokeLineJoin = StrokeJoin.Companion.a();
        PathBuilder pathBuilder = new PathBuilder();

        pathBuilder.h(8.59f, 16.59f);
        pathBuilder.f(13.17f, 12.0f);
        pathBuilder.f(8.59f, 7.41f);
        pathBuilder.f(10.0f, 6.0f);
        pathBuilder.g(6.0f, 6.0f);
        pathBuilder.g(-6.0f, 6.0f);
        pathBuilder.g(-1.41f, -1.41f);
        pathBuilder.a();

        ImageVector vector = ((ImageVector.Builder) null).d(
                builder,
                pathBuilder.d(),
                vectorId,
                "",
                brush,
                1.0f,
                null,
                1.0f,
                1.0f,
                strokeCap,
                strokeLineJoin,
                1.0f,
                0.0f,
                0.0f,
                0.0f,
                14336,
                null).f();
        // Stored before returning so every later call skips the whole build.
        cachedKeyboardArrowRight = vector;
        return vector;

    }
}
