package uz.click.evo.ui.settings.general

import android.os.Bundle
import android.view.View
import uz.myid.android.sdk.ActivityGeneralSettingsBinding
import uz.myid.android.sdk.AppColors
import uz.myid.android.sdk.AppIds
import uz.myid.android.sdk.AppStrings
import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.FragmentHelper

class GeneralSettingsActivity :
    BaseActivity2<ActivityGeneralSettingsBinding>(ActivityGeneralSettingsBinding::inflate) {

    override fun setupUi(savedInstanceState: Bundle?) {
        setStatusBarColor(AppColors.statusBar)
        // A missing or non-Boolean "OFFLINE" extra counts as false.
        val OFFLINE = lazy {
            (intent?.extras?.get("OFFLINE") as? Boolean) ?: false
        }

        // The fragment reads the same "OFFLINE" key back from its arguments.
        FragmentHelper.addFragment(
            this,
            AppIds.fragmentContainer,
            GeneralSettingsFragment.newInstance(OFFLINE.value ?: false),
            GeneralSettingsFragment::class.java.name
        )

        binding.backButton.setOnClickListener(::handleBackClick)

        binding.titleText.text = getString(AppStrings.generalSettingsTitle)
    }

    companion object

    override val hasBackButton: Boolean
        get() = false

    private fun handleBackClick(v: View) {
        // Going through the dispatcher lets any registered back callbacks run before the activity
        // finishes.
        onBackPressedDispatcher.onBackPressed()
    }
}
