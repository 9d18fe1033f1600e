/*
 * Animation source whose value is the TransitionData given at construction, with null passed to
 * the superclass constructor.
 */
package uz.myid.android.sdk;

public final class ValueState2 extends AnimationSource {
    public final TransitionData value;

    public ValueState2(TransitionData transitionData) {
        super(null);
        this.value = transitionData;
    }

    @Override
    public TransitionData getValue() {
        return this.value;
    }
}
