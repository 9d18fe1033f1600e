package uz.myid.android.sdk;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

/**
 * Both methods follow the suspend calling convention: the Continuation comes last and the result
 * is returned as Object.
 */
public interface ApiClient {
    Object fetch(String url, String method, Continuation continuation);

    Object upload(String url, long fileSize, RequestBody body, Map headers, Continuation continuation);
}
