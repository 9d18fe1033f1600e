/*
 * Lets the user choose how to top up a card's wallet. initContent passes the card id from the
 * launching intent to the view model, then wires the clicks and observers. The own-cards option
 * asks the view model to validate; its canProceed result opens the transfer screen, and errorEvent
 * shows an unidentified-wallet alert titled with the card number. The Visa option opens its screen
 * directly with the selected card id and data, and does nothing until both are available.
 */
package uz.click.evo.ui.mycards.wallet.replenishment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import uz.click.evo.databinding.ActivityPickReplenishmentTypeBinding
import uz.click.evo.R
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.DialogCallback2
import uz.click.evo.ui.mycards.wallet.replenishment.withvisa.ReplenishmentWithVisaActivity
import uz.click.evo.ui.transfer.TransferActivity
import utils.ClickGuard

class PickReplenishmentTypeActivity :
    Hilt_PickReplenishmentTypeActivity<ActivityPickReplenishmentTypeBinding>(ActivityPickReplenishmentTypeBinding::inflate) {

    override val viewModel: PickReplenishmentTypeViewModel by viewModels()

    companion object {
        private const val CARD_INFO_ID = "CARD_INFO_ID"

        // Stores the id as a Long extra, which is the only type initContent accepts when it reads
        // the id back.
        fun createIntent(activity: Activity, cardInfoId: Long): Intent =
            Intent(activity, PickReplenishmentTypeActivity::class.java).also {
                it.putExtra(CARD_INFO_ID, cardInfoId)
            }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(android.R.color.white)

        if (intent.hasExtra(CARD_INFO_ID)) {
            // Only a Long extra counts; any other value is treated as absent
            val cardInfoId: Long? by lazy {
                val extra = intent?.extras?.get(CARD_INFO_ID)
                if (extra is Long) extra else null
            }
            cardInfoId?.also {
                viewModel.selectCard(it)
            }
        }

        binding.backButton.setOnClickListener(::onBackClick)
        viewModel.errorEvent.observe(this, ::observeStatus)
        viewModel.canProceed.observe(this, ::observeTransferFlag)
        binding.llWithYourCards.setOnClickListener(::onWithYourCardsClick)
        binding.llWithVisa.setOnClickListener(::onWithVisaClick)
        ClickGuard.preventDoubleClick(binding.llWithYourCards, binding.llWithVisa, binding.llWithFirend)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun observeStatus(event: Unit?) {
        val cardInfo = viewModel.selectedCardLive.value
        // The text always says the wallet is unidentified (the app's alert dialog, one button).
        val walletStatusDialog = EvoAlertDialog.newInstance(
                cardInfo?.cardNumber,
                getString(R.string.wallet_is_unidentified),
                inform = true
        )
        walletStatusDialog.setCallback(object : DialogCallback2 {
            override fun onCancel() {
            }

            // Only the confirm button dismisses the dialog explicitly; onCancel does nothing.
            override fun onSuccess() {
                walletStatusDialog.dismiss()
            }
        })
        walletStatusDialog.show(supportFragmentManager, "WalletStatus")
    }

    private fun observeTransferFlag(canProceed: Boolean?) {
        // Every emission of canProceed starts a new TransferActivity with that flag, and a null
        // value throws here.
        startActivity(TransferActivity.newIntent(this, canProceed!!))
    }

    private fun onWithYourCardsClick(view: View) {
        viewModel.validateSelection()
    }

    private fun onWithVisaClick(view: View) {
        // Returns silently if no card id or card data is selected yet, so the tap has no effect.
        val id = viewModel.selectedCardId ?: return

        val dto = viewModel.selectedCardLive.value ?: return
        startActivity(ReplenishmentWithVisaActivity.createIntent(this, id, dto))
    }
}
