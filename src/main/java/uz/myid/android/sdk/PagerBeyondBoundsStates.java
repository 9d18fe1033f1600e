/*
 * Returns a PagerBeyondBoundsState remembered across recompositions, and builds a new one only
 * when the pager state or the page count changes or nothing is remembered yet.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

public abstract class PagerBeyondBoundsStates {
    public static final LazyLayoutBeyondBoundsState rememberPagerBeyondBoundsState(final PagerState state, final int beyondBoundsPageCount, Composer composer, int $changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(373558254, $changed, -1, "androidx.compose.foundation.pager.rememberPagerBeyondBoundsState (PagerBeyondBoundsModifier.kt:25)");
        }
        // $changed gives each argument a small bit slot: a slot of 4 (state) or 32 (count) means
        // the argument is known to have changed. Other slots, unless they say the argument is
        // known unchanged, fall back to composer.changed. The bitwise | means the count is checked
        // even when state already changed.
        boolean invalid$iv = ((($changed & 0xe) ^ 6) > 4 && composer.changed(state) || ($changed & 6) == 4)
                | ((($changed & 0x70) ^ 0x30) > 32 && composer.changed(beyondBoundsPageCount) || ($changed & 0x30) == 32);
        Object it$iv = composer.rememberedValue();
        if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
            it$iv = new PagerBeyondBoundsState(state, beyondBoundsPageCount);
            composer.updateRememberedValue(it$iv);
        }
        PagerBeyondBoundsState this_$iv = (PagerBeyondBoundsState) it$iv;
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return this_$iv;
    }
}
