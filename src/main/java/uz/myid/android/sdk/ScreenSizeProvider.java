/*
 * Returns a display's full real size in pixels through Display.getRealSize, without subtracting
 * areas taken by system decorations.
 */
package uz.myid.android.sdk;

import android.graphics.Point;
import android.view.Display;

public final class ScreenSizeProvider {
    public static final ScreenSizeProvider INSTANCE = new ScreenSizeProvider();

    public final Point getScreenSize(Display display) {
        Point point = new Point();
        display.getRealSize(point);
        return point;
    }
}
