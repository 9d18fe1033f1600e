package uz.click.evo.ui.reports.details

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import com.bumptech.glide.Glide
import com.google.gson.Gson
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.databinding.ActivityReportDetailsBinding
import uz.myid.android.sdk.ResourceIds18

/**
 * The details of one payment from the reports: service, amount, date, status and the payment's
 * key-value lines, with adding to favourites, the receipt, sharing it as a PDF and cancelling
 * where the payment allows it. Opened with a payment id (loaded from the server) or with the whole
 * payment as Gson JSON under EXTRA_PAYMENT_ITEM.
 */
class ReportDetailsActivity :
    Hilt_ReportDetailsActivity<ActivityReportDetailsBinding>(ActivityReportDetailsBinding::inflate) {

    companion object Launcher {
        private const val EXTRA_PAYMENT_ID = "PAYMENT_ID"
        private const val EXTRA_PAYMENT_ITEM = "EXTRA_PAYMENT_ITEM"

        fun createIntent(context: Context, paymentId: Long): Intent =
            Intent(context, ReportDetailsActivity::class.java).apply {
                putExtra(EXTRA_PAYMENT_ID, paymentId)
            }

        fun createIntent(context: Context, paymentItem: PaymentItem): Intent =
            Intent(context, ReportDetailsActivity::class.java).apply {
                // The payment goes across as Gson JSON, the form the card screen's list sends too.
                putExtra(EXTRA_PAYMENT_ITEM, Gson().toJson(paymentItem))
            }

        fun newIntent(context: Context, paymentId: Long): Intent = createIntent(context, paymentId)

        fun newIntent(context: Context, paymentItem: PaymentItem): Intent = createIntent(context, paymentItem)

        fun newPaymentIntent(context: Context, paymentId: Long): Intent = createIntent(context, paymentId)
    }

    override val viewModel: ReportDetailsViewModel by viewModels()

    private var paymentId: Long? = null

    /**
     * Groups thousands with a space and shows at most two decimals, as the reports list does.
     */
    private val amountFormat = DecimalFormat(
        "#,###.##",
        DecimalFormatSymbols(Locale.getDefault()).apply {
            groupingSeparator = ' '
            decimalSeparator = '.'
        }
    )

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.reports)

        viewModel.paymentItem.observe(this, ::bindPayment)
        viewModel.favouriteEvent.observe(this) { onFavouriteAdded() }
        viewModel.pdfUri.observe(this, ::sharePdf)
        viewModel.receiptFile.observe(this, ::onReceiptDownloaded)
        // A cancelled payment is loaded again, so its new status is shown.
        viewModel.cancelEvent.observe(this) { paymentId?.let(viewModel::loadPaymentItem) }
        viewModel.downloadLoading.observe(this) { updateLoading() }
        viewModel.barcodeLoading.observe(this) { updateLoading() }
        viewModel.cancelInProgress.observe(this) { updateLoading() }

        binding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.btnFavourite.setOnClickListener { viewModel.toggleFavourite() }
        binding.btnReceipt.setOnClickListener { viewModel.downloadReceipt(this) }
        binding.btnShare.setOnClickListener { viewModel.sharePdf(this) }
        binding.btnCancelPayment.setOnClickListener { viewModel.cancelPayment() }

        // The whole payment, when the caller sent it, is shown at once; otherwise it is loaded by
        // its id. Without either the screen stays empty.
        val itemJson = intent?.getStringExtra(EXTRA_PAYMENT_ITEM)
        if (itemJson != null) {
            val item = Gson().fromJson(itemJson, PaymentItem::class.java)
            paymentId = item.paymentId
            viewModel.paymentItem.value = item
        } else if (intent?.hasExtra(EXTRA_PAYMENT_ID) == true) {
            paymentId = intent.getLongExtra(EXTRA_PAYMENT_ID, 0L)
            viewModel.loadPaymentItem(paymentId!!)
        }
    }

    private fun bindPayment(item: PaymentItem) {
        paymentId = item.paymentId ?: paymentId
        binding.tvServiceName.text = item.serviceName
        // Credits get "+" and debits "-".
        binding.tvAmount.text = (if (item.credit) "+" else "-") + amountFormat.format(item.amount) +
                (item.currency?.let { " $it" } ?: "")
        // datetime is in seconds.
        binding.tvDate.text = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(item.datetime * 1000)
        binding.tvStatus.text = item.paymentStatusDescription
        item.image?.let { Glide.with(this).load(it).into(binding.ivServiceLogo) }

        binding.llDetails.removeAllViews()
        item.data.forEach { line ->
            val row = TextView(this)
            row.text = "${line.key ?: ""}: ${line.value ?: ""}"
            binding.llDetails.addView(row)
        }

        binding.btnFavourite.showIf(item.favoritePermission == true)
        binding.btnReceipt.showIf(item.receipt == true)
        binding.btnShare.showIf(item.shareAvailable != false)
        binding.btnCancelPayment.showIf(item.cancelPermission == true)
    }

    private fun View.showIf(visible: Boolean) {
        if (visible) show() else gone()
    }

    private fun onFavouriteAdded() {
        binding.btnFavourite.gone()
        Toast.makeText(this, getString(air.com.ssdsoftwaresolutions.clickuz.R.string.home_added_to_favorites), Toast.LENGTH_SHORT).show()
    }

    private fun onReceiptDownloaded(file: File) {
        Toast.makeText(this, file.name, Toast.LENGTH_SHORT).show()
    }

    private fun sharePdf(uri: Uri) {
        val share = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(share, getString(air.com.ssdsoftwaresolutions.clickuz.R.string.share)))
    }

    private fun updateLoading() {
        val loading = viewModel.downloadLoading.value == true || viewModel.barcodeLoading.value == true ||
                viewModel.cancelInProgress.value == true
        binding.pbLoading.showIf(loading)
    }
}
