package uz.click.evo.data.local.entity.smp

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = SmpDbTables.TABLE_SMP_UNAVAILABLE_BLOCK,
)
/**
 * autoGenerate is off, so every row built with the default id 0 shares one key.
 */
data class SmpUnavailableBlockEntity(
    @PrimaryKey(autoGenerate = false) val id: Long = 0,
    val service: String,
)
