/*
 * Hosts the auto payments list: it places AutoPaymentsFragment in the container under its class
 * name, sets the title and wires the back button.
 */
package uz.click.evo.ui.autopayments

import android.os.Bundle
import uz.myid.android.sdk.ActivityAutoPaymentsBinding
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.R

/**
 * Activity for viewing/managing existing automatic payments
 */
class AutoPaymentsActivity : Hilt_AutoPaymentsActivity<ActivityAutoPaymentsBinding>(ActivityAutoPaymentsBinding::inflate) {

    override fun initContent(savedInstanceState: Bundle?) {
        with(FragmentHelper) {
            addFragment(R.id.container, AutoPaymentsFragment(), AutoPaymentsFragment::class.java.name)
        }
        binding.btnBack.setOnClickListener { onBackClick() }
        binding.tvTitle.text = getString(R.string.auto_payments)
    }

    private fun onBackClick() {
        // Goes through the dispatcher so registered back callbacks run before the default
        // handling.
        onBackPressedDispatcher.onBackPressed()
    }
}
