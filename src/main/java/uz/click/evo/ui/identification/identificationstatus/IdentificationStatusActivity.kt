/*
 * Fetches the user's identification status once all its observers are attached, and turns each
 * outcome into a navigation or a dialog. Every observer ends the activity, either right after
 * starting the next screen or from its dialog's callback. The optional return url travels from the
 * intent to the payment and verification screens.
 */
package uz.click.evo.ui.identification.identificationstatus

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import uz.click.evo.R
import uz.click.evo.data.remote.response.payment.confirm.ServiceConfirm
import uz.click.evo.data.remote.response.payment.qrcode.QRCodeReaderElement
import uz.click.evo.ui.identification.info.IdentificationVerifyActivity
import uz.click.evo.ui.identification.payment.IdentificationBlockedActivity
import uz.click.evo.ui.identification.payment.IdentificationPaymentActivity
import uz.myid.android.sdk.ActivityContentBinding
import uz.myid.android.sdk.IdentificationStatusActivityBase

/**
 * Entry to identification: asks the server for the user's identification status and opens the
 * step it calls for (payment, the MyID check, the blocked screen), or shows the server's note.
 * Callers put no extras, a return url (deep link, card screens) or the opening source.
 */
@AndroidEntryPoint
class IdentificationStatusActivity :
    IdentificationStatusActivityBase<ActivityContentBinding>(ActivityContentBinding::inflate) {

    override val viewModel: IdentificationStatusViewModel by viewModels()

    /**
     * Read from the intent on each access; null when the activity was started without it.
     */
    private val returnUrl: String?
        get() = intent.getStringExtra(KEY_RETURN_URL)

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.backgroundColorGray)

        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.titleText.text = getString(R.string.identification_process_title)

        viewModel.identifiedEvent.observe(this) {
            // A successful identification shows a confirmation dialog, and the activity finishes
            // from its callback.
            showErrorDialog(
                getString(R.string.identification_success_confirm),
                getString(R.string.identification_success_title)
            ) { finish() }
        }

        viewModel.qrCodeResult.observe(this) { element ->
            openPayment(element)
        }

        // false: the payment is done (payment status 2), the MyID check comes next.
        viewModel.paymentRequired.observe(this) { required ->
            if (required) {
                // Payment is still required: only an error dialog is shown, and the activity
                // finishes from its callback.
                showErrorDialog(getString(R.string.identification_error_description)) { finish() }
            } else {
                startActivity(IdentificationVerifyActivity.createIntent(this, returnUrl))
                // Finishing right after the start keeps this screen off the back stack. The same
                // holds for the blocked screen and the payment screen.
                finish()
            }
        }

        viewModel.blockedEvent.observe(this) {
            startActivity(Intent(this, IdentificationBlockedActivity::class.java))
            finish()
        }

        viewModel.maintenanceEvent.observe(this) {
            // Maintenance uses the same error text as the unpaid case.
            showErrorDialog(getString(R.string.identification_error_description)) { finish() }
        }

        viewModel.paymentProgressEvent.observe(this) {
            showErrorDialog(
                getString(R.string.identification_process_description),
                getString(R.string.identification_process_title)
            ) { finish() }
        }

        viewModel.resultNote.observe(this) {
            showErrorDialog(it, getString(R.string.identification_process_title)) { finish() }
        }

        viewModel.errorMessage.observe(this) {
            showErrorDialog(it, getString(R.string.identification_error_title)) { finish() }
        }

        // Called after every observer is attached, so each outcome finds its handler.
        viewModel.fetchIdentificationStatus()
    }

    /**
     * The identification fee is paid as the service the server's QR element names, with the
     * element's parameters.
     */
    private fun openPayment(element: QRCodeReaderElement) {
        // A service of any other type, or none at all, gives id 0 and an empty card type list.
        val service = element.service as? ServiceConfirm
        // Parameters default to a single amount entry. With no parameter and no amount, the map is
        // {amount=0}.
        startActivity(
            IdentificationPaymentActivity.createIntent(
                this,
                service?.id ?: 0L,
                ArrayList(service?.cardType.orEmpty()),
                element.parameter ?: hashMapOf<String, Any>("amount" to (element.amount ?: BigDecimal.ZERO)),
                false,
                returnUrl
            )
        )
        finish()
    }

    companion object {
        private const val KEY_RETURN_URL = "KEY_RETURN_URL"
        private const val KEY_SOURCE = "KEY_SOURCE"

        fun createIntent(activity: Activity, returnUrl: String?): Intent =
            Intent(activity, IdentificationStatusActivity::class.java).apply {
                // A null returnUrl still puts the extra, with a null value, and the returnUrl
                // getter reads that back as null.
                putExtra(KEY_RETURN_URL, returnUrl)
            }

        fun createIntent(context: Context): Intent =
            Intent(context, IdentificationStatusActivity::class.java)

        fun newIntent(activity: Activity, source: String): Intent =
            Intent(activity, IdentificationStatusActivity::class.java).apply {
                // Puts only the source extra, so returnUrl is null for this entry.
                putExtra(KEY_SOURCE, source)
            }
    }
}
