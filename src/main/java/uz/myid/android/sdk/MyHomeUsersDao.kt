/*
 * Room-style data access for the my_home_users table. Writes (batch insert, delete all, and the
 * inherited replace-all) each run inside a database transaction, while reads come back as a flow
 * that re-runs its query whenever that table changes. Rows are mapped by column name into
 * MyHomeUsersEntity, with only the name column allowed to be null. Inserts go through
 * MyHomeUsersInsertAdapter, so a row whose key already exists is replaced.
 */
package uz.myid.android.sdk

import androidx.room.coroutines.createFlow

import uz.click.evo.data.local.entity.myhome.MyHomeUsersEntity

class MyHomeUsersDao(
    private val __db: AppDatabase,
) : Settings3() {

    private val insertionAdapter: StatementBinder<MyHomeUsersEntity> = MyHomeUsersInsertAdapter()


    override suspend fun replaceAll(list: List<MyHomeUsersEntity>) {
        // Runs the inherited replace steps as one transaction, so they commit or roll back
        // together.
        __db.performInTransaction {
            super.replaceAll(list)
        }
    }

    override suspend fun deleteAll() {
        val _action: (pwl) -> Unit = { _connection ->
            val _sql: String = "DELETE FROM my_home_users"
            val _stmt: vxl = _connection.h2(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
        performInTransactionBlocking(__db, false, true, _action)
    }

    override fun getUsersByHome(homeId: Long): jha<List<MyHomeUsersEntity>> {
        val _sql: String = "SELECT * FROM my_home_users where homeId = ?"
        // Room's createFlow re-queries whenever my_home_users is written, not only when a matching
        // homeId changes.
        return createFlow(__db, false, arrayOf("my_home_users")) { _connection ->
            val _stmt: vxl = _connection.h2(_sql)
            try {
                var _argIndex: Int = 1
                // Placeholders are numbered from 1.
                _stmt.r(_argIndex, homeId)
                // Column positions are looked up once by name before reading rows.
                val _columnIndexOfId: Int = d(_stmt, "id")
                val _columnIndexOfPhoneNumber: Int = d(_stmt, "phoneNumber")
                val _columnIndexOfName: Int = d(_stmt, "name")
                val _columnIndexOfHomeId: Int = d(_stmt, "homeId")
                val _result: MutableList<MyHomeUsersEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: MyHomeUsersEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpPhoneNumber: String
                    _tmpPhoneNumber = _stmt.F1(_columnIndexOfPhoneNumber)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.F1(_columnIndexOfName)
                    }
                    val _tmpHomeId: Long
                    _tmpHomeId = _stmt.getLong(_columnIndexOfHomeId)
                    _item = MyHomeUsersEntity(_tmpId,_tmpPhoneNumber,_tmpName,_tmpHomeId)
                    _result.add(_item)
                }
                // No matching rows gives an empty list.
                _result
            } finally {
                // The statement is closed even if reading a row throws.
                _stmt.close()
            }
        }
    }

    override suspend fun insert(list: List<MyHomeUsersEntity>) {
        val _action: (pwl) -> Unit = { _connection ->
            insertionAdapter.executeBatch(_connection, list)
        }
        performInTransactionBlocking(__db, false, true, _action)
    }

    companion object {
        fun requiredTypes(): List<Any> = emptyList()
    }
}
