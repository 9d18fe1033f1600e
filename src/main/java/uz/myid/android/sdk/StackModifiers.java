/*
 * Holds a default padding computed once at class load from DpValues.of(30), and adds a stack
 * element chosen by orientation to a modifier.
 */
package uz.myid.android.sdk;

public abstract class StackModifiers {
    public static final float defaultPadding = DpValues.of(30);

    public static final float getDefaultPadding() {
        return defaultPadding;
    }

    public static final UiModifier applyOrientationPadding(UiModifier modifier, Orientation orientation) {
        // Only Vertical gets the vertical element; every other orientation gets the horizontal
        // one.
        if (orientation == Orientation.Vertical) {
            return modifier.then(ModifierElements.combine(UiModifier.Companion, VerticalStackElement.INSTANCE));
        }
        return modifier.then(ModifierElements.combine(UiModifier.Companion, HorizontalStackElement.INSTANCE));
    }
}
