/*
 * Helpers that create and reuse a Lottie animation controller inside composition and restart its
 * playback. rememberLottieAnimatable keeps one controller per call site across recompositions;
 * animateLottie stops it and starts a new animation using the value from calculateProgress.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class LottieAnimatableKt {
    public static final AnimationController createLottieAnimatable() {
        return new LottieAnimatableImpl();
    }

    public static final float calculateProgress(AnimationTarget composition, AnimationInterpolator interpolator, float speed) {
        // The result depends only on the sign of speed: speed -1.5 gives 1.0, while 0 or 2.0 gives
        // 0.0, whether composition is null or not.
        return speed < 0.0F && composition == null ? 1.0F : (composition == null ? 0.0F : (speed < 0.0F ? 1.0F : 0.0F));
    }

    public static final float calculateProgressFromSpeed(AnimationTarget composition, AnimationInterpolator interpolator, float speed) {
        return calculateProgress(composition, interpolator, speed);
    }

    public static final AnimationController rememberLottieAnimatable(Composer2 $composer, int $changed) {
        // Every startReplaceableGroup here is paired with an endReplaceableGroup; unbalanced
        // groups corrupt the composition.
        $composer.startReplaceableGroup(2024497114);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(2024497114, $changed, -1, "com.airbnb.lottie.compose.rememberLottieAnimatable (LottieAnimatable.kt:28)");
        }

        $composer.startReplaceableGroup(-492369756);
        Object remembered = $composer.rememberedValue();
        // The controller is built only on the first composition; later recompositions get the
        // stored instance back.
        if (remembered == Composer2.ComposerKey.getEmpty()) {
            remembered = createLottieAnimatable();
            $composer.updateRememberedValue(remembered);
        }
        $composer.endReplaceableGroup();

        AnimationController lottieAnimatable = (AnimationController) remembered;
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }

        $composer.endReplaceableGroup();
        return lottieAnimatable;
    }

    public static final Object animateLottie(AnimationController progress, Continuation $completion) {
        AnimationTarget composition = progress.getTarget();
        // Stopping first ends any running animation before the new one starts.
        progress.stop();
        // Passes the value from calculateProgress for the current speed, so a negative speed gets
        // 1.0 and any other speed gets 0.0.
        Object result = AnimationController.DefaultImpls.animate$default(progress, null, calculateProgress(composition, null, progress.getSpeed()), 1, false, $completion, 9, null);
        // Returns the suspension marker when the call suspended so the coroutine can resume later;
        // otherwise returns Unit.
        return result == CoroutineIntrinsics.getCoroutineSuspended() ? result : Unit.INSTANCE;
    }
}
