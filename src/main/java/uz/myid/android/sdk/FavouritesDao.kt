/*
 * Stores and loads Favourites entities in the favourites table through Room connection helpers.
 * Writes go through insertAdapter, whose bind method maps each entity field to one of sixteen
 * positional parameters. Along the way it turns BigDecimal fields and the card type list into text
 * and booleans into 0 or 1. getAll and observeFavourites decode the same sixteen columns with the
 * same two converter instances: getAll as a one-off blocking query, observeFavourites as a flow
 * that runs again when the table changes. deleteAll, getAll, observeFavourites and deleteById each
 * prepare their own statement and close it in a finally block, so a failed step or a decoding
 * error does not leave that statement open.
 */
package uz.myid.android.sdk

import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

import java.math.BigDecimal
import uz.click.evo.data.local.convertors.StringListTypeConvertor
import uz.click.evo.data.local.entity.Favourites

/**
 * Takes the database that supplies the connections for every query below, and implements the
 * BaseDao operations.
 */
class FavouritesDao(
    private val database: AppDatabase,
) : BaseDao() {
    /**
     * A single converter instance turns amount, maxLimit and minLimit into text when binding, and
     * back into BigDecimal when reading.
     */
    private val bigDecimalConverter: BigDecimalConverter = BigDecimalConverter()

    /**
     * Converts cardTypes between a List<String> and the single text value stored in the cardTypes
     * column, in both directions.
     */
    private val stringListConverter: StringListTypeConvertor = StringListTypeConvertor()

    /**
     * Used only by insertAll. Its SQL and its bind method must list the columns in the same order,
     * because parameters are matched by position and not by name.
     */
    private val insertAdapter: EntityInserter<Favourites> =
        object : EntityInserter<Favourites>() {
            // INSERT OR REPLACE makes a row that clashes with an existing one on a unique
            // constraint replace that row instead of failing. The sixteen ? markers are numbered 1
            // to 16 from the left.
            override fun getSQLiteStatement(): String =
                "INSERT OR REPLACE INTO `favourites` (`id`,`serviceId`,`datetime`,`name`,`image`,`value`,`amount`,`cardTypes`,`categoryId`,`maxLimit`,`minLimit`,`serviceName`,`status`,`directPayment`,`myHomePermission`,`maintenance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // Binds indices 1 to 16 in the order of the column list above. Adding a column means
            // changing the SQL, this method and both read loops.
            override fun bind(statement: DbStatement, entity: Favourites) {
                val _tmp: String = entity.id
                statement.bindText(1, _tmp)
                val _tmp_1: Long = entity.serviceId
                statement.bindLong(2, _tmp_1)
                val _tmp_2: Long = entity.datetime
                statement.bindLong(3, _tmp_2)
                val _tmp_3: String = entity.name
                statement.bindText(4, _tmp_3)
                val _tmp_4: String = entity.image
                statement.bindText(5, _tmp_4)
                val _tmp_5: String = entity.value
                statement.bindText(6, _tmp_5)
                val _tmp_6: BigDecimal? = entity.amount
                // A null from the converter binds SQL NULL at index 7; otherwise the text form is
                // stored. maxLimit and minLimit follow the same pattern at indices 10 and 11.
                val _tmp_7: String? = bigDecimalConverter.bigDecimalToString(_tmp_6)
                if (_tmp_7 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmp_7)
                }
                val _tmp_8: List<String> = entity.cardTypes
                // The list is bound as text with no null branch, because listToString returns a
                // non-null String here.
                val _tmp_9: String = stringListConverter.listToString(_tmp_8)
                statement.bindText(8, _tmp_9)
                val _tmp_10: Int = entity.categoryId
                // Int fields are widened to Long because the statement binds integers only as
                // Long. The read loops narrow them back with toInt().
                statement.bindLong(9, _tmp_10.toLong())
                val _tmp_11: BigDecimal? = entity.maxLimit
                val _tmp_12: String? = bigDecimalConverter.bigDecimalToString(_tmp_11)
                if (_tmp_12 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmp_12)
                }
                val _tmp_13: BigDecimal? = entity.minLimit
                val _tmp_14: String? = bigDecimalConverter.bigDecimalToString(_tmp_13)
                if (_tmp_14 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmp_14)
                }
                val _tmp_15: String = entity.serviceName
                statement.bindText(12, _tmp_15)
                val _tmp_16: Int = entity.status
                statement.bindLong(13, _tmp_16.toLong())
                // Booleans are stored as integers: true becomes 1 and false becomes 0.
                val _tmp_17: Int = if (entity.directPayment) 1 else 0
                statement.bindLong(14, _tmp_17.toLong())
                val _tmp_18: Boolean? = entity.myHomePermission
                // All three states are kept: null binds NULL, true binds 1 and false binds 0.
                val _tmp_19: Int? = _tmp_18?.let { if (it) 1 else 0 }
                if (_tmp_19 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmp_19.toLong())
                }
                val _tmp_20: Int = if (entity.maintenance) 1 else 0
                statement.bindLong(16, _tmp_20.toLong())
            }
        }

    /**
     * Removes every row, since the DELETE has no WHERE clause.
     */
    override fun deleteAll() {
        // The flags false and true ask Room for a writable connection inside a transaction.
        return performBlocking(database, false, true) { _connection ->
            val _stmtTemp: DbStatement = _connection.prepare("DELETE FROM favourites")
            try {
                // A single step runs the whole DELETE. Its Boolean result is not used, because a
                // DELETE returns no rows.
                _stmtTemp.step()
            } finally {
                _stmtTemp.close()
            }
        }
    }

    /**
     * Loads all rows in one blocking call, in the order SQLite yields them. An empty table gives
     * an empty list.
     */
    override fun getAll(): List<Favourites> {
        // The flags true and false request a read-only connection without a transaction.
        return performBlocking(database, true, false) { _connection ->
            val _stmtTemp: DbStatement =
                _connection.prepare("SELECT * FROM favourites")
            try {
                // Column positions are looked up by name once, before the loop, so decoding does
                // not depend on the column order of SELECT *. A missing column throws before any
                // row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmtTemp, "id")
                val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmtTemp, "serviceId")
                val _columnIndexOfDatetime: Int = getColumnIndexOrThrow(_stmtTemp, "datetime")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmtTemp, "name")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmtTemp, "image")
                val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmtTemp, "value")
                val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmtTemp, "amount")
                val _columnIndexOfCardTypes: Int = getColumnIndexOrThrow(_stmtTemp, "cardTypes")
                val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmtTemp, "categoryId")
                val _columnIndexOfMaxLimit: Int = getColumnIndexOrThrow(_stmtTemp, "maxLimit")
                val _columnIndexOfMinLimit: Int = getColumnIndexOrThrow(_stmtTemp, "minLimit")
                val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmtTemp, "serviceName")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmtTemp, "status")
                val _columnIndexOfDirectPayment: Int = getColumnIndexOrThrow(_stmtTemp, "directPayment")
                val _columnIndexOfMyHomePermission: Int =
                    getColumnIndexOrThrow(_stmtTemp, "myHomePermission")
                val _columnIndexOfMaintenance: Int = getColumnIndexOrThrow(_stmtTemp, "maintenance")
                val _result: MutableList<Favourites> = mutableListOf()
                // Each step() moves to the next row and returns false after the last one, which
                // ends the loop.
                while (_stmtTemp.step()) {
                    val _item: Favourites
                    val _tmpId: String
                    _tmpId = _stmtTemp.getText(_columnIndexOfId)
                    val _tmpServiceId: Long
                    _tmpServiceId = _stmtTemp.getLong(_columnIndexOfServiceId)
                    val _tmpDatetime: Long
                    _tmpDatetime = _stmtTemp.getLong(_columnIndexOfDatetime)
                    val _tmpName: String
                    _tmpName = _stmtTemp.getText(_columnIndexOfName)
                    val _tmpImage: String
                    _tmpImage = _stmtTemp.getText(_columnIndexOfImage)
                    val _tmpValue: String
                    _tmpValue = _stmtTemp.getText(_columnIndexOfValue)
                    val _tmpAmount: BigDecimal
                    val _tmp: String?
                    if (_stmtTemp.isNull(_columnIndexOfAmount)) {
                        _tmp = null
                    } else {
                        _tmp = _stmtTemp.getText(_columnIndexOfAmount)
                    }
                    // A NULL amount column becomes a null string. If the converter then returns
                    // null, error() throws IllegalStateException: the row is not added, and the
                    // whole call fails once the finally block has closed the statement.
                    _tmpAmount = bigDecimalConverter.stringToBigDecimal(_tmp)
                        ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val _tmpCardTypes: List<String>
                    val _tmp_1: String
                    _tmp_1 = _stmtTemp.getText(_columnIndexOfCardTypes)
                    // cardTypes is read with getText and no isNull check. A null list from the
                    // converter stops the read in the same way as a null amount.
                    _tmpCardTypes = stringListConverter.stringToList(_tmp_1)
                        ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    val _tmpCategoryId: Int
                    // The value was written from an Int, so toInt() gives back the original
                    // number; the same holds for status.
                    _tmpCategoryId = _stmtTemp.getLong(_columnIndexOfCategoryId).toInt()
                    val _tmpMaxLimit: BigDecimal
                    val _tmp_2: String?
                    if (_stmtTemp.isNull(_columnIndexOfMaxLimit)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmtTemp.getText(_columnIndexOfMaxLimit)
                    }
                    // maxLimit and minLimit are decoded exactly like amount, including the
                    // exception when the converter yields null.
                    _tmpMaxLimit = bigDecimalConverter.stringToBigDecimal(_tmp_2)
                        ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val _tmpMinLimit: BigDecimal
                    val _tmp_3: String?
                    if (_stmtTemp.isNull(_columnIndexOfMinLimit)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmtTemp.getText(_columnIndexOfMinLimit)
                    }
                    _tmpMinLimit = bigDecimalConverter.stringToBigDecimal(_tmp_3)
                        ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val _tmpServiceName: String
                    _tmpServiceName = _stmtTemp.getText(_columnIndexOfServiceName)
                    val _tmpStatus: Int
                    _tmpStatus = _stmtTemp.getLong(_columnIndexOfStatus).toInt()
                    val _tmpDirectPayment: Boolean
                    // Any non-zero integer reads as true, so a stored 1 gives true and a stored 0
                    // gives false.
                    _tmpDirectPayment = _stmtTemp.getLong(_columnIndexOfDirectPayment).toInt() != 0
                    val _tmpMyHomePermission: Boolean?
                    val _tmp_4: Int?
                    if (_stmtTemp.isNull(_columnIndexOfMyHomePermission)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmtTemp.getLong(_columnIndexOfMyHomePermission).toInt()
                    }
                    // NULL stays null; otherwise 0 gives false and 1 gives true, which matches
                    // what bind writes.
                    _tmpMyHomePermission = _tmp_4?.let { it != 0 }
                    val _tmpMaintenance: Boolean
                    _tmpMaintenance = _stmtTemp.getLong(_columnIndexOfMaintenance).toInt() != 0
                    // Arguments are passed by position, so their order must match the Favourites
                    // constructor.
                    _item =
                        Favourites(_tmpId,_tmpServiceId,_tmpDatetime,_tmpName,_tmpImage,_tmpValue,_tmpAmount,_tmpCardTypes,_tmpCategoryId,_tmpMaxLimit,_tmpMinLimit,_tmpServiceName,_tmpStatus,_tmpDirectPayment,_tmpMyHomePermission,_tmpMaintenance,)
                    _result.add(_item)
                }
                // The lambda's last expression is the list that performBlocking returns to the
                // caller.
                _result
            } finally {
                // Runs both on success and after any exception from stepping or decoding.
                _stmtTemp.close()
            }
        }
    }

    /**
     * Returns a flow of at most 20 favourites that produces a fresh list whenever Room reports a
     * change to the favourites table.
     */
    override fun observeFavourites(): DataFlow<List<Favourites>> {
        // With LIMIT 20 and no ORDER BY, SQLite decides which 20 rows are returned.
        val _sql: String =
            "SELECT * FROM favourites LIMIT 20"
        // The false flag runs the query outside a transaction. The table name array tells Room
        // which table to watch before running the block again.
        return createFlow(database, false, arrayOf("favourites")) { _connection ->
            val _stmt: DbStatement = _connection.prepare(_sql)
            try {
                // The row decoding below mirrors getAll column for column, so a change to one must
                // be made in the other as well.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfServiceId: Int =
                    getColumnIndexOrThrow(_stmt, "serviceId")
                val _columnIndexOfDatetime: Int =
                    getColumnIndexOrThrow(_stmt, "datetime")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
                val _columnIndexOfAmount: Int =
                    getColumnIndexOrThrow(_stmt, "amount")
                val _columnIndexOfCardTypes: Int =
                    getColumnIndexOrThrow(_stmt, "cardTypes")
                val _columnIndexOfCategoryId: Int =
                    getColumnIndexOrThrow(_stmt, "categoryId")
                val _columnIndexOfMaxLimit: Int =
                    getColumnIndexOrThrow(_stmt, "maxLimit")
                val _columnIndexOfMinLimit: Int =
                    getColumnIndexOrThrow(_stmt, "minLimit")
                val _columnIndexOfServiceName: Int =
                    getColumnIndexOrThrow(_stmt, "serviceName")
                val _columnIndexOfStatus: Int =
                    getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfDirectPayment: Int =
                    getColumnIndexOrThrow(_stmt, "directPayment")
                val _columnIndexOfMyHomePermission: Int =
                    getColumnIndexOrThrow(_stmt, "myHomePermission")
                val _columnIndexOfMaintenance: Int =
                    getColumnIndexOrThrow(_stmt, "maintenance")
                val _result: MutableList<Favourites> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Favourites
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpServiceId: Long
                    _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
                    val _tmpDatetime: Long
                    _tmpDatetime = _stmt.getLong(_columnIndexOfDatetime)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpImage: String
                    _tmpImage = _stmt.getText(_columnIndexOfImage)
                    val _tmpValue: String
                    _tmpValue = _stmt.getText(_columnIndexOfValue)
                    val _tmpAmount: BigDecimal
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfAmount)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfAmount)
                    }
                    // Null handling is the same as in getAll: a null from the converter throws,
                    // and that exception leaves the block, so that run of the query produces no
                    // list.
                    _tmpAmount = bigDecimalConverter.stringToBigDecimal(_tmp)
                        ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val _tmpCardTypes: List<String>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfCardTypes)
                    _tmpCardTypes = stringListConverter.stringToList(_tmp_1)
                        ?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    val _tmpCategoryId: Int
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
                    val _tmpMaxLimit: BigDecimal
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfMaxLimit)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfMaxLimit)
                    }
                    _tmpMaxLimit = bigDecimalConverter.stringToBigDecimal(_tmp_2)
                        ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val _tmpMinLimit: BigDecimal
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfMinLimit)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfMinLimit)
                    }
                    _tmpMinLimit = bigDecimalConverter.stringToBigDecimal(_tmp_3)
                        ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val _tmpServiceName: String
                    _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpDirectPayment: Boolean
                    _tmpDirectPayment = _stmt.getLong(_columnIndexOfDirectPayment).toInt() != 0
                    val _tmpMyHomePermission: Boolean?
                    val _tmp_4: Int?
                    if (_stmt.isNull(_columnIndexOfMyHomePermission)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(_columnIndexOfMyHomePermission).toInt()
                    }
                    // Keeps the three-state encoding written by bind: NULL gives null, non-zero
                    // gives true and zero gives false.
                    _tmpMyHomePermission = _tmp_4?.let { it != 0 }
                    val _tmpMaintenance: Boolean
                    _tmpMaintenance = _stmt.getLong(_columnIndexOfMaintenance).toInt() != 0
                    _item =
                        Favourites(_tmpId,_tmpServiceId,_tmpDatetime,_tmpName,_tmpImage,_tmpValue,_tmpAmount,_tmpCardTypes,_tmpCategoryId,_tmpMaxLimit,_tmpMinLimit,_tmpServiceName,_tmpStatus,_tmpDirectPayment,_tmpMyHomePermission,_tmpMaintenance,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                // The statement is closed after each run, so every re-query prepares a new one.
                _stmt.close()
            }
        }
    }

    /**
     * Deletes the row whose id matches. An id with no matching row deletes nothing and raises no
     * error.
     */
    override fun deleteById(id: String) {
        // The id is passed as a bound parameter, so quote characters in it need no escaping.
        val _sql: String = "DELETE FROM favourites WHERE id == ?"
        return performBlocking(database, false, true) { _connection ->
            val _stmtTemp: DbStatement = _connection.prepare(_sql)
            try {
                // Parameters are numbered from 1, and this query has only one.
                val _argIndex: Int = 1
                _stmtTemp.bindText(_argIndex, id)
                _stmtTemp.step()
            } finally {
                _stmtTemp.close()
            }
        }
    }

    /**
     * Writes the whole list through insertAdapter on the connection that performBlocking supplies.
     */
    override fun insertAll(favourites: List<Favourites>) {
        // The flags false and true give a writable connection inside one transaction, so an
        // exception from the inserter rolls back every row of this call.
        return performBlocking(database, false, true) { _connection ->
            insertAdapter.insert(_connection, favourites)
        }
    }

    companion object {
        /**
         * Returns an empty read-only list of Any and reads no database state.
         */
        public fun getEmptyList(): List<Any> = listOf<Any>()
    }
}
