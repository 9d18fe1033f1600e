/*
 * Implements ReportDao over a Room database for the service_search_hint_in_report table.
 * getHintSource yields a Flow that re-runs its query when Room reports the table changed, while
 * countHints and nextHint run single read-only statements. Writes go through the insert and delete
 * adapters inside a write transaction. Every prepared statement is closed in a finally block.
 */
package uz.myid.android.sdk

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performInTransactionSuspending

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.report.ServiceSearchHintInReport

class ServiceSearchHintDaoImpl(
    private val database: RoomDatabase
) : ReportDao() {

    private val insertionAdapter: EntityInsertAdapter<ServiceSearchHintInReport> = ReportInsertionAdapter()
    private val deletionAdapter: EntityDeleteOrUpdateAdapter<ServiceSearchHintInReport> = ReportDeletionAdapter()

    override fun getHintSource(): Flow<List<ServiceSearchHintInReport>> {
        // The false argument runs the query outside a transaction; the table array tells Room
        // which table's invalidation re-runs it.
        return createFlow(database, false, arrayOf("service_search_hint_in_report")) { connection: SQLiteConnection ->
            val query = "SELECT * FROM service_search_hint_in_report ORDER BY lastSelectedTimeStamp DESC"
            val statement: SQLiteStatement = connection.prepare(query)
            try {
                // Column positions are looked up by name because SELECT * fixes no order; a
                // missing column throws.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val lastSelectedIndex = getColumnIndexOrThrow(statement, "lastSelectedTimeStamp")
                val result = arrayListOf<ServiceSearchHintInReport>()
                // Rows come newest first; an empty table emits an empty list, not null.
                while (statement.step()) {
                    result.add(
                        ServiceSearchHintInReport(
                            id = statement.getLong(idIndex),
                            name = statement.getText(nameIndex),
                            lastSelectedTimeStamp = statement.getLong(lastSelectedIndex)
                        )
                    )
                }
                result
            } finally {
                // Closing in finally releases the statement even when reading a row throws.
                statement.close()
            }
        }
    }

    override suspend fun countHints(): Int = performSuspending(
        db = database, isReadOnly = true, inTransaction = false
    ) { connection ->
        val statement = connection.prepare("SELECT COUNT(*) FROM service_search_hint_in_report")
        try {
            // COUNT(*) yields one row; the 0 fallback covers a step that returns false.
            if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }

    /**
     * Deletes the row whose id matches report.id through deletionAdapter, inside a write
     * transaction; other fields are ignored.
     */
    override suspend fun fetchHint(report: ServiceSearchHintInReport): Unit =
        performSuspending(
            db = database,
            isReadOnly = false,
            inTransaction = true,
            block = { connection -> deletionAdapter.handle(connection, report) }
        )

    /**
     * Returns the row with the smallest lastSelectedTimeStamp, or null when the table is empty;
     * with rows stamped 100 and 250, the 100 row comes back.
     */
    override suspend fun nextHint(): ServiceSearchHintInReport? =
        performSuspending(
            database, isReadOnly = true, inTransaction = false
        ) { connection ->
            val statement =
                connection.prepare("SELECT * FROM service_search_hint_in_report ORDER BY lastSelectedTimeStamp ASC LIMIT 1")
            try {
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val nameIndex = getColumnIndexOrThrow(statement, "name")
                val lastSelectedIndex = getColumnIndexOrThrow(statement, "lastSelectedTimeStamp")
                if (statement.step()) {
                    ServiceSearchHintInReport(
                        id = statement.getLong(idIndex),
                        name = statement.getText(nameIndex),
                        lastSelectedTimeStamp = statement.getLong(lastSelectedIndex)
                    )
                } else null
            } finally {
                statement.close()
            }
        }

    /**
     * Inserts or replaces by id, so saving an existing id overwrites its name and timestamp.
     */
    override suspend fun saveHint(report: ServiceSearchHintInReport): Unit =
        performSuspending(
            db = database,
            isReadOnly = false,
            inTransaction = true,
            block = { connection ->
                insertionAdapter.insert(connection, report)
            }
        )

    // Runs the inherited implementation inside a single database transaction.
    override suspend fun insertHint(report: ServiceSearchHintInReport) {
        performInTransactionSuspending(database) {
            super.insertHint(report)
        }
    }

    companion object {
        /**
         * Returns an empty list, so no type converters are supplied.
         */
        fun getRequiredConverters(): List<Any> = emptyList()
    }
}
