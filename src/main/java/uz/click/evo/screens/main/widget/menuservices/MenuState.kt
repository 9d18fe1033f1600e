package uz.click.evo.screens.main.widget.menuservices

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity
import uz.myid.android.sdk.MenuServiceMapper
import uz.myid.android.sdk.MiniAppItemUiState

/** A menu service of the widget: the mini-apps tab's tile state. */
typealias MenuItem = MiniAppItemUiState

/** The menu's service with its bundled icon names, as the mini-apps tab maps it. */
fun MenuServiceV2Entity.toMenuItem(systemIcons: Array<String>): MenuItem = MenuServiceMapper.fromEntity(this, systemIcons)

/**
 * The main page's menu services widget: the menu's services, the user's identification and
 * anti-fraud flags, whether the menu is empty, and isLoading (a tapped service under maintenance).
 */
data class MenuState(
    val isIdentified: Boolean,
    val isFraud: Boolean,
    val items: ImmutableList<MenuItem> = persistentListOf(),
    val isEmpty: Boolean = false,
    val isLoading: Boolean = false,
)

/** A tapped service: blocked by anti-fraud, needing identification (its title), or its link opened. */
sealed interface UiEvent {
    data class OpenItem(val route: String) : UiEvent
    data class ItemAction(val route: String) : UiEvent
    data class Fallback(val url: String) : UiEvent
}
