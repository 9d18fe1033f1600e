/*
 * Measure policy that ignores its children, takes the full maximum width and height from the
 * constraints and places nothing. ImageKt remembers this one shared instance for its image node.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmptyMeasurePolicy implements MeasurePolicy {
    public static final EmptyMeasurePolicy instance = new EmptyMeasurePolicy();

    @Override // uz.myid.android.sdk.MeasurePolicy
    public final GridLayoutInfo measure_3p2s80s(LayoutProvider layoutProvider, List list, long constraints) {
        return LayoutProvider.layoutWithDefaults$default(layoutProvider, Constraints.getMaxWidth(constraints), Constraints.getMaxHeight(constraints), null, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return EmptyMeasurePolicy.placeEmpty((Placeable.PlaceableScope) obj);
            }
        }, 4, null);
    }

    /**
     * The placement block is empty, so no child is ever placed.
     */
    public static Unit placeEmpty(Placeable.PlaceableScope layout) {
        return Unit.INSTANCE;
    }
}
