/*
 * Opens the PIN reset screen by reading whether SMS verification applies, passing that flag to the
 * view model and placing the reset confirmation fragment. Loading is cleared only after that
 * fragment is placed.
 */
package uz.click.evo.ui.resetpin

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import uz.myid.android.sdk.BindingActivity
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.ResetPinBinding
import uz.myid.android.sdk.ResourceIds19
import uz.myid.android.sdk.StringResources

class ResetPinActivity : BindingActivity({ inflateBinding(it) }) {

    companion object {
        /**
         * The binding lambda is passed to the superclass constructor, where instance members can't
         * be used yet, so the inflater lives in the companion.
         */
        private fun inflateBinding(inflater: LayoutInflater) =
            ResetPinBinding.inflate(inflater)
    }

    override val viewModel: ResetPinViewModel by viewModels()

    override fun provideViewModel(): ResetPinViewModel = viewModel

    override fun initViews(savedInstanceState: Bundle?) {
        setupToolbar(toolbarTitle = StringResources.reset_pin_title)

        // If the caller sends no "is_sms_verification" extra, the default is true, so SMS
        // verification applies.
        intent.getBooleanExtra("is_sms_verification", true).let {
            provideViewModel().setSmsVerification(it)
        }

        FragmentHelper.replaceFragment(
            this,
            ResourceIds19.fragmentContainer,
            ResetPinConfirmationFragment(),
            ResetPinConfirmationFragment::class.java.name,
        )

        // Loading is switched off only after the confirmation fragment has been placed.
        provideViewModel().loading.value = false
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun showsBackButton(): Boolean = true

    override fun isSwipeEnabled(): Boolean = false

    override fun keepsScreenOn(): Boolean = false

    override fun handleNotification(body: String, notifyItem: Any) = false
}
