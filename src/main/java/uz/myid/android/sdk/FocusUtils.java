/*
 * Clears focus on a node through the focus owner of the owner that ComponentLookup.requireOwner
 * returns for it.
 */
package uz.myid.android.sdk;

public abstract class FocusUtils {
    public static final void clearFocus(FocusNode node) {
        ComponentLookup.requireOwner(node).getFocusOwner().clearFocus(node);
    }
}
