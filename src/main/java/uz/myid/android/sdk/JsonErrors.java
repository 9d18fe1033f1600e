/*
 * Builds an error message from "JSONArray[", the index and the value, then throws it as a
 * JSONException, so the method never returns normally.
 */
package uz.myid.android.sdk;

import org.json.JSONException;

public final class JsonErrors {
    public static void throwIndexError(int index, Object value) throws JSONException {
        StringBuilder result = new StringBuilder("JSONArray[");
        result.append(index);
        result.append(value);
        throw new JSONException(result.toString());
    }
}
