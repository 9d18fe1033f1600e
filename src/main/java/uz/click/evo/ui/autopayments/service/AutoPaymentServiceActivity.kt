/*
 * Opens the auto payment setup for the merchant in the launching intent, which createIntent
 * builds. The header and footer clicks do not start anything directly. They call showProgress or
 * showSuccess on the view model, and the LiveData observers registered in initContent then open
 * PayActivity with BY_EVENT or BY_SCHEDULE and the merchant's card types, id, image and versions.
 * Both launches depend on the merchant stored in the view model.
 */
package uz.click.evo.ui.autopayments.service

import uz.myid.android.sdk.BaseActivity2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.ui.pay.PayActivity
import uz.myid.android.sdk.AutoPayType
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.PartnerScreenBinding
import uz.myid.android.sdk.ServiceMerchantViewModel

/**
 * Represents auto payment service activity.
 */
@AndroidEntryPoint
class AutoPaymentServiceActivity : Hilt_AutoPaymentServiceActivity<PartnerScreenBinding>(
    PartnerScreenBinding::inflate
) {

    // region Fields

    private val merchantViewModel by viewModels<ServiceMerchantViewModel>()

    // endregion

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.white)

        // Without this extra no merchant is set here, so both start methods return without
        // launching anything.
        if (intent.hasExtra(SERVICE)) {
            merchantViewModel.setMerchant(intent.getParcelableExtra(SERVICE))
        }
        binding.headerContainer.setOnClickListener { onPrimaryClicked() }
        binding.footerContainer.setOnClickListener { onSecondaryClicked() }
        // The emitted value is ignored; each emission alone triggers the launch, and observing
        // with this ties delivery to the activity's lifecycle.
        merchantViewModel.getProgressLiveData().observe(this) { startPayByEvent() }
        merchantViewModel.getSuccessLiveData().observe(this) { startPayBySchedule() }
        binding.logoImage.setOnClickListener { onBackClicked() }
    }

    /**
     * Starts auto payment by event.
     */
    private fun startPayByEvent() {
        // With no merchant in the view model there is nothing to pay, so no screen opens.
        val merchant = merchantViewModel.getMerchant() ?: return
        // Identical to startPayBySchedule except for the auto pay type.
        val intent = PayActivity.newAutoPayIntent(
            this,
            AutoPayType.BY_EVENT,
            merchant.cardTypes,
            merchant.id,
            merchant.image,
            merchant.version,
            merchant.apiVersion
        )
        startActivity(intent)
    }

    /**
     * Starts auto payment by schedule.
     */
    private fun startPayBySchedule() {
        val merchant = merchantViewModel.getMerchant() ?: return
        val intent = PayActivity.newAutoPayIntent(
            this,
            AutoPayType.BY_SCHEDULE,
            merchant.cardTypes,
            merchant.id,
            merchant.image,
            merchant.version,
            merchant.apiVersion
        )
        startActivity(intent)
    }

    /**
     * Processes click on primary button.
     */
    private fun onPrimaryClicked() {
        merchantViewModel.showProgress()
    }

    /**
     * Processes click on secondary button.
     */
    private fun onSecondaryClicked() {
        merchantViewModel.showSuccess()
    }

    /**
     * Processes click on back button.
     */
    private fun onBackClicked() {
        // Going through the dispatcher lets registered back callbacks run before the default back
        // handling.
        onBackPressedDispatcher.onBackPressed()
    }

    companion object {

        private const val SERVICE = "SERVICE"

        /**
         * Creates new intent for auto payment service activity.
         */
        fun createIntent(activity: Activity, merchant: ServiceMerchant?): Intent {
            val intent = Intent(activity, AutoPaymentServiceActivity::class.java)
            // The extra is added even when merchant is null, so hasExtra in initContent is still
            // true and setMerchant receives null.
            intent.putExtra(SERVICE, merchant)
            return intent
        }
    }
}
