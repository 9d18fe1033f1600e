/*
 * Static shortcuts that find the container or component for a LayoutModifier through
 * ComponentLookup and refresh, hide, finish or close it.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public abstract class SessionHelper {
    public static final void refreshComponent(LayoutModifier layoutModifier) {
        ComponentLookup.requireContainer(layoutModifier).refresh();
    }

    public static final void hideComponent(LayoutModifier layoutModifier) {
        // Calls requestHide with false, 1 and null as its remaining arguments.
        ContainerActions.requestHide(ComponentLookup.requireContainer(layoutModifier), false, 1, null);
    }

    public static final void finishComponent(LayoutModifier layoutModifier) {
        ComponentLookup.requireContainer(layoutModifier).finish();
    }

    public static final void closeComponent(LayoutModifier layoutModifier) {
        ComponentLookup.requireComponent(layoutModifier, KeyFactory2.of(2)).close();
    }

    public static final void runIfEnabled(LayoutModifier layoutModifier, Function1 function1) {
        // Does nothing when the modifier's node is disabled or no action node is found; otherwise
        // the function runs on the action node with true as its second argument.
        if (layoutModifier.getNode().isEnabled()) {
            ModifierNode containersActionNode = ComponentLookup.requireComponent(layoutModifier, KeyFactory2.of(2)).getActionNode();
            if (containersActionNode != null) {
                containersActionNode.run(function1, true);
            }
        }
    }
}
