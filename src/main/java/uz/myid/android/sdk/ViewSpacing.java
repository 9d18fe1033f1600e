/*
 * Applies window-inset spacing to views. Each convenience method builds an InsetsConfig with
 * optional top and bottom parts, each set to margin or padding, and passes it to applyMode.
 * applyMode picks a handler by the bottom part's mode: an InsetsApplier when there is no bottom
 * part or its mode is None, a ViewPositionBinder for Immediate, and a VerticalShiftHolder for
 * Animated. The handler objects are created for what their constructors do and are not kept. Two
 * further helpers read the bottom system-bar inset and request inset dispatch once the view is
 * attached.
 */
package uz.myid.android.sdk;

import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import unnamed.UnsupportedThrower;

public abstract class ViewSpacing {
    public static final void applyAnimatedMargin(View view) {
        applyMode(view, new InsetsConfig(null, new BottomInsetConfig(InsetMode.Margin, BottomInsetConfig.Mode.Animated)));
    }

    /**
     * clearMargin, clearPadding and applyAnimatedMargin leave the top part null, so only bottom
     * handling is set up.
     */
    public static final void clearMargin(View view) {
        applyMode(view, new InsetsConfig(null, new BottomInsetConfig(InsetMode.Margin, BottomInsetConfig.Mode.None)));
    }

    public static final void clearPadding(View view) {
        applyMode(view, new InsetsConfig(null, new BottomInsetConfig(InsetMode.Padding, BottomInsetConfig.Mode.None)));
    }

    public static final void applyMode(View view, InsetsConfig insetsConfig) {
        final BottomInsetConfig.Mode mode;
        // A missing bottom part is handled the same way as Mode.None.
        BottomInsetConfig position = insetsConfig.getBottomConfig();
        if (position != null) {
            mode = position.getMode();
        } else {
            mode = null;
        }
        if (mode == null || mode == BottomInsetConfig.Mode.None) {
            new InsetsApplier(view, insetsConfig);
        } else if (mode == BottomInsetConfig.Mode.Immediate) {
            new ViewPositionBinder(view, insetsConfig);
        } else if (mode == BottomInsetConfig.Mode.Animated) {
            new VerticalShiftHolder(view, insetsConfig);
        } else {
            // No handler for this mode
            UnsupportedThrower.throwUnsupported();
        }
    }

    public static final void applyDefaultMarginState(View view) {
        applyMode(view, new InsetsConfig(new TopInsetConfig(InsetMode.Margin), new BottomInsetConfig(InsetMode.Margin, BottomInsetConfig.Mode.None)));
    }

    public static final void applyDefaultPaddingState(View view) {
        applyMode(view, new InsetsConfig(new TopInsetConfig(InsetMode.Padding), new BottomInsetConfig(InsetMode.Padding, BottomInsetConfig.Mode.None)));
    }

    public static final void applyMarginStart(View view) {
        applyMode(view, new InsetsConfig(new TopInsetConfig(InsetMode.Margin), null));
    }

    public static final void applyDefaultMargin(View view) {
        // Unlike applyMarginStart, the top part here comes from the companion default rather than
        // an explicit margin setting.
        applyMode(view, new InsetsConfig(TopInsetConfig.Companion.getDefault(), null));
    }

    public static final int getSystemBarInset(WindowInsetsCompat viewport) {
        // Below API 30 this reports 0 instead of reading the inset.
        if (Build.VERSION.SDK_INT >= 30) {
            return viewport.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
        }
        return 0;
    }

    public static final void runWhenAttached(View view) {
        // Insets are dispatched only to attached views, so an unattached view defers the request
        // until it is attached.
        if (view.isAttachedToWindow()) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewDetachedFromWindow(View view) {
                }

                @Override
                public void onViewAttachedToWindow(View view) {
                    // The listener removes itself first, so the request runs only once, on the
                    // first attachment.
                    view.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(view);
                }
            });
        }
    }
}
