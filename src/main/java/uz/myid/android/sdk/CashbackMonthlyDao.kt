/*
 * Data access for the cashback_monthly table on the shared AppDatabase. Writes run inside
 * transactions, and reads are exposed as a flow built over this table. Amounts are stored as text
 * through a BigDecimal converter and turned back into BigDecimal when rows are read. insertAll
 * writes with INSERT OR REPLACE, deleteAll clears the table, and observeAll returns rows ordered
 * by month_position.
 */
package uz.myid.android.sdk

import androidx.room.util.CursorUtil

import androidx.sqlite.SQLiteStatement
import androidx.room.util.performInTransactionSuspending

import java.math.BigDecimal
import uz.click.evo.data.local.entity.CashbackMonthly

@Suppress("UNCHECKED_CAST")
class CashbackMonthlyDao(private val __db: AppDatabase) : ItemProcessor() {

    private val __bigDecimalConverter = BigDecimalConverter()
    /**
     * nullif(?, 0) sends an id of 0 as NULL; with OR REPLACE, a row whose key matches an existing
     * one overwrites it instead of failing.
     */
    private val __insertAdapterOfCashbackMonthly = object : StatementBinder<CashbackMonthly>() {
        protected override val sql: String
            get() = "INSERT OR REPLACE INTO `cashback_monthly` (`id`,`month`,`amount`,`month_position`) VALUES (nullif(?, 0),?,?,?)"

        protected override fun bindRow(statement: SQLiteStatement, entity: CashbackMonthly) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.month.toLong())
            // The converter may return null, in which case the amount column is bound as NULL
            // rather than text.
            val _tmp: String? = __bigDecimalConverter.fromBigDecimal(entity.amount)
            if (_tmp == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmp)
            }
            // The entity's index field is stored in the month_position column, which observeAll
            // sorts by.
            statement.bindLong(4, entity.index.toLong())
        }
    }

    override suspend fun deleteAll() {
        // Runs the delete inside a write transaction; the statement is closed in finally even if
        // step throws.
        performInTransactionBlocking(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM cashback_monthly"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Wraps the inherited insert logic of ItemProcessor in a suspending transaction, so all of its
     * inserts run in one transaction.
     */
    override suspend fun insertInTransaction(events: List<CashbackMonthly>) {
        performInTransactionSuspending(__db, { super.insertInTransaction(events) })
    }

    override suspend fun insertAll(list: List<CashbackMonthly>) {
        // Runs the prepared insert for the whole list inside one write transaction.
        performInTransactionBlocking(__db, false, true) { _connection ->
            __insertAdapterOfCashbackMonthly.executeBatch(_connection, list)
        }
    }

    override fun observeAll(): QueryFlow<kotlin.collections.List<CashbackMonthly>> =
        RoomFlowFactory.createFlow(
            db = __db,
            inTransaction = false,
            tableNames = arrayOf<String>(
                "cashback_monthly"
            ),
            block = { _connection: AlbumTrack ->
                val _sql: String = "SELECT * FROM cashback_monthly ORDER BY `month_position`"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // Column indexes are looked up by name once, before the row loop, rather than
                    // for every row.
                    val _columnIndexOfId: Int = CursorUtil.columnIndex(_stmt, "id")
                    val _columnIndexOfMonth: Int = CursorUtil.columnIndex(_stmt, "month")
                    val _columnIndexOfAmount: Int = CursorUtil.columnIndex(_stmt, "amount")
                    val _columnIndexOfIndex: Int = CursorUtil.columnIndex(_stmt, "month_position")
                    val _result: MutableList<CashbackMonthly> = ArrayList<CashbackMonthly>()
                    while (_stmt.step()) {
                        var _item: CashbackMonthly
                        val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                        // month and month_position are read as Long and narrowed to Int, mirroring
                        // how bindRow widened them with toLong.
                        val _tmpMonth: Int = _stmt.getLong(_columnIndexOfMonth).toInt()
                        var _tmpAmount: String?
                        if (_stmt.isNull(_columnIndexOfAmount)) {
                            _tmpAmount = null
                        } else {
                            _tmpAmount = _stmt.getText(_columnIndexOfAmount)
                        }
                        // A null result here fails the whole query with IllegalStateException,
                        // because CashbackMonthly needs a non-null amount.
                        val _tmpAmount_1: BigDecimal? = __bigDecimalConverter.toBigDecimal(_tmpAmount)
                        if (_tmpAmount_1 == null) {
                            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                        }
                        val _tmpIndex: Int = _stmt.getLong(_columnIndexOfIndex).toInt()
                        _item = CashbackMonthly(
                            _tmpId,
                            _tmpMonth,
                            _tmpAmount_1,
                            _tmpIndex
                        )
                        _result.add(_item)
                    }
                    return@createFlow _result
                } finally {
                    // The statement is closed even when the null-amount error is thrown mid-loop.
                    _stmt.close()
                }
            }
        )

    companion object {
        fun converterTypes(): List<Any> = emptyList()
    }
}
