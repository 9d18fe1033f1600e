/*
 * Hosts a Compose mini-apps screen as a main tab. The screen is themed from the injected
 * configuration and the activity's window size, and its callbacks forward to the host activity. A
 * services screen-view event goes through the view model when the tab is selected or shown, and on
 * each start while not hidden.
 */
package uz.click.evo.ui.miniapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import uz.myid.android.sdk.AnalyticsEvent2
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.AppThemeUI
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.MainTab
import uz.myid.android.sdk.MenuServiceViewModel
import uz.myid.android.sdk.MiniAppsRoute
import uz.myid.android.sdk.ScreenNavigator
import uz.myid.android.sdk.SectionFragment
import uz.myid.android.sdk.openDeepLink
import uz.myid.android.sdk.showIdentificationAlert
import uz.myid.android.sdk.showUserAntiFraudDialog

@AndroidEntryPoint
class MiniAppContainerFragment : Hilt_MiniAppContainerFragment(), MainTab, SectionFragment {
    /**
     * Showing the section counts as selecting the tab, so it logs the same screen-view event.
     */
    override fun onShown() = onTabSelected()

    override fun onReselected() = onTabReselected()

    private val viewModel by viewModels<MenuServiceViewModel>()

    /**
     * Left empty, so reselecting the tab has no effect.
     */
    override fun onTabReselected() {

    }

    @Inject
    lateinit var appThemeConfiguration: AppThemeConfiguration
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is torn
            // down with onDestroyView rather than when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppThemeUI(
                    themeMode = appThemeConfiguration.getMode(),
                    windowSizeClass = FragmentHelper.run { requireActivity().getDensityInset() },
                ) {
                    // The method references call requireActivity when the content composes, while
                    // the shop and checkout lambdas call it only when invoked.
                    MiniAppsRoute(
                        viewModel = viewModel,
                        onOpenShop = { ScreenNavigator.openShop(requireActivity()) },
                        onCheckout = { ScreenNavigator.openCheckout(requireActivity()) },
                        onLinkAction = requireActivity()::openDeepLink,
                        onInitAntiFraudDialog = requireActivity()::showUserAntiFraudDialog,
                        onClickActionX = requireActivity()::showIdentificationAlert,
                    )
                }
            }
        }
    }

    override fun onTabSelected() {
        viewModel.sendAnalytics(AnalyticsEvent2.SERVICES_SCREEN_VIEW.eventName)
    }

    override fun onStart() {
        super.onStart()
        // Skips the event for a tab hidden by a fragment transaction. A visible tab logs again
        // each time it restarts, such as after returning from the background.
        if (!isHidden) {
            viewModel.sendAnalytics(AnalyticsEvent2.SERVICES_SCREEN_VIEW.eventName)
        }
    }

    companion object {

        fun newInstance(bundle: Bundle?): MiniAppContainerFragment {
            return MiniAppContainerFragment().apply {
                arguments = bundle
            }
        }
    }
}
