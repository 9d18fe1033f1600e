/*
 * Modifier node that fills focus properties from its host Android view, which can take focus only
 * while the node is attached and the view has focusable content.
 */
package uz.myid.android.sdk;

import android.view.View;

public final class FocusSemanticsNode extends Modifier.Node implements ResultCallback {
    @Override
    public void onDataReady(FocusPropertiesScope semantics) {
        View hostView = NodeViews.requireView(this);
        semantics.setCanFocus(getNode().isAttached() && NodeViews.requireView(this).hasFocusable());
        View focusView = hostView.findFocus();
        if (focusView != null) {
            // When a child view already holds focus, the target resolved from that view and the
            // host becomes the focus target; otherwise no target is set.
            FocusTarget descendant = FocusInterop.findFocusTarget(focusView, hostView);
            if (descendant != null) {
                semantics.setFocusTarget(descendant);
            }
        }
    }
}
