/*
 * Upserts entities one at a time: each item is inserted first, and when that throws an
 * SQLException which ignoreUniqueViolation lets through, the same item is updated instead. Any
 * other exception propagates and stops the loop.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteConnection

import kotlinx.coroutines.flow.update

import android.database.SQLException

class InsertOrUpdateHelper(
    private val insertAdapter: StatementBinder<Any?>,
    private val updateAdapter: EntityDeleteAdapter<Any?>
) {
    fun upsertAll(connection: SQLiteConnection, entities: Iterable<Any?>?) {
        // A null iterable does nothing.
        entities?.forEach { item ->
            try {
                insertAdapter.execute(connection, item)
            } catch (e: SQLException) {
                ignoreUniqueViolation(e)
                updateAdapter.update(connection, item)
            }
        }
    }

    fun ignoreUniqueViolation(e: SQLException) {
        // An exception with no message is rethrown, since there is no text to match.
        val message = e.message ?: throw e
        if (!message.d0("unique", true)
            && !message.f0("2067")
            && !message.f0("1555")
        ) {
            throw e
        }
    }

    companion object
}
