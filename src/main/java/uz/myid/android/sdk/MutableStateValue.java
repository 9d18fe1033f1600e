/*
 * Transition state holder backed by two observable state values, both starting at the
 * constructor's object. setCurrentState writes only the current value, and no method here writes
 * the target. Attaching or detaching a transition does nothing.
 */
package uz.myid.android.sdk;

public final class MutableStateValue extends TransitionStateHolder {
    public final MutableValueHolder valueState;
    public final MutableValueHolder snapshotState;

    public MutableStateValue(Object obj) {
        super(null);
        this.valueState = ComposeStateHelper.mutableStateOf(obj, null, 2, null);
        this.snapshotState = ComposeStateHelper.mutableStateOf(obj, null, 2, null);
    }

    @Override
    public Object getTargetState() {
        return this.snapshotState.getValue();
    }

    @Override
    public void setCurrentState(Object obj) {
        this.valueState.setValue(obj);
    }

    @Override
    public void attachTransition(StateTransition transition) {
    }

    @Override
    public void detachTransition() {
    }

    @Override
    public Object getCurrentState() {
        return this.valueState.getValue();
    }
}
