/*
 * Stores and loads merchant rows of the service table through androidx.room's connection helpers.
 * Writes go through one INSERT OR REPLACE binder whose bindRow flattens a ServiceMerchant into 27
 * positional parameters: Booleans become 1 or 0, absent nullable values become SQL NULL, the
 * card-type list becomes text via cardTypesConvertor, and the optional advertisement object
 * spreads over four columns. The five write methods (insertAll, the two save methods and the two
 * deletes) run through performBlocking on a writable connection inside a transaction. The seven
 * select methods run through performSuspending, read-only and outside a transaction. Each select
 * binds its filters, looks up column positions by name once, then rebuilds a ServiceMerchant per
 * row by reversing the write conversions, using the same converter instance that serialized the
 * list.
 */
package uz.myid.android.sdk

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending

import uz.click.evo.data.local.convertors.StringListTypeConvertor
import uz.click.evo.data.local.entity.ServiceMerchant

/**
 * Implements the abstract ServiceMerchantDao by subclassing it. The two save overrides hand
 * control back to the base class with super, inside a transaction opened here. Every other
 * override talks to the database directly through prepared statements it opens and closes itself.
 */
class ServiceMerchantDao_Impl(
    __db: Database,
) : ServiceMerchantDao() {
    /**
     * Database handle passed to every performBlocking and performSuspending call. It is assigned
     * once in init and is the only connection source any method uses.
     */
    private val __db: Database

    /**
     * Upsert binder used by insertAll. It pairs the SQL text with the per-entity parameter filling
     * and is built in init, after the converter it depends on.
     */
    private val __insertAdapterOfServiceMerchant: StatementBinder<ServiceMerchant>

    /**
     * One converter instance serves both directions: listToString when binding parameter 9, and
     * stringToList when every select reads cardTypes back. The stored text format therefore stays
     * consistent between what this class writes and what it reads.
     */
    private val cardTypesConvertor: StringListTypeConvertor

    /**
     * The three vals are declared without initializers and assigned here, which Kotlin allows
     * because init runs inside the constructor. By the time any DAO method can be called, all
     * three are set.
     */
    init {
        this.__db = __db
        // Assigned before the binder is created, so the binder's bindRow, which reads this field
        // each time it runs, never sees it unset.
        this.cardTypesConvertor = StringListTypeConvertor()
        // The anonymous StatementBinder captures this instance, so bindRow can reach
        // cardTypesConvertor. getSql supplies the statement text and bindRow fills its parameters
        // for one ServiceMerchant.
        this.__insertAdapterOfServiceMerchant =
            object : StatementBinder<ServiceMerchant>() {
                // Lists 27 columns and 27 placeholders, and a column's position in this list is
                // the index bindRow must use. Adding or reordering a column means changing both
                // places together. OR REPLACE deletes any existing row that collides on a unique
                // or primary key and stores the new one, instead of failing the insert. nullif(?,
                // 0) stores NULL in localId when the bound value is 0 and the value itself
                // otherwise: localId 0 becomes NULL, localId 12 stays 12.
                override fun getSql(): String =
                    "INSERT OR REPLACE INTO `service` (`localId`,`id`,`categoryId`,`image`,`name`,`priority`,`status`,`visible`,`cardTypes`,`offlineAvailable`,`version`,`maintenance`,`autoPayScheduleAvailable`,`autoPayEventAvailable`,`webViewUrl`,`apiVersion`,`lang`,`qrOnly`,`favoritePermission`,`myHomePermission`,`myHome`,`label`,`bannerImage`,`advertisementUrl`,`advertisementImage`,`advertisementAnalyticsVariable`,`advertisementAnalyticsViewVariable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                // Fills the 27 parameters for one merchant, counting positions from 1. Non-null
                // Kotlin fields bind directly. Nullable fields bind NULL when absent. The last
                // four parameters come from the optional advertisement object and are NULL when
                // that object is missing.
                override fun bindRow(
                    statement: DbStatement,
                    entity: ServiceMerchant,
                ) {
                    // Bound as it stands. The nullif in the SQL, not this code, turns a 0 here
                    // into NULL.
                    statement.bindLong(1, entity.localId)
                    // id is the value selectByLangAndId later filters on. It is already a Long and
                    // needs no widening.
                    statement.bindLong(2, entity.id)
                    // Int fields are widened to Long because the statement binds integers as
                    // 64-bit values. No value is lost in this direction; narrowing happens only on
                    // read.
                    statement.bindLong(3, entity.categoryId.toLong())
                    // image and name are bound as text without a null check. This matches every
                    // select, which reads both back with getText and no isNull test.
                    statement.bindText(4, entity.image)
                    statement.bindText(5, entity.name)
                    // priority drives the ORDER BY in selectOrderedByCategory and
                    // selectHomeByCategoryOrdered, so the integer stored here decides the order of
                    // those results.
                    statement.bindLong(6, entity.priority.toLong())
                    statement.bindLong(7, entity.status.toLong())
                    // Booleans are stored as integers: true binds 1 and false binds 0. The readers
                    // turn any non-zero value back into true.
                    val _tmp: Int = if (entity.visible) 1 else 0
                    statement.bindLong(8, _tmp.toLong())
                    // The whole card-type list becomes one text value. Whatever text listToString
                    // produces must be accepted by stringToList, because the readers throw when
                    // parsing yields null.
                    val _tmp_1: String = cardTypesConvertor.listToString(entity.cardTypes)
                    statement.bindText(9, _tmp_1)
                    val _tmp_2: Int = if (entity.offlineAvailable) 1 else 0
                    statement.bindLong(10, _tmp_2.toLong())
                    // Copied to a local so the null check smart-casts. A null version binds NULL
                    // rather than a sentinel number, and the readers test isNull to restore it.
                    val _tmpVersion: Long? = entity.version
                    if (_tmpVersion == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindLong(11, _tmpVersion)
                    }
                    // maintenance and the two auto-pay flags after it use the same 1/0 encoding as
                    // visible, in parameters 12, 13 and 14 respectively.
                    val _tmp_3: Int = if (entity.maintenance) 1 else 0
                    statement.bindLong(12, _tmp_3.toLong())
                    val _tmp_4: Int = if (entity.autoPayScheduleAvailable) 1 else 0
                    statement.bindLong(13, _tmp_4.toLong())
                    val _tmp_5: Int = if (entity.autoPayEventAvailable) 1 else 0
                    statement.bindLong(14, _tmp_5.toLong())
                    // A null webViewUrl binds NULL, while an empty string is stored as an empty
                    // string. The readers check isNull, so the two cases stay distinct on the way
                    // back.
                    val _tmpWebViewUrl: String? = entity.webViewUrl
                    if (_tmpWebViewUrl == null) {
                        statement.bindNull(15)
                    } else {
                        statement.bindText(15, _tmpWebViewUrl)
                    }
                    // apiVersion is a non-null Int widened to Long at position 16.
                    statement.bindLong(16, entity.apiVersion.toLong())
                    // lang is the column every delete and select filters on. A merchant stored
                    // under one spelling of the language is only found again by passing exactly
                    // that text.
                    statement.bindText(17, entity.lang)
                    // Nullable Booleans take three states in one column: NULL for null, 1 for
                    // true, 0 for false. The readers reverse this through Int?, so null, true and
                    // false all survive a round trip.
                    val _tmpQrOnly: Boolean? = entity.qrOnly
                    if (_tmpQrOnly == null) {
                        statement.bindNull(18)
                    } else {
                        val _tmp_6: Int = if (_tmpQrOnly) 1 else 0
                        statement.bindLong(18, _tmp_6.toLong())
                    }
                    // favoritePermission uses the same three-state encoding as qrOnly, at position
                    // 19.
                    val _tmpFavoritePermission: Boolean? = entity.favoritePermission
                    if (_tmpFavoritePermission == null) {
                        statement.bindNull(19)
                    } else {
                        val _tmp_7: Int = if (_tmpFavoritePermission) 1 else 0
                        statement.bindLong(19, _tmp_7.toLong())
                    }
                    // Position 20 is the column the home queries test with myHomePermission=1.
                    // Only true binds 1 here, so a merchant with false or null permission never
                    // appears in those results.
                    val _tmpMyHomePermission: Boolean? = entity.myHomePermission
                    if (_tmpMyHomePermission == null) {
                        statement.bindNull(20)
                    } else {
                        val _tmp_8: Int = if (_tmpMyHomePermission) 1 else 0
                        statement.bindLong(20, _tmp_8.toLong())
                    }
                    // myHome is a separate column from myHomePermission. The home queries test
                    // only the permission column, so this value does not affect which rows they
                    // return.
                    val _tmpMyHome: Boolean? = entity.myHome
                    if (_tmpMyHome == null) {
                        statement.bindNull(21)
                    } else {
                        val _tmp_9: Int = if (_tmpMyHome) 1 else 0
                        statement.bindLong(21, _tmp_9.toLong())
                    }
                    // label and the banner image after it are plain nullable strings at positions
                    // 22 and 23.
                    val _tmpLabel: String? = entity.label
                    if (_tmpLabel == null) {
                        statement.bindNull(22)
                    } else {
                        statement.bindText(22, _tmpLabel)
                    }
                    val _tmpBannerImage: String? = entity.bannerImage
                    if (_tmpBannerImage == null) {
                        statement.bindNull(23)
                    } else {
                        statement.bindText(23, _tmpBannerImage)
                    }
                    // The nested advertisement object has no table of its own. Its four strings
                    // are spread over positions 24 to 27 of this same row.
                    val _tmpAdvertisementEntity: BannerAdvertisementEntity? = entity.advertisementEntity
                    if (_tmpAdvertisementEntity != null) {
                        // Inside a non-null advertisement, each of the four strings is still
                        // checked on its own. A partly filled object stores NULL only in its
                        // missing columns.
                        val _tmpAdvertisementUrl: String? = _tmpAdvertisementEntity.advertisementUrl
                        if (_tmpAdvertisementUrl == null) {
                            statement.bindNull(24)
                        } else {
                            statement.bindText(24, _tmpAdvertisementUrl)
                        }
                        // advertisementImage goes to position 25, directly after the URL, matching
                        // the column list in getSql.
                        val _tmpAdvertisementImage: String? = _tmpAdvertisementEntity.advertisementImage
                        if (_tmpAdvertisementImage == null) {
                            statement.bindNull(25)
                        } else {
                            statement.bindText(25, _tmpAdvertisementImage)
                        }
                        // Positions 26 and 27 hold the two analytics strings. Their order here
                        // must match the order of their column names in getSql.
                        val _tmpAdvertisementAnalyticsVariable: String? =
                            _tmpAdvertisementEntity.advertisementAnalyticsVariable
                        if (_tmpAdvertisementAnalyticsVariable == null) {
                            statement.bindNull(26)
                        } else {
                            statement.bindText(26, _tmpAdvertisementAnalyticsVariable)
                        }
                        val _tmpAdvertisementAnalyticsViewVariable: String? =
                            _tmpAdvertisementEntity.advertisementAnalyticsViewVariable
                        if (_tmpAdvertisementAnalyticsViewVariable == null) {
                            statement.bindNull(27)
                        } else {
                            statement.bindText(27, _tmpAdvertisementAnalyticsViewVariable)
                        }
                    } else {
                        // A null advertisement writes NULL into all four columns. When read back,
                        // four NULLs give a null advertisementEntity. An advertisement whose four
                        // fields are all null is therefore indistinguishable from no advertisement
                        // and also reads back as null.
                        statement.bindNull(24)
                        statement.bindNull(25)
                        statement.bindNull(26)
                        statement.bindNull(27)
                    }
                }
            }
    }

    /**
     * Upserts every merchant in the list within one call. An empty list leaves the table
     * unchanged. Because the work runs in a transaction, an exception while binding or inserting
     * any merchant stops the commit, and none of that call's rows are kept.
     */
    override fun insertAll(merchants: List<ServiceMerchant>) {
        // The flags ask performBlocking for a writable connection (not read-only) inside a
        // transaction. The call blocks its thread until the batch finishes.
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfServiceMerchant.executeBatch(_connection, merchants)
            Unit
        }
    }

    // Runs the base implementation inside a write transaction.
    override fun saveByCategoryAndLang(
        categoryId: Int,
        lang: String,
        merchants: List<ServiceMerchant>,
    ) {
        // The connection argument is ignored because the base implementation does its own database
        // work. Running that work in this one transaction makes everything it writes commit
        // together, or roll back together if it throws.
        performBlocking(__db, false, true) { _ ->
            super.saveByCategoryAndLang(categoryId, lang, merchants)
            Unit
        }
    }

    // Runs the base implementation inside a write transaction.
    override fun saveByLang(
        lang: String,
        merchants: List<ServiceMerchant>,
    ) {
        // Like saveByCategoryAndLang, but covering one language across all categories. A failure
        // part-way leaves the table as it was before the call, because nothing in the transaction
        // is committed.
        performBlocking(__db, false, true) { _ ->
            super.saveByLang(lang, merchants)
            Unit
        }
    }

    /**
     * Removes rows that match both filters, in a transaction of its own. Zero matching rows is not
     * an error and simply deletes nothing.
     */
    override fun deleteByCategoryAndLang(
        categoryId: Int,
        lang: String,
    ) {
        // Both conditions must hold. Deleting category 3 for lang "en" leaves category 3 rows
        // stored under any other language untouched.
        val _sql: String = "DELETE FROM service WHERE categoryId = ? and lang = ?"
        // Blocks the calling thread on a writable, transactional connection, like insertAll.
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: DbStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Parameter 1 is categoryId and parameter 2 is lang, following the order of the ?
                // marks in the DELETE text.
                _stmt.bindLong(
                    _argIndex,
                    categoryId.toLong(),
                )
                _argIndex = 2
                _stmt.bindText(_argIndex, lang)
                // A single step runs the DELETE. Its Boolean result is not used, since a DELETE
                // produces no result rows.
                _stmt.step()
            } finally {
                // The statement is closed even when binding or stepping throws, so the connection
                // is not left holding an open statement.
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every row of one language across all categories, a wider cut than
     * deleteByCategoryAndLang.
     */
    override fun deleteByLang(lang: String) {
        // For example, deleteByLang("en") clears English rows of every category, while
        // deleteByCategoryAndLang(4, "en") clears only category 4.
        val _sql: String = "DELETE FROM service WHERE lang = ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt: DbStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, lang)
                // One step executes the statement. It is the only step taken, because a DELETE
                // returns no rows to iterate.
                _stmt.step()
            } finally {
                // Runs whether or not step throws, releasing the prepared statement before the
                // transaction ends.
                _stmt.close()
            }
        }
    }

    /**
     * Reads up to limit rows for one category and language. It suspends rather than blocking and
     * returns a fresh list. There is no ORDER BY, so the rows come back in whatever order SQLite
     * produces. Callers needing priority order use selectOrderedByCategory instead.
     */
    override suspend fun selectByCategoryAndLang(
        categoryId: Int,
        lang: String,
        limit: Int,
    ): List<ServiceMerchant> {
        // LIMIT is a bound parameter. A limit of 0 gives an empty list, and SQLite treats a
        // negative limit as no upper bound, so -1 returns every matching row.
        val _sql: String =
            "Select * FROM service WHERE categoryId = ? and lang = ? LIMIT ?"
        // The flags request a read-only connection and no transaction. Concurrent writes can
        // therefore land between two separate select calls, though each single query sees a
        // consistent result.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: DbStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // categoryId is widened to Long for the integer binder. Parameters 1 to 3 follow
                // the order of the ? marks: category, language, limit.
                _stmt.bindLong(
                    _argIndex,
                    categoryId.toLong(),
                )
                _argIndex = 2
                _stmt.bindText(_argIndex, lang)
                _argIndex = 3
                // Binding happens before any step, so the filter values are fixed for the whole
                // iteration.
                _stmt.bindLong(_argIndex, limit.toLong())
                // Column positions are resolved by name once per query and reused for every row,
                // so the table's column order behind SELECT * does not matter. If a column were
                // missing, getColumnIndexOrThrow would throw before any row is read, and the
                // statement would still be closed by the finally block.
                val _columnIndexOfLocalId: Int =
                    getColumnIndexOrThrow(_stmt, "localId")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCategoryId: Int =
                    getColumnIndexOrThrow(_stmt, "categoryId")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPriority: Int =
                    getColumnIndexOrThrow(_stmt, "priority")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfVisible: Int =
                    getColumnIndexOrThrow(_stmt, "visible")
                // cardTypes is looked up like any other column. Its conversion from text happens
                // per row inside the loop.
                val _columnIndexOfCardTypes: Int =
                    getColumnIndexOrThrow(_stmt, "cardTypes")
                val _columnIndexOfOfflineAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "offlineAvailable")
                // version is nullable, so its index is later paired with an isNull check rather
                // than a direct getLong.
                val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                val _columnIndexOfMaintenance: Int =
                    getColumnIndexOrThrow(_stmt, "maintenance")
                val _columnIndexOfAutoPayScheduleAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "autoPayScheduleAvailable")
                val _columnIndexOfAutoPayEventAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "autoPayEventAvailable")
                val _columnIndexOfWebViewUrl: Int =
                    getColumnIndexOrThrow(_stmt, "webViewUrl")
                val _columnIndexOfApiVersion: Int =
                    getColumnIndexOrThrow(_stmt, "apiVersion")
                val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
                val _columnIndexOfQrOnly: Int = getColumnIndexOrThrow(_stmt, "qrOnly")
                val _columnIndexOfFavoritePermission: Int =
                    getColumnIndexOrThrow(_stmt, "favoritePermission")
                val _columnIndexOfMyHomePermission: Int =
                    getColumnIndexOrThrow(_stmt, "myHomePermission")
                val _columnIndexOfMyHome: Int = getColumnIndexOrThrow(_stmt, "myHome")
                val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
                val _columnIndexOfBannerImage: Int =
                    getColumnIndexOrThrow(_stmt, "bannerImage")
                // The advertisement columns have no prefix. The lookup uses advertisementUrl even
                // though the Kotlin value lives under advertisementEntity.
                val _columnIndexOfAdvertisementEntityAdvertisementUrl: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementUrl")
                val _columnIndexOfAdvertisementEntityAdvertisementImage: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementImage")
                val _columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementAnalyticsVariable")
                val _columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementAnalyticsViewVariable")
                // Starts empty. When no row matches, the method returns this empty list, never
                // null.
                val _result: MutableList<ServiceMerchant> = mutableListOf()
                // step moves to the next row and returns false after the last one, ending the
                // loop. With limit 5 and 8 matching rows, the loop body runs five times.
                while (_stmt.step()) {
                    val _item: ServiceMerchant
                    val _tmpLocalId: Long
                    // localId is read as a full Long with no narrowing. A row stored with NULL
                    // there by nullif would read through getLong without an isNull check.
                    _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCategoryId: Int
                    // Integers come back as Long and are narrowed with toInt, which keeps only the
                    // low 32 bits. A stored 4294967297 would read as 1 and a stored 2147483648 as
                    // -2147483648.
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
                    val _tmpImage: String
                    // getText is called without an isNull check because image maps to a non-null
                    // Kotlin String.
                    _tmpImage = _stmt.getText(_columnIndexOfImage)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpPriority: Int
                    _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    val _tmpStatus: Int
                    // status is narrowed to Int the same way as priority. Its meaning is not
                    // interpreted here; the number is passed through unchanged.
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpVisible: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfVisible).toInt()
                    // Any non-zero integer counts as true, so a stored 2 reads as true just like
                    // 1. Only 0 reads as false.
                    _tmpVisible = _tmp != 0
                    val _tmpCardTypes: List<String>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfCardTypes)
                    // The stored text is parsed back into a list. A null result is treated as
                    // unusable data and handled by the error call below, rather than being
                    // replaced with an empty list.
                    val _tmpCardTypesOrNull: List<String>? = cardTypesConvertor.stringToList(_tmp_1)
                    if (_tmpCardTypesOrNull == null) {
                        // error throws IllegalStateException. It aborts the whole query for this
                        // one bad row, and the caller gets no partial list; the finally block
                        // still closes the statement.
                        error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    } else {
                        _tmpCardTypes = _tmpCardTypesOrNull
                    }
                    val _tmpOfflineAvailable: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfOfflineAvailable).toInt()
                    _tmpOfflineAvailable = _tmp_2 != 0
                    val _tmpVersion: Long?
                    if (_stmt.isNull(_columnIndexOfVersion)) {
                        _tmpVersion = null
                    } else {
                        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
                    }
                    val _tmpMaintenance: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfMaintenance).toInt()
                    _tmpMaintenance = _tmp_3 != 0
                    val _tmpAutoPayScheduleAvailable: Boolean
                    val _tmp_4: Int
                    _tmp_4 =
                        _stmt.getLong(_columnIndexOfAutoPayScheduleAvailable).toInt()
                    _tmpAutoPayScheduleAvailable = _tmp_4 != 0
                    val _tmpAutoPayEventAvailable: Boolean
                    val _tmp_5: Int
                    _tmp_5 =
                        _stmt.getLong(_columnIndexOfAutoPayEventAvailable).toInt()
                    _tmpAutoPayEventAvailable = _tmp_5 != 0
                    // webViewUrl keeps NULL and empty text apart: NULL becomes null, and an empty
                    // string stays an empty string.
                    val _tmpWebViewUrl: String?
                    if (_stmt.isNull(_columnIndexOfWebViewUrl)) {
                        _tmpWebViewUrl = null
                    } else {
                        _tmpWebViewUrl = _stmt.getText(_columnIndexOfWebViewUrl)
                    }
                    val _tmpApiVersion: Int
                    _tmpApiVersion = _stmt.getLong(_columnIndexOfApiVersion).toInt()
                    val _tmpLang: String
                    // lang is read back rather than copied from the argument, so the item carries
                    // the exact text stored in the row.
                    _tmpLang = _stmt.getText(_columnIndexOfLang)
                    val _tmpQrOnly: Boolean?
                    val _tmp_6: Int?
                    if (_stmt.isNull(_columnIndexOfQrOnly)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getLong(_columnIndexOfQrOnly).toInt()
                    }
                    // let runs only on a non-null Int, so NULL stays null, 0 becomes false, and
                    // any other value becomes true.
                    _tmpQrOnly = _tmp_6?.let { it != 0 }
                    val _tmpFavoritePermission: Boolean?
                    val _tmp_7: Int?
                    if (_stmt.isNull(_columnIndexOfFavoritePermission)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfFavoritePermission).toInt()
                    }
                    // Same three-state decoding as qrOnly. A stored 0 gives false, not null.
                    _tmpFavoritePermission = _tmp_7?.let { it != 0 }
                    val _tmpMyHomePermission: Boolean?
                    val _tmp_8: Int?
                    if (_stmt.isNull(_columnIndexOfMyHomePermission)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getLong(_columnIndexOfMyHomePermission).toInt()
                    }
                    // Rows from this query may have myHomePermission null, false or true, because
                    // this select does not filter on it.
                    _tmpMyHomePermission = _tmp_8?.let { it != 0 }
                    val _tmpMyHome: Boolean?
                    val _tmp_9: Int?
                    if (_stmt.isNull(_columnIndexOfMyHome)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getLong(_columnIndexOfMyHome).toInt()
                    }
                    // myHome is decoded independently of myHomePermission, so the two can disagree
                    // on the same row.
                    _tmpMyHome = _tmp_9?.let { it != 0 }
                    val _tmpLabel: String?
                    if (_stmt.isNull(_columnIndexOfLabel)) {
                        _tmpLabel = null
                    } else {
                        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
                    }
                    val _tmpBannerImage: String?
                    if (_stmt.isNull(_columnIndexOfBannerImage)) {
                        _tmpBannerImage = null
                    } else {
                        _tmpBannerImage = _stmt.getText(_columnIndexOfBannerImage)
                    }
                    // The four advertisement columns are read into temporaries first. Whether to
                    // build the object is decided only after all four are known.
                    val _tmpAdvertisementEntity: BannerAdvertisementEntity?
                    val _tmp_10: String?
                    if (_stmt.isNull(_columnIndexOfAdvertisementEntityAdvertisementUrl)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementUrl)
                    }
                    val _tmp_11: String?
                    if (_stmt.isNull(_columnIndexOfAdvertisementEntityAdvertisementImage)) {
                        _tmp_11 = null
                    } else {
                        _tmp_11 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementImage)
                    }
                    val _tmp_12: String?
                    if (_stmt.isNull(
                            _columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable
                        )
                    ) {
                        _tmp_12 = null
                    } else {
                        _tmp_12 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable)
                    }
                    val _tmp_13: String?
                    if (_stmt.isNull(
                            _columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable
                        )
                    ) {
                        _tmp_13 = null
                    } else {
                        _tmp_13 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable)
                    }
                    // The advertisement object is built when at least one of its four columns is
                    // non-NULL. A row with only advertisementImage set yields an object whose
                    // other three fields are null.
                    if (_tmp_10 != null || _tmp_11 != null || _tmp_12 != null || _tmp_13 != null) {
                        _tmpAdvertisementEntity =
                            BannerAdvertisementEntity(
                                _tmp_10,
                                _tmp_11,
                                _tmp_12,
                                _tmp_13,
                            )
                    } else {
                        // All four NULL collapses to a null advertisementEntity, the inverse of
                        // how a null object was written.
                        _tmpAdvertisementEntity = null
                    }
                    // Named arguments tie each local to its constructor parameter, so the order
                    // here does not need to match column order.
                    _item =
                        ServiceMerchant(
                            localId = _tmpLocalId,
                            id = _tmpId,
                            categoryId = _tmpCategoryId,
                            image = _tmpImage,
                            name = _tmpName,
                            priority = _tmpPriority,
                            status = _tmpStatus,
                            visible = _tmpVisible,
                            cardTypes = _tmpCardTypes,
                            offlineAvailable = _tmpOfflineAvailable,
                            version = _tmpVersion,
                            maintenance = _tmpMaintenance,
                            autoPayScheduleAvailable = _tmpAutoPayScheduleAvailable,
                            autoPayEventAvailable = _tmpAutoPayEventAvailable,
                            webViewUrl = _tmpWebViewUrl,
                            apiVersion = _tmpApiVersion,
                            lang = _tmpLang,
                            qrOnly = _tmpQrOnly,
                            favoritePermission = _tmpFavoritePermission,
                            myHomePermission = _tmpMyHomePermission,
                            myHome = _tmpMyHome,
                            label = _tmpLabel,
                            bannerImage = _tmpBannerImage,
                            advertisementEntity = _tmpAdvertisementEntity,
                        )
                    // Items are appended in the order step delivered them, which for this
                    // unordered query is SQLite's choice.
                    _result.add(_item)
                }
                // The list is the value of the try block and becomes the result of
                // performSuspending.
                _result
            } finally {
                // Closing in finally releases the statement whether the loop completes, a column
                // lookup fails, or the card-type check throws.
                _stmt.close()
            }
        }
    }

    /**
     * Same row mapping as selectByCategoryAndLang, but filtered only by language. Rows from any
     * category compete for the limit.
     */
    override suspend fun selectByLang(
        lang: String,
        limit: Int,
    ): List<ServiceMerchant> {
        // Two placeholders: lang at position 1 and limit at position 2. For example, lang "en"
        // with limit 10 returns at most ten English rows, from any categories.
        val _sql: String = "Select * FROM service WHERE  lang = ? LIMIT ?"
        // Read-only and without a transaction, like the other selects; the call suspends until the
        // rows are mapped.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: DbStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The language must match the stored text exactly, since the WHERE uses = with no
                // case folding.
                _stmt.bindText(_argIndex, lang)
                _argIndex = 2
                // The limit is widened to Long. A negative limit removes the cap, and 0 returns
                // nothing.
                _stmt.bindLong(_argIndex, limit.toLong())
                // Column indexes are resolved before the first step and are valid for every row of
                // this statement.
                val _columnIndexOfLocalId: Int =
                    getColumnIndexOrThrow(_stmt, "localId")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCategoryId: Int =
                    getColumnIndexOrThrow(_stmt, "categoryId")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPriority: Int =
                    getColumnIndexOrThrow(_stmt, "priority")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfVisible: Int =
                    getColumnIndexOrThrow(_stmt, "visible")
                // The cardTypes index feeds the converter call inside the loop. The converter runs
                // once per row, not once per query.
                val _columnIndexOfCardTypes: Int =
                    getColumnIndexOrThrow(_stmt, "cardTypes")
                val _columnIndexOfOfflineAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "offlineAvailable")
                val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                val _columnIndexOfMaintenance: Int =
                    getColumnIndexOrThrow(_stmt, "maintenance")
                val _columnIndexOfAutoPayScheduleAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "autoPayScheduleAvailable")
                val _columnIndexOfAutoPayEventAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "autoPayEventAvailable")
                val _columnIndexOfWebViewUrl: Int =
                    getColumnIndexOrThrow(_stmt, "webViewUrl")
                val _columnIndexOfApiVersion: Int =
                    getColumnIndexOrThrow(_stmt, "apiVersion")
                val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
                val _columnIndexOfQrOnly: Int = getColumnIndexOrThrow(_stmt, "qrOnly")
                val _columnIndexOfFavoritePermission: Int =
                    getColumnIndexOrThrow(_stmt, "favoritePermission")
                val _columnIndexOfMyHomePermission: Int =
                    getColumnIndexOrThrow(_stmt, "myHomePermission")
                val _columnIndexOfMyHome: Int = getColumnIndexOrThrow(_stmt, "myHome")
                val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
                val _columnIndexOfBannerImage: Int =
                    getColumnIndexOrThrow(_stmt, "bannerImage")
                // Like the other advertisement lookups, this uses the bare column name that the
                // INSERT in getSql wrote to.
                val _columnIndexOfAdvertisementEntityAdvertisementUrl: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementUrl")
                val _columnIndexOfAdvertisementEntityAdvertisementImage: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementImage")
                val _columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementAnalyticsVariable")
                val _columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementAnalyticsViewVariable")
                // Empty when no row has this language; the caller receives an empty list, not
                // null.
                val _result: MutableList<ServiceMerchant> = mutableListOf()
                // Each successful step exposes one row. The loop ends when step reports no more
                // rows or when the limit has been reached.
                while (_stmt.step()) {
                    val _item: ServiceMerchant
                    val _tmpLocalId: Long
                    // localId is read back exactly as stored, including whatever value SQLite
                    // placed there after nullif.
                    _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
                    val _tmpId: Long
                    // The id read here is what selectByLangAndId matches against.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCategoryId: Int
                    // categoryId is narrowed to Int. Because this query spans categories, items in
                    // the list can carry different category values.
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
                    val _tmpImage: String
                    _tmpImage = _stmt.getText(_columnIndexOfImage)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpPriority: Int
                    // priority is only read here, not sorted on; the list order does not follow
                    // it.
                    _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpVisible: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfVisible).toInt()
                    // Decodes visible with the same non-zero rule: 1 reads true, 0 reads false.
                    _tmpVisible = _tmp != 0
                    val _tmpCardTypes: List<String>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfCardTypes)
                    // Parses the card-type text with the shared converter instance, the same one
                    // listToString used on the way in.
                    val _tmpCardTypesOrNull: List<String>? = cardTypesConvertor.stringToList(_tmp_1)
                    if (_tmpCardTypesOrNull == null) {
                        // A parse result of null stops the query with IllegalStateException, even
                        // when other rows are valid.
                        error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    } else {
                        _tmpCardTypes = _tmpCardTypesOrNull
                    }
                    val _tmpOfflineAvailable: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfOfflineAvailable).toInt()
                    _tmpOfflineAvailable = _tmp_2 != 0
                    // version is restored as null when the column is NULL, and as its Long value
                    // otherwise.
                    val _tmpVersion: Long?
                    if (_stmt.isNull(_columnIndexOfVersion)) {
                        _tmpVersion = null
                    } else {
                        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
                    }
                    val _tmpMaintenance: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfMaintenance).toInt()
                    _tmpMaintenance = _tmp_3 != 0
                    val _tmpAutoPayScheduleAvailable: Boolean
                    val _tmp_4: Int
                    _tmp_4 =
                        _stmt.getLong(_columnIndexOfAutoPayScheduleAvailable).toInt()
                    _tmpAutoPayScheduleAvailable = _tmp_4 != 0
                    val _tmpAutoPayEventAvailable: Boolean
                    val _tmp_5: Int
                    _tmp_5 =
                        _stmt.getLong(_columnIndexOfAutoPayEventAvailable).toInt()
                    _tmpAutoPayEventAvailable = _tmp_5 != 0
                    // Nullable text columns are read only after isNull confirms a value is
                    // present.
                    val _tmpWebViewUrl: String?
                    if (_stmt.isNull(_columnIndexOfWebViewUrl)) {
                        _tmpWebViewUrl = null
                    } else {
                        _tmpWebViewUrl = _stmt.getText(_columnIndexOfWebViewUrl)
                    }
                    val _tmpApiVersion: Int
                    _tmpApiVersion = _stmt.getLong(_columnIndexOfApiVersion).toInt()
                    val _tmpLang: String
                    // The row's own lang value, which equals the bound argument because of the
                    // WHERE clause.
                    _tmpLang = _stmt.getText(_columnIndexOfLang)
                    val _tmpQrOnly: Boolean?
                    val _tmp_6: Int?
                    if (_stmt.isNull(_columnIndexOfQrOnly)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getLong(_columnIndexOfQrOnly).toInt()
                    }
                    // Three-state decode: NULL gives null, 0 gives false, non-zero gives true.
                    _tmpQrOnly = _tmp_6?.let { it != 0 }
                    val _tmpFavoritePermission: Boolean?
                    val _tmp_7: Int?
                    if (_stmt.isNull(_columnIndexOfFavoritePermission)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfFavoritePermission).toInt()
                    }
                    // favoritePermission is decoded separately from the other flags. A null here
                    // does not affect any other field.
                    _tmpFavoritePermission = _tmp_7?.let { it != 0 }
                    val _tmpMyHomePermission: Boolean?
                    val _tmp_8: Int?
                    if (_stmt.isNull(_columnIndexOfMyHomePermission)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getLong(_columnIndexOfMyHomePermission).toInt()
                    }
                    // Not filtered in this query, so rows with any myHomePermission value can
                    // appear.
                    _tmpMyHomePermission = _tmp_8?.let { it != 0 }
                    val _tmpMyHome: Boolean?
                    val _tmp_9: Int?
                    if (_stmt.isNull(_columnIndexOfMyHome)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getLong(_columnIndexOfMyHome).toInt()
                    }
                    // myHome decodes on its own column, so it can be true while myHomePermission
                    // is false, or the reverse.
                    _tmpMyHome = _tmp_9?.let { it != 0 }
                    val _tmpLabel: String?
                    if (_stmt.isNull(_columnIndexOfLabel)) {
                        _tmpLabel = null
                    } else {
                        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
                    }
                    val _tmpBannerImage: String?
                    if (_stmt.isNull(_columnIndexOfBannerImage)) {
                        _tmpBannerImage = null
                    } else {
                        _tmpBannerImage = _stmt.getText(_columnIndexOfBannerImage)
                    }
                    // The four advertisement values are gathered before deciding whether an
                    // advertisement object exists for this row.
                    val _tmpAdvertisementEntity: BannerAdvertisementEntity?
                    val _tmp_10: String?
                    if (_stmt.isNull(_columnIndexOfAdvertisementEntityAdvertisementUrl)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementUrl)
                    }
                    val _tmp_11: String?
                    if (_stmt.isNull(_columnIndexOfAdvertisementEntityAdvertisementImage)) {
                        _tmp_11 = null
                    } else {
                        _tmp_11 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementImage)
                    }
                    val _tmp_12: String?
                    if (_stmt.isNull(
                            _columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable
                        )
                    ) {
                        _tmp_12 = null
                    } else {
                        _tmp_12 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable)
                    }
                    val _tmp_13: String?
                    if (_stmt.isNull(
                            _columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable
                        )
                    ) {
                        _tmp_13 = null
                    } else {
                        _tmp_13 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable)
                    }
                    // One non-NULL column is enough to build the object. For example, only the
                    // analytics view variable set gives an object with three null fields.
                    if (_tmp_10 != null || _tmp_11 != null || _tmp_12 != null || _tmp_13 != null) {
                        _tmpAdvertisementEntity =
                            BannerAdvertisementEntity(
                                _tmp_10,
                                _tmp_11,
                                _tmp_12,
                                _tmp_13,
                            )
                    } else {
                        _tmpAdvertisementEntity = null
                    }
                    // Builds the item from the decoded locals. The nullable locals pass through as
                    // null where the row had NULL.
                    _item =
                        ServiceMerchant(
                            localId = _tmpLocalId,
                            id = _tmpId,
                            categoryId = _tmpCategoryId,
                            image = _tmpImage,
                            name = _tmpName,
                            priority = _tmpPriority,
                            status = _tmpStatus,
                            visible = _tmpVisible,
                            cardTypes = _tmpCardTypes,
                            offlineAvailable = _tmpOfflineAvailable,
                            version = _tmpVersion,
                            maintenance = _tmpMaintenance,
                            autoPayScheduleAvailable = _tmpAutoPayScheduleAvailable,
                            autoPayEventAvailable = _tmpAutoPayEventAvailable,
                            webViewUrl = _tmpWebViewUrl,
                            apiVersion = _tmpApiVersion,
                            lang = _tmpLang,
                            qrOnly = _tmpQrOnly,
                            favoritePermission = _tmpFavoritePermission,
                            myHomePermission = _tmpMyHomePermission,
                            myHome = _tmpMyHome,
                            label = _tmpLabel,
                            bannerImage = _tmpBannerImage,
                            advertisementEntity = _tmpAdvertisementEntity,
                        )
                    // Appends in step order, so this list has no defined sort.
                    _result.add(_item)
                }
                // Returned as the try block's value. The finally block runs after it is produced.
                _result
            } finally {
                // Statement closed on both normal return and exception.
                _stmt.close()
            }
        }
    }

    /**
     * Looks up one merchant by its id and language. It returns null when no row matches instead of
     * throwing.
     */
    override suspend fun selectByLangAndId(
        id: Long,
        lang: String,
    ): ServiceMerchant? {
        // No LIMIT and no ORDER BY. If several rows share the id and language, only the first one
        // stepped is returned, and the query does not fix which one that is.
        val _sql: String = "Select * FROM service WHERE  lang = ? and id = ?"
        // Runs read-only, so a concurrent write may or may not be visible, depending on when it
        // commits relative to this query.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: DbStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // lang binds first and id second, matching the order lang = ? and id = ? in the
                // SQL, which is the reverse of the method's parameter order.
                _stmt.bindText(_argIndex, lang)
                _argIndex = 2
                // id is already a Long and binds without widening.
                _stmt.bindLong(_argIndex, id)
                // All column lookups happen even when no row will match. A missing column still
                // throws before step is ever called.
                val _columnIndexOfLocalId: Int =
                    getColumnIndexOrThrow(_stmt, "localId")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCategoryId: Int =
                    getColumnIndexOrThrow(_stmt, "categoryId")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPriority: Int =
                    getColumnIndexOrThrow(_stmt, "priority")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfVisible: Int =
                    getColumnIndexOrThrow(_stmt, "visible")
                val _columnIndexOfCardTypes: Int =
                    getColumnIndexOrThrow(_stmt, "cardTypes")
                val _columnIndexOfOfflineAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "offlineAvailable")
                val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                val _columnIndexOfMaintenance: Int =
                    getColumnIndexOrThrow(_stmt, "maintenance")
                val _columnIndexOfAutoPayScheduleAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "autoPayScheduleAvailable")
                val _columnIndexOfAutoPayEventAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "autoPayEventAvailable")
                val _columnIndexOfWebViewUrl: Int =
                    getColumnIndexOrThrow(_stmt, "webViewUrl")
                val _columnIndexOfApiVersion: Int =
                    getColumnIndexOrThrow(_stmt, "apiVersion")
                val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
                val _columnIndexOfQrOnly: Int = getColumnIndexOrThrow(_stmt, "qrOnly")
                val _columnIndexOfFavoritePermission: Int =
                    getColumnIndexOrThrow(_stmt, "favoritePermission")
                val _columnIndexOfMyHomePermission: Int =
                    getColumnIndexOrThrow(_stmt, "myHomePermission")
                val _columnIndexOfMyHome: Int = getColumnIndexOrThrow(_stmt, "myHome")
                val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
                val _columnIndexOfBannerImage: Int =
                    getColumnIndexOrThrow(_stmt, "bannerImage")
                val _columnIndexOfAdvertisementEntityAdvertisementUrl: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementUrl")
                val _columnIndexOfAdvertisementEntityAdvertisementImage: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementImage")
                val _columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementAnalyticsVariable")
                val _columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementAnalyticsViewVariable")
                // Declared without a value and assigned exactly once on either branch below, so it
                // can stay a val.
                val _result: ServiceMerchant?
                if (_stmt.step()) {
                    val _tmpLocalId: Long
                    // The single row is decoded with the same conversions the list queries use.
                    _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCategoryId: Int
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
                    val _tmpImage: String
                    _tmpImage = _stmt.getText(_columnIndexOfImage)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpPriority: Int
                    _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    // status is narrowed to Int with toInt, like priority.
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpVisible: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfVisible).toInt()
                    // visible is true for any non-zero stored integer.
                    _tmpVisible = _tmp != 0
                    val _tmpCardTypes: List<String>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfCardTypes)
                    // The card-type text is parsed even for this single-row lookup. A null result
                    // makes the lookup throw rather than return null.
                    val _tmpCardTypesOrNull: List<String>? = cardTypesConvertor.stringToList(_tmp_1)
                    if (_tmpCardTypesOrNull == null) {
                        // Throwing here means a caller cannot tell a corrupt card-type value from
                        // other failures by the return value alone; only a missing row yields
                        // null.
                        error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    } else {
                        _tmpCardTypes = _tmpCardTypesOrNull
                    }
                    val _tmpOfflineAvailable: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfOfflineAvailable).toInt()
                    _tmpOfflineAvailable = _tmp_2 != 0
                    // A NULL version becomes null, and any stored number is returned unchanged as
                    // a Long.
                    val _tmpVersion: Long?
                    if (_stmt.isNull(_columnIndexOfVersion)) {
                        _tmpVersion = null
                    } else {
                        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
                    }
                    val _tmpMaintenance: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfMaintenance).toInt()
                    _tmpMaintenance = _tmp_3 != 0
                    val _tmpAutoPayScheduleAvailable: Boolean
                    val _tmp_4: Int
                    _tmp_4 =
                        _stmt.getLong(_columnIndexOfAutoPayScheduleAvailable).toInt()
                    _tmpAutoPayScheduleAvailable = _tmp_4 != 0
                    val _tmpAutoPayEventAvailable: Boolean
                    val _tmp_5: Int
                    _tmp_5 =
                        _stmt.getLong(_columnIndexOfAutoPayEventAvailable).toInt()
                    _tmpAutoPayEventAvailable = _tmp_5 != 0
                    val _tmpWebViewUrl: String?
                    if (_stmt.isNull(_columnIndexOfWebViewUrl)) {
                        _tmpWebViewUrl = null
                    } else {
                        _tmpWebViewUrl = _stmt.getText(_columnIndexOfWebViewUrl)
                    }
                    val _tmpApiVersion: Int
                    _tmpApiVersion = _stmt.getLong(_columnIndexOfApiVersion).toInt()
                    val _tmpLang: String
                    _tmpLang = _stmt.getText(_columnIndexOfLang)
                    val _tmpQrOnly: Boolean?
                    val _tmp_6: Int?
                    if (_stmt.isNull(_columnIndexOfQrOnly)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getLong(_columnIndexOfQrOnly).toInt()
                    }
                    // Same decoding as the list queries: NULL gives null, otherwise the value
                    // tested against zero.
                    _tmpQrOnly = _tmp_6?.let { it != 0 }
                    val _tmpFavoritePermission: Boolean?
                    val _tmp_7: Int?
                    if (_stmt.isNull(_columnIndexOfFavoritePermission)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfFavoritePermission).toInt()
                    }
                    _tmpFavoritePermission = _tmp_7?.let { it != 0 }
                    val _tmpMyHomePermission: Boolean?
                    val _tmp_8: Int?
                    if (_stmt.isNull(_columnIndexOfMyHomePermission)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getLong(_columnIndexOfMyHomePermission).toInt()
                    }
                    // myHomePermission is returned as stored. This lookup does not require it to
                    // be true.
                    _tmpMyHomePermission = _tmp_8?.let { it != 0 }
                    val _tmpMyHome: Boolean?
                    val _tmp_9: Int?
                    if (_stmt.isNull(_columnIndexOfMyHome)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getLong(_columnIndexOfMyHome).toInt()
                    }
                    _tmpMyHome = _tmp_9?.let { it != 0 }
                    val _tmpLabel: String?
                    if (_stmt.isNull(_columnIndexOfLabel)) {
                        _tmpLabel = null
                    } else {
                        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
                    }
                    val _tmpBannerImage: String?
                    if (_stmt.isNull(_columnIndexOfBannerImage)) {
                        _tmpBannerImage = null
                    } else {
                        _tmpBannerImage = _stmt.getText(_columnIndexOfBannerImage)
                    }
                    // Advertisement fields are read into four temporaries before the
                    // object-or-null decision.
                    val _tmpAdvertisementEntity: BannerAdvertisementEntity?
                    val _tmp_10: String?
                    if (_stmt.isNull(_columnIndexOfAdvertisementEntityAdvertisementUrl)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementUrl)
                    }
                    val _tmp_11: String?
                    if (_stmt.isNull(_columnIndexOfAdvertisementEntityAdvertisementImage)) {
                        _tmp_11 = null
                    } else {
                        _tmp_11 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementImage)
                    }
                    val _tmp_12: String?
                    if (_stmt.isNull(
                            _columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable
                        )
                    ) {
                        _tmp_12 = null
                    } else {
                        _tmp_12 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable)
                    }
                    val _tmp_13: String?
                    if (_stmt.isNull(
                            _columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable
                        )
                    ) {
                        _tmp_13 = null
                    } else {
                        _tmp_13 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable)
                    }
                    // At least one non-NULL column produces an advertisement object; four NULLs
                    // produce null.
                    if (_tmp_10 != null || _tmp_11 != null || _tmp_12 != null || _tmp_13 != null) {
                        _tmpAdvertisementEntity =
                            BannerAdvertisementEntity(
                                _tmp_10,
                                _tmp_11,
                                _tmp_12,
                                _tmp_13,
                            )
                    } else {
                        _tmpAdvertisementEntity = null
                    }
                    // Constructed only on the branch where a row exists.
                    _result =
                        ServiceMerchant(
                            localId = _tmpLocalId,
                            id = _tmpId,
                            categoryId = _tmpCategoryId,
                            image = _tmpImage,
                            name = _tmpName,
                            priority = _tmpPriority,
                            status = _tmpStatus,
                            visible = _tmpVisible,
                            cardTypes = _tmpCardTypes,
                            offlineAvailable = _tmpOfflineAvailable,
                            version = _tmpVersion,
                            maintenance = _tmpMaintenance,
                            autoPayScheduleAvailable = _tmpAutoPayScheduleAvailable,
                            autoPayEventAvailable = _tmpAutoPayEventAvailable,
                            webViewUrl = _tmpWebViewUrl,
                            apiVersion = _tmpApiVersion,
                            lang = _tmpLang,
                            qrOnly = _tmpQrOnly,
                            favoritePermission = _tmpFavoritePermission,
                            myHomePermission = _tmpMyHomePermission,
                            myHome = _tmpMyHome,
                            label = _tmpLabel,
                            bannerImage = _tmpBannerImage,
                            advertisementEntity = _tmpAdvertisementEntity,
                        )
                } else {
                    // No matching row yields null, with the statement still closed by finally.
                    _result = null
                }
                // Either the decoded merchant or null, returned from the read-only block.
                _result
            } finally {
                // Closed on every path, including when the card-type check throws.
                _stmt.close()
            }
        }
    }

    /**
     * Like selectOrderedByCategory, but also requiring myHomePermission to be exactly 1. Results
     * are sorted by ascending priority before the limit is applied.
     */
    override suspend fun selectHomeByCategoryOrdered(
        categoryId: Int,
        lang: String,
        limit: Int,
    ): List<ServiceMerchant> {
        // Filtering and sorting happen before LIMIT. With matching priorities 5, 1 and 3 and limit
        // 2, the result holds the priority 1 row then the priority 3 row. Rows tied on priority
        // come back in no fixed order.
        val _sql: String =
            "SELECT * FROM service WHERE myHomePermission=1 and categoryId = ? and lang = ?  ORDER BY priority ASC LIMIT ?"
        // Read-only, with no transaction; the call suspends until all rows are mapped.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: DbStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // categoryId is widened to Long and bound at position 1, ahead of lang and limit.
                _stmt.bindLong(
                    _argIndex,
                    categoryId.toLong(),
                )
                _argIndex = 2
                _stmt.bindText(_argIndex, lang)
                _argIndex = 3
                // The limit counts rows after the home filter. Rows without permission do not use
                // up any of it.
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfLocalId: Int =
                    getColumnIndexOrThrow(_stmt, "localId")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCategoryId: Int =
                    getColumnIndexOrThrow(_stmt, "categoryId")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPriority: Int =
                    getColumnIndexOrThrow(_stmt, "priority")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfVisible: Int =
                    getColumnIndexOrThrow(_stmt, "visible")
                val _columnIndexOfCardTypes: Int =
                    getColumnIndexOrThrow(_stmt, "cardTypes")
                val _columnIndexOfOfflineAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "offlineAvailable")
                val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                val _columnIndexOfMaintenance: Int =
                    getColumnIndexOrThrow(_stmt, "maintenance")
                val _columnIndexOfAutoPayScheduleAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "autoPayScheduleAvailable")
                val _columnIndexOfAutoPayEventAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "autoPayEventAvailable")
                val _columnIndexOfWebViewUrl: Int =
                    getColumnIndexOrThrow(_stmt, "webViewUrl")
                val _columnIndexOfApiVersion: Int =
                    getColumnIndexOrThrow(_stmt, "apiVersion")
                val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
                val _columnIndexOfQrOnly: Int = getColumnIndexOrThrow(_stmt, "qrOnly")
                val _columnIndexOfFavoritePermission: Int =
                    getColumnIndexOrThrow(_stmt, "favoritePermission")
                // Every row returned here has myHomePermission stored as 1, so this index will
                // always decode to true for this query.
                val _columnIndexOfMyHomePermission: Int =
                    getColumnIndexOrThrow(_stmt, "myHomePermission")
                val _columnIndexOfMyHome: Int = getColumnIndexOrThrow(_stmt, "myHome")
                val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
                val _columnIndexOfBannerImage: Int =
                    getColumnIndexOrThrow(_stmt, "bannerImage")
                val _columnIndexOfAdvertisementEntityAdvertisementUrl: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementUrl")
                val _columnIndexOfAdvertisementEntityAdvertisementImage: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementImage")
                val _columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementAnalyticsVariable")
                val _columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementAnalyticsViewVariable")
                // An empty result means no row passed all three filters.
                val _result: MutableList<ServiceMerchant> = mutableListOf()
                // Rows arrive already ordered by priority, so appending in step order preserves
                // the sort.
                while (_stmt.step()) {
                    val _item: ServiceMerchant
                    val _tmpLocalId: Long
                    _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCategoryId: Int
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
                    val _tmpImage: String
                    _tmpImage = _stmt.getText(_columnIndexOfImage)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpPriority: Int
                    // Values here are non-decreasing across the returned list, since SQLite sorted
                    // on this column.
                    _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpVisible: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfVisible).toInt()
                    _tmpVisible = _tmp != 0
                    val _tmpCardTypes: List<String>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfCardTypes)
                    // Parsing uses the same converter as every other select. A null result aborts
                    // this query too.
                    val _tmpCardTypesOrNull: List<String>? = cardTypesConvertor.stringToList(_tmp_1)
                    if (_tmpCardTypesOrNull == null) {
                        error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    } else {
                        _tmpCardTypes = _tmpCardTypesOrNull
                    }
                    val _tmpOfflineAvailable: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfOfflineAvailable).toInt()
                    // offlineAvailable follows the non-zero-is-true rule.
                    _tmpOfflineAvailable = _tmp_2 != 0
                    val _tmpVersion: Long?
                    if (_stmt.isNull(_columnIndexOfVersion)) {
                        _tmpVersion = null
                    } else {
                        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
                    }
                    val _tmpMaintenance: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfMaintenance).toInt()
                    _tmpMaintenance = _tmp_3 != 0
                    val _tmpAutoPayScheduleAvailable: Boolean
                    val _tmp_4: Int
                    _tmp_4 =
                        _stmt.getLong(_columnIndexOfAutoPayScheduleAvailable).toInt()
                    _tmpAutoPayScheduleAvailable = _tmp_4 != 0
                    val _tmpAutoPayEventAvailable: Boolean
                    val _tmp_5: Int
                    _tmp_5 =
                        _stmt.getLong(_columnIndexOfAutoPayEventAvailable).toInt()
                    _tmpAutoPayEventAvailable = _tmp_5 != 0
                    val _tmpWebViewUrl: String?
                    if (_stmt.isNull(_columnIndexOfWebViewUrl)) {
                        _tmpWebViewUrl = null
                    } else {
                        _tmpWebViewUrl = _stmt.getText(_columnIndexOfWebViewUrl)
                    }
                    val _tmpApiVersion: Int
                    _tmpApiVersion = _stmt.getLong(_columnIndexOfApiVersion).toInt()
                    val _tmpLang: String
                    _tmpLang = _stmt.getText(_columnIndexOfLang)
                    val _tmpQrOnly: Boolean?
                    val _tmp_6: Int?
                    if (_stmt.isNull(_columnIndexOfQrOnly)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getLong(_columnIndexOfQrOnly).toInt()
                    }
                    // qrOnly keeps all three states even in filtered results.
                    _tmpQrOnly = _tmp_6?.let { it != 0 }
                    val _tmpFavoritePermission: Boolean?
                    val _tmp_7: Int?
                    if (_stmt.isNull(_columnIndexOfFavoritePermission)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfFavoritePermission).toInt()
                    }
                    _tmpFavoritePermission = _tmp_7?.let { it != 0 }
                    val _tmpMyHomePermission: Boolean?
                    val _tmp_8: Int?
                    if (_stmt.isNull(_columnIndexOfMyHomePermission)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getLong(_columnIndexOfMyHomePermission).toInt()
                    }
                    // Decodes as true for each row of this query, because the WHERE clause admits
                    // only the stored value 1.
                    _tmpMyHomePermission = _tmp_8?.let { it != 0 }
                    val _tmpMyHome: Boolean?
                    val _tmp_9: Int?
                    if (_stmt.isNull(_columnIndexOfMyHome)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getLong(_columnIndexOfMyHome).toInt()
                    }
                    _tmpMyHome = _tmp_9?.let { it != 0 }
                    val _tmpLabel: String?
                    if (_stmt.isNull(_columnIndexOfLabel)) {
                        _tmpLabel = null
                    } else {
                        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
                    }
                    val _tmpBannerImage: String?
                    if (_stmt.isNull(_columnIndexOfBannerImage)) {
                        _tmpBannerImage = null
                    } else {
                        _tmpBannerImage = _stmt.getText(_columnIndexOfBannerImage)
                    }
                    val _tmpAdvertisementEntity: BannerAdvertisementEntity?
                    val _tmp_10: String?
                    if (_stmt.isNull(_columnIndexOfAdvertisementEntityAdvertisementUrl)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementUrl)
                    }
                    val _tmp_11: String?
                    if (_stmt.isNull(_columnIndexOfAdvertisementEntityAdvertisementImage)) {
                        _tmp_11 = null
                    } else {
                        _tmp_11 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementImage)
                    }
                    val _tmp_12: String?
                    if (_stmt.isNull(
                            _columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable
                        )
                    ) {
                        _tmp_12 = null
                    } else {
                        _tmp_12 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable)
                    }
                    val _tmp_13: String?
                    if (_stmt.isNull(
                            _columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable
                        )
                    ) {
                        _tmp_13 = null
                    } else {
                        _tmp_13 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable)
                    }
                    // The advertisement is built when any of its four columns has a value, and
                    // left null otherwise.
                    if (_tmp_10 != null || _tmp_11 != null || _tmp_12 != null || _tmp_13 != null) {
                        _tmpAdvertisementEntity =
                            BannerAdvertisementEntity(
                                _tmp_10,
                                _tmp_11,
                                _tmp_12,
                                _tmp_13,
                            )
                    } else {
                        _tmpAdvertisementEntity = null
                    }
                    // All 24 constructor arguments come from this row's columns; none come from
                    // the method arguments.
                    _item =
                        ServiceMerchant(
                            localId = _tmpLocalId,
                            id = _tmpId,
                            categoryId = _tmpCategoryId,
                            image = _tmpImage,
                            name = _tmpName,
                            priority = _tmpPriority,
                            status = _tmpStatus,
                            visible = _tmpVisible,
                            cardTypes = _tmpCardTypes,
                            offlineAvailable = _tmpOfflineAvailable,
                            version = _tmpVersion,
                            maintenance = _tmpMaintenance,
                            autoPayScheduleAvailable = _tmpAutoPayScheduleAvailable,
                            autoPayEventAvailable = _tmpAutoPayEventAvailable,
                            webViewUrl = _tmpWebViewUrl,
                            apiVersion = _tmpApiVersion,
                            lang = _tmpLang,
                            qrOnly = _tmpQrOnly,
                            favoritePermission = _tmpFavoritePermission,
                            myHomePermission = _tmpMyHomePermission,
                            myHome = _tmpMyHome,
                            label = _tmpLabel,
                            bannerImage = _tmpBannerImage,
                            advertisementEntity = _tmpAdvertisementEntity,
                        )
                    // Adding in step order keeps ascending priority in the returned list.
                    _result.add(_item)
                }
                // The sorted, limited list is the result of the read.
                _result
            } finally {
                // The statement is released even if mapping a row fails part-way.
                _stmt.close()
            }
        }
    }

    /**
     * Returns rows for one category and language, sorted by ascending priority, without the home
     * filter used by selectHomeByCategoryOrdered.
     */
    override suspend fun selectOrderedByCategory(
        categoryId: Int,
        lang: String,
        limit: Int,
    ): List<ServiceMerchant> {
        // Lower numbers come first: priority -2 before 0 before 7. SQLite compares the stored
        // 64-bit integers, not the Int values produced later by toInt.
        val _sql: String =
            "SELECT * FROM service WHERE categoryId = ? and lang = ?  ORDER BY priority ASC LIMIT ?"
        // Same read-only, non-transactional access as the other selects.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: DbStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(
                    _argIndex,
                    categoryId.toLong(),
                )
                _argIndex = 2
                _stmt.bindText(_argIndex, lang)
                _argIndex = 3
                // The limit is applied after sorting, so it keeps the lowest-priority-number rows.
                // With limit 1 only the smallest priority is returned.
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfLocalId: Int =
                    getColumnIndexOrThrow(_stmt, "localId")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCategoryId: Int =
                    getColumnIndexOrThrow(_stmt, "categoryId")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                // The priority index is used to read the column back; the sorting itself is
                // already done in SQL.
                val _columnIndexOfPriority: Int =
                    getColumnIndexOrThrow(_stmt, "priority")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfVisible: Int =
                    getColumnIndexOrThrow(_stmt, "visible")
                val _columnIndexOfCardTypes: Int =
                    getColumnIndexOrThrow(_stmt, "cardTypes")
                val _columnIndexOfOfflineAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "offlineAvailable")
                val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                val _columnIndexOfMaintenance: Int =
                    getColumnIndexOrThrow(_stmt, "maintenance")
                val _columnIndexOfAutoPayScheduleAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "autoPayScheduleAvailable")
                val _columnIndexOfAutoPayEventAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "autoPayEventAvailable")
                val _columnIndexOfWebViewUrl: Int =
                    getColumnIndexOrThrow(_stmt, "webViewUrl")
                val _columnIndexOfApiVersion: Int =
                    getColumnIndexOrThrow(_stmt, "apiVersion")
                val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
                val _columnIndexOfQrOnly: Int = getColumnIndexOrThrow(_stmt, "qrOnly")
                val _columnIndexOfFavoritePermission: Int =
                    getColumnIndexOrThrow(_stmt, "favoritePermission")
                val _columnIndexOfMyHomePermission: Int =
                    getColumnIndexOrThrow(_stmt, "myHomePermission")
                val _columnIndexOfMyHome: Int = getColumnIndexOrThrow(_stmt, "myHome")
                val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
                val _columnIndexOfBannerImage: Int =
                    getColumnIndexOrThrow(_stmt, "bannerImage")
                val _columnIndexOfAdvertisementEntityAdvertisementUrl: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementUrl")
                val _columnIndexOfAdvertisementEntityAdvertisementImage: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementImage")
                val _columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementAnalyticsVariable")
                val _columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementAnalyticsViewVariable")
                // Empty when the category has no rows in this language.
                val _result: MutableList<ServiceMerchant> = mutableListOf()
                // Each step yields the next row in priority order until the rows or the limit run
                // out.
                while (_stmt.step()) {
                    val _item: ServiceMerchant
                    val _tmpLocalId: Long
                    _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCategoryId: Int
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
                    val _tmpImage: String
                    _tmpImage = _stmt.getText(_columnIndexOfImage)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpPriority: Int
                    // status is narrowed to Int; values outside the Int range would wrap.
                    _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpVisible: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfVisible).toInt()
                    _tmpVisible = _tmp != 0
                    val _tmpCardTypes: List<String>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfCardTypes)
                    // Card-type text is turned back into a list per row.
                    val _tmpCardTypesOrNull: List<String>? = cardTypesConvertor.stringToList(_tmp_1)
                    if (_tmpCardTypesOrNull == null) {
                        // The error aborts the sorted query as a whole, with no partial list
                        // returned to the caller.
                        error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    } else {
                        _tmpCardTypes = _tmpCardTypesOrNull
                    }
                    val _tmpOfflineAvailable: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfOfflineAvailable).toInt()
                    _tmpOfflineAvailable = _tmp_2 != 0
                    val _tmpVersion: Long?
                    if (_stmt.isNull(_columnIndexOfVersion)) {
                        _tmpVersion = null
                    } else {
                        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
                    }
                    val _tmpMaintenance: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfMaintenance).toInt()
                    _tmpMaintenance = _tmp_3 != 0
                    val _tmpAutoPayScheduleAvailable: Boolean
                    val _tmp_4: Int
                    _tmp_4 =
                        _stmt.getLong(_columnIndexOfAutoPayScheduleAvailable).toInt()
                    _tmpAutoPayScheduleAvailable = _tmp_4 != 0
                    val _tmpAutoPayEventAvailable: Boolean
                    val _tmp_5: Int
                    _tmp_5 =
                        _stmt.getLong(_columnIndexOfAutoPayEventAvailable).toInt()
                    _tmpAutoPayEventAvailable = _tmp_5 != 0
                    val _tmpWebViewUrl: String?
                    if (_stmt.isNull(_columnIndexOfWebViewUrl)) {
                        _tmpWebViewUrl = null
                    } else {
                        _tmpWebViewUrl = _stmt.getText(_columnIndexOfWebViewUrl)
                    }
                    val _tmpApiVersion: Int
                    _tmpApiVersion = _stmt.getLong(_columnIndexOfApiVersion).toInt()
                    val _tmpLang: String
                    _tmpLang = _stmt.getText(_columnIndexOfLang)
                    val _tmpQrOnly: Boolean?
                    val _tmp_6: Int?
                    if (_stmt.isNull(_columnIndexOfQrOnly)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getLong(_columnIndexOfQrOnly).toInt()
                    }
                    // null, false or true depending on whether the column holds NULL, 0 or another
                    // number.
                    _tmpQrOnly = _tmp_6?.let { it != 0 }
                    val _tmpFavoritePermission: Boolean?
                    val _tmp_7: Int?
                    if (_stmt.isNull(_columnIndexOfFavoritePermission)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfFavoritePermission).toInt()
                    }
                    _tmpFavoritePermission = _tmp_7?.let { it != 0 }
                    val _tmpMyHomePermission: Boolean?
                    val _tmp_8: Int?
                    if (_stmt.isNull(_columnIndexOfMyHomePermission)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getLong(_columnIndexOfMyHomePermission).toInt()
                    }
                    // This query does not filter on myHomePermission, so this field can hold any
                    // of its three states.
                    _tmpMyHomePermission = _tmp_8?.let { it != 0 }
                    val _tmpMyHome: Boolean?
                    val _tmp_9: Int?
                    if (_stmt.isNull(_columnIndexOfMyHome)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getLong(_columnIndexOfMyHome).toInt()
                    }
                    _tmpMyHome = _tmp_9?.let { it != 0 }
                    val _tmpLabel: String?
                    if (_stmt.isNull(_columnIndexOfLabel)) {
                        _tmpLabel = null
                    } else {
                        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
                    }
                    val _tmpBannerImage: String?
                    if (_stmt.isNull(_columnIndexOfBannerImage)) {
                        _tmpBannerImage = null
                    } else {
                        _tmpBannerImage = _stmt.getText(_columnIndexOfBannerImage)
                    }
                    val _tmpAdvertisementEntity: BannerAdvertisementEntity?
                    val _tmp_10: String?
                    if (_stmt.isNull(_columnIndexOfAdvertisementEntityAdvertisementUrl)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementUrl)
                    }
                    val _tmp_11: String?
                    if (_stmt.isNull(_columnIndexOfAdvertisementEntityAdvertisementImage)) {
                        _tmp_11 = null
                    } else {
                        _tmp_11 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementImage)
                    }
                    val _tmp_12: String?
                    if (_stmt.isNull(
                            _columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable
                        )
                    ) {
                        _tmp_12 = null
                    } else {
                        _tmp_12 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable)
                    }
                    val _tmp_13: String?
                    if (_stmt.isNull(
                            _columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable
                        )
                    ) {
                        _tmp_13 = null
                    } else {
                        _tmp_13 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable)
                    }
                    // The advertisement is rebuilt only when some advertisement column is set for
                    // this row.
                    if (_tmp_10 != null || _tmp_11 != null || _tmp_12 != null || _tmp_13 != null) {
                        _tmpAdvertisementEntity =
                            BannerAdvertisementEntity(
                                _tmp_10,
                                _tmp_11,
                                _tmp_12,
                                _tmp_13,
                            )
                    } else {
                        _tmpAdvertisementEntity = null
                    }
                    // The constructor receives the decoded values. Only the order of items in the
                    // list reflects the SQL's ORDER BY.
                    _item =
                        ServiceMerchant(
                            localId = _tmpLocalId,
                            id = _tmpId,
                            categoryId = _tmpCategoryId,
                            image = _tmpImage,
                            name = _tmpName,
                            priority = _tmpPriority,
                            status = _tmpStatus,
                            visible = _tmpVisible,
                            cardTypes = _tmpCardTypes,
                            offlineAvailable = _tmpOfflineAvailable,
                            version = _tmpVersion,
                            maintenance = _tmpMaintenance,
                            autoPayScheduleAvailable = _tmpAutoPayScheduleAvailable,
                            autoPayEventAvailable = _tmpAutoPayEventAvailable,
                            webViewUrl = _tmpWebViewUrl,
                            apiVersion = _tmpApiVersion,
                            lang = _tmpLang,
                            qrOnly = _tmpQrOnly,
                            favoritePermission = _tmpFavoritePermission,
                            myHomePermission = _tmpMyHomePermission,
                            myHome = _tmpMyHome,
                            label = _tmpLabel,
                            bannerImage = _tmpBannerImage,
                            advertisementEntity = _tmpAdvertisementEntity,
                        )
                    // Insertion order matches the SQL order, so the list stays sorted by priority.
                    _result.add(_item)
                }
                // Handed back as the suspending call's result.
                _result
            } finally {
                // finally guarantees the statement is closed on success and failure alike.
                _stmt.close()
            }
        }
    }

    /**
     * Home-permitted rows for one category and language, without any ordering. Unlike
     * selectHomeByCategoryOrdered, the order is left to SQLite.
     */
    override suspend fun selectHomeByCategory(
        categoryId: Int,
        lang: String,
        limit: Int,
    ): List<ServiceMerchant> {
        // myHomePermission=1 compares with the literal 1. Rows holding NULL are excluded, because
        // a comparison with NULL is not true, and so are rows holding 0.
        val _sql: String =
            "Select * FROM service WHERE categoryId = ? and lang = ? and myHomePermission=1 LIMIT ?"
        // Read-only and without a transaction.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: DbStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(
                    _argIndex,
                    categoryId.toLong(),
                )
                _argIndex = 2
                _stmt.bindText(_argIndex, lang)
                _argIndex = 3
                // limit is bound last at position 3. It caps how many of the permitted rows are
                // returned, and a negative value lifts the cap.
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfLocalId: Int =
                    getColumnIndexOrThrow(_stmt, "localId")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCategoryId: Int =
                    getColumnIndexOrThrow(_stmt, "categoryId")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPriority: Int =
                    getColumnIndexOrThrow(_stmt, "priority")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfVisible: Int =
                    getColumnIndexOrThrow(_stmt, "visible")
                val _columnIndexOfCardTypes: Int =
                    getColumnIndexOrThrow(_stmt, "cardTypes")
                val _columnIndexOfOfflineAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "offlineAvailable")
                val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                val _columnIndexOfMaintenance: Int =
                    getColumnIndexOrThrow(_stmt, "maintenance")
                val _columnIndexOfAutoPayScheduleAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "autoPayScheduleAvailable")
                val _columnIndexOfAutoPayEventAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "autoPayEventAvailable")
                val _columnIndexOfWebViewUrl: Int =
                    getColumnIndexOrThrow(_stmt, "webViewUrl")
                val _columnIndexOfApiVersion: Int =
                    getColumnIndexOrThrow(_stmt, "apiVersion")
                val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
                val _columnIndexOfQrOnly: Int = getColumnIndexOrThrow(_stmt, "qrOnly")
                val _columnIndexOfFavoritePermission: Int =
                    getColumnIndexOrThrow(_stmt, "favoritePermission")
                // The permission column is still looked up and decoded, even though its value is
                // fixed by the WHERE clause.
                val _columnIndexOfMyHomePermission: Int =
                    getColumnIndexOrThrow(_stmt, "myHomePermission")
                val _columnIndexOfMyHome: Int = getColumnIndexOrThrow(_stmt, "myHome")
                val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
                val _columnIndexOfBannerImage: Int =
                    getColumnIndexOrThrow(_stmt, "bannerImage")
                val _columnIndexOfAdvertisementEntityAdvertisementUrl: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementUrl")
                val _columnIndexOfAdvertisementEntityAdvertisementImage: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementImage")
                val _columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementAnalyticsVariable")
                val _columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementAnalyticsViewVariable")
                // An empty list means no home-permitted rows exist for this category and language.
                val _result: MutableList<ServiceMerchant> = mutableListOf()
                // Rows arrive unordered, so which rows fall within the limit is not fixed when
                // more match than the limit allows.
                while (_stmt.step()) {
                    val _item: ServiceMerchant
                    val _tmpLocalId: Long
                    _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCategoryId: Int
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
                    val _tmpImage: String
                    _tmpImage = _stmt.getText(_columnIndexOfImage)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpPriority: Int
                    _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    val _tmpStatus: Int
                    // Narrowing with toInt keeps the low 32 bits of the stored value.
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpVisible: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfVisible).toInt()
                    _tmpVisible = _tmp != 0
                    val _tmpCardTypes: List<String>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfCardTypes)
                    // The shared converter parses the stored text. A null parse result stops the
                    // query via the error below.
                    val _tmpCardTypesOrNull: List<String>? = cardTypesConvertor.stringToList(_tmp_1)
                    if (_tmpCardTypesOrNull == null) {
                        error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    } else {
                        _tmpCardTypes = _tmpCardTypesOrNull
                    }
                    val _tmpOfflineAvailable: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfOfflineAvailable).toInt()
                    _tmpOfflineAvailable = _tmp_2 != 0
                    val _tmpVersion: Long?
                    if (_stmt.isNull(_columnIndexOfVersion)) {
                        _tmpVersion = null
                    } else {
                        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
                    }
                    val _tmpMaintenance: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfMaintenance).toInt()
                    _tmpMaintenance = _tmp_3 != 0
                    val _tmpAutoPayScheduleAvailable: Boolean
                    val _tmp_4: Int
                    _tmp_4 =
                        _stmt.getLong(_columnIndexOfAutoPayScheduleAvailable).toInt()
                    _tmpAutoPayScheduleAvailable = _tmp_4 != 0
                    val _tmpAutoPayEventAvailable: Boolean
                    val _tmp_5: Int
                    _tmp_5 =
                        _stmt.getLong(_columnIndexOfAutoPayEventAvailable).toInt()
                    _tmpAutoPayEventAvailable = _tmp_5 != 0
                    val _tmpWebViewUrl: String?
                    if (_stmt.isNull(_columnIndexOfWebViewUrl)) {
                        _tmpWebViewUrl = null
                    } else {
                        _tmpWebViewUrl = _stmt.getText(_columnIndexOfWebViewUrl)
                    }
                    val _tmpApiVersion: Int
                    _tmpApiVersion = _stmt.getLong(_columnIndexOfApiVersion).toInt()
                    val _tmpLang: String
                    _tmpLang = _stmt.getText(_columnIndexOfLang)
                    val _tmpQrOnly: Boolean?
                    val _tmp_6: Int?
                    if (_stmt.isNull(_columnIndexOfQrOnly)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getLong(_columnIndexOfQrOnly).toInt()
                    }
                    // Three-state decode of qrOnly, independent of the home filter.
                    _tmpQrOnly = _tmp_6?.let { it != 0 }
                    val _tmpFavoritePermission: Boolean?
                    val _tmp_7: Int?
                    if (_stmt.isNull(_columnIndexOfFavoritePermission)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfFavoritePermission).toInt()
                    }
                    _tmpFavoritePermission = _tmp_7?.let { it != 0 }
                    val _tmpMyHomePermission: Boolean?
                    val _tmp_8: Int?
                    if (_stmt.isNull(_columnIndexOfMyHomePermission)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getLong(_columnIndexOfMyHomePermission).toInt()
                    }
                    // Always true in this query's results, since only rows storing 1 match.
                    _tmpMyHomePermission = _tmp_8?.let { it != 0 }
                    val _tmpMyHome: Boolean?
                    val _tmp_9: Int?
                    if (_stmt.isNull(_columnIndexOfMyHome)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getLong(_columnIndexOfMyHome).toInt()
                    }
                    // myHome is not filtered on here, so it may be null or false even though the
                    // permission is set.
                    _tmpMyHome = _tmp_9?.let { it != 0 }
                    val _tmpLabel: String?
                    if (_stmt.isNull(_columnIndexOfLabel)) {
                        _tmpLabel = null
                    } else {
                        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
                    }
                    val _tmpBannerImage: String?
                    if (_stmt.isNull(_columnIndexOfBannerImage)) {
                        _tmpBannerImage = null
                    } else {
                        _tmpBannerImage = _stmt.getText(_columnIndexOfBannerImage)
                    }
                    val _tmpAdvertisementEntity: BannerAdvertisementEntity?
                    val _tmp_10: String?
                    if (_stmt.isNull(_columnIndexOfAdvertisementEntityAdvertisementUrl)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementUrl)
                    }
                    val _tmp_11: String?
                    if (_stmt.isNull(_columnIndexOfAdvertisementEntityAdvertisementImage)) {
                        _tmp_11 = null
                    } else {
                        _tmp_11 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementImage)
                    }
                    val _tmp_12: String?
                    if (_stmt.isNull(
                            _columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable
                        )
                    ) {
                        _tmp_12 = null
                    } else {
                        _tmp_12 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable)
                    }
                    val _tmp_13: String?
                    if (_stmt.isNull(
                            _columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable
                        )
                    ) {
                        _tmp_13 = null
                    } else {
                        _tmp_13 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable)
                    }
                    // An advertisement object exists in the item exactly when at least one of its
                    // columns was non-NULL.
                    if (_tmp_10 != null || _tmp_11 != null || _tmp_12 != null || _tmp_13 != null) {
                        _tmpAdvertisementEntity =
                            BannerAdvertisementEntity(
                                _tmp_10,
                                _tmp_11,
                                _tmp_12,
                                _tmp_13,
                            )
                    } else {
                        _tmpAdvertisementEntity = null
                    }
                    // Builds the merchant from the decoded row values.
                    _item =
                        ServiceMerchant(
                            localId = _tmpLocalId,
                            id = _tmpId,
                            categoryId = _tmpCategoryId,
                            image = _tmpImage,
                            name = _tmpName,
                            priority = _tmpPriority,
                            status = _tmpStatus,
                            visible = _tmpVisible,
                            cardTypes = _tmpCardTypes,
                            offlineAvailable = _tmpOfflineAvailable,
                            version = _tmpVersion,
                            maintenance = _tmpMaintenance,
                            autoPayScheduleAvailable = _tmpAutoPayScheduleAvailable,
                            autoPayEventAvailable = _tmpAutoPayEventAvailable,
                            webViewUrl = _tmpWebViewUrl,
                            apiVersion = _tmpApiVersion,
                            lang = _tmpLang,
                            qrOnly = _tmpQrOnly,
                            favoritePermission = _tmpFavoritePermission,
                            myHomePermission = _tmpMyHomePermission,
                            myHome = _tmpMyHome,
                            label = _tmpLabel,
                            bannerImage = _tmpBannerImage,
                            advertisementEntity = _tmpAdvertisementEntity,
                        )
                    // Appended in whatever order SQLite produced.
                    _result.add(_item)
                }
                // Returned from the try block as the method's result.
                _result
            } finally {
                // The statement is closed on every exit path.
                _stmt.close()
            }
        }
    }

    /**
     * Home-permitted rows for one language across all categories, unordered, with at most limit of
     * them.
     */
    override suspend fun selectHomeByLang(
        lang: String,
        limit: Int,
    ): List<ServiceMerchant> {
        // Only lang and the home flag filter rows. Any category can fill the limit, and rows whose
        // myHomePermission is NULL or 0 never match.
        val _sql: String =
            "Select * FROM service WHERE  lang = ? and  myHomePermission=1 LIMIT ?"
        // Suspends on a read-only connection without a transaction.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: DbStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // lang is parameter 1; the literal 1 in myHomePermission=1 is part of the SQL
                // text, not a bound parameter.
                _stmt.bindText(_argIndex, lang)
                _argIndex = 2
                // limit is parameter 2. With limit 3 and ten permitted rows, three are returned,
                // and which three is not fixed.
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfLocalId: Int =
                    getColumnIndexOrThrow(_stmt, "localId")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCategoryId: Int =
                    getColumnIndexOrThrow(_stmt, "categoryId")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPriority: Int =
                    getColumnIndexOrThrow(_stmt, "priority")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfVisible: Int =
                    getColumnIndexOrThrow(_stmt, "visible")
                val _columnIndexOfCardTypes: Int =
                    getColumnIndexOrThrow(_stmt, "cardTypes")
                val _columnIndexOfOfflineAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "offlineAvailable")
                val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                val _columnIndexOfMaintenance: Int =
                    getColumnIndexOrThrow(_stmt, "maintenance")
                val _columnIndexOfAutoPayScheduleAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "autoPayScheduleAvailable")
                val _columnIndexOfAutoPayEventAvailable: Int =
                    getColumnIndexOrThrow(_stmt, "autoPayEventAvailable")
                val _columnIndexOfWebViewUrl: Int =
                    getColumnIndexOrThrow(_stmt, "webViewUrl")
                val _columnIndexOfApiVersion: Int =
                    getColumnIndexOrThrow(_stmt, "apiVersion")
                val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
                val _columnIndexOfQrOnly: Int = getColumnIndexOrThrow(_stmt, "qrOnly")
                val _columnIndexOfFavoritePermission: Int =
                    getColumnIndexOrThrow(_stmt, "favoritePermission")
                // Decoding this column still runs for each row, though the WHERE clause has
                // already fixed its stored value at 1.
                val _columnIndexOfMyHomePermission: Int =
                    getColumnIndexOrThrow(_stmt, "myHomePermission")
                val _columnIndexOfMyHome: Int = getColumnIndexOrThrow(_stmt, "myHome")
                val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
                val _columnIndexOfBannerImage: Int =
                    getColumnIndexOrThrow(_stmt, "bannerImage")
                val _columnIndexOfAdvertisementEntityAdvertisementUrl: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementUrl")
                val _columnIndexOfAdvertisementEntityAdvertisementImage: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementImage")
                val _columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementAnalyticsVariable")
                val _columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable: Int =
                    getColumnIndexOrThrow(_stmt, "advertisementAnalyticsViewVariable")
                // Empty when no row in this language has the home permission.
                val _result: MutableList<ServiceMerchant> = mutableListOf()
                // Steps until the rows or the limit run out.
                while (_stmt.step()) {
                    val _item: ServiceMerchant
                    val _tmpLocalId: Long
                    _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
                    val _tmpId: Long
                    // The id is read back as a full Long with no narrowing.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCategoryId: Int
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
                    val _tmpImage: String
                    _tmpImage = _stmt.getText(_columnIndexOfImage)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpPriority: Int
                    _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpVisible: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfVisible).toInt()
                    // Any non-zero stored integer makes visible true.
                    _tmpVisible = _tmp != 0
                    val _tmpCardTypes: List<String>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfCardTypes)
                    // The card-type text is converted back to a list with the converter instance
                    // shared with bindRow.
                    val _tmpCardTypesOrNull: List<String>? = cardTypesConvertor.stringToList(_tmp_1)
                    if (_tmpCardTypesOrNull == null) {
                        // A null list stops the query with IllegalStateException, and none of the
                        // rows already read are returned.
                        error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    } else {
                        _tmpCardTypes = _tmpCardTypesOrNull
                    }
                    val _tmpOfflineAvailable: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfOfflineAvailable).toInt()
                    _tmpOfflineAvailable = _tmp_2 != 0
                    val _tmpVersion: Long?
                    if (_stmt.isNull(_columnIndexOfVersion)) {
                        _tmpVersion = null
                    } else {
                        _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
                    }
                    val _tmpMaintenance: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfMaintenance).toInt()
                    _tmpMaintenance = _tmp_3 != 0
                    val _tmpAutoPayScheduleAvailable: Boolean
                    val _tmp_4: Int
                    _tmp_4 =
                        _stmt.getLong(_columnIndexOfAutoPayScheduleAvailable).toInt()
                    _tmpAutoPayScheduleAvailable = _tmp_4 != 0
                    val _tmpAutoPayEventAvailable: Boolean
                    val _tmp_5: Int
                    _tmp_5 =
                        _stmt.getLong(_columnIndexOfAutoPayEventAvailable).toInt()
                    _tmpAutoPayEventAvailable = _tmp_5 != 0
                    val _tmpWebViewUrl: String?
                    if (_stmt.isNull(_columnIndexOfWebViewUrl)) {
                        _tmpWebViewUrl = null
                    } else {
                        _tmpWebViewUrl = _stmt.getText(_columnIndexOfWebViewUrl)
                    }
                    val _tmpApiVersion: Int
                    _tmpApiVersion = _stmt.getLong(_columnIndexOfApiVersion).toInt()
                    val _tmpLang: String
                    _tmpLang = _stmt.getText(_columnIndexOfLang)
                    val _tmpQrOnly: Boolean?
                    val _tmp_6: Int?
                    if (_stmt.isNull(_columnIndexOfQrOnly)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getLong(_columnIndexOfQrOnly).toInt()
                    }
                    // qrOnly is restored to null, false or true from NULL, 0 or any other number.
                    _tmpQrOnly = _tmp_6?.let { it != 0 }
                    val _tmpFavoritePermission: Boolean?
                    val _tmp_7: Int?
                    if (_stmt.isNull(_columnIndexOfFavoritePermission)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfFavoritePermission).toInt()
                    }
                    _tmpFavoritePermission = _tmp_7?.let { it != 0 }
                    val _tmpMyHomePermission: Boolean?
                    val _tmp_8: Int?
                    if (_stmt.isNull(_columnIndexOfMyHomePermission)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getLong(_columnIndexOfMyHomePermission).toInt()
                    }
                    // Decodes to true for every row here, because the query admits only a stored
                    // 1.
                    _tmpMyHomePermission = _tmp_8?.let { it != 0 }
                    val _tmpMyHome: Boolean?
                    val _tmp_9: Int?
                    if (_stmt.isNull(_columnIndexOfMyHome)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getLong(_columnIndexOfMyHome).toInt()
                    }
                    _tmpMyHome = _tmp_9?.let { it != 0 }
                    val _tmpLabel: String?
                    if (_stmt.isNull(_columnIndexOfLabel)) {
                        _tmpLabel = null
                    } else {
                        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
                    }
                    val _tmpBannerImage: String?
                    if (_stmt.isNull(_columnIndexOfBannerImage)) {
                        _tmpBannerImage = null
                    } else {
                        _tmpBannerImage = _stmt.getText(_columnIndexOfBannerImage)
                    }
                    val _tmpAdvertisementEntity: BannerAdvertisementEntity?
                    val _tmp_10: String?
                    if (_stmt.isNull(_columnIndexOfAdvertisementEntityAdvertisementUrl)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementUrl)
                    }
                    val _tmp_11: String?
                    if (_stmt.isNull(_columnIndexOfAdvertisementEntityAdvertisementImage)) {
                        _tmp_11 = null
                    } else {
                        _tmp_11 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementImage)
                    }
                    val _tmp_12: String?
                    if (_stmt.isNull(
                            _columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable
                        )
                    ) {
                        _tmp_12 = null
                    } else {
                        _tmp_12 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementAnalyticsVariable)
                    }
                    val _tmp_13: String?
                    if (_stmt.isNull(
                            _columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable
                        )
                    ) {
                        _tmp_13 = null
                    } else {
                        _tmp_13 =
                            _stmt.getText(_columnIndexOfAdvertisementEntityAdvertisementAnalyticsViewVariable)
                    }
                    // The advertisement object is created when any of its four columns is
                    // non-NULL, and is null when all four are.
                    if (_tmp_10 != null || _tmp_11 != null || _tmp_12 != null || _tmp_13 != null) {
                        _tmpAdvertisementEntity =
                            BannerAdvertisementEntity(
                                _tmp_10,
                                _tmp_11,
                                _tmp_12,
                                _tmp_13,
                            )
                    } else {
                        _tmpAdvertisementEntity = null
                    }
                    // Each returned item may come from a different category, since this query
                    // filters only on language and the home flag.
                    _item =
                        ServiceMerchant(
                            localId = _tmpLocalId,
                            id = _tmpId,
                            categoryId = _tmpCategoryId,
                            image = _tmpImage,
                            name = _tmpName,
                            priority = _tmpPriority,
                            status = _tmpStatus,
                            visible = _tmpVisible,
                            cardTypes = _tmpCardTypes,
                            offlineAvailable = _tmpOfflineAvailable,
                            version = _tmpVersion,
                            maintenance = _tmpMaintenance,
                            autoPayScheduleAvailable = _tmpAutoPayScheduleAvailable,
                            autoPayEventAvailable = _tmpAutoPayEventAvailable,
                            webViewUrl = _tmpWebViewUrl,
                            apiVersion = _tmpApiVersion,
                            lang = _tmpLang,
                            qrOnly = _tmpQrOnly,
                            favoritePermission = _tmpFavoritePermission,
                            myHomePermission = _tmpMyHomePermission,
                            myHome = _tmpMyHome,
                            label = _tmpLabel,
                            bannerImage = _tmpBannerImage,
                            advertisementEntity = _tmpAdvertisementEntity,
                        )
                    // Appended in SQLite's order; there is no ORDER BY in this query.
                    _result.add(_item)
                }
                // The result of the read-only block and of the method.
                _result
            } finally {
                // Closes the statement on normal return and on any exception from the loop.
                _stmt.close()
            }
        }
    }

    /**
     * The companion holds one function returning the standard library's empty list, typed as
     * List<*> so the element type is left unspecified.
     */
    public companion object {
        public fun emptyList(): List<*> = kotlin.collections.emptyList<Any>()
    }
}
