/*
 * Zero-argument click action that binds one hidden event to a one-argument restore callback;
 * invoke passes the stored item to that callback and returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RestoreClickAction implements Function0 {
    public final Function1 $onRestore;
    public final HiddenImportantEventItem $event;

    public RestoreClickAction(Function1 function1, HiddenImportantEventItem item) {
        this.$onRestore = function1;
        this.$event = item;
    }

    public final void restore() {
        this.$onRestore.invoke(this.$event);
    }

    @Override
    public Object invoke() {
        restore();
        return Unit.INSTANCE;
    }
}
