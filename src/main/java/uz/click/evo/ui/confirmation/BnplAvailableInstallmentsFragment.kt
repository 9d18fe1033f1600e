/*
 * Shows a screen of installment providers for a payment, hosted in a Fragment that shares
 * PaymentConfirmationViewModel with its activity. newInstance packs the title, amount, cashback,
 * selected id and provider list into arguments. onCreateView reads them back with defaults, builds
 * the header with the view model's balance, and hosts ScreenContent, which applies the injected
 * theme and window size class before delegating to InstallmentsContent. User actions go to the
 * view model, and back or a completed choice pops the fragment. onResume hides the parent screen
 * through a shared visibility value, and onDestroyView shows it again.
 */
package uz.click.evo.ui.confirmation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.AppThemeUI
import uz.myid.android.sdk.BnplDto
import uz.myid.android.sdk.InstallmentsHeaderData
import uz.myid.android.sdk.JitAvailableInstallmentsScreen
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass

@AndroidEntryPoint
class BnplAvailableInstallmentsFragment : Hilt_BnplAvailableInstallmentsFragment() {

    @Inject
    lateinit var appThemeConfiguration: AppThemeConfiguration

    /**
     * Scoped to the activity, so emitProviderUrl and the visibility flag reach the same instance
     * the parent screen observes.
     */
    private val viewModel by activityViewModels<PaymentConfirmationViewModel>()

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    private fun ScreenContent(
        headerData: InstallmentsHeaderData,
        selectedBnplId: String?,
        checkoutData: List<BnplDto>
    ) {
        AppThemeUI(
            themeMode = appThemeConfiguration.getMode(),
            windowSizeClass = calculateWindowSizeClass(requireActivity()),
        ) {
            InstallmentsContent(
                headerData = headerData,
                selectedBnplId = selectedBnplId,
                checkoutData = checkoutData,
                viewModel = viewModel,
                fragment = this
            )
        }
    }

    @Composable
    private fun InstallmentsContent(
        headerData: InstallmentsHeaderData,
        selectedBnplId: String?,
        checkoutData: List<BnplDto>,
        viewModel: PaymentConfirmationViewModel,
        fragment: BnplAvailableInstallmentsFragment
    ) {
        JitAvailableInstallmentsScreen(
            headerData = headerData,
            selectedBnplId = selectedBnplId,
            providers = checkoutData.toImmutableList(),
            onBack = {
                fragment.parentFragmentManager.popBackStack()
            },
            onJitHintClick = viewModel::openJitHint,
            onBnplDebtClick = viewModel::onBnplDebtClick,
            onComplete = { selectedPlanId ->
                viewModel.emitProviderUrl(selectedPlanId)
                // Only a made selection closes the screen
                if (selectedPlanId != null) {
                    fragment.parentFragmentManager.popBackStack()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The lazy values are first read when headerData is built below, so they resolve within
        // onCreateView. A missing key or a value of another type yields null here.
        val selectedBnplId by lazy { arguments?.get(ARG_SELECTED_BNPL_ID) as? String? }
        val title by lazy {
            arguments?.get(ARG_TITLE) as? String ?: ""
        }
        val paymentAmount by lazy {
            // A null amount passed to newInstance is stored as null and becomes BigDecimal.ZERO
            // here; cashback likewise falls back to 0.0.
            arguments?.get(ARG_PAYMENT_AMOUNT) as? BigDecimal ?: BigDecimal.ZERO
        }
        val cashback by lazy {
            arguments?.get(ARG_CASHBACK_AMOUNT) as? Double ?: 0.0
        }
        // API 33 and above use the typed getter, and older versions the deprecated one. A missing
        // bundle or list falls back to an empty list, so the screen always gets a non-null
        // provider list.
        val checkoutData: List<BnplDto> = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(
                    ARG_CHECKOUT_DATA,
                    uz.myid.android.sdk.BnplDto::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList<BnplDto>(ARG_CHECKOUT_DATA)
            }
        } ?: persistentListOf()

        // The balance is read once when the view is created, and the header does not change until
        // the view is recreated.
        val headerData = InstallmentsHeaderData(
            title = title,
            balance = viewModel.balance(),
            totalAmount = paymentAmount,
            cashbackAmount = cashback,
        )

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, which ends before
            // onDestroyView completes, not to the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScreenContent(headerData, selectedBnplId, checkoutData)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the parent screen that onResume hid, so it reappears when this view is torn
        // down, including on popBackStack.
        viewModel.parentScreenVisibility().value = true
    }

    override fun onResume() {
        super.onResume()
        viewModel.parentScreenVisibility().value = false
    }

    companion object Factory {
        private const val ARG_TITLE = "title"
        private const val ARG_PAYMENT_AMOUNT = "payment_amount"
        private const val ARG_CASHBACK_AMOUNT = "cashback_amount"
        private const val ARG_CHECKOUT_DATA = "checkout_data"
        private const val ARG_SELECTED_BNPL_ID = "selected_bnpl_id"

        /**
         * Every parameter is nullable; nulls are stored as is and replaced by the defaults in
         * onCreateView.
         */
        fun newInstance(
            selectedBnplId: String?,
            title: String?,
            paymentAmount: BigDecimal?,
            cashbackAmount: Double?,
            checkoutData: List<BnplDto>?,
        ): BnplAvailableInstallmentsFragment {
            val fragment = BnplAvailableInstallmentsFragment()
            fragment.arguments = bundleOf(
                ARG_SELECTED_BNPL_ID to selectedBnplId,
                ARG_TITLE to title,
                ARG_PAYMENT_AMOUNT to paymentAmount,
                ARG_CASHBACK_AMOUNT to cashbackAmount,
                ARG_CHECKOUT_DATA to checkoutData,
            )
            return fragment
        }
    }
}
