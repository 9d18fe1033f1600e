/*
 * Produces a fixed default configuration whose expiry is computed from the given time source.
 * parse ignores the JSON object and returns the same defaults.
 */
package uz.myid.android.sdk;

import org.json.JSONObject;

public class DefaultConfigParser implements JsonParser2 {
    /**
     * Each call reads the clock, so the expiry moves with the call time.
     */
    public static ParsedResult buildDefaultConfig(TimeSource timeSource) {
        // Valid for one hour from now.
        return new ParsedResult(timeSource.getTimeMillis() + 3600000L, new ParsedResult.Limits(8, 4), new ParsedResult.Flags(true, false, false), 0, 3600, 10.0d, 1.2d, 60);
    }

    @Override
    public ParsedResult parse(TimeSource timeSource, JSONObject jSONObject) {
        return buildDefaultConfig(timeSource);
    }
}
