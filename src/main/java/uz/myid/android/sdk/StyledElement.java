/*
 * Element exposing its factory and attributes; applyDefaults returns its argument unchanged unless
 * an implementation overrides it.
 */
package uz.myid.android.sdk;

public interface StyledElement {
    ElementFactory getFactory();

    Attributes getAttributes();

    default Dispatchers3 applyDefaults(Dispatchers3 element) {
        return element;
    }
}
