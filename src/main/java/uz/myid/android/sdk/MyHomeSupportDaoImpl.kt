/*
 * Room-style data access for the my_home_support table, whose rows are grouped by lang. Writes run
 * through performInTransactionBlocking or performInTransactionSuspending on the shared
 * AppDatabase. One method deletes every row for a language, another batch-inserts entities through
 * the statement binder, and syncCategories runs the parent class's version inside a single
 * transaction. observeCategory returns a Flow built by RoomFlowFactory over the same table, and
 * its query maps each row back to a MyHomeSupportEntity.
 */
package uz.myid.android.sdk

import androidx.room.util.CursorUtil

import androidx.sqlite.SQLiteStatement
import androidx.room.util.performInTransactionSuspending

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass
import uz.click.evo.data.local.entity.myhome.MyHomeSupportEntity

class MyHomeSupportDaoImpl(
    private val __db: AppDatabase
) : IndoorSyncSource() {
    private val __insertionAdapterOfMyHomeSupportEntity: StatementBinder<MyHomeSupportEntity> = object : StatementBinder<MyHomeSupportEntity>() {
        override fun getSql(): String {
            // nullif turns a bound localId of 0 into NULL, so an entity with localId 0 never
            // writes 0 into that column. OR REPLACE makes a row that clashes on a unique key
            // replace the old row instead of failing.
            return "INSERT OR REPLACE INTO `my_home_support` (`localId`,`id`,`title`,`phone`,`lang`) VALUES (nullif(?, 0),?,?,?,?)"
        }

        // Bind positions must follow the column list in getSql; shifting one would store values in
        // the wrong columns.
        override fun bindRow(statement: SQLiteStatement, entity: MyHomeSupportEntity) {
            statement.bindLong(1,
                entity.localId
            )
            statement.bindLong(2,
                entity.id
            )
            statement.bindText(
                3, entity.title)
            statement.bindText(
                4, entity.phone)
            statement.bindText(
                5, entity.lang)
        }
    }

    override suspend fun syncCategories(
        remote: List<MyHomeSupportEntity>,
        lang: String
    ) {
        // Every database call made by super.syncCategories runs in this one transaction, so a
        // failure partway rolls all of them back.
        performInTransactionSuspending(__db) {
            super.syncCategories(remote, lang)
        }
    }

    /**
     * Deletes every row whose lang equals the argument and returns nothing; if no row matches,
     * nothing changes.
     */
    override suspend fun loadCategory(lang: String) {
        performInTransactionBlocking(
            __db, false, true) { _connection ->
            val _stmt = _connection.prepare("DELETE FROM my_home_support where lang =?")
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, lang)
                // One step runs the DELETE; finally closes the statement even if binding or
                // stepping throws.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun saveCategories(categories: List<MyHomeSupportEntity>) {
        performInTransactionBlocking(
            __db, false, true
        ) { _connection ->
            __insertionAdapterOfMyHomeSupportEntity.executeBatch(_connection, categories)
        }
    }

    override fun observeCategory(lang: String): Flow<List<MyHomeSupportEntity>> {
        // The table array ties this flow to my_home_support; the lambda builds the list the flow
        // emits.
        return RoomFlowFactory.createFlow(
            __db,
            false,
            arrayOf(
                "my_home_support"
            ),
            fun(sqLiteDriver): List<MyHomeSupportEntity> {
                val _sql: String = "SELECT * FROM my_home_support where lang =?"
                val _stmt: SQLiteStatement = sqLiteDriver.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, lang)
                    // Column positions are looked up by name once, before stepping.
                    // getColumnIndexOrThrow throws if a column is missing, so the SELECT * result
                    // must keep all five names.
                    val _columnIndexOfLocalId: Int = CursorUtil.getColumnIndexOrThrow(
                        _stmt,
                        "localId"
                    )
                    val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(
                        _stmt,
                        "id"
                    )
                    val _columnIndexOfTitle: Int =
                        CursorUtil.getColumnIndexOrThrow(
                            _stmt,
                            "title"
                        )
                    val _columnIndexOfPhone: Int =
                        CursorUtil.getColumnIndexOrThrow(
                            _stmt,
                            "phone"
                        )
                    val _columnIndexOfLang: Int =
                        CursorUtil.getColumnIndexOrThrow(
                            _stmt,
                            "lang"
                        )
                    val _result: MutableList<MyHomeSupportEntity> = mutableListOf<MyHomeSupportEntity>()
                    // Each step moves to the next row; with no matching rows the result is an
                    // empty list, not null.
                    while (_stmt.step()) {
                        val _tmpItem: MyHomeSupportEntity
                        val _tmpLocalId: Long
                        _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpPhone: String
                        _tmpPhone = _stmt.getText(_columnIndexOfPhone)
                        val _tmpLang: String
                        _tmpLang = _stmt.getText(_columnIndexOfLang)
                        _tmpItem = MyHomeSupportEntity(_tmpLocalId, _tmpId, _tmpTitle, _tmpPhone, _tmpLang)
                        _result.add(_tmpItem)
                    }
                    return _result
                } finally {
                    // Closes the statement even when a lookup or read throws.
                    _stmt.close()
                }
            }
        )
    }

    companion object {
        /**
         * Returns an empty list, so this DAO reports no converter classes.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

}
