/*
 * Hosts the menu services screen: on content setup it tints the status bar with the menu
 * background color and puts a new MenuServicesContainerFragment into the container view, tagged
 * with that fragment's class name.
 */
package uz.click.evo.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import uz.click.evo.databinding.ActivityMenuServicesBinding
import uz.myid.android.sdk.FragmentHelper
import air.com.ssdsoftwaresolutions.clickuz.R

class MenuServicesActivity : Hilt_MenuServicesActivity<ActivityMenuServicesBinding>(MenuServicesBindingInflater) {

    companion object {
        private val MenuServicesBindingInflater: (LayoutInflater) -> ActivityMenuServicesBinding =
            ActivityMenuServicesBinding::inflate
    }


    override fun initContent(savedInstanceState: Bundle?) {
        val activity = this

        setStatusBarColor(R.color.menuBackground)

        FragmentHelper.replaceFragment(
            activity,
            R.id.container,
            MenuServicesContainerFragment.newInstance(),
            MenuServicesContainerFragment::class.java.name
        )
    }

}
