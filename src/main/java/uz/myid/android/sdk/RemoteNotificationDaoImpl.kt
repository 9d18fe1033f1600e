/*
 * Implements the remote notification DAO over the app database: inserts, an observable
 * newest-first query, read-flag updates and a full delete, all on the remote_notification table.
 * Writes run through performSuspending in a write transaction. Each prepares one statement and
 * closes it in a finally block, so a failing step still releases it. Inserts go through
 * NotificationInsertionAdapter, whose column order must match the names read back in
 * getAllNotifications. The two update methods return how many rows they changed, and the query
 * rebuilds each row into an entity with two nested button objects.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.notifications.RemoteNotificationEntity

/**
 * Every statement runs on the given database. The base class supplies insertWithTransaction, which
 * this class wraps in a transaction.
 */
class RemoteNotificationDaoImpl(
    private val database: AppDatabase
) : RemoteNotificationDao() {

    /**
     * One adapter instance serves every insertAll call. It has no fields, only the SQL text and
     * the binding logic.
     */
    private val insertionAdapter: EntityInsertAdapter<RemoteNotificationEntity> = NotificationInsertionAdapter()

    override suspend fun insertAll(notifications: List<RemoteNotificationEntity>) {
        // Running the batch in one write transaction means an exception on any row rolls back the
        // rows already inserted in the same call.
        return performSuspending(database, isReadOnly = false, inTransaction = true) {
            // The adapter binds and executes its INSERT OR REPLACE once for each list element, so
            // an empty list inserts nothing.
            insertionAdapter.insert(it, notifications)
        }
    }

    override fun getAllNotifications(): Flow<List<RemoteNotificationEntity>> {
        // createFlow watches the remote_notification table and reruns the query whenever Room
        // writes to it. Collectors get a fresh list after each insert, update or delete. The false
        // argument means the read is not wrapped in a transaction.
        return createFlow(database, false, arrayOf("remote_notification")) {
            _connection ->
            val _sql: String = "SELECT * FROM remote_notification ORDER BY createdDate DESC"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up by name once per query rather than once per row.
                // getColumnIndexOrThrow fails the query if a named column is absent, for example
                // after the column is renamed.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
                val _columnIndexOfMetricId: Int = getColumnIndexOrThrow(_stmt, "metricId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
                val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
                val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
                val _columnIndexOfDetailButtonTitle: Int = getColumnIndexOrThrow(_stmt, "detail_button_title")
                val _columnIndexOfDetailButtonActionType: Int = getColumnIndexOrThrow(_stmt, "detail_button_actionType")
                val _columnIndexOfDetailButtonActionText: Int = getColumnIndexOrThrow(_stmt, "detail_button_actionText")
                val _columnIndexOfDetailButtonUrl: Int = getColumnIndexOrThrow(_stmt, "detail_button_url")
                val _columnIndexOfDetailButtonNewsId: Int = getColumnIndexOrThrow(_stmt, "detail_button_newsId")
                val _columnIndexOfDetailButtonView: Int = getColumnIndexOrThrow(_stmt, "detail_button_view")
                val _columnIndexOfDetailButtonPhone: Int = getColumnIndexOrThrow(_stmt, "detail_button_phone")
                val _columnIndexOfCtaButtonTitle: Int = getColumnIndexOrThrow(_stmt, "cta_button_title")
                val _columnIndexOfCtaButtonActionType: Int = getColumnIndexOrThrow(_stmt, "cta_button_actionType")
                val _columnIndexOfCtaButtonActionText: Int = getColumnIndexOrThrow(_stmt, "cta_button_actionText")
                val _columnIndexOfCtaButtonUrl: Int = getColumnIndexOrThrow(_stmt, "cta_button_url")
                val _columnIndexOfCtaButtonNewsId: Int = getColumnIndexOrThrow(_stmt, "cta_button_newsId")
                val _columnIndexOfCtaButtonView: Int = getColumnIndexOrThrow(_stmt, "cta_button_view")
                val _columnIndexOfCtaButtonPhone: Int = getColumnIndexOrThrow(_stmt, "cta_button_phone")
                val _result: MutableList<RemoteNotificationEntity> = mutableListOf()
                // step advances one row at a time and returns false after the last row, so an
                // empty table yields an empty list rather than null.
                while (_stmt.step()) {
                    val _item: RemoteNotificationEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpSource: String
                    // source, title, content and description are read without an isNull check.
                    // This matches the insertion adapter, which binds them without one.
                    _tmpSource = _stmt.getText(_columnIndexOfSource)
                    val _tmpMetricId: Long
                    _tmpMetricId = _stmt.getLong(_columnIndexOfMetricId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpContent: String
                    _tmpContent = _stmt.getText(_columnIndexOfContent)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpImageUrl: String?
                    if (_stmt.isNull(_columnIndexOfImageUrl)) {
                        _tmpImageUrl = null
                    } else {
                        _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    }
                    val _tmpIsRead: Boolean
                    val _tmp: Int
                    // Any non-zero stored value counts as read, matching the 1 or 0 the insertion
                    // adapter writes.
                    _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp != 0
                    val _tmpCreatedDate: Long
                    _tmpCreatedDate = _stmt.getLong(_columnIndexOfCreatedDate)
                    // The seven detail_button columns are read in the constructor's order: title,
                    // actionType, actionText, url, newsId, view, phone. If all seven are NULL, the
                    // result is still a button object with null fields, never a null button.
                    val _tmpDetailButton: RemoteNotificationButton
                    val _tmpTitle_1: String?
                    if (_stmt.isNull(_columnIndexOfDetailButtonTitle)) {
                        _tmpTitle_1 = null
                    } else {
                        _tmpTitle_1 = _stmt.getText(_columnIndexOfDetailButtonTitle)
                    }
                    val _tmpActionType: String?
                    if (_stmt.isNull(_columnIndexOfDetailButtonActionType)) {
                        _tmpActionType = null
                    } else {
                        _tmpActionType = _stmt.getText(_columnIndexOfDetailButtonActionType)
                    }
                    val _tmpActionText: String?
                    if (_stmt.isNull(_columnIndexOfDetailButtonActionText)) {
                        _tmpActionText = null
                    } else {
                        _tmpActionText = _stmt.getText(_columnIndexOfDetailButtonActionText)
                    }
                    val _tmpUrl: String?
                    if (_stmt.isNull(_columnIndexOfDetailButtonUrl)) {
                        _tmpUrl = null
                    } else {
                        _tmpUrl = _stmt.getText(_columnIndexOfDetailButtonUrl)
                    }
                    val _tmpNewsId: String?
                    if (_stmt.isNull(_columnIndexOfDetailButtonNewsId)) {
                        _tmpNewsId = null
                    } else {
                        _tmpNewsId = _stmt.getText(_columnIndexOfDetailButtonNewsId)
                    }
                    val _tmpView: String?
                    if (_stmt.isNull(_columnIndexOfDetailButtonView)) {
                        _tmpView = null
                    } else {
                        _tmpView = _stmt.getText(_columnIndexOfDetailButtonView)
                    }
                    val _tmpPhone: String?
                    if (_stmt.isNull(_columnIndexOfDetailButtonPhone)) {
                        _tmpPhone = null
                    } else {
                        _tmpPhone = _stmt.getText(_columnIndexOfDetailButtonPhone)
                    }
                    _tmpDetailButton = RemoteNotificationButton(_tmpTitle_1,_tmpActionType,_tmpActionText,_tmpUrl,_tmpNewsId,_tmpView,_tmpPhone)
                    // The cta button is rebuilt the same way from the seven cta_button columns.
                    val _tmpCtaButton: RemoteNotificationButton
                    val _tmpTitle_2: String?
                    if (_stmt.isNull(_columnIndexOfCtaButtonTitle)) {
                        _tmpTitle_2 = null
                    } else {
                        _tmpTitle_2 = _stmt.getText(_columnIndexOfCtaButtonTitle)
                    }
                    val _tmpActionType_1: String?
                    if (_stmt.isNull(_columnIndexOfCtaButtonActionType)) {
                        _tmpActionType_1 = null
                    } else {
                        _tmpActionType_1 = _stmt.getText(_columnIndexOfCtaButtonActionType)
                    }
                    val _tmpActionText_1: String?
                    if (_stmt.isNull(_columnIndexOfCtaButtonActionText)) {
                        _tmpActionText_1 = null
                    } else {
                        _tmpActionText_1 = _stmt.getText(_columnIndexOfCtaButtonActionText)
                    }
                    val _tmpUrl_1: String?
                    if (_stmt.isNull(_columnIndexOfCtaButtonUrl)) {
                        _tmpUrl_1 = null
                    } else {
                        _tmpUrl_1 = _stmt.getText(_columnIndexOfCtaButtonUrl)
                    }
                    val _tmpNewsId_1: String?
                    if (_stmt.isNull(_columnIndexOfCtaButtonNewsId)) {
                        _tmpNewsId_1 = null
                    } else {
                        _tmpNewsId_1 = _stmt.getText(_columnIndexOfCtaButtonNewsId)
                    }
                    val _tmpView_1: String?
                    if (_stmt.isNull(_columnIndexOfCtaButtonView)) {
                        _tmpView_1 = null
                    } else {
                        _tmpView_1 = _stmt.getText(_columnIndexOfCtaButtonView)
                    }
                    val _tmpPhone_1: String?
                    if (_stmt.isNull(_columnIndexOfCtaButtonPhone)) {
                        _tmpPhone_1 = null
                    } else {
                        _tmpPhone_1 = _stmt.getText(_columnIndexOfCtaButtonPhone)
                    }
                    _tmpCtaButton = RemoteNotificationButton(_tmpTitle_2,_tmpActionType_1,_tmpActionText_1,_tmpUrl_1,_tmpNewsId_1,_tmpView_1,_tmpPhone_1)
                    // The constructor order differs from the column order: the two buttons come
                    // before isRead and createdDate. Arguments must follow the entity's
                    // parameters, not the SELECT's column positions.
                    _item = RemoteNotificationEntity(_tmpId,_tmpSource,_tmpMetricId,_tmpTitle,_tmpContent,_tmpDescription,_tmpImageUrl,_tmpDetailButton,_tmpCtaButton,_tmpIsRead,_tmpCreatedDate)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a column lookup or a read
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * Returns how many rows changed from unread to read. With five rows of which two are unread,
     * the isRead = 0 filter updates and counts 2, and an immediate second call returns 0.
     */
    override suspend fun markAllAsRead(): Int {
        return performSuspending(database, isReadOnly = false, inTransaction = true) {
            _connection ->
            val _sql: String = "UPDATE remote_notification SET isRead = 1 WHERE isRead = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
                // The count of changed rows is read from the same connection after step has run
                // the update, so this call must follow step.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Matches on both id and source, so the same id under two sources counts as two notifications.
     * Returns the number of matching unread rows, which is 0 when no such row exists or it is
     * already read.
     */
    override suspend fun markAsRead(id: Long, source: String): Int {
        return performSuspending(database, isReadOnly = false, inTransaction = true) {
            _connection ->
            val _sql: String = "UPDATE remote_notification SET isRead = 1 WHERE id = ? AND source = ? AND isRead = 0"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Argument 1 fills the id placeholder and argument 2 the source placeholder, in
                // the order they appear in the SQL.
                _stmt.bindLong(_argIndex, id)
                _argIndex = 2
                _stmt.bindText(_argIndex, source)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row without counting them. Collectors of getAllNotifications then receive an
     * empty list.
     */
    override suspend fun deleteAll() {
        return performSuspending(database, isReadOnly = false, inTransaction = true) {
            _connection ->
            val _sql: String = "DELETE FROM remote_notification"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs the base-class insertWithTransaction inside performInTransactionSuspending, so all of
     * that implementation's database work commits or rolls back together.
     */
    override suspend fun insertWithTransaction(notifications: List<RemoteNotificationEntity>) {
        return performInTransactionSuspending(database) {
            super@RemoteNotificationDaoImpl.insertWithTransaction(
                notifications
            )
        }
    }

    companion object {
        /**
         * Returns an empty list because no column of this table goes through a type converter. The
         * adapter and query handle every value directly as text, integer or NULL.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
