/*
 * Reports whether an Activity is in multi-window mode; one shared INSTANCE serves all callers.
 */
package uz.myid.android.sdk;

import android.app.Activity;

public final class MultiWindowChecker {

    public static final MultiWindowChecker INSTANCE = new MultiWindowChecker();

    public final boolean isInMultiWindow(Activity activity) {
        return activity.isInMultiWindowMode();
    }
}
