package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/** State of the offline services tab ([CardsViewModel6]): its shortcuts, mini-apps and menu categories. */
data class OfflineMiniAppsState(
    val cardTypes: PersistentList<ShortcutType2> = persistentListOf(),
    val miniAppTypes: PersistentList<MiniAppType> = persistentListOf(),
    val categories: PersistentList<MenuItemModel> = persistentListOf(),
)

/** The offline shortcuts, in the order the offline screen shows them. */
enum class ShortcutType2 { CLICK_PASS, QR_SCANNER, HUMO_PAY }
