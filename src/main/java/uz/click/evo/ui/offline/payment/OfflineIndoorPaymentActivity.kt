/*
 * Collects a payment amount for the account passed in the "ACCOUNT_ID" extra and turns the pair
 * into a USSD request. initContent copies the account into the view model and shows it, and each
 * amount edit updates the view model's amount. The view model's amountValidator decides whether
 * continue is enabled and the limit message shown. Continue asks for CALL_PHONE: if granted, the
 * request is placed directly with ACTION_CALL; if dismissed, it is only pre-filled in the dialer
 * with ACTION_DIAL.
 */
package uz.click.evo.ui.offline.payment

import uz.myid.android.sdk.BaseActivity2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import java.math.BigDecimal
import uz.myid.android.sdk.ActivityOfflineIndoorPaymentBinding
import uz.myid.android.sdk.AmountInputViewModel2
import uz.myid.android.sdk.ColorIds
import kotlinx.coroutines.Job
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.StringIds
import uz.myid.android.sdk.formatAmountUZS
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show

class OfflineIndoorPaymentActivity :
    Hilt_OfflineIndoorPaymentActivity<ActivityOfflineIndoorPaymentBinding>(ActivityOfflineIndoorPaymentBinding::inflate) {

    override val viewModel: AmountInputViewModel2 by viewModels()
    private var bindingViewModel: Job? = null

    companion object {
        /**
         * Uses the same key initContent reads; a null accountId still creates extras, so the
         * screen shows the label with an empty account.
         */
        fun createIntent(activity: Activity, accountId: String?) =
            Intent(activity, OfflineIndoorPaymentActivity::class.java).apply {
                putExtra("ACCOUNT_ID", accountId)
            }
    }

    @SuppressLint("SetTextI18n")
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorIds.status_bar)

        // Without extras the view model keeps whatever inputText it already had and the account
        // label stays unset.
        if (intent.extras != null) {
            // The lazy is read at once, so this is a plain read of the extra; a missing or
            // non-String value becomes "".
            viewModelInstance().inputText = lazy {
                intent?.extras?.get("ACCOUNT_ID") as? String
            }.value ?: ""
            binding.tvPhoneNumber.text = "${getString(StringIds.account_number)} ${viewModelInstance().inputText}"
        }

        // Stays disabled until amountValidator emits true.
        binding.acsbContinueAsLinking.disableButton()

        binding.amountInputView.requestFocus()

        setupClickListeners()
        setupInputListeners()

        viewModelInstance().amountValidator.observe(this) { isError ->
            onLoadingChanged(isError)
        }
    }

    private fun setupClickListeners() {
        binding.vToolbar.setOnClickListener(::onBackClick)
        binding.imgClose.setOnClickListener(::onCloseClick)
        binding.acsbContinueAsLinking.setOnClickListener(::onCallClick)
    }

    private fun setupInputListeners() {
        binding.amountInputView.setHint("0 ${getString(StringIds.currency_uzs)}")
        binding.amountInputView.setCurrency(" ${getString(StringIds.currency_uzs)}")
        binding.amountInputView.setOnValueChangedListener(::onAmountChanged)
    }

    @SuppressLint("SetTextI18n")
    private fun onLoadingChanged(isLoading: Boolean) {
        // A false value from amountValidator blocks continue and shows a message naming the bounds
        // 100 and 10_000_000.
        if (!isLoading) {
            binding.acsbContinueAsLinking.disableButton()
            binding.tvError.show()
            binding.tvError.text =
                getString(StringIds.total_limit) + " 100 " + getString(StringIds.amount_limit_to) + " " + formatAmountUZS(
                    10_000_000f,
                    "#,###"
                )
        } else {
            binding.acsbContinueAsLinking.enableButton()
            binding.tvError.gone()
        }
    }

    private fun onAmountChanged(value: Double?, currency: String) {
        if (value != null) {
            // Going through value.toString() keeps the decimal form: 0.1 becomes exactly 0.1,
            // whereas BigDecimal(0.1) would carry the binary expansion of the double.
            viewModelInstance().amount = BigDecimal(value.toString())
        } else {
            // A cleared field resets the amount to zero and hides any limit message.
            viewModelInstance().amount = BigDecimal.ZERO
            binding.tvError.gone()
        }
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onCloseClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onCallClick(v: View) {
        bindingViewModel?.cancel()
        PermissionHelper.requestFromActivity(
            this,
            arrayOf(Manifest.permission.CALL_PHONE),
            object : ScreenCallbacks2 {
                override fun onConfirm() {
                    callUssdCode()
                }

                override fun onDismiss() {
                    dialUssdCode()
                }
            }
        )
    }

    // USSD request: *880*<account>*<amount>#
    @SuppressLint("MissingPermission")
    fun callUssdCode() {
        // toInt() drops the fraction, so 1500.75 is sent as 1500. Uri.fromParts percent-encodes
        // the number, so '#' is not taken as a URI fragment. A SecurityException is swallowed,
        // leaving the tap with no effect.
        try {
            val intent = Intent(
                Intent.ACTION_CALL,
                Uri.fromParts("tel", "*880*${viewModelInstance().inputText}*${viewModelInstance().amount.toInt()}#", null)
            )
            startActivity(intent)
        } catch (_: SecurityException) {
        }
    }

    fun dialUssdCode() {
        // Builds the same request as callUssdCode, but ACTION_DIAL needs no permission and only
        // pre-fills the dialer.
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.fromParts("tel", "*880*${viewModelInstance().inputText}*${viewModelInstance().amount.toInt()}#", null)
        )
        startActivity(intent)
    }

    fun viewModelInstance(): AmountInputViewModel2 = viewModel

    fun isOfflineAvailable(): Boolean = true

    override fun shouldShowLockScreen(): Boolean = false

    fun isNetworkMonitorEnabled(): Boolean = false

    fun isNotificationBannerEnabled(): Boolean = false

    override fun shouldShowError(message: String, extra: Any?): Boolean = false
}
