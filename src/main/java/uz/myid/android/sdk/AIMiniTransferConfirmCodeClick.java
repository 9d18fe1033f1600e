/*
 * An immutable analytics event carrying a single confirmed flag: getEventName gives a fixed name,
 * and getParams reports the flag as "yes" or "no" under the ACTION parameter key. equals and
 * hashCode look only at the flag, not at eventName.
 */
package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AIMiniTransferConfirmCodeClick implements AnalyticsEvent {
    public final boolean confirmed;
    public final String eventName = "ai_mini_transfer_confirm_code_click";

    public AIMiniTransferConfirmCodeClick(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof AIMiniTransferConfirmCodeClick)) {
                return false;
            }
            AIMiniTransferConfirmCodeClick other2 = (AIMiniTransferConfirmCodeClick) other;
            if (this.confirmed != other2.confirmed) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public Map getParams() {
        HashMap params = new HashMap();
        AnalyticsParam param = AnalyticsParam.ACTION;
        // A new HashMap is built on each call; for example, confirmed true gives one entry mapping
        // ACTION's key to "yes".
        params.put(param.getKey(), this.confirmed ? "yes" : "no");
        return params;
    }

    @Override
    public int hashCode() {
        // Gives 1231 for true and 1237 for false, so it agrees with equals, which also compares
        // only the flag.
        return Boolean.hashCode(this.confirmed);
    }

    @Override
    public String toString() {
        return "AIMiniTransferConfirmCodeClick(action=" + this.confirmed + ")";
    }
}
