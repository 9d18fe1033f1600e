/*
 * Builds the per-composition modifier that places a tab indicator. Each call animates the tab's
 * width and left edge with the shared indicator spec. It then stretches the incoming modifier to
 * full width, aligns its content to the bottom start, shifts it by the animated left edge and
 * fixes its width to the animated width. The shift is passed as an OffsetLambda that holds the
 * offset state, so the state is read when the lambda runs, not when the modifier is built.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.State;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class IndicatorOffsetModifier extends Lambda implements Function3 {
    public final TabPositionInfo tabState;

    public IndicatorOffsetModifier(TabPositionInfo tabPosition) {
        super(3);
        this.tabState = tabPosition;
    }

    /**
     * Public so OffsetLambda can read the animated left edge; the State must hold a DpUnit or the
     * cast fails.
     */
    public static final float readIndicatorOffset(State state) {
        return readOffset(state);
    }

    private static final float readOffset(State state) {
        return ((DpUnit) state.getValue()).floatValue();
    }

    public static final float readWidth(State state) {
        return ((DpUnit) state.getValue()).floatValue();
    }

    /**
     * The replace group and the trace calls bracket the body with the same key and must stay
     * paired on every path through it.
     */
    public final Modifier3 invoke(Modifier3 modifier3, Composer2 composer2, int i) {
        composer2.startReplaceGroup(-1541271084);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1541271084, i, -1, "androidx.compose.material3.TabRowDefaults.tabIndicatorOffset.<anonymous> (TabRow.kt:1271)");
        }
        State widthState = DpAnimations.animateDpAsState(this.tabState.getWidth(), TabRowAnimations.getIndicatorSpec(), null, null, composer2, 0, 12);
        State offsetState = DpAnimations.animateDpAsState(this.tabState.getLeft(), TabRowAnimations.getIndicatorSpec(), null, null, composer2, 0, 12);
        // Full width comes first and bottom-start wrapping second, so the indicator sits on the
        // row's bottom edge and can be shifted along it.
        Modifier3 filledModifier = SizeModifiers.fillMaxWidth$default(modifier3, 0.0f, 1, null);
        Alignment2 alignment = Alignment2.Companion.getBottomStart();
        Modifier3 alignedModifier = SizeModifiers.wrapContentSize$default(filledModifier, alignment, false, 2, null);
        // The offset block is remembered until the animated offset state changes.
        boolean offsetChanged = composer2.changed(offsetState);
        Object offsetBlock = composer2.rememberedValue();
        if (offsetChanged || offsetBlock == Composer2.Companion.getEmpty()) {
            offsetBlock = new OffsetLambda(offsetState);
            composer2.updateRememberedValue(offsetBlock);
        }
        Modifier3 indicatorModifier = SizeModifiers.width(OffsetModifiers.offset(alignedModifier, (Function1) offsetBlock), readWidth(widthState));
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        composer2.endReplaceGroup();
        return indicatorModifier;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return invoke((Modifier3) obj, (Composer2) obj2, ((Number) obj3).intValue());
    }
}
