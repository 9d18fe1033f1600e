/*
 * Room table of home service entries, each tagged with a language and flagged as a category or a
 * widget.
 */
package uz.click.evo.data.local.entity.myhome

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "services")
data class MyHomeServiceEntity(
    @PrimaryKey(autoGenerate = true)
    val localId: Long = 0,

    val id: Long,
    val title: String,
    val subTitle: String?,
    val size: Int,
    val isCategory: Boolean,
    val isWidget: Boolean,
    val link: String,
    val image: String,
    val lang: String
)
