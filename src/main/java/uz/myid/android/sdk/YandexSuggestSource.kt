/*
 * Turns MapKit's callback-based address suggestions into a suspending call that returns a Result
 * instead of throwing. Each suggest call switches to dependencies.dispatcher and makes sure MapKit
 * is initialized. It reuses a lazily created COMBINED search manager and opens a fresh suggest
 * session for the request. Requests ask for geo suggestions only, strictly inside
 * SuggestionMapper's bounds and biased toward the given center point. The first listener callback
 * resumes the coroutine with either the mapped suggestions or the error text. Cancelling the
 * caller resets the session.
 */
package uz.myid.android.sdk

import uz.click.sdui.map.MapKitInitializer

import android.content.Context
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManager
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.SuggestOptions
import com.yandex.mapkit.search.SuggestResponse
import com.yandex.mapkit.search.SuggestSession
import com.yandex.mapkit.search.SuggestType
import com.yandex.runtime.Error
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class YandexSuggestSource(
    private val context: Context,
    private val dependencies: SmartMapPinPickerDependencies,
) {
    /**
     * Created on first use and cached for the life of this object.
     */
    private var searchManager: SearchManager? = null

    suspend fun suggest(query: String, center: AddressPoint): Result<List<AddressSearchSuggestion>> =
        withContext(dependencies.dispatcher) {
            // Any exception from initialization or manager or session creation is swallowed here
            // and reported as a failed Result.
            val session = runCatching { getOrCreateSearchManager().createSuggestSession() }
                .getOrNull()
                ?: return@withContext Result.failure(IllegalStateException("Yandex suggest session is unavailable"))

            suspendCancellableCoroutine<Result<List<AddressSearchSuggestion>>> { continuation ->
                session.suggest(
                    query,
                    SuggestionMapper.getBounds(),
                    SuggestOptions()
                        .setSuggestTypes(SuggestType.GEO.value)
                        .setUserPosition(SuggestionMapper.toPoint(center))
                        .setStrictBounds(true),
                    object : SuggestSession.SuggestListener {
                        override fun onResponse(response: SuggestResponse) {
                            // Guards against resuming after cancellation or after an earlier
                            // callback has already completed the continuation.
                            if (continuation.isActive) {
                                // Nothing to release when a delivered result is dropped.
                                continuation.resume(Result.success(SuggestionMapper.toSuggestions(response))) { _, _, _ -> }
                            }
                        }

                        override fun onError(error: Error) {
                            if (continuation.isActive) {
                                // Only the error's toString text survives; the MapKit Error object
                                // itself is not kept.
                                continuation.resume(Result.failure(IllegalStateException(error.toString()))) { _, _, _ -> }
                            }
                        }
                    },
                )

                // Registered after suggest is issued, so a cancellation at any point afterward
                // resets the session.
                continuation.invokeOnCancellation {
                    session.reset()
                }
            }
        }

    private fun getOrCreateSearchManager(): SearchManager {
        // Runs on every call, even when the manager is already cached, so the manager is only used
        // after MapKit setup.
        MapKitInitializer.ensureInitialized(context)
        return searchManager ?: SearchFactory.getInstance()
            .createSearchManager(SearchManagerType.COMBINED)
            .also { searchManager = it }
    }
}
