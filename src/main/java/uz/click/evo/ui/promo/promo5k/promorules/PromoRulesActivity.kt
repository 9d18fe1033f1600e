/*
 * Shows the promo rules screen and turns view-model signals into navigation. The invite button
 * only notifies Promo5kViewModel, and the activity reacts to whichever of three observed events
 * fires: it opens the invitation screen or shows one of two alert dialogs. Both dialogs are shown
 * under one shared fragment tag, so a new dialog is skipped while one with that tag is visible.
 * The positive buttons lead to wallet activation or wallet creation.
 */
package uz.click.evo.ui.promo.promo5k.promorules

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import uz.click.evo.R
import uz.click.evo.core.base.BaseActivity
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity
import uz.click.evo.ui.mycards.wallet.activate.ActivateWalletActivity
import uz.click.evo.ui.promo.promo5k.Promo5kViewModel
import uz.click.evo.ui.promo.promo5k.invitation.Promo5KInvitationActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback
import uz.click.evo.utils.views.EvoButton

class PromoRulesActivity : BaseActivity(){

    lateinit var viewModel: Promo5kViewModel

    override fun getLayout(): Int = R.layout.activity_promo_rules

    override fun init(savedInstanceState: Bundle?) {
        // Obtained through ViewModelProvider so the same instance survives configuration changes
        // and the observers below keep attaching to it.
        viewModel = ViewModelProvider(this).get(Promo5kViewModel::class.java)

        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }

        findViewById<EvoButton>(R.id.btnInvite).setOnClickListener {
            // Which screen or dialog follows depends on which of the observed events the view
            // model then emits.
            viewModel.btnInviteClicked()
        }

        viewModel.openInvitationActivity.observe(this, Observer {
            startActivity(Intent(this, Promo5KInvitationActivity::class.java))
        })

       viewModel.showWalletNotActiveDialog.observe(this, Observer {
           // Looks up any dialog already shown under the shared tag; if it is added and visible,
           // this emission is dropped so repeated signals don't stack dialogs.
           val fragment = supportFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name)
           if (fragment != null && fragment.isAdded && fragment.isVisible) return@Observer
           val dialog = EvoAlertDialog.newInstance(
               "",
               "${getString(R.string.promo_wallet_not_active)}",
               false,
               false,
               getString(R.string.promo_activate),
               getString(R.string.cancel),
               null
           )
           dialog.show(supportFragmentManager, EvoAlertDialog::class.java.name)
           dialog.setCallback(object : OnDialogCallback {
               override fun onSuccess() {
                   // Without an account id the tap does nothing and the dialog stays open, because
                   // the return also skips dismiss.
                   val accountId = viewModel.accountId ?: return
                   startActivity(ActivateWalletActivity.createIntent(this@PromoRulesActivity, accountId))
                   dialog.dismiss()
               }
               override fun onCancel() {
                   dialog.dismiss()
               }
           })
       })

        viewModel.showWalletNotFoundDialog.observe(this, Observer {
            val fragment = supportFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name)
            // Same guard as above; since both dialogs share the tag, either one blocks the other.
            if (fragment != null && fragment.isAdded && fragment.isVisible) return@Observer
            val dialog = EvoAlertDialog.newInstance(
                "",
                "${getString(R.string.promo_wallet_not_found)}",
                false,
                false,
                getString(R.string.promo_open),
                getString(R.string.cancel),
                null
            )
            dialog.show(supportFragmentManager, EvoAlertDialog::class.java.name)
            dialog.setCallback(object : OnDialogCallback {
                override fun onSuccess() {
                    // Unlike activation, creation needs no account id, so this path always
                    // navigates and then dismisses.
                    startActivity(Intent(this@PromoRulesActivity, CreateWalletActivity::class.java))
                    dialog.dismiss()
                }
                override fun onCancel() {
                    dialog.dismiss()
                }
            })
        })


    }


}
