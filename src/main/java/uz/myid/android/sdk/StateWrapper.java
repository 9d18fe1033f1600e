/*
 * Keeps a final InputSource and reads its flags and size on every call; subclasses create the
 * builder, replace a node at an index and return a wrapper over another state.
 */
package uz.myid.android.sdk;

public abstract class StateWrapper {
    public final InputSource state;

    public StateWrapper(InputSource state) {
        this.state = state;
    }

    public abstract BitMatrix createBuilder();

    public abstract StateNode replaceAt(int index, StateNode node);

    public final int getStateFlags() {
        return this.state.flags();
    }

    public final InputSource getState() {
        return this.state;
    }

    public final int getStateSize() {
        return this.state.size();
    }

    public abstract StateWrapper withState(InputSource state);
}
