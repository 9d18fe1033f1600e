/*
 * Stores RegularPayment values in the regular_payment table, with suspending writes and reads
 * delivered as an observed Flow. One INSERT OR REPLACE adapter, built once in init, binds twelve
 * columns and is used by insertAll. replaceAll runs the base implementation inside a transaction.
 * getAll re-runs its SELECT whenever Room reports that regular_payment changed, and deleteAll
 * empties the table. The three BigDecimal fields and the card type list are stored as text through
 * converter instances held as fields, and reading requires each of them to convert to a non-null
 * value.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteStatement
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

import kotlinx.coroutines.flow.Flow

import java.math.BigDecimal
import kotlin.reflect.KClass
import uz.click.evo.data.local.convertors.StringListTypeConvertor
import uz.click.evo.data.local.entity.RegularPayment

/**
 * Subclass of ItemProcessor that supplies the Room body of each overridden method, all run against
 * the database kept in __db.
 */
public class RegularPaymentDao(
    __db: AppDatabase,
) : ItemProcessor() {
    private val __db: AppDatabase

    /**
     * Turns amount, maxLimit and minLimit into the text stored in columns 6, 9 and 10, and back
     * again.
     */
    private val __bigDecimalConverter: BigDecimalConverter = BigDecimalConverter()

    /**
     * Turns cardTypes into one text column and back; fromStringList returns a non-null String, so
     * column 7 is never NULL.
     */
    private val __stringListTypeConvertor: StringListTypeConvertor = StringListTypeConvertor()

    /**
     * Built once in init and shared by every insertAll call.
     */
    private val __insertAdapterOfRegularPayment: StatementBinder<RegularPayment>

    init {
        this.__db = __db
        this.__insertAdapterOfRegularPayment = object : StatementBinder<RegularPayment>() {
            // On a primary key or unique conflict, SQLite's OR REPLACE removes the old row and
            // inserts the new one; placeholder order must match the indexes used in bindRow.
            public override fun createQuery(): String =
                "INSERT OR REPLACE INTO `regular_payment` (`paymentId`,`serviceId`,`datetime`,`name`,`image`,`amount`,`cardTypes`,`categoryId`,`maxLimit`,`minLimit`,`serviceName`,`maintenance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            // Binds all twelve indexes on every call, using bindNull where a BigDecimal converter
            // returns null.
            public override fun bindRow(
                statement: SQLiteStatement,
                value: RegularPayment,
            ) {
                statement.bindText(1, value.paymentId)
                // serviceId, datetime and categoryId are stored and read back as full Long values,
                // with no narrowing.
                statement.bindLong(2, value.serviceId)
                statement.bindLong(3, value.datetime)
                statement.bindText(4, value.name)
                statement.bindText(5, value.image)
                // Any of the three BigDecimal columns may be written as NULL here, but getAll
                // throws when it meets NULL in any of them.
                val _tmp: String? = __bigDecimalConverter.fromBigDecimal(value.amount)
                if (_tmp == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmp)
                }
                val _tmp_1: String = __stringListTypeConvertor.fromStringList(value.cardTypes)
                statement.bindText(7, _tmp_1)
                statement.bindLong(8, value.categoryId)
                val _tmp_2: String? = __bigDecimalConverter.fromBigDecimal(value.maxLimit)
                if (_tmp_2 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmp_2)
                }
                val _tmp_3: String? = __bigDecimalConverter.fromBigDecimal(value.minLimit)
                if (_tmp_3 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmp_3)
                }
                statement.bindText(11, value.serviceName)
                // maintenance is stored as 1 or 0; getAll treats any non-zero value as true.
                val _tmp_4: Int = if (value.maintenance) 1 else 0
                statement.bindLong(12, _tmp_4.toLong())
            }
        }
    }

    /**
     * A write (read-only false) inside one transaction that suspends the caller instead of
     * blocking it; an exception rolls back the whole batch.
     */
    public override suspend fun insertAll(payments: List<RegularPayment>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfRegularPayment.executeBatch(_connection, payments)
        }
    }

    // Runs the base implementation inside a single transaction.
    public override suspend fun replaceAll(payments: List<RegularPayment>) {
        performInTransactionSuspending(__db) {
            // The qualified super call reaches the base implementation, so this override does not
            // call itself.
            super@RegularPaymentDao.replaceAll(payments)
        }
    }

    /**
     * Emits the whole table as a list, then emits again after regular_payment changes; the SELECT
     * has no ORDER BY, so list order is not guaranteed.
     */
    public override fun getAll(): Flow<List<RegularPayment>> {
        val _sql: String = "SELECT * FROM regular_payment"
        // false runs each query outside a transaction, and the array names the only table whose
        // changes trigger a new emission.
        return createFlow(__db, false, arrayOf("regular_payment")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indexes are resolved by name before stepping, so a missing column throws before
                // any row is built.
                val _columnIndexOfPaymentId: Int = getColumnIndexOrThrow(_stmt, "paymentId")
                val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
                val _columnIndexOfDatetime: Int = getColumnIndexOrThrow(_stmt, "datetime")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
                val _columnIndexOfCardTypes: Int = getColumnIndexOrThrow(_stmt, "cardTypes")
                val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
                val _columnIndexOfMaxLimit: Int = getColumnIndexOrThrow(_stmt, "maxLimit")
                val _columnIndexOfMinLimit: Int = getColumnIndexOrThrow(_stmt, "minLimit")
                val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "serviceName")
                val _columnIndexOfMaintenance: Int = getColumnIndexOrThrow(_stmt, "maintenance")
                // An empty table yields an empty list, not null.
                val _result: MutableList<RegularPayment> = mutableListOf()
                while (_stmt.step()) {
                    val _item: RegularPayment
                    val _tmpPaymentId: String
                    _tmpPaymentId = _stmt.getText(_columnIndexOfPaymentId)
                    val _tmpServiceId: Long
                    _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
                    val _tmpDatetime: Long
                    _tmpDatetime = _stmt.getLong(_columnIndexOfDatetime)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpImage: String
                    _tmpImage = _stmt.getText(_columnIndexOfImage)
                    val _tmpAmount: BigDecimal
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfAmount)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfAmount)
                    }
                    // A NULL column hands null to the converter, and any null result makes error()
                    // throw IllegalStateException, so the Flow fails instead of skipping the row.
                    val _tmp_1: BigDecimal? = __bigDecimalConverter.toBigDecimal(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    } else {
                        _tmpAmount = _tmp_1
                    }
                    val _tmpCardTypes: List<String>
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_columnIndexOfCardTypes)
                    // The card type text is read without a null check and must convert to a
                    // non-null list, or error() throws.
                    val _tmp_3: List<String>? = __stringListTypeConvertor.toStringList(_tmp_2)
                    if (_tmp_3 == null) {
                        error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    } else {
                        _tmpCardTypes = _tmp_3
                    }
                    val _tmpCategoryId: Long
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
                    // maxLimit and minLimit follow the same non-null rule as amount.
                    val _tmpMaxLimit: BigDecimal
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfMaxLimit)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfMaxLimit)
                    }
                    val _tmp_5: BigDecimal? = __bigDecimalConverter.toBigDecimal(_tmp_4)
                    if (_tmp_5 == null) {
                        error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    } else {
                        _tmpMaxLimit = _tmp_5
                    }
                    val _tmpMinLimit: BigDecimal
                    val _tmp_6: String?
                    if (_stmt.isNull(_columnIndexOfMinLimit)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfMinLimit)
                    }
                    val _tmp_7: BigDecimal? = __bigDecimalConverter.toBigDecimal(_tmp_6)
                    if (_tmp_7 == null) {
                        error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    } else {
                        _tmpMinLimit = _tmp_7
                    }
                    val _tmpServiceName: String
                    _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
                    val _tmpMaintenance: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfMaintenance).toInt()
                    _tmpMaintenance = _tmp_8 != 0
                    // Arguments follow the RegularPayment constructor order, which matches the
                    // column order of the insert.
                    _item = RegularPayment(_tmpPaymentId, _tmpServiceId, _tmpDatetime, _tmpName, _tmpImage,
                        _tmpAmount, _tmpCardTypes, _tmpCategoryId, _tmpMaxLimit, _tmpMinLimit,
                        _tmpServiceName, _tmpMaintenance)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Clears every row in one write transaction; once Room notices the change, getAll collectors
     * receive an empty list.
     */
    public override suspend fun deleteAll() {
        val _sql: String = "DELETE FROM regular_payment"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One step() runs the DELETE to completion because it returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Lists no converter classes; the two converters used here are constructed as fields.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
