/*
 * Stores auto-payment records in the auto_payment SQLite table through Room's connection API.
 * Writes go through a bind routine that turns each entity into the 13 positional parameters of an
 * upsert, using converters for the type, amount, status and card-type list. getAll reads rows back
 * column by column with the matching inverse converters. Each of the four operations runs via
 * performBlocking on the shared database. The writing ones ask for a transaction, and replaceAll
 * wraps the inherited implementation so its steps share that one transaction.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking

import java.math.BigDecimal
import uz.click.evo.data.local.convertors.StringListTypeConvertor
import uz.click.evo.data.local.entity.AutoPayment

class AutoPaymentDao(private val database: AppDatabase) : AccountRepository2() {

    /**
     * Converters are created once per DAO and shared by the insert adapter and getAll, so writing
     * and reading use the same mapping pairs.
     */
    private val __autoPayTypeConverter: AutoPayTypeConverter = AutoPayTypeConverter()

    private val __amountConverter: BigDecimalConverter = BigDecimalConverter()

    private val __statusConverter: StatusConverter = StatusConverter()

    private val __cardTypesConverter: StringListTypeConvertor = StringListTypeConvertor()

    /**
     * Prepares the upsert and binds one entity per row; INSERT OR REPLACE makes a row that clashes
     * on a unique or primary key replace the stored one instead of failing the batch.
     */
    private val __insertAdapterOfAutoPayment: EntityInsertAdapter<AutoPayment> =
        object : EntityInsertAdapter<AutoPayment>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `auto_payment` (`id`,`autoPayType`,`serviceId`,`datetime`,`amount`,`value`,`accountId`,`name`,`status`,`image`,`cardTypes`,`statusText`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Parameter indexes are 1-based and must match the column order in createQuery; for
            // example, amount is the fifth listed column, so it binds at 5.
            protected override fun bind(statement: SQLiteStatement, entity: AutoPayment) {
                statement.bindLong(1, entity.id)
                val _tmp: Int = __autoPayTypeConverter.autoPayTypeToInt(entity.autoPayType)
                statement.bindLong(2, _tmp.toLong())
                statement.bindLong(3, entity.serviceId)
                statement.bindLong(4, entity.datetime)
                // A null converter result is stored as SQL NULL rather than as text.
                val _tmp_1: String? = __amountConverter.bigDecimalToString(entity.amount)
                if (_tmp_1 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp_1)
                }
                statement.bindText(6, entity.value)
                // accountId is the only nullable Long; null becomes SQL NULL, and getAll restores
                // it as null.
                val _tmpAccountId: Long? = entity.accountId
                if (_tmpAccountId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpAccountId)
                }
                statement.bindText(8, entity.name)
                val _tmp_2: Int = __statusConverter.statusToInt(entity.status)
                statement.bindLong(9, _tmp_2.toLong())
                statement.bindText(10, entity.image)
                // The card-type list is flattened to a single text value by the same converter
                // whose stringToList reverses it on read.
                statement.bindText(11, __cardTypesConverter.listToString(entity.cardTypes))
                statement.bindText(12, entity.statusText)
                statement.bindText(13, entity.description)
            }
        }

    override fun deleteAll() {
        val _sql: String = "DELETE FROM auto_payment"
        // Runs as a write (not read-only) inside a transaction; the statement is closed in finally
        // even if step throws.
        return performBlocking(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getAll(): List<AutoPayment> {
        // Rows come back ordered by descending SQLite rowid rather than by any entity field.
        val _sql: String = "SELECT * FROM auto_payment order by rowId desc"
        // Read-only and outside a transaction; the whole list is built before the statement is
        // closed, so the result does not depend on the open cursor.
        return performBlocking(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are looked up by name once before the loop, so SELECT * results map
                // correctly even if the table's column order differs from the entity's.
                val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                val _columnIndexOfAutoPayType: Int = getColumnIndex(_stmt, "autoPayType")
                val _columnIndexOfServiceId: Int = getColumnIndex(_stmt, "serviceId")
                val _columnIndexOfDatetime: Int = getColumnIndex(_stmt, "datetime")
                val _columnIndexOfAmount: Int = getColumnIndex(_stmt, "amount")
                val _columnIndexOfValue: Int = getColumnIndex(_stmt, "value")
                val _columnIndexOfAccountId: Int = getColumnIndex(_stmt, "accountId")
                val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
                val _columnIndexOfStatus: Int = getColumnIndex(_stmt, "status")
                val _columnIndexOfImage: Int = getColumnIndex(_stmt, "image")
                val _columnIndexOfCardTypes: Int = getColumnIndex(_stmt, "cardTypes")
                val _columnIndexOfStatusText: Int = getColumnIndex(_stmt, "statusText")
                val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
                val _result: MutableList<AutoPayment> = mutableListOf()
                while (_stmt.step()) {
                    val _item: AutoPayment
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpAutoPayType: AutoPayType
                    val _tmp: Int
                    // Integer enums are stored as 64-bit values and narrowed to Int for the
                    // converters, mirroring the toLong() widening in bind.
                    _tmp = _stmt.getLong(_columnIndexOfAutoPayType).toInt()
                    _tmpAutoPayType = __autoPayTypeConverter.intToAutoPayType(_tmp)
                    val _tmpServiceId: Long
                    _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
                    val _tmpDatetime: Long
                    _tmpDatetime = _stmt.getLong(_columnIndexOfDatetime)
                    val _tmpAmount: BigDecimal
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfAmount)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfAmount)
                    }
                    // The amount may be NULL in storage but is required by AutoPayment; if the
                    // converter yields null, error throws IllegalStateException, getAll returns no
                    // partial list, and the finally block still closes the statement.
                    val _tmp_2: BigDecimal? = __amountConverter.stringToBigDecimal(_tmp_1)
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    } else {
                        _tmpAmount = _tmp_2
                    }
                    val _tmpValue: String
                    _tmpValue = _stmt.getText(_columnIndexOfValue)
                    val _tmpAccountId: Long?
                    if (_stmt.isNull(_columnIndexOfAccountId)) {
                        _tmpAccountId = null
                    } else {
                        _tmpAccountId = _stmt.getLong(_columnIndexOfAccountId)
                    }
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpStatus: Status
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfStatus).toInt()
                    _tmpStatus = __statusConverter.intToStatus(_tmp_3)
                    val _tmpImage: String
                    _tmpImage = _stmt.getText(_columnIndexOfImage)
                    val _tmpCardTypes: List<String>
                    val _tmp_4: String
                    _tmp_4 = _stmt.getText(_columnIndexOfCardTypes)
                    // A null list from the converter also aborts the whole read with
                    // IllegalStateException.
                    val _tmp_5: List<String>? = __cardTypesConverter.stringToList(_tmp_4)
                    if (_tmp_5 == null) {
                        error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    } else {
                        _tmpCardTypes = _tmp_5
                    }
                    val _tmpStatusText: String
                    _tmpStatusText = _stmt.getText(_columnIndexOfStatusText)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    // Arguments are passed positionally, so their order must follow AutoPayment's
                    // constructor.
                    _item =
                        AutoPayment(
                            _tmpId,
                            _tmpAutoPayType,
                            _tmpServiceId,
                            _tmpDatetime,
                            _tmpAmount,
                            _tmpValue,
                            _tmpAccountId,
                            _tmpName,
                            _tmpStatus,
                            _tmpImage,
                            _tmpCardTypes,
                            _tmpStatusText,
                            _tmpDescription,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun insertAll(list: List<AutoPayment>) {
        // The adapter binds and steps each entity of the list on the same connection within one
        // write transaction; an empty list writes nothing.
        return performBlocking(database, false, true) { _connection ->
            __insertAdapterOfAutoPayment.insert(_connection, list)
        }
    }

    public override fun replaceAll(list: List<AutoPayment>) {
        // The inherited replaceAll runs inside one write transaction, so if it throws, everything
        // it changed is rolled back together.
        return performBlocking(database, false, true) {
            super@AutoPaymentDao.replaceAll(list)
        }
    }

    public companion object {
        /**
         * Returns Kotlin's shared empty list, not a query result; it does not touch the database.
         */
        public fun emptyList(): List<AutoPayment> = kotlin.collections.emptyList()
    }
}
