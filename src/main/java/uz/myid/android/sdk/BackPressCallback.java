/*
 * Back-press callback that, on each press, fetches the current onBack from the shared state holder
 * and runs it.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public final class BackPressCallback extends BackPressedCallbackBase {
    public final StateHolder state;

    public BackPressCallback(boolean enabled, StateHolder state) {
        super(enabled);
        this.state = state;
    }

    @Override
    public void handleOnBackPressed() {
        Function0 onBack = BackHandlerKt.latestOnBack(this.state);
        onBack.invoke();
    }
}
