/*
 * Builds WindowInsetsAnimation.Bounds with the first Insets as the lower bound and the second as
 * the upper bound; requires API 30.
 */
package uz.myid.android.sdk;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public abstract class WindowInsetsBounds {
    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }
}
