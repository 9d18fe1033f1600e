/*
 * A modifier node that stores enabled and selected flags plus a change callback and exposes them
 * through InteractiveItem. isSelectable reports enabled, isLoading reports selected, and
 * onStateChange passes its receiver to the current callback.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public final class ToggleFieldNode extends Modifier3.Node implements InteractiveItem {
    public boolean enabled;

    @Override
    public boolean isLoading() {
        return this.selected;
    }

    @Override
    public boolean isSelectable() {
        return this.enabled;
    }

    @Override
    public void onStateChange(StateReceiver receiver) {
        this.onChange.invoke(receiver);
    }

    public boolean selected;
    public Function1 onChange;

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    /**
     * A replaced callback takes effect on the next onStateChange call.
     */
    public final void setOnChange(Function1 function1) {
        this.onChange = function1;
    }

    public ToggleFieldNode(boolean z, boolean z2, Function1 function1) {
        this.enabled = z;
        this.selected = z2;
        this.onChange = function1;
    }
}
