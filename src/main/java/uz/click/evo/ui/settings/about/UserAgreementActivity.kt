/*
 * Shows the user agreement screen with the app version and a back button. isNavigationEnabled
 * reports the "OFFLINE" extra that AboutFragment puts on the launching intent, and gives false
 * when the extra is absent.
 */
package uz.click.evo.ui.settings.about

import android.os.Bundle
import uz.myid.android.sdk.ActivityUserAgreementBinding
import uz.myid.android.sdk.BuildConfigProvider
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds7

class UserAgreementActivity : Hilt_UserAgreementActivity<ActivityUserAgreementBinding>(ActivityUserAgreementBinding::inflate) {

    lateinit var buildConfigProvider: BuildConfigProvider

    override fun isNavigationEnabled(): Boolean {
            val isOffline: Boolean by lazy {
                intent?.extras?.get("OFFLINE") as? Boolean ?: false
            }
            return isOffline
        }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.status_bar_color)

        // The version name is inserted into the version string resource, the same text
        // AboutFragment shows.
        binding.versionText.text = getString(ResourceIds7.version, buildConfigProvider.versionName)
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun isEdgeToEdgeSupported(): Boolean {
        return false
    }
}
