/*
 * Constraints2 that forwards every resolve and min call to a delegate held in a MutableState, so
 * setDelegate swaps the behaviour without replacing this object. Each call rereads the state, so a
 * new delegate applies from the next call on.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.unit.Density;

public final class SwitchableDelegate implements Constraints2 {
    public final MutableState state;

    public SwitchableDelegate(Constraints2 initial) {
        MutableState state = ComposeStateHelper.mutableStateOf(initial, null, 2, null);
        this.state = state;
    }

    @Override
    public int resolveWidth(Density density, LayoutDirection direction) {
        return getDelegate().resolveWidth(density, direction);
    }

    @Override
    public int resolveHeight(Density density, LayoutDirection layoutDirection) {
        return getDelegate().resolveHeight(density, layoutDirection);
    }

    @Override
    public int minWidth(Density density) {
        return getDelegate().minWidth(density);
    }

    @Override
    public int minHeight(Density density) {
        return getDelegate().minHeight(density);
    }

    /**
     * Casts the state's value, which starts as the delegate given to the constructor.
     */
    public final Constraints2 getDelegate() {
        return (Constraints2) this.state.getValue();
    }

    public final void setDelegate(Constraints2 value) {
        this.state.setValue(value);
    }
}
