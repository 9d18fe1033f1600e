/*
 * Room table of support contacts, each a titled phone number tagged with a language.
 */
package uz.click.evo.data.local.entity.myhome

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "support_services")
data class MyHomeSupportEntity(
    @PrimaryKey(autoGenerate = true)
    val localId: Long = 0,

    val id: Long,
    val title: String,
    val phone: String,
    val lang: String
)
