/*
 * Stores approved URL patterns in the approved_web_view_urls Room table and exposes them to the
 * sync base class. Writes insert or replace rows and a full delete clears the table, each run
 * through performSuspending as a write inside a transaction. The read side is a Flow that
 * re-queries whenever Room reports the table changed. sync wraps the inherited sync logic in one
 * suspending transaction, so whatever it writes commits or rolls back as a unit.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performInTransactionSuspending
import kotlinx.coroutines.flow.Flow

import uz.click.evo.data.local.entity.ApprovedWebViewUrlEntity

class ApprovedWebViewUrlDaoImpl(private val database: RoomDatabase) : SuspendSyncSource<ApprovedWebViewUrlEntity>() {
    private val insertionAdapter =object : EntityInsertAdapter<ApprovedWebViewUrlEntity>() {

        override fun bind(
            statement: SQLiteStatement,
            entity: ApprovedWebViewUrlEntity,
        ) {
            // Indexes follow the column order in the INSERT text: urlRegex is 1 and id is 2.
            statement.bindText(index = 1, value = entity.urlRegex)
            statement.bindLong(index = 2, value = entity.id)
        }

        // nullif turns an id of 0 into NULL, so an entity built with id 0 never stores a literal
        // 0; any other id, such as 5, is bound as is, and a row it conflicts with is replaced.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `approved_web_view_urls` (`urlRegex`,`id`) VALUES (?,nullif(?, 0))"
    }


    override suspend fun sync(list: List<ApprovedWebViewUrlEntity>) {
        return performInTransactionSuspending(database) {
            super.sync(list)
        }
    }

    override suspend fun loadState() {
        // Removes every row; the false and true arguments run it as a write inside a transaction.
        return performSuspending(database, false, true) { connection ->
            val sql = "DELETE FROM approved_web_view_urls"
            val stmt = connection.prepare(sql)
            try {
                stmt.step()
            } finally {
                stmt.close()
            }
        }
    }

    override fun getDispatcher(): Flow<List<ApprovedWebViewUrlEntity>>{
     // The table name array registers this query with Room's invalidation tracker, so the Flow
     // emits a fresh list after any write to the table; an empty table yields an empty list.
     return   createFlow(
            database,
            false,
            arrayOf<String>("approved_web_view_urls")
        ) { connection ->
            val sql =  "SELECT * FROM approved_web_view_urls"
            val stmt = connection.prepare(sql)
            try {
                // Looking columns up by name keeps SELECT * independent of column order; a missing
                // column throws.
                val _columnIndexOfUrlRegex = getColumnIndexOrThrow(stmt, "urlRegex")
                val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                val _result = mutableListOf<ApprovedWebViewUrlEntity>()
                while (stmt.step()) {
                    val _item: ApprovedWebViewUrlEntity
                    val _tmpUrlRegex: String
                    _tmpUrlRegex = stmt.getText(_columnIndexOfUrlRegex)
                    val _tmpId: Long
                    _tmpId = stmt.getLong(_columnIndexOfId)
                    _item = ApprovedWebViewUrlEntity(_tmpUrlRegex,_tmpId)
                    _result.add(_item)
                }
                _result
            } finally {
                // The finally block closes the statement even when reading a row throws.
                stmt.close()
            }
        }
    }

    override suspend fun saveItems(list: List<ApprovedWebViewUrlEntity>) {
        // The whole list is inserted inside one transaction.
        return performSuspending(database, false, true) { connection ->
            insertionAdapter.insert(connection, list)
        }
    }
    companion object {
        /** Returns an empty list. */
        fun empty(): List<ApprovedWebViewUrlEntity> = emptyList()
    }
}
