/*
 * Room row holding the services feed paging state; the default id of 1 keeps it to one row.
 */
package uz.click.evo.data.local.entity.smp

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = SmpDbTables.TABLE_SMP_SERVICES_FEED)
data class SmpServicesFeedEntity(
    @PrimaryKey val id: Long = 1L,
    val visibleLimit: Int,
    val hasMore: Boolean,
)
