package uz.click.evo.ui.settings.support

import android.os.Bundle
import android.view.View
import uz.click.evo.databinding.ActivityTechnicalSupportBinding
import uz.myid.android.sdk.FragmentHelper
import res.ColorRes
import res.IdRes
import res.StringIds
import uz.click.evo.ui.settings.support.TechnicalSupportFragment

class TechnicalSupportActivity : Hilt_TechnicalSupportActivity<ActivityTechnicalSupportBinding>({ ActivityTechnicalSupportBinding.inflate(it) }) {

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.statusBar)

        // The class name doubles as the fragment tag, so it can be looked up by name later.
        with(FragmentHelper) {
            addFragment(
                IdRes.technicalSupportContainer,
                TechnicalSupportFragment(),
                TechnicalSupportFragment::class.java.name,
            )
        }

        // Routed through the dispatcher so the toolbar button and system back run the same
        // registered callbacks.
        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }
        binding.titleText.text = getString(StringIds.technicalSupportTitle)
    }

    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }
}
