package uz.click.evo.ui.services.bigcashback

import android.os.Bundle
import androidx.activity.viewModels
import uz.click.evo.R
import uz.click.evo.databinding.ActivityServicesBinding
import uz.click.evo.ui.indoor.bigcashback.BigcashbackIndoorFragment as BigcashbackCategoryFragment
import uz.myid.android.sdk.CashbackCategoryViewModel as BigcashbackCategoryViewModel
import uz.myid.android.sdk.FragmentNavigator
import uz.myid.android.sdk.ResourceIds19
import uz.myid.android.sdk.ResourceIds7

/**
 * Activity hosting the BigCashback category screen
 */
class BigcashbackCategoryActivity : Hilt_BigcashbackCategoryActivity<ActivityServicesBinding, BigcashbackCategoryViewModel>(ActivityServicesBinding::inflate) {

    override val viewModel: BigcashbackCategoryViewModel by viewModels()

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds7.statusBarColor)
        setHeaderText(null)

        val fragment = BigcashbackCategoryFragment()
        binding.headerTitle.setText(ResourceIds19.bigcashbackTitle)

        FragmentNavigator.showFragment(
            this,
            R.id.flMainContainer,
            fragment,
            BigcashbackCategoryFragment::class.java.name
        )

        // Sent through onBackPressed so the toolbar button follows the same fragment-first rule as
        // the system back key.
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Back goes first to the category fragment when its location is denied (it resets its search); otherwise,
     * or when no such fragment is shown, the activity handles back itself.
     */
    override fun onBackPressed() {
        // Any other fragment in the container, or none, yields null here.
        val fragment = supportFragmentManager.findFragmentById(R.id.flMainContainer) as? BigcashbackCategoryFragment
        if (fragment?.isLocationDenied() == true) {
            // The fragment's reset always takes the press (the built twin returns nothing).
            fragment.resetSearch()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Sets the header text of the activity
     * @param text Header text; the default header string is shown if null or blank
     */
    fun setHeaderText(text: String?) {
        if (text.isNullOrBlank())
            binding.headerTitle.setText(ResourceIds19.bigcashbackTitle)
        else
            binding.headerTitle.setText(text)
    }
}
