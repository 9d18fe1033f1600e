/*
 * Builds a 24 by 24 dp vector icon named "Filled.Edit" on the first request and caches it in a
 * static field, so later calls return that same instance without rebuilding.
 */
package uz.myid.android.sdk;

public abstract class EditIconKt {

    public static ImageVector cachedIcon;

    public static final ImageVector getEditIcon(FilledIcons filledIcons) {
        ImageVector imageVector = cachedIcon;
        if (imageVector != null) {
            return imageVector;
        }
        // The 24 by 24 viewport matches the 24 dp size, so one path unit maps to one dp.
        ImageVector.Builder builder = new ImageVector.Builder("Filled.Edit", Dp.dp(24.0F), Dp.dp(24.0F), 24.0f, 24.0f, 0L, 0, false, 96, null);
        int filterQuality = ColorUtils2.getFilterQuality();
        SolidColor solidColor = new SolidColor(Color2.Companion.getBlack(), null);
        int strokeCap = IntValueHelper.Companion.getDefaultCap();
        int strokeJoin = StrokeJoin.Companion.getBevel();
        // Two closed subpaths: the first starts at (3, 17.25) and runs through straight and
        // relative lines, the second starts at (20.71, 7.04) and rounds two corners with cubic
        // curves.
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(3.0f, 17.25f);
        pathBuilder.verticalLineTo(21.0f);
        pathBuilder.horizontalLineTo(6.75f);
        pathBuilder.lineTo(17.81f, 9.94f);
        pathBuilder.relativeLineTo(-3.75f, -3.75f);
        pathBuilder.lineTo(3.0f, 17.25f);
        pathBuilder.close();
        pathBuilder.moveTo(20.71f, 7.04f);
        pathBuilder.curveTo(21.1f, 6.65f, 21.1f, 6.02f, 20.71f, 5.63f);
        pathBuilder.relativeLineTo(-2.34f, -2.34f);
        pathBuilder.curveTo(17.98f, 2.9f, 17.35f, 2.9f, 16.96f, 3.29f);
        pathBuilder.relativeLineTo(-1.83f, 1.83f);
        pathBuilder.relativeLineTo(3.75f, 3.75f);
        pathBuilder.relativeLineTo(1.83f, -1.83f);
        pathBuilder.close();
        // Adds the path filled with the solid black brush at full alpha and with no stroke brush,
        // then builds the vector.
        ImageVector imageVectorBuild = ImageVector.Builder.addPathDefault(builder, pathBuilder.getNodes(), filterQuality, "", solidColor, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null).build();
        // Stored so later calls return at the early cache check.
        cachedIcon = imageVectorBuild;
        return imageVectorBuild;
    }
}
