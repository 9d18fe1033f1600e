/*
 * Hit testing checks whether a packed pointer position lies within a node's rectangle in root
 * coordinates. A detached node or detached layout never counts as hit. Traversal calls the visitor
 * on a node and descends only when the visitor returns ContinueTraversal. Pointer dispatch calls
 * onEntered and then onMoved with the same event. The public entry points delegate to these
 * helpers.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public abstract class HitTestUtils {
    public static final boolean hitTest(DragNode hitTestableModifierNode, long pointerPosition) {
        return isPointInBounds(hitTestableModifierNode, pointerPosition);
    }

    public static final boolean isPointInBounds(DragNode modifierNode, long pointerPosition) {
        // A node that is not attached has no valid layout, so it is rejected before
        // requireLayoutNode is called.
        if (!modifierNode.getNode().isAttached()) {
            return false;
        }
        LayoutCoords coordinates = ComponentLookup.requireLayoutNode(modifierNode).getCoordinates();
        boolean attached = coordinates.isAttached();
        if (!attached) {
            return false;
        }
        // Positions are packed longs: the high 32 bits hold x and the low 32 bits hold y, each as
        // raw float bits.
        long topLeft = LayoutBoundsKt.positionInRoot(coordinates);
        // Size also packs width high and height low, but as plain ints rather than float bits, so
        // the cast below differs.
        long size = modifierNode.getSize();
        float pointerX = Float.intBitsToFloat((int) (pointerPosition >> 32));
        float pointerY = Float.intBitsToFloat((int) (pointerPosition & 0xffffffffL));
        float topLeftX = Float.intBitsToFloat((int) (topLeft >> 32));
        float topLeftY = Float.intBitsToFloat((int) (topLeft & 0xffffffffL));
        float bottomRightX = topLeftX + ((int) (size >> 32));
        float bottomRightY = topLeftY + ((int) (size & 0xffffffffL));
        // Edges are inclusive. Example: topLeft (10,20) and size 100x50 span x 10..110 and y
        // 20..70, so a pointer at (110,70) counts as a hit.
        return pointerX >= topLeftX && pointerX <= bottomRightX && pointerY >= topLeftY && pointerY <= bottomRightY;
    }

    public static final void traverseNodes(ResultSource resultSource, Function1 function1) {
        traverseNodesRecursive(resultSource, function1);
    }

    public static final void traverseNodesRecursive(ResultSource resultSource, Function1 function1) {
        Object decision = function1.invoke(resultSource);
        // Any decision other than ContinueTraversal ends the walk here without visiting
        // descendants.
        if (decision != TraversalControl.ContinueTraversal) {
            return;
        }
        NodeSubscriber.traverseDescendants(resultSource, function1);
    }

    public static final void dispatchPointerEvent(DragListener pointerInputModifierNode, DragEventWrapper pointerEvent) {
        applyPointerEvent(pointerInputModifierNode, pointerEvent);
    }

    public static final void applyPointerEvent(DragListener pointerInputModifierNode, DragEventWrapper pointerEvent) {
        // Enter is delivered before move, so the node sees the entry first.
        pointerInputModifierNode.onEntered(pointerEvent);
        pointerInputModifierNode.onMoved(pointerEvent);
    }

}
