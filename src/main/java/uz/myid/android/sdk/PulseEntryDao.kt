/*
 * Provides Room-backed storage for a pulse entry point read as the single row with id 1, plus its
 * child event and add-deeplink rows. Writes go through three insert adapters built in init, each
 * using INSERT OR REPLACE and each running in its own write transaction. observePoint returns a
 * Flow that re-queries whenever any of the three tables changes. It first walks the point rows to
 * collect their ids as keys in two LongSparseArray maps, then fills those maps through the two
 * private fetch helpers, and finally rereads the statement to build the result. replaceEntryPoint
 * runs the base class logic inside one transaction.
 */
package uz.myid.android.sdk

import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.smp.PulseEntryAddDeeplinkEntity
import uz.click.evo.data.local.entity.smp.PulseEntryEventEntity
import uz.click.evo.data.local.entity.smp.PulseEntryPointEntity

class PulseEntryDao_Impl(private val __db: RoomDatabase) : PulseEntryDao() {
  /**
   * Shared by the event adapter's bind and the event relation fetch, so amounts are written and
   * read back through the same String form.
   */
  private val __bigDecimalConverter: BigDecimalConverter = BigDecimalConverter()

  private val __insertionAdapterOfPulseEntryPointEntity: EntityInsertAdapter<PulseEntryPointEntity>

  private val __insertionAdapterOfPulseEntryEventEntity: EntityInsertAdapter<PulseEntryEventEntity>

