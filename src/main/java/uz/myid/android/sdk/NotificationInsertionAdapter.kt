/*
 * Binds one notification entity to an INSERT OR REPLACE statement with 23 placeholders for the
 * remote_notification table. createQuery supplies the SQL text and bind fills the placeholders
 * from the entity, so the column list and the bind indices must stay in the same order. That order
 * is nine top-level columns, then seven detail button columns, then seven cta button columns. Each
 * button object is flattened into prefixed columns of the same row.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import uz.click.evo.data.local.entity.notifications.RemoteNotificationEntity

class NotificationInsertionAdapter: EntityInsertAdapter<RemoteNotificationEntity>() {

    /**
     * OR REPLACE means a row that collides with an existing row on a unique constraint overwrites
     * it instead of failing the insert. Re-inserting the same notification therefore updates it in
     * place.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `remote_notification` (`id`,`source`,`metricId`,`title`,`content`,`description`,`imageUrl`,`isRead`,`createdDate`,`detail_button_title`,`detail_button_actionType`,`detail_button_actionText`,`detail_button_url`,`detail_button_newsId`,`detail_button_view`,`detail_button_phone`,`cta_button_title`,`cta_button_actionType`,`cta_button_actionText`,`cta_button_url`,`cta_button_newsId`,`cta_button_view`,`cta_button_phone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Placeholders are numbered from 1, and each index names the column at the same position in
     * createQuery. Adding a column means shifting every later index by one.
     */
    override fun bind(statement: SQLiteStatement, entity: RemoteNotificationEntity) {
        var _argIndex = 1
        // id, source, metricId, title, content, description and createdDate are bound without null
        // checks because their properties are non-null. Every other text field binds NULL when
        // absent.
        statement.bindLong(_argIndex, entity.id)
        _argIndex = 2
        statement.bindText(_argIndex, entity.source)
        _argIndex = 3
        statement.bindLong(_argIndex, entity.metricId)
        _argIndex = 4
        statement.bindText(_argIndex, entity.title)
        _argIndex = 5
        statement.bindText(_argIndex, entity.content)
        _argIndex = 6
        statement.bindText(_argIndex, entity.description)
        _argIndex = 7
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindText(_argIndex, _tmpImageUrl)
        }
        _argIndex = 8
        // isRead is stored as an integer, 1 for true and 0 for false. The DAO reads any non-zero
        // value back as true.
        val _tmp: Int = if (entity.isRead) 1 else 0
        statement.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 9
        statement.bindLong(_argIndex, entity.createdDate)
        _argIndex = 10
        // Indices 10 to 16 take the detail button fields in this order: title, actionType,
        // actionText, url, newsId, view, phone.
        val _tmpTitle: String? = entity.detailButton.title
        if (_tmpTitle == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindText(_argIndex, _tmpTitle)
        }
        _argIndex = 11
        val _tmpActionType: String? = entity.detailButton.actionType
        if (_tmpActionType == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindText(_argIndex, _tmpActionType)
        }
        _argIndex = 12
        val _tmpActionText: String? = entity.detailButton.actionText
        if (_tmpActionText == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindText(_argIndex, _tmpActionText)
        }
        _argIndex = 13
        val _tmpUrl: String? = entity.detailButton.url
        if (_tmpUrl == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindText(_argIndex, _tmpUrl)
        }
        _argIndex = 14
        val _tmpNewsId: String? = entity.detailButton.newsId
        if (_tmpNewsId == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindText(_argIndex, _tmpNewsId)
        }
        _argIndex = 15
        val _tmpView: String? = entity.detailButton.view
        if (_tmpView == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindText(_argIndex, _tmpView)
        }
        _argIndex = 16
        val _tmpPhone: String? = entity.detailButton.phone
        if (_tmpPhone == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindText(_argIndex, _tmpPhone)
        }
        _argIndex = 17
        // Indices 17 to 23 repeat the same seven fields for the cta button. The last index, 23,
        // must equal the number of placeholders in createQuery.
        val _tmpTitle_1: String? = entity.ctaButton.title
        if (_tmpTitle_1 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindText(_argIndex, _tmpTitle_1)
        }
        _argIndex = 18
        val _tmpActionType_1: String? = entity.ctaButton.actionType
        if (_tmpActionType_1 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindText(_argIndex, _tmpActionType_1)
        }
        _argIndex = 19
        val _tmpActionText_1: String? = entity.ctaButton.actionText
        if (_tmpActionText_1 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindText(_argIndex, _tmpActionText_1)
        }
        _argIndex = 20
        val _tmpUrl_1: String? = entity.ctaButton.url
        if (_tmpUrl_1 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindText(_argIndex, _tmpUrl_1)
        }
        _argIndex = 21
        val _tmpNewsId_1: String? = entity.ctaButton.newsId
        if (_tmpNewsId_1 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindText(_argIndex, _tmpNewsId_1)
        }
        _argIndex = 22
        val _tmpView_1: String? = entity.ctaButton.view
        if (_tmpView_1 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindText(_argIndex, _tmpView_1)
        }
        _argIndex = 23
        val _tmpPhone_1: String? = entity.ctaButton.phone
        if (_tmpPhone_1 == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindText(_argIndex, _tmpPhone_1)
        }
    }
}
