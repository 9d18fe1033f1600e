/*
 * Shows a replenishment summary built from intent extras, passes the amount and account id to the
 * view model, and asks the view model to create a payment when confirm is pressed. The activity
 * observes the view model's loading flag to toggle the button's spinner. It also observes the view
 * model's payment URL event, which opens the confirm screen with that URL, the amount and the
 * payment id. Callers should build the intent with createIntent so the extra keys and value types
 * match what initContent reads.
 */
package uz.click.evo.ui.mycards.wallet.replenishment.detail

import uz.myid.android.sdk.BaseActivity2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import uz.click.evo.databinding.ReplenishmentDetailBinding
import com.app.basemodule.extensions.formatDecimals
import com.app.basemodule.utils.formatCardNumber
import java.math.BigDecimal
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.ui.mycards.wallet.replenishment.confirm.ReplenishmentConfirmActivity

class ReplenishmentDetailActivity : Hilt_ReplenishmentDetailActivity<ReplenishmentDetailBinding>(ReplenishmentDetailBinding::inflate) {
    override val viewModel: ReplenishmentDetailViewModel by viewModels()

    override fun initContent(bundle: Bundle?) {
        setTitle(R.string.wallet_replenishment)
        binding.backButton.setOnClickListener(::onBackClick)
        // Each extra is read with a safe cast, so a missing key or a value of another type gives
        // null, and that field keeps whatever the layout already shows.
        val cardNumber: String? = intent?.extras?.get(cardNumberKey) as? String
        if (cardNumber != null) {
            binding.cardNumberText.text = cardNumber.formatCardNumber()
        }
        // The amount is both displayed and stored on the view model, and openConfirmScreen later
        // reads it back from there.
        val enrollmentAmount: java.math.BigDecimal? = intent?.extras?.get(enrollmentAmountKey) as? BigDecimal
        if (enrollmentAmount != null) {
            binding.amountText.text = "${enrollmentAmount.formatDecimals()} ${getString(R.string.currency_uzs)}"
            viewModel.amount = enrollmentAmount
        }
        val accountId: Long? = intent?.extras?.get(accountIdKey) as? Long
        if (accountId != null) {
            val longValue: Long = accountId
            // An id of 0 is not passed on, so the view model's accountId stays as it was.
            if (longValue != 0L) {
                viewModel.accountId = longValue
            }
        }
        val commission: java.math.BigDecimal? = intent?.extras?.get(commissionKey) as? BigDecimal
        if (commission != null) {
            // The raw BigDecimal is shown with a percent sign and without formatDecimals, so 1.5
            // becomes "1.5%" and is substituted into commission_percent.
            binding.commissionText.text = getString(R.string.commission_percent, "$commission%")
        }
        val commissionAmount: java.math.BigDecimal? = intent?.extras?.get(commissionAmountKey) as? BigDecimal
        if (commissionAmount != null) {
            binding.commissionAmountText.text = "${commissionAmount.formatDecimals()} ${getString(R.string.currency_uzs)}"
        }
        val totalAmount: java.math.BigDecimal? = intent?.extras?.get(totalAmountKey) as? BigDecimal
        if (totalAmount != null) {
            binding.totalAmountText.text = "${totalAmount.formatDecimals()} ${getString(R.string.currency_uzs)}"
        }
        binding.confirmButton.setOnClickListener(::onConfirmClick)
        viewModel.loading.observe(this, Observer { applyLoadingState(it) })
        // The confirm screen opens only when this event fires and the view model's paymentId is
        // already set at that moment.
        viewModel.paymentUrlEvent.observe(this, Observer { openConfirmScreen(it) })
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onConfirmClick(view: View) {
        viewModel.createPayment()
    }

    private fun applyLoadingState(loading: Boolean) {
        if (loading) binding.confirmButton.showLoading() else binding.confirmButton.hideLoading()
    }

    /**
     * Nothing is launched when the URL or paymentId is null. A missing amount is sent as 0f;
     * otherwise the BigDecimal is converted to Float, so 15000.50 becomes 15000.5f.
     */
    private fun openConfirmScreen(url: String?) {
        val paymentUrl = url ?: return
        val floatValue = viewModel.amount?.toFloat() ?: 0f
        val paymentId = viewModel.paymentId ?: return
        startActivity(ReplenishmentConfirmActivity.createIntent(this, paymentUrl, floatValue, paymentId))
    }

    companion object {
        val accountIdKey: String = "ACCOUNT_ID"
        val enrollmentAmountKey: String = "ENROLLMENT_AMOUNT"
        val cardNumberKey: String = "CARD_NUMBER"
        val commissionKey: String = "COMMISSION"
        val commissionAmountKey: String = "COMMISSION_AMOUNT"
        val totalAmountKey: String = "TOTAL_AMOUNT"

        /**
         * Every argument is non-null, so each key read in initContent is present. The Long and
         * BigDecimal values come back as the same types that the safe casts expect.
         */
        fun createIntent(activity: Activity, accountId: Long, enrollmentAmount: BigDecimal, cardNumber: String, commission: BigDecimal, commissionAmount: BigDecimal, totalAmount: BigDecimal): Intent {
            val intent = Intent(activity, ReplenishmentDetailActivity::class.java)
            intent.putExtra(accountIdKey, accountId)
            intent.putExtra(enrollmentAmountKey, enrollmentAmount)
            intent.putExtra(cardNumberKey, cardNumber)
            intent.putExtra(commissionKey, commission)
            intent.putExtra(commissionAmountKey, commissionAmount)
            intent.putExtra(totalAmountKey, totalAmount)
            return intent
        }
    }
}
