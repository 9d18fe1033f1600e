/*
 * Reads and writes story rows in the `stories` table and viewed markers in the `viewed_news` table
 * through one Room database handle. Each suspend method runs a prepared statement or an entity
 * adapter inside performSuspending. Lookups run read-only, and changes run as write transactions.
 * Every statement is closed in a finally block. observeStories returns a Flow that re-runs its
 * query whenever either table changes, and it pairs each story with its `viewed_news` row through
 * a batched IN lookup. Three nested adapters bind the same 17 story columns for plain insert,
 * insert-or-replace and update, and the upsert adapter combines the insert and update ones.
 */
package uz.myid.android.sdk

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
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
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.Story
import uz.click.evo.data.local.entity.ViewedStory

/**
 * Implements BaseStoryDao's abstract queries against the given database, and every method goes
 * through that one RoomDatabase.
 */
class StoryDao(__db: RoomDatabase) : BaseStoryDao() {
    /**
     * The constructor parameter shadows this field, so the init block must assign it through this;
     * every performSuspending, createFlow and transaction call below uses it.
     */
    private val __db: RoomDatabase

    /**
     * Used by insertAll; its INSERT OR REPLACE query means a story whose id already exists has its
     * old row removed and written anew instead of the insert failing.
     */
    private val __insertAdapterOfStory_1: EntityInsertAdapter<Story>

    /**
     * Used by upsertStories; Room's upsert adapter first tries the plain INSERT and, when that
     * fails on a primary-key or unique conflict, runs the UPDATE for the same entity, so an
     * existing row is changed in place.
     */
    private val __upsertionAdapterOfStory: EntityUpsertAdapter<Story>

    init {
        this.__db = __db
        this.__insertAdapterOfStory_1 = InsertOrReplaceAdapter()
        // The upsert adapter is built from the plain InsertAdapter and the UpdateAdapter, not the
        // insert-or-replace one, so a conflict is resolved by an UPDATE rather than by deleting
        // the old row.
        this.__upsertionAdapterOfStory = EntityUpsertAdapter<Story>(InsertAdapter(), UpdateAdapter())
    }

