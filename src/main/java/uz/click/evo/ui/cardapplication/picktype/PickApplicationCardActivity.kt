package uz.click.evo.ui.cardapplication.picktype

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import uz.click.evo.ui.cardapplication.order_card.OrderCardActivity
import uz.click.evo.ui.cardapplication.picktype.dialog.BankInfoDialog
import uz.click.evo.ui.cardapplication.picktype.pickbankanddesign.PickBankAndDesignFragment
import uz.click.evo.ui.cardapplication.picktype.pickcardtype.PickCardTypeFragment
import uz.click.evo.ui.cardapplication.picktype.pickdesign.PickDesignFragment
import uz.myid.android.sdk.CardApplicationStep
import uz.myid.android.sdk.CardApplicationViewModel
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.LayoutContainerBinding
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.ViewIds

class PickApplicationCardActivity : Hilt_PickApplicationCardActivity<LayoutContainerBinding>(LayoutContainerBinding::inflate) {

    private val pickViewModel by viewModels<CardApplicationViewModel>()

    override fun initContent(savedInstanceState: Bundle?) {

        setStatusBarColor(ColorRes.statusBar)

        // Only the first step stays off the back stack; later steps are added to it, so back
        // returns to the previous step.
        pickViewModel.stepLive.observe(this@PickApplicationCardActivity, Observer {
            with(FragmentHelper) {
                when(it) {
                    CardApplicationStep.PICK_TYPE -> addFragment(
                        containerId = ViewIds.fragmentContainer,
                        fragment = PickCardTypeFragment(),
                        tag = PickCardTypeFragment::class.java.name,
                        addToBackStack = false
                    )
                    CardApplicationStep.PICK_DESIGN -> addFragment(
                        containerId = ViewIds.fragmentContainer,
                        fragment = PickDesignFragment(),
                        tag = PickDesignFragment::class.java.name,
                        addToBackStack = true
                    )
                    CardApplicationStep.PICK_BANK_AND_DESIGN -> addFragment(
                        containerId = ViewIds.fragmentContainer,
                        fragment = PickBankAndDesignFragment(),
                        tag = PickBankAndDesignFragment::class.java.name,
                        addToBackStack = true
                    )
                    else -> Unit
                }
            }
        })

        pickViewModel.regionUnavailableEvent.observe(this@PickApplicationCardActivity, Observer {
            showErrorDialog(getString(StringRes.regionUnavailableMessage))
        })

        pickViewModel.alreadyAddedEvent.observe(this@PickApplicationCardActivity, Observer {
            // The !! below rely on isComplete meaning every selection is set; a null one would
            // throw.
            if (!pickViewModel.isComplete()) return@Observer
            startActivity(
                OrderCardActivity.createIntent(
                    context = this@PickApplicationCardActivity,
                    type = pickViewModel.selectedCardType!!,
                    region = pickViewModel.selectedRegion!!.code,
                    city = pickViewModel.selectedCity!!.code,
                    bank = pickViewModel.selectedBank!!,
                    designId = pickViewModel.selectedDesign!!.design
                )
            )
        })

        pickViewModel.designSelectedEvent.observe(this@PickApplicationCardActivity, Observer {
            if (!pickViewModel.isComplete()) return@Observer
            // The bank is needed for the terms text shown in the dialog.
            val bank = pickViewModel.selectedBank ?: return@Observer
            val bankInfoDialog = BankInfoDialog.newInstance(
                url = bank.terms,
                btnText = getString(StringRes.bankInfoConfirm)
            )
            // Dismissing does nothing; only confirming moves on to the order screen.
            bankInfoDialog.setDismissListener(object : BankInfoDialog.DismissListener {
                override fun onDismiss() {
                }

                // Selections are read at confirm time, not when the dialog was shown, and
                // isComplete is not checked again.
                override fun onConfirm() {
                    startActivity(
                        OrderCardActivity.createIntent(
                            context = this@PickApplicationCardActivity,
                            type = pickViewModel.selectedCardType!!,
                            region = pickViewModel.selectedRegion!!.code,
                            city = pickViewModel.selectedCity!!.code,
                            bank = pickViewModel.selectedBank!!,
                            designId = pickViewModel.selectedDesign!!.design
                        )
                    )
                }
            })
            // This tag is what onRestart uses to find the dialog again.
            bankInfoDialog.show(supportFragmentManager, BankInfoDialog::class.java.name)
        })
    }

    override fun onRestart() {
        super.onRestart()
        // A bank dialog left open when the activity stopped is closed on return.
        val fr = FragmentHelper.findFragmentByTag(this, BankInfoDialog::class.java.name)
        (fr as? BankInfoDialog)?.apply {
            try {
                // State may already be saved at this point, so the state-loss variant is used, and
                // any failure is ignored.
                dismissAllowingStateLoss()
            } catch (e: Exception) {}
        }
    }
}
