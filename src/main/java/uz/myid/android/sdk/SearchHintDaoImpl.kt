/*
 * Implements SearchHintDao on Room's connection-based API for the search_hint table of recent
 * queries. Writes go through an insert adapter or prepared DELETE statements, each run by
 * performBlocking inside a write transaction. observeLatest and deleteAllExceptLatest use the same
 * ordering, newest time first, limit 3, so after a cleanup the table holds exactly the rows the
 * flow shows.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.SearchHint

/**
 * SearchHintDao over the search_hint table (the main search's recent queries), in the form Room
 * generates (no generated copy stands).
 */
class SearchHintDaoImpl(
    private val database: RoomDatabase
) : SearchHintDao() {

    /**
     * nullif(?, 0) stores a localId of 0 as NULL, leaving the key to the table; any other id is
     * written as given, and OR REPLACE overwrites a row it clashes with on a unique key instead of
     * failing.
     */
    private val insertAdapter: EntityInsertAdapter<SearchHint> = object : EntityInsertAdapter<SearchHint>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `search_hint` (`localId`,`hint`,`time`) VALUES (nullif(?, 0),?,?)"

        // Indexes are 1-based and follow the column order of the query: localId, hint, time.
        override fun bind(statement: SQLiteStatement, entity: SearchHint) {
            statement.bindLong(1, entity.localId)
            statement.bindText(2, entity.hint)
            statement.bindLong(3, entity.time)
        }
    }

    /**
     * createFlow watches the search_hint table and reruns the query after each change to it,
     * emitting at most the three hints with the latest time; an empty table emits an empty list.
     */
    override fun observeLatest(): Flow<List<SearchHint>> =
        createFlow(database, false, arrayOf("search_hint")) { connection ->
            val statement = connection.prepare("SELECT * FROM search_hint ORDER BY time DESC LIMIT 3")
            try {
                // Columns are looked up by name because the query selects *, and a missing column
                // throws rather than reading the wrong one.
                val localIdIndex = getColumnIndexOrThrow(statement, "localId")
                val hintIndex = getColumnIndexOrThrow(statement, "hint")
                val timeIndex = getColumnIndexOrThrow(statement, "time")
                val result = arrayListOf<SearchHint>()
                while (statement.step()) {
                    result.add(SearchHint(statement.getLong(localIdIndex), statement.getText(hintIndex), statement.getLong(timeIndex)))
                }
                result
            } finally {
                // The statement is closed even when a lookup or a read throws, so a failed query
                // leaves no statement open.
                statement.close()
            }
        }

    override fun insert(hint: SearchHint) {
        // The flags ask for a connection that can write, inside a transaction, so the insert
        // commits as a unit.
        performBlocking(database, false, true) { connection -> insertAdapter.insert(connection, hint) }
    }

    override suspend fun insertSuspend(hint: SearchHint) {
        // Runs the base class's insertSuspend inside a suspending transaction.
        performInTransactionSuspending(database) { super.insertSuspend(hint) }
    }

    override fun deleteById(localId: Long) {
        performBlocking(database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM search_hint WHERE localId = ?")
            try {
                statement.bindLong(1, localId)
                // A single step runs the DELETE; an id with no row deletes nothing and raises no
                // error.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Keeps only the three newest hints. With five hints at times 1 to 5, the subquery picks the
     * rows at 5, 4 and 3, and the rows at 1 and 2 are deleted.
     */
    override fun deleteAllExceptLatest() {
        performBlocking(database, false, true) { connection ->
            val statement = connection.prepare(
                "DELETE FROM search_hint WHERE localId NOT IN (SELECT localId FROM search_hint ORDER BY time DESC LIMIT 3)"
            )
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
