/*
 * Maps NearbyIndoor objects to and from rows of the nearby_indoor table. Writes go through an
 * insert adapter built in init: its SQL names 26 columns, and its binding routine fills them by
 * position. Along the way it turns booleans into 1 or 0, turns BigDecimals and the card-type list
 * into strings, and flattens the optional advertisement object into four columns. getAll reads
 * every row ordered by priority and rebuilds each object with the reverse conversions. deleteAll,
 * insertAll and replaceAll each run their work through sk6.e with the shared database, and the
 * converter fields are reused for every row.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

import uz.click.evo.data.local.convertors.StringArrayListTypeConvertor
import uz.click.evo.data.local.convertors.StringListTypeConvertor
import uz.click.evo.data.local.entity.NearbyIndoor

class NearbyIndoorDao(
    _database: AppDatabase,
) : BaseNearbyIndoorDao() {
    /**
     * Shared by all four operations, each of which passes it to sk6.e or eja.a together with its
     * own block.
     */
    private val __db: AppDatabase = _database

    /**
     * Assigned once in init. It carries the INSERT OR REPLACE text from b() and the per-row
     * binding in a(), and insertAll hands it the whole list through c.
     */
    private val __insertAdapterOfNearbyIndoor: yc9<NearbyIndoor>

    /**
     * Used only on the write side: its listToString result is what goes into column 10 for
     * cardTypes.
     */
    private val stringListConverter = StringListTypeConvertor()

    /**
     * Used in both directions: bigDecimalToString for minLimit, maxLimit and commission on write,
     * and stringToBigDecimal for the same three columns on read.
     */
    private val __bigDecimalConverter = BigDecimalConverter()

    /**
     * Used only when cardTypes is read back. Writing uses stringListConverter instead, so the text
     * one produces must be text the other can parse.
     */
    private val stringArrayListConverter = StringArrayListTypeConvertor()

    init {
        this.__insertAdapterOfNearbyIndoor = object : yc9<NearbyIndoor>() {
            // INSERT OR REPLACE makes a new row that clashes with an existing row on a primary or
            // unique key overwrite that row instead of failing. The 26 placeholders are filled by
            // position in a(), so this column order must match the indices used there; for
            // example, cardTypes is the 10th column and is bound at index 10.
            override fun b(): String = "INSERT OR REPLACE INTO `nearby_indoor` (`id`,`address`,`categoryId`,`distance`,`image`,`name`,`priority`,`status`,`visible`,`cardTypes`,`maintenance`,`phoneNumber`,`version`,`latitude`,`longitude`,`minLimit`,`maxLimit`,`commission`,`label`,`bannerUrl`,`cashbackLabel`,`qrOnly`,`advertisementUrl`,`advertisementImage`,`advertisementAnalyticsVariable`,`advertisementAnalyticsViewVariable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Every path through this method reaches each position from 1 to 26, including the
            // branch for a missing advertisement. Nullable fields take statement.t with no value
            // when they are null.
            override fun a(statement: vxl, value: NearbyIndoor) {
                statement.r(1, value.getId())
                statement.Z(2, value.getAddress())
                // Int fields such as categoryId, priority and status are widened to Long here, and
                // getAll narrows them back with toInt().
                statement.r(3, value.getCategoryId().toLong())
                val tmpDistance = value.getDistance()
                if (tmpDistance == null) {
                    statement.t(4)
                } else {
                    statement.m(4, tmpDistance)
                }
                statement.Z(5, value.getImage())
                statement.Z(6, value.getName())
                statement.r(7, value.getPriority().toLong())
                statement.r(8, value.getStatus().toLong())
                val tmp = value.getVisible()
                // Booleans are stored as 1 or 0, and getAll treats any nonzero value as true; so
                // visible = true writes 1 and reads back as true.
                val _tmp = (if (tmp) 1 else 0)
                statement.r(9, _tmp.toLong())
                val _tmpCardTypes = value.getCardTypes()
                // A null list skips the converter entirely and ends up on the t branch for column
                // 10.
                val _tmpCardTypes_1 =
                    if (_tmpCardTypes == null) {
                        null
                    } else {
                        stringListConverter.listToString(_tmpCardTypes)
                    }
                if (_tmpCardTypes_1 == null) {
                    statement.t(10)
                } else {
                    statement.Z(10, _tmpCardTypes_1)
                }
                val tmp_1 = value.getMaintenance()
                val _tmp_1 = (if (tmp_1) 1 else 0)
                statement.r(11, _tmp_1.toLong())
                val tmpPhoneNumber = value.getPhoneNumber()
                if (tmpPhoneNumber == null) {
                    statement.t(12)
                } else {
                    statement.Z(12, tmpPhoneNumber)
                }
                val tmpVersion = value.getVersion()
                if (tmpVersion == null) {
                    statement.t(13)
                } else {
                    statement.r(13, tmpVersion.toLong())
                }
                // Latitude and longitude are Floats widened to Double, and getAll narrows them
                // back to the same Float. For example, 41.3f is written as about 41.29999924 and
                // read back as 41.3f.
                statement.m(14, value.getLatitude().toDouble())
                statement.m(15, value.getLongitude().toDouble())
                val _tmpMinLimit = value.getMinLimit()
                // The converted string, not the original BigDecimal, decides the branch: a null
                // result sends column 16 through t.
                val _tmpMinLimit_1 = __bigDecimalConverter.bigDecimalToString(_tmpMinLimit)
                if (_tmpMinLimit_1 == null) {
                    statement.t(16)
                } else {
                    statement.Z(16, _tmpMinLimit_1)
                }
                val _tmpMaxLimit = value.getMaxLimit()
                val _tmpMaxLimit_1 = __bigDecimalConverter.bigDecimalToString(_tmpMaxLimit)
                if (_tmpMaxLimit_1 == null) {
                    statement.t(17)
                } else {
                    statement.Z(17, _tmpMaxLimit_1)
                }
                // Written the same way as the two limits, but getAll requires column 18 to yield a
                // non-null BigDecimal and throws otherwise.
                val _tmpCommission = value.getCommission()
                val _tmpCommission_1 = __bigDecimalConverter.bigDecimalToString(_tmpCommission)
                if (_tmpCommission_1 == null) {
                    statement.t(18)
                } else {
                    statement.Z(18, _tmpCommission_1)
                }
                val tmpLabel = value.getLabel()
                if (tmpLabel == null) {
                    statement.t(19)
                } else {
                    statement.Z(19, tmpLabel)
                }
                val tmpBannerUrl = value.getBannerUrl()
                if (tmpBannerUrl == null) {
                    statement.t(20)
                } else {
                    statement.Z(20, tmpBannerUrl)
                }
                val tmpCashbackLabel = value.getCashbackLabel()
                if (tmpCashbackLabel == null) {
                    statement.t(21)
                } else {
                    statement.Z(21, tmpCashbackLabel)
                }
                val tmp_2 = value.getQrOnly()
                val _tmp_2 = (if (tmp_2) 1 else 0)
                statement.r(22, _tmp_2.toLong())
                val _tmpAdvertisementEntity = value.getAdvertisementEntity()
                // When this is null, all four columns 23 to 26 take the null path. Because getAll
                // treats four null columns as no advertisement, an advertisement whose four fields
                // are all null also reads back as null rather than as an empty entity.
                if (_tmpAdvertisementEntity != null) {
                    val _tmpAdvertisementUrl = _tmpAdvertisementEntity.getAdvertisementUrl()
                    if (_tmpAdvertisementUrl == null) {
                        statement.t(23)
                    } else {
                        statement.Z(23, _tmpAdvertisementUrl)
                    }
                    val _tmpAdvertisementImage = _tmpAdvertisementEntity.getAdvertisementImage()
                    if (_tmpAdvertisementImage == null) {
                        statement.t(24)
                    } else {
                        statement.Z(24, _tmpAdvertisementImage)
                    }
                    val _tmpAdvertisementAnalyticsVariable = _tmpAdvertisementEntity.getAdvertisementAnalyticsVariable()
                    if (_tmpAdvertisementAnalyticsVariable == null) {
                        statement.t(25)
                    } else {
                        statement.Z(25, _tmpAdvertisementAnalyticsVariable)
                    }
                    val _tmpAdvertisementAnalyticsViewVariable = _tmpAdvertisementEntity.getAdvertisementAnalyticsViewVariable()
                    if (_tmpAdvertisementAnalyticsViewVariable == null) {
                        statement.t(26)
                    } else {
                        statement.Z(26, _tmpAdvertisementAnalyticsViewVariable)
                    }
                } else {
                    // With no advertisement, positions 23 to 26 all take the same t call that null
                    // fields use elsewhere.
                    statement.t(23)
                    statement.t(24)
                    statement.t(25)
                    statement.t(26)
                }
            }
        }
    }

    /**
     * Removes every row of nearby_indoor with one statement; the finally block closes the
     * statement even when step() throws.
     */
    public override fun deleteAll(): Unit = sk6.e(__db, false, true) { _connection ->
        val _sql = "DELETE FROM nearby_indoor"
        val _stmt = _connection.h2(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override fun getAll(): jha<List<NearbyIndoor>> {
        // Rows come back in ascending priority; SQL leaves the order among rows with equal
        // priority undefined.
        val _sql = "select  * from nearby_indoor order by priority"
        return eja.a(__db, false, arrayOf("nearby_indoor")) { _connection ->
            val _stmt = _connection.h2(_sql)
            try {
                // Each column is looked up by name once, before the row loop, and the results are
                // reused for every row.
                val _columnIndexOfId = wxl.d(_stmt, "id")
                val _columnIndexOfAddress = wxl.d(_stmt, "address")
                val _columnIndexOfCategoryId = wxl.d(_stmt, "categoryId")
                val _columnIndexOfDistance = wxl.d(_stmt, "distance")
                val _columnIndexOfImage = wxl.d(_stmt, "image")
                val _columnIndexOfName = wxl.d(_stmt, "name")
                val _columnIndexOfPriority = wxl.d(_stmt, "priority")
                val _columnIndexOfStatus = wxl.d(_stmt, "status")
                val _columnIndexOfVisible = wxl.d(_stmt, "visible")
                val _columnIndexOfCardTypes = wxl.d(_stmt, "cardTypes")
                val _columnIndexOfMaintenance = wxl.d(_stmt, "maintenance")
                val _columnIndexOfPhoneNumber = wxl.d(_stmt, "phoneNumber")
                val _columnIndexOfVersion = wxl.d(_stmt, "version")
                val _columnIndexOfLatitude = wxl.d(_stmt, "latitude")
                val _columnIndexOfLongitude = wxl.d(_stmt, "longitude")
                val _columnIndexOfMinLimit = wxl.d(_stmt, "minLimit")
                val _columnIndexOfMaxLimit = wxl.d(_stmt, "maxLimit")
                val _columnIndexOfCommission = wxl.d(_stmt, "commission")
                val _columnIndexOfLabel = wxl.d(_stmt, "label")
                val _columnIndexOfBannerUrl = wxl.d(_stmt, "bannerUrl")
                val _columnIndexOfCashbackLabel = wxl.d(_stmt, "cashbackLabel")
                val _columnIndexOfQrOnly = wxl.d(_stmt, "qrOnly")
                val _columnIndexOfAdvertisementUrl = wxl.d(_stmt, "advertisementUrl")
                val _columnIndexOfAdvertisementImage = wxl.d(_stmt, "advertisementImage")
                val _columnIndexOfAdvertisementAnalyticsVariable = wxl.d(_stmt, "advertisementAnalyticsVariable")
                val _columnIndexOfAdvertisementAnalyticsViewVariable = wxl.d(_stmt, "advertisementAnalyticsViewVariable")
                // Stays empty when the table has no rows, so the block then returns an empty list
                // rather than null.
                val _result = mutableListOf<NearbyIndoor>()
                // One NearbyIndoor is built on each pass, for as long as step() returns true.
                while (_stmt.step()) {
                    val _item: NearbyIndoor
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpAddress: String
                    _tmpAddress = _stmt.F1(_columnIndexOfAddress)
                    val _tmpCategoryId: Int
                    // toInt() keeps only the low 32 bits, so a stored value outside Int range
                    // comes back changed. Values written by the adapter come from Ints and
                    // round-trip exactly.
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
                    val _tmpDistance: Double?
                    if (_stmt.isNull(_columnIndexOfDistance)) {
                        _tmpDistance = null
                    } else {
                        _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
                    }
                    val _tmpImage: String
                    _tmpImage = _stmt.F1(_columnIndexOfImage)
                    val _tmpName: String
                    _tmpName = _stmt.F1(_columnIndexOfName)
                    val _tmpPriority: Int
                    _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpVisible: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfVisible).toInt()
                    _tmpVisible = _tmp != 0
                    val _tmpCardTypes: List<String>?
                    if (_stmt.isNull(_columnIndexOfCardTypes)) {
                        // A null cardTypes column gives a null list; otherwise the stored text is
                        // handed to stringArrayListConverter.
                        _tmpCardTypes = null
                    } else {
                        val _tmp_1: String?
                        if (_stmt.isNull(_columnIndexOfCardTypes)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.F1(_columnIndexOfCardTypes)
                        }
                        _tmpCardTypes = _tmp_1?.let { stringArrayListConverter.stringToArrayList(it) }
                    }
                    val _tmpMaintenance: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfMaintenance).toInt()
                    _tmpMaintenance = _tmp_2 != 0
                    val _tmpPhoneNumber: String?
                    if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
                        _tmpPhoneNumber = null
                    } else {
                        _tmpPhoneNumber = _stmt.F1(_columnIndexOfPhoneNumber)
                    }
                    val _tmpVersion: Int?
                    if (_stmt.isNull(_columnIndexOfVersion)) {
                        _tmpVersion = null
                    } else {
                        _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
                    }
                    val _tmpLatitude: Float
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude).toFloat()
                    val _tmpLongitude: Float
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude).toFloat()
                    val _tmpMinLimit: BigDecimal?
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfMinLimit)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.F1(_columnIndexOfMinLimit)
                    }
                    // A null column passes null into stringToBigDecimal, and whatever that
                    // returns, null included, becomes minLimit; maxLimit below follows the same
                    // rule.
                    _tmpMinLimit = __bigDecimalConverter.stringToBigDecimal(_tmp_3)
                    val _tmpMaxLimit: BigDecimal?
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfMaxLimit)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.F1(_columnIndexOfMaxLimit)
                    }
                    _tmpMaxLimit = __bigDecimalConverter.stringToBigDecimal(_tmp_4)
                    val _tmpCommission: BigDecimal
                    val _tmp_5: String?
                    if (_stmt.isNull(_columnIndexOfCommission)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.F1(_columnIndexOfCommission)
                    }
                    // commission must not be null. A null column or a null conversion throws
                    // IllegalStateException with this message, which ends the whole read and
                    // discards rows already built, while the finally still closes the statement.
                    _tmpCommission = __bigDecimalConverter.stringToBigDecimal(_tmp_5)
                        ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val _tmpLabel: String?
                    if (_stmt.isNull(_columnIndexOfLabel)) {
                        _tmpLabel = null
                    } else {
                        _tmpLabel = _stmt.F1(_columnIndexOfLabel)
                    }
                    val _tmpBannerUrl: String?
                    if (_stmt.isNull(_columnIndexOfBannerUrl)) {
                        _tmpBannerUrl = null
                    } else {
                        _tmpBannerUrl = _stmt.F1(_columnIndexOfBannerUrl)
                    }
                    val _tmpCashbackLabel: String?
                    if (_stmt.isNull(_columnIndexOfCashbackLabel)) {
                        _tmpCashbackLabel = null
                    } else {
                        _tmpCashbackLabel = _stmt.F1(_columnIndexOfCashbackLabel)
                    }
                    val _tmpQrOnly: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfQrOnly).toInt()
                    _tmpQrOnly = _tmp_6 != 0
                    val _tmpAdvertisementEntity: BannerAdvertisementEntity?
                    // The embedded advertisement is absent when all of its columns are null.
                    if ((((_stmt.isNull(_columnIndexOfAdvertisementUrl) &&
                            _stmt.isNull(_columnIndexOfAdvertisementImage)) &&
                            _stmt.isNull(_columnIndexOfAdvertisementAnalyticsVariable)) &&
                            _stmt.isNull(_columnIndexOfAdvertisementAnalyticsViewVariable))) {
                        _tmpAdvertisementEntity = null
                    } else {
                        val _tmpAdvertisementUrl: String?
                        if (_stmt.isNull(_columnIndexOfAdvertisementUrl)) {
                            _tmpAdvertisementUrl = null
                        } else {
                            _tmpAdvertisementUrl = _stmt.F1(_columnIndexOfAdvertisementUrl)
                        }
                        val _tmpAdvertisementImage: String?
                        if (_stmt.isNull(_columnIndexOfAdvertisementImage)) {
                            _tmpAdvertisementImage = null
                        } else {
                            _tmpAdvertisementImage = _stmt.F1(_columnIndexOfAdvertisementImage)
                        }
                        val _tmpAdvertisementAnalyticsVariable: String?
                        if (_stmt.isNull(_columnIndexOfAdvertisementAnalyticsVariable)) {
                            _tmpAdvertisementAnalyticsVariable = null
                        } else {
                            _tmpAdvertisementAnalyticsVariable = _stmt.F1(_columnIndexOfAdvertisementAnalyticsVariable)
                        }
                        val _tmpAdvertisementAnalyticsViewVariable: String?
                        if (_stmt.isNull(_columnIndexOfAdvertisementAnalyticsViewVariable)) {
                            _tmpAdvertisementAnalyticsViewVariable = null
                        } else {
                            _tmpAdvertisementAnalyticsViewVariable = _stmt.F1(_columnIndexOfAdvertisementAnalyticsViewVariable)
                        }
                        // A single non-null advertisement column is enough to build the entity;
                        // its other fields are left null.
                        _tmpAdvertisementEntity = BannerAdvertisementEntity(_tmpAdvertisementUrl, _tmpAdvertisementImage, _tmpAdvertisementAnalyticsVariable, _tmpAdvertisementAnalyticsViewVariable)
                    }
                    // Arguments are passed by position, so their order must match the NearbyIndoor
                    // constructor. The four advertisement columns arrive as the one embedded
                    // entity rather than as four separate arguments.
                    _item = NearbyIndoor(_tmpId,_tmpAddress,_tmpCategoryId,_tmpDistance,_tmpImage,_tmpName,_tmpPriority,_tmpStatus,_tmpVisible,_tmpCardTypes,_tmpMaintenance,_tmpPhoneNumber,_tmpVersion,_tmpLatitude,_tmpLongitude,_tmpMinLimit,_tmpMaxLimit,_tmpCommission,_tmpLabel,_tmpBannerUrl,_tmpCashbackLabel,_tmpQrOnly,_tmpAdvertisementEntity)
                    _result.add(_item)
                }
                // Becomes the block's result once step() returns false; the finally then closes
                // the statement.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The whole list goes to the insert adapter in one c call inside sk6.e. Rows that clash on a
     * key replace existing ones because of the INSERT OR REPLACE text.
     */
    public override fun insertAll(list: List<NearbyIndoor>): Unit = sk6.e(__db, false, true) { _connection ->
        __insertAdapterOfNearbyIndoor.c(_connection, list)
    }

    /**
     * Runs the inherited replaceAll from BaseNearbyIndoorDao inside the same sk6.e wrapper that
     * deleteAll and insertAll use, so how the list is handled is up to that base method.
     */
    public override fun replaceAll(list: List<NearbyIndoor>): Unit = sk6.e(__db, false, true) { _connection ->
        super@NearbyIndoorDao.replaceAll(list)
    }

    companion object {
        fun requiredConverters(): List<*> = rl4.o()
    }
}
