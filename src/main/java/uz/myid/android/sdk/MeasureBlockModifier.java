/*
 * Layout modifier node that hands measuring to a replaceable three-argument function. measure
 * boxes the raw long constraints into a Constraints object, passes them with the layout provider
 * and item source, and casts the function's result to GridLayoutInfo.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function3;

public final class MeasureBlockModifier extends Modifier3.Node implements LayoutModifier {
    public Function3 measureBlock;

    public MeasureBlockModifier(Function3 measureBlock) {
        this.measureBlock = measureBlock;
    }

    public final void setMeasureBlock(Function3 measureBlock) {
        this.measureBlock = measureBlock;
    }

    @Override
    public GridLayoutInfo measure(LayoutProvider layoutProvider, ItemSource itemSource, long constraints) {
        return (GridLayoutInfo) this.measureBlock.invoke(layoutProvider, itemSource, Constraints.box(constraints));
    }

    @Override
    public String toString() {
        return "LayoutModifierImpl(measureBlock=" + this.measureBlock + ")";
    }
}
