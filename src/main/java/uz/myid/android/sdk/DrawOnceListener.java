/*
 * Runs a Runnable once on the main thread, right after a view's first draw. addOnDrawListenerOnce
 * registers the listener at once on API 26 and later, or when the view is already ready. Otherwise
 * it waits for the view to attach to a window. onDraw atomically takes the view so only the first
 * call acts, then posts the action to the front of the main queue and unregisters the listener
 * from a global-layout callback.
 */
package uz.myid.android.sdk;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public class DrawOnceListener implements ViewTreeObserver.OnDrawListener {

    public final AtomicReference<View> viewRef;
    public final Runnable action;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DrawOnceListener(View view,
                            Runnable action) {
        // The reference is cleared on the first draw, so it also serves as the marker that the
        // action has already fired.
        this.viewRef = new AtomicReference<>(view);
        this.action = action;
    }

    /**
     * Runs the action once, on the first draw. The listener itself is removed
     * from a later global layout callback.
     */
    @Override
    public void onDraw() {
        // getAndSet makes the check and the clearing one step, so only one onDraw call can get
        // past it.
        View view = viewRef.getAndSet(null);
        if (view == null) {
            return;
        }

        view.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> view.getViewTreeObserver().removeOnDrawListener(DrawOnceListener.this)
        );

        // postAtFrontOfQueue runs the action ahead of other pending main-thread messages, but
        // after the current draw returns.
        mainHandler.postAtFrontOfQueue(action);
    }

    public static boolean isViewReady(View view) {
        // A view counts as ready only when its tree observer is alive and it is attached to a
        // window.
        return view.getViewTreeObserver().isAlive() && isAttached(view);
    }

    public static boolean isAttached(View view) {
        return view.isAttachedToWindow();
    }

    public static void addOnDrawListenerOnce(View view, Runnable action) {

        DrawOnceListener listener = new DrawOnceListener(view, action);
        /**
         * Below API 26, a view that is not ready yet gets the draw listener
         * only once it is attached to a window.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || isViewReady(view)) {
            view.getViewTreeObserver().addOnDrawListener(listener);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.getViewTreeObserver().addOnDrawListener(listener);
                    // The attach listener removes itself, so the draw listener is added only once
                    // even if the view attaches again.
                    v.removeOnAttachStateChangeListener(this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                }
            });
        }
    }
}
