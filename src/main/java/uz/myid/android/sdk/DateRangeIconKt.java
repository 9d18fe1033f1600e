/*
 * Builds a 24 by 24 vector icon named "Filled.DateRange" on first request and keeps it in a static
 * field, so every later call returns the same ImageVector without rebuilding the path.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

public abstract class DateRangeIconKt {
    public static ImageVector cachedDateRange;

    public static final ImageVector getDateRange(Composer composer) {
        // The cache field is read into a local once, so the null check and the returned value
        // refer to the same object.
        ImageVector cached = cachedDateRange;
        if (cached != null) {
            cached.getClass();
            return cached;
        }
        // The default width and height are 24 dp, and the viewport is 24 by 24 units, so the path
        // coordinates below map one to one onto dp.
        ImageVector.Builder imageVectorBuilder = new ImageVector.Builder("Filled.DateRange", Dp.h(24.0f), Dp.h(24.0f), 24.0f, 24.0f, 0L, 0, false, 96, null);
        int filterQualityId = ColorUtilsKt.getFilterQualityId();
        SolidColor solidColor = new SolidColor(Color2.Companion.getBlack(), null);
        int lineCap = IntValueHelper.Companion.getDefaultValue();
        int lineJoin = StrokeJoin.Companion.a();
        PathBuilder pathBuilder = new PathBuilder();
        // Each group of path calls ends with pathBuilder.a(). Three small groups start at y 11 and
        // x 9, 13 and 17, followed by the outline that starts at (19, 4) and the inner area that
        // starts at (19, 20).
        pathBuilder.h(9.0f, 11.0f);
        pathBuilder.f(7.0f, 11.0f);
        pathBuilder.j(2.0f);
        pathBuilder.e(2.0f);
        pathBuilder.j(-2.0f);
        pathBuilder.a();
        pathBuilder.h(13.0f, 11.0f);
        pathBuilder.e(-2.0f);
        pathBuilder.j(2.0f);
        pathBuilder.e(2.0f);
        pathBuilder.j(-2.0f);
        pathBuilder.a();
        pathBuilder.h(17.0f, 11.0f);
        pathBuilder.e(-2.0f);
        pathBuilder.j(2.0f);
        pathBuilder.e(2.0f);
        pathBuilder.j(-2.0f);
        pathBuilder.a();
        pathBuilder.h(19.0f, 4.0f);
        pathBuilder.e(-1.0f);
        pathBuilder.f(18.0f, 2.0f);
        pathBuilder.e(-2.0f);
        pathBuilder.j(2.0f);
        pathBuilder.f(8.0f, 4.0f);
        pathBuilder.f(8.0f, 2.0f);
        pathBuilder.f(6.0f, 2.0f);
        pathBuilder.j(2.0f);
        pathBuilder.f(5.0f, 4.0f);
        pathBuilder.c(-1.11f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
        pathBuilder.f(3.0f, 20.0f);
        pathBuilder.c(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
        pathBuilder.e(14.0f);
        pathBuilder.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
        pathBuilder.f(21.0f, 6.0f);
        pathBuilder.c(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
        pathBuilder.a();
        pathBuilder.h(19.0f, 20.0f);
        pathBuilder.f(5.0f, 20.0f);
        pathBuilder.f(5.0f, 9.0f);
        pathBuilder.e(14.0f);
        pathBuilder.j(11.0f);
        pathBuilder.a();
        ImageVector imageVector = ((ImageVector.Builder) null).d(imageVectorBuilder, pathBuilder.d(), filterQualityId, "", solidColor, 1.0f, null, 1.0f, 1.0f, lineCap, lineJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null).f();
        // The built icon is stored before it is returned, so the builder code runs only when the
        // cache is still null.
        cachedDateRange = imageVector;
        imageVector.getClass();
        return imageVector;
    }
}
