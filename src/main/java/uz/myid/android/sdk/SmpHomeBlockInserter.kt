/*
 * Writes home-block entities into smp_home_blocks through an INSERT OR REPLACE with eleven
 * placeholders, binding each entity field in column order. SmpDaoImpl holds one instance and uses
 * it in insertHomeBlocks, which returns the row ids.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import uz.click.evo.data.local.entity.smp.SmpHomeBlockEntity

public class SmpHomeBlockInserter : EntityInsertAdapter<SmpHomeBlockEntity>() {
    public override fun bind(statement: SQLiteStatement, entity: SmpHomeBlockEntity): Unit {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.subtitle)
        statement.bindText(4, entity.description)
        statement.bindText(5, entity.icon)
        statement.bindText(6, entity.image)
        statement.bindText(7, entity.address)
        // isEmpty is stored as 1 or 0, and homeId as NULL or a widened Int.
        val _tmp: Int = if (entity.isEmpty) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        statement.bindText(9, entity.deeplink)
        val _tmpHomeId: Int? = entity.homeId
        if (_tmpHomeId == null) {
            statement.bindNull(10)
        } else {
            statement.bindLong(10, _tmpHomeId.toLong())
        }
        statement.bindText(11, entity.attentionSummary)
    }

    /**
     * nullif(?, 0) turns an id of 0 into NULL, letting the table pick the key that
     * insertHomeBlocks returns.
     */
    public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `smp_home_blocks` (`id`,`title`,`subtitle`,`description`,`icon`,`image`,`address`,`isEmpty`,`deeplink`,`homeId`,`attentionSummary`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
}
