/*
 * Appends a ComposedModifier wrapping the given three-argument factory to the end of the modifier
 * chain.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function3;

public abstract class ModifierExtensions4 {
    public static final Modifier3 composed(Modifier3 modifier3, Function3 function3) {
        return modifier3.then(new ComposedModifier(function3));
    }
}
