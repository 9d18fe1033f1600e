/*
 * Stay-home promo screen that shows the fund total and remaining balance, and lets the user accept
 * or reject the promo. Data can arrive in the intent and is pushed into the view model's promoData
 * before observing, so the first render uses it. Accept and reject go to the view model; its
 * loading flags swap each button's label and icon for a spinner. Wallet events from the view model
 * open wallet activation or creation and close this screen. Each onStart replays the entry
 * animation and asks the view model to refresh promos.
 */
package uz.click.evo.ui.promo.promostay

import dagger.hilt.android.AndroidEntryPoint

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import com.app.basemodule.extensions.formatDecimals
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import com.app.basemodule.extensions.updateColor
import uz.click.evo.data.local.dto.promo.StayHomeData
import uz.click.evo.databinding.ActivityActionBinding
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity
import uz.click.evo.ui.mycards.wallet.activate.ActivateWalletActivity
import uz.click.evo.ui.promo.promostay.promodetails.StayPromoRulesActivity

@AndroidEntryPoint
class StayHomePromoActivity : Hilt_StayHomePromoActivity<ActivityActionBinding>(StayHomeBindingInflater) {
    override val viewModel: StayHomePromoViewModel by viewModels()

    companion object {
        // Extra key that both getInstance and initContent use for the StayHomeData.
        const val STAY_HOME_DATA_KEY = "STAY_HOME_DATA"

        /** The promo screen with the promo's data already filled in (EvoFragment's fast operation). */
        fun getInstance(activity: Activity, data: StayHomeData): Intent =
            Intent(activity, StayHomePromoActivity::class.java).putExtra(STAY_HOME_DATA_KEY, data)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(0)

        setToolbarTopMargin(binding.toolbar)

        binding.pbAccept.updateColor(R.color.white)
        binding.pbLeave.updateColor(R.color.white)

        // The cast assumes promoData is really a MutableLiveData; an extra of another type becomes
        // null through as?.
        if (intent.hasExtra(STAY_HOME_DATA_KEY)) {
            (viewModel.promoData as MutableLiveData).value =
                intent.extras?.get(STAY_HOME_DATA_KEY) as? StayHomeData
        }

        viewModel.promoData.observe(this) {
            showPromoData(it)
        }

        binding.btnAccept.setOnClickListener {
            viewModel.acceptPromo()
        }
        binding.btnLeave.setOnClickListener {
            viewModel.rejectPromo()
        }
        // While a reject request runs, the spinner replaces the leave label and icon; both come
        // back when it ends.
        viewModel.loadingReject.observe(this) {
            if (it) {
                binding.pbLeave.show()
                binding.tvLeave.hide()
                binding.ivLeave.hide()
            } else {
                binding.pbLeave.hide()
                binding.tvLeave.show()
                binding.ivLeave.show()
            }
        }
        // Same swap for the accept button.
        viewModel.loadingAccept.observe(this) {
            if (it) {
                binding.pbAccept.show()
                binding.tvAccept.hide()
                binding.ivAccept.hide()
            } else {
                binding.pbAccept.hide()
                binding.tvAccept.show()
                binding.ivAccept.show()
            }
        }
        // Without an accountId the event is ignored and the screen stays open; otherwise
        // activation opens and this screen finishes.
        viewModel.shouldActivateWallet.observe(this) {
            if (viewModel.accountId == null) return@observe
            startActivity(ActivateWalletActivity.createIntent(this, viewModel.accountId!!))
            finish()
        }
        viewModel.shouldOpenWallet.observe(this) {
            startActivity(Intent(this, CreateWalletActivity::class.java))
            finish()
        }
        // Shares a fixed invitation text as text/plain through a system chooser with no title.
        binding.btnShare.setOnClickListener {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.share_invitation_stay_home_promo_text)
            )
            sendIntent.type = "text/plain"
            startActivity(Intent.createChooser(sendIntent, null))
        }

        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.btnRules.setOnClickListener {
            startActivity(
                Intent(this, StayPromoRulesActivity::class.java)
            )
        }
    }

    /**
     * Runs on every return to the foreground, not only the first. The top part grows from 95% to
     * full size while fading in over 200 ms; the bottom part waits 200 ms, so it starts as the top
     * finishes, then fades in over 300 ms.
     */
    override fun onStart() {
        super.onStart()

        binding.llTopPart.scaleX = .95f
        binding.llTopPart.scaleY = .95f
        binding.llTopPart.alpha = 0f
        binding.llTopPart.animate()
            .scaleY(1f)
            .scaleX(1f)
            .alpha(1f)
            .setDuration(200L)
            .start()

        binding.llBottomPart.alpha = 0f
        binding.llBottomPart.animate()
            .setStartDelay(200L)
            .alpha(1f)
            .setDuration(300L)
            .start()

        // Refresh is requested after the animations start, so it does not hold them back.
        viewModel.updatePromos()
    }

    /**
     * Status picks the layout: -2 and 2 hide the action buttons and show statusText, while 0 and 1
     * show the buttons and hide the text. For example, userStatus 1 leaves both buttons visible.
     * Any other value leaves both views as they were.
     */
    fun showPromoData(promoData: StayHomeData) {
        binding.tvTotalFundValue.text = promoData.promoAmount.formatDecimals()
        binding.tvLeftActionValue.text = promoData.promoBalance.formatDecimals()
        when (promoData.userStatus) {
            -2 -> {
                binding.llActions.gone()
                binding.tvStatusText.text = promoData.statusText
                binding.tvStatusText.show()
            }
            0, 1 -> {
                binding.llActions.show()
                binding.tvStatusText.hide()
            }
            2 -> {
                binding.llActions.gone()
                binding.tvStatusText.text = promoData.statusText
                binding.tvStatusText.show()
            }
        }

    }
}
