/*
 * Routes each PaymentDetailEvent from the view model to a callback, a toast, a share or open
 * helper, or a receipt download. It is a FlowCollector whose emit is called for each event
 * collected in ReportDetailBottomSheet. Callbacks are bound by position there, so each slot name
 * refers to the sheet argument passed at that position.
 */
package uz.myid.android.sdk

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.remote.request.report.RepeatPaymentDetails
import uz.click.evo.data.remote.response.payment.cancel.CancelPayment

/**
 * Handles events emitted by the ViewModel
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class ReportEventCollector(
    private val context: Context,
    private val onShareFile: (RepeatPaymentDetails) -> Unit,
    private val onOpenUrl: (BarcodeQrResult) -> Unit,
    private val downloadingRepository : MultiplePermissionsState,
    private val viewModel: PaymentDetailViewModel,
    private val onFavouriteChanged: (CancelPayment) -> Unit,
    private val onRetry: () -> Unit,
    private val onRepeat: (Long) -> Unit,
    private val onPrint: (String, Long) -> Unit,
    private val onFiscal: () -> Unit,
    private val onWebTicket: (String) -> Unit
) : FlowCollector<PaymentDetailEvent> {

    /**
     * The when covers each event type; FavoriteChanged is accepted but does nothing here.
     */
    override suspend fun emit(value: PaymentDetailEvent) {
        when (value) {

            PaymentDetailEvent.FavoriteChanged -> Unit

            is PaymentDetailEvent.RepeatByCodeResult -> {
                onOpenUrl(value.result)
            }

            // Any Error event shows the same generic "something went wrong" toast.
            PaymentDetailEvent.Error -> { ToastUtils.show(context, context.getString(
                R.string.error_something_went_wrong)
            ) }

            is PaymentDetailEvent.RepeatResult -> {
                onShareFile(value.result)
            }

            is PaymentDetailEvent.OpenUrl -> ShareHelper.open(
                context = context,
                value = value.url)

            PaymentDetailEvent.PrintTicket -> {
                // With all permissions granted the receipt downloads at once; otherwise the system
                // request is launched, and the sheet's permission callback starts the download
                // after approval.
                if (downloadingRepository.allPermissionsGranted) viewModel.downloadReceipt(context)
                else downloadingRepository.launchMultiplePermissionRequest()
            }

            is PaymentDetailEvent.ReceiptFile -> ShareHelper.share(
                context = context,
                file = value.file
            )
            // The MyHome event calls the slot filled by onDismissAndFilterCategory.
            PaymentDetailEvent.MyHome -> onRetry()
            is PaymentDetailEvent.CancelResult -> onFavouriteChanged(value.result)

            is PaymentDetailEvent.WebTicket -> onRepeat(value.paymentId)
            is PaymentDetailEvent.HistoryService -> {
                onPrint(value.serviceName, value.serviceId)

                // After reporting the service, the state is reset and the callback in the onFiscal
                // slot, the sheet's raw onDismiss, closes it.
                viewModel.resetState()
                onFiscal()
            }
            is PaymentDetailEvent.ShareFile -> {
                // The file is exposed through a FileProvider whose authority is the application
                // package name plus ".provider"; that authority must match the provider declared
                // by the app.
                val uri: Uri = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".provider",
                    value.file
                )

                // Shared as a PDF through the content URI.
                ShareHelper.shareUri(
                    context = context,
                    uri = uri,
                    type = "application/pdf"
                )
            }

            is PaymentDetailEvent.FiscalRequested -> {
                // The URL is passed to the slot filled by the sheet's onAmount callback.
                onWebTicket(value.url)
            }
        }
    }
}
