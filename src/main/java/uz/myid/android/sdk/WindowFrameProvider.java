package uz.myid.android.sdk;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;

public final class WindowFrameProvider implements FrameProvider2 {
    public static final WindowFrameProvider INSTANCE = new WindowFrameProvider();

    @Override
    public Rect getVisibleFrame(Activity activity) {
        Rect appRect = new Rect();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getRectSize(appRect);
        if (MultiWindowChecker.INSTANCE.isInMultiWindow(activity)) {
            return appRect;
        }
        Point realSize = ScreenSizeProvider.INSTANCE.getScreenSize(display);
        int navigationBarHeight = ContextColors.navigationBarHeight(activity);
        // Extends a single edge by the navigation bar height when that closes the gap to the real
        // screen size: bottom 1840 + 80 = 1920 becomes 1920. The right edge is tried only if the
        // bottom does not match.
        if (appRect.bottom + navigationBarHeight == realSize.y) {
            appRect.bottom = appRect.bottom + navigationBarHeight;
        } else if (appRect.right + navigationBarHeight == realSize.x) {
            appRect.right = appRect.right + navigationBarHeight;
        }
        return appRect;
    }
}
