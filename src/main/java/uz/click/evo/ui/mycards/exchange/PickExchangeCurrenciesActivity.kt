/*
 * Shows a chooser screen with three ways to get a card: add an existing card, apply for a new
 * card, or add a virtual Visa card. The title and subtitle depend on a Boolean "from_visa_direct"
 * extra in the launching intent. initContent sets the texts, applies SecureClickHelper to four of
 * the views, and then attaches the click handlers. Each handler either starts another activity or
 * leaves this screen.
 */
package uz.click.evo.ui.mycards.exchange

import uz.click.evo.databinding.ActivityPickExchangeCurrienseBinding
import uz.myid.android.sdk.ColorIds
import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Intent
import android.os.Bundle
import android.view.View
import uz.myid.android.sdk.SecureClickHelper
import uz.click.evo.ui.cardapplication.picktype.PickApplicationCardActivity
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity
import uz.click.evo.ui.mycards.visa.addvisa.AddingVisaVirtualActivity

class PickExchangeCurrenciesActivity : Hilt_PickExchangeCurrenciesActivity<ActivityPickExchangeCurrienseBinding>(
    ActivityPickExchangeCurrienseBinding::inflate
) {

    companion object {}

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorIds.statusBar)
        // The `as? Boolean` cast turns a missing extra or one of another type into null, and null
        // falls through to the exchange texts below.
        val isFromVisaDirect by lazy { intent?.extras?.get("from_visa_direct") as? Boolean }
        if (isFromVisaDirect == true) {
            binding.tvTitle.setText(R.string.visaDirectTitle)
            binding.tvSubtitle.setText(R.string.visaDirectSubtitle)
        } else {
            binding.tvTitle.setText(R.string.exchangeTitle)
            binding.tvSubtitle.setText(R.string.exchangeSubtitle)
        }

        SecureClickHelper.setSecureOnClickListeners(
            binding.tvSubtitle,
            binding.llAddCard,
            binding.llVisaVirtual,
            binding.llApplicationCard
        )

        this.apply {
            binding.ivBack.setOnClickListener(this::onBackClicked)
            binding.ivClose.setOnClickListener(this::onCloseClicked)
            binding.llAddCard.setOnClickListener(this::onAddCardClicked)
            binding.llApplicationCard.setOnClickListener(this::onApplicationCardClicked)
            binding.llVisaVirtual.setOnClickListener(this::onVisaVirtualClicked)
        }

    }

    private fun onBackClicked(view: View) {
        // Back goes through the dispatcher, so any registered back callbacks run first. Close
        // calls finish() directly.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onAddCardClicked(view: View) {
        startActivity(AddCardActivity.createIntent(this))
    }

    private fun onApplicationCardClicked(view: View) {
        startActivity(Intent(this, PickApplicationCardActivity::class.java))
    }
    private fun onVisaVirtualClicked(view: View) {
        startActivity(Intent(this, AddingVisaVirtualActivity::class.java))
    }
}
