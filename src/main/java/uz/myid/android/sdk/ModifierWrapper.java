/*
 * Holds a single ChildHandle reference in a final field.
 */
package uz.myid.android.sdk;

public final class ModifierWrapper {
    public final ChildHandle modifier;

    public ModifierWrapper(ChildHandle modifier) {
        this.modifier = modifier;
    }
}
