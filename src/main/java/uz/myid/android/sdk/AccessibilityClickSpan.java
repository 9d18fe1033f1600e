/*
 * Clickable text span that, when tapped, performs its preset accessibility action on its
 * NodeInfoWrapper and passes its span id in a Bundle so the handler can tell which span fired.
 */
package uz.myid.android.sdk;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickSpan extends ClickableSpan {

    public final int spanId;
    public final NodeInfoWrapper handler;
    public final int action;

    public AccessibilityClickSpan(int spanId, NodeInfoWrapper handler, int action) {
        this.spanId = spanId;
        this.handler = handler;
        this.action = action;
    }

    @Override public void onClick(View widget) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        handler.performAction(action, bundle);
    }
}
