/*
 * Shared defaults: a block that does nothing, a zero padding value, and factories that wrap layout
 * nodes in placement scopes.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public abstract class DefaultsKt {

    public static final Function1 noOpBlock = NoOpBlock.INSTANCE;

    /**
     * Built from four zero values and stored once as a packed long, so every caller gets the same
     * value.
     */
    public static final long zeroPadding = DpFactory.create(0, 0, 0, 0, 15, null);

    /**
     * Each call returns a new scope wrapping the given coordinator; no instance is cached.
     */
    public static final Placeable.PlaceableScope createNodeAdapter(LayoutNodeWrapper nodeCoordinator) {
        return new NodeWrapperScope(nodeCoordinator);
    }

    public static final Placeable.PlaceableScope createOuterAdapter(OuterWrapper outerWrapper) {
        return new OuterWrapperScope(outerWrapper);
    }

    public static final long getZeroPadding() {
        return zeroPadding;
    }

    public static final Function1 getNoOpBlock() {
        return noOpBlock;
    }
}
