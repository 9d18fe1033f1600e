/*
 * Creates FocusNode instances typed as FocusableTarget and finds the on-screen focus rectangle for
 * a target. findFocusTarget returns null unless the node is attached and holds focus. It then uses
 * either the node's own rect or the rect of the owner's active focus target.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function2;

public abstract class ComposeNodeFactory {
    public static final FocusableTarget createNode(int focusability, Function2 key1Event) {
        return new FocusNode(focusability, false, key1Event, null, 10, null);
    }

    public static FocusableTarget createNode$default(int focusability, Function2 function2, int i, Object obj) {
        // Bit 1 of the mask restores the Focusable default. Bit 2 clears the key callback.
        if ((i & 1) != 0) {
            focusability = Focusability.Companion.getFocusable();
        }
        if ((i & 2) != 0) {
            function2 = null;
        }
        return createNode(focusability, function2);
    }

    public static final FloatRect findFocusTarget(FocusableTarget focusableTarget) {
        if (!focusableTarget.getNode().isAttached()) {
            return null;
        }
        FocusState focusState = focusableTarget.getFocusState();
        if (!focusState.hasFocus()) {
            return null;
        }
        if (focusState.isFocused()) {
            return FocusNode.getFocusRect$default((FocusNode) focusableTarget, null, 1, null);
        }
        // Here the target only contains focus, so the rect comes from the active focus target,
        // measured against this target's coordinates.
        FocusNode activeNode = NodeLookup.requireOwner(focusableTarget).getFocusOwner().getActiveFocusTarget();
        if (activeNode != null) {
            return activeNode.getFocusRect(NodeLookup.requireCoordinates(focusableTarget));
        }
        return null;
    }
}