  private val __insertionAdapterOfPulseEntryAddDeeplinkEntity: EntityInsertAdapter<PulseEntryAddDeeplinkEntity>
  init {
    __insertionAdapterOfPulseEntryPointEntity = object : EntityInsertAdapter<PulseEntryPointEntity>() {
      // REPLACE means a point with an existing id overwrites that row instead of failing, so
      // inserting id 1 again refreshes the single row that getEtag and observePoint read.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `pulse_entry_point` (`id`,`state`,`title`,`subtitle`,`isNew`,`hasObjects`,`deeplink`,`summary`,`eventsCount`,`etag`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PulseEntryPointEntity) {
        // Placeholder indexes are 1-based and must follow the column order in createQuery; a
        // mismatch would store values in the wrong columns.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.state.toLong())
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.subtitle)
        // Booleans are stored as 1 or 0, and observePoint turns any non-zero value back into true.
        val _tmp: Int = if (entity.isNew) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.hasObjects) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        statement.bindText(7, entity.deeplink)
        statement.bindText(8, entity.summary)
        statement.bindLong(9, entity.eventsCount.toLong())
        statement.bindText(10, entity.etag)
      }
    }
    this.__insertionAdapterOfPulseEntryEventEntity = object : EntityInsertAdapter<PulseEntryEventEntity>() {
      // nullif(?, 0) binds an id of 0 as NULL, which for an integer primary key lets SQLite assign
      // a new row id; any other id replaces the row with that id.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `pulse_entry_events` (`id`,`entryPointId`,`type`,`title`,`description`,`icon`,`amount`,`deeplink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PulseEntryEventEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.entryPointId)
        statement.bindText(3, entity.type)
        statement.bindText(4, entity.title)
        statement.bindText(5, entity.description)
        statement.bindText(6, entity.icon)
        // The converter may yield null, which is bound as SQL NULL; reading such a row back in the
        // event fetch helper throws, because the amount must be non-null there.
        val _tmp: String? = __bigDecimalConverter.fromBigDecimal(entity.amount)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp)
        }
        statement.bindText(8, entity.deeplink)
      }
    }
    this.__insertionAdapterOfPulseEntryAddDeeplinkEntity = object : EntityInsertAdapter<PulseEntryAddDeeplinkEntity>() {
      // Uses the same id rule as events: an id of 0 becomes NULL, so a new id is assigned.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `pulse_entry_add_deeplinks` (`id`,`entryPointId`,`type`,`deeplink`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PulseEntryAddDeeplinkEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.entryPointId)
        statement.bindText(3, entity.type)
        statement.bindText(4, entity.deeplink)
      }
    }
  }

  public override suspend fun deleteAll() {
    // The arguments are read-only false and in-transaction true, so the delete runs on a writable
    // connection inside its own transaction.
    performSuspending(__db, false, true, {_connection ->
        val _sql: String = "DELETE FROM pulse_entry_point"
        _connection.prepare(_sql).use { _stmt ->
          _stmt.step()
        }
      })
  }

  public override suspend fun getEtag(): String? {
    return performSuspending(__db, true, false, {_connection ->
        val _sql: String = "SELECT etag FROM pulse_entry_point WHERE id = 1"
        val _result: String?
        _connection.prepare(_sql).use { _stmt ->
          if (_stmt.step()) {
            val _tmp: String?
            if (_stmt.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(0)
            }
            _result = _tmp
          } else {
            _result = null
          }
        }
        _result
      })
  }

  /**
   * Runs in its own write transaction, and an existing row with the same id is replaced.
   */
  public override suspend fun insertPoint(point: PulseEntryPointEntity): Unit = performSuspending(__db, false, true, {_connection ->
    __insertionAdapterOfPulseEntryPointEntity.insert(_connection, point)
  })

  /**
   * All events go through one transaction, so a failure partway rolls back every row in the list;
   * an empty list writes nothing.
   */
  public override suspend fun insertEvents(events: List<PulseEntryEventEntity>): Unit = performSuspending(__db, false, true, {_connection ->
    __insertionAdapterOfPulseEntryEventEntity.insert(_connection, events)
  })

  /**
   * Behaves like insertEvents as a batch, applied to the add-deeplink rows.
   */
  public override suspend fun insertDeeplinks(addDeeplinks: List<PulseEntryAddDeeplinkEntity>): Unit = performSuspending(__db, false, true, {_connection ->
    __insertionAdapterOfPulseEntryAddDeeplinkEntity.insert(_connection, addDeeplinks)
  })

  public override fun observePoint(): Flow<PulseEntryPointWithDetails?> {
    val _sql: String = "SELECT * FROM pulse_entry_point WHERE id = 1"
    // The three table names form the flow's invalidation set: a write to the point, events or
    // add-deeplinks table makes the query run again and emit a fresh value.
    return createFlow(__db, true, arrayOf("pulse_entry_events", "pulse_entry_add_deeplinks", "pulse_entry_point"), {_connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name from SELECT *, and the lookup throws if a column is
        // absent.
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _cursorIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
        val _cursorIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
        val _cursorIndexOfHasObjects: Int = getColumnIndexOrThrow(_stmt, "hasObjects")
        val _cursorIndexOfDeeplink: Int = getColumnIndexOrThrow(_stmt, "deeplink")
        val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
        val _cursorIndexOfEventsCount: Int = getColumnIndexOrThrow(_stmt, "eventsCount")
        val _cursorIndexOfEtag: Int = getColumnIndexOrThrow(_stmt, "etag")
        val _collectionEvents: LongSparseArray<MutableList<PulseEntryEventEntity>> = LongSparseArray<MutableList<PulseEntryEventEntity>>()
        val _collectionAddDeeplinks: LongSparseArray<MutableList<PulseEntryAddDeeplinkEntity>> = LongSparseArray<MutableList<PulseEntryAddDeeplinkEntity>>()
        // In the first pass, step through every matching row only to register its id as a key with
        // an empty list in both maps, so the helpers know which children to load.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_cursorIndexOfId)
          if (!_collectionEvents.containsKey(_key)) {
            _collectionEvents.put(_key, mutableListOf<PulseEntryEventEntity>())
          }
          val _key_1: Long = _stmt.getLong(_cursorIndexOfId)
          if (!_collectionAddDeeplinks.containsKey(_key_1)) {
            _collectionAddDeeplinks.put(_key_1, mutableListOf<PulseEntryAddDeeplinkEntity>())
          }
        }
        // Rewinds the statement, so the step below reads the first row again after the relation
        // maps are filled.
        _stmt.reset()
        // Both helpers run on the same connection inside the flow's transaction, before the point
        // row is built.
        __fetchRelationshippulseEntryEventEntityAscomClickEvoDataLocalEntitySmpPulseEntryEventEntity(_connection, _collectionEvents)
        __fetchRelationshippulseEntryAddDeeplinkEntityAscomClickEvoDataLocalEntitySmpPulseEntryAddDeeplinkEntity(_connection, _collectionAddDeeplinks)
        val _result: PulseEntryPointWithDetails?
        if (_stmt.step()) {
          val _tmpEntity: PulseEntryPointEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_cursorIndexOfId)
          val _tmpState: Int
          // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
          // bits of larger stored values.
          _tmpState = _stmt.getLong(_cursorIndexOfState).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
          val _tmpSubtitle: String
          _tmpSubtitle = _stmt.getText(_cursorIndexOfSubtitle)
          val _tmpIsNew: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfIsNew).toInt()
          _tmpIsNew = _tmp != 0
          val _tmpHasObjects: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfHasObjects).toInt()
          _tmpHasObjects = _tmp_1 != 0
          val _tmpDeeplink: String
          _tmpDeeplink = _stmt.getText(_cursorIndexOfDeeplink)
          val _tmpSummary: String
          _tmpSummary = _stmt.getText(_cursorIndexOfSummary)
          val _tmpEventsCount: Int
          _tmpEventsCount = _stmt.getLong(_cursorIndexOfEventsCount).toInt()
          val _tmpEtag: String
          _tmpEtag = _stmt.getText(_cursorIndexOfEtag)
          _tmpEntity = PulseEntryPointEntity(_tmpId,_tmpState,_tmpTitle,_tmpSubtitle,_tmpIsNew,_tmpHasObjects,_tmpDeeplink,_tmpSummary,_tmpEventsCount,_tmpEtag)
          val _tmpEventsCollection: MutableList<PulseEntryEventEntity>
          val _key_2: Long = _stmt.getLong(_cursorIndexOfId)
          // This check cannot fail here: the first pass put a list under every id the statement
          // returned, and the helpers only add to those lists.
          _tmpEventsCollection = checkNotNull(_collectionEvents.get(_key_2))
          val _tmpAddDeeplinksCollection: MutableList<PulseEntryAddDeeplinkEntity>
          val _key_3: Long = _stmt.getLong(_cursorIndexOfId)
          _tmpAddDeeplinksCollection = checkNotNull(_collectionAddDeeplinks.get(_key_3))
          _result = PulseEntryPointWithDetails(_tmpEntity,_tmpEventsCollection,_tmpAddDeeplinksCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  public override suspend fun replaceEntryPoint(
    point: PulseEntryPointEntity,
    events: List<PulseEntryEventEntity>,
    addDeeplinks: List<PulseEntryAddDeeplinkEntity>,
  ) {
    // Whatever the base implementation does with the point, events and deeplinks runs inside one
    // transaction, so its writes commit together or are all rolled back on error.
    performInTransactionSuspending(__db) {
      super.replaceEntryPoint(point, events, addDeeplinks)
    }
  }

  /**
   * Loads event rows for every entry point id used as a key in the map and appends each row to
   * that id's list; the lists are changed in place and nothing is returned.
   */
  private fun __fetchRelationshippulseEntryEventEntityAscomClickEvoDataLocalEntitySmpPulseEntryEventEntity(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<PulseEntryEventEntity>>) {
    // With no keys there is nothing to query or fill.
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for one statement's bound arguments: fetch in chunks.
    if (_map.size() > 999) {
      // The library helper splits the map into smaller maps and calls this method again for each
      // one, so every SELECT stays within the bound-argument limit; 1500 keys, for example, pass
      // back through here as smaller batches.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshippulseEntryEventEntityAscomClickEvoDataLocalEntitySmpPulseEntryEventEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`entryPointId`,`type`,`title`,`description`,`icon`,`amount`,`deeplink` FROM `pulse_entry_events` WHERE `entryPointId` IN (")
    val _inputSize: Int = _map.size()
    // Writes one ? per key, comma-separated, so for 3 keys the query ends in IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Keys are bound in map order starting at index 1, matching the placeholders one to one.
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 instead of throwing when the column is missing, and in that case
      // no children are added.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "entryPointId")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the column order of the SELECT built above, so any edit to
      // that column list requires updating them.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfEntryPointId: Int = 1
      val _cursorIndexOfType: Int = 2
      val _cursorIndexOfTitle: Int = 3
      val _cursorIndexOfDescription: Int = 4
      val _cursorIndexOfIcon: Int = 5
      val _cursorIndexOfAmount: Int = 6
      val _cursorIndexOfDeeplink: Int = 7
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // Rows whose entryPointId is not a key in this map are skipped.
        val _tmpRelation: MutableList<PulseEntryEventEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: PulseEntryEventEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_cursorIndexOfId)
          val _tmpEntryPointId: Long
          _tmpEntryPointId = _stmt.getLong(_cursorIndexOfEntryPointId)
          val _tmpType: String
          _tmpType = _stmt.getText(_cursorIndexOfType)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_cursorIndexOfIcon)
          val _tmpAmount: BigDecimal
          val _tmp: String?
          if (_stmt.isNull(_cursorIndexOfAmount)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_cursorIndexOfAmount)
          }
          val _tmp_1: BigDecimal? = __bigDecimalConverter.toBigDecimal(_tmp)
          // A NULL amount, or any value the converter maps to null, throws IllegalStateException
          // and aborts the whole query.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpAmount = _tmp_1
          }
          val _tmpDeeplink: String
          _tmpDeeplink = _stmt.getText(_cursorIndexOfDeeplink)
          _item_1 = PulseEntryEventEntity(_tmpId,_tmpEntryPointId,_tmpType,_tmpTitle,_tmpDescription,_tmpIcon,_tmpAmount,_tmpDeeplink)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Follows the same steps as the event helper, for add-deeplink rows keyed by entryPointId; these
   * rows have no nullable or converted columns.
   */
  private fun __fetchRelationshippulseEntryAddDeeplinkEntityAscomClickEvoDataLocalEntitySmpPulseEntryAddDeeplinkEntity(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<PulseEntryAddDeeplinkEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for one statement's bound arguments: fetch in chunks.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshippulseEntryAddDeeplinkEntityAscomClickEvoDataLocalEntitySmpPulseEntryAddDeeplinkEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`entryPointId`,`type`,`deeplink` FROM `pulse_entry_add_deeplinks` WHERE `entryPointId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "entryPointId")
      if (_itemKeyIndex == -1) {
        return
      }
      // These positions match the four columns in the SELECT above, in order.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfEntryPointId: Int = 1
      val _cursorIndexOfType: Int = 2
      val _cursorIndexOfDeeplink: Int = 3
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<PulseEntryAddDeeplinkEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: PulseEntryAddDeeplinkEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_cursorIndexOfId)
          val _tmpEntryPointId: Long
          _tmpEntryPointId = _stmt.getLong(_cursorIndexOfEntryPointId)
          val _tmpType: String
          _tmpType = _stmt.getText(_cursorIndexOfType)
          val _tmpDeeplink: String
          _tmpDeeplink = _stmt.getText(_cursorIndexOfDeeplink)
          _item_1 = PulseEntryAddDeeplinkEntity(_tmpId,_tmpEntryPointId,_tmpType,_tmpDeeplink)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty read-only list typed as List<Any>, which cannot be added to.
     */
    public fun getEmptyList(): List<Any> = emptyList()
  }
}
