/*
 * Runs a block for a modifier node while its snapshot state reads are observed. The node's owner
 * scope is created once and stored on the node, so later calls reuse it. Reads go through the
 * owner's snapshot observer with the shared finish action.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class SnapshotHelper {
    public static final void observeSnapshots(Modifier3.Node modifierNodeElement, Function0 function0) {
        IndoorStateHolder scope = modifierNodeElement.getOwnerScope();
        if (scope == null) {
            scope = new IndoorStateHolder((FocusObserver) modifierNodeElement);
            modifierNodeElement.setOwnerScope(scope);
        }
        ActionQueue snapshotObserver = NodeChainUtils.requireOwner(modifierNodeElement).getSnapshotObserver();
        Function1 finishAction = IndoorStateHolder.Companion.getFinishAction();
        ActionQueue.getStore(snapshotObserver).observeReads(scope, finishAction, function0);
    }
}
