/*
 * Wraps a window's existing Window.Callback and forwards every callback to it unchanged, except
 * that touch events are inspected first. A touch counts as obscured when it carries the obscured
 * flag or a bit from OverlayDetector.obscuredFlagMask. In that case the shared detector sets a
 * tracker variable, fires a tracker event and logs a warning. The detector's reported flag limits
 * this to one report per detector. Any failure during the inspection is swallowed, so the touch
 * still reaches the delegate.
 */
package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.TrackerEventType;
import ai.renteria.tracker.core.model.TrackerVariableType;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

public final class OverlayWindowCallback implements Window.Callback {
    /**
     * A detector passed to several wrappers reports only once across all of them, since the
     * reported flag lives on the detector.
     */
    public final OverlayDetector overlayDetector;
    /**
     * Receives every callback after this wrapper; its return values are passed back as they are.
     */
    public final Window.Callback delegate;

    public OverlayWindowCallback(OverlayDetector overlayDetector, Window.Callback delegate) {
        this.overlayDetector = overlayDetector;
        this.delegate = delegate;
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent event) {
        return delegate.dispatchGenericMotionEvent(event);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return delegate.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return delegate.dispatchKeyShortcutEvent(event);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return delegate.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        /* Report overlay interference once when a touch arrives through an obscuring window. */
        try {
            // A null event skips detection but is still handed to the delegate below.
            if (event != null) {
                int flags = event.getFlags();
                // FLAG_WINDOW_IS_OBSCURED is 0x1, so flags = 0x1 alone marks the touch as
                // obscured.
                boolean obscuredByUntrusted = (flags & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0;
                int extraFlag = OverlayDetector.obscuredFlagMask;
                // A mask of 0 turns this second check off; otherwise any shared bit counts, so
                // mask 0x2 matches flags 0x3 as well as 0x2.
                boolean obscuredFlag = (extraFlag != 0) && (flags & extraFlag) != 0;
                if (obscuredByUntrusted || obscuredFlag) {
                    OverlayDetector detector = overlayDetector;
                    // Once reported is true, later obscured touches pass through without updating
                    // the variable, the event or the log.
                    if (!detector.reported) {
                        // The flag is set before tracking, so a failing onEvent cannot cause a
                        // second report.
                        detector.reported = true;
                        detector.variables.setVariable(TrackerVariableType.IS_OVERLAY_DETECTED, Boolean.TRUE);
                        // A failing event send is ignored here so the warning is still logged;
                        // failures elsewhere in the block fall to the outer catch.
                        try { detector.events.onEvent(TrackerEventType.OVERLAY_DETECTED); } catch (Exception ig) { /* ignore */ }
                        AppLogger.warn("OverlayListener", "Overlay interference detected (obscured touch)");
                    }
                }
            }
        } catch (Exception ig) { /* ignore */ }
        // Runs whether or not detection succeeded, so the overlay check never consumes or blocks a
        // touch.
        return delegate.dispatchTouchEvent(event);
    }

    @Override
    public final boolean dispatchTrackballEvent(MotionEvent event) {
        return delegate.dispatchTrackballEvent(event);
    }

    @Override
    public final void onActionModeFinished(ActionMode mode) {
        delegate.onActionModeFinished(mode);
    }

    @Override
    public final void onActionModeStarted(ActionMode mode) {
        delegate.onActionModeStarted(mode);
    }

    @Override
    public final void onAttachedToWindow() {
        delegate.onAttachedToWindow();
    }

    @Override
    public final void onContentChanged() {
        delegate.onContentChanged();
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        return delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final View onCreatePanelView(int featureId) {
        return delegate.onCreatePanelView(featureId);
    }

    @Override
    public final void onDetachedFromWindow() {
        delegate.onDetachedFromWindow();
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        return delegate.onMenuItemSelected(featureId, item);
    }

    @Override
    public final boolean onMenuOpened(int featureId, Menu menu) {
        return delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public final void onPanelClosed(int featureId, Menu menu) {
        delegate.onPanelClosed(featureId, menu);
    }

    @Override
    public final boolean onPreparePanel(int featureId, View view, Menu menu) {
        return delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public final boolean onSearchRequested() {
        return delegate.onSearchRequested();
    }

    @Override
    public final void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        delegate.onWindowAttributesChanged(attrs);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public final boolean onSearchRequested(SearchEvent searchEvent) {
        return delegate.onSearchRequested(searchEvent);
    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return delegate.onWindowStartingActionMode(callback, type);
    }
}
