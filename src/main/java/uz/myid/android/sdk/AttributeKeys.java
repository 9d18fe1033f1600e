/*
 * Defines shared attribute keys as constants created with typed AttributeKey factories: string
 * keys for build, installation, screen and widget identifiers and names, long keys for jank frame
 * counts and screen coordinates, and double keys for jank period and threshold.
 */
package uz.myid.android.sdk;

public abstract class AttributeKeys {
    public static final AttributeKey buildId = AttributeKey.stringKey("app.build_id");

    public static final AttributeKey installationId = AttributeKey.stringKey("app.installation.id");

    public static final AttributeKey jankFrameCount = AttributeKey.longKey("app.jank.frame_count");

    public static final AttributeKey jankPeriod = AttributeKey.doubleKey("app.jank.period");

    public static final AttributeKey jankThreshold = AttributeKey.doubleKey("app.jank.threshold");

    /**
     * Screen coordinates use long keys, so they carry whole-number values only.
     */
    public static final AttributeKey screenCoordinateX = AttributeKey.longKey("app.screen.coordinate.x");

    public static final AttributeKey screenCoordinateY = AttributeKey.longKey("app.screen.coordinate.y");

    public static final AttributeKey screenId = AttributeKey.stringKey("app.screen.id");

    public static final AttributeKey screenName = AttributeKey.stringKey("app.screen.name");

    public static final AttributeKey widgetId = AttributeKey.stringKey("app.widget.id");

    public static final AttributeKey widgetName = AttributeKey.stringKey("app.widget.name");
}