    /**
     * Fills the values of _map for the viewed relation: keys are story ids, each key found as an
     * `id` in `viewed_news` gets ViewedStory(id), and keys with no such row keep the null they
     * came in with. Example: keys {5, 7} with only 7 stored in `viewed_news` end as {5 → null, 7 →
     * ViewedStory(7)}. Nothing is returned; the caller reads the map afterwards.
     */
    private fun __fetchRelationshipviewedNewsAsuzClickEvoDataLocalEntityViewedStory(
        _connection: SQLiteConnection,
        _map: LongSparseArray<ViewedStory?>
    ) {
        // With no keys there is nothing to look up, and an IN list with zero placeholders is never
        // built.
        if (_map.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks
        if (_map.size() > 999) {
            // SQLite by default allows at most 999 bound parameters per statement, so a larger map
            // is split by recursiveFetchLongSparseArray into chunks of up to 999 keys, each fed
            // back into this method, with the filled values merged into _map. For example, 2,500
            // keys are handled as chunks of 999, 999 and 502.
            recursiveFetchLongSparseArray(
                _map, false,
                fun(_tmpMap: LongSparseArray<ViewedStory?>) {
                    __fetchRelationshipviewedNewsAsuzClickEvoDataLocalEntityViewedStory(
                        _connection,
                        _tmpMap
                    )
                })
            // The chunks have already filled _map, so the single-statement path below must be
            // skipped.
            return
        }
        // The query text is built on each call because the IN list length depends on how many keys
        // this call holds.
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder
            .append("SELECT `id` FROM `viewed_news` WHERE `id` IN (")
        val _inputSize: Int = _map.size()
        // Adds one comma-separated "?" per key, so three keys give "?,?,?"; the placeholder count
        // always equals the number of bindings made in the loop below.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // SQLite parameter indexes start at 1 while LongSparseArray positions start at 0, so the
        // key at position i is bound to parameter i + 1.
        var _argIndex: Int = 1
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            // Looks up the `id` column by name in the result; -1 means the column is absent, and
            // the method then leaves every value in _map as null.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            // The query selects only `id`, so column 0 holds the same value as _itemKeyIndex and
            // becomes the ViewedStory id.
            val _cursorIndexOfId: Int = 0
            // Each step moves to the next matching `viewed_news` row; ids that are absent from
            // that table produce no row at all.
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(_itemKeyIndex)
                // The containsKey check keeps the map's key set unchanged, so only ids that were
                // asked for receive a value.
                if (_map.containsKey(_key)) {
                    val _item_1: ViewedStory
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    _item_1 = ViewedStory(_tmpId)
                    // put replaces the null placeholder stored for this key.
                    _map.put(_key, _item_1)
                }
            }
        } finally {
            // Closing in finally releases the statement even when a step or a read throws.
            _stmt.close()
        }
    }

    /**
     * Runs inside a write transaction, so a failure partway through the list rolls back the rows
     * already upserted in this call.
     */
    override suspend fun upsertStories(stories: List<Story>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __upsertionAdapterOfStory.upsert(
                _connection,
                stories
            )
        }

    /**
     * Sets both the viewed flag and the views count on the story row. When no row has this id, the
     * UPDATE matches nothing and nothing changes. This flag is separate from the `viewed_news`
     * marker that markAsViewed writes.
     */
    override suspend fun markStoryViewed(id: Long, views: Int): Unit =
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "UPDATE stories SET isViewedPost = 1, views = ?  WHERE id = ?"
            // The statement is prepared on the connection handed in by performSuspending and must
            // be closed before the block returns, which the finally does.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Placeholders are bound in query order: views at index 1, then id at index 2.
                _stmt.bindLong(_argIndex, views.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    /**
     * Deletes every story row but leaves `viewed_news` untouched, so viewed markers for ids no
     * longer in `stories` remain.
     */
    override suspend fun deleteAll(): Unit =
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM stories"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Stepping a DELETE runs it to completion; it yields no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    /**
     * Opened read-only with no transaction. Returns the id of the row with the greatest
     * publishedTime, or null when `stories` is empty; among rows sharing that time, SQLite returns
     * any one of them.
     */
    override suspend fun getLatestId(): Long? =
        performSuspending(__db, true, false) { _connection ->
            val _sql: String = "select id from stories order by publishedTime desc limit 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A false step means no row, which gives null; the isNull check also maps a NULL
                // stored in the id column to null.
                val _result: Long? = if (_stmt.step()) {
                    val _tmp: Long?
                    if (_stmt.isNull(0)) _tmp = null else _tmp = _stmt.getLong(0)
                    _tmp
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * A story whose id is already in `stories` replaces that whole row, and all inserts in the
     * list share one write transaction.
     */
    override suspend fun insertAll(list: List<Story>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfStory_1.insert(
                _connection,
                list
            )
        }

    /**
     * OR REPLACE lets a repeat call for an id that is already stored overwrite the row instead of
     * aborting on a constraint conflict.
     */
    override suspend fun markAsViewed(id: Long): Unit =
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "INSERT OR REPLACE INTO viewed_news (id) VALUES (?)"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    /**
     * Returns a Flow that runs the query when collected and again each time `viewed_news` or
     * `stories` is written through this database, so markAsViewed and every story write emit a new
     * list. The true argument runs each query in a transaction, so both passes below see the same
     * data. Stories come newest first by publishedTime.
     */
    override fun observeStories(): Flow<List<StoriesWithViewed>> {
        return createFlow(
            __db,
            true,
            arrayOf<String>("viewed_news", "stories")
        ) { _connection ->
            val _sql: String = "SELECT * FROM stories ORDER BY publishedTime DESC"
            // One statement is read twice: first to collect the ids, then, after a reset, to build
            // the rows.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // getColumnIndexOrThrow fails at once if a named column is missing from `SELECT
                // *`, so a schema change without a matching change here is caught before any row
                // is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
                val _columnIndexOfPublishedTime: Int = getColumnIndexOrThrow(_stmt, "publishedTime")
                val _columnIndexOfLikes: Int = getColumnIndexOrThrow(_stmt, "likes")
                val _columnIndexOfLikeStatus: Int = getColumnIndexOrThrow(_stmt, "likeStatus")
                val _columnIndexOfViews: Int = getColumnIndexOrThrow(_stmt, "views")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfTextContent: Int = getColumnIndexOrThrow(_stmt, "textContent")
                val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                val _columnIndexOfUrlText: Int = getColumnIndexOrThrow(_stmt, "urlText")
                val _columnIndexOfShortContent: Int = getColumnIndexOrThrow(_stmt, "shortContent")
                val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
                val _columnIndexOfImageThumbnailUrl: Int =
                    getColumnIndexOrThrow(_stmt, "imageThumbnailUrl")
                val _columnIndexOfPromoImageUrl: Int = getColumnIndexOrThrow(_stmt, "promoImageUrl")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfStyle: Int = getColumnIndexOrThrow(_stmt, "style")
                val _columnIndexOfIsViewedPost: Int = getColumnIndexOrThrow(_stmt, "isViewedPost")
                // Maps each story id to its viewed marker; every id starts as null and is then
                // filled by the relation fetch.
                val _collectionViewedNews: LongSparseArray<ViewedStory?> =
                    LongSparseArray<ViewedStory?>()
                // The first pass reads only ids; duplicate ids would collapse into a single key.
                while (_stmt.step()) {
                    val _key: Long
                    _key = _stmt.getLong(_columnIndexOfId)
                    _collectionViewedNews.put(_key, null)
                }
                // reset rewinds the statement to before its first row, so the second loop sees the
                // same rows again from the start.
                _stmt.reset()
                // Must run between the two passes, so the map is filled before any
                // StoriesWithViewed is built.
                __fetchRelationshipviewedNewsAsuzClickEvoDataLocalEntityViewedStory(
                    _connection,
                    _collectionViewedNews
                )
                // The ArrayList keeps the query's publishedTime DESC order.
                val _result: MutableList<StoriesWithViewed> = ArrayList<StoriesWithViewed>()
                // The second pass turns each row into a Story and pairs it with the marker for its
                // id.
                while (_stmt.step()) {
                    val _item: StoriesWithViewed
                    val _tmpStory: Story
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpImageUrl: String?
                    if (_stmt.isNull(_columnIndexOfImageUrl)) {
                        _tmpImageUrl = null
                    } else {
                        _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    }
                    val _tmpPublishedTime: Long
                    _tmpPublishedTime = _stmt.getLong(_columnIndexOfPublishedTime)
                    var _tmpLikes: Int
                    // Integer columns are read as 64-bit values and narrowed with toInt(), which
                    // keeps only the low 32 bits of any larger value.
                    _tmpLikes = _stmt.getLong(_columnIndexOfLikes).toInt()
                    val _tmpLikeStatus: Int
                    _tmpLikeStatus = _stmt.getLong(_columnIndexOfLikeStatus).toInt()
                    var _tmpViews: Int
                    _tmpViews = _stmt.getLong(_columnIndexOfViews).toInt()
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpTextContent: String
                    _tmpTextContent = _stmt.getText(_columnIndexOfTextContent)
                    val _tmpUrl: String?
                    if (_stmt.isNull(_columnIndexOfUrl)) {
                        _tmpUrl = null
                    } else {
                        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    }
                    val _tmpUrlText: String?
                    if (_stmt.isNull(_columnIndexOfUrlText)) {
                        _tmpUrlText = null
                    } else {
                        _tmpUrlText = _stmt.getText(_columnIndexOfUrlText)
                    }
                    val _tmpShortContent: String?
                    if (_stmt.isNull(_columnIndexOfShortContent)) {
                        _tmpShortContent = null
                    } else {
                        _tmpShortContent = _stmt.getText(_columnIndexOfShortContent)
                    }
                    val _tmpAction: String?
                    if (_stmt.isNull(_columnIndexOfAction)) {
                        _tmpAction = null
                    } else {
                        _tmpAction = _stmt.getText(_columnIndexOfAction)
                    }
                    val _tmpImageThumbnailUrl: String?
                    if (_stmt.isNull(_columnIndexOfImageThumbnailUrl)) {
                        _tmpImageThumbnailUrl = null
                    } else {
                        _tmpImageThumbnailUrl = _stmt.getText(_columnIndexOfImageThumbnailUrl)
                    }
                    val _tmpPromoImageUrl: String?
                    if (_stmt.isNull(_columnIndexOfPromoImageUrl)) {
                        _tmpPromoImageUrl = null
                    } else {
                        _tmpPromoImageUrl = _stmt.getText(_columnIndexOfPromoImageUrl)
                    }
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpStyle: String?
                    if (_stmt.isNull(_columnIndexOfStyle)) {
                        _tmpStyle = null
                    } else {
                        _tmpStyle = _stmt.getText(_columnIndexOfStyle)
                    }
                    val _tmpIsViewedPost: Boolean
                    // Stored as an integer; any nonzero value reads as true and 0 as false.
                    _tmpIsViewedPost =
                        _stmt.getLong(_columnIndexOfIsViewedPost).toInt() != 0
                    // The arguments are positional, so their order must follow Story's constructor
                    // parameters, not the column indexes.
                    _tmpStory = Story(
                        _tmpId, _tmpImageUrl, _tmpPublishedTime, _tmpLikes, _tmpLikeStatus,
                        _tmpViews, _tmpTitle, _tmpTextContent, _tmpUrl, _tmpUrlText, _tmpShortContent,
                        _tmpAction, _tmpImageThumbnailUrl, _tmpPromoImageUrl, _tmpType, _tmpStyle,
                        _tmpIsViewedPost
                    )
                    val _tmpViewed: ViewedStory?
                    _tmpViewed = _collectionViewedNews.get(_stmt.getLong(_columnIndexOfId))
                    _item = StoriesWithViewed(_tmpStory, _tmpViewed)
                    _result.add(_item)
                }
                // A fresh list is built on each run of the query; an empty table gives an empty
                // list.
                return@createFlow _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Read-only query; EXISTS yields 1 when a `viewed_news` row has this id and 0 otherwise.
     */
    override suspend fun existsViewed(id: Long): Boolean =
        performSuspending(__db, true, false) { _connection ->
            val _sql: String = "SELECT EXISTS(SELECT 1 FROM viewed_news WHERE id =?)"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                val _result: Boolean
                // EXISTS always yields one row, so the false branch only guards against an empty
                // result.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                // The labeled return passes the value out of the performSuspending block.
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Writes the new like status and count in one statement; an id that is not in `stories`
     * changes nothing.
     */
    override suspend fun updateLikeStatus(id: Long, likeStatus: Int, likes: Int): Unit =
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "UPDATE stories SET likeStatus = ?, likes = ? WHERE id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Bind order must follow the placeholders: likeStatus at 1, likes at 2 and id at
                // 3.
                _stmt.bindLong(_argIndex, likeStatus.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, likes.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    // Runs the base implementation inside a single transaction
    override suspend fun replaceStories(list: List<Story>): Unit =
        performInTransactionSuspending(__db) {
            // super@StoryDao calls BaseStoryDao's own replaceStories rather than this override,
            // which would otherwise call itself endlessly.
            super@StoryDao.replaceStories(list)
        }

    /**
     * Binds one Story into the 17 columns of an INSERT OR REPLACE; insertAll uses it.
     */
    class InsertOrReplaceAdapter : EntityInsertAdapter<Story>() {
        override fun bind(statement: SQLiteStatement, entity: Story) {
            statement.bindStory(entity)
        }

        /**
         * The column list and the bind positions in bindStory must stay in the same order, so a
         * new column must be added to this list, to the placeholders and to the bindings together.
         */
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `stories` (`id`,`imageUrl`,`publishedTime`,`likes`,`likeStatus`,`views`,`title`,`textContent`,`url`,`urlText`,`shortContent`,`action`,`imageThumbnailUrl`,`promoImageUrl`,`type`,`style`,`isViewedPost`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * Declared as an extension on the statement so that bind can call statement.bindStory.
         * Nullable text fields bind NULL when absent. The same binding is repeated in
         * InsertAdapter and UpdateAdapter, so a column change must be made in all three.
         */
        fun SQLiteStatement.bindStory(entity: Story) {
            var _argIndex: Int = 1
            bindLong(_argIndex, entity.id)
            _argIndex = 2
            val _tmpImageUrl: String? = entity.imageUrl
            if (_tmpImageUrl == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpImageUrl)
            }
            _argIndex = 3
            // publishedTime is bound unchanged; getLatestId and observeStories order by it.
            bindLong(_argIndex, entity.publishedTime)
            _argIndex = 4
            bindLong(_argIndex, entity.likes.toLong())
            _argIndex = 5
            bindLong(_argIndex, entity.likeStatus.toLong())
            _argIndex = 6
            bindLong(_argIndex, entity.views.toLong())
            _argIndex = 7
            bindText(_argIndex, entity.title)
            _argIndex = 8
            bindText(_argIndex, entity.textContent)
            _argIndex = 9
            val _tmpUrl: String? = entity.url
            if (_tmpUrl == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpUrl)
            }
            _argIndex = 10
            val _tmpUrlText: String? = entity.urlText
            if (_tmpUrlText == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpUrlText)
            }
            _argIndex = 11
            val _tmpShortContent: String? = entity.shortContent
            if (_tmpShortContent == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpShortContent)
            }
            _argIndex = 12
            val _tmpAction: String? = entity.action
            if (_tmpAction == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpAction)
            }
            _argIndex = 13
            val _tmpImageThumbnailUrl: String? = entity.imageThumbnailUrl
            if (_tmpImageThumbnailUrl == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpImageThumbnailUrl)
            }
            _argIndex = 14
            val _tmpPromoImageUrl: String? = entity.promoImageUrl
            if (_tmpPromoImageUrl == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpPromoImageUrl)
            }
            _argIndex = 15
            val _tmpType: String? = entity.type
            if (_tmpType == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpType)
            }
            _argIndex = 16
            val _tmpStyle: String? = entity.style
            if (_tmpStyle == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpStyle)
            }
            _argIndex = 17
            // The Boolean is stored as the integer 1 or 0, and observeStories reads any nonzero
            // value back as true.
            val _tmp: Int = if (entity.isViewedPost) 1 else 0
            bindLong(_argIndex, _tmp.toLong())
        }
    }

    /**
     * A plain INSERT with no conflict clause; the upsert adapter runs it first and relies on its
     * conflict error to switch to UpdateAdapter.
     */
    class InsertAdapter : EntityInsertAdapter<Story>() {
        override fun bind(statement: SQLiteStatement, entity: Story) {
            statement.bindStory(entity)
        }

        /**
         * Uses the same column order as InsertOrReplaceAdapter, so both adapters bind identically.
         */
        override fun createQuery(): String =
            "INSERT INTO `stories` (`id`,`imageUrl`,`publishedTime`,`likes`,`likeStatus`,`views`,`title`,`textContent`,`url`,`urlText`,`shortContent`,`action`,`imageThumbnailUrl`,`promoImageUrl`,`type`,`style`,`isViewedPost`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * Must stay identical to the bindStory in InsertOrReplaceAdapter for positions 1 to 17.
         */
        fun SQLiteStatement.bindStory(entity: Story) {
            var _argIndex: Int = 1
            bindLong(_argIndex, entity.id)
            _argIndex = 2
            val _tmpImageUrl: String? = entity.imageUrl
            if (_tmpImageUrl == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpImageUrl)
            }
            _argIndex = 3
            bindLong(_argIndex, entity.publishedTime)
            _argIndex = 4
            bindLong(_argIndex, entity.likes.toLong())
            _argIndex = 5
            bindLong(_argIndex, entity.likeStatus.toLong())
            _argIndex = 6
            bindLong(_argIndex, entity.views.toLong())
            _argIndex = 7
            bindText(_argIndex, entity.title)
            _argIndex = 8
            bindText(_argIndex, entity.textContent)
            _argIndex = 9
            val _tmpUrl: String? = entity.url
            if (_tmpUrl == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpUrl)
            }
            _argIndex = 10
            val _tmpUrlText: String? = entity.urlText
            if (_tmpUrlText == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpUrlText)
            }
            _argIndex = 11
            val _tmpShortContent: String? = entity.shortContent
            if (_tmpShortContent == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpShortContent)
            }
            _argIndex = 12
            val _tmpAction: String? = entity.action
            if (_tmpAction == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpAction)
            }
            _argIndex = 13
            val _tmpImageThumbnailUrl: String? = entity.imageThumbnailUrl
            if (_tmpImageThumbnailUrl == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpImageThumbnailUrl)
            }
            _argIndex = 14
            val _tmpPromoImageUrl: String? = entity.promoImageUrl
            if (_tmpPromoImageUrl == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpPromoImageUrl)
            }
            _argIndex = 15
            val _tmpType: String? = entity.type
            if (_tmpType == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpType)
            }
            _argIndex = 16
            val _tmpStyle: String? = entity.style
            if (_tmpStyle == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpStyle)
            }
            _argIndex = 17
            val _tmp: Int = if (entity.isViewedPost) 1 else 0
            bindLong(_argIndex, _tmp.toLong())
        }
    }

    /**
     * The update half of the upsert rewrites every column of the row whose id equals the entity's
     * id.
     */
    class UpdateAdapter : EntityDeleteOrUpdateAdapter<Story>() {
        override fun bind(statement: SQLiteStatement, entity: Story) {
            statement.bindStory(entity)
        }

        /**
         * Has 18 placeholders: 17 for SET in column order and a final one for the WHERE id.
         */
        override fun createQuery(): String =
            "UPDATE `stories` SET `id` = ?,`imageUrl` = ?,`publishedTime` = ?,`likes` = ?,`likeStatus` = ?,`views` = ?,`title` = ?,`textContent` = ?,`url` = ?,`urlText` = ?,`shortContent` = ?,`action` = ?,`imageThumbnailUrl` = ?,`promoImageUrl` = ?,`type` = ?,`style` = ?,`isViewedPost` = ? WHERE `id` = ?"

        /**
         * Binds positions 1 to 17 exactly as the insert adapters do, then one more for the key.
         */
        fun SQLiteStatement.bindStory(entity: Story) {
            var _argIndex: Int = 1
            bindLong(_argIndex, entity.id)
            _argIndex = 2
            val _tmpImageUrl: String? = entity.imageUrl
            if (_tmpImageUrl == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpImageUrl)
            }
            _argIndex = 3
            bindLong(_argIndex, entity.publishedTime)
            _argIndex = 4
            bindLong(_argIndex, entity.likes.toLong())
            _argIndex = 5
            bindLong(_argIndex, entity.likeStatus.toLong())
            _argIndex = 6
            bindLong(_argIndex, entity.views.toLong())
            _argIndex = 7
            bindText(_argIndex, entity.title)
            _argIndex = 8
            bindText(_argIndex, entity.textContent)
            _argIndex = 9
            val _tmpUrl: String? = entity.url
            if (_tmpUrl == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpUrl)
            }
            _argIndex = 10
            val _tmpUrlText: String? = entity.urlText
            if (_tmpUrlText == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpUrlText)
            }
            _argIndex = 11
            val _tmpShortContent: String? = entity.shortContent
            if (_tmpShortContent == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpShortContent)
            }
            _argIndex = 12
            val _tmpAction: String? = entity.action
            if (_tmpAction == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpAction)
            }
            _argIndex = 13
            val _tmpImageThumbnailUrl: String? = entity.imageThumbnailUrl
            if (_tmpImageThumbnailUrl == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpImageThumbnailUrl)
            }
            _argIndex = 14
            val _tmpPromoImageUrl: String? = entity.promoImageUrl
            if (_tmpPromoImageUrl == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpPromoImageUrl)
            }
            _argIndex = 15
            val _tmpType: String? = entity.type
            if (_tmpType == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpType)
            }
            _argIndex = 16
            val _tmpStyle: String? = entity.style
            if (_tmpStyle == null) {
                bindNull(_argIndex)
            } else {
                bindText(_argIndex, _tmpStyle)
            }
            _argIndex = 17
            val _tmp: Int = if (entity.isViewedPost) 1 else 0
            bindLong(_argIndex, _tmp.toLong())
            // Position 18 is the WHERE key; SET writes the same id, so the row's key stays
            // unchanged.
            _argIndex = 18
            bindLong(_argIndex, entity.id)
        }
    }

    companion object {
        /**
         * Returns an empty list because every story column binds as a plain integer or text value
         * without a type converter.
         */
        public fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
