/*
 * Writes an InvitedPromo5KEntity into the invited_promo_5k table, replacing any row with the same
 * key. The binder's bind casts the untyped entity and hands it to bindEntity, which fills the
 * eight placeholders in column order. The companion only supplies an empty list.
 */
package uz.myid.android.sdk

import androidx.sqlite.SQLiteStatement

import uz.click.evo.data.local.entity.InvitedPromo5KEntity

class InvitedPromoRepository(private val database: AppDatabase) : BaseRepository() {

    private val __insertAdapter: StatementBinder = object : StatementBinder() {
        override fun bind(statement: SQLiteStatement, entity: Any?) {
            // Throws if entity is null or is any other type, because the cast targets a non-null
            // InvitedPromo5KEntity.
            bindEntity(statement, entity as InvitedPromo5KEntity)
        }

        override fun getSql(): String {
            // nullif(?, 0) sends NULL instead of an id of 0, so an unsaved entity with id 0 gives
            // no literal 0 key.
            return "INSERT OR REPLACE INTO `invited_promo_5k` (`id`,`acceptLink`,`description`,`phoneNumber`,`name`,`imageUrl`,`date`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
        }

        fun bindEntity(statement: SQLiteStatement, entity: InvitedPromo5KEntity) {
            // Placeholder indexes are 1-based and follow the column list in getSql.
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.acceptLink)
            statement.bindText(3, entity.description)
            statement.bindText(4, entity.phoneNumber)
            statement.bindText(5, entity.name)
            statement.bindText(6, entity.imageUrl)
            val date = entity.date
            // A missing date is stored as SQL NULL rather than as a number.
            if (date == null) statement.bindNull(7) else statement.bindLong(7, date.toLong())
            statement.bindLong(8, entity.status.toLong())
        }
    }

    companion object {
        fun emptyList(): List<Any?> = kotlin.collections.emptyList()
    }
}
