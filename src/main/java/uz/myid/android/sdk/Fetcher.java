/*
 * Asynchronous fetch contract: fetchData takes a URL and a Kotlin Continuation that receives the
 * result.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object fetchData(String url, Continuation continuation);
}
