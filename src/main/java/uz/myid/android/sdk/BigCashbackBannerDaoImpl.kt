/*
 * Stores and reads cashback banner rows in the big_cashback_banner table. The init block builds an
 * insertion adapter whose INSERT OR REPLACE statement and binding cover 23 columns in one fixed
 * order. execute hands a batch to that adapter, prepare deletes every row, and each of the two
 * runs through performInTransactionBlocking. createMapper reads the table back sorted by priority
 * and rebuilds each entity, using the same list and BigDecimal converters as the write side so
 * stored values round-trip. process runs the base class's process inside one suspending
 * transaction.
 */
package uz.myid.android.sdk

import androidx.room.util.performInTransactionSuspending

import java.math.BigDecimal
import uz.click.evo.data.local.convertors.StringListTypeConvertor
import uz.click.evo.data.local.entity.BigCashbackBannerEntity

class BigCashbackBannerDaoImpl(private val __db: AppDatabase) : BigCashbackBannerDao() {
    /**
     * Built once in init and reused by execute for every batch; its SQL text and its per-entity
     * binding must name the columns in the same order, or values land in the wrong columns.
     */
    private val insertionAdapter: yc9<BigCashbackBannerEntity>

    /**
     * Shared by the write side (listToString) and the read side (stringToList), so card type lists
     * are stored and parsed with one format.
     */
    private val stringListConverter: StringListTypeConvertor = StringListTypeConvertor()

    /**
     * Encodes the three BigDecimal amounts to nullable strings on write and decodes them on read;
     * a null result on read makes the mapper throw, because the entity fields are non-null.
     */
    private val bigDecimalConverter: BigDecimalConverter = BigDecimalConverter()

    init {
        this.insertionAdapter =
            object : yc9<BigCashbackBannerEntity>() {
                // The 23 column names pair one to one with the 23 placeholders, and each name's
                // position is the index used in the binding below; for example `maxPayLimit` is
                // 12th and `bannerImage` is 23rd. Under OR REPLACE, a row that conflicts with an
                // existing row on a unique or primary key replaces that row instead of failing the
                // insert.
                override fun b(): String =
                    "INSERT OR REPLACE INTO `big_cashback_banner` (`id`,`address`,`apiVersion`,`cardTypes`,`favoritePermission`,`myHomePermission`,`image`,`label`,`latitude`,`longitude`,`maintenance`,`maxPayLimit`,`minPayLimit`,`name`,`phoneNumber`,`priority`,`type`,`version`,`distance`,`commission`,`qrOnly`,`webViewUrl`,`bannerImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                // Writes one entity's fields by position 1 to 23, following the column list above;
                // when a nullable field is null, that position goes through a separate call with
                // the same index.
                override fun a(
                    statement: vxl,
                    entity: BigCashbackBannerEntity,
                ) {
                    statement.r(1, entity.id.toLong())
                    statement.Z(2, entity.address)
                    if (entity.apiVersion == null) {
                        statement.t(3)
                    } else {
                        statement.r(3, entity.apiVersion!!.toLong())
                    }
                    statement.Z(4, stringListConverter.listToString(entity.cardTypes))
                    // Booleans are stored as 1 or 0.
                    val _tmp = if (entity.favoritePermission) 1 else 0
                    statement.r(5, _tmp.toLong())
                    val _tmp_1 = if (entity.myHomePermission) 1 else 0
                    statement.r(6, _tmp_1.toLong())
                    statement.Z(7, entity.image)
                    statement.Z(8, entity.label)
                    // Latitude and longitude are Float fields widened to Double here and narrowed
                    // back on read; widening is exact, so a Float such as 41.3f comes back
                    // unchanged.
                    statement.m(9, entity.latitude.toDouble())
                    statement.m(10, entity.longitude.toDouble())
                    val _tmp_2 = if (entity.maintenance) 1 else 0
                    statement.r(11, _tmp_2.toLong())
                    // The encoder may return null, which sends column 12 down the null branch;
                    // reading such a row later throws, since maxPayLimit is a non-null BigDecimal
                    // on the entity.
                    val _tmpMaxPayLimit: String? = bigDecimalConverter.encode(entity.maxPayLimit)
                    if (_tmpMaxPayLimit == null) {
                        statement.t(12)
                    } else {
                        statement.Z(12, _tmpMaxPayLimit)
                    }
                    val _tmpMinPayLimit: String? = bigDecimalConverter.encode(entity.minPayLimit)
                    if (_tmpMinPayLimit == null) {
                        statement.t(13)
                    } else {
                        statement.Z(13, _tmpMinPayLimit)
                    }
                    statement.Z(14, entity.name)
                    if (entity.phoneNumber == null) {
                        statement.t(15)
                    } else {
                        statement.Z(15, entity.phoneNumber!!)
                    }
                    // Priority is an Int stored as Long; the read query sorts on this column,
                    // highest first.
                    statement.r(16, entity.priority.toLong())
                    statement.Z(17, entity.type)
                    if (entity.version == null) {
                        statement.t(18)
                    } else {
                        statement.r(18, entity.version!!)
                    }
                    if (entity.distance == null) {
                        statement.t(19)
                    } else {
                        statement.m(19, entity.distance!!)
                    }
                    val _tmpCommission: String? =
                        bigDecimalConverter.encode(entity.commission)
                    if (_tmpCommission == null) {
                        statement.t(20)
                    } else {
                        statement.Z(20, _tmpCommission)
                    }
                    val _tmp_4 = if (entity.qrOnly) 1 else 0
                    statement.r(21, _tmp_4.toLong())
                    if (entity.webViewUrl == null) {
                        statement.t(22)
                    } else {
                        statement.Z(22, entity.webViewUrl!!)
                    }
                    if (entity.bannerImage == null) {
                        statement.t(23)
                    } else {
                        statement.Z(23, entity.bannerImage!!)
                    }
                }
            }
    }

