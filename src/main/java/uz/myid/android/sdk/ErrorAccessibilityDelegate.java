/*
 * Gives an error text view an accessibility view id built from a label. After the default node
 * setup, the id name is "error_" followed by the label, so label "amount" yields "error_amount".
 */
package uz.myid.android.sdk;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ErrorAccessibilityDelegate extends View.AccessibilityDelegate {
    private final String errorLabel;

    public ErrorAccessibilityDelegate(String errorLabel) {
        this.errorLabel = errorLabel;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setViewIdResourceName("error_" + this.errorLabel);
    }
}
