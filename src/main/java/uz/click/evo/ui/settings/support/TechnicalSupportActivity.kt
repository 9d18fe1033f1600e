/*
 * Hosts the technical support screen: setup tints the status bar and adds a
 * TechnicalSupportFragment to the container, tagged with that fragment's class name. It also wires
 * the back button to the system back dispatcher and sets the title text.
 */
package uz.click.evo.ui.settings.support

import android.os.Bundle
import android.view.View
import uz.click.evo.databinding.ActivityTechnicalSupportBinding
import uz.myid.android.sdk.FragmentHelper
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.ui.settings.support.TechnicalSupportFragment

class TechnicalSupportActivity : Hilt_TechnicalSupportActivity<ActivityTechnicalSupportBinding>({ ActivityTechnicalSupportBinding.inflate(it) }) {

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.statusBar)

        with(FragmentHelper) {
            addFragment(
                R.id.technicalSupportContainer,
                TechnicalSupportFragment(),
                TechnicalSupportFragment::class.java.name,
            )
        }

        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }
        binding.titleText.text = getString(R.string.technical_support)
    }

    // The view argument is ignored. Going through the dispatcher lets any registered back
    // callbacks run before the activity finishes.
    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }
}
