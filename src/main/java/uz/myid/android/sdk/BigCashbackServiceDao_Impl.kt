/*
 * Stores and reads big-cashback service rows in the big_cashback_service SQLite table through
 * Room. Writes go through one insert adapter that turns each entity into a 23-value INSERT OR
 * REPLACE, with two converters handling the card-type list and the money amounts. getAll rebuilds
 * entities column by column, using the same converters in reverse. insertAll, replaceAll and
 * deleteAll run as suspending writes on the shared RoomDatabase, while getAll returns a Flow that
 * re-queries whenever the table is written. replaceAll takes its steps from the parent class and
 * only adds the enclosing transaction.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.math.BigDecimal
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.convertors.StringListTypeConvertor
import uz.click.evo.data.local.entity.BigCashbackServiceEntity

public class BigCashbackServiceDao_Impl(
  __db: RoomDatabase,
) : BigCashbackServiceDao() {
  /**
   * Database every operation runs against; getAll's Flow also listens for its invalidation of
   * big_cashback_service.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll call; it prepares the INSERT text below and
   * calls bind once per entity.
   */
  private val __insertAdapterOfBigCashbackServiceEntity: EntityInsertAdapter<BigCashbackServiceEntity>

  /**
   * Turns cardTypes into one text column on write and back into a list in getAll.
   */
  private val __stringListTypeConvertor: StringListTypeConvertor = StringListTypeConvertor()

  /**
   * Stores maxPayLimit, minPayLimit and commission as text, binding SQL NULL when it returns null,
   * and parses them back in getAll.
   */
  private val __bigDecimalConverter: BigDecimalConverter = BigDecimalConverter()
  init {
    this.__db = __db
    this.__insertAdapterOfBigCashbackServiceEntity = object : EntityInsertAdapter<BigCashbackServiceEntity>() {
      // Placeholders are numbered 1 to 23 in the column order listed here, and bind must use the
      // same numbers. OR REPLACE means a row that clashes with an existing row on a primary or
      // unique key replaces it instead of failing the insert.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `big_cashback_service` (`id`,`address`,`apiVersion`,`cardTypes`,`favoritePermission`,`myHomePermission`,`image`,`label`,`latitude`,`longitude`,`maintenance`,`maxPayLimit`,`minPayLimit`,`name`,`phoneNumber`,`priority`,`type`,`version`,`distance`,`commission`,`qrOnly`,`webViewUrl`,`bannerImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Writes one entity into the prepared statement; each nullable field goes through bindNull
      // so the column holds SQL NULL, which getAll checks with isNull.
      protected override fun bind(statement: SQLiteStatement, entity: BigCashbackServiceEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.address)
        if (entity.apiVersion == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, entity.apiVersion.toLong())
        }
        val _tmp: String = __stringListTypeConvertor.stringListToString(entity.cardTypes)
        statement.bindText(4, _tmp)
        // SQLite has no boolean type, so flags are stored as 1 or 0, and getAll reads any nonzero
        // value back as true.
        val _tmp_1: Int = if (entity.favoritePermission) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.myHomePermission) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        statement.bindText(7, entity.image)
        statement.bindText(8, entity.label)
        // Float coordinates are widened to double for storage and narrowed again with toFloat in
        // getAll.
        statement.bindDouble(9, entity.latitude.toDouble())
        statement.bindDouble(10, entity.longitude.toDouble())
        val _tmp_3: Int = if (entity.maintenance) 1 else 0
        statement.bindLong(11, _tmp_3.toLong())
        // A NULL stored here makes getAll throw for this row unless toBigDecimal turns null into a
        // value, because the entity field is non-null.
        val _tmp_4: String? = __bigDecimalConverter.toDbString(entity.maxPayLimit)
        if (_tmp_4 == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmp_4)
        }
        val _tmp_5: String? = __bigDecimalConverter.toDbString(entity.minPayLimit)
        if (_tmp_5 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmp_5)
        }
        statement.bindText(14, entity.name)
        if (entity.phoneNumber == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, entity.phoneNumber)
        }
        statement.bindLong(16, entity.priority.toLong())
        statement.bindText(17, entity.type)
        if (entity.version == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, entity.version)
        }
        if (entity.distance == null) {
          statement.bindNull(19)
        } else {
          statement.bindDouble(19, entity.distance)
        }
        val _tmp_6: String? = __bigDecimalConverter.toDbString(entity.commission)
        if (_tmp_6 == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmp_6)
        }
        val _tmp_7: Int = if (entity.qrOnly) 1 else 0
        statement.bindLong(21, _tmp_7.toLong())
        if (entity.webViewUrl == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, entity.webViewUrl)
        }
        if (entity.bannerImage == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, entity.bannerImage)
        }
      }
    }
  }

  /**
   * Inserts the whole list inside one write transaction, so an exception partway rolls back the
   * rows already inserted; an empty list writes nothing.
   */
  public override suspend fun insertAll(list: List<BigCashbackServiceEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBigCashbackServiceEntity.insert(_connection, list)
  }

  /**
   * Runs the parent class's replaceAll inside one transaction, so its steps commit together or not
   * at all.
   */
  public override suspend fun replaceAll(list: List<BigCashbackServiceEntity>): Unit = performInTransactionSuspending(__db) {
    super.replaceAll(list)
  }

  public override fun getAll(): Flow<List<BigCashbackServiceEntity>> {
    // Highest priority first; rows with equal priority come back in no defined order.
    val _sql: String = "SELECT * FROM big_cashback_service ORDER BY priority DESC"
    // Runs the block again and emits a new list each time a write through this database
    // invalidates big_cashback_service.
    return createFlow(__db, false, arrayOf("big_cashback_service")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name once per query run, so the column order of SELECT * does
        // not matter; a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfApiVersion: Int = getColumnIndexOrThrow(_stmt, "apiVersion")
        val _columnIndexOfCardTypes: Int = getColumnIndexOrThrow(_stmt, "cardTypes")
        val _columnIndexOfFavoritePermission: Int = getColumnIndexOrThrow(_stmt,
            "favoritePermission")
        val _columnIndexOfMyHomePermission: Int = getColumnIndexOrThrow(_stmt, "myHomePermission")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfMaintenance: Int = getColumnIndexOrThrow(_stmt, "maintenance")
        val _columnIndexOfMaxPayLimit: Int = getColumnIndexOrThrow(_stmt, "maxPayLimit")
        val _columnIndexOfMinPayLimit: Int = getColumnIndexOrThrow(_stmt, "minPayLimit")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfCommission: Int = getColumnIndexOrThrow(_stmt, "commission")
        val _columnIndexOfQrOnly: Int = getColumnIndexOrThrow(_stmt, "qrOnly")
        val _columnIndexOfWebViewUrl: Int = getColumnIndexOrThrow(_stmt, "webViewUrl")
        val _columnIndexOfBannerImage: Int = getColumnIndexOrThrow(_stmt, "bannerImage")
        val _result: MutableList<BigCashbackServiceEntity> = mutableListOf()
        // Each step advances to the next row; an empty table yields an empty list.
        while (_stmt.step()) {
          val _item: BigCashbackServiceEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpApiVersion: Int?
          if (_stmt.isNull(_columnIndexOfApiVersion)) {
            _tmpApiVersion = null
          } else {
            _tmpApiVersion = _stmt.getLong(_columnIndexOfApiVersion).toInt()
          }
          val _tmpCardTypes: List<String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfCardTypes)
          // A null from the converter throws IllegalStateException, so that emission of the Flow
          // fails with the error.
          _tmpCardTypes = __stringListTypeConvertor.stringToList(_tmp)?: error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
          val _tmpFavoritePermission: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfFavoritePermission).toInt()
          _tmpFavoritePermission = _tmp_1 != 0
          val _tmpMyHomePermission: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfMyHomePermission).toInt()
          _tmpMyHomePermission = _tmp_2 != 0
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpLatitude: Float
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude).toFloat()
          val _tmpLongitude: Float
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude).toFloat()
          val _tmpMaintenance: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfMaintenance).toInt()
          _tmpMaintenance = _tmp_3 != 0
          val _tmpMaxPayLimit: BigDecimal
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfMaxPayLimit)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfMaxPayLimit)
          }
          // A NULL column reaches the converter as null; if the converter also returns null, error
          // throws and the whole query fails.
          _tmpMaxPayLimit = __bigDecimalConverter.toBigDecimal(_tmp_4)?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          val _tmpMinPayLimit: BigDecimal
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfMinPayLimit)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfMinPayLimit)
          }
          _tmpMinPayLimit = __bigDecimalConverter.toBigDecimal(_tmp_5)?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPhoneNumber: String?
          if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null
          } else {
            _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          }
          val _tmpPriority: Int
          _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpVersion: Long?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getLong(_columnIndexOfVersion)
          }
          val _tmpDistance: Double?
          if (_stmt.isNull(_columnIndexOfDistance)) {
            _tmpDistance = null
          } else {
            _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
          }
          val _tmpCommission: BigDecimal
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfCommission)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCommission)
          }
          _tmpCommission = __bigDecimalConverter.toBigDecimal(_tmp_6)?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          val _tmpQrOnly: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfQrOnly).toInt()
          _tmpQrOnly = _tmp_7 != 0
          val _tmpWebViewUrl: String?
          if (_stmt.isNull(_columnIndexOfWebViewUrl)) {
            _tmpWebViewUrl = null
          } else {
            _tmpWebViewUrl = _stmt.getText(_columnIndexOfWebViewUrl)
          }
          val _tmpBannerImage: String?
          if (_stmt.isNull(_columnIndexOfBannerImage)) {
            _tmpBannerImage = null
          } else {
            _tmpBannerImage = _stmt.getText(_columnIndexOfBannerImage)
          }
          // The arguments are positional and must follow the entity constructor's parameter order.
          _item = BigCashbackServiceEntity(_tmpId,_tmpAddress,_tmpApiVersion,_tmpCardTypes,_tmpFavoritePermission,_tmpMyHomePermission,_tmpImage,_tmpLabel,_tmpLatitude,_tmpLongitude,_tmpMaintenance,_tmpMaxPayLimit,_tmpMinPayLimit,_tmpName,_tmpPhoneNumber,_tmpPriority,_tmpType,_tmpVersion,_tmpDistance,_tmpCommission,_tmpQrOnly,_tmpWebViewUrl,_tmpBannerImage)
          _result.add(_item)
        }
        _result
      } finally {
        // Runs even when a conversion throws, so the prepared statement is always released.
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row inside one write transaction; a Flow from getAll then emits an empty list.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM big_cashback_service"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step executes the DELETE, which returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because both converters are built here with no-argument constructors, so the database
     * builder does not have to supply any.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
