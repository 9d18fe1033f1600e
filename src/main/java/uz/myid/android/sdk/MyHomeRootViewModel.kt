/*
 * Keeps the selected tab of the home root screen in a state flow, seeded with the home id taken
 * from the navigation route. Tab changes go to analytics only when the user chose the tab.
 */
package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import uz.click.evo.screens.myhome.root.MyHomeRootNavRoute

class MyHomeRootViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(heldRequestOtpVerification) {
    private val homeRoute = savedStateHandle.toRoute<MyHomeRootNavRoute>()

    val tabState = MutableStateFlow(MyHomeRootUiState(currentSelectedHomeId = homeRoute.homeId))

    fun selectTab(tab: HomeTab, explicit: Boolean) {
        tabState.update { it.copy(selectedTab = tab) }
        if (explicit) {
            // This when is an expression and must cover every HomeTab, so a new tab needs its own
            // event here.
            when (tab) {
                HomeTab.HOME -> HomeAnalyticsEvent.NavItem.HOME_NAV_MYHOME
                HomeTab.SERVICE -> HomeAnalyticsEvent.NavItem.HOME_NAV_SERVICES
            }.also { event ->
                sendEvent(HomeAnalyticsEvent.NavItemClicked(event))
            }
        }
    }
}
