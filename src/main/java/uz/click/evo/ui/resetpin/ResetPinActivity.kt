package uz.click.evo.ui.resetpin

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import uz.myid.android.sdk.BindingActivity
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.IdResources
import uz.myid.android.sdk.ResetPinBinding
import uz.myid.android.sdk.ResetPinViewModel
import uz.myid.android.sdk.ToolbarTitle

class ResetPinActivity : BindingActivity({ inflateBinding(it) }) {

    companion object {
        private fun inflateBinding(inflater: LayoutInflater) =
            ResetPinBinding.inflate(inflater)
    }

    private val viewModel: ResetPinViewModel by viewModels()

    override fun provideViewModel(): ResetPinViewModel = viewModel

    override fun initViews(savedInstanceState: Bundle?) {
        setupToolbar(toolbarTitle = ToolbarTitle.pinScreen)

        // A missing extra counts as true, so SMS verification stays on unless the caller passes
        // false.
        intent.getBooleanExtra("is_sms_verification", true).let {
            provideViewModel().setSmsVerification(it)
        }

        // The tag is the fragment class name.
        FragmentHelper.showFragment(
            this,
            IdResources.fragmentContainer,
            ResetPinFragment.newInstance(),
            ResetPinFragment::class.java.name,
        )

        // The screen starts with loading cleared.
        provideViewModel().isLoading.value = false
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun showsBackButton(): Boolean = true

    override fun isSwipeEnabled(): Boolean = false

    override fun keepsScreenOn(): Boolean = false

    override fun handleNotification(body: String, notifyItem: Any) = false
}
