/*
 * Reads and writes the menu_service_v2 table and its companion favorite and merchant tables
 * through Room, with one method per SQL statement. Writes go through performSuspending on a
 * writable connection inside a transaction, and one-shot reads use a read-only connection. The
 * observe and flow methods use createFlow, which reruns the query whenever any table in its list
 * changes. Every query that returns whole services maps rows the same way: column indexes are
 * looked up by name once, booleans come from integers, and the type column passes through
 * MenuServiceConverter. The three replace methods run the base class logic inside a single
 * transaction so its steps commit or fail together.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass
import uz.click.evo.data.local.entity.menuV2.MenuServiceFavoriteV2Entity
import uz.click.evo.data.local.entity.menuV2.MenuServiceMerchantV2Entity
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

public class MenuServiceV2Dao(
  __db: RoomDatabase,
) : MenuServiceV2DaoProtocol() {
  /**
   * Every statement in this class runs against this database; it is assigned from the constructor
   * parameter of the same name in init.
   */
  private val __db: RoomDatabase

  /**
   * Shared by the insert binding and every row mapper, so the text that fromOfferType writes must
   * be text that toOfferType can read back; changing one side alone breaks reading rows already
   * stored.
   */
  private val __converter: MenuServiceConverter =
      MenuServiceConverter()

  /**
   * Built in init as an anonymous adapter so its bind can reach __converter for the type column.
   */
  private val __insertAdapterOfMenuServiceV2Entity: EntityInsertAdapter<MenuServiceV2Entity>

  /**
   * Writes only miniAppId and priority into menu_service_favorites_v2; used by saveBadges.
   */
  private val __insertAdapterOfMenuServiceFavoriteV2Entity: EntityInsertAdapter<MenuServiceFavoriteV2Entity>

  /**
   * Writes only miniAppId and priority into menu_service_merchant_v2; used by saveClusters.
   */
  private val __insertAdapterOfMenuServiceMerchantV2Entity: EntityInsertAdapter<MenuServiceMerchantV2Entity>

  /**
   * Assigns the database first; the adapters only hold their SQL and binding logic here and touch
   * no connection until insert is called.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfMenuServiceV2Entity = object : EntityInsertAdapter<MenuServiceV2Entity>() {
      // The 18 columns and 18 placeholders must stay in the same order as the bind indexes below.
      // nullif(?, 0) turns a bound localId of 0 into NULL, so a zero localId is never written as
      // 0, while any other value is written as given. With OR REPLACE, a row that conflicts on a
      // unique or primary key is removed and this one is inserted in its place.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `menu_service_v2` (`localId`,`lang`,`categoryId`,`id`,`url`,`identificationRequired`,`isAntiFraudCheck`,`analyticsVariable`,`isMaintenance`,`title`,`description`,`icon`,`badgeText`,`badgeVariant`,`type`,`authFree`,`notificationCount`,`rating`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: MenuServiceV2Entity) {
        // Index 1 feeds the nullif placeholder; SQLite parameter indexes start at 1, not 0.
        statement.bindLong(1, entity.localId)
        statement.bindText(2, entity.lang)
        statement.bindText(3, entity.categoryId)
        statement.bindText(4, entity.id)
        statement.bindText(5, entity.url)
        // Booleans are stored as 1 for true and 0 for false; the readers below treat any non-zero
        // value as true.
        val _tmp: Int = if (entity.identificationRequired) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.isAntiFraudCheck) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        // analyticsVariable is the only column here bound conditionally, so a null value goes in
        // as SQL NULL instead of text.
        val _tmpAnalyticsVariable: String? = entity.analyticsVariable
        if (_tmpAnalyticsVariable == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpAnalyticsVariable)
        }
        val _tmp_2: Int = if (entity.isMaintenance) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        statement.bindText(10, entity.title)
        statement.bindText(11, entity.description)
        statement.bindText(12, entity.icon)
        statement.bindText(13, entity.badgeText)
        statement.bindText(14, entity.badgeVariant)
        // The type is written as whatever string fromOfferType returns for it, and read back
        // through toOfferType.
        val _tmp_3: String = __converter.fromOfferType(entity.type)
        statement.bindText(15, _tmp_3)
        val _tmp_4: Int = if (entity.authFree) 1 else 0
        statement.bindLong(16, _tmp_4.toLong())
        // notificationCount is widened from Int to Long for binding, so no value is lost on the
        // way in.
        val _tmp_5: Int = entity.notificationCount
        statement.bindLong(17, _tmp_5.toLong())
        val _tmp_6: Double = entity.rating
        statement.bindDouble(18, _tmp_6)
      }
    }
    // The favorite and merchant adapters bind just the two columns miniAppId and priority.
    this.__insertAdapterOfMenuServiceFavoriteV2Entity = MenuServiceFavoriteV2InsertAdapter()
    this.__insertAdapterOfMenuServiceMerchantV2Entity = MenuServiceMerchantV2InsertAdapter()
  }

  /**
   * Inserts every item on a writable connection in one transaction, so a failure partway leaves
   * none of the batch written. An empty list writes nothing, and an item that conflicts on a key
   * replaces the stored row.
   */
  public override suspend fun saveServices(items: List<MenuServiceV2Entity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfMenuServiceV2Entity.insert(_connection, items)
  }

  /**
   * Upserts the entries into menu_service_favorites_v2 in the same way, so a conflicting entry is
   * replaced rather than rejected.
   */
  public override suspend fun saveBadges(items: List<MenuServiceFavoriteV2Entity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMenuServiceFavoriteV2Entity.insert(_connection, items)
  }

  /**
   * Same upsert as saveBadges, but into menu_service_merchant_v2.
   */
  public override suspend fun saveClusters(items: List<MenuServiceMerchantV2Entity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMenuServiceMerchantV2Entity.insert(_connection, items)
  }

  /**
   * Looks up one service by id and lang and returns null when no row matches; LIMIT 1 keeps only
   * the first match if several rows share both values.
   */
  public override suspend fun savePlace(
    id: String,
    lang: String,
  ): MenuServiceV2Entity? {
    val _sql: String = "SELECT * FROM menu_service_v2 WHERE id = ? AND lang = ? LIMIT 1"
    // The arguments true, false ask for a read-only connection without a transaction; the lambda's
    // return value becomes the method's result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameters bind in placeholder order: id to 1, lang to 2.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _argIndex = 2
        _stmt.bindText(_argIndex, lang)
        // Column positions are resolved by name once, before stepping. getColumnIndexOrThrow
        // throws if the result set lacks a column, which surfaces a schema mismatch before any row
        // is read.
        val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "localId")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfIdentificationRequired: Int = getColumnIndexOrThrow(_stmt,
            "identificationRequired")
        val _columnIndexOfIsAntiFraudCheck: Int = getColumnIndexOrThrow(_stmt, "isAntiFraudCheck")
        val _columnIndexOfAnalyticsVariable: Int = getColumnIndexOrThrow(_stmt, "analyticsVariable")
        val _columnIndexOfIsMaintenance: Int = getColumnIndexOrThrow(_stmt, "isMaintenance")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfBadgeText: Int = getColumnIndexOrThrow(_stmt, "badgeText")
        val _columnIndexOfBadgeVariant: Int = getColumnIndexOrThrow(_stmt, "badgeVariant")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfAuthFree: Int = getColumnIndexOrThrow(_stmt, "authFree")
        val _columnIndexOfNotificationCount: Int = getColumnIndexOrThrow(_stmt, "notificationCount")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        // If step() finds no matching row, the result is null; otherwise only the first row is
        // read.
        val _result: MenuServiceV2Entity?
        if (_stmt.step()) {
          val _tmpLocalId: Long
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
          val _tmpLang: String
          _tmpLang = _stmt.getText(_columnIndexOfLang)
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpIdentificationRequired: Boolean
          val _tmp: Int
          // Any non-zero stored value reads as true, so 1 and 2 both give true and only 0 gives
          // false.
          _tmp = _stmt.getLong(_columnIndexOfIdentificationRequired).toInt()
          _tmpIdentificationRequired = _tmp != 0
          val _tmpIsAntiFraudCheck: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsAntiFraudCheck).toInt()
          _tmpIsAntiFraudCheck = _tmp_1 != 0
          // The column is checked with isNull before it is read, so a stored NULL becomes a Kotlin
          // null rather than going through getText.
          val _tmpAnalyticsVariable: String?
          if (_stmt.isNull(_columnIndexOfAnalyticsVariable)) {
            _tmpAnalyticsVariable = null
          } else {
            _tmpAnalyticsVariable = _stmt.getText(_columnIndexOfAnalyticsVariable)
          }
          val _tmpIsMaintenance: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsMaintenance).toInt()
          _tmpIsMaintenance = _tmp_2 != 0
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpBadgeText: String
          _tmpBadgeText = _stmt.getText(_columnIndexOfBadgeText)
          val _tmpBadgeVariant: String
          _tmpBadgeVariant = _stmt.getText(_columnIndexOfBadgeVariant)
          val _tmpType: OfferType
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfType)
          // The stored text is turned back into an OfferType by the same converter used when
          // binding.
          _tmpType = __converter.toOfferType(_tmp_3)
          val _tmpAuthFree: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfAuthFree).toInt()
          _tmpAuthFree = _tmp_4 != 0
          val _tmpNotificationCount: Int
          // The value is read as a Long and narrowed to an Int; a stored value outside the Int
          // range keeps only its low 32 bits, so 4294967297 reads as 1.
          _tmpNotificationCount = _stmt.getLong(_columnIndexOfNotificationCount).toInt()
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          // Arguments are positional and must match the constructor's parameter order exactly.
          _result =
              MenuServiceV2Entity(_tmpLocalId,_tmpLang,_tmpCategoryId,_tmpId,_tmpUrl,_tmpIdentificationRequired,_tmpIsAntiFraudCheck,_tmpAnalyticsVariable,_tmpIsMaintenance,_tmpTitle,_tmpDescription,_tmpIcon,_tmpBadgeText,_tmpBadgeVariant,_tmpType,_tmpAuthFree,_tmpNotificationCount,_tmpRating)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the miniAppId values of menu_service_favorites_v2 in ascending priority order. An
   * empty table gives an empty list, and rows with equal priority come back in an order SQLite
   * does not fix.
   */
  public override suspend fun clearCache(): List<String> {
    val _sql: String = "SELECT miniAppId FROM menu_service_favorites_v2 ORDER BY priority"
    // Runs on a read-only connection; the statement prepared inside the lambda is closed before
    // the lambda returns.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // Index 0 is used directly because the query selects a single column.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the services for one language that have at least one row in menu_service_merchant_v2,
   * sorted by priority, and emits again whenever either table changes. The inner join drops
   * services without a merchant row, and GROUP BY id, lang collapses a service that joins to
   * several merchant rows into one result.
   */
  public override fun observeService(lang: String): Flow<List<MenuServiceV2Entity>> {
    val _sql: String = "SELECT * FROM menu_service_v2 INNER JOIN menu_service_merchant_v2 ON id = miniAppId WHERE lang = ? GROUP BY id, lang ORDER BY priority"
    // The false argument runs the query outside a transaction; the array lists the tables whose
    // changes rerun it.
    return createFlow(__db, false, arrayOf("menu_service_v2", "menu_service_merchant_v2")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The lambda runs again on each re-query, so a fresh statement is prepared and closed every
      // time.
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, lang)
        // SELECT * over the join also returns miniAppId and priority, which the mapping below does
        // not read; only the service columns are looked up.
        val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "localId")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfIdentificationRequired: Int = getColumnIndexOrThrow(_stmt,
            "identificationRequired")
        val _columnIndexOfIsAntiFraudCheck: Int = getColumnIndexOrThrow(_stmt, "isAntiFraudCheck")
        val _columnIndexOfAnalyticsVariable: Int = getColumnIndexOrThrow(_stmt, "analyticsVariable")
        val _columnIndexOfIsMaintenance: Int = getColumnIndexOrThrow(_stmt, "isMaintenance")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfBadgeText: Int = getColumnIndexOrThrow(_stmt, "badgeText")
        val _columnIndexOfBadgeVariant: Int = getColumnIndexOrThrow(_stmt, "badgeVariant")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfAuthFree: Int = getColumnIndexOrThrow(_stmt, "authFree")
        val _columnIndexOfNotificationCount: Int = getColumnIndexOrThrow(_stmt, "notificationCount")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        // A new list is built for every emission, so collectors never see an earlier list change
        // under them.
        val _result: MutableList<MenuServiceV2Entity> = mutableListOf()
        // Each step yields one grouped service, and the list keeps the query's priority order.
        while (_stmt.step()) {
          val _item: MenuServiceV2Entity
          val _tmpLocalId: Long
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
          val _tmpLang: String
          _tmpLang = _stmt.getText(_columnIndexOfLang)
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpIdentificationRequired: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIdentificationRequired).toInt()
          _tmpIdentificationRequired = _tmp != 0
          val _tmpIsAntiFraudCheck: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsAntiFraudCheck).toInt()
          _tmpIsAntiFraudCheck = _tmp_1 != 0
          val _tmpAnalyticsVariable: String?
          if (_stmt.isNull(_columnIndexOfAnalyticsVariable)) {
            _tmpAnalyticsVariable = null
          } else {
            _tmpAnalyticsVariable = _stmt.getText(_columnIndexOfAnalyticsVariable)
          }
          val _tmpIsMaintenance: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsMaintenance).toInt()
          _tmpIsMaintenance = _tmp_2 != 0
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpBadgeText: String
          _tmpBadgeText = _stmt.getText(_columnIndexOfBadgeText)
          val _tmpBadgeVariant: String
          _tmpBadgeVariant = _stmt.getText(_columnIndexOfBadgeVariant)
          val _tmpType: OfferType
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfType)
          _tmpType = __converter.toOfferType(_tmp_3)
          val _tmpAuthFree: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfAuthFree).toInt()
          _tmpAuthFree = _tmp_4 != 0
          val _tmpNotificationCount: Int
          _tmpNotificationCount = _stmt.getLong(_columnIndexOfNotificationCount).toInt()
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          _item =
              MenuServiceV2Entity(_tmpLocalId,_tmpLang,_tmpCategoryId,_tmpId,_tmpUrl,_tmpIdentificationRequired,_tmpIsAntiFraudCheck,_tmpAnalyticsVariable,_tmpIsMaintenance,_tmpTitle,_tmpDescription,_tmpIcon,_tmpBadgeText,_tmpBadgeVariant,_tmpType,_tmpAuthFree,_tmpNotificationCount,_tmpRating)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits whether any favorite row has the given miniAppId, and re-evaluates whenever
   * menu_service_favorites_v2 changes.
   */
  public override fun observeBadge(miniAppId: String): Flow<Boolean> {
    val _sql: String = "SELECT COUNT(*) > 0 FROM menu_service_favorites_v2 WHERE miniAppId = ?"
    // Only menu_service_favorites_v2 is watched, since the query reads no other table.
    return createFlow(__db, false, arrayOf("menu_service_favorites_v2")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, miniAppId)
        // COUNT(*) > 0 always yields one row holding 1 or 0, so the false fallback covers only a
        // step that returns no row.
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          // The comparison yields 1 or 0, so a non-zero value maps to true.
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same as observeService, but joined with menu_service_favorites_v2, so only favorited services
   * of the language are emitted. They are ordered by priority and emitted again when either table
   * changes.
   */
  public override fun observeCluster(lang: String): Flow<List<MenuServiceV2Entity>> {
    val _sql: String = "SELECT * FROM menu_service_v2 INNER JOIN menu_service_favorites_v2 ON id = miniAppId WHERE lang = ? GROUP BY id, lang ORDER BY priority"
    return createFlow(__db, false, arrayOf("menu_service_v2", "menu_service_favorites_v2")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, lang)
        // The column set and row mapping match savePlace; the extra miniAppId and priority columns
        // from the join are ignored.
        val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "localId")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfIdentificationRequired: Int = getColumnIndexOrThrow(_stmt,
            "identificationRequired")
        val _columnIndexOfIsAntiFraudCheck: Int = getColumnIndexOrThrow(_stmt, "isAntiFraudCheck")
        val _columnIndexOfAnalyticsVariable: Int = getColumnIndexOrThrow(_stmt, "analyticsVariable")
        val _columnIndexOfIsMaintenance: Int = getColumnIndexOrThrow(_stmt, "isMaintenance")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfBadgeText: Int = getColumnIndexOrThrow(_stmt, "badgeText")
        val _columnIndexOfBadgeVariant: Int = getColumnIndexOrThrow(_stmt, "badgeVariant")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfAuthFree: Int = getColumnIndexOrThrow(_stmt, "authFree")
        val _columnIndexOfNotificationCount: Int = getColumnIndexOrThrow(_stmt, "notificationCount")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        // A service with no favorite row never appears in this list, because the inner join
        // removes it.
        val _result: MutableList<MenuServiceV2Entity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MenuServiceV2Entity
          val _tmpLocalId: Long
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
          val _tmpLang: String
          _tmpLang = _stmt.getText(_columnIndexOfLang)
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpIdentificationRequired: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIdentificationRequired).toInt()
          _tmpIdentificationRequired = _tmp != 0
          val _tmpIsAntiFraudCheck: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsAntiFraudCheck).toInt()
          _tmpIsAntiFraudCheck = _tmp_1 != 0
          val _tmpAnalyticsVariable: String?
          if (_stmt.isNull(_columnIndexOfAnalyticsVariable)) {
            _tmpAnalyticsVariable = null
          } else {
            _tmpAnalyticsVariable = _stmt.getText(_columnIndexOfAnalyticsVariable)
          }
          val _tmpIsMaintenance: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsMaintenance).toInt()
          _tmpIsMaintenance = _tmp_2 != 0
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpBadgeText: String
          _tmpBadgeText = _stmt.getText(_columnIndexOfBadgeText)
          val _tmpBadgeVariant: String
          _tmpBadgeVariant = _stmt.getText(_columnIndexOfBadgeVariant)
          val _tmpType: OfferType
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfType)
          _tmpType = __converter.toOfferType(_tmp_3)
          val _tmpAuthFree: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfAuthFree).toInt()
          _tmpAuthFree = _tmp_4 != 0
          val _tmpNotificationCount: Int
          _tmpNotificationCount = _stmt.getLong(_columnIndexOfNotificationCount).toInt()
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          _item =
              MenuServiceV2Entity(_tmpLocalId,_tmpLang,_tmpCategoryId,_tmpId,_tmpUrl,_tmpIdentificationRequired,_tmpIsAntiFraudCheck,_tmpAnalyticsVariable,_tmpIsMaintenance,_tmpTitle,_tmpDescription,_tmpIcon,_tmpBadgeText,_tmpBadgeVariant,_tmpType,_tmpAuthFree,_tmpNotificationCount,_tmpRating)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every service row for the given language and category in one write transaction; if
   * nothing matches, the table is left unchanged.
   */
  public override suspend fun deleteServices(lang: String, categoryId: String) {
    val _sql: String = "DELETE FROM menu_service_v2 WHERE lang = ? AND categoryId = ?"
    // The arguments false, true request a writable connection wrapped in a transaction.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, lang)
        _argIndex = 2
        _stmt.bindText(_argIndex, categoryId)
        // step() executes the DELETE; it returns no rows, so its result is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row of menu_service_favorites_v2 inside a write transaction. Flows that watch
   * the table, such as observeBadge and observeCluster, rerun afterwards and see it empty.
   */
  public override suspend fun loadBadges() {
    val _sql: String = "DELETE FROM menu_service_favorites_v2"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row of menu_service_merchant_v2 in the same way. observeService flows then rerun
   * and, with no merchant rows left for the inner join, emit an empty list.
   */
  public override suspend fun loadClusters() {
    val _sql: String = "DELETE FROM menu_service_merchant_v2"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the ids of recently used services for one language, newest lastUsedTime first.
   * Although the join is LEFT, the WHERE on menu.lang drops last-seen rows with no matching
   * service, because their menu.lang is NULL and fails the comparison; so every returned id comes
   * from a real menu_service_v2 row.
   */
  public override suspend fun deletePlace(lang: String): List<String> {
    val _sql: String = "SELECT menu.id FROM last_seen_menu_service LEFT JOIN menu_service_v2 AS menu ON serviceId == menu.id WHERE menu.lang = ? ORDER BY lastUsedTime DESC"
    // This is a one-shot read; changes to last_seen_menu_service after the call are not reflected
    // in the returned list.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, lang)
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // Reads the single selected column, menu.id.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads all services in a language and category once. The query has no ORDER BY, so row order is
   * whatever SQLite returns.
   */
  public override suspend fun updatePlace(lang: String, categoryId: String): List<MenuServiceV2Entity> {
    val _sql: String = "SELECT * FROM menu_service_v2 WHERE lang = ? AND categoryId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, lang)
        _argIndex = 2
        _stmt.bindText(_argIndex, categoryId)
        // The mapping is the same as in savePlace, repeated for each row into the result list.
        val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "localId")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfIdentificationRequired: Int = getColumnIndexOrThrow(_stmt,
            "identificationRequired")
        val _columnIndexOfIsAntiFraudCheck: Int = getColumnIndexOrThrow(_stmt, "isAntiFraudCheck")
        val _columnIndexOfAnalyticsVariable: Int = getColumnIndexOrThrow(_stmt, "analyticsVariable")
        val _columnIndexOfIsMaintenance: Int = getColumnIndexOrThrow(_stmt, "isMaintenance")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfBadgeText: Int = getColumnIndexOrThrow(_stmt, "badgeText")
        val _columnIndexOfBadgeVariant: Int = getColumnIndexOrThrow(_stmt, "badgeVariant")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfAuthFree: Int = getColumnIndexOrThrow(_stmt, "authFree")
        val _columnIndexOfNotificationCount: Int = getColumnIndexOrThrow(_stmt, "notificationCount")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        // Collects every matching row; an empty result returns an empty list, never null.
        val _result: MutableList<MenuServiceV2Entity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MenuServiceV2Entity
          val _tmpLocalId: Long
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
          val _tmpLang: String
          _tmpLang = _stmt.getText(_columnIndexOfLang)
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpIdentificationRequired: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIdentificationRequired).toInt()
          _tmpIdentificationRequired = _tmp != 0
          val _tmpIsAntiFraudCheck: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsAntiFraudCheck).toInt()
          _tmpIsAntiFraudCheck = _tmp_1 != 0
          val _tmpAnalyticsVariable: String?
          if (_stmt.isNull(_columnIndexOfAnalyticsVariable)) {
            _tmpAnalyticsVariable = null
          } else {
            _tmpAnalyticsVariable = _stmt.getText(_columnIndexOfAnalyticsVariable)
          }
          val _tmpIsMaintenance: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsMaintenance).toInt()
          _tmpIsMaintenance = _tmp_2 != 0
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpBadgeText: String
          _tmpBadgeText = _stmt.getText(_columnIndexOfBadgeText)
          val _tmpBadgeVariant: String
          _tmpBadgeVariant = _stmt.getText(_columnIndexOfBadgeVariant)
          val _tmpType: OfferType
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfType)
          _tmpType = __converter.toOfferType(_tmp_3)
          val _tmpAuthFree: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfAuthFree).toInt()
          _tmpAuthFree = _tmp_4 != 0
          val _tmpNotificationCount: Int
          _tmpNotificationCount = _stmt.getLong(_columnIndexOfNotificationCount).toInt()
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          _item =
              MenuServiceV2Entity(_tmpLocalId,_tmpLang,_tmpCategoryId,_tmpId,_tmpUrl,_tmpIdentificationRequired,_tmpIsAntiFraudCheck,_tmpAnalyticsVariable,_tmpIsMaintenance,_tmpTitle,_tmpDescription,_tmpIcon,_tmpBadgeText,_tmpBadgeVariant,_tmpType,_tmpAuthFree,_tmpNotificationCount,_tmpRating)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow form of updatePlace: the same query and mapping, rerun and emitted again each time
   * menu_service_v2 changes, so writes from saveServices or deleteServices reach collectors.
   */
  public override fun placeFlow(lang: String, categoryId: String): Flow<List<MenuServiceV2Entity>> {
    val _sql: String = "SELECT * FROM menu_service_v2 WHERE lang = ? AND categoryId = ?"
    // Only menu_service_v2 is observed, and the language and category filters stay fixed by the
    // arguments for the life of the flow.
    return createFlow(__db, false, arrayOf("menu_service_v2")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, lang)
        _argIndex = 2
        _stmt.bindText(_argIndex, categoryId)
        val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "localId")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfIdentificationRequired: Int = getColumnIndexOrThrow(_stmt,
            "identificationRequired")
        val _columnIndexOfIsAntiFraudCheck: Int = getColumnIndexOrThrow(_stmt, "isAntiFraudCheck")
        val _columnIndexOfAnalyticsVariable: Int = getColumnIndexOrThrow(_stmt, "analyticsVariable")
        val _columnIndexOfIsMaintenance: Int = getColumnIndexOrThrow(_stmt, "isMaintenance")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfBadgeText: Int = getColumnIndexOrThrow(_stmt, "badgeText")
        val _columnIndexOfBadgeVariant: Int = getColumnIndexOrThrow(_stmt, "badgeVariant")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfAuthFree: Int = getColumnIndexOrThrow(_stmt, "authFree")
        val _columnIndexOfNotificationCount: Int = getColumnIndexOrThrow(_stmt, "notificationCount")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        val _result: MutableList<MenuServiceV2Entity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MenuServiceV2Entity
          val _tmpLocalId: Long
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
          val _tmpLang: String
          _tmpLang = _stmt.getText(_columnIndexOfLang)
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpIdentificationRequired: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIdentificationRequired).toInt()
          _tmpIdentificationRequired = _tmp != 0
          val _tmpIsAntiFraudCheck: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsAntiFraudCheck).toInt()
          _tmpIsAntiFraudCheck = _tmp_1 != 0
          val _tmpAnalyticsVariable: String?
          if (_stmt.isNull(_columnIndexOfAnalyticsVariable)) {
            _tmpAnalyticsVariable = null
          } else {
            _tmpAnalyticsVariable = _stmt.getText(_columnIndexOfAnalyticsVariable)
          }
          val _tmpIsMaintenance: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsMaintenance).toInt()
          _tmpIsMaintenance = _tmp_2 != 0
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpBadgeText: String
          _tmpBadgeText = _stmt.getText(_columnIndexOfBadgeText)
          val _tmpBadgeVariant: String
          _tmpBadgeVariant = _stmt.getText(_columnIndexOfBadgeVariant)
          val _tmpType: OfferType
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfType)
          _tmpType = __converter.toOfferType(_tmp_3)
          val _tmpAuthFree: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfAuthFree).toInt()
          _tmpAuthFree = _tmp_4 != 0
          val _tmpNotificationCount: Int
          _tmpNotificationCount = _stmt.getLong(_columnIndexOfNotificationCount).toInt()
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          _item =
              MenuServiceV2Entity(_tmpLocalId,_tmpLang,_tmpCategoryId,_tmpId,_tmpUrl,_tmpIdentificationRequired,_tmpIsAntiFraudCheck,_tmpAnalyticsVariable,_tmpIsMaintenance,_tmpTitle,_tmpDescription,_tmpIcon,_tmpBadgeText,_tmpBadgeVariant,_tmpType,_tmpAuthFree,_tmpNotificationCount,_tmpRating)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the services of a language that a menu_buttons row with the given buttonTitle links to.
   * The LEFT JOIN acts as an inner join here, because services without a button have a NULL
   * buttonTitle and fail the equality test. GROUP BY menu_service_v2.id keeps one row per service
   * when several buttons point to it.
   */
  public override fun placeChanges(lang: String, buttonTitle: String):
      Flow<List<MenuServiceV2Entity>> {
    val _sql: String =
        "SELECT * FROM menu_service_v2 LEFT JOIN menu_buttons ON menu_service_v2.id = menu_buttons.navId WHERE lang = ? AND buttonTitle= ? GROUP BY menu_service_v2.id"
    // Both tables are observed, so any change to menu_buttons also reruns the query.
    return createFlow(__db, false, arrayOf("menu_service_v2", "menu_buttons")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, lang)
        _argIndex = 2
        // buttonTitle binds to the second placeholder and is matched by exact text equality.
        _stmt.bindText(_argIndex, buttonTitle)
        val _columnIndexOfLocalId: Int = getColumnIndexOrThrow(_stmt, "localId")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfIdentificationRequired: Int = getColumnIndexOrThrow(_stmt,
            "identificationRequired")
        val _columnIndexOfIsAntiFraudCheck: Int = getColumnIndexOrThrow(_stmt, "isAntiFraudCheck")
        val _columnIndexOfAnalyticsVariable: Int = getColumnIndexOrThrow(_stmt, "analyticsVariable")
        val _columnIndexOfIsMaintenance: Int = getColumnIndexOrThrow(_stmt, "isMaintenance")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfBadgeText: Int = getColumnIndexOrThrow(_stmt, "badgeText")
        val _columnIndexOfBadgeVariant: Int = getColumnIndexOrThrow(_stmt, "badgeVariant")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfAuthFree: Int = getColumnIndexOrThrow(_stmt, "authFree")
        val _columnIndexOfNotificationCount: Int = getColumnIndexOrThrow(_stmt, "notificationCount")
        val _columnIndexOfRating: Int = getColumnIndexOrThrow(_stmt, "rating")
        // Rows arrive in no declared order, since this query has no ORDER BY.
        val _result: MutableList<MenuServiceV2Entity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MenuServiceV2Entity
          val _tmpLocalId: Long
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId)
          val _tmpLang: String
          _tmpLang = _stmt.getText(_columnIndexOfLang)
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpIdentificationRequired: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIdentificationRequired).toInt()
          _tmpIdentificationRequired = _tmp != 0
          val _tmpIsAntiFraudCheck: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsAntiFraudCheck).toInt()
          _tmpIsAntiFraudCheck = _tmp_1 != 0
          val _tmpAnalyticsVariable: String?
          if (_stmt.isNull(_columnIndexOfAnalyticsVariable)) {
            _tmpAnalyticsVariable = null
          } else {
            _tmpAnalyticsVariable = _stmt.getText(_columnIndexOfAnalyticsVariable)
          }
          val _tmpIsMaintenance: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsMaintenance).toInt()
          _tmpIsMaintenance = _tmp_2 != 0
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpBadgeText: String
          _tmpBadgeText = _stmt.getText(_columnIndexOfBadgeText)
          val _tmpBadgeVariant: String
          _tmpBadgeVariant = _stmt.getText(_columnIndexOfBadgeVariant)
          val _tmpType: OfferType
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfType)
          _tmpType = __converter.toOfferType(_tmp_3)
          val _tmpAuthFree: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfAuthFree).toInt()
          _tmpAuthFree = _tmp_4 != 0
          val _tmpNotificationCount: Int
          _tmpNotificationCount = _stmt.getLong(_columnIndexOfNotificationCount).toInt()
          val _tmpRating: Double
          _tmpRating = _stmt.getDouble(_columnIndexOfRating)
          _item =
              MenuServiceV2Entity(_tmpLocalId,_tmpLang,_tmpCategoryId,_tmpId,_tmpUrl,_tmpIdentificationRequired,_tmpIsAntiFraudCheck,_tmpAnalyticsVariable,_tmpIsMaintenance,_tmpTitle,_tmpDescription,_tmpIcon,_tmpBadgeText,_tmpBadgeVariant,_tmpType,_tmpAuthFree,_tmpNotificationCount,_tmpRating)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the base class replaceServices inside one Room transaction, so all the database work it
   * performs commits together, or rolls back together if any step throws.
   */
  public override suspend fun replaceServices(
    lang: String,
    categoryId: String,
    services: List<MenuServiceV2Entity>,
  ): Unit = performInTransactionSuspending(__db) {
    // super@MenuServiceV2Dao targets the base implementation; calling replaceServices without it
    // would recurse into this override.
    super@MenuServiceV2Dao.replaceServices(lang, categoryId, services)
  }

  /**
   * Wraps the base class replaceFavorites in one transaction in the same way, so its changes to
   * services and favorites become visible together.
   */
  public override suspend fun replaceFavorites(
    services: List<MenuServiceV2Entity>,
    favorites: List<MenuServiceFavoriteV2Entity>,
  ): Unit = performInTransactionSuspending(__db) {
    super@MenuServiceV2Dao.replaceFavorites(services, favorites)
  }

  /**
   * Wraps the base class replaceMerchants in one transaction, so its changes to services and
   * merchants commit or roll back as a unit.
   */
  public override suspend fun replaceMerchants(
    services: List<MenuServiceV2Entity>,
    merchants: List<MenuServiceMerchantV2Entity>,
  ): Unit = performInTransactionSuspending(__db) {
    super@MenuServiceV2Dao.replaceMerchants(services, merchants)
  }

  public companion object {
    /**
     * Returns an empty list, so no converter has to be provided from outside; MenuServiceConverter
     * is created directly in __converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
