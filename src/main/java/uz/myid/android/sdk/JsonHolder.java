/*
 * Holds one kotlinx Json instance, set at construction and returned by getJson.
 */
package uz.myid.android.sdk;

import kotlinx.serialization.json.Json;

public final class JsonHolder
{

    public final Json json;

    public JsonHolder(Json json)
    {
        this.json = json;
    }

    public final Json getJson()
    {
        return this.json;
    }
}
