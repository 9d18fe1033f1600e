/*
 * Checks two model rules without a device. Gson maps each FilterOperator's wire value back to that
 * constant, and StorageService drops a user value's key when it is set to null while earlier reads
 * stay unchanged.
 */
package ai.renteria.tracker

import ai.renteria.tracker.core.model.FilterOperator
import ai.renteria.tracker.core.model.VariableFilter
import ai.renteria.tracker.service.storage.StorageService
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The event tracker's remote filters and the user-defined values it attaches to events. */
class TrackerConfigTest {

    @Test
    fun everyFilterOperatorIsReadFromItsRemoteNameAndUnknownOnesAreNull() {
        val gson = Gson()
        FilterOperator.values().forEach { op ->
            val filter = gson.fromJson("""{"field":"amount","operator":"${op.value}","value":"10"}""", VariableFilter::class.java)
            assertEquals(op, filter.operator)
        }
        // "between" matches no operator value, so the operator reads as null while the other
        // fields still parse.
        val filter = gson.fromJson("""{"field":"amount","operator":"between","value":"10"}""", VariableFilter::class.java)
        assertEquals("amount", filter.field)
        assertNull(filter.operator)
    }

    @Test
    fun nullUserValueRemovesTheKeyAndReadsAreSnapshots() {
        val storage = StorageService(null)
        storage.setUserDefinedValue("plan", "premium")
        storage.setUserDefinedValue("age", 30)
        // This is taken before the removal and must still hold both keys afterwards, so the getter
        // hands out a copy rather than the live map.
        val snapshot = storage.userDefinedValues
        storage.setUserDefinedValue("plan", null)
        assertEquals(mapOf("plan" to "premium", "age" to 30), snapshot)
        assertEquals(mapOf<String, Any>("age" to 30), storage.userDefinedValues)
    }
}
