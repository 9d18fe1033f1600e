/*
 * Stores amount search hints in the amount_search_hint_in_report table through Room; each row
 * holds an amount kept as text and the time it was last selected. Writes go through two adapters
 * built once in init: prepare inserts or replaces a row, and handle deletes rows by amount. Reads
 * either observe the whole table newest first, count its rows, or fetch the oldest row. run wraps
 * the inherited pipeline step in one transaction.
 */
package uz.myid.android.sdk

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.report.AmountSearchHintInReport

class AmountSearchHintDaoImpl(
    db: RoomDatabase,
) : HintPipeline() {
    /**
     * Converts amounts to and from text for both adapters and for every read, so stored text must
     * parse back through this same converter.
     */
    private val bigDecimalConverter: BigDecimalConverter = BigDecimalConverter()

    private val db: RoomDatabase

    private val insertAdapterOfAmountSearchHintInReport: EntityInsertAdapter<AmountSearchHintInReport>

    private val deleteAdapterOfAmountSearchHintInReport: EntityDeleteOrUpdateAdapter<AmountSearchHintInReport>

    init {
        this.db = db
        this.insertAdapterOfAmountSearchHintInReport = object : EntityInsertAdapter<AmountSearchHintInReport>() {
            // On a unique-key conflict SQLite replaces the old row, so saving an amount again
            // overwrites its timestamp instead of failing, provided amount is the key.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `amount_search_hint_in_report` (`amount`,`lastSelectedTimeStamp`) VALUES (?,?)"

            override fun bind(statement: SQLiteStatement, entity: AmountSearchHintInReport) {
                val amount: String? = bigDecimalConverter.fromBigDecimal(entity.amount)
                if (amount == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, amount)
                }
                statement.bindLong(2, entity.lastSelectedTimeStamp)
            }
        }
        this.deleteAdapterOfAmountSearchHintInReport = object : EntityDeleteOrUpdateAdapter<AmountSearchHintInReport>() {
            override fun createQuery(): String = "DELETE FROM `amount_search_hint_in_report` WHERE `amount` = ?"

            override fun bind(statement: SQLiteStatement, entity: AmountSearchHintInReport) {
                val amount: String? = bigDecimalConverter.fromBigDecimal(entity.amount)
                if (amount == null) {
                    // Binding NULL here deletes nothing, because amount = NULL is never true in
                    // SQL.
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, amount)
                }
            }
        }
    }

    /**
     * The flags ask for a writable connection inside a transaction, and the adapter binds the
     * hint's amount before running the delete.
     */
    override suspend fun handle(hint: AmountSearchHintInReport): Unit = performSuspending(db, false, true) { connection ->
        deleteAdapterOfAmountSearchHintInReport.handle(connection, hint)
    }

    override fun flow(): Flow<List<AmountSearchHintInReport>> {
        val sql = "SELECT * FROM amount_search_hint_in_report ORDER BY lastSelectedTimeStamp DESC"
        // Naming the table makes the flow rerun this query and emit a fresh list whenever that
        // table changes; for example, rows stamped 100 and 300 come out as 300 then 100.
        return createFlow(db, false, arrayOf("amount_search_hint_in_report")) { connection ->
            val statement = connection.prepare(sql)
            try {
                val amountIndex = getColumnIndexOrThrow(statement, "amount")
                val timeStampIndex = getColumnIndexOrThrow(statement, "lastSelectedTimeStamp")
                val result = ArrayList<AmountSearchHintInReport>()
                while (statement.step()) {
                    val amountText: String? = if (statement.isNull(amountIndex)) null else statement.getText(amountIndex)
                    // A null from the converter ends the read with an exception, so one bad row
                    // fails the whole list rather than being skipped.
                    val amount = bigDecimalConverter.toBigDecimal(amountText)
                        ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val lastSelectedTimeStamp = statement.getLong(timeStampIndex)
                    result.add(AmountSearchHintInReport(amount, lastSelectedTimeStamp))
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun count(): Int {
        val sql = "SELECT COUNT(*) FROM amount_search_hint_in_report"
        return performSuspending(db, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                // COUNT(*) always yields exactly one row, so the 0 branch is only a guard; the
                // Long result is narrowed to Int.
                if (statement.step()) statement.getLong(0).toInt() else 0
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun fetchHint(): AmountSearchHintInReport? {
        // Ascending order with LIMIT 1 picks the least recently selected hint; an empty table
        // gives null.
        val sql = "SELECT * FROM amount_search_hint_in_report ORDER BY lastSelectedTimeStamp ASC LIMIT 1"
        return performSuspending(db, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                val amountIndex = getColumnIndexOrThrow(statement, "amount")
                val timeStampIndex = getColumnIndexOrThrow(statement, "lastSelectedTimeStamp")
                val result: AmountSearchHintInReport?
                if (statement.step()) {
                    val amountText: String? = if (statement.isNull(amountIndex)) null else statement.getText(amountIndex)
                    val amount = bigDecimalConverter.toBigDecimal(amountText)
                        ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val lastSelectedTimeStamp = statement.getLong(timeStampIndex)
                    result = AmountSearchHintInReport(amount, lastSelectedTimeStamp)
                } else {
                    result = null
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Inserts through the replace adapter on a writable connection inside a transaction.
     */
    override suspend fun prepare(input: AmountSearchHintInReport): Unit = performSuspending(db, false, true) { connection ->
        insertAdapterOfAmountSearchHintInReport.insert(connection, input)
    }

    // Runs the base implementation inside a database transaction.
    override suspend fun run(input: AmountSearchHintInReport): Unit = performInTransactionSuspending(db) {
        // An exception from the base step rolls back every write it made inside this transaction.
        super.run(input)
    }

    companion object {
        /**
         * Reports no converters to be supplied from outside; the BigDecimal converter is created
         * directly in this class.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
