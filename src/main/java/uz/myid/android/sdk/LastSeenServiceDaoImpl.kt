/*
 * Stores recently used services in the last_seen_service table through Room, using hand-written
 * SQL on prepared SQLite statements. Writes (upsert, deleteByServiceIds) run through
 * performSuspending on a write connection inside a transaction. Reads run on a read-only
 * connection. Both paths store booleans as 1 or 0, so the isIndoor values the queries bind match
 * what the insert adapter writes. Every statement is closed in a finally block, so a failing bind
 * or step still releases it.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow

import uz.click.evo.data.local.entity.LastSeenService

public class LastSeenServiceDaoImpl(
    database: RoomDatabase,
) : LastSeenServiceDao() {
    private val __db: RoomDatabase

    private val __insertAdapterOfLastSeenService: EntityInsertAdapter<LastSeenService> =
        LastSeenServiceInsertAdapter()

    init {
        this.__db = database
    }

    public override suspend fun deleteByServiceIds(serviceIds: List<Long>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM last_seen_service WHERE serviceId IN (")
        // Adds one ? per id to the IN list, so three ids give "IN (?,?,?)". This count must equal
        // serviceIds.size, because the loop below binds one value per placeholder.
        appendPlaceholders(_stringBuilder, serviceIds.size)
        val _sql: String = _stringBuilder.append(")").toString()
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite bind indexes start at 1, so the first id goes to index 1 and the last to
                // serviceIds.size.
                var _argIndex: Int = 1
                for (_item in serviceIds) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                // A single step runs the DELETE, which produces no rows to read.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns every row whose serviceId and indoor flag both match, or an empty list when none do.
     * No ORDER BY is given, so the order is unspecified.
     */
    public override suspend fun getByServiceIdAndIndoor(serviceId: Long, isIndoor: Boolean): List<LastSeenService> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM last_seen_service WHERE serviceId == ? AND isIndoor == ?")
        try {
            _stmt.bindLong(1, serviceId)
            val _tmp: Int = if (isIndoor) 1 else 0
            _stmt.bindLong(2, _tmp.toLong())
            // Columns are looked up by name once, before the loop, because SELECT * fixes no
            // column positions in this code. A missing column throws here.
            val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "localId")
            val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
            val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
            val _columnIndexOfIsIndoor: Int = getColumnIndexOrThrow(_stmt, "isIndoor")
            val _columnIndexOfLastUsedTime: Int = getColumnIndexOrThrow(_stmt, "lastUsedTime")
            val _result: MutableList<LastSeenService> = mutableListOf()
            while (_stmt.step()) {
                val _tmpLocalId: Long = _stmt.getLong(_columnIndexOfLocalId)
                val _tmpServiceId: Long = _stmt.getLong(_columnIndexOfServiceId)
                val _tmpPriority: Int = _stmt.getLong(_columnIndexOfPriority).toInt()
                // Any nonzero stored value reads as true.
                val _tmpIsIndoor: Boolean = _stmt.getLong(_columnIndexOfIsIndoor).toInt() != 0
                val _tmpLastUsedTime: Long = _stmt.getLong(_columnIndexOfLastUsedTime)
                _result.add(LastSeenService(_tmpLocalId, _tmpServiceId, _tmpPriority, _tmpIsIndoor, _tmpLastUsedTime))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns at most six serviceIds for the given indoor flag, with the most recent lastUsedTime
     * first.
     */
    public override suspend fun getTopServiceIds(isIndoor: Boolean): List<Long> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT serviceId FROM last_seen_service WHERE isIndoor == ? ORDER BY lastUsedTime DESC LIMIT 6")
        val _tmp: Int = if (isIndoor) 1 else 0
        try {
            _stmt.bindLong(1, _tmp.toLong())
            val _result: MutableList<Long> = mutableListOf()
            while (_stmt.step()) {
                // The query selects only serviceId, so it is column 0.
                _result.add(_stmt.getLong(0))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * INSERT OR REPLACE means a row that clashes on a unique key is replaced instead of making the
     * insert fail.
     */
    public override suspend fun upsert(service: LastSeenService): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfLastSeenService.insert(_connection, service)
    }

    private class LastSeenServiceInsertAdapter : EntityInsertAdapter<LastSeenService>() {
        /**
         * nullif(?, 0) stores a localId of 0 as NULL rather than 0.
         */
        public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `last_seen_service` (`localId`,`serviceId`,`priority`,`isIndoor`,`lastUsedTime`) VALUES (nullif(?, 0),?,?,?,?)"

        public override fun bind(statement: SQLiteStatement, entity: LastSeenService) {
            // Bind positions follow the column list in createQuery: 1 localId, 2 serviceId, 3
            // priority, 4 isIndoor, 5 lastUsedTime.
            statement.bindLong(1, entity.localId)
            statement.bindLong(2, entity.serviceId)
            statement.bindLong(3, entity.priority.toLong())
            // true is written as 1 and false as 0, the same encoding the read queries bind.
            val _tmp: Int = if (entity.isIndoor) 1 else 0
            statement.bindLong(4, _tmp.toLong())
            statement.bindLong(5, entity.lastUsedTime)
        }
    }

    public companion object {
        /**
         * No type converters are used, so the list is empty.
         */
        public fun getRequiredConverters(): List<Any?> = emptyList<Any?>()
    }
}
