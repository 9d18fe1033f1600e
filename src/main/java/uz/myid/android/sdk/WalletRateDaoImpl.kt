/*
 * Stores and reads WalletRate rows in the wallet_rates table through the database handle passed to
 * the constructor. Writes go through one insertion adapter whose SQL lists thirteen columns, with
 * the seven decimal fields turned into strings by a shared BigDecimalConverter. Reads look up each
 * column's index by name, turn those strings back into BigDecimal and throw when one comes back
 * null. Every write method and getAll run their body inside sk6.e on __db, while findByCode hands
 * its query to eja.a together with the table name and returns a jha. Because one converter works
 * in both directions, the string that fromBigDecimal writes must be one that toBigDecimal accepts.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import uz.click.evo.data.local.entity.WalletRate

/**
 * The constructor parameter shares its name with the private field, so init has to copy it across
 * with this.__db, since the property has no initializer of its own.
 */
class WalletRateDaoImpl(
    __db: tol
) : WalletRateDao() {
    private val __db: tol

    /**
     * Built once in init and reused by every insertAll call; its b() supplies the SQL and its a()
     * binds one entity's fields to that SQL's placeholders.
     */
    private val __insertionAdapterOfWalletRate: yc9<WalletRate>

    /**
     * The single converter serves both the binding in the insertion adapter and the column parsing
     * in findByCode and getAll.
     */
    private val __decimalConverter: BigDecimalConverter = BigDecimalConverter()

    /**
     * Property initializers and init blocks run in textual order, so __decimalConverter is already
     * set when the adapter object is created here.
     */
    init {
        this.__db = __db
        this.__insertionAdapterOfWalletRate = object : yc9<WalletRate>() {
            // nullif(?, 0) turns a bound id of 0 into NULL, so id 0 is never written as such; OR
            // REPLACE makes a row that hits an existing unique key replace that row instead of
            // failing. The column list and the thirteen placeholders must stay in the same order
            // as the indexes used in a().
            override fun b(): String =
                    "INSERT OR REPLACE INTO `wallet_rates` (`id`,`code`,`type`,`refillComission`,`walletToWalletCommission`,`walletToCardCommission`,`usageLimit`,`deleteLimit`,`monthLimit`,`monthLimitBrv`,`usageLimitBrv`,`monthLimitText`,`usageLimitText`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

            // Indexes follow the INSERT column list: id 1, code 2, type 3, refillComission 4
            // through usageLimitBrv 11, monthLimitText 12, usageLimitText 13; shifting a column in
            // the SQL without renumbering here would store values under the wrong names.
            override fun a(statement: vxl, entity: WalletRate) {
                // Index 1 is the placeholder wrapped in nullif, so an entity id of 0 reaches the
                // table as NULL.
                statement.r(1, entity.id)
                statement.Z(2, entity.code)
                statement.Z(3, entity.type)
                // Each decimal goes through the converter first; when the converted string is
                // null, the index is passed to t instead of to Z, for example refillComission with
                // a null string calls t(4). The same branch repeats for indexes 5 to 11.
                val _tmp: String? = __decimalConverter.fromBigDecimal(entity.refillComission)
                if (_tmp == null) {
                    statement.t(4)
                } else {
                    statement.Z(4, _tmp)
                }
                val _tmp_1: String? =
                        __decimalConverter.fromBigDecimal(entity.walletToWalletCommission)
                if (_tmp_1 == null) {
                    statement.t(5)
                } else {
                    statement.Z(5, _tmp_1)
                }
                val _tmp_2: String? =
                        __decimalConverter.fromBigDecimal(entity.walletToCardCommission)
                if (_tmp_2 == null) {
                    statement.t(6)
                } else {
                    statement.Z(6, _tmp_2)
                }
                val _tmp_3: String? = __decimalConverter.fromBigDecimal(entity.usageLimit)
                if (_tmp_3 == null) {
                    statement.t(7)
                } else {
                    statement.Z(7, _tmp_3)
                }
                val _tmp_4: String? = __decimalConverter.fromBigDecimal(entity.deleteLimit)
                if (_tmp_4 == null) {
                    statement.t(8)
                } else {
                    statement.Z(8, _tmp_4)
                }
                val _tmp_5: String? = __decimalConverter.fromBigDecimal(entity.monthLimit)
                if (_tmp_5 == null) {
                    statement.t(9)
                } else {
                    statement.Z(9, _tmp_5)
                }
                val _tmp_6: String? = __decimalConverter.fromBigDecimal(entity.monthLimitBrv)
                if (_tmp_6 == null) {
                    statement.t(10)
                } else {
                    statement.Z(10, _tmp_6)
                }
                val _tmp_7: String? = __decimalConverter.fromBigDecimal(entity.usageLimitBrv)
                if (_tmp_7 == null) {
                    statement.t(11)
                } else {
                    statement.Z(11, _tmp_7)
                }
                // The two text fields are passed to Z directly with no null branch, filling the
                // last two of the thirteen placeholders.
                statement.Z(12, entity.monthLimitText)
                statement.Z(13, entity.usageLimitText)
            }
        }
    }

    /**
     * The whole list goes to the adapter's c in one sk6.e call with the arguments (false, true),
     * the same ones that upsertAll and deleteAll use.
     */
    override fun insertAll(list: List<WalletRate>) {
        sk6.e(
                __db,
                false,
                true
        ) { _connection ->
            __insertionAdapterOfWalletRate.c(_connection, list)
        }
    }

    /**
     * Runs the base class's upsertAll inside the same sk6.e call with (false, true) that insertAll
     * uses, instead of calling it bare.
     */
    override fun upsertAll(list: List<WalletRate>) {
        sk6.e(
                __db,
                false,
                true
        ) { _connection ->
            super@WalletRateDaoImpl.upsertAll(list)
        }
    }

    /**
     * Looks up one rate by its exact code. A missing row throws rather than returning null, and a
     * null decimal column throws too.
     */
    override fun findByCode(code: String): jha<WalletRate> {
        val _sql: String = "SELECT * FROM wallet_rates WHERE code=?"
        // The array names wallet_rates as the table this query reads, handed to eja.a with the
        // query lambda; the returned jha is what the caller receives.
        return eja.a(
                __db,
                false,
                arrayOf("wallet_rates")
        ) { _connection ->
            val _stmt: vxl = _connection.h2(_sql)
            // The finally block closes the statement on every path, including the throws for an
            // empty result or a null decimal.
            try {
                var _argIndex: Int = 1
                // code fills the single ? in the WHERE clause at index 1.
                _stmt.Z(_argIndex, code)
                // Indexes are looked up by column name, so the mapping below does not depend on
                // the order in which SELECT * returns the columns.
                val _columnIndexOfId: Int = wxl.d(_stmt, "id")
                val _columnIndexOfCode: Int = wxl.d(_stmt, "code")
                val _columnIndexOfType: Int = wxl.d(_stmt, "type")
                val _columnIndexOfRefillComission: Int =
                        wxl.d(_stmt, "refillComission")
                val _columnIndexOfWalletToWalletCommission: Int =
                        wxl.d(_stmt, "walletToWalletCommission")
                val _columnIndexOfWalletToCardCommission: Int =
                        wxl.d(_stmt, "walletToCardCommission")
                val _columnIndexOfUsageLimit: Int =
                        wxl.d(_stmt, "usageLimit")
                val _columnIndexOfDeleteLimit: Int =
                        wxl.d(_stmt, "deleteLimit")
                val _columnIndexOfMonthLimit: Int =
                        wxl.d(_stmt, "monthLimit")
                val _columnIndexOfMonthLimitBrv: Int =
                        wxl.d(_stmt, "monthLimitBrv")
                val _columnIndexOfUsageLimitBrv: Int =
                        wxl.d(_stmt, "usageLimitBrv")
                val _columnIndexOfMonthLimitText: Int =
                        wxl.d(_stmt, "monthLimitText")
                val _columnIndexOfUsageLimitText: Int =
                        wxl.d(_stmt, "usageLimitText")
                val _result: WalletRate
                // Only one step is taken, so if several rows share the code, only the first one
                // returned is mapped and the rest are ignored.
                if (_stmt.step()) {
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpCode: String = _stmt.F1(_columnIndexOfCode)
                    val _tmpType: String = _stmt.F1(_columnIndexOfType)
                    // A SQL NULL is kept as a Kotlin null, and only non-null text is read with F1
                    // before the converter parses it.
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfRefillComission)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.F1(_columnIndexOfRefillComission)
                    }
                    val _tmpRefillComission: BigDecimal? = __decimalConverter.toBigDecimal(_tmp)
                    // checkNotNull throws IllegalStateException with this message when the
                    // converter yields null, so one empty decimal column aborts the whole lookup.
                    // The same check follows each of the seven decimal fields.
                    checkNotNull(value = _tmpRefillComission) {
                        "Expected NON-NULL 'java.math.BigDecimal', but it was NULL."
                    }
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfWalletToWalletCommission)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.F1(_columnIndexOfWalletToWalletCommission)
                    }
                    val _tmpWalletToWalletCommission: BigDecimal? =
                            __decimalConverter.toBigDecimal(_tmp_1)
                    checkNotNull(value = _tmpWalletToWalletCommission) {
                        "Expected NON-NULL 'java.math.BigDecimal', but it was NULL."
                    }
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfWalletToCardCommission)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.F1(_columnIndexOfWalletToCardCommission)
                    }
                    val _tmpWalletToCardCommission: BigDecimal? =
                            __decimalConverter.toBigDecimal(_tmp_2)
                    checkNotNull(value = _tmpWalletToCardCommission) {
                        "Expected NON-NULL 'java.math.BigDecimal', but it was NULL."
                    }
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfUsageLimit)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.F1(_columnIndexOfUsageLimit)
                    }
                    val _tmpUsageLimit: BigDecimal? = __decimalConverter.toBigDecimal(_tmp_3)
                    checkNotNull(value = _tmpUsageLimit) {
                        "Expected NON-NULL 'java.math.BigDecimal', but it was NULL."
                    }
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfDeleteLimit)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.F1(_columnIndexOfDeleteLimit)
                    }
                    val _tmpDeleteLimit: BigDecimal? = __decimalConverter.toBigDecimal(_tmp_4)
                    checkNotNull(value = _tmpDeleteLimit) {
                        "Expected NON-NULL 'java.math.BigDecimal', but it was NULL."
                    }
                    val _tmp_5: String?
                    if (_stmt.isNull(_columnIndexOfMonthLimit)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.F1(_columnIndexOfMonthLimit)
                    }
                    val _tmpMonthLimit: BigDecimal? = __decimalConverter.toBigDecimal(_tmp_5)
                    checkNotNull(value = _tmpMonthLimit) {
                        "Expected NON-NULL 'java.math.BigDecimal', but it was NULL."
                    }
                    val _tmp_6: String?
                    if (_stmt.isNull(_columnIndexOfMonthLimitBrv)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.F1(_columnIndexOfMonthLimitBrv)
                    }
                    val _tmpMonthLimitBrv: BigDecimal? = __decimalConverter.toBigDecimal(_tmp_6)
                    checkNotNull(value = _tmpMonthLimitBrv) {
                        "Expected NON-NULL 'java.math.BigDecimal', but it was NULL."
                    }
                    val _tmp_7: String?
                    if (_stmt.isNull(_columnIndexOfUsageLimitBrv)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.F1(_columnIndexOfUsageLimitBrv)
                    }
                    val _tmpUsageLimitBrv: BigDecimal? = __decimalConverter.toBigDecimal(_tmp_7)
                    checkNotNull(value = _tmpUsageLimitBrv) {
                        "Expected NON-NULL 'java.math.BigDecimal', but it was NULL."
                    }
                    // The text columns are read with F1 without an isNull check.
                    val _tmpMonthLimitText: String = _stmt.F1(_columnIndexOfMonthLimitText)
                    val _tmpUsageLimitText: String = _stmt.F1(_columnIndexOfUsageLimitText)
                    _result = WalletRate(
                            id = _tmpId,
                            code = _tmpCode,
                            type = _tmpType,
                            refillComission = _tmpRefillComission,
                            walletToWalletCommission = _tmpWalletToWalletCommission,
                            walletToCardCommission = _tmpWalletToCardCommission,
                            usageLimit = _tmpUsageLimit,
                            deleteLimit = _tmpDeleteLimit,
                            monthLimit = _tmpMonthLimit,
                            monthLimitBrv = _tmpMonthLimitBrv,
                            usageLimitBrv = _tmpUsageLimitBrv,
                            monthLimitText = _tmpMonthLimitText,
                            usageLimitText = _tmpUsageLimitText
                    )
                } else {
                    // error throws IllegalStateException when no row has the code; callers that
                    // expect a missing code must catch it.
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type 'uz.click.evo.`data`.local.entity.WalletRate'.")
                }
                _result
            } finally {
                // Closing here releases the statement whether the row was mapped or an exception
                // left the try block.
                _stmt.close()
            }
        }
    }

    /**
     * Reads every row into a new list, mapping each one exactly as findByCode does.
     */
    override fun getAll(): List<WalletRate> {
        val _sql: String = "SELECT * FROM wallet_rates"
        // Unlike the write methods, this sk6.e call passes (true, false) and returns the lambda's
        // list as the result of getAll.
        return sk6.e(
                __db,
                true,
                false
        ) { _connection ->
            val _stmt: vxl = _connection.h2(_sql)
            try {
                val _columnIndexOfId: Int = wxl.d(_stmt, "id")
                val _columnIndexOfCode: Int = wxl.d(_stmt, "code")
                val _columnIndexOfType: Int = wxl.d(_stmt, "type")
                val _columnIndexOfRefillComission: Int =
                        wxl.d(_stmt, "refillComission")
                val _columnIndexOfWalletToWalletCommission: Int =
                        wxl.d(_stmt, "walletToWalletCommission")
                val _columnIndexOfWalletToCardCommission: Int =
                        wxl.d(_stmt, "walletToCardCommission")
                val _columnIndexOfUsageLimit: Int =
                        wxl.d(_stmt, "usageLimit")
                val _columnIndexOfDeleteLimit: Int =
                        wxl.d(_stmt, "deleteLimit")
                val _columnIndexOfMonthLimit: Int =
                        wxl.d(_stmt, "monthLimit")
                val _columnIndexOfMonthLimitBrv: Int =
                        wxl.d(_stmt, "monthLimitBrv")
                val _columnIndexOfUsageLimitBrv: Int =
                        wxl.d(_stmt, "usageLimitBrv")
                val _columnIndexOfMonthLimitText: Int =
                        wxl.d(_stmt, "monthLimitText")
                val _columnIndexOfUsageLimitText: Int =
                        wxl.d(_stmt, "usageLimitText")
                // Stays empty and is returned as-is when the table has no rows.
                val _result: MutableList<WalletRate> = mutableListOf()
                // Each successful step yields one row, and the loop ends when step returns false.
                while (_stmt.step()) {
                    val _item: WalletRate
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    val _tmpCode: String = _stmt.F1(_columnIndexOfCode)
                    val _tmpType: String = _stmt.F1(_columnIndexOfType)
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfRefillComission)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.F1(_columnIndexOfRefillComission)
                    }
                    val _tmpRefillComission: BigDecimal? = __decimalConverter.toBigDecimal(_tmp)
                    // A null decimal in any row throws out of the loop, so the caller gets no
                    // partial list.
                    checkNotNull(value = _tmpRefillComission) {
                        "Expected NON-NULL 'java.math.BigDecimal', but it was NULL."
                    }
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfWalletToWalletCommission)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.F1(_columnIndexOfWalletToWalletCommission)
                    }
                    val _tmpWalletToWalletCommission: BigDecimal? =
                            __decimalConverter.toBigDecimal(_tmp_1)
                    checkNotNull(value = _tmpWalletToWalletCommission) {
                        "Expected NON-NULL 'java.math.BigDecimal', but it was NULL."
                    }
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfWalletToCardCommission)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.F1(_columnIndexOfWalletToCardCommission)
                    }
                    val _tmpWalletToCardCommission: BigDecimal? =
                            __decimalConverter.toBigDecimal(_tmp_2)
                    checkNotNull(value = _tmpWalletToCardCommission) {
                        "Expected NON-NULL 'java.math.BigDecimal', but it was NULL."
                    }
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfUsageLimit)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.F1(_columnIndexOfUsageLimit)
                    }
                    val _tmpUsageLimit: BigDecimal? = __decimalConverter.toBigDecimal(_tmp_3)
                    checkNotNull(value = _tmpUsageLimit) {
                        "Expected NON-NULL 'java.math.BigDecimal', but it was NULL."
                    }
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfDeleteLimit)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.F1(_columnIndexOfDeleteLimit)
                    }
                    val _tmpDeleteLimit: BigDecimal? = __decimalConverter.toBigDecimal(_tmp_4)
                    checkNotNull(value = _tmpDeleteLimit) {
                        "Expected NON-NULL 'java.math.BigDecimal', but it was NULL."
                    }
                    val _tmp_5: String?
                    if (_stmt.isNull(_columnIndexOfMonthLimit)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.F1(_columnIndexOfMonthLimit)
                    }
                    val _tmpMonthLimit: BigDecimal? = __decimalConverter.toBigDecimal(_tmp_5)
                    checkNotNull(value = _tmpMonthLimit) {
                        "Expected NON-NULL 'java.math.BigDecimal', but it was NULL."
                    }
                    val _tmp_6: String?
                    if (_stmt.isNull(_columnIndexOfMonthLimitBrv)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.F1(_columnIndexOfMonthLimitBrv)
                    }
                    val _tmpMonthLimitBrv: BigDecimal? = __decimalConverter.toBigDecimal(_tmp_6)
                    checkNotNull(value = _tmpMonthLimitBrv) {
                        "Expected NON-NULL 'java.math.BigDecimal', but it was NULL."
                    }
                    val _tmp_7: String?
                    if (_stmt.isNull(_columnIndexOfUsageLimitBrv)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.F1(_columnIndexOfUsageLimitBrv)
                    }
                    val _tmpUsageLimitBrv: BigDecimal? = __decimalConverter.toBigDecimal(_tmp_7)
                    checkNotNull(value = _tmpUsageLimitBrv) {
                        "Expected NON-NULL 'java.math.BigDecimal', but it was NULL."
                    }
                    val _tmpMonthLimitText: String = _stmt.F1(_columnIndexOfMonthLimitText)
                    val _tmpUsageLimitText: String = _stmt.F1(_columnIndexOfUsageLimitText)
                    _item = WalletRate(
                            id = _tmpId,
                            code = _tmpCode,
                            type = _tmpType,
                            refillComission = _tmpRefillComission,
                            walletToWalletCommission = _tmpWalletToWalletCommission,
                            walletToCardCommission = _tmpWalletToCardCommission,
                            usageLimit = _tmpUsageLimit,
                            deleteLimit = _tmpDeleteLimit,
                            monthLimit = _tmpMonthLimit,
                            monthLimitBrv = _tmpMonthLimitBrv,
                            usageLimitBrv = _tmpUsageLimitBrv,
                            monthLimitText = _tmpMonthLimitText,
                            usageLimitText = _tmpUsageLimitText
                    )
                    // Items are added in the order the query returns the rows; the SQL has no
                    // ORDER BY.
                    _result.add(element = _item)
                }
                _result
            } finally {
                // Closes the statement after the last row or after a mapping failure.
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row of wallet_rates in one statement, run inside sk6.e with the same (false,
     * true) that the other writes use.
     */
    override fun deleteAll() {
        val _sql: String = "DELETE FROM wallet_rates"
        sk6.e(
                __db,
                false,
                true
        ) { _connection ->
            val _stmt: vxl = _connection.h2(_sql)
            try {
                // A single step runs the DELETE; there are no result rows to read.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<*> = rl4.o()
    }
}
