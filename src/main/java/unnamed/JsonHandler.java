/*
 * Callback that receives a JSONObject and may throw JSONException while reading it.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonHandler
{
    void handle(JSONObject jsonObject) throws JSONException;
}
