/*
 * Contract for turning a JSON object into a ParsedResult relative to a TimeReference.
 */
package uz.myid.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser2 {
    ParsedResult parse(TimeReference reference, JSONObject input) throws JSONException;
}
