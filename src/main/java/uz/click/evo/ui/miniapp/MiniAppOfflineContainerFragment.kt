/*
 * Hosts the offline mini-apps screen in a fragment by building a ComposeView whose content applies
 * the app theme and hands the route the fragment-scoped view model plus three navigation callbacks
 * bound to the host activity. The theme configuration comes from Hilt injection and is read when
 * the content is composed. Screen-view analytics are sent from two places: onStart while the
 * fragment is visible, and onShown when a SectionFragment host reveals it.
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
import uz.myid.android.sdk.OfflineMiniAppsRoute
import uz.myid.android.sdk.CardsViewModel6
import uz.myid.android.sdk.SectionFragment
import uz.myid.android.sdk.navigateToClickPassOffline
import uz.myid.android.sdk.navigateToHumoPayOffline
import uz.myid.android.sdk.navigateToQrScannerOffline

/**
 * Обёртка над [OfflineMiniAppsRoute], показываемая в [ComposeView].
 */
@AndroidEntryPoint
class MiniAppOfflineContainerFragment : Hilt_MiniAppOfflineContainerFragment(), SectionFragment {

    val viewModel: CardsViewModel6 by viewModels()

    companion object {
        fun newInstance(bundle: Bundle?): MiniAppOfflineContainerFragment {
            val fragment = MiniAppOfflineContainerFragment()
            // A null bundle leaves the fragment with no arguments.
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var appThemeConfiguration: AppThemeConfiguration

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        // Ties disposal of the composition to the view tree's lifecycle owner rather than to
        // window detachment, so the composition lives as long as the fragment's view.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            AppThemeUI(
                themeMode = appThemeConfiguration.getMode(),
                windowSizeClass = FragmentHelper.run { requireActivity().getDensityInset() },
            ) {
                OfflineMiniAppsRoute(
                    viewModel = viewModel,
                    navigateToClickPassOffline = requireActivity()::navigateToClickPassOffline,
                    navigateToHumoPayOffline = requireActivity()::navigateToHumoPayOffline,
                    navigateToQrScannerOffline = requireActivity()::navigateToQrScannerOffline,
                )
            }
        }
        return view
    }

    override fun onHidden() {
    }

    override fun onShown() {
        viewModel.trackAnalyticsVariable(AnalyticsEvent2.SERVICES_SCREEN_VIEW.eventName)
    }

    override fun onStart() {
        super.onStart()
        // A fragment started while hidden logs nothing here and logs later through onShown when it
        // is revealed.
        if (!isHidden) {
            viewModel.trackAnalyticsVariable(AnalyticsEvent2.SERVICES_SCREEN_VIEW.eventName)
        }
    }
}
