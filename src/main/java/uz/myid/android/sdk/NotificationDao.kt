/*
 * Implements NotificationRepositoryBase over the notification table with prepared SQLite
 * statements. Inserts bind one entity into a ten-column INSERT OR REPLACE. Deletes and updates
 * bind their arguments and step once, and reads map each row back into a NotificationEntity.
 * Writes and getAll run through DbUtil.performSuspending, while observeAll and observeUnreadCount
 * return collectors built by RoomFlowFactory.createFlow over the notification table. Every
 * prepared statement is closed in a finally block, even when binding or stepping throws.
 */
package uz.myid.android.sdk

import androidx.room.util.CursorUtil

import androidx.sqlite.SQLiteStatement

import uz.click.evo.data.local.entity.notifications.NotificationEntity

/**
 * Every method runs on the database passed in here. The insert adapter is built once in init and
 * reused for each insert call.
 */
class NotificationDao_Impl(__db: AppDatabase) : NotificationRepositoryBase() {
    /**
     * The same converter instance serves both directions: buttonsToJson when binding column 9 and
     * jsonToButtons when reading the buttons column. Stored button data must therefore round-trip
     * through this one class.
     */
    val __converters: NotificationTypeConverters = NotificationTypeConverters()

    val __db: AppDatabase

    val __insertAdapterOfNotificationEntity: StatementBinder<NotificationEntity>

