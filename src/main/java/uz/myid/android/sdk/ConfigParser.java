package uz.myid.android.sdk;

import ai.renteria.tracker.core.model.TrackerConfig;

/**
 * Reads the tracker configuration the server returns (JSON) into a TrackerConfig; null for an
 * empty body.
 */
public final class ConfigParser {
    private ConfigParser() {
    }

    public static TrackerConfig parse(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return JsonUtil.GSON.fromJson(json, TrackerConfig.class);
    }
}
