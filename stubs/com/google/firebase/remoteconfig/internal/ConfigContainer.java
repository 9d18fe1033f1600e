// Stand-in for firebase-config's ConfigContainer (the library is not served here): a stored set
// of config values kept as the JSON object it was made from; toString() gives that JSON back.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
    private final JSONObject containerJson;

    private ConfigContainer(JSONObject containerJson) {
        this.containerJson = containerJson;
    }

    public static ConfigContainer copyOf(JSONObject containerJson) throws JSONException {
        return new ConfigContainer(new JSONObject(containerJson.toString()));
    }

    @Override
    public String toString() {
        return containerJson.toString();
    }
}
