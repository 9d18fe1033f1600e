package uz.click.evo.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import uz.click.evo.databinding.ActivityMenuServicesBinding
import uz.myid.android.sdk.FragmentHelper
import res.ColorRes
import res.IdRes

class MenuServicesActivity : Hilt_MenuServicesActivity<ActivityMenuServicesBinding>(MenuServicesBindingInflater) {

    companion object {
        private val MenuServicesBindingInflater: (LayoutInflater) -> ActivityMenuServicesBinding =
            ActivityMenuServicesBinding::inflate
    }


    override fun initContent(savedInstanceState: Bundle?) {
        val activity = this

        setStatusBarColorRes(ColorRes.menuBackground)

        // Tagged with its class name, so the fragment can later be found by that tag.
        FragmentHelper.replaceFragment(
            activity,
            IdRes.container,
            MenuServicesFragment.newInstance(),
            MenuServicesFragment::class.java.name
        )
    }

}
