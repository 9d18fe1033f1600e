/*
 * Analytics event named "ai_main_input" that reports whether the main input is filled; getParams
 * turns the flag into a single numeric IS_FILLED parameter.
 */
package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AiMainInput implements AnalyticsEvent {

    public final boolean isFilled;
    public final String key;

    public AiMainInput(boolean isFilled) {
        this.isFilled = isFilled;
        this.key = "ai_main_input";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AiMainInput)) {
            return false;
        }
        // key holds the same constant for every instance, so only isFilled decides equality, which
        // matches hashCode.
        return isFilled == ((AiMainInput) other).isFilled;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(isFilled);
    }

    @Override
    public String toString() {
        return "AIMainInput(isFilled=" + isFilled + ")";
    }

    @Override
    public Map getParams() {
        HashMap map = new HashMap<>();
        // The flag is sent as the number 1 for true and 0 for false, not as a boolean.
        map.put(AnalyticsParam.IS_FILLED.getKey(), isFilled ? 1 : 0);
        return map;
    }

    @Override
    public String getEventName() {
        return key;
    }
}
