/*
 * Fills the about screen with the version name and a formatted build date from
 * buildConfigProvider. It also turns rows and buttons into navigation. The user agreement row
 * opens UserAgreementActivity, and the rate and social buttons open web addresses through
 * ACTION_VIEW.
 */
package uz.click.evo.ui.settings.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import uz.myid.android.sdk.AmountFormatter2
import uz.myid.android.sdk.BuildConfigProvider
import uz.myid.android.sdk.FragmentAboutBinding
import uz.myid.android.sdk.ResourceIds7

class AboutFragment : Hilt_AboutFragment<FragmentAboutBinding>(FragmentAboutBinding::inflate)  {
    lateinit var buildConfigProvider: BuildConfigProvider

    /**
     * runCatching drops any exception from startActivity, such as ActivityNotFoundException when
     * no app handles the address. In that case the tap does nothing.
     */
    private fun openUrl(url: String) {
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    /**
     * Passes the host's offline state on as "OFFLINE". The host activity must be an AboutActivity,
     * or the cast throws.
     */
    fun openUserAgreement() {
        startActivity(
            Intent(requireActivity(), UserAgreementActivity::class.java)
                .putExtra("OFFLINE", (requireActivity() as AboutActivity).isNavigationEnabled())
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.versionText.text = getString(ResourceIds7.version, buildConfigProvider.versionName)
        // The build date is formatted with the pattern dd.MM.yyyy, giving two-digit day, two-digit
        // month and four-digit year separated by dots.
        binding.buildDateText.text = getString(ResourceIds7.add_more_topup, AmountFormatter2.formatDate(buildConfigProvider.buildDate, "dd.MM.yyyy"))

        binding.userAgreementItem.setOnClickListener { openUserAgreement() }
        // The store link is built from the host activity's package name.
        binding.rateAppItem.setOnClickListener { openUrl("https://play.google.com/store/apps/details?id=${activity?.packageName}") }
        binding.telegramButton.setOnClickListener { openUrl("https://t.example/company") }
        binding.facebookButton.setOnClickListener { openUrl("https://www.facebook.example/company/") }
        binding.instagramButton.setOnClickListener { openUrl("https://www.instagram.example/company/") }
    }
}
