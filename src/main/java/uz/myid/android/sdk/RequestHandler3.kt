/*
 * Base for handlers that build a request flow, fetch a token and submit items.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

abstract class RequestHandler3 {

    abstract fun createRequest(key: String, flag: Boolean): Flow<*>
    abstract suspend fun fetchToken(key: String)
    abstract suspend fun submitItems(items: List<*>)

    /**
     * Fetches the token before submitting, and if fetchToken throws, submitItems is never reached.
     */
    open suspend fun sync(key: String, items: List<*>) {
        fetchToken(key)
        submitItems(items)
    }
}
