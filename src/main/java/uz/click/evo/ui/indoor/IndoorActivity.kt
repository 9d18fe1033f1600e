/*
 * Sets up the indoor screen from an intent that may carry a category id. createIntent stores the
 * id, and initContent reads it back and passes it to the view model before starting location
 * observation. initContent then adds an IndoorFragment to the container and routes the back arrow
 * to the back dispatcher. onInitialize registers two lambdas with LifecycleBinder: a check on the
 * current fragment and an action that calls resetSearch on it.
 */
package uz.click.evo.ui.indoor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import uz.click.evo.databinding.ActivityIndoorBinding
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.InjectableActivity14
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.ProductsViewModel
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds19
import uz.myid.android.sdk.ResourceIds7
import uz.myid.android.sdk.StartScreen

class IndoorActivity : InjectableActivity14<ActivityIndoorBinding>(ActivityIndoorBinding::inflate) {
    companion object {

        private const val EXTRA_CATEGORY_ID = "CATEGORY"

        /**
         * A null categoryId is stored as a null extra, and initContent reads it back as null.
         */
        fun createIntent(activity: Activity, categoryId: Int?): Intent {
            val intent = Intent(activity, IndoorActivity::class.java)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            return intent
        }
    }

    private val onSearchTextChanged: ProductsViewModel by viewModels()

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds7.statusBarColor)

        val categoryId = lazy(LazyThreadSafetyMode.NONE) {
            // The result is null when the extra is missing or is not an Int.
            intent?.extras?.get(EXTRA_CATEGORY_ID) as? Int
        }.value
        // The category is handed over before observeLocation is called.
        onSearchTextChanged.setInitialCategory(categoryId)
        onSearchTextChanged.observeLocation()

        FragmentHelper.addFragment(
            this,
            ResourceIds18.fragmentContainer,
            IndoorFragment(),
            IndoorFragment::class.java.name
        )

        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Null, empty or whitespace-only text falls back to the default indoor title resource.
     */
    fun setTitleText(text: String?) {
        if (text.isNullOrBlank()) {
            binding.tvTitle.setText(ResourceIds19.indoorTitle)
        } else {
            binding.tvTitle.setText(text)
        }
    }

    /**
     * This is true only with legacy settings and a non-null region other than INDOOR; a null
     * region gives false.
     */
    override fun isCallSupportEnabled(): Boolean =
        onSearchTextChanged.hasLegacySettings()
            && onSearchTextChanged.region != null
            && onSearchTextChanged.region != StartScreen.INDOOR

    /**
     * The check is true only when the container holds a visible IndoorFragment with a selected
     * category; otherwise it is false.
     */
    override fun onInitialize() {
        // The visible fragment decides whether it takes the back press itself
        LifecycleBinder.registerBackHandler(this, {
            (FragmentHelper.findFragmentById(
                this,
                ResourceIds18.fragmentContainer
            ) as? IndoorFragment)?.let { it.isVisible && it.isCategorySelected() } ?: false
        }, {
            (FragmentHelper.findFragmentById(this, ResourceIds18.fragmentContainer) as? IndoorFragment)
                ?.resetSearch()
        })
    }
}