    init {
        this.__db = __db
        // createQuery supplies the INSERT text and bind fills its ten placeholders; insert hands
        // the connection and entity to this binder's execute.
        this.__insertAdapterOfNotificationEntity = object : StatementBinder<NotificationEntity>() {
            override fun createQuery(): String {
                // The column order here fixes the bind indices below. A row that collides with an
                // existing one on a unique constraint is deleted and replaced instead of raising a
                // constraint error.
                return "INSERT OR REPLACE INTO `notification` (`uniqueKey`,`timeToLive`,`imageUrl`,`fullDescription`,`message`,`title`,`deeplink`,`createdDate`,`buttons`,`isRead`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            }

            override fun bind(
                statement: SQLiteStatement, entity: NotificationEntity
            ) {
                // Bind indices are 1-based and follow the column list exactly: 1 is uniqueKey and
                // 10 is isRead. Reordering either side silently stores values in the wrong
                // columns.
                statement.bindText(1, entity.uniqueKey)
                // The Int timeToLive is widened to Long because integer binding takes a Long.
                statement.bindLong(2, entity.timeToLive.toLong())
                statement.bindText(3, entity.imageUrl)
                statement.bindText(4, entity.fullDescription)
                statement.bindText(5, entity.message)
                statement.bindText(6, entity.title)
                statement.bindText(7, entity.deeplink)
                statement.bindLong(8, entity.createdDate)
                statement.bindText(9, this@NotificationDao_Impl.__converters.buttonsToJson(entity.buttons))
                // Booleans are stored as 1 or 0, and reads treat any nonzero value as true.
                statement.bindLong(10, if (entity.isRead) 1L else 0L)
            }
        }
    }

    override suspend fun insert(notification: NotificationEntity): Unit {
        return DbUtil.performSuspending(__db, false, true) { _connection ->
            this@NotificationDao_Impl.__insertAdapterOfNotificationEntity.execute(_connection, notification)
        }
    }

    /**
     * The IN clause is built per call because the key count varies. SqlPlaceholders.append
     * receives uuids.size so that the placeholder count matches the arguments bound below. For
     * example, keys [a, b] bind a at index 1 and b at index 2.
     */
    override suspend fun deleteByUniqueKeys(uuids: List<String>): Unit {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM notification WHERE uniqueKey IN (")
        SqlPlaceholders.append(_stringBuilder, uuids.size)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        return DbUtil.performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                for (_item in uuids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // A single step executes the DELETE; it returns no rows to read.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deleteExpired(time: Long): Unit {
        // createdDate is compared in milliseconds and timeToLive is scaled by 86400000 ms per day.
        // For example, createdDate 1,000 with timeToLive 2 expires at 172,801,000, so the row is
        // deleted only when time is greater than that.
        val _sql = "DELETE FROM notification WHERE createdDate + (timeToLive * 86400000) < ?"
        return DbUtil.performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, time)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The query has no ORDER BY, so SQLite does not guarantee any row order; observeAll is the
     * sorted variant.
     */
    override suspend fun getAll(): List<NotificationEntity> {
        val _sql = "SELECT * FROM notification"
        return DbUtil.performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // Column positions are resolved by name once before the loop.
                // getColumnIndexOrThrow throws if the table lacks a column, which fails the whole
                // read.
                val _columnIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_stmt, "uniqueKey")
                val _columnIndexOfTimeToLive = CursorUtil.getColumnIndexOrThrow(_stmt, "timeToLive")
                val _columnIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_stmt, "imageUrl")
                val _columnIndexOfFullDescription = CursorUtil.getColumnIndexOrThrow(_stmt, "fullDescription")
                val _columnIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_stmt, "message")
                val _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_stmt, "deeplink")
                val _columnIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_stmt, "createdDate")
                val _columnIndexOfButtons = CursorUtil.getColumnIndexOrThrow(_stmt, "buttons")
                val _columnIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_stmt, "isRead")
                val _result = ArrayList<NotificationEntity>()
                while (_stmt.step()) {
                    val _item: NotificationEntity
                    val _tmpUniqueKey: String
                    _tmpUniqueKey = _stmt.getText(_columnIndexOfUniqueKey)
                    val _tmpTimeToLive: Int
                    // The stored integer is read as Long and truncated to Int to match the
                    // entity's field.
                    _tmpTimeToLive = _stmt.getLong(_columnIndexOfTimeToLive).toInt()
                    val _tmpImageUrl: String
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    val _tmpFullDescription: String
                    _tmpFullDescription = _stmt.getText(_columnIndexOfFullDescription)
                    val _tmpMessage: String
                    _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpDeeplink: String
                    _tmpDeeplink = _stmt.getText(_columnIndexOfDeeplink)
                    val _tmpCreatedDate: Long
                    _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
                    val _tmp: String?
                    _tmp = _stmt.getText(_columnIndexOfButtons)
                    // The buttons text is passed to jsonToButtons typed as a nullable String, and
                    // the converter alone decides the resulting button value.
                    val _tmpButtons = this@NotificationDao_Impl.__converters.jsonToButtons(_tmp)
                    val _tmpIsRead: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp_1 != 0
                    _item = NotificationEntity(
                        _tmpUniqueKey,
                        _tmpTimeToLive,
                        _tmpImageUrl,
                        _tmpFullDescription,
                        _tmpMessage,
                        _tmpTitle,
                        _tmpDeeplink,
                        _tmpCreatedDate,
                        _tmpButtons,
                        _tmpIsRead
                    )
                    _result.add(_item)
                }
                // Returns an empty list when the table has no rows.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Maps rows exactly as getAll does but sorts newest createdDate first. The table name given to
     * createFlow is the table this query reads.
     */
    override fun observeAll(): SuspendCollector<List<NotificationEntity>> {
        val _sql = "SELECT * FROM notification ORDER BY createdDate DESC"
        return RoomFlowFactory.createFlow(
            this.__db, false, arrayOf("notification")) { _connection -> val _stmt = _connection.prepare(_sql)
            try {
                val _columnIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_stmt, "uniqueKey")
                val _columnIndexOfTimeToLive = CursorUtil.getColumnIndexOrThrow(_stmt, "timeToLive")
                val _columnIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_stmt, "imageUrl")
                val _columnIndexOfFullDescription = CursorUtil.getColumnIndexOrThrow(_stmt, "fullDescription")
                val _columnIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_stmt, "message")
                val _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_stmt, "deeplink")
                val _columnIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_stmt, "createdDate")
                val _columnIndexOfButtons = CursorUtil.getColumnIndexOrThrow(_stmt, "buttons")
                val _columnIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_stmt, "isRead")
                val _result = ArrayList<NotificationEntity>()
                while (_stmt.step()) {
                    val _item: NotificationEntity
                    val _tmpUniqueKey: String
                    _tmpUniqueKey = _stmt.getText(_columnIndexOfUniqueKey)
                    val _tmpTimeToLive: Int
                    _tmpTimeToLive = _stmt.getLong(_columnIndexOfTimeToLive).toInt()
                    val _tmpImageUrl: String
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    val _tmpFullDescription: String
                    _tmpFullDescription = _stmt.getText(_columnIndexOfFullDescription)
                    val _tmpMessage: String
                    _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpDeeplink: String
                    _tmpDeeplink = _stmt.getText(_columnIndexOfDeeplink)
                    val _tmpCreatedDate: Long
                    _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
                    val _tmp: String?
                    _tmp = _stmt.getText(_columnIndexOfButtons)
                    val _tmpButtons = this@NotificationDao_Impl.__converters.jsonToButtons(_tmp)
                    val _tmpIsRead: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp_1 != 0
                    _item = NotificationEntity(
                        _tmpUniqueKey,
                        _tmpTimeToLive,
                        _tmpImageUrl,
                        _tmpFullDescription,
                        _tmpMessage,
                        _tmpTitle,
                        _tmpDeeplink,
                        _tmpCreatedDate,
                        _tmpButtons,
                        _tmpIsRead
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun observeUnreadCount(): SuspendCollector<Int> {
        val _sql = "SELECT COUNT(*) FROM notification WHERE isRead = 0"
        return RoomFlowFactory.createFlow(
            this.__db, false, arrayOf("notification")) { _connection -> val _stmt = _connection.prepare(_sql)
            try {
                val _result: Int
                // COUNT(*) always yields one row, so the else branch returning 0 is only a
                // fallback.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun markAllAsRead(): Unit {
        // Restricting the update to isRead = 0 touches only rows whose value actually changes.
        val _sql = "UPDATE notification SET isRead = 1 WHERE isRead = 0"
        return DbUtil.performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun markAsRead(id: String): Unit {
        // An id that matches no uniqueKey updates nothing and raises no error.
        val _sql = "UPDATE notification SET isRead = 1 WHERE uniqueKey = ?"
        return DbUtil.performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        /**
         * Reports no required converter classes, because the DAO creates its own
         * NotificationTypeConverters.
         */
        fun getRequiredConverters(): List<Class<*>?> {
            return emptyList()
        }
    }
}
