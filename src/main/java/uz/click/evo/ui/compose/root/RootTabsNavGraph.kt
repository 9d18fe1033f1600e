package uz.click.evo.ui.compose.root

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import com.app.basemodule.extensions.toastSH
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import uz.click.evo.screens.reports.list.ReportListNavRoute
import uz.click.evo.ui.reports.ReportsActivity
import uz.click.evo.ui.reports.cancelpayment.CancelPaymentBottomSheetDialog
import uz.myid.android.sdk.AntiFraudDialogs
import uz.myid.android.sdk.ApiResponseException
import uz.myid.android.sdk.ChooseAddressContract
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.ErrorInfo2
import uz.myid.android.sdk.MyHomeContract
import uz.myid.android.sdk.PaymentHistoryViewModel
import uz.myid.android.sdk.R
import uz.myid.android.sdk.ReportListRoute
import uz.myid.android.sdk.openForm
import uz.myid.android.sdk.openIdentificationStatus
import uz.myid.android.sdk.openTransferFromResult
import uz.myid.android.sdk.openWebTicket

/*
 * The root screen's tabs other than the main one, registered on RootNavHost. Each tab wires its
 * route's callbacks to the hosting activity the way the tab's container fragment does.
 */

/**
 * The reports tab (ReportListNavRoute): the payments list, as ReportContainerComposeFragment
 * hosts it (the service search and the home selector give their results to the view model).
 */
fun NavGraphBuilder.reportListTab() {
    composable<ReportListNavRoute> {
        val activity = LocalContext.current as FragmentActivity
        val viewModel: PaymentHistoryViewModel = hiltViewModel()
        val searchLauncher = rememberLauncherForActivityResult(ChooseAddressContract()) { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                val resultAmount = data.getStringExtra("RESULT_SEARCH_AMOUNT")
                if (resultAmount.isNullOrEmpty()) {
                    viewModel.selectCardWithName(
                        name = data.getStringExtra("RESULT_SERVICE_NAME").orEmpty(),
                        id = data.getLongExtra("RESULT_SERVICE_ID", 0L)
                    )
                } else {
                    viewModel.setAmountInput(resultAmount)
                }
            }
        }
        val homeLauncher = rememberLauncherForActivityResult(MyHomeContract()) { result ->
            result?.let { viewModel.updateSelectedPayment(it.id) }
        }
        ReportListRoute(
            viewModel = viewModel,
            showAntiFraudTooltip = { AntiFraudDialogs.showAntiFraudDialogFromActivity(activity) },
            launchIdentification = { searchLauncher.launch(ComposeNavigator.createSearchServiceIntent(activity)) },
            openReportCategories = { activity.startActivity(ReportsActivity.categoryIntent(activity)) },
            openSameServiceDetails = { activity.openForm(it) },
            onTapPaymentNotification = { activity.openTransferFromResult(it) },
            refreshReport = { homeLauncher.launch(Unit) },
            openWebPage = { activity.openWebTicket(it) },
            showCancelPaymentBottomSheet = { type ->
                viewModel.state.value.selectedPayment?.paymentId?.let { paymentId ->
                    CancelPaymentBottomSheetDialog.newInstance(type = type, paymentId = paymentId).apply {
                        setListener(object : CancelPaymentBottomSheetDialog.Listener {
                            override fun onCancelled() {
                                activity.toastSH(message = activity.getString(R.string.client_comment_canceled))
                            }

                            override fun onReasonSelected(reason: String?) {
                                viewModel.handleError(
                                    ApiResponseException(
                                        ErrorInfo2(code = 0, message = reason ?: activity.getString(R.string.repeat_with_same_info))
                                    )
                                )
                            }
                        })
                    }.show(activity.supportFragmentManager, CancelPaymentBottomSheetDialog::class.java.name)
                }
            },
            showMessages = { DeepLinkNavigator.openLink(activity, it) },
            openChat = { ComposeNavigator.startReportsInExcel(activity) },
            openPublicOfferFlow = { activity.openIdentificationStatus() },
        )
    }
}
