/*
 * Sets an Outline's path from a BorderPath when the BorderPath is an AndroidPath. For any other
 * implementation it logs an error and leaves the outline unchanged.
 */
package uz.myid.android.sdk;

import android.graphics.Outline;

public final class PathOutlineHelper {
    public static final PathOutlineHelper INSTANCE = new PathOutlineHelper();

    public final void setOutlinePath(Outline outline, BorderPath path) {
        if (path instanceof AndroidPath) {
            outline.setPath(((AndroidPath) path).getPath());
        } else {
            Logger6.error("Unable to obtain android.graphics.Path");
        }
    }
}
