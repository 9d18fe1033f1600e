/*
 * Shows the notification settings screen: on content setup it colors the status bar, puts a
 * NotificationSettingsFragment into the shared container, makes the back button go through the
 * back-press dispatcher and sets the screen title.
 */
package uz.click.evo.ui.settings.notification

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.ActivityContentBinding
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.NotificationSettingsInjectActivity
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.ViewIds

@AndroidEntryPoint
class NotificationSettingsActivity :
    NotificationSettingsInjectActivity<ActivityContentBinding>(ActivityContentBinding::inflate) {

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.statusBarBackground)

        // The fragment's class name is used as its tag, so each added instance carries the same
        // tag.
        FragmentHelper.addFragment(
            this,
            ViewIds.fragmentContainer,
            NotificationSettingsFragment(),
            NotificationSettingsFragment::class.java.name
        )

        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.titleText.text = getString(StringRes.notificationSettingsTitle)
    }
}
