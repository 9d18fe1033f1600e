/*
 * Card type picker that leads to the UzCard, Visa, card application or wallet flows. The wallet
 * row is shown only while the view model reports no wallet. Tapping it goes through checkWallet,
 * whose answer arrives either as createWalletEvent, which opens wallet creation, or as
 * hasWalletEvent, which shows a message. onRestart refreshes the wallet status so that
 * walletStatusChanged can hide or show the row.
 */
package uz.click.evo.ui.mycards.addcard

import uz.myid.android.sdk.BaseActivity2

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import animations.ViewsAnimator


import uz.click.evo.databinding.ActivityPickCardTypeBinding

import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.visible

import uz.click.evo.ui.cardapplication.picktype.PickApplicationCardActivity
import uz.click.evo.ui.mycards.visa.addvisa.AddingVisaVirtualActivity
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity

import viewmodels.PickCardTypeViewModel

class PickCardTypeActivity : BaseActivity2<ActivityPickCardTypeBinding>(ActivityPickCardTypeBinding::inflate) {

    private val viewModel: PickCardTypeViewModel by viewModels()

    override fun provideViewModel(): PickCardTypeViewModel {
        return viewModel
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setScreenColor(R.color.colorBackground)

        // Read once here; both the row visibility and the set of rows passed to ViewsAnimator
        // depend on it.
        val hasWallet = viewModel.hasWallet()
        hasWallet.let {
            if (it)
                binding.llClickWalletType.gone()
            else
                binding.llClickWalletType.visible()
        }

        binding.btnBack.setOnClickListener { onBackPressed() }

        // UzCard and wallet creation replace this screen, while the application and Visa flows
        // keep it on the back stack to return to.
        binding.llUzcardType.setOnClickListener {
            startActivity(AddCardActivity.createIntent(this))
            finish()
        }
        binding.llClickWalletType.setOnClickListener {
            viewModel.checkWallet()
        }
        binding.llCardApplication.setOnClickListener {
            startActivity(Intent(this, PickApplicationCardActivity::class.java))
        }
        binding.llVisaType.setOnClickListener {
            startActivity(Intent(this, AddingVisaVirtualActivity::class.java))
        }

        provideViewModel().createWalletEvent().observe(this) {
            startActivity(Intent(this, CreateWalletActivity::class.java))
            finish()
        }

        provideViewModel().hasWalletEvent().observe(this) {
            getString(R.string.pick_card_user_has_wallet).run {
                showMessage(this)
            }
        }

        provideViewModel().walletStatusChanged().observe(this) {
            // A null status is skipped; otherwise the row follows the current hasWallet() value
            // rather than the event's own value.
            it ?: return@observe
            if (viewModel.hasWallet())
                binding.llClickWalletType.gone()
            else
                binding.llClickWalletType.visible()
        }

        binding.let {
            ViewsAnimator.animate(
                when (hasWallet) {
                    // The wallet row is left out of the animated views whenever it is hidden.
                    true -> arrayOf<View>(it.llUzcardType, it.llVisaType, it.llCardApplication)
                    else -> arrayOf<View>(it.llUzcardType, it.llVisaType, it.llClickWalletType, it.llCardApplication)
                }
            )
        }
    }

    /**
     * Runs when returning from a flow that kept this screen open, so a wallet created in the
     * meantime updates the row.
     */
    override fun onRestart() {
        super.onRestart()
        provideViewModel().refreshWalletStatus()
    }

}
