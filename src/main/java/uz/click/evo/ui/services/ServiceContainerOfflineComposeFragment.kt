/*
 * Hosts a Compose screen inside a fragment. onCreateView builds a ComposeView that wraps
 * OfflineMerchantServiceRoute in AppThemeUI, using the injected theme mode and the activity's
 * density inset. The fragment-scoped ServiceListViewModel is shared by the route and by the
 * lifecycle and back callbacks, so onRefresh and canGoBack work on the same state the screen
 * shows. Each route callback forwards to an activity or context helper.
 */
package uz.click.evo.ui.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.AppThemeUI
import uz.myid.android.sdk.BackHandling
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.OfflineMerchantServiceRoute
import uz.myid.android.sdk.ScreenLifecycle
import uz.myid.android.sdk.ServiceListViewModel
import uz.myid.android.sdk.navigateToPayOffline
import uz.myid.android.sdk.openQrReader
import uz.myid.android.sdk.openGooglePlay
import uz.myid.android.sdk.goBack
import uz.myid.android.sdk.openAppSettings
import uz.myid.android.sdk.openDeepLink

@AndroidEntryPoint
class ServiceContainerOfflineComposeFragment : Hilt_ServiceContainerOfflineComposeFragment(), ScreenLifecycle, BackHandling {

    /**
     * Read during composition, so it must be injected before onCreateView runs.
     */
    @Inject
    lateinit var appThemeConfiguration: AppThemeConfiguration

    /**
     * Scoped to this fragment and created lazily on first access.
     */
    private val viewModel: ServiceListViewModel by viewModels()

    override fun onShow() {}

    override fun onRefresh() {
        viewModel.retry()
    }

    override fun onHide() {}

    /**
     * Back navigation is allowed only while the view model reports the service as available.
     */
    override fun canGoBack(): Boolean {
        return viewModel.isServiceAvailable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the fragment's view
            // lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ThemedContent() }
        }
    }

    @Composable
    private fun ThemedContent() {
        AppThemeUI(
            themeMode = appThemeConfiguration.getMode(),
            windowSizeClass = FragmentHelper.run { requireActivity().getDensityInset() },
        ) {
            ServiceContent()
        }
    }

    @Composable
    private fun ServiceContent() {
        // The method references call requireActivity() when this composes and bind to that
        // activity. The lambdas call requireActivity() or requireContext() only when they are
        // invoked.
        OfflineMerchantServiceRoute(
            viewModel = viewModel,
            onMessage = requireActivity()::openDeepLink,
            onCount = { requireActivity().openQrReader(needOpenLast = true) },
            onPair = requireActivity()::navigateToPayOffline,
            onDialog = { ComposeNavigator.startOfflinePhonePay(requireContext(), it) },
            onConfirm = requireActivity()::openGooglePlay,
            onPermissionConfirm = requireActivity()::openAppSettings,
            onBack = requireActivity()::goBack,
            backEnabled = true,
        )
    }

    companion object {
        /**
         * A null bundle leaves arguments null.
         */
        fun newInstance(bundle: Bundle?) = ServiceContainerOfflineComposeFragment().apply {
            arguments = bundle
        }
    }
}
