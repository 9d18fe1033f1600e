/*
 * Function0 wrapper that calls invalidateNodes on a bound NodeInvalidator receiver and returns
 * Unit. NodeInvalidator.scheduleInvalidation hands it to the dispatcher to defer the pass.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvalidateNodesRef extends FunctionReferenceBase implements Function0 {
    public InvalidateNodesRef(Object obj) {
        // The arguments describe the referenced method: arity 0, the receiver, the owner class,
        // the name and the JVM signature.
        super(0, obj, NodeInvalidator.class, "invalidateNodes", "invalidateNodes()V", 0);
    }

    public final void invokeInvalidate() {
        NodeInvalidator.runInvalidation((NodeInvalidator) this.receiver);
    }

    @Override
    public Object invoke() {
        invokeInvalidate();
        return Unit.INSTANCE;
    }
}
