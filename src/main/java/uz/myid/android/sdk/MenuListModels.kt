package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/** A row of the services menu list: a category header ([MenuItemModel]) or a mini-app ([MiniAppItemUiState]). */
sealed interface ListItem2

/** A menu category as [MenuCategoryMapper] builds it. */
data class MenuItemModel(
    val key: String? = null,
    val id: String,
    val name: String,
    val icon: String,
) : ListItem2

/** State of the services menu ([MenuServiceViewModel]), with the fields it reads and sets. */
data class ScreenState6(
    val categories: PersistentList<MenuItemModel> = persistentListOf(),
    val items: PersistentList<ListItem2> = persistentListOf(),
    val selectedCategoryIndex: Int = 0,
    val useFiltersNewUser: Boolean = false,
    val hasDifficultyPinfl: Boolean = false,
    val isConfirmed: Boolean = false,
    val isIdentified: Boolean = false,
    val isAntiFraudRestricted: Boolean = false,
    val showMaintenanceDialog: Boolean = false,
    val regionOptions: PersistentList<RegionOption> = persistentListOf(),
    val isLoading: Boolean = false,
)
