package uz.click.evo.ui.services.bigcashback

import android.os.Bundle
import androidx.activity.viewModels
import category.BigcashbackCategoryFragment
import navigation.FragmentNavigator
import resources.Currency
import uz.click.evo.utils.livedata.SingleLiveEvent
import resources.Strings
import uz.click.evo.databinding.ActivityServicesBinding

/**
 * Activity hosting the BigCashback category screen
 */
class BigcashbackCategoryActivity : Hilt_BigcashbackCategoryActivity<ActivityServicesBinding, BigcashbackCategoryViewModel>(ActivityServicesBinding::inflate) {

    private val viewModel: BigcashbackCategoryViewModel by viewModels()

    override fun getViewModel(): BigcashbackCategoryViewModel = viewModel

    override fun initContent(savedInstanceState: Bundle?) {
        setToolbarTitle(SingleLiveEvent.toolbarTitle)
        setHeaderText(null)

        val fragment = BigcashbackCategoryFragment()
        binding.headerTitle.setText(Strings.defaultHeader)
        viewModel.loadData()

        FragmentNavigator.showFragment(
            this,
            Currency.fragmentContainer,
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
     * Back goes first to the category fragment when it reports itself back-navigable. The activity
     * handles back itself only when navigateBack returns false or no such fragment is shown.
     */
    override fun onBackPressed() {
        // Any other fragment in the container, or none, yields null here.
        val fragment = supportFragmentManager.findFragmentById(Currency.fragmentContainer) as? BigcashbackCategoryFragment
        if (fragment?.isBackNavigable() == true) {
            if (!fragment.navigateBack()) {
                super.onBackPressed()
            }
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
            binding.headerTitle.setText(Strings.defaultHeader)
        else
            binding.headerTitle.setText(text)
    }
}
