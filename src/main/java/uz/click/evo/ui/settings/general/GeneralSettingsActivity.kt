/*
 * Hosts the general settings screen: it reads a Boolean "OFFLINE" extra from the launching intent
 * and passes it into a new GeneralSettingsFragment placed in fragmentContainer. It also sets the
 * title text and sends back-button clicks to the back-press dispatcher.
 */
package uz.click.evo.ui.settings.general

import android.os.Bundle
import android.view.View
import uz.myid.android.sdk.ActivityGeneralSettingsBinding
import uz.myid.android.sdk.AppColors
import uz.click.evo.R
import uz.myid.android.sdk.FragmentHelper

class GeneralSettingsActivity :
    Hilt_GeneralSettingsActivity<ActivityGeneralSettingsBinding>(ActivityGeneralSettingsBinding::inflate) {

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(AppColors.statusBar)
        // A missing extra, or one that is not a Boolean, falls back to false.
        val OFFLINE = lazy {
            (intent?.extras?.get("OFFLINE") as? Boolean) ?: false
        }

        FragmentHelper.addFragment(
            this,
            R.id.fragmentContainer,
            GeneralSettingsFragment.newInstance(OFFLINE.value ?: false),
            GeneralSettingsFragment::class.java.name
        )

        binding.backButton.setOnClickListener(::handleBackClick)

        binding.titleText.text = getString(R.string.generalSettingsTitle)
    }

    companion object

    val hasBackButton: Boolean
        get() = false

    private fun handleBackClick(v: View) {
        onBackPressedDispatcher.onBackPressed()
    }
}
