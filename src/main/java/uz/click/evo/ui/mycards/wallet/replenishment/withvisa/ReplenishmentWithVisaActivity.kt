/*
 * Lets the user enter an amount to move from a Visa card into a wallet, and shows the commission
 * and total as the amount changes. The account id and the card come in as intent extras written by
 * createIntent, and are handed to the view model. Typed amounts go to the view model, and the
 * screen redraws from its amount, error, card and loading LiveData. The continue button passes the
 * computed figures on to ReplenishmentDetailActivity.
 */
package uz.click.evo.ui.mycards.wallet.replenishment.withvisa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import uz.myid.android.sdk.ViewAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.click.evo.databinding.ActivityReplenishmentWithVisaBinding
import uz.myid.android.sdk.formatAmount
import com.app.basemodule.extensions.formatExpirationDate
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import air.com.ssdsoftwaresolutions.clickuz.R
import com.app.basemodule.utils.formatBalance
import com.app.basemodule.utils.formatCardNumber
import java.math.BigDecimal
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.ui.mycards.wallet.replenishment.detail.ReplenishmentDetailActivity

class ReplenishmentWithVisaActivity : Hilt_ReplenishmentWithVisaActivity<ReplenishmentWithVisaViewModel, ActivityReplenishmentWithVisaBinding>(Inflate@{ActivityReplenishmentWithVisaBinding.inflate(it)}) {

    override val viewModel: ReplenishmentWithVisaViewModel by viewModels()

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.statusBar)

        // A missing extra, or one that is not a Long, gives 0L here.
        viewModel.cardId = intent?.extras?.get(ACCOUNT_ID).let { it as? Long } ?: 0L

        // Without a CardDto extra, the method returns before any listener or observer is attached,
        // so the screen stays unbound.
        val walletItem = intent?.extras?.get(WALLET).let { it as? CardDto } ?: return
        viewModel.setCardData(walletItem)

        val binding = this.binding

        with(binding) {
            ViewAnimator.animateIn(arrayOf(tvInfo, tvHintAmount, etAmount, tvHintCard, iCard.root))
            btnBack.setOnClickListener(::onBackClicked)
            btnClose.setOnClickListener(::onCloseClicked)
            // The value is turned into a BigDecimal through its string form, and a null amount is
            // forwarded as null.
            etAmount.setOnValueChangedListener { amount, _ ->
                viewModel.onAmountChanged(amount?.let { BigDecimal(it.toString()) })
            }
            btnContinue.setOnClickListener(::onContinueClicked)

            val currency = getString(R.string.abbr)
            // The leading space keeps the currency label apart from the digits.
            etAmount.currency = " $currency"

            viewModel.amount.observe(this@ReplenishmentWithVisaActivity) { amount ->
                showAmountInfo(binding, currency, amount)
            }
            viewModel.errorEvent.observe(this@ReplenishmentWithVisaActivity) { isError ->
                showLimitError(binding, isError)
            }
            viewModel.cardData.observe(this@ReplenishmentWithVisaActivity) { cardDto ->
                bindCard(binding, cardDto)
            }
            viewModel.loading.observe(this@ReplenishmentWithVisaActivity) { loading ->
                setLoading(binding, loading)
            }
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onCloseClicked(view: View) {
        onBackPressed()
    }

    // Each argument ends with ?: return. If any of id, amount, card number, percentage, commission
    // or total is still null, the tap does nothing and no navigation happens.
    private fun onContinueClicked(view: View) {
        startActivity(
            ReplenishmentDetailActivity.createIntent(
                this,
                viewModel.cardId ?: return,
                viewModel.amount.value ?: return,
                viewModel.cardData.value?.cardNumber ?: return,
                viewModel.percentage ?: return,
                viewModel.commission ?: return,
                viewModel.total ?: return
            )
        )
    }

    private fun showAmountInfo(binding: ActivityReplenishmentWithVisaBinding, currency: String, amount: BigDecimal?) {
        // The error text is hidden on every amount emission, so a limit error shows only until the
        // next amount arrives.
        binding.tvError.gone()

        if (amount == null) {
            binding.tvAmount.gone()
            binding.tvCommission.gone()
            binding.tvCommissionValue.gone()
        } else {
            binding.tvAmount.show()
            binding.tvCommission.show()
            binding.tvCommissionValue.show()

            // 3.5% is shown while no rate is available
            val percentage = viewModel.percentage ?: 3.5
            binding.tvCommission.text = getString(R.string.commission_percent, "$percentage%")
            // Commission and total are read from the view model when this runs, not passed in with
            // the amount.
            binding.tvCommissionValue.text = "${viewModel.commission?.formatAmount()} $currency"
            binding.tvAmount.text = getString(R.string.total_amount_format, "${viewModel.total?.formatAmount()} $currency")
        }
    }

    // The message shows the allowed range from minLimit to maxLimit, for example "1 000 - 5 000"
    // after formatting.
    private fun showLimitError(binding: ActivityReplenishmentWithVisaBinding, isError: Unit?) {
        binding.tvError.show()
        binding.tvError.text = getString(
            R.string.amount_limit_error,
            "${viewModel.minLimit.formatAmount()} - ${viewModel.maxLimit.formatAmount()}"
        )
    }

    private fun bindCard(binding: ActivityReplenishmentWithVisaBinding, cardDto: CardDto) {
        // Limits are requested each time cardData emits. LiveData replays its latest value to a
        // new observer, so this also runs again when the activity is recreated.
        viewModel.loadTransferLimits()
        Glide.with(this)
            .load(cardDto.miniLogoUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.iCard.ivLogo)
        binding.iCard.tvCardName.text = cardDto.cardName
        // A null balance is shown as zero.
        binding.iCard.tvBalance.text = (cardDto.balance ?: BigDecimal.ZERO).toDouble().formatBalance()
        binding.iCard.tvCardNumber.text = cardDto.cardNumber.formatCardNumber()
        binding.iCard.tvExpireDate.text = cardDto.cardExpireDate.formatExpirationDate()
    }

    private fun setLoading(binding: ActivityReplenishmentWithVisaBinding, loading: Boolean) =
        when (loading) {
            // The continue button shows a progress state in place of its label while loading is
            // true.
            true -> binding.btnContinue.showLoading()
            false -> binding.btnContinue.hideLoading()
        }

    companion object {
        /**
         * initContent reads these keys back, so both sides must use the same constants.
         */
        private const val ACCOUNT_ID = "ACCOUNT_ID"
        private const val WALLET = "WALLET"

        fun createIntent(
            activity: Activity,
            accountId: Long,
            walletItem: CardDto
        ): Intent =
            Intent(activity, ReplenishmentWithVisaActivity::class.java).apply {
                putExtra(ACCOUNT_ID, accountId)
                // The card is stored under WALLET, and initContent reads it back with a cast to
                // CardDto.
                putExtra(WALLET, walletItem)
            }
    }
}
