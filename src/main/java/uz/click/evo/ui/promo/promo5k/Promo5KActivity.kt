/*
 * Shows the 5k promotion screen. The promo data arrives as JSON, goes into Promo5kViewModel, and
 * the view model's LiveData then redraws the earned amount, invitations left, title and total
 * budget. Clicks go to the view model, which answers with LiveData events that open the invitation
 * screen or one of two wallet dialogs. Those dialogs lead to wallet activation or creation. The
 * total budget starts from the last stored balance, and new values are animated in. Coming back to
 * the screen asks the view model to refresh promos.
 */
package uz.click.evo.ui.promo.promo5k

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.app.basemodule.extensions.formatDecimals
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_promo_five_k.*
import uz.click.evo.R
import uz.click.evo.core.base.BaseActivity
import uz.click.evo.data.local.dto.promo.Promo5kData
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity
import uz.click.evo.ui.mycards.wallet.activate.ActivateWalletActivity
import uz.click.evo.ui.promo.promo5k.invitation.Promo5KInvitationActivity
import uz.click.evo.ui.promo.promo5k.promorules.PromoRulesActivity
import uz.click.evo.utils.StyleTextUtils
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback

class Promo5KActivity : BaseActivity() {

    /**
     * Assigned at the start of init, before any observer or listener reads it. onRestart also
     * relies on init having already run.
     */
    lateinit var viewModel: Promo5kViewModel

    override fun getLayout(): Int = R.layout.activity_promo_five_k

    override fun init(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.black)
        viewModel = ViewModelProvider(this).get(Promo5kViewModel::class.java)

        // The extra is a JSON string written by getInstance. Parsing it fills data before its
        // observer is registered, and LiveData hands that current value to the observer once the
        // activity is active.
        if (intent.extras != null && intent.hasExtra(PROMO_DATA)) {
            viewModel.data.value = Gson()
                .fromJson(intent.extras?.getString(PROMO_DATA) ?: return, Promo5kData::class.java)
        }


        // Fills the field from the stored balance so it is not empty before totalBalance emits.
        tvTotalBudget.text = Preferences.Promo.lastPromo5kBalance.formatDecimals()



        viewModel.data.observe(this, { promo5kData ->
            viewModel.updateTotalBalanceWithAnimation()
            tvEarned.text = promo5kData.earned.formatDecimals()
            // The invite count is put into the text and also passed as the part to color. With 3
            // invites left, the matching "3" in the formatted string is painted colorBlue.
            val text = getString(R.string.left_invitations, promo5kData.invitesLeft.toString())
            StyleTextUtils.colorSubSeqForeground(
                text,
                promo5kData.invitesLeft.toString(),
                tvInfoTrys,
                ResourcesCompat.getColor(resources, R.color.colorBlue, null)
            )
        })

        viewModel.totalBalance.observe(this, {
            tvTotalBudget.animateText(it.formatDecimals())
        })

        viewModel.title.observe(this, {
            tvTitle.text = it
        })

        ivBack.setOnClickListener {
            onBackPressed()
        }

        llPromoRules.setOnClickListener {
            startActivity(Intent(this, PromoRulesActivity::class.java))
        }

        btnInvite.setOnClickListener {
            viewModel.btnInviteClicked()
        }

        // Tapping the oval reuses the invite button's listener, so both routes end in
        // btnInviteClicked.
        llCenterOval.setOnClickListener {
            btnInvite.performClick()
        }

        viewModel.openInvitationActivity.observe(this,{
            startActivity(Intent(this, Promo5KInvitationActivity::class.java))
        })

        viewModel.showWalletNotActiveDialog.observe(this,{
            // Skip if an alert dialog is already on screen
            if (supportFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name)?.let { it.isAdded && it.isVisible } != true) {
                val alertDialog = EvoAlertDialog.newInstance(
                    "",
                    getString(R.string.promo_wallet_not_active),
                    false,
                    false,
                    getString(R.string.promo_activate),
                    getString(R.string.cancel),
                    null
                )
                // Both dialogs are shown under this same class-name tag. That lets the check above
                // see this dialog, and it keeps the wallet-not-found dialog from opening while
                // this one is visible.
                alertDialog.show(supportFragmentManager, EvoAlertDialog::class.java.name)
                alertDialog.setCallback(object : OnDialogCallback {
                    override fun onSuccess() {
                        startActivity(
                                ActivateWalletActivity.createIntent(
                                    this@Promo5KActivity,
                                    viewModel.accountId ?: return
                                )
                            )
                        alertDialog.dismiss()
                    }

                    override fun onCancel() {
                        alertDialog.dismiss()
                    }
                })
            }
        })

        viewModel.showWalletNotFoundDialog.observe(this,{
            // Skip if an alert dialog is already on screen
            if (supportFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name)?.let { it.isAdded && it.isVisible } != true) {
                val alertDialog = EvoAlertDialog.newInstance(
                    "",
                    getString(R.string.promo_wallet_not_found),
                    false,
                    false,
                    getString(R.string.promo_open),
                    getString(R.string.cancel),
                    null
                )
                alertDialog.show(supportFragmentManager, EvoAlertDialog::class.java.name)
                alertDialog.setCallback(object : OnDialogCallback {
                    override fun onSuccess() {
                        // Unlike the activation dialog, opening wallet creation needs no account
                        // id.
                        startActivity(Intent(this@Promo5KActivity, CreateWalletActivity::class.java))
                        alertDialog.dismiss()
                    }

                    override fun onCancel() {
                        alertDialog.dismiss()
                    }
                })
            }
        })
    }

    /**
     * Runs each time this stopped activity is shown again, for example after returning from the
     * invitation, rules or wallet screens, and asks the view model to reload promos.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.updatePromos()
    }

    companion object {
        const val PROMO_DATA = "PROMO_DATA"

        /**
         * Builds the launch intent. The data is stored as JSON under PROMO_DATA, the key init
         * reads back with Gson, so both sides must use Promo5kData.
         */
        fun getInstance(activity: Activity, data: Promo5kData): Intent {
            val intent = Intent(activity, Promo5KActivity::class.java)
            intent.putExtra(PROMO_DATA, Gson().toJson(data))
            return intent
        }
    }
}
