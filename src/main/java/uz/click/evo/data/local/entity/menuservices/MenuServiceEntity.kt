/*
 * Room entity for the "menu_services" table, one row per menu service. The primary key is the
 * generated localId and there is no unique constraint on id, so rows with the same id can coexist,
 * for example once per lang, theme and style combination.
 */
package uz.click.evo.data.local.entity.menuservices

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "menu_services"
)
/**
 * A localId of 0 together with autoGenerate lets Room assign a new key on insert. Only label and
 * eventId are var; every other field is fixed once built.
 */
data class MenuServiceEntity(
    val id: String,
    val url: String,
    val background: String?,
    val icon: String,
    val title: String,
    val priority: Int,
    var label: String?,
    val lang: String,
    var eventId: String?,
    val theme: String,
    val style: String,
    val maintenance: Boolean,
    val description: String,
    val isIdentificationRequired: Boolean = false,
    val isFraudCheck: Boolean = false,
    val inFavorites: Boolean = false,
    val priorityFavorite: Int = 0,
    val analyticsVariable: String? = null,
    val isHidden: Boolean = false,
    val priorityMerchantCategory: Int? = null,
    val isMerchantCategory: Boolean = false,
    val isDefaultFavorite: Boolean = false,
    val priorityDefaultFavorite: Int = 0,
    val isAvailableWithoutAuth: Boolean = false,
    @PrimaryKey(autoGenerate = true)
    val localId: Long = 0
)
