/*
 * Abstract modifier element exposing a readable and writable ModifierNodeKind2 state.
 */
package uz.myid.android.sdk;

public abstract class StateHolder3 implements Modifier3.Element {
    public abstract Modifier3.ModifierNodeKind2 getState();

    public abstract void setState(Modifier3.ModifierNodeKind2 state);
}
