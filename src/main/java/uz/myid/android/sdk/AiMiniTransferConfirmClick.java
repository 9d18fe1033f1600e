/*
 * An analytics event that records a yes or no answer, with a fixed event name and one parameter
 * built from the flag.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AiMiniTransferConfirmClick implements AnalyticsEvent
{

    /**
     * true = Yes, false = No
     */
    public final boolean confirmed;

    /**
     * ai_mini_transfer_confirm_click
     */
    @NonNull
    public final String eventName;

    public AiMiniTransferConfirmClick(boolean confirmed)
    {
        this.confirmed = confirmed;
        this.eventName = "ai_mini_transfer_confirm_click";
    }

    @NonNull
    @Override
    public String getEventName()
    {
        return eventName;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof AiMiniTransferConfirmClick))
        {
            return false;
        }
        AiMiniTransferConfirmClick that = (AiMiniTransferConfirmClick) other;
        // Only the flag is compared, since eventName is the same constant in every instance;
        // hashCode uses the same single field, so equal events hash alike.
        return this.confirmed == that.confirmed;
    }

    @NonNull
    @Override
    public Map getParams()
    {
        final HashMap<String, Object> m = new HashMap<>();
        // The flag is sent as text under the ACTION key: true gives "yes" and false gives "no".
        m.put(AnalyticsParam.ACTION.getKey(), confirmed ? "yes" : "no");
        return m;
    }

    @Override
    public int hashCode()
    {
        return Boolean.hashCode(confirmed);
    }

    @NonNull
    @Override
    public String toString()
    {
        return "AIMiniTransferConfirmClick(action=" + confirmed + ")";
    }
}
