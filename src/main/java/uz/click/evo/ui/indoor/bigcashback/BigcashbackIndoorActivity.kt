/*
 * Sets up the big cashback indoor screen in the same way as the indoor screen, but reads no intent
 * extras. initContent sets the status bar colour, shows the default title, adds a
 * BigcashbackIndoorFragment to the container and routes the back arrow to the dispatcher.
 * onInitialize registers a check on the current fragment with LifecycleBinder, paired with a
 * resetSearch action.
 */
package uz.click.evo.ui.indoor.bigcashback

import android.os.Bundle
import androidx.activity.viewModels
import uz.click.evo.databinding.ActivityIndoorBinding
import uz.myid.android.sdk.BaseInjectActivity3
import uz.myid.android.sdk.CashbackCategoryViewModel
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds19
import uz.myid.android.sdk.ResourceIds7

class BigcashbackIndoorActivity : BaseInjectActivity3<ActivityIndoorBinding>(ActivityIndoorBinding::inflate) {

    private val onSearchTextChanged: CashbackCategoryViewModel by viewModels()

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds7.statusBarColor)
        // Passing null shows the default big cashback title until other text is set.
        setTitleText(null)
        FragmentHelper.addFragment(
            this,
            ResourceIds18.fragmentContainer,
            BigcashbackIndoorFragment(),
            BigcashbackIndoorFragment::class.java.name
        )
        binding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    fun setTitleText(text: String?) {
        if (text.isNullOrBlank()) binding.tvTitle.setText(ResourceIds19.bigcashbackTitle)
        else binding.tvTitle.setText(text)
    }

    /**
     * Call support is always off on this screen.
     */
    override fun isCallSupportEnabled(): Boolean = false

    /**
     * The check is true only for a visible BigcashbackIndoorFragment whose isLocationDenied
     * returns true; any other fragment, or none, gives false.
     */
    override fun onInitialize() {
        // The visible fragment decides whether it takes the back press itself
        LifecycleBinder.registerBackHandler(this, {
            (FragmentHelper.findFragmentById(this, ResourceIds18.fragmentContainer) as? BigcashbackIndoorFragment)
                ?.let { it.isVisible && it.isLocationDenied() } ?: false
        }, {
            (FragmentHelper.findFragmentById(this, ResourceIds18.fragmentContainer) as? BigcashbackIndoorFragment)
                ?.resetSearch()
        })
    }
}
