/*
 * Contract for preparing a window and applying status and navigation bar styles, with optional
 * padding for each bar.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.view.Window;

public interface WindowStyler {
    void applyWindowStyle(ColorStyle statusBar, ColorStyle navigationBar, Window window, View view, boolean statusBarPadding, boolean navigationBarPadding);
    void prepareWindow(Window window);
}
