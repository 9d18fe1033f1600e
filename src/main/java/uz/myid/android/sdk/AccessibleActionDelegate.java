/*
 * Adds one extra accessibility action, labelled with a string resource resolved once at
 * construction, to every node this delegate initializes, after the base delegate's own setup.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.view.View;

public abstract class AccessibleActionDelegate extends AccessibilityDelegateBase {
    public final NodeInfo.Action accessibleAction;

    public AccessibleActionDelegate(Context context, int accessibilityString) {
        this.accessibleAction = new NodeInfo.Action(16, context.getString(accessibilityString));
    }

    @Override 
    public void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(accessibleAction);
    }
}
