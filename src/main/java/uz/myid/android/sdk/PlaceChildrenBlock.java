/*
 * Placement step for a layout. When invoked with a placement scope, it places every stored
 * placeable at offset (0, 0) relative to the parent, in list order, so all children share the
 * top-left corner.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceChildrenBlock extends Lambda implements Function1 {
    public final List placeables;

    public PlaceChildrenBlock(List list) {
        super(1);
        this.placeables = list;
    }

    @Override
    public Object invoke(Object obj) {
        // Generic Function1 entry point: it casts the argument to a placement scope, places the
        // children and returns Unit.
        invoke((Placeable.PlaceableScope) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Placeable.PlaceableScope placeableScope) {
        List list = this.placeables;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Placeable.PlaceableScope.placeRelative(placeableScope, (Placeable) list.get(i), 0, 0, 0.0F, 4, null);
        }
    }
}
