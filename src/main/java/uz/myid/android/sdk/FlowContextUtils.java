/*
 * Appends the FocusNode companion element to the given modifier chain.
 */
package uz.myid.android.sdk;

public abstract class FlowContextUtils {
    public static final Modifier3 withFocusNode(Modifier3 modifier) {
        return modifier.then(FocusNode.Companion.element);
    }
}
