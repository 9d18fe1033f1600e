package uz.click.evo.ui.more.search

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import uz.click.evo.databinding.ActivityMenuServicesSearchBinding
import uz.myid.android.sdk.FragmentHelper
import res.ColorRes
import res.IdRes
import servicesearch.ServiceSearchFragment
import utils.KeyboardUtils

class MenuServiceSearchActivity : Hilt_MenuServiceSearchActivity<ActivityMenuServicesSearchBinding>(
    MenuServiceSearchBindingInflater
) {

    companion object {
        private val MenuServiceSearchBindingInflater: (LayoutInflater) -> ActivityMenuServicesSearchBinding =
            ActivityMenuServicesSearchBinding::inflate

        private fun isSearchEnabled(activity: MenuServiceSearchActivity): Boolean {
            val fragment = FragmentHelper.findFragmentByTag(activity, ServiceSearchFragment::class.java.name)
            // With no fragment under this tag, or one of another type, this yields false and back
            // presses are not claimed.
            return (fragment as? ServiceSearchFragment)?.canHandleBack() ?: false
        }

        private fun onBackPressedHandled(activity: MenuServiceSearchActivity, it: OnBackPressedCallback) {
            val fragment = FragmentHelper.findFragmentByTag(activity, ServiceSearchFragment::class.java.name)
            (fragment as? ServiceSearchFragment)?.handleBack()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColorRes(ColorRes.menuBackground)
        // This tag must match the one looked up in isSearchEnabled and onBackPressedHandled, or
        // back presses stop reaching the search fragment.
        FragmentHelper.replaceFragment(
            this,
            IdRes.container,
            ServiceSearchFragment(),
            ServiceSearchFragment::class.java.name
        )
    }

    override fun setupBackPressed() {
        val activity = this
        // The first lambda reports whether the search fragment wants the press; the second hands
        // the press to it.
        KeyboardUtils.setupOnBackPressed(
            activity,
            { isSearchEnabled(activity) },
            { onBackPressedHandled(activity, it) }
        )
    }

}
