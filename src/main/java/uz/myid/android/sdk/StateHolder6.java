/*
 * Wraps a single Dimension2 value as a modifier element, set once in the constructor and read
 * through getState.
 */
package uz.myid.android.sdk;

public final class StateHolder6 implements ComposeModifier.Modifier2 {
    public final Dimension2 state;

    public StateHolder6(Dimension2 dimension2) {
        this.state = dimension2;
    }

    public final Dimension2 getState() {
        return this.state;
    }

}
