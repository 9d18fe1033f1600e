/*
 * Serializes a list to a JSON string with a new Gson instance on each call.
 */
package uz.myid.android.sdk;

import com.google.gson.Gson;

import java.util.List;

public final class JsonConverter2 {
    public final String toJsonString(List dataList) {
        return new Gson().toJson(dataList);
    }
}
