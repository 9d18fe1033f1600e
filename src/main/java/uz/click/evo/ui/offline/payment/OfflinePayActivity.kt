/*
 * Lets the user enter a phone number and an amount, then places a USSD payment call built from the
 * two. The masked phone field and the amount field both write into AmountViewModel. validate()
 * runs on each phone change, and validLiveData then enables or disables the send button. Sending
 * asks for CALL_PHONE and, only when it is confirmed, starts ACTION_CALL with the code from
 * UssdCodeBuilder.
 */
package uz.click.evo.ui.offline.payment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.app.basemodule.utils.PhoneNumberEditTextView
import uz.myid.android.sdk.ActivityOfflinePayBinding
import uz.myid.android.sdk.AmountViewModel
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.SimpleBindingActivity
import uz.myid.android.sdk.StringIds
import uz.myid.android.sdk.UssdCodeBuilder
import com.app.basemodule.extensions.hide

class OfflinePayActivity :
    SimpleBindingActivity<ActivityOfflinePayBinding>(ActivityOfflinePayBinding::inflate) {

    private val amountViewModel: AmountViewModel by viewModels()

    companion object

    @SuppressLint("SetTextI18n")
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorIds.status_bar)

        // Prefills from the "PHONE" extra; the lazy is read at once, and a missing or non-String
        // value becomes "".
        viewModelInstance().input = lazy {
            intent?.extras?.get("PHONE") as? String
        }.value ?: ""

        binding.ivBack.setOnClickListener(::onBackClick)

        // An empty field is reset and the cursor placed at its end, skipped once the activity is
        // finishing.
        if (binding.etPhoneNumber.text.isEmpty()) {
            binding.etPhoneNumber.setText("")
            if (!isFinishing) {
                binding.etPhoneNumber.setSelection(binding.etPhoneNumber.text.length)
            }
        }

        // Installed before the prefilled number is written below, so any change the view reports
        // from that write also reaches input and validate().
        binding.etPhoneNumber.listener = object :
            PhoneNumberEditTextView.MaskedTextListener {
            override fun onMaskedTextChanged(
                isValid: Boolean,
                rawValue: String,
                formattedValue: String,
            ) {
                viewModelInstance().input = rawValue
                viewModelInstance().validate()
            }
        }

        // Prepends "+998" to the stored number; with no extra, the text written is just the
        // prefix.
        binding.etPhoneNumber.setText("+998${viewModelInstance().input}")

        binding.amountInputView.setHint("0 ${getString(StringIds.currency_uzs)}")
        binding.amountInputView.setCurrency(" ${getString(StringIds.currency_uzs)}")
        binding.amountInputView.setOnValueChangedListener(::onAmountChanged)

        // Listen to boolean state
        viewModelInstance().validLiveData.observe(this) { isValid ->
            onLoadingChanged(isValid)
        }

        binding.acsbSendSmsLinkClick.setOnClickListener(::onCallClick)
        // Sending stays blocked until validLiveData emits true.
        binding.acsbSendSmsLinkClick.disable()
    }

    private fun onLoadingChanged(isValid: Boolean) {
        if (isValid)
            binding.acsbSendSmsLinkClick.enable()
        else binding.acsbSendSmsLinkClick.disable()
    }

    private fun onAmountChanged(value: Double?, currency: String) {
        if (value != null) {
            // toInt() drops the fraction, so 2500.9 is stored as 2500.
            viewModelInstance().amount = value.toInt()
        } else {
            // A cleared field counts as 0 and hides the error text.
            viewModelInstance().amount = 0
            binding.tvError.hide()
        }
    }

    private fun onBackClick(v: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onCallClick(v: View) {
        // Only onConfirm is handled, so without the permission no call is made or dialled.
        PermissionHelper.requestFromActivity(
            this,
            arrayOf(Manifest.permission.CALL_PHONE),
            object : ScreenCallbacks2 {
                override fun onConfirm() {
                    callPhone()
                }
            }
        )
    }

    @SuppressLint("MissingPermission")
    fun callPhone() {
        // The whole-unit amount is passed as its decimal string; a SecurityException from
        // startActivity is swallowed, so the tap then does nothing.
        try {
            val ussdCode =
                UssdCodeBuilder.build(viewModelInstance().input, viewModelInstance().amount.toString())
            val intent = Intent(Intent.ACTION_CALL, Uri.fromParts("tel", ussdCode, null))
            startActivity(intent)
        } catch (_: SecurityException) {
        }
    }

    fun viewModelInstance(): AmountViewModel = amountViewModel

    fun isOfflineAvailable(): Boolean = true

    override fun shouldShowLockScreen(): Boolean = false

    fun isNetworkMonitorEnabled(): Boolean = false

    fun isNotificationBannerEnabled(): Boolean = false
}
