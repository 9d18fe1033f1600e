/*
 * Turns the animated indicator offset into a packed pixel offset: reads the Dp from offsetState,
 * rounds it with the given density and packs it as x, with y 0.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.State;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class OffsetLambda extends Lambda implements Function1 {
    public final State offsetState;

    public OffsetLambda(State state) {
        super(1);
        this.offsetState = state;
    }

    public final long invoke(PixelDensity density) {
        return PackedOffsetKt.packOffset(density.roundToPx(IndicatorOffsetModifier.readIndicatorOffset(this.offsetState)), 0);
    }

    @Override
    public Object invoke(Object obj) {
        // Boxed so the generic Function1 can return the packed long.
        return PackedIntOffset.box(invoke((PixelDensity) obj));
    }
}
