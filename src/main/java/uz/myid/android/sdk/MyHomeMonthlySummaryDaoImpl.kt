/*
 * Room DAO implementation that stores monthly summaries and their detail rows in SQLite and reads
 * them back as summaries paired with their details. Both insert binders and both read paths share
 * one BigDecimalConverter, so amounts go to the database as text and come back as BigDecimal. The
 * observing query runs in two passes over one statement: first it collects summary ids, then it
 * loads every matching detail row in a batched IN query, then it builds the result. Writes run
 * through performSuspending as non-read-only work in a transaction.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

import kotlinx.coroutines.flow.Flow

import java.math.BigDecimal
import uz.click.evo.data.local.entity.myhome.MyHomeMonthlySummaryDetailEntity
import uz.click.evo.data.local.entity.myhome.MyHomeMonthlySummaryEntity

class MyHomeMonthlySummaryDaoImpl(
    private val database: AppDatabase
) : MyHomeMonthlySummaryDao() {

    /**
     * Shared by the binders and the readers; a null text result binds SQL NULL, and reading a NULL
     * amount back fails.
     */
    private val bigDecimalConverter = BigDecimalConverter()

    private val __insertAdapterOfMyHomeMonthlySummaryEntity = object : StatementBinder<MyHomeMonthlySummaryEntity> {
        // nullif binds NULL instead of an id of 0, and OR REPLACE lets a row with a conflicting
        // key replace the stored one.
        override val sql: String get() = "INSERT OR REPLACE INTO `my_home_monthly_summaries` (`id`,`homeId`,`lang`,`monthName`,`monthShort`,`totalAmount`) VALUES (nullif(?, 0),?,?,?,?,?)"
        override fun bind(statement: SQLiteStatement, entity: MyHomeMonthlySummaryEntity) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.homeId)
            statement.bindText(3, entity.lang)
            statement.bindText(4, entity.monthName)
            statement.bindText(5, entity.monthShort)
            // Amount is stored as converter text in column 6; NULL is bound when the converter
            // returns null.
            val _tmp: String? = bigDecimalConverter.toDbString(entity.totalAmount)
            if (_tmp == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmp)
            }
        }
    }

    private val __insertAdapterOfMyHomeMonthlySummaryDetailEntity = object : StatementBinder<MyHomeMonthlySummaryDetailEntity> {
        override val sql: String get() = "INSERT OR REPLACE INTO `my_home_monthly_summary_details` (`id`,`parentSummaryId`,`title`,`amount`,`percent`,`color`) VALUES (nullif(?, 0),?,?,?,?,?)"
        override fun bind(statement: SQLiteStatement, entity: MyHomeMonthlySummaryDetailEntity) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.parentSummaryId)
            statement.bindText(3, entity.title)
            val _tmp: String? = bigDecimalConverter.toDbString(entity.amount)
            if (_tmp == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmp)
            }
            // Percent is widened from Float to Double for binding and narrowed back to Float when
            // read.
            statement.bindDouble(5, entity.percent.toDouble())
            statement.bindText(6, entity.color)
        }
    }

    /**
     * Batch-inserts detail rows with the detail binder and returns nothing.
     */
    override suspend fun saveEntities(entities: List<MyHomeMonthlySummaryDetailEntity>): Unit = performSuspending(database, false, true) { _connection ->
        __insertAdapterOfMyHomeMonthlySummaryDetailEntity.executeBatch(_connection, entities)
    }

    /**
     * Inserts summary rows despite the method name and returns the row id of each insert, in input
     * order.
     */
    override suspend fun saveTopServices(entities: List<MyHomeMonthlySummaryEntity>): List<Long> = performSuspending(database, false, true) { _connection ->
        __insertAdapterOfMyHomeMonthlySummaryEntity.executeForIds(_connection, entities)
    }

    // Runs the base implementation inside one transaction.
    override suspend fun replaceSummaries(
        cid: Long,
        lang: String,
        summaries: List<MyHomeMonthlySummaryWithDetails>
    ): Unit = performInTransactionSuspending(database) {
        super.replaceSummaries(cid, lang, summaries)
    }

    /**
     * Deletes every summary row for the given home id and language, despite the method name; the
     * statement is closed in finally even if binding or stepping throws.
     */
    override suspend fun fetchServices(cid: Long, lang: String) {
        val _sql: String = "DELETE FROM my_home_monthly_summaries WHERE homeId = ? AND lang = ?"
        return performSuspending(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, cid)
                _argIndex = 2
                _stmt.bindText(_argIndex, lang)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun observeServices(cid: Long, lang: String): Flow<List<MyHomeMonthlySummaryWithDetails>> {
        val _sql: String = "SELECT * FROM my_home_monthly_summaries WHERE homeId = ? AND lang = ?"
        // Emits a new list whenever either table changes, because both table names are passed to
        // createFlow, and runs the read inside a transaction.
        return createFlow(database, true, arrayOf("my_home_monthly_summary_details","my_home_monthly_summaries")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, cid)
                _argIndex = 2
                _stmt.bindText(_argIndex, lang)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfHomeId: Int = getColumnIndexOrThrow(_stmt, "homeId")
                val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
                val _columnIndexOfMonthName: Int = getColumnIndexOrThrow(_stmt, "monthName")
                val _columnIndexOfMonthShort: Int = getColumnIndexOrThrow(_stmt, "monthShort")
                val _columnIndexOfTotalAmount: Int = getColumnIndexOrThrow(_stmt, "totalAmount")
                // Maps each summary id to its detail list; keys are added once, so duplicate ids
                // share one list.
                val _collectionDetails: LongSparseArray<ArrayList<MyHomeMonthlySummaryDetailEntity>> = LongSparseArray()
                // First pass only collects ids, giving each an empty list, e.g. rows with ids 5
                // and 7 give {5: [], 7: []}.
                while (_stmt.step()) {
                    val _key: Long = _stmt.getLong(_columnIndexOfId)
                    if (!_collectionDetails.containsKey(_key)) {
                        _collectionDetails.put(_key, ArrayList())
                    }
                }
                // Rewinds the same statement, with its bindings, so the second pass reads the rows
                // again after the details are loaded.
                _stmt.reset()
                __fetchRelationshipMyHomeMonthlySummaryDetails(_connection, _collectionDetails)
                val _result: MutableList<MyHomeMonthlySummaryWithDetails> = ArrayList<MyHomeMonthlySummaryWithDetails>()
                while (_stmt.step()) {
                    val _item: MyHomeMonthlySummaryWithDetails
                    val _tmpMetadata: MyHomeMonthlySummaryEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpHomeId: Long
                    _tmpHomeId = _stmt.getLong(_columnIndexOfHomeId)
                    val _tmpLang: String
                    _tmpLang = _stmt.getText(_columnIndexOfLang)
                    val _tmpMonthName: String
                    _tmpMonthName = _stmt.getText(_columnIndexOfMonthName)
                    val _tmpMonthShort: String
                    _tmpMonthShort = _stmt.getText(_columnIndexOfMonthShort)
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfTotalAmount)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfTotalAmount)
                    }
                    val _tmpTotalAmount: BigDecimal
                    _tmpTotalAmount = bigDecimalConverter.fromDbString(_tmp)
                        ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    _tmpMetadata = MyHomeMonthlySummaryEntity(
                        id = _tmpId,
                        homeId = _tmpHomeId,
                        lang = _tmpLang,
                        monthName = _tmpMonthName,
                        monthShort = _tmpMonthShort,
                        totalAmount = _tmpTotalAmount
                    )
                    val _tmpDetailsCollection: ArrayList<MyHomeMonthlySummaryDetailEntity>
                    val _key_1: Long = _stmt.getLong(_columnIndexOfId)
                    // Every id read here was put into the map in the first pass, so the lookup
                    // finds a list, possibly empty.
                    _tmpDetailsCollection = checkNotNull(_collectionDetails[_key_1])
                    _item = MyHomeMonthlySummaryWithDetails(_tmpMetadata, _tmpDetailsCollection)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Fills each list in the map with the detail rows whose parentSummaryId equals that key.
     */
    private fun __fetchRelationshipMyHomeMonthlySummaryDetails(_connection: SQLiteConnection, _map: LongSparseArray<ArrayList<MyHomeMonthlySummaryDetailEntity>>) {
        // Nothing to query when no summaries were found.
        if (_map.isEmpty()) {
            return
        }
        // More than 999 keys would mean more than 999 bound parameters, so the map is handed to
        // recursiveFetchLongSparseArray, which calls this method back with smaller maps.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
                __fetchRelationshipMyHomeMonthlySummaryDetails(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`parentSummaryId`,`title`,`amount`,`percent`,`color` FROM `my_home_monthly_summary_details` WHERE `parentSummaryId` IN (")
        val _inputSize: Int = _map.size()
        // Adds one placeholder per key, e.g. three keys give IN (?,?,?).
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        val _limit: Int = _map.size()
        for (_i: Int in 0 until _limit) {
            // Keys are bound in map order starting at parameter 1, one per placeholder.
            _stmt.bindLong(_argIndex, _map.keyAt(_i))
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentSummaryId")
            // Without a parentSummaryId column no row can be matched, so every list stays empty.
            if (_itemKeyIndex == -1) {
                return
            }
            // Fixed indices follow the column order in the SELECT above.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfParentSummaryId: Int = 1
            val _columnIndexOfTitle: Int = 2
            val _columnIndexOfAmount: Int = 3
            val _columnIndexOfPercent: Int = 4
            val _columnIndexOfColor: Int = 5
            while (_stmt.step()) {
                val _tmpKey: Long
                _tmpKey = _stmt.getLong(_itemKeyIndex)
                val _tmpRelation: ArrayList<MyHomeMonthlySummaryDetailEntity>? = _map[_tmpKey]
                // Rows whose parent id has no list in the map are skipped.
                if (_tmpRelation != null) {
                    val _item_1: MyHomeMonthlySummaryDetailEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpParentSummaryId: Long
                    _tmpParentSummaryId = _stmt.getLong(_columnIndexOfParentSummaryId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfAmount)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfAmount)
                    }
                    val _tmpAmount: BigDecimal
                    _tmpAmount = bigDecimalConverter.fromDbString(_tmp_1)
                        ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val _tmpPercent: Float
                    _tmpPercent = _stmt.getDouble(_columnIndexOfPercent).toFloat()
                    val _tmpColor: String
                    _tmpColor = _stmt.getText(_columnIndexOfColor)
                    _item_1 = MyHomeMonthlySummaryDetailEntity(
                        id = _tmpId,
                        parentSummaryId = _tmpParentSummaryId,
                        title = _tmpTitle,
                        amount = _tmpAmount,
                        percent = _tmpPercent,
                        color = _tmpColor
                    )
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /**
         * Each access calls ListUtils.emptyList() again through the getter.
         */
        val emptyList: List<MyHomeMonthlySummaryWithDetails>
            get() = ListUtils.emptyList()
    }
}
