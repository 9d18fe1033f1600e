/*
 * Kotlin suspend-style lookup of JSON by path; may throw org.json's JSONException.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

public interface JsonFetcher {
    Object fetchJson(String jsonPath, Continuation continuation) throws JSONException;
}
