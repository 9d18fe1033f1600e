/*
 * A one-argument function object that checks a NodeApplier before use. When the applier is a
 * board1 whose isDeactivated returns true, it reports an error through Diagnostics, and in every
 * case it returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeactivatedNodeCheck extends Lambda implements Function1 {
    public static final DeactivatedNodeCheck INSTANCE = new DeactivatedNodeCheck();

    public DeactivatedNodeCheck() {
        super(1);
    }

    public final void checkNodeActive(NodeApplier node) {
        // An applier of any other type becomes null here and passes the check without a report.
        board1 treeNode = node instanceof board1 ? (board1) node : null;
        if (treeNode != null && treeNode.isDeactivated()) {
            Diagnostics.reportError("Apply is called on deactivated node " + node);
        }
    }

    @Override
    public Object invoke(Object value) {
        checkNodeActive((NodeApplier) value);
        return Unit.INSTANCE;
    }
}
