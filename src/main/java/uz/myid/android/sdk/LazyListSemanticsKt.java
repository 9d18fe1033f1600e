/*
 * Composable helper that remembers a LazyListSemanticState for a list state and orientation, and
 * rebuilds it through LazyListSemanticStateFactory when either input changes or nothing is stored
 * yet.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

public abstract class LazyListSemanticsKt {
    public static final LazyListSemanticState rememberLazyListSemanticState(LazyListState2 state, boolean isVertical, Composer composer, int $changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(596174919, $changed, -1, "androidx.compose.foundation.lazy.rememberLazyListSemanticState (LazyListSemantics.kt:26)");
        }
        // Example: if $changed & 14 is 0, then 0 ^ 6 = 6 > 4 and composer.changed(state) decides;
        // if it is 4, the caller has already marked the state changed. Masks 112 and 48 do the
        // same for isVertical. The single | runs both sides, so both composer.changed calls are
        // made.
        boolean invalid = (((($changed & 14) ^ 6) > 4 && composer.changed(state)) || ($changed & 6) == 4) | (((($changed & 112) ^ 48) > 32 && composer.changed(isVertical)) || ($changed & 48) == 32);
        Object remembered = composer.rememberedValue();
        // The Empty sentinel means no value has been stored at this spot yet, as on first
        // composition.
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            Object value = LazyListSemanticStateFactory.create(state, isVertical);
            composer.updateRememberedValue(value);
            remembered = value;
        }
        LazyListSemanticState semanticState = (LazyListSemanticState) remembered;
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return semanticState;
    }
}
