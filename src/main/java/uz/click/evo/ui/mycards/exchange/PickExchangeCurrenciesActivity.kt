package uz.click.evo.ui.mycards.exchange

import uz.click.evo.databinding.ActivityPickExchangeCurrienseBinding
import uz.myid.android.sdk.ColorIds
import resources.StringIds
import android.content.Intent
import android.os.Bundle
import android.view.View
import viewutils.ViewEffects
import uz.click.evo.ui.cardapplication.picktype.PickApplicationCardActivity
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity
import uz.click.evo.ui.mycards.visa.addvisa.AddingVisaVirtualActivity

class PickExchangeCurrenciesActivity : Hilt_PickExchangeCurrenciesActivity<ActivityPickExchangeCurrienseBinding>(
    ActivityPickExchangeCurrienseBinding::inflate
) {

    companion object

    /**
     * Title and subtitle switch together on the from_visa_direct extra. Any other entry shows the
     * exchange pair.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColorRes(ColorIds.statusBar)
        // A missing extra, or one that is not a Boolean, gives null, which shows the exchange
        // texts.
        val isFromVisaDirect by lazy { intent?.extras?.get("from_visa_direct") as? Boolean }
        if (isFromVisaDirect == true) {
            (bind as ActivityPickExchangeCurrienseBinding).tvTitle.setText(StringIds.visaDirectTitle)
            (bind as ActivityPickExchangeCurrienseBinding).tvSubtitle.setText(StringIds.visaDirectSubtitle)
        } else {
            (bind as ActivityPickExchangeCurrienseBinding).tvTitle.setText(StringIds.exchangeTitle)
            (bind as ActivityPickExchangeCurrienseBinding).tvSubtitle.setText(StringIds.exchangeSubtitle)
        }

        ViewEffects.applyTo(
            (bind as ActivityPickExchangeCurrienseBinding).tvSubtitle,
            (bind as ActivityPickExchangeCurrienseBinding).llAddCard,
            (bind as ActivityPickExchangeCurrienseBinding).llVisaVirtual,
            (bind as ActivityPickExchangeCurrienseBinding).llApplicationCard
        )

        // These method references bind to this activity, and each handler ignores the clicked
        // view.
        this.apply {
            (bind as ActivityPickExchangeCurrienseBinding).ivBack.setOnClickListener(this::onBackClicked)
            (bind as ActivityPickExchangeCurrienseBinding).ivClose.setOnClickListener(this::onCloseClicked)
            (bind as ActivityPickExchangeCurrienseBinding).llAddCard.setOnClickListener(this::onAddCardClicked)
            (bind as ActivityPickExchangeCurrienseBinding).llApplicationCard.setOnClickListener(this::onApplicationCardClicked)
            (bind as ActivityPickExchangeCurrienseBinding).llVisaVirtual.setOnClickListener(this::onVisaVirtualClicked)
        }

    }

    private fun onBackClicked(view: View) {
        // Back goes through the dispatcher so registered back callbacks run first. Close calls
        // finish directly and skips them.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onAddCardClicked(view: View) {
        startActivity(AddCardActivity.createIntent(this, isEdit = false))
    }

    private fun onApplicationCardClicked(view: View) {
        startActivity(Intent(this, PickApplicationCardActivity::class.java))
    }
    private fun onVisaVirtualClicked(view: View) {
        startActivity(Intent(this, AddingVisaVirtualActivity::class.java))
    }
}
