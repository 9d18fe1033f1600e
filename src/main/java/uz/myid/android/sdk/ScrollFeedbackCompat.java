package uz.myid.android.sdk;

import android.os.Build;
import android.view.ScrollFeedbackProvider;
import android.view.View;

/**
 * A thin compatibility wrapper around {@link ScrollFeedbackProvider} (API 35).
 *
 * <p>On devices running API 35+, the provider is used directly.
 * On lower API levels a {@link NoOpScrollFeedback} is installed instead,
 * so callers never need to branch on Build.VERSION themselves.
 */
public class ScrollFeedbackCompat {

    //region fields and enclosing methods
    public final ScrollFeedback provider;

    /**
     * Creates a wrapper for the given view.
     *
     * @param view The view that scrolls.
     * @return The wrapper instance.
     */
    public static ScrollFeedbackCompat create(View view) {
        return new ScrollFeedbackCompat(view);
    }

    /**
     * Constructor.
     *
     * @param view The view that scrolls.
     */
    public ScrollFeedbackCompat(View view) {
        // ScrollFeedbackApi35 uses a class that exists only from API 35, so it is built only
        // behind this check. The choice is made once, at construction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            provider = new ScrollFeedbackApi35(view);
        } else {
            provider = new NoOpScrollFeedback();
        }
    }

    /**
     * Reports scroll progress to the system.
     */
    public void reportScrollProgress(int deviceId, int source, int axis, int pixel) {
        // Values are forwarded unchanged. On older devices the call does nothing.
        provider.onScrollProgress(deviceId, source, axis, pixel);
    }

    /**
     * Reports scroll limit reached to the system.
     */
    public void reportScrollLimit(int deviceId, int source, int axis, boolean isStart) {
        provider.onScrollLimit(deviceId, source, axis, isStart);
    }
    //endregion

    //region API-specific delegate
    /**
     * Wraps the API-specific provider.
     */
    public interface ScrollFeedback {
        /**
         * The signatures mirror the platform provider, so the API 35 implementation can pass
         * values straight through.
         */
        void onScrollProgress(int deviceId, int source, int axis, int pixel);
        void onScrollLimit(int deviceId, int source, int axis, boolean isStart);
    }

    /** Real provider, active on API >= 35. */
    public static class ScrollFeedbackApi35 implements ScrollFeedback {

        /**
         * The platform scroll feedback provider.
         */
        public final ScrollFeedbackProvider feedbackProvider;

        /**
         * Constructor.
         *
         * @param view The view that scrolls.
         */
        public ScrollFeedbackApi35(View view) {
            // The platform chooses the provider suited to this view.
            this.feedbackProvider = ScrollFeedbackProvider.createProvider(view);
        }

        @Override
        public void onScrollLimit(int deviceId, int source, int axis, boolean isStart) {
            feedbackProvider.onScrollLimit(deviceId, source, axis, isStart);
        }

        @Override
        public void onScrollProgress(int deviceId, int source, int axis, int delta) {
            feedbackProvider.onScrollProgress(deviceId, source, axis, delta);
        }
    }

    /** No-op provider, active on API < 35. */
    public static class NoOpScrollFeedback implements ScrollFeedback {
        public NoOpScrollFeedback() {
        }

        @Override
        public void onScrollProgress(int deviceId, int source, int axis, int delta) {
            // no-op
        }

        @Override
        public void onScrollLimit(int deviceId, int source, int axis, boolean isStart) {
            // no-op
        }
    }
    //endregion
}
