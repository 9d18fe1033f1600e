/*
 * Fades and scales a view into place. animateIn makes the view visible, sets it to transparent at
 * 90% size, then animates it to full opacity and size over the given duration.
 * animateInWithDefaults may replace the duration first.
 */
package uz.myid.android.sdk;

import android.view.View;

public abstract class AnimationUtils2 {
    public static final void animateIn(View view, long duration) {
        ViewUtilsKt.show(view);
        // The start values are set before the animation, so it always begins from the same faded,
        // shrunk state, even if the view was already on screen.
        view.setAlpha(0.0F);
        view.setScaleX(0.9F);
        view.setScaleY(0.9F);
        view.animate().alpha(1.0F).scaleY(1.0F).scaleX(1.0F).setDuration(duration).start();
    }

    // Uses a 400 ms duration when bit 0 of the mask is set
    public static void animateInWithDefaults(View view, long duration, int mask, Object unused) {
        if ((mask & 1) != 0) {
            duration = 400L;
        }

        animateIn(view, duration);
    }
}
