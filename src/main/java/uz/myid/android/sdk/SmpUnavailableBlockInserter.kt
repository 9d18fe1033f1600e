/*
 * Writes unavailable blocks as an id and service pair. nullif turns an id of 0 into NULL, so the
 * table assigns the key instead of storing 0.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import uz.click.evo.data.local.entity.smp.SmpUnavailableBlockEntity

public class SmpUnavailableBlockInserter : EntityInsertAdapter<SmpUnavailableBlockEntity>() {
    public override fun bind(statement: SQLiteStatement, entity: SmpUnavailableBlockEntity):
            Unit {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.service)
    }

    public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `smp_unavailable_blocks` (`id`,`service`) VALUES (nullif(?, 0),?)"
}
