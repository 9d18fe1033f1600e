/*
 * Composable helper that remembers a coroutine scope and an AutoScroller across recompositions.
 * The velocity supplier and time window are kept in remembered state holders, so the scroller's
 * lambda reads their latest values. A new AutoScroller is built only when the state or scope
 * changes, or when the flags mark the time as changed.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

public abstract class ScrollerUtils {

    public static final AutoScroller rememberScroller(ReorderableScrollState state, Function0 velocity, long timeMillis, Composer2 composer, int flags, int mask) {
        // When mask has bit 4 set, timeMillis becomes 100 whatever value was passed in.
        if ((mask & 4) != 0) {
            timeMillis = 100L;
        }
        if (ComposerTracing.isTracing()) {
            ComposerTracing.traceEventStart(1957919914, flags, -1, "uz.click.evo.designsystem.components.reorderable.rememberScroller (Scroller.kt:85)");
        }

        Object rememberedScope = composer.rememberedValue();
        Composer2.Companion companion = Composer2.Companion;
        // The first composition finds the Empty sentinel and creates the scope; later compositions
        // reuse the stored one.
        if (rememberedScope == companion.getEmpty()) {
            rememberedScope = ComposeEffects.createCompositionScope(EmptyCoroutineContext.INSTANCE, composer);
            composer.updateRememberedValue(rememberedScope);
        }
        TaskScope coroutineScope = (TaskScope) rememberedScope;
        StateHolder velocityState = ComposeStateHelper.rememberState(velocity, composer, flags >> 3 & 0xe);
        StateHolder timeState = ComposeStateHelper.rememberState(timeMillis, composer, flags >> 6 & 0xe);
        boolean changed = composer.changed(state) | composer.changed(coroutineScope);
        boolean invalid = ((flags & 0x380 ^ 0x180) > 256 && composer.changedLong(timeMillis) || (flags & 0x180) == 256) | changed;

        Object rememberedScroller = composer.rememberedValue();
        if (invalid || rememberedScroller == companion.getEmpty()) {
            rememberedScroller = new AutoScroller(state, coroutineScope, () -> computeVelocity(velocityState, timeState));
            composer.updateRememberedValue(rememberedScroller);
        }
        AutoScroller scroller = (AutoScroller) rememberedScroller;
        if (ComposerTracing.isTracing()) {
            ComposerTracing.traceEventEnd();
        }

        return scroller;
    }

    /**
     * Divides the supplied value by the time in seconds. Example: the supplier gives 50 and the
     * time is 100 ms, so 50 / 0.1 = 500. A time of 0 gives an infinite or NaN result.
     */
    public static final float computeVelocity(StateHolder velocityState, StateHolder timeState) {
        return ((Number) ((Function0) velocityState.getValue()).invoke()).floatValue()
                / (((Number) timeState.getValue()).floatValue() / 1000.0F);
    }
}
