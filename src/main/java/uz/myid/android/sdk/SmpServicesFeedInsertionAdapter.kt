/*
 * Binds a feed to an INSERT OR REPLACE on smp_services_feed, overwriting any row with a
 * conflicting key; hasMore is written as 1 or 0 and read back as non-zero by the DAO.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteStatement

import uz.click.evo.data.local.entity.smp.SmpServicesFeedEntity

class SmpServicesFeedInsertionAdapter : EntityInsertionAdapter<SmpServicesFeedEntity>() {
    override fun getSql(): String {
        return "INSERT OR REPLACE INTO `smp_services_feed` (`id`,`visibleLimit`,`hasMore`) VALUES (?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: SmpServicesFeedEntity) {
        statement.bindLong(index = 1, value = entity.id)
        statement.bindLong(index = 2, value = entity.visibleLimit.toLong())
        statement.bindLong(index = 3, value = (if (entity.hasMore) 1 else 0).toLong())
    }
}
