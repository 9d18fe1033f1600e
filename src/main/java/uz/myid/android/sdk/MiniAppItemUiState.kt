/*
 * UI state for one mini-app list item. Every field has a default, so an empty instance can be
 * built, and as a data class it compares and copies across all nineteen fields.
 */
package uz.myid.android.sdk

data class MiniAppItemUiState(
    val key: String = "",
    val id: String = "",
    val deeplink: String = "",
    val identificationRequired: Boolean = false,
    val isAntiFraudCheck: Boolean = false,
    val analyticsVariable: String? = null,
    val isMaintenance: Boolean = false,
    val title: String = "",
    val titleOneLine: String = "",
    val description: String = "",
    val icon: String = "",
    val label: String? = null,
    val labelBackground: String? = null,
    val notificationCount: Int = 0,
    val authFree: Boolean = false,
    val isFavorite: Boolean = false,
    val showFavoriteIndicator: Boolean = false,
    val showOnlyOnline: Boolean = false,
    val ratingLabel: String? = null,
) : ListItem2
