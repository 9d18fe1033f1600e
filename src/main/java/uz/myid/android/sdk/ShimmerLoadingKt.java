/*
 * Compose modifiers that paint an animated gradient over content while enabled. Each enabled
 * modifier starts an infinite transition named "shimmer" that drives a float from 0 to 1600 with a
 * linear tween and restarts from 0. It remembers a draw lambda keyed on the shimmer color and the
 * progress state and hands it to ModifierExtensions3.onTapModifier. The draw helpers read the
 * current progress and use it as both coordinates of the gradient's end point. The clipped variant
 * applies the shape first and then delegates to shimmerLoading with its defaults.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ShimmerLoadingKt {
    /**
     * Builds a gradient from three colors derived from baseColor with factors 0.9, 0.1 and 0.5.
     * The gradient runs from the zero offset to (p, p), where p is the current progress, and goes
     * to DrawScope.Y0 together with the draw scope. The raw bits of the same float fill both the
     * high and the low 32 bits of the packed value, so progress 800 gives an end point of (800,
     * 800).
     */
    public static final Unit drawShimmerBrush(long baseColor, State progress$delegate, DrawScope $this$drawWithContent) {
        DrawScope.Y0($this$drawWithContent, ((Brush.Companion) null).e(Brush.Companion, CollectionsKt2.r(new Color2[]{Color2.h(Color2.l(baseColor, 0.9f, 0.0f, 0.0f, 0.0f, 14, null)), Color2.h(Color2.l(baseColor, 0.1f, 0.0f, 0.0f, 0.0f, 14, null)), Color2.h(Color2.l(baseColor, 0.5f, 0.0f, 0.0f, 0.0f, 14, null))}), DragEventData.instance.getZero(), DragEventData.fromPacked((Float.floatToRawIntBits(shimmerProgress(progress$delegate)) & 4294967295L) | ((long) Float.floatToRawIntBits(shimmerProgress(progress$delegate)) << 32)), 0, 8, null), 0L, 0L, 0.0f, null, null, 0, 126, null);
        return Unit.INSTANCE;
    }

    /**
     * Same as drawShimmerBrush but with four colors from factors 0.0, 0.2, 0.6 and 0.1, reading
     * progress through reversedShimmerProgress.
     */
    public static final Unit drawReversedShimmerBrush(long baseColor, State progress$delegate, DrawScope $this$drawWithContent) {
        DrawScope.Y0($this$drawWithContent, ((Brush.Companion) null).e(Brush.Companion, CollectionsKt2.r(new Color2[]{Color2.h(Color2.l(baseColor, 0.0f, 0.0f, 0.0f, 0.0f, 14, null)), Color2.h(Color2.l(baseColor, 0.2f, 0.0f, 0.0f, 0.0f, 14, null)), Color2.h(Color2.l(baseColor, 0.6f, 0.0f, 0.0f, 0.0f, 14, null)), Color2.h(Color2.l(baseColor, 0.1f, 0.0f, 0.0f, 0.0f, 14, null))}), DragEventData.instance.getZero(), DragEventData.fromPacked((Float.floatToRawIntBits(reversedShimmerProgress(progress$delegate)) & 4294967295L) | ((long) Float.floatToRawIntBits(reversedShimmerProgress(progress$delegate)) << 32)), 0, 8, null), 0L, 0L, 0.0f, null, null, 0, 126, null);
        return Unit.INSTANCE;
    }

    public static final Modifier3 shimmerLoading(Modifier3 $this$shimmerLoading, boolean enabled, int durationMillis, Composer composer, int $changed, int $default) {
        // Bit 1 of $default means enabled was not supplied and becomes true; bit 2 means
        // durationMillis was not supplied and becomes 500.
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            enabled = true;
        }
        int durationMillis2 = ($default & 2) != 0 ? 500 : durationMillis;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(6543288, $changed, -1, "uz.click.evo.designsystem.components.shimmer.shimmerLoading (ShimmerLoading.kt:36)");
        }

        Modifier3 shimmerModifier;
        if (enabled) {
            composer.startReplaceGroup(1657729968);
            final long baseColor = ColorTheme.getAppColor(composer, 0).getBackground().getShimmer();
            // The tween length is the time for one sweep from 0 to 1600, so with the default 500
            // ms the end point moves 3.2 units per millisecond.
            final State progress = InfiniteTransition.c(InfiniteTransition.g("shimmer", composer, 6, 0), 0.0f, 1600.0f, AnimationSpecs.infiniteRepeatable(AnimationSpecs.tween(durationMillis2, 0, LinearEasing.d(), 2, null), RepeatMode.Restart, 0L, 4, null), "shimmer", composer, TransitionStability.flags | 0x61b0 | InfiniteRepeatableSpec.d << 9, 0);
            // The lambda is rebuilt only when the color or the State object differs from the last
            // composition, or when nothing has been remembered yet; otherwise the remembered
            // instance is reused.
            boolean invalid = composer.changed(baseColor) | composer.changed(progress);
            Object drawBlock = composer.rememberedValue();
            if (invalid || drawBlock == Composer.Companion.getEmpty()) {
                drawBlock = (Function1<DrawScope, Unit>) drawScope -> drawShimmerBrush(baseColor, progress, drawScope);
                composer.updateRememberedValue(drawBlock);
            }
            shimmerModifier = ModifierExtensions3.onTapModifier($this$shimmerLoading, (Function1) drawBlock);
            composer.endReplaceGroup();
        } else {
            shimmerModifier = $this$shimmerLoading;
            // The disabled branch still opens its own empty replace group under a different key,
            // so toggling enabled swaps the groups rather than reusing the animated branch's
            // slots.
            composer.startReplaceGroup(1993169564);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return shimmerModifier;
    }

    public static final Modifier3 shimmerLoadingWithClip(Modifier3 $this$shimmerLoadingWithClip, boolean enabled, Shape shape, Composer composer, int $changed, int $default) {
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            enabled = true;
        }
        if ((($default & 2) != 0 ? 1 : 0) != 0) {
            shape = PaddingDefaults.defaultShape();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-565215184, $changed, -1, "uz.click.evo.designsystem.components.shimmer.shimmerLoadingWithClip (ShimmerLoading.kt:74)");
        }

        Modifier3 result = $this$shimmerLoadingWithClip;
        if (enabled) {
            composer.startReplaceGroup(-2005906272);
            // Passing $default 3 makes shimmerLoading replace the given false and 0 with its
            // defaults, so the shimmer is on with a 500 ms sweep.
            result = shimmerLoading(th4.a($this$shimmerLoadingWithClip, shape), false, 0, composer, 0, 3);
            composer.endReplaceGroup();
        } else {
            // When disabled, the receiver is returned without the shape applied.
            composer.startReplaceGroup(-2005905452);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return result;
    }

    /**
     * Same flow as shimmerLoading, including the defaults and the remembered lambda, but it draws
     * with drawReversedShimmerBrush.
     */
    public static final Modifier3 shimmerReversedColorLoading(Modifier3 $this$shimmerReversedColorLoading, boolean enabled, int durationMillis, Composer composer, int $changed, int $default) {
        if ((($default & 1) != 0 ? 1 : 0) != 0) {
            enabled = true;
        }
        int durationMillis2 = ($default & 2) != 0 ? 500 : durationMillis;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1734911575, $changed, -1, "uz.click.evo.designsystem.components.shimmer.shimmerReversedColorLoading (ShimmerLoading.kt:86)");
        }

        Modifier3 shimmerModifier;
        if (enabled) {
            composer.startReplaceGroup(885889165);
            final long baseColor = ColorTheme.getAppColor(composer, 0).getBackground().getShimmer();
            final State progress = InfiniteTransition.c(InfiniteTransition.g("shimmer", composer, 6, 0), 0.0f, 1600.0f, AnimationSpecs.infiniteRepeatable(AnimationSpecs.tween(durationMillis2, 0, LinearEasing.d(), 2, null), RepeatMode.Restart, 0L, 4, null), "shimmer", composer, TransitionStability.flags | 0x61b0 | InfiniteRepeatableSpec.d << 9, 0);
            boolean invalid = composer.changed(baseColor) | composer.changed(progress);
            Object drawBlock = composer.rememberedValue();
            if (invalid || drawBlock == Composer.Companion.getEmpty()) {
                drawBlock = (Function1<DrawScope, Unit>) drawScope -> drawReversedShimmerBrush(baseColor, progress, drawScope);
                composer.updateRememberedValue(drawBlock);
            }
            shimmerModifier = ModifierExtensions3.onTapModifier($this$shimmerReversedColorLoading, (Function1) drawBlock);
            composer.endReplaceGroup();
        } else {
            shimmerModifier = $this$shimmerReversedColorLoading;
            composer.startReplaceGroup(-802673619);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return shimmerModifier;
    }

    /**
     * Unwraps the animated State value as a float; the float animation above supplies a Number.
     */
    public static final float shimmerProgress(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * The same read, used by the reversed brush.
     */
    public static final float reversedShimmerProgress(State state) {
        return ((Number) state.getValue()).floatValue();
    }
}
