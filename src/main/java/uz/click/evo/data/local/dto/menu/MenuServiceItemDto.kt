/*
 * Data holder for a menu service entry, adding favorite and merchant-category priorities,
 * description and availability flags.
 */
package uz.click.evo.data.local.dto.menu

/**
 * isActive and isViewed are var and feed the generated equals and hashCode, so changing them after
 * insertion into a hash-based set or map makes the entry unfindable.
 */
data class MenuServiceItemDto(
    val id: String,
    val url: String,
    val background: String?,
    val icon: String,
    val title: String,
    val label: String?,
    val eventCount: Int,
    val isIdentificationRequired: Boolean,
    val isFraudCheck: Boolean,
    val isMaintenance: Boolean,
    val analyticsVariable: String? = null,
    var isActive: Boolean = true,
    var isViewed: Boolean = false,
    val isFavorite: Boolean = false,
    val priorityFavorite: Int,
    val isDefaultFavorite: Boolean = false,
    val priorityDefaultFavorite: Int,
    val priorityMerchantCategory: Int?,
    val description: String,
    val isAvailableWithoutAuth: Boolean = false
)
