/*
 * Reads and writes a single services feed and its items through raw SQLite statements. Each
 * suspend method runs in its own transaction. Writes go through the two insertion adapters, and
 * reads fetch the feed row with id 1, then its items in a second query keyed by feed id. Both read
 * paths share the same two-pass pattern and return null when no feed row exists.
 */
package uz.myid.android.sdk

import androidx.room.util.CursorUtil

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.performInTransactionSuspending

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.smp.SmpServiceItemEntity
import uz.click.evo.data.local.entity.smp.SmpServicesFeedEntity

class SmpServicesFeedDao(
    private val database: AppDatabase
) : SmpServicesFeedProcessor() {
    /**
     * Created once and reused for every saveEntity call.
     */
    private val __insertionAdapterOfSmpServicesFeedEntity: EntityInsertionAdapter<SmpServicesFeedEntity> = SmpServicesFeedInsertionAdapter()

    /**
     * Used by sendList to write a whole item list in one call.
     */
    private val __insertionAdapterOfSmpServiceItemEntity: EntityInsertionAdapter<SmpServiceItemEntity> = SmpServiceItemInsertionAdapter()

    /**
     * Deletes every row of smp_services_feed in a write transaction; this statement issues no
     * delete on smp_services_items.
     */
    override suspend fun loadState() {
        return performInTransactionBlocking(db = database, isReadOnly = false, isInclusive = true, function = { _connection ->
            executeDeleteFeed("DELETE FROM smp_services_feed", _connection)
        })
    }

    /**
     * Returns the feed with id 1 and its items, or null when that row is absent; the read-only
     * transaction keeps the feed query and the items query on one consistent view.
     */
    override suspend fun loadFlags(): SmpServicesFeedWithDetails? {
        return performInTransactionBlocking(db = database, isReadOnly = true, isInclusive = true, function = { _connection ->
            queryFeedWithItemsFromSql("SELECT * FROM smp_services_feed WHERE id = 1", _connection)
        })
    }

    /**
     * Upserts the feed row, replacing any row with a conflicting key.
     */
    override suspend fun saveEntity(feed: SmpServicesFeedEntity) {
        return performInTransactionBlocking(db = database, isReadOnly = false, isInclusive = true, function = { _connection ->
            insertFeedBlock(feed, _connection)
        })
    }

    override suspend fun sendList(items: List<SmpServiceItemEntity>) {
        return performInTransactionBlocking(db = database, isReadOnly = false, isInclusive = true, function = { _connection ->
            insertItemsBlock(items, _connection)
        })
    }

    /**
     * Both table names are passed because the result draws on both tables, so a write to either
     * one needs to produce a fresh query.
     */
    override fun collectFlow(): Flow<SmpServicesFeedWithDetails?> {
        return RoomFlowFactory.createFlow(db = database, isWrite = true, deletedTables = arrayOf("smp_services_items", "smp_services_feed"), ioDispatcher = { _connection ->
            queryFeedWithItems("SELECT * FROM smp_services_feed WHERE id = 1", _connection)
        })
    }

    /**
     * Runs the inherited processEntity inside one suspending transaction, so the feed and item
     * writes it makes commit or fail as a unit.
     */
    override suspend fun processEntity(feed: SmpServicesFeedEntity, items: List<SmpServiceItemEntity>) {
        return performInTransactionSuspending(db = database, block = {
            super.processEntity(feed, items)
        })
    }

    private fun insertFeedBlock(feed: SmpServicesFeedEntity, _connection: SQLiteConnection) {
        __insertionAdapterOfSmpServicesFeedEntity.execute(statement = _connection, entity = feed)
    }

    private fun insertItemsBlock(items: List<SmpServiceItemEntity>, _connection: SQLiteConnection) {
        __insertionAdapterOfSmpServiceItemEntity.executeBatch(statement = _connection, entities = items)
    }

    /**
     * A single step runs the DELETE, and the finally block closes the statement even if the step
     * throws.
     */
    private fun executeDeleteFeed(sql: String, _connection: SQLiteConnection) {
        val _stmt: SQLiteStatement = _connection.prepare(sql = sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Makes two passes over the same result. The first pass records each distinct feed id as a key
     * with an empty list, and the related items are then loaded into those lists. Reset rewinds
     * the statement so the second pass builds the result from the first row only. For WHERE id = 1
     * the map holds at most key 1.
     */
    private fun queryFeedWithItemsFromSql(sql: String, _connection: SQLiteConnection): SmpServicesFeedWithDetails? {
        val _stmt: SQLiteStatement = _connection.prepare(sql = sql)
        try {
            val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfVisibleLimit: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "visibleLimit")
            val _columnIndexOfHasMore: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "hasMore")
            val _collectionItems: LongSparseArray<MutableList<SmpServiceItemEntity>> = LongSparseArray()
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(index = _columnIndexOfId)
                if (!_collectionItems.containsKey(key = _key)) {
                    _collectionItems.put(key = _key, value = ArrayList())
                }
            }
            _stmt.reset()
            loadItemsForFeeds(_connection = _connection, feeds = _collectionItems)
            val _result: SmpServicesFeedWithDetails?
            if (_stmt.step()) {
                val _tmpFeed: SmpServicesFeedEntity = SmpServicesFeedEntity(id = _stmt.getLong(index = _columnIndexOfId), visibleLimit = _stmt.getLong(index = _columnIndexOfVisibleLimit).toInt(), hasMore = _stmt.getLong(index = _columnIndexOfHasMore).toInt() != 0)
                // This cannot be null, because the first pass added a list for every id this row
                // can carry.
                val _tmpItemsCollection: MutableList<SmpServiceItemEntity> = _collectionItems.get(key = _stmt.getLong(index = _columnIndexOfId)) ?: throw IllegalStateException("Required value was null.")
                _result = SmpServicesFeedWithDetails(feed = _tmpFeed, items = _tmpItemsCollection)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Uses the same two-pass read as queryFeedWithItemsFromSql; this copy backs collectFlow.
     */
    private fun queryFeedWithItems(sql: String, _connection: SQLiteConnection): SmpServicesFeedWithDetails? {
        val _stmt: SQLiteStatement = _connection.prepare(sql = sql)
        try {
            val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfVisibleLimit: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "visibleLimit")
            val _columnIndexOfHasMore: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "hasMore")
            val _collectionItems: LongSparseArray<MutableList<SmpServiceItemEntity>> = LongSparseArray()
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(index = _columnIndexOfId)
                if (!_collectionItems.containsKey(key = _key)) {
                    _collectionItems.put(key = _key, value = ArrayList())
                }
            }
            _stmt.reset()
            loadItemsForFeeds(_connection = _connection, feeds = _collectionItems)
            val _result: SmpServicesFeedWithDetails?
            if (_stmt.step()) {
                val _tmpFeed: SmpServicesFeedEntity = SmpServicesFeedEntity(id = _stmt.getLong(index = _columnIndexOfId), visibleLimit = _stmt.getLong(index = _columnIndexOfVisibleLimit).toInt(), hasMore = _stmt.getLong(index = _columnIndexOfHasMore).toInt() != 0)
                val _tmpItemsCollection: MutableList<SmpServiceItemEntity> = _collectionItems.get(key = _stmt.getLong(index = _columnIndexOfId)) ?: throw IllegalStateException("Required value was null.")
                _result = SmpServicesFeedWithDetails(feed = _tmpFeed, items = _tmpItemsCollection)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun loadItemsForFeeds(_connection: SQLiteConnection, feeds: LongSparseArray<MutableList<SmpServiceItemEntity>>) {
        // No feed ids means no items query runs at all.
        if (feeds.isEmpty()) {
            return
        }
        // Too many keys for one query: fetch the items in chunks
        if (feeds.size() > 999) {
            // The recursion ends only when a chunk passes this size check, so no single query
            // binds more than 999 keys.
            CallbackBridge.fetchInChunks(map = feeds, isRelationCollection = true) { map ->
                loadItemsForFeeds(_connection = _connection, feeds = map)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `itemId`,`feedId`,`position`,`kind`,`serviceId`,`title`,`iconUrl`,`imageUrl`,`badgeText`,`badgeLevel`,`deeplink`,`doubleWidth` FROM `smp_services_items` WHERE `feedId` IN (")
        val _inputSize: Int = feeds.size()
        // Placeholders and bindings must match in number. For example, with keys 1 and 7 the SQL
        // ends IN (?,?), and the loop binds 1 to index 1 and 7 to index 2, in the map's key order.
        StringUtil.appendPlaceholders(builder = _stringBuilder, count = _inputSize)
        _stringBuilder.append(")")
        val _stmt: SQLiteStatement = _connection.prepare(sql = _stringBuilder.toString())
        var _argIndex: Int = 1
        val _inputSize2: Int = feeds.size()
        for (_index in 0 until _inputSize2) {
            _stmt.bindLong(index = _argIndex, value = feeds.keyAt(index = _index))
            _argIndex++
        }
        try {
            // If the feedId column cannot be found, the lists stay empty; the return still passes
            // through finally, which closes the statement.
            val _columnIndexOfFeedId: Int = CursorUtil.getColumnIndex(_stmt, "feedId")
            if (_columnIndexOfFeedId == -1) {
                return
            }
            // No ORDER BY is used, so each list follows SQLite's row order rather than the
            // position column.
            while (_stmt.step()) {
                // Rows whose feedId is not a key are skipped. Columns are read by fixed index 0 to
                // 11 in SELECT order, and a non-zero doubleWidth becomes true.
                val _tmpRelation: MutableList<SmpServiceItemEntity>? = feeds.get(key = _stmt.getLong(index = _columnIndexOfFeedId))
                if (_tmpRelation != null) {
                    val _item_1: SmpServiceItemEntity = SmpServiceItemEntity(itemId = _stmt.getText(index = 0), feedId = _stmt.getLong(index = 1), position = _stmt.getLong(index = 2).toInt(), kind = _stmt.getText(index = 3), serviceId = if (_stmt.isNull(index = 4)) null else _stmt.getLong(index = 4), title = if (_stmt.isNull(index = 5)) null else _stmt.getText(index = 5), iconUrl = if (_stmt.isNull(index = 6)) null else _stmt.getText(index = 6), imageUrl = if (_stmt.isNull(index = 7)) null else _stmt.getText(index = 7), badgeText = if (_stmt.isNull(index = 8)) null else _stmt.getText(index = 8), badgeLevel = _stmt.getText(index = 9), deeplink = if (_stmt.isNull(index = 10)) null else _stmt.getText(index = 10), doubleWidth = _stmt.getLong(index = 11).toInt() != 0)
                    _tmpRelation.add(element = _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /**
         * Calls kotlin.collections.emptyList by its full name, because a bare emptyList() here
         * would resolve to this same function and recurse.
         */
        fun emptyList(): List<Any> {
            return kotlin.collections.emptyList()
        }
    }
}
