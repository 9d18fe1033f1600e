/*
 * Writes the given value into the window layout params' display-cutout mode field.
 */
package uz.myid.android.sdk;

import android.view.WindowManager;

public final class LayoutParamsUtil {
    public static void setCutoutMode(WindowManager.LayoutParams params, int value) {
        params.layoutInDisplayCutoutMode = value;
    }
}
