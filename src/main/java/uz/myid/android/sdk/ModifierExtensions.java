/*
 * Appends a LayoutCallbackModifier via then, giving the block as the first constructor argument
 * (withMeasure) or the second (withPlace).
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public abstract class ModifierExtensions {
    public static final Modifier3 withMeasure(Modifier3 modifier, Function1 block) {
        return modifier.then(new LayoutCallbackModifier(block, null));
    }

    public static final Modifier3 withPlace(Modifier3 modifier, Function1 block) {
        return modifier.then(new LayoutCallbackModifier(null, block));
    }
}
