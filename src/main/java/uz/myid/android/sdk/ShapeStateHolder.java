/*
 * Mutable single-value state that holds a ComposeModifier and starts as ComposeModifier.Default.
 */
package uz.myid.android.sdk;

public final class ShapeStateHolder implements ShapeState {
    public ComposeModifier value = ComposeModifier.Default;

    @Override
    public ShapeStateHolder copy() {
        // The copy holds the same modifier reference, and a later setValue on either holder leaves
        // the other unchanged.
        ShapeStateHolder copy = new ShapeStateHolder();
        copy.setValue(getValue());
        return copy;
    }

    @Override
    public ComposeModifier getValue() {
        return value;
    }

    @Override
    public void setValue(ComposeModifier value) {
        this.value = value;
    }
}
