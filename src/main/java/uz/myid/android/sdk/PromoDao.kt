/*
 * Reads and writes the promo table with raw SQLite statements. Writes bind each Promo to an INSERT
 * OR REPLACE statement, and reads map each row of SELECT * back into a Promo. Both directions
 * share one PromoTypeMapper, so a type written as a code reads back as the same PromoType. Writes
 * run in a write transaction through performBlocking. Reads come either once through fetchAll or
 * as a Flow built for the promo table through observeAll.
 */
package uz.myid.android.sdk

import androidx.room.coroutines.createFlow

import androidx.sqlite.SQLiteStatement
import androidx.room.util.performBlocking

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.Promo

class PromoDao(private val database: AppDatabase) : PromoDaoBase() {
    /**
     * toCode is used when binding and fromCode when reading, so the two mappings must stay inverse
     * to each other.
     */
    private val typeConverter = PromoTypeMapper()
    private val insertionAdapter = object : StatementBinder<Promo>() {
        // nullif(?, 0) stores a localId of 0 as NULL instead of 0, and with OR REPLACE a row that
        // conflicts with an existing key replaces it.
        override fun getSql(): String =
            "INSERT OR REPLACE INTO `promo` (`localId`,`type`,`name`,`status`,`badge`,`data`) VALUES (nullif(?, 0),?,?,?,?,?)"

        // The bind indexes are 1-based and must follow the column order in the SQL above.
        override fun bindRow(statement: SQLiteStatement, value: Promo) {
            statement.bindLong(1, value.localId)
            statement.bindText(2, typeConverter.toCode(value.type))
            statement.bindText(3, value.name)
            statement.bindLong(4, value.status.toLong())
            // The Boolean is stored as 1 or 0, and reading treats any nonzero value as true.
            statement.bindLong(5, if (value.badge) 1L else 0L)
            val localData = value.data
            // data is nullable, so a null is bound as SQL NULL rather than as text.
            if (localData == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, localData)
            }
        }
    }

    override fun deleteAll() {
        // The statement is closed in finally even when step throws, so it is not leaked on a
        // failed delete.
        performBlocking(database = database, isReadOnly = false, inTransaction = true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM promo")
            try {
                // A single step runs the DELETE; there are no rows to read.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Builds the same list as fetchAll, but inside a Flow created with the promo table name and
     * without a transaction.
     */
    override fun observeAll(): Flow<List<Promo>> = CollectorFactory.createFlow(
        database = database,
        inTransaction = false,
        tableNames = arrayOf("promo"),
    ) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM promo")
        try {
            // Indexes are looked up by name once before the loop, so the mapping does not depend
            // on the column order of SELECT *.
            val _columnIndexOfLocalId: Int = StatementColumnUtil.getColumnIndex(_stmt, "localId")
            val _columnIndexOfType: Int = StatementColumnUtil.getColumnIndex(_stmt, "type")
            val _columnIndexOfName: Int = StatementColumnUtil.getColumnIndex(_stmt, "name")
            val _columnIndexOfStatus: Int = StatementColumnUtil.getColumnIndex(_stmt, "status")
            val _columnIndexOfBadge: Int = StatementColumnUtil.getColumnIndex(_stmt, "badge")
            val _columnIndexOfData: Int = StatementColumnUtil.getColumnIndex(_stmt, "data")
            val _result: MutableList<Promo> = mutableListOf()
            // step returns false after the last row, so an empty table yields an empty list.
            while (_stmt.step()) {
                val _item: Promo
                val _tmpLocalId: Long
                _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
                val _tmpType: PromoType
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfType)
                // fromCode reverses the toCode used when binding; a code it does not know fails
                // here.
                _tmpType = typeConverter.fromCode(_tmp)
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpStatus: Int
                // status is read as a Long and narrowed to Int, matching the widening done when
                // binding.
                _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                val _tmpBadge: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfBadge).toInt()
                _tmpBadge = _tmp_1 != 0
                val _tmpData: String?
                if (_stmt.isNull(_columnIndexOfData)) {
                    _tmpData = null
                } else {
                    _tmpData = _stmt.getText(_columnIndexOfData)
                }
                _item =
                    Promo(
                        localId = _tmpLocalId,
                        type = _tmpType,
                        name = _tmpName,
                        status = _tmpStatus,
                        badge = _tmpBadge,
                        data = _tmpData,
                    )
                _result.add(_item)
            }
            _result
        } finally {
            // Closing in finally releases the statement even when a getter or fromCode throws part
            // way through.
            _stmt.close()
        }
    }

    /**
     * Runs as a one-shot read with isReadOnly = true and no transaction, and returns the whole
     * table at that moment.
     */
    override suspend fun fetchAll(): List<Promo> = performInTransactionBlocking(
        database = database,
        isReadOnly = true,
        inTransaction = false,
    ) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM promo")
        try {
            val _columnIndexOfLocalId: Int = StatementColumnUtil.getColumnIndex(_stmt, "localId")
            val _columnIndexOfType: Int = StatementColumnUtil.getColumnIndex(_stmt, "type")
            val _columnIndexOfName: Int = StatementColumnUtil.getColumnIndex(_stmt, "name")
            val _columnIndexOfStatus: Int = StatementColumnUtil.getColumnIndex(_stmt, "status")
            val _columnIndexOfBadge: Int = StatementColumnUtil.getColumnIndex(_stmt, "badge")
            val _columnIndexOfData: Int = StatementColumnUtil.getColumnIndex(_stmt, "data")
            val _result: MutableList<Promo> = mutableListOf()
            while (_stmt.step()) {
                val _item: Promo
                val _tmpLocalId: Long
                _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
                val _tmpType: PromoType
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfType)
                _tmpType = typeConverter.fromCode(_tmp)
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpStatus: Int
                _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                val _tmpBadge: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfBadge).toInt()
                _tmpBadge = _tmp_1 != 0
                val _tmpData: String?
                if (_stmt.isNull(_columnIndexOfData)) {
                    _tmpData = null
                } else {
                    _tmpData = _stmt.getText(_columnIndexOfData)
                }
                _item =
                    Promo(
                        localId = _tmpLocalId,
                        type = _tmpType,
                        name = _tmpName,
                        status = _tmpStatus,
                        badge = _tmpBadge,
                        data = _tmpData,
                    )
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Wraps the inherited insert in a write transaction opened by performBlocking.
     */
    override fun insert(list: List<Promo>) {
        performBlocking(database = database, isReadOnly = false, inTransaction = true) { _connection ->
            super@PromoDao.insert(list)
        }
    }

    /**
     * executeBatch binds every item through bindRow, and the whole list is written in one
     * transaction.
     */
    override fun insertAll(list: List<Promo>) {
        performBlocking(database = database, isReadOnly = false, inTransaction = true) { _connection ->
            this@PromoDao.insertionAdapter.executeBatch(
                connection = _connection,
                items = list,
            )
        }
    }

    public companion object {
        /**
         * Returns a new empty list each call, not tied to any database.
         */
        public fun getEmptyList(): List<Promo> = emptyList()
    }
}
