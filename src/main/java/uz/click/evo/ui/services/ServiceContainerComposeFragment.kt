/*
 * Hosts the merchant service screen as a Compose tree inside a fragment. onCreateView builds a
 * ComposeView whose content wraps MerchantServiceRoute in the app theme. It hands the route the
 * fragment's view model and callbacks that forward each navigation request to functions on the
 * hosting activity. The same view model serves the container callbacks: a refresh re-runs the
 * route, and canGoBack reports search mode. newInstance attaches a caller's Bundle as the fragment
 * arguments.
 */
package uz.click.evo.ui.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.AppThemeUI
import uz.myid.android.sdk.MerchantServiceRoute
import uz.myid.android.sdk.MerchantServiceViewModel
import uz.myid.android.sdk.BackHandling
import uz.myid.android.sdk.ScreenLifecycle
import uz.myid.android.sdk.navigateBarcodeManager
import uz.myid.android.sdk.navigateToAutoPayEvent
import uz.myid.android.sdk.openAutoPayForService
import uz.myid.android.sdk.openPayScreen
import uz.myid.android.sdk.navigateToPayFavoriteAddMode
import uz.myid.android.sdk.navigateToPayMyHomeAddMode
import uz.myid.android.sdk.openQrReader
import uz.myid.android.sdk.openForm
import uz.myid.android.sdk.openGooglePlay
import uz.myid.android.sdk.goBack
import uz.myid.android.sdk.openAppSettings
import uz.myid.android.sdk.openDeepLink
import uz.myid.android.sdk.updateWidgetAndFinish

// Compose-based implementation of the services container fragment.

@AndroidEntryPoint
class ServiceContainerComposeFragment : Hilt_ServiceContainerComposeFragment(), ScreenLifecycle, BackHandling {

    /**
     * The owner lambda returns this fragment, so the view model is scoped to the fragment itself
     * rather than shared with the activity, and it outlives recreation of the fragment's view.
     */
    val viewModel: MerchantServiceViewModel by viewModels({ this })

    /**
     * Hilt injects fragments before onCreateView, so this is set by the time setContent reads the
     * theme mode.
     */
    @Inject
    lateinit var appThemeConfiguration: AppThemeConfiguration

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed rather
            // than on window detach, so it lives exactly as long as the fragment view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppThemeUI(
                    themeMode = appThemeConfiguration.getMode()
                ) {
                    val vm = viewModel

                    // Navigation callbacks bound to the hosting activity
                    val onNavigateToOpenDeepLink = requireActivity()::openDeepLink
                    // openQrReader is called with a Boolean here and a Long in
                    // onNavigateToQRReaderForPayment, so each call is wrapped in a typed lambda
                    // that fixes its argument.
                    val onNavigateToQRReader = { needOpenLast: Boolean -> requireActivity().openQrReader(needOpenLast) }
                    // Bound references resolve requireActivity() when this content runs, while the
                    // lambdas call it only when invoked; either throws IllegalStateException if
                    // the fragment is not attached at that moment.
                    val onNavigateToAutoPaySchedule = requireActivity()::openAutoPayForService
                    val onNavigateToAutoPayEvent = requireActivity()::navigateToAutoPayEvent
                    val onNavigateToPayFavoriteAddMode = requireActivity()::navigateToPayFavoriteAddMode
                    val onNavigateToPayMyHomeAddMode = requireActivity()::navigateToPayMyHomeAddMode
                    // The message string goes to openDeepLink, the same activity function behind
                    // onNavigateToOpenDeepLink.
                    val onShowMessage = { msg: String -> requireActivity().openDeepLink(msg) }
                    val onNavigateToPay = requireActivity()::openPayScreen
                    val onNavigateToQRReaderForPayment = { serviceId: Long -> requireActivity().openQrReader(serviceId) }
                    val onNavigateBarcodeManager = requireActivity()::navigateBarcodeManager
                    val onNavigateToRepeatPayment = requireActivity()::openForm
                    val onNavigateUpdate = requireActivity()::openGooglePlay
                    val onOnBack = requireActivity()::goBack
                    // Finishes the whole hosting activity, not just this fragment.
                    val onFinishActivity = requireActivity()::finish
                    val onUpdateWidget = requireActivity()::updateWidgetAndFinish
                    val onOpenAppSettings = requireActivity()::openAppSettings

                    MerchantServiceRoute(
                        viewModel = vm,
                        onNavigateToOpenDeepLink = onNavigateToOpenDeepLink,
                        onNavigateToQRReader = onNavigateToQRReader,
                        onNavigateToAutoPaySchedule = onNavigateToAutoPaySchedule,
                        onNavigateToAutoPayEvent = onNavigateToAutoPayEvent,
                        onNavigateToPayFavoriteAddMode = onNavigateToPayFavoriteAddMode,
                        onNavigateToPayMyHomeAddMode = onNavigateToPayMyHomeAddMode,
                        onShowMessage = onShowMessage,
                        onNavigateToPay = onNavigateToPay,
                        onNavigateToQRReaderForPayment = onNavigateToQRReaderForPayment,
                        onNavigateToRepeatPayment = onNavigateToRepeatPayment,
                        onNavigateBarcodeManager = onNavigateBarcodeManager,
                        onNavigateUpdate = onNavigateUpdate,
                        onOnBack = onOnBack,
                        onFinishActivity = onFinishActivity,
                        onOpenAppSettings = onOpenAppSettings,
                        onUpdateWidget = onUpdateWidget
                    )
                }
            }
        }
    }

    companion object {
        /**
         * A null args leaves the fragment's arguments null.
         */
        fun newInstance(args: Bundle?): ServiceContainerComposeFragment {
            return ServiceContainerComposeFragment().apply {
                arguments = args
            }
        }
    }

    // Container page callbacks
    override fun onRefresh() {
        // A refresh from the container delegates entirely to the view model's route reload.
        viewModel.onRefreshRoute()
    }

    /**
     * Showing and hiding the page needs no handling here.
     */
    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun canGoBack(): Boolean {
        // True only while the view model is in search mode; otherwise this fragment reports that
        // it has no back step of its own.
        return viewModel.isSearchMode()
    }
}
