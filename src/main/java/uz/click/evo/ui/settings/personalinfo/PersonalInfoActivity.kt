/*
 * Shows the personal info screen: on content setup it colors the status bar, puts a
 * PersonalInfoFragment into the shared container, makes the back button go through the back-press
 * dispatcher and sets the title. Unlike the notification settings screen, it also overrides the
 * base class's check switch.
 */
package uz.click.evo.ui.settings.personalinfo

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.ActivityContentBinding
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.PersonalInfoInjectActivity
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.ViewIds

@AndroidEntryPoint
class PersonalInfoActivity :
    PersonalInfoInjectActivity<ActivityContentBinding>(ActivityContentBinding::inflate) {

    /**
     * Returning true turns on the base class's check hook for this screen.
     */
    override fun shouldEnableRaspChecks(): Boolean = true

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.statusBarBackground)

        FragmentHelper.addFragment(
            this,
            ViewIds.fragmentContainer,
            PersonalInfoFragment(),
            PersonalInfoFragment::class.java.name
        )

        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.titleText.text = getString(StringRes.personalInfoTitle)
    }
}
