/*
 * Holds a value and an optional ValueAnimation target. resolveAt loads its seven interpolation
 * arguments into the node's own PlacementBuilder through set and passes the result to resolve. In
 * this base class resolve ignores that argument and returns the stored value, and subclasses may
 * override it.
 */
package uz.myid.android.sdk;

public class ValueNode {
    public final PlacementBuilder builder = new PlacementBuilder();
    public Object value;
    public ValueAnimation target;

    public Object resolve(PlacementBuilder multiple) {
        return value;
    }

    public final Object resolveAt(
            float start,
            float stop,
            Object startValue,
            Object stopValue,
            float progress,
            float startScale,
            float stopScale) {
        return resolve(
                builder.set(start, stop, startValue, stopValue, progress, startScale, stopScale));
    }

    public final void setTarget(ValueAnimation value) {
        target = value;
    }

    public ValueNode() {
        value = null;
    }

    public ValueNode(Object value) {
        this.value = value;
    }
}