    /**
     * Deletes every row of the table; the statement is closed in finally even if step throws.
     */
    public override suspend fun prepare() {
        performInTransactionBlocking(__db, false, true) { _connection: pwl ->
            val _sql: String = "DELETE FROM big_cashback_banner"
            val _stmt: vxl = _connection.h2(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Passes the whole batch to the insertion adapter in one performInTransactionBlocking call;
     * rows whose key already exists replace the stored ones because of OR REPLACE.
     */
    public override suspend fun execute(rows: List<BigCashbackBannerEntity>) {
        performInTransactionBlocking(__db, false, true) { _connection: pwl ->
            insertionAdapter.c(_connection, rows)
        }
    }

    /**
     * Passes the table name big_cashback_banner and a read block to RoomFlowFactory.createFlow;
     * each run of the block reads all rows ordered by priority descending, so stored priorities 1,
     * 5, 3 come back as 5, 3, 1.
     */
    override fun createMapper(): jha<List<BigCashbackBannerEntity>> = RoomFlowFactory.createFlow(
        this.__db, false,
        arrayOf<String>("big_cashback_banner")
    ) { _connection: pwl ->
        val _stmt: vxl = _connection.h2("SELECT * FROM big_cashback_banner ORDER BY priority DESC")
        try {
            // These per-column values are computed once before the loop and then reused in every
            // row's getLong, getDouble, isNull and string reads.
            val id = wxl.d(_stmt, "id")
            val address = wxl.d(_stmt, "address")
            val apiVersion = wxl.d(_stmt, "apiVersion")
            val cardTypes = wxl.d(_stmt, "cardTypes")
            val favoritePermission =
                wxl.d(_stmt, "favoritePermission")
            val myHomePermission = wxl.d(_stmt, "myHomePermission")
            val image = wxl.d(_stmt, "image")
            val label = wxl.d(_stmt, "label")
            val latitude = wxl.d(_stmt, "latitude")
            val longitude = wxl.d(_stmt, "longitude")
            val maintenance = wxl.d(_stmt, "maintenance")
            val maxPayLimit = wxl.d(_stmt, "maxPayLimit")
            val minPayLimit = wxl.d(_stmt, "minPayLimit")
            val name = wxl.d(_stmt, "name")
            val phoneNumber = wxl.d(_stmt, "phoneNumber")
            val priority = wxl.d(_stmt, "priority")
            val type = wxl.d(_stmt, "type")
            val version = wxl.d(_stmt, "version")
            val distance = wxl.d(_stmt, "distance")
            val commission = wxl.d(_stmt, "commission")
            val qrOnly = wxl.d(_stmt, "qrOnly")
            val webViewUrl = wxl.d(_stmt, "webViewUrl")
            val bannerImage = wxl.d(_stmt, "bannerImage")
            val _result = mutableListOf<BigCashbackBannerEntity>()
            // The loop builds one entity per row until step returns false, so an empty table
            // yields an empty list.
            while (_stmt.step()) {
                val _item: BigCashbackBannerEntity
                val _tmpId: Long
                _tmpId = _stmt.getLong(id)
                val _tmpAddress: String
                _tmpAddress = _stmt.F1(address)
                val _tmpApiVersion: Int?
                if (_stmt.isNull(apiVersion)) {
                    _tmpApiVersion = null
                } else {
                    // apiVersion is read as Long and narrowed to Int, the reverse of the widening
                    // done on write.
                    _tmpApiVersion = _stmt.getLong(apiVersion).toInt()
                }
                val _tmpCardTypes: List<String>
                val _tmp: String
                _tmp = _stmt.F1(cardTypes)
                // If stringToList returns null, error throws IllegalStateException and the whole
                // read fails rather than skipping the row.
                val _tmpCardTypesOrNull: List<String>? = stringListConverter.stringToList(_tmp)
                if (_tmpCardTypesOrNull != null) {
                    _tmpCardTypes = _tmpCardTypesOrNull
                } else {
                    error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                }
                val _tmpFavoritePermission: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(favoritePermission).toInt()
                // Any nonzero stored value reads as true, so a stored 2 also gives true.
                _tmpFavoritePermission = _tmp_1 != 0
                val _tmpMyHomePermission: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(myHomePermission).toInt()
                _tmpMyHomePermission = _tmp_2 != 0
                val _tmpImage: String
                _tmpImage = _stmt.F1(image)
                val _tmpLabel: String
                _tmpLabel = _stmt.F1(label)
                val _tmpLatitude: Float
                _tmpLatitude = _stmt.getDouble(latitude).toFloat()
                val _tmpLongitude: Float
                _tmpLongitude = _stmt.getDouble(longitude).toFloat()
                val _tmpMaintenance: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(maintenance).toInt()
                _tmpMaintenance = _tmp_3 != 0
                val _tmpMaxPayLimit: BigDecimal
                val _tmp_4: String?
                if (_stmt.isNull(maxPayLimit)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.F1(maxPayLimit)
                }
                val _tmp_5: BigDecimal? = bigDecimalConverter.decode(_tmp_4)
                if (_tmp_5 != null) {
                    _tmpMaxPayLimit = _tmp_5
                } else {
                    error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                }
                val _tmpMinPayLimit: BigDecimal
                val _tmp_6: String?
                if (_stmt.isNull(minPayLimit)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _stmt.F1(minPayLimit)
                }
                val _tmp_7: BigDecimal? = bigDecimalConverter.decode(_tmp_6)
                if (_tmp_7 != null) {
                    _tmpMinPayLimit = _tmp_7
                } else {
                    error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                }
                val _tmpName: String
                _tmpName = _stmt.F1(name)
                val _tmpPhoneNumber: String?
                if (_stmt.isNull(phoneNumber)) {
                    _tmpPhoneNumber = null
                } else {
                    _tmpPhoneNumber = _stmt.F1(phoneNumber)
                }
                val _tmpPriority: Int
                _tmpPriority = _stmt.getLong(priority).toInt()
                val _tmpType: String
                _tmpType = _stmt.F1(type)
                val _tmpVersion: Long?
                if (_stmt.isNull(version)) {
                    _tmpVersion = null
                } else {
                    _tmpVersion = _stmt.getLong(version)
                }
                val _tmpDistance: Double?
                if (_stmt.isNull(distance)) {
                    _tmpDistance = null
                } else {
                    _tmpDistance = _stmt.getDouble(distance)
                }
                val _tmpCommission: BigDecimal
                val _tmp_8: String?
                if (_stmt.isNull(commission)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _stmt.F1(commission)
                }
                val _tmp_9: BigDecimal? = bigDecimalConverter.decode(_tmp_8)
                if (_tmp_9 != null) {
                    _tmpCommission = _tmp_9
                } else {
                    error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                }
                val _tmpQrOnly: Boolean
                val _tmp_10: Int
                _tmp_10 = _stmt.getLong(qrOnly).toInt()
                _tmpQrOnly = _tmp_10 != 0
                val _tmpWebViewUrl: String?
                if (_stmt.isNull(webViewUrl)) {
                    _tmpWebViewUrl = null
                } else {
                    _tmpWebViewUrl = _stmt.F1(webViewUrl)
                }
                val _tmpBannerImage: String?
                if (_stmt.isNull(bannerImage)) {
                    _tmpBannerImage = null
                } else {
                    _tmpBannerImage = _stmt.F1(bannerImage)
                }
                // The arguments are positional, so their order must match the
                // BigCashbackBannerEntity constructor.
                _item =
                    BigCashbackBannerEntity(
                        _tmpId, _tmpAddress, _tmpApiVersion, _tmpCardTypes,
                        _tmpFavoritePermission, _tmpMyHomePermission, _tmpImage, _tmpLabel,
                        _tmpLatitude, _tmpLongitude, _tmpMaintenance, _tmpMaxPayLimit,
                        _tmpMinPayLimit, _tmpName, _tmpPhoneNumber, _tmpPriority, _tmpType,
                        _tmpVersion, _tmpDistance, _tmpCommission, _tmpQrOnly, _tmpWebViewUrl,
                        _tmpBannerImage,
                    )
                _result.add(_item)
            }
            _result
        } finally {
            // Closing in finally also releases the statement when a conversion error is thrown
            // partway through the rows.
            _stmt.close()
        }
    }

    override suspend fun process(items: List<BigCashbackBannerEntity>) {
        // Runs the base class's process inside one suspending transaction, so its database steps
        // commit together or are rolled back together if it throws.
        performInTransactionSuspending(__db) { super@BigCashbackBannerDaoImpl.process(items) }
    }

    companion object {
        /**
         * Returns an empty list without touching the database.
         */
        fun getEmptyList(): List<BigCashbackBannerEntity> = emptyList()
    }
}
