package uz.myid.android.sdk;

import com.google.gson.Gson;

/**
 * The tracker's one Gson instance (events to JSON, the configuration from JSON).
 */
public final class JsonUtil {
    public static final Gson GSON = new Gson();

    private JsonUtil() {
    }
}
