/*
 * Stores home-screen ad sections and their ads in SQLite and reads them back, as a Room DAO
 * implementation over the shared __db. Two insert adapters turn entities into INSERT OR REPLACE
 * statements, and the suspend delete methods run parameterized DELETEs on a writable connection.
 * getWidgetAds and getSectionWithAds return Flows whose queries run again when the listed tables
 * change. getSectionWithAds reads the section row, then calls loadAdsForSections to fill a map
 * from section id to child ads with a second query, and pairs the two.
 */
package uz.myid.android.sdk

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.myhome.MyHomeAdsEntity
import uz.click.evo.data.local.entity.myhome.MyHomeAdsSectionEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
internal class MyHomeAdsDaoImpl(
  __db: RoomDatabase,
) : MyHomeAdsDao() {
  private val __db: RoomDatabase

  /**
   * Binds id, nullable title (sent as SQL NULL when absent) and lang in the column order of its
   * query; a row that conflicts with an existing one replaces it instead of failing.
   */
  private val __insertAdapterOfMyHomeAdsSectionEntity: EntityInsertAdapter<MyHomeAdsSectionEntity>

  private val __insertAdapterOfMyHomeAdsEntity: EntityInsertAdapter<MyHomeAdsEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfMyHomeAdsSectionEntity = object : EntityInsertAdapter<MyHomeAdsSectionEntity>() {
      override fun bind(statement: SQLiteStatement, entity: MyHomeAdsSectionEntity) {
        statement.bindText(1, entity.id)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTitle)
        }
        statement.bindText(3, entity.lang)
      }

      override fun createQuery(): String = "INSERT OR REPLACE INTO `my_home_ads_section` (`id`,`title`,`lang`) VALUES (?,?,?)"
    }
    // Binds the nine ad columns in the same order as the column list in createQuery, which is the
    // order the rows are later read back in.
    this.__insertAdapterOfMyHomeAdsEntity = object : EntityInsertAdapter<MyHomeAdsEntity>() {
      override fun bind(statement: SQLiteStatement, entity: MyHomeAdsEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.order)
        statement.bindText(3, entity.link)
        statement.bindText(4, entity.image)
        statement.bindText(5, entity.title)
        statement.bindText(6, entity.description)
        statement.bindText(7, entity.lang)
        // Booleans are stored as integers, 1 for true and 0 for false, and every read or filter in
        // this class uses that encoding.
        val _tmp: Int = if (entity.isWidget) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        statement.bindText(9, entity.ownerSectionId)
      }

      // nullif sends an id of 0 as NULL and any other id unchanged, e.g. id 0 binds NULL while id
      // 7 binds 7.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `my_home_ads_table` (`id`,`order`,`link`,`image`,`title`,`description`,`lang`,`isWidget`,`ownerSectionId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
    }
  }

  /**
   * Uses a writable connection inside a transaction, so the adapter inserts each list element
   * under one transaction; an empty list writes nothing.
   */
  public override suspend fun insertAds(ads: List<MyHomeAdsEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMyHomeAdsEntity.insert(_connection, ads)
  }

  public override suspend fun insertSection(section: MyHomeAdsSectionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMyHomeAdsSectionEntity.insert(_connection, section)
  }

  /**
   * Deletes only rows that match both lang and the widget flag, where the flag is encoded as 1 or
   * 0 to match how the insert adapter stored it.
   */
  public override suspend fun deleteWidgetAds(lang: String, isWidget: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM my_home_ads_table WHERE lang = ? AND isWidget = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, lang)
      _argIndex = 2
      val _tmp: Int = if (isWidget) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _stmt.step()
    }
  }

  /**
   * Removes the section row whose id matches; if no row has that id, nothing is deleted and no
   * error is raised.
   */
  public override suspend fun deleteSection(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM my_home_ads_section WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Watches only my_home_ads_table, and has no ORDER BY, so ads come back in whatever order SQLite
   * returns them, not sorted by the order column.
   */
  public override fun getWidgetAds(lang: String): Flow<List<MyHomeAdsEntity>> {
    val _sql: String = "SELECT * FROM my_home_ads_table WHERE lang = ? AND isWidget = 1"
    return createFlow(__db, false, arrayOf("my_home_ads_table")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, lang)
        // Each column index is looked up once before stepping and throws if the result lacks that
        // column, so a schema mismatch fails before any row is built.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        val _columnIndexOfIsWidget: Int = getColumnIndexOrThrow(_stmt, "isWidget")
        val _columnIndexOfOwnerSectionId: Int = getColumnIndexOrThrow(_stmt, "ownerSectionId")
        val _result: MutableList<MyHomeAdsEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MyHomeAdsEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpOrder: Long
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder)
          val _tmpLink: String
          _tmpLink = _stmt.getText(_columnIndexOfLink)
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpLang: String
          _tmpLang = _stmt.getText(_columnIndexOfLang)
          val _tmpIsWidget: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true, not only 1.
          _tmp = _stmt.getLong(_columnIndexOfIsWidget).toInt()
          _tmpIsWidget = _tmp != 0
          val _tmpOwnerSectionId: String
          _tmpOwnerSectionId = _stmt.getText(_columnIndexOfOwnerSectionId)
          _item = MyHomeAdsEntity(_tmpId,_tmpOrder,_tmpLink,_tmpImage,_tmpTitle,_tmpDescription,_tmpLang,_tmpIsWidget,_tmpOwnerSectionId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The inherited implementation runs inside a single transaction, so whatever database calls it
   * makes commit or roll back together.
   */
  public override suspend fun replaceSectionAds(
    ads: List<MyHomeAdsEntity>,
    section: MyHomeAdsSectionEntity,
    sectionId: String,
    isWidget: Boolean,
  ): Unit = performInTransactionSuspending(__db) {
    super@MyHomeAdsDaoImpl.replaceSectionAds(ads, section, sectionId, isWidget)
  }

  public override fun getSectionWithAds(id: String): Flow<MyHomeAdsSectionWithAds?> {
    val _sql: String = "SELECT * FROM my_home_ads_section WHERE id = ?"
    // Runs in a transaction and watches both tables, so the section and its ads are read from one
    // consistent state and a change to either table re-emits.
    return createFlow(__db, true, arrayOf("my_home_ads_table", "my_home_ads_section")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
        // Keys are section ids from the first pass; each value starts empty and loadAdsForSections
        // appends that section's ads to it.
        val _collectionAds: ArrayMap<String, MutableList<MyHomeAdsEntity>> = ArrayMap<String, MutableList<MyHomeAdsEntity>>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionAds.containsKey(_tmpKey)) {
            _collectionAds.put(_tmpKey, mutableListOf())
          }
        }
        // Rewinds the statement so the same rows can be stepped again to build the result; the
        // bound id stays in place, because reset does not clear bindings.
        _stmt.reset()
        loadAdsForSections(_connection, _collectionAds)
        val _result: MyHomeAdsSectionWithAds?
        if (_stmt.step()) {
          val _tmpSection: MyHomeAdsSectionEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpLang: String
          _tmpLang = _stmt.getText(_columnIndexOfLang)
          _tmpSection = MyHomeAdsSectionEntity(_tmpId,_tmpTitle,_tmpLang)
          val _tmpAdsCollection: List<MyHomeAdsEntity>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // getValue cannot miss, because the first pass put this key in the map; a section with
          // no ads gets an empty list.
          _tmpAdsCollection = _collectionAds.getValue(_tmpKey_1)
          _result = MyHomeAdsSectionWithAds(_tmpSection,_tmpAdsCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills each list in the caller's map in place, so it returns nothing; an empty map returns
   * before any SQL runs.
   */
  private fun loadAdsForSections(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<MyHomeAdsEntity>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Split large key sets to stay within SQLite's bound-variable limit
    if (_map.size > 999) {
      // The recursive call on each smaller map reaches the single-query path only once that map
      // holds 999 keys or fewer, so no one query binds more than 999 ids.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        loadAdsForSections(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`order`,`link`,`image`,`title`,`description`,`lang`,`isWidget`,`ownerSectionId` FROM `my_home_ads_table` WHERE `ownerSectionId` IN (")
    val _inputSize: Int = _keySet.size
    // Adds one comma-separated placeholder per key, e.g. three keys give "?,?,?".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Bind indexes start at 1 and follow the key set's iteration order, one placeholder per key.
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the result has no ownerSectionId column, the method returns without adding any ads; the
      // finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "ownerSectionId")
      if (_itemKeyIndex == -1) {
        return
      }
      // The fixed indexes hold because the SELECT above names its nine columns explicitly in this
      // order.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfOrder: Int = 1
      val _columnIndexOfLink: Int = 2
      val _columnIndexOfImage: Int = 3
      val _columnIndexOfTitle: Int = 4
      val _columnIndexOfDescription: Int = 5
      val _columnIndexOfLang: Int = 6
      val _columnIndexOfIsWidget: Int = 7
      val _columnIndexOfOwnerSectionId: Int = 8
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Each ad goes to the list of its owning section; a row whose owner is not a key in the
        // map is skipped.
        val _tmpRelation: MutableList<MyHomeAdsEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: MyHomeAdsEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpOrder: Long
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder)
          val _tmpLink: String
          _tmpLink = _stmt.getText(_columnIndexOfLink)
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpLang: String
          _tmpLang = _stmt.getText(_columnIndexOfLang)
          val _tmpIsWidget: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsWidget).toInt()
          _tmpIsWidget = _tmp != 0
          val _tmpOwnerSectionId: String
          _tmpOwnerSectionId = _stmt.getText(_columnIndexOfOwnerSectionId)
          _item_1 = MyHomeAdsEntity(_tmpId,_tmpOrder,_tmpLink,_tmpImage,_tmpTitle,_tmpDescription,_tmpLang,_tmpIsWidget,_tmpOwnerSectionId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * This DAO needs no type converters, so the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
