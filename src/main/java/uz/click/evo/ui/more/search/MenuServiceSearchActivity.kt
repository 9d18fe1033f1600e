/*
 * Hosts the service search screen and routes back presses to its ServiceSearchFragment.
 * initContent places that fragment in the container under its class-name tag, then registers the
 * back handling through bind. Both companion helpers look the fragment up by that same tag, so the
 * tag used when placing it must stay the same. While the fragment reports it can handle back, a
 * press goes to its handleBack.
 */
package uz.click.evo.ui.more.search

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.databinding.ActivityMenuServicesSearchBinding
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.bind

class MenuServiceSearchActivity : Hilt_MenuServiceSearchActivity<ActivityMenuServicesSearchBinding>(
    MenuServiceSearchBindingInflater
) {

    companion object {
        private val MenuServiceSearchBindingInflater: (LayoutInflater) -> ActivityMenuServicesSearchBinding =
            ActivityMenuServicesSearchBinding::inflate

        private fun isSearchEnabled(activity: MenuServiceSearchActivity): Boolean {
            val fragment = FragmentHelper.findFragmentByTag(activity, ServiceSearchFragment::class.java.name)
            // If no fragment carries the tag, or it is of another type, this yields false, so the
            // press falls through to the activity.
            return (fragment as? ServiceSearchFragment)?.canHandleBack() ?: false
        }

        private fun onBackPressedHandled(activity: MenuServiceSearchActivity, it: OnBackPressedCallback) {
            // When the tagged fragment is missing, the press is consumed without any effect.
            val fragment = FragmentHelper.findFragmentByTag(activity, ServiceSearchFragment::class.java.name)
            (fragment as? ServiceSearchFragment)?.handleBack()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.menuBackground)
        FragmentHelper.replaceFragment(
            this,
            R.id.container,
            ServiceSearchFragment(),
            ServiceSearchFragment::class.java.name
        )
        setupBackPressed()
    }

    private fun setupBackPressed() {
        val activity = this
        KeyboardUtils.setupOnBackPressed(
            activity,
            { isSearchEnabled(activity) },
            { onBackPressedHandled(activity, it) }
        )
    }

}

/** The back press goes to [onBack] while [isEnabled] says so, else on to the activity's own back. */
private object KeyboardUtils {
    fun setupOnBackPressed(activity: MenuServiceSearchActivity, isEnabled: () -> Boolean, onBack: (OnBackPressedCallback) -> Unit) =
        activity.bind(isEnabled, onBack)
}
