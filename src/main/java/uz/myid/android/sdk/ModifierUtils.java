/*
 * Two modifier and geometry helpers. One appends a PointerCallbacksElement, carrying a handler and
 * start, move and end callbacks, to a modifier chain. The other re-expresses a rectangle in
 * another node's coordinates.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public abstract class ModifierUtils {
    public static final Modifier3 withPointerCallbacks(Modifier3 modifier, PointerHandler handler, Function1 startCallback, Function1 moveCallback, Function1 endCallback) {
        return modifier.then(new PointerCallbacksElement(handler, startCallback, moveCallback, endCallback));
    }

    public static final FloatRect intersectConstraints(FloatRect rect, LayoutCoords sourceCoords, LayoutCoords targetCoords) {
        // Both coordinate sets must be attached; otherwise the zero rectangle is returned.
        if (sourceCoords.isAttached() && targetCoords.isAttached()) {
            long topLeft = rect.getTopLeft();
            // The top-left point is treated as relative to the root of sourceCoords and converted
            // into targetCoords' local space, while the size is kept unchanged.
            return RectFactory.rectFromOffsetAndSize(targetCoords.localPositionOf(LayoutBoundsKt.findRoot(sourceCoords), topLeft), rect.getSize());
        }
        return FloatRect.Companion.getZero();
    }
}
