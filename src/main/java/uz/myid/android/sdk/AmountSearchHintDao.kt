package uz.myid.android.sdk

import kotlin.reflect.KClass
import uz.click.evo.data.local.entity.report.AmountSearchHintInReport

/**
 * On a constraint conflict, insert replaces the existing row instead of failing.
 */
class AmountSearchHintDaoImpl(
    db: tol,
) : HintPipeline() {
    private val bigDecimalConverter: BigDecimalConverter = BigDecimalConverter()

    private val db: tol

    private val insertAdapterOfAmountSearchHintInReport: yc9<AmountSearchHintInReport>

    private val deleteAdapterOfAmountSearchHintInReport: wc9<AmountSearchHintInReport>

    init {
        this.db = db
        this.insertAdapterOfAmountSearchHintInReport = object : yc9<AmountSearchHintInReport>() {
            override fun b(): String =
                "INSERT OR REPLACE INTO `amount_search_hint_in_report` (`amount`,`lastSelectedTimeStamp`) VALUES (?,?)"

            override fun a(statement: vxl, entity: AmountSearchHintInReport) {
                val amount: String? = bigDecimalConverter.fromBigDecimal(entity.amount)
                // A null converted amount binds SQL NULL rather than text.
                if (amount == null) {
                    statement.t(1)
                } else {
                    statement.Z(1, amount)
                }
                statement.r(2, entity.lastSelectedTimeStamp)
            }
        }
        this.deleteAdapterOfAmountSearchHintInReport = object : wc9<AmountSearchHintInReport>() {
            // Matches on the converted text, so only rows whose stored text equals it are removed.
            override fun b(): String = "DELETE FROM `amount_search_hint_in_report` WHERE `amount` = ?"

            override fun a(statement: vxl, entity: AmountSearchHintInReport) {
                val amount: String? = bigDecimalConverter.fromBigDecimal(entity.amount)
                if (amount == null) {
                    statement.t(1)
                } else {
                    statement.Z(1, amount)
                }
            }
        }
    }

    override suspend fun delete(hint: AmountSearchHintInReport): Unit = sk6.g(db, false, true) { connection ->
        deleteAdapterOfAmountSearchHintInReport.c(connection, hint)
    }

    override fun getAll(): jha<List<AmountSearchHintInReport>> {
        // Newest first by lastSelectedTimeStamp.
        val sql = "SELECT * FROM amount_search_hint_in_report ORDER BY lastSelectedTimeStamp DESC"
        return eja.a(db, false, arrayOf("amount_search_hint_in_report")) { connection ->
            val statement = connection.h2(sql)
            try {
                // SELECT * leaves the column order open, so indexes are looked up by name.
                val amountIndex = wxl.d(statement, "amount")
                val timeStampIndex = wxl.d(statement, "lastSelectedTimeStamp")
                val result = ArrayList<AmountSearchHintInReport>()
                while (statement.step()) {
                    val amountText: String? = if (statement.isNull(amountIndex)) null else statement.F1(amountIndex)
                    // A NULL or unconvertible stored amount aborts the whole read instead of
                    // skipping that row.
                    val amount = bigDecimalConverter.toBigDecimal(amountText)
                        ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val lastSelectedTimeStamp = statement.getLong(timeStampIndex)
                    result.add(AmountSearchHintInReport(amount, lastSelectedTimeStamp))
                }
                result
            } finally {
                // Closed even when a row fails to convert.
                statement.close()
            }
        }
    }

    override suspend fun count(): Int {
        val sql = "SELECT COUNT(*) FROM amount_search_hint_in_report"
        return sk6.g(db, true, false) { connection ->
            val statement = connection.h2(sql)
            try {
                // COUNT(*) always yields one row, so the 0 branch never runs for a readable table.
                // A count above Int.MAX_VALUE would wrap on toInt.
                if (statement.step()) statement.getLong(0).toInt() else 0
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun getOldest(): AmountSearchHintInReport? {
        // Among equal timestamps, which row comes first is unspecified.
        val sql = "SELECT * FROM amount_search_hint_in_report ORDER BY lastSelectedTimeStamp ASC LIMIT 1"
        return sk6.g(db, true, false) { connection ->
            val statement = connection.h2(sql)
            try {
                val amountIndex = wxl.d(statement, "amount")
                val timeStampIndex = wxl.d(statement, "lastSelectedTimeStamp")
                val result: AmountSearchHintInReport?
                if (statement.step()) {
                    val amountText: String? = if (statement.isNull(amountIndex)) null else statement.F1(amountIndex)
                    val amount = bigDecimalConverter.toBigDecimal(amountText)
                        ?: throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val lastSelectedTimeStamp = statement.getLong(timeStampIndex)
                    result = AmountSearchHintInReport(amount, lastSelectedTimeStamp)
                } else {
                    // An empty table gives null, not an exception.
                    result = null
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun insert(hint: AmountSearchHintInReport): Unit = sk6.g(db, false, true) { connection ->
        insertAdapterOfAmountSearchHintInReport.d(connection, hint)
    }

    // Runs the base implementation inside a database transaction.
    override suspend fun saveHint(hint: AmountSearchHintInReport): Unit = sk6.f(db) {
        super.saveHint(hint)
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
