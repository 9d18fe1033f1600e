/*
 * Hosts the about screen. It sets the status bar color, adds an AboutFragment into the fragment
 * holder and wires the back button and title. isNavigationEnabled returns the "OFFLINE" intent
 * extra, false when absent. AboutFragment casts its host to this class and reads that value to
 * pass it on to the user agreement screen.
 */
package uz.click.evo.ui.settings.about

import android.os.Bundle
import uz.myid.android.sdk.AboutInjectActivity
import uz.myid.android.sdk.ActivityAboutBinding
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds19
import uz.myid.android.sdk.ResourceIds7

class AboutActivity : AboutInjectActivity<ActivityAboutBinding>(ActivityAboutBinding::inflate) {

    /**
     * Public so AboutFragment can call it through its host activity.
     */
    public override fun isNavigationEnabled(): Boolean {
            val isOffline: Boolean by lazy {
                intent?.extras?.get("OFFLINE") as? Boolean ?: false
            }
            return isOffline
        }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.status_bar_color)

        // The fragment is tagged with its class name, so it can be looked up by that tag later.
        FragmentHelper.addFragment(
            this,
            ResourceIds19.fragment_holder,
            AboutFragment(),
            AboutFragment::class.java.name
        )

        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.titleText.text = getString(ResourceIds7.settings_about)
    }

    override fun isEdgeToEdgeSupported(): Boolean {
        return false
    }

    companion object
}
