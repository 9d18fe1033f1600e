/*
 * Turns the text held in one handler variable into MapKit place suggestions and writes them as a
 * JSON array into another handler variable. handleMapSearch records the target variable's name and
 * reads the query. It then either clears the results, for an unsupported device or a blank query,
 * or submits the query through a reused suggest session. The listener reads the recorded name only
 * when a response arrives. clear resets the session and forgets the name, so any response that
 * arrives afterwards is dropped.
 */
package uz.click.sdui.map

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManager
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.SuggestOptions
import com.yandex.mapkit.search.SuggestResponse
import com.yandex.mapkit.search.SuggestSession
import com.yandex.mapkit.search.SuggestType
import com.yandex.runtime.Error
import uz.click.sdui.action.ActionHandler
import uz.click.sdui.data.model.dto.DivGlobalVar
import uz.click.sdui.utils.LogManager

class MapSuggestController(
    private val actionHandler: ActionHandler?,
) {

    companion object {
        private const val TAG = "MapSuggestController"
    }

    /**
     * Created on the first submit only; the NONE mode is unsynchronized, so it must be touched
     * from one thread.
     */
    private val searchManager: SearchManager by lazy(LazyThreadSafetyMode.NONE) {
        SearchFactory.getInstance().createSearchManager(SearchManagerType.ONLINE)
    }

    private var suggestSession: SuggestSession? = null
    /**
     * Shared with the listener, so a response is written to whatever name is set when it arrives,
     * not the one set when it was requested.
     */
    private var searchResultsVarName: String? = null

    private val suggestSessionListener = object : SuggestSession.SuggestListener {
        // Errors are only logged; the results variable keeps its previous value.
        override fun onError(error: Error) {
            LogManager.log(TAG, "onError: $error")
        }

        override fun onResponse(response: SuggestResponse) {
            LogManager.log(TAG, "onResponse")
            val arrayVariableName = searchResultsVarName ?: run {
                LogManager.log(TAG, "searchResultsVarName is null, skip onResponse")
                return
            }

            val suggestionsArray = JsonArray()

            // At most 20 items are kept, and each id is the item's position, so the third item
            // gets "2".
            response.items.take(20).forEachIndexed { index, item ->
                LogManager.log(TAG, "item: $item")
                LogManager.log(TAG, "lat: ${item.center?.latitude}")
                LogManager.log(TAG, "lon: ${item.center?.longitude}")
                val suggestionObject = JsonObject()

                suggestionObject.addProperty("id", index.toString())
                suggestionObject.addProperty("title", item.title.text)
                suggestionObject.addProperty("subtitle", item.subtitle?.text ?: "")
                // A missing center yields 0.0 for both coordinates rather than leaving the keys
                // out.
                suggestionObject.addProperty("lat", item.center?.latitude ?: 0.0)
                suggestionObject.addProperty("lon", item.center?.longitude ?: 0.0)

                suggestionsArray.add(suggestionObject)
            }

            val globalVar = DivGlobalVar(
                name = arrayVariableName,
                type = "array",
                value = suggestionsArray,
            )
            // Each response replaces the whole array variable.
            actionHandler?.setVariables(listOf(globalVar))
        }

    }

    fun handleMapSearch(searchVar: String, dataVar: String) {
        LogManager.log(TAG, "handleMapSearch: $searchVar, $dataVar")
        if (!MapFeatureAvailability.isMapKitSupported) {
            LogManager.log(TAG, "Map suggestions unsupported on this device, clear results")
            // On an unsupported device the results are emptied and the session is reset, but
            // searchResultsVarName is left unchanged.
            clearResults(dataVar)
            resetSession()
            return
        }

        // Set before the query is read, so it changes even when the read below returns early.
        searchResultsVarName = dataVar

        // A missing variable or a non-string value returns without clearing results or touching
        // the session.
        val querySearch = actionHandler?.getVariable(searchVar)?.value as? String ?: return
        if (querySearch.isBlank()) {
            clearResults(dataVar)
            resetSession()
            return
        }

        submitSuggest(querySearch)
    }

    fun clear() {
        LogManager.log(TAG, "clear")
        resetSession()
        searchResultsVarName = null
    }

    private fun clearResults(varName: String) {
        val emptyArray = JsonArray()
        val globalVar = DivGlobalVar(
            name = varName,
            type = "array",
            value = emptyArray,
        )
        actionHandler?.setVariables(listOf(globalVar))
    }

    private fun resetSession() {
        suggestSession?.reset()
        suggestSession = null
    }

    private fun defaultBoundingBox(): BoundingBox {
        // Uzbekistan-focused box.
        return BoundingBox(
            Point(37.2000, 55.0000),
            Point(45.6000, 73.2000)
        )
    }

    private fun defaultSuggestOptions(): SuggestOptions {
        // A bitwise or of the GEO, BIZ and TRANSIT flags, so all three kinds of suggestion are
        // requested.
        val geoAndPostalType =
            SuggestType.GEO.value or SuggestType.BIZ.value or SuggestType.TRANSIT.value
        return SuggestOptions().setSuggestTypes(geoAndPostalType)
    }

    private fun submitSuggest(
        query: String,
        boundingBox: BoundingBox = defaultBoundingBox(),
        options: SuggestOptions = defaultSuggestOptions(),
    ) {
        LogManager.log(TAG, "submitSuggest: $query")
        // The stored session is reused across queries; a new one is made on first use or after
        // resetSession.
        val session = suggestSession ?: searchManager.createSuggestSession().also {
            suggestSession = it
        } ?: return
        session.suggest(query, boundingBox, options, suggestSessionListener)
    }
}
