/*
 * Appends a CallbackElement holding the given function to the end of a modifier chain and returns
 * the combined modifier.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public abstract class ModifierCallbackExtensions {
    public static final ComposeModifier withCallback(ComposeModifier modifier, Function1 callback) {
        return modifier.then(new CallbackElement(callback));
    }
}
