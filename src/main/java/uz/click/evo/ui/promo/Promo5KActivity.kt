/*
 * Shows a promo's earnings, remaining invites and an animated total budget. Promo5kData arrives as
 * a JSON string extra and is pushed into Promo5kViewModel, whose LiveData drives every label. The
 * invite button and center oval go to the view model, which signals back to open the invitation
 * screen or a wallet dialog. The wallet dialogs start wallet activation or creation. init must run
 * before onRestart, which asks the view model to refresh promos.
 */
package uz.click.evo.ui.promo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.basemodule.extensions.formatDecimals
import com.google.gson.Gson
import com.hanks.htextview.scale.ScaleTextView
import uz.click.evo.R
import uz.click.evo.core.base.BaseActivity
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity
import uz.click.evo.ui.mycards.wallet.activate.ActivateWalletActivity
import uz.click.evo.ui.promo.data.Promo5kData
import uz.click.evo.ui.promo.invitation.Promo5KInvitationActivity
import uz.click.evo.ui.promo.promorules.PromoRulesActivity
import uz.click.evo.utils.StyleTextUtils
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback
import uz.click.evo.utils.views.EvoButton

class Promo5KActivity : BaseActivity() {

    override fun getLayout(): Int = R.layout.activity_promo_five_k

    lateinit var viewModel: Promo5kViewModel

    companion object {
        const val PROMO_DATA = "PROMO_DATA"
        /**
         * Serializes data to JSON under PROMO_DATA; init parses it back with Gson, so Promo5kData
         * must round-trip through Gson.
         */
        fun getInstance(activity: Activity, data: Promo5kData) =
            Intent(activity, Promo5KActivity::class.java)
                .apply {
                    putExtra(PROMO_DATA, Gson().toJson(data))
                }
    }


    /**
     * Re-fetches promos when the user comes back from another screen; it relies on viewModel
     * having been set in init.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.updatePromos()
    }


    override fun init(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.black)

        viewModel = ViewModelProviders.of(this).get(Promo5kViewModel::class.java)
        // If the extra's string is null, the elvis return leaves init early, so no observer or
        // click listener below is registered.
        if (intent.extras != null && intent.hasExtra(PROMO_DATA)) {
            viewModel.data.value = Gson().fromJson(
                intent.extras?.getString(PROMO_DATA) ?: return,
                Promo5kData::class.java
            )
        }

        // Shows the last stored balance at once, before any data arrives, so the later animation
        // starts from that figure.
        findViewById<ScaleTextView>(R.id.tvTotalBudget).text =
            Preferences.Promo.lastPromo5kBalance.formatDecimals()

        // Each new Promo5kData restarts the total-balance animation and rewrites the earned amount
        // and invite count.
        viewModel.data.observe(this, Observer {
            viewModel.updateTotalBalanceWithAnimation()
            findViewById<TextView>(R.id.tvEarned).text = it.earned.formatDecimals()

            // Passes the count twice: once inside the formatted sentence and once as the substring
            // to tint blue, e.g. invitesLeft 3 tints the "3".
            StyleTextUtils.colorSubSeqForeground(
                getString(R.string.left_invitations, it.invitesLeft.toString()),
                it.invitesLeft.toString(), findViewById(R.id.tvInfoTrys),
                ResourcesCompat.getColor(resources, R.color.colorBlue, null)
            )
        })

        viewModel.totalBalance.observe(this, Observer {
            findViewById<ScaleTextView>(R.id.tvTotalBudget).animateText(it.formatDecimals())
        })

        viewModel.title.observe(this, Observer {
            findViewById<TextView>(R.id.tvTitle).text = it
        })

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }

        findViewById<LinearLayout>(R.id.llPromoRules).setOnClickListener {
            startActivity(
                Intent(
                    this@Promo5KActivity,
                    PromoRulesActivity::class.java
                )
            )
        }

        findViewById<EvoButton>(R.id.btnInvite).setOnClickListener { viewModel.btnInviteClicked() }
        // Tapping the oval replays the invite button's click, so both share one handler.
        findViewById<LinearLayout>(R.id.llCenterOval).setOnClickListener {
            findViewById<EvoButton>(R.id.btnInvite).performClick()
        }

        viewModel.openInvitationActivity.observe(this, Observer {
            startActivity(
                Intent(
                    this@Promo5KActivity,
                    Promo5KInvitationActivity::class.java
                )
            )
        })


        // Both wallet dialogs use the same tag, so any visible one blocks a new dialog of either
        // kind from stacking.
        viewModel.showWalletNotActiveDialog.observe(this, Observer {
            val fr =
                supportFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name)
            if (fr != null && fr.isAdded && fr.isVisible) return@Observer
            val notActiveDialog =
                EvoAlertDialog.newInstance(
                    "",
                    getString(R.string.promo_wallet_not_active),
                    false,
                    false,
                    getString(R.string.promo_activate),
                    getString(R.string.cancel),
                    null,
                    18f, 24f
                )
            notActiveDialog.show(supportFragmentManager, EvoAlertDialog::class.java.name)

            // The callback is set right after show; the buttons can only be pressed after that, so
            // the order holds.
            notActiveDialog.callback = object : OnDialogCallback {
                override fun onSuccess() {
                    // With no accountId the dialog stays open, because this return also skips the
                    // dismiss.
                    if (viewModel.accountId == null) return
                    startActivity(
                        ActivateWalletActivity.getInstance(
                            this@Promo5KActivity,
                            viewModel.accountId!!
                        )
                    )
                    notActiveDialog.dismiss()
                }

                override fun onCancel() {
                    notActiveDialog.dismiss()
                }

            }
        })

        viewModel.showWalletNotFoundDialog.observe(this, Observer {
            val fr =
                supportFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name)
            if (fr != null && fr.isAdded && fr.isVisible) return@Observer
            val notFoundDialog =
                EvoAlertDialog.newInstance(
                    "",
                    getString(R.string.promo_wallet_not_found),
                    false,
                    false,
                    getString(R.string.promo_open),
                    getString(R.string.cancel),
                    null,
                    18f, 24f
                )
            notFoundDialog.show(supportFragmentManager, EvoAlertDialog::class.java.name)

            // Confirming opens wallet creation and then closes the dialog; cancelling only closes
            // it.
            notFoundDialog.callback = object : OnDialogCallback {
                override fun onSuccess() {
                    startActivity(
                        Intent(
                            this@Promo5KActivity,
                            CreateWalletActivity::class.java
                        )
                    )
                    notFoundDialog.dismiss()
                }

                override fun onCancel() {
                    notFoundDialog.dismiss()
                }

            }
        })
    }
}
