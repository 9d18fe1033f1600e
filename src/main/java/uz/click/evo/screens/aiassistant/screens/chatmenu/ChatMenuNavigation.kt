package uz.click.evo.screens.aiassistant.screens.chatmenu

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import uz.myid.android.sdk.ChatMenuRoute as ChatMenuContent

/**
 * The assistant's menu (ChatMenuRoute) in the sheet's graph (AiAssistantSheetHost): the menu
 * panel of ChatMenuScreen.kt with the sheet's callbacks.
 */
fun NavGraphBuilder.chatMenuScreen(
    onDismissed: () -> Unit,
    onOpenMenu: () -> Unit,
    isFullVersion: Boolean,
    onNewChat: () -> Unit,
    onHistoryClick: () -> Unit,
    onFullVersionChanged: (Boolean) -> Unit,
) {
    composable<ChatMenuRoute> {
        ChatMenuContent(onDismissed, onOpenMenu, isFullVersion, onNewChat, onHistoryClick, onFullVersionChanged)
    }
}
