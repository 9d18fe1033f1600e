/*
 * Binds one services item to a twelve-column INSERT OR REPLACE on smp_services_items, so inserting
 * an item whose key already exists overwrites that row instead of failing. The SQL text and the
 * bind indexes must stay in step: index n fills the n-th column listed, counting from 1.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteStatement

import uz.click.evo.data.local.entity.smp.SmpServiceItemEntity

class SmpServiceItemInsertionAdapter : EntityInsertionAdapter<SmpServiceItemEntity>() {
    override fun getSql(): String {
        return "INSERT OR REPLACE INTO `smp_services_items` (`itemId`,`feedId`,`position`,`kind`,`serviceId`,`title`,`iconUrl`,`imageUrl`,`badgeText`,`badgeLevel`,`deeplink`,`doubleWidth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: SmpServiceItemEntity) {
        statement.bindText(index = 1, value = entity.itemId)
        statement.bindLong(index = 2, value = entity.feedId)
        statement.bindLong(index = 3, value = entity.position.toLong())
        statement.bindText(index = 4, value = entity.kind)
        // Nullable fields are bound as SQL NULL explicitly, while itemId, kind and badgeLevel are
        // bound directly and so must be non-null.
        val serviceId = entity.serviceId
        if (serviceId == null) {
            statement.bindNull(index = 5)
        } else {
            statement.bindLong(index = 5, value = serviceId)
        }
        val title = entity.title
        if (title == null) {
            statement.bindNull(index = 6)
        } else {
            statement.bindText(index = 6, value = title)
        }
        val iconUrl = entity.iconUrl
        if (iconUrl == null) {
            statement.bindNull(index = 7)
        } else {
            statement.bindText(index = 7, value = iconUrl)
        }
        val imageUrl = entity.imageUrl
        if (imageUrl == null) {
            statement.bindNull(index = 8)
        } else {
            statement.bindText(index = 8, value = imageUrl)
        }
        val badgeText = entity.badgeText
        if (badgeText == null) {
            statement.bindNull(index = 9)
        } else {
            statement.bindText(index = 9, value = badgeText)
        }
        statement.bindText(index = 10, value = entity.badgeLevel)
        val deeplink = entity.deeplink
        if (deeplink == null) {
            statement.bindNull(index = 11)
        } else {
            statement.bindText(index = 11, value = deeplink)
        }
        // Stored as 1 or 0; the DAO reads any non-zero value back as true.
        statement.bindLong(index = 12, value = (if (entity.doubleWidth) 1 else 0).toLong())
    }
}
