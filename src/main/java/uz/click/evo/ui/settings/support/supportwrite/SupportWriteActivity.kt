/*
 * Opens the support-request screen, loads SupportWriteViewModel from the launch extras and shows
 * PaymentDetailsFragment in its container. The extras choose one path: a SUPPORT_TYPE_INDEX
 * integer wins if present, and otherwise a PAYMENT_DETAILS string list goes into the view model's
 * paymentDetails. Back presses from either the on-screen button or the system reach a callback
 * that forwards them to PaymentDetailsFragment while it is the current fragment.
 */
package uz.click.evo.ui.settings.support.supportwrite

import analytics.AnalyticsEvent
import analytics.AppEventAnalytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.o_2
import androidx.activity.viewModels
import androidx.fragment.app.FragmentTransaction
import uz.click.evo.databinding.ActivitySupportBinding
import com.app.basemodule.extensions.addBackPressedCallback
import javax.inject.Inject
import uz.myid.android.sdk.FragmentHelper
import res.ColorRes
import res.IdRes
import supportform.PaymentDetailsFragment
import uz.click.evo.ui.settings.support.SupportWriteViewModel

class SupportWriteActivity: Hilt_SupportWriteActivity<ActivitySupportBinding>(ActivitySupportBinding::inflate) {

    @Inject
    lateinit var appEventAnalytics: AppEventAnalytics

    override val viewModel: SupportWriteViewModel by viewModels()

    override fun initContent(savedInstanceState: Bundle?) {
        intent.extras?.let {
            // The when runs only its first matching branch, so an intent carrying both extras sets
            // just the support type index. The cast to Int throws if that extra holds another
            // type.
            when {
                intent.hasExtra("SUPPORT_TYPE_INDEX") -> viewModel.setSupportTypeIndex(it["SUPPORT_TYPE_INDEX"] as Int)
                it.getStringArrayList("PAYMENT_DETAILS") != null -> {
                    val list = intent?.extras?.get("PAYMENT_DETAILS") as? ArrayList<String>
                    viewModel.paymentDetails.value = list
                }
            }
        }
        setStatusBarColor(ColorRes.statusBar)

        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }

        // Checking savedInstanceState keeps a recreated activity from stacking a second fragment
        // over the one the fragment manager restores.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .c(
                IdRes.supportWriteContainer,
                PaymentDetailsFragment(),
                PaymentDetailsFragment::class.java.name
            )
            .i()
    }

    override fun registerBackHandler() {
        addBackPressedCallback(
            this,
            { hasPaymentFragment() },
            { handleBackPress(it) }
        )
    }

    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun hasPaymentFragment(): Boolean = FragmentHelper.currentFragment(this) is PaymentDetailsFragment

    /**
     * The parameter is unused; the fragment handles the press itself.
     */
    private fun handleBackPress(it: o_2) {
        val fragment = FragmentHelper.currentFragment(this)
        (fragment as? PaymentDetailsFragment)?.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        appEventAnalytics.logEvent(AnalyticsEvent.SUPPORT_SCREEN_VIEW)
    }

    companion object {
        /**
         * Builds the launch intent for the payment-details path. No support type index is set, so
         * initContent takes the second branch.
         */
        fun createIntent(activity: Activity, paymentDetails: ArrayList<String>) =
            Intent(activity, SupportWriteActivity::class.java).apply {
                putStringArrayListExtra("PAYMENT_DETAILS", paymentDetails)
            }
    }
}
