/*
 * Immutable root UI snapshot: loading flag, start route defaulting to MainNavRoute, optional next
 * route, badge and unread count, and feature visibility flags.
 */
package uz.myid.android.sdk

import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.screens.main.MainNavRoute

internal data class RootUIState(
  val isLoading: Boolean = false,
  val startDestination: Route = MainNavRoute,
  val nextNavigateRoute: Route? = null,
  val enabledMiniAppsBadge: Boolean = false,
  val transferUnreadCount: Int = 0,
  val showAiAssistant: Boolean = false,
  val showAntiFraud: Boolean = false,
  val isAntiFraudDialogVisible: Boolean = false
)
