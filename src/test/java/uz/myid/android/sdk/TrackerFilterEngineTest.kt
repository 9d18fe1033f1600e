/*
 * Tests FilterEngine on in-memory items. filter builds each VariableFilter from JSON with Gson,
 * the way a remote rule arrives, and keep runs applyFilters over a list. The cases cover numeric
 * comparison, OR between filters, negated and regex operators on collections, and trimming the
 * permissions of installed apps.
 */
package uz.myid.android.sdk

import ai.renteria.tracker.collector.InventoryCollector.InstalledApp
import ai.renteria.tracker.core.model.FilterOperator
import ai.renteria.tracker.core.model.FilterOperator.GREATER_THAN
import ai.renteria.tracker.core.model.FilterOperator.IS_EQUALS_IGNORE_CASE
import ai.renteria.tracker.core.model.FilterOperator.IS_REGEX_MATCH
import ai.renteria.tracker.core.model.FilterOperator.LESS_THAN_OR_EQUALS
import ai.renteria.tracker.core.model.FilterOperator.NOT_CONTAINS
import ai.renteria.tracker.core.model.FilterOperator.NOT_REGEX_MATCH
import ai.renteria.tracker.core.model.FilterOperator.IS_CONTAINS
import ai.renteria.tracker.core.model.VariableFilter
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tracker's remote filters: which collected items and triggers pass them, and which app permissions are sent. */
@RunWith(RobolectricTestRunner::class)
class TrackerFilterEngineTest {

    /**
     * The filter carries operator.value, the wire string. A null value makes addProperty write a
     * JSON null.
     */
    private fun filter(field: String, operator: FilterOperator, value: String?): VariableFilter = Gson().fromJson(
        JsonObject().apply { addProperty("field", field); addProperty("operator", operator.value); addProperty("value", value) },
        VariableFilter::class.java,
    )

    private fun keep(items: List<Any>, vararg filters: VariableFilter) = FilterEngine.applyFilters(items, arrayOf(*filters))

    @Test
    fun numbersCompareAsNumbersAndFiltersCombineWithOr() {
        // items[2] has a non-numeric amount and items[3] has no amount, so neither passes a
        // numeric test: only items[0] has 10 > 9.5.
        val items = listOf(mapOf("amount" to 10, "bank" to "Kapital"), mapOf("amount" to 9), mapOf("amount" to "ten"), mapOf("bank" to "KAPITAL"))
        assertEquals(listOf(items[0]), keep(items, filter("amount", GREATER_THAN, "9.5")))
        // Filters are ORed and input order is kept: items[1] passes because 9 <= 9.0, items[0] on
        // its bank, and items[3] because "KAPITAL" equals "kapital" ignoring case.
        assertEquals(listOf(items[0], items[1], items[3]),
            keep(items, filter("amount", LESS_THAN_OR_EQUALS, "9.0"), filter("bank", IS_EQUALS_IGNORE_CASE, "kapital")))
        // A null comparison value matches nothing, and a call with no filters keeps nothing rather
        // than everything.
        assertEquals(emptyList<Any>(), keep(items, filter("amount", GREATER_THAN, null)))
        assertEquals(emptyList<Any>(), keep(items))
    }

    @Test
    fun aNegatedOperatorMustHoldForEveryElementAndABrokenPatternMatchesNeitherWay() {
        // On a collection, IS_CONTAINS holds if any element contains the text and NOT_CONTAINS
        // only if none does, so an empty array passes the negated check and fails the plain one.
        assertFalse(FilterEngine.matchesOperator(listOf("CAMERA", "READ_SMS"), NOT_CONTAINS, "SMS"))
        assertTrue(FilterEngine.matchesOperator(listOf("CAMERA", "READ_SMS"), IS_CONTAINS, "SMS"))
        assertTrue(FilterEngine.matchesOperator(arrayOf<String>(), NOT_CONTAINS, "SMS"))
        assertFalse(FilterEngine.matchesOperator(arrayOf<String>(), IS_CONTAINS, "SMS"))
        // "a[b" is not a valid pattern, so both the match and its negation are expected to be
        // false.
        assertFalse(FilterEngine.matchesOperator("a[b", IS_REGEX_MATCH, "a[b"))
        assertFalse(FilterEngine.matchesOperator("a[b", NOT_REGEX_MATCH, "a[b"))
    }

    @Test
    fun installedAppsKeepOnlyTheAskedPermissionsAndAppsWithNoneAreLeftOut() {
        val bank = InstalledApp("uz.bank", "Bank", "1", 0, arrayOf("CAMERA", "READ_SMS", "CAMERA"))
        val game = InstalledApp("com.game", "Game", "1", 0, arrayOf("VIBRATE"))
        // The test expects bank's own array to be trimmed to its CAMERA entries, duplicates kept,
        // and game, left with none, to drop out of the list.
        assertEquals(listOf(bank), FilterEngine.filterByPermissions(listOf(bank, game), arrayOf("CAMERA")))
        assertEquals(listOf("CAMERA", "CAMERA"), bank.permissions.toList())

        // clearPermissions keeps the app in the list but empties its permissions.
        assertEquals(listOf(game), FilterEngine.clearPermissions(listOf(game)))
        assertEquals(0, game.permissions.size)
    }
}
