/*
 * Shows the promo rules and hands the invite button to Promo5kViewModel. The view model answers
 * with one of three events, each handled by an observer here. One event opens the invitation
 * screen. The other two build a confirm/cancel EvoAlertDialog whose confirm button opens wallet
 * activation or wallet creation. Both dialogs are shown under the same fragment tag, and each
 * observer checks that tag first, so a new dialog is not stacked over one already showing.
 */
package uz.click.evo.ui.promo.promorules

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import uz.click.evo.R
import uz.click.evo.core.base.BaseActivity
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity
import uz.click.evo.ui.mycards.wallet.activate.ActivateWalletActivity
import uz.click.evo.ui.promo.Promo5kViewModel
import uz.click.evo.ui.promo.invitation.Promo5KInvitationActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback
import uz.click.evo.utils.views.EvoButton

class PromoRulesActivity : BaseActivity() {
    lateinit var viewModel: Promo5kViewModel

    override fun getLayout(): Int = R.layout.activity_promo_rules

    override fun init(savedInstanceState: Bundle?) {

        // Scoped to this activity, so the same view model instance and its events survive
        // configuration changes such as rotation.
        viewModel = ViewModelProviders.of(this).get(Promo5kViewModel::class.java)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }

        findViewById<EvoButton>(R.id.btnInvite).setOnClickListener {
            viewModel.btnInviteClicked()
        }

        viewModel.openInvitationActivity.observe(this, Observer {
            startActivity(Intent(this@PromoRulesActivity, Promo5KInvitationActivity::class.java))
        })
        viewModel.showWalletNotActiveDialog.observe(this, Observer {
            // Both dialog observers use this tag, so a visible wallet-not-found dialog also blocks
            // the wallet-not-active one, and the reverse.
            val dialogTag = EvoAlertDialog::class.java.name
            val dialog =
                supportFragmentManager.findFragmentByTag(dialogTag)
            // skip if the dialog is already on screen
            if (dialog != null && dialog.isAdded && dialog.isVisible) {
                return@Observer
            }
            val alertDialog = EvoAlertDialog.newInstance(
                "",
                getString(R.string.promo_wallet_not_active),
                false,
                false,
                getString(R.string.promo_activate),
                getString(R.string.cancel),
                null,
                18f,
                24f
            )
            alertDialog.show(supportFragmentManager, EvoAlertDialog::class.java.name)

            // The callback is attached after show(); this is enough because onSuccess and onCancel
            // only run on later button taps.
            alertDialog.setCallback(object : OnDialogCallback {
                override fun onSuccess() {
                    // With no accountId the tap does nothing and the dialog stays open, because
                    // dismiss() below is never reached.
                    val accountId = viewModel.accountId ?: return
                    // The activation screen needs the account id, which is why the null check
                    // above must come first.
                    startActivity(ActivateWalletActivity.getInstance(this@PromoRulesActivity, accountId))
                    alertDialog.dismiss()
                }

                override fun onCancel() {
                    alertDialog.dismiss()
                }

            })

        })

        // Same flow as the dialog above, but with the wallet-not-found text and a confirm that
        // opens wallet creation without needing an account id.
        viewModel.showWalletNotFoundDialog.observe(this, Observer {
            val dialogTag = EvoAlertDialog::class.java.name
            val dialog =
                supportFragmentManager.findFragmentByTag(dialogTag)
            // skip if the dialog is already on screen
            if (dialog != null && dialog.isAdded && dialog.isVisible) {
                return@Observer
            }
            val alertDialog = EvoAlertDialog.newInstance(
                "",
                getString(R.string.promo_wallet_not_found),
                false,
                false,
                getString(R.string.promo_open),
                getString(R.string.cancel),
                null,
                18f,
                24f
            )
            alertDialog.show(supportFragmentManager, EvoAlertDialog::class.java.name)

            alertDialog.setCallback(object : OnDialogCallback {
                override fun onSuccess() {
                    // Wallet creation needs no extras, so confirming here always starts the screen
                    // and then dismisses the dialog.
                    startActivity(Intent(this@PromoRulesActivity, CreateWalletActivity::class.java))
                    alertDialog.dismiss()
                }

                override fun onCancel() {
                    alertDialog.dismiss()
                }

            })

        })

    }
}
