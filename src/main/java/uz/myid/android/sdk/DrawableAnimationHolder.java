/*
 * Creates one Animatable2.AnimationCallback per holder on first request and reuses it. The
 * callback forwards start and end events to onAnimationStart2 and onAnimationEnd2, which do
 * nothing unless a subclass overrides them.
 */
package uz.myid.android.sdk;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public abstract class DrawableAnimationHolder {
    public Animatable2.AnimationCallback animationCallback;

    public Animatable2.AnimationCallback getAnimationCallback() {
        Animatable2.AnimationCallback callback = this.animationCallback;
        // Returning the cached object keeps a single reference, so the same callback can be
        // registered with an Animatable2 and later unregistered from it.
        if (callback != null) {
            return callback;
        }
        Animatable2.AnimationCallback callback2 = new Animatable2.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                DrawableAnimationHolder.this.onAnimationEnd2(drawable);
            }

            @Override
            public void onAnimationStart(Drawable drawable) {
                DrawableAnimationHolder.this.onAnimationStart2(drawable);
            }
        };
        this.animationCallback = callback2;
        return callback2;
    }

    public void onAnimationStart2(Drawable drawable) {
    }

    public void onAnimationEnd2(Drawable drawable) {
    }
}
