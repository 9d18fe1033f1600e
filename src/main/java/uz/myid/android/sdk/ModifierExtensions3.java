/*
 * Static helpers that build modifier pieces from a Function1. One wraps the function in a
 * RefreshableNode with a fresh RefreshScope. The others append a new element holding the function
 * to an existing Modifier3 through then, which leaves the original modifier chain first.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public abstract class ModifierExtensions3 {
    public static final Refreshable createLayoutModifier(Function1 function1) {
        return new RefreshableNode(new RefreshScope(), function1);
    }

    /**
     * The element appended here is an OnDrawModifier.
     */
    public static final Modifier3 onTapModifier(Modifier3 modifier3, Function1 function1) {
        return modifier3.then(new OnDrawModifier(function1));
    }

    public static final Modifier3 onDragModifier(Modifier3 modifier3, Function1 function1) {
        return modifier3.then(new DragElement(function1));
    }

    public static final Modifier3 onScrollModifier(Modifier3 modifier3, Function1 function1) {
        return modifier3.then(new DrawModifier(function1));
    }
}
