/*
 * Reads and writes auto-complete hint rows in the auto_complete_hint table through the given
 * AppDatabase. Writes go through two adapter objects created once per DAO: insert binds a whole
 * hint into an insert-or-replace statement, and delete binds only its id. Each call runs its work
 * on a connection through a blocking helper, with writes inside a transaction and reads marked
 * read-only. Both queries prepare a statement, bind arguments by position, map every result row
 * into an AutoCompleteHint and close the statement in a finally block.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteStatement
import androidx.room.util.performBlocking

import uz.click.evo.data.local.entity.AutoCompleteHint

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
class AutoCompleteHintDao2(
    private val database: AppDatabase
) : AutoCompleteHintDao() {
    /**
     * Reused for every insert; it supplies the SQL and binds all five columns of a hint.
     */
    private val insertAdapterOfAutoCompleteHint = AutoCompleteHintInsertAdapter()

    /**
     * Reused for every delete; it matches rows by id alone.
     */
    private val deleteAdapterOfAutoCompleteHint = AutoCompleteHintDeleteAdapter()

    public companion object {
        // Returns an empty list without touching the database.
        public fun emptyHints(): List<AutoCompleteHint> = emptyList()
    }

    public override fun insert(hint: AutoCompleteHint) {
        // Runs on a writable connection inside a transaction; the adapter prepares, binds and
        // executes the statement.
        performBlocking(
            __db = database,
            isReadOnly = false,
            inTransaction = true
        ) { _connection ->
            insertAdapterOfAutoCompleteHint.execute(_connection, hint)
        }
    }

    /**
     * Finds rows whose serviceId, fieldName and hint all equal the arguments exactly. The SQL has
     * no ORDER BY, so row order is whatever SQLite returns, and no match gives an empty list.
     */
    public override suspend fun searchHints(
        serviceId: Int,
        fieldName: String,
        hint: String
    ): List<AutoCompleteHint> {
        return performInTransactionBlocking(
            __db = database,
            readOnly = true,
            inTransaction = false
        ) { _connection ->
            val _sql: String = "SELECT * FROM auto_complete_hint WHERE serviceId == ? and fieldName == ? and hint == ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Placeholders are 1-based and bound in the order they appear in the SQL:
                // serviceId, fieldName, hint.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, serviceId.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, fieldName)
                _argIndex = 3
                _stmt.bindText(_argIndex, hint)
                // Column positions are resolved by name once before the loop, so the mapping does
                // not depend on the column order of SELECT *.
                val _columnIndexOfId: Int = _getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfServiceId: Int = _getColumnIndexOrThrow(_stmt, "serviceId")
                val _columnIndexOfFieldName: Int = _getColumnIndexOrThrow(_stmt, "fieldName")
                val _columnIndexOfHint: Int = _getColumnIndexOrThrow(_stmt, "hint")
                val _columnIndexOfPriority: Int = _getColumnIndexOrThrow(_stmt, "priority")
                val _result: MutableList<AutoCompleteHint> = mutableListOf()
                // step() advances one row per call and returns false after the last one, so zero
                // matching rows leave the list empty.
                while (_stmt.step()) {
                    val _item: AutoCompleteHint
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpServiceId: Int
                    // Integer columns are read as Long and narrowed with toInt(), so a stored
                    // value outside the Int range would wrap.
                    _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId).toInt()
                    val _tmpFieldName: String
                    _tmpFieldName = _stmt.getText(_columnIndexOfFieldName)
                    val _tmpHint: String
                    _tmpHint = _stmt.getText(_columnIndexOfHint)
                    val _tmpPriority: Int
                    _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    _item = AutoCompleteHint(_tmpId,_tmpServiceId,_tmpFieldName,_tmpHint,_tmpPriority)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closed in finally so the statement is released even when binding or mapping
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * Returns every hint for one service and field, sorted by priority first and then by larger
     * id. For example, rows (id 3, priority 1), (id 5, priority 1) and (id 2, priority 4) come
     * back as ids 2, 5, 3.
     */
    public override fun getHints(serviceId: Int, fieldName: String): List<AutoCompleteHint> {
        return performBlocking(
            __db = database,
            isReadOnly = true,
            inTransaction = false
        ) { _connection ->
            val _sql: String =
                "SELECT * FROM auto_complete_hint WHERE serviceId == ? and fieldName == ? ORDER BY priority DESC, id DESC"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, serviceId.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, fieldName)
                val _columnIndexOfId: Int = _getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfServiceId: Int = _getColumnIndexOrThrow(_stmt, "serviceId")
                val _columnIndexOfFieldName: Int = _getColumnIndexOrThrow(_stmt, "fieldName")
                val _columnIndexOfHint: Int = _getColumnIndexOrThrow(_stmt, "hint")
                val _columnIndexOfPriority: Int = _getColumnIndexOrThrow(_stmt, "priority")
                val _result: MutableList<AutoCompleteHint> = mutableListOf()
                while (_stmt.step()) {
                    val _item: AutoCompleteHint
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpServiceId: Int
                    _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId).toInt()
                    val _tmpFieldName: String
                    _tmpFieldName = _stmt.getText(_columnIndexOfFieldName)
                    val _tmpHint: String
                    _tmpHint = _stmt.getText(_columnIndexOfHint)
                    val _tmpPriority: Int
                    _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    _item = AutoCompleteHint(_tmpId,_tmpServiceId,_tmpFieldName,_tmpHint,_tmpPriority)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes by id only, inside a write transaction; a hint whose id is not in the table removes
     * nothing.
     */
    public override fun delete(hint: AutoCompleteHint) {
        performBlocking(
            __db = database,
            isReadOnly = false,
            inTransaction = true
        ) { _connection ->
            deleteAdapterOfAutoCompleteHint.handle(_connection, hint)
        }
    }
}
