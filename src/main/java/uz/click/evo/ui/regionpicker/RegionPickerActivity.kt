/*
 * Shows the regions from the view model in a list, and when one is tapped returns its code and
 * name to the caller as a RESULT_OK Intent, then closes. The loading LiveData toggles the progress
 * bar, the regions LiveData fills the adapter, and the back icon goes through the back-press
 * dispatcher.
 */
package uz.click.evo.ui.regionpicker

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import uz.click.evo.data.remote.response.auth.RegionResponse
import uz.myid.android.sdk.ActivityRegionpickerBinding
import uz.myid.android.sdk.InjectableActivity5
import uz.myid.android.sdk.PageSnapHelper
import uz.myid.android.sdk.RegionListAdapter
import uz.myid.android.sdk.ResourceIds18

class RegionPickerActivity :
    InjectableActivity5<ActivityRegionpickerBinding, RegionsPickerViewModel>(ActivityRegionpickerBinding::inflate) {

    companion object

    // Its own property, not an override of BaseActivity2.viewModel: kotlinc rejects that override through
    // the Java base ("hides member"), so this screen does as YandexSubscriptionNavigatorActivity does.
    private val regionsViewModel: RegionsPickerViewModel by viewModels()

    override fun shouldShowError(tag: String, message: Any?): Boolean {
        return false
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.barColor)

        regionsViewModel.loading.observe(this) { isVisible ->
            setLoadingVisible(isVisible)
        }

        // The load starts before the regions observer is attached; LiveData still hands the latest
        // value to an observer when it starts, so no result is lost.
        regionsViewModel.loadRegions()

        val adapter = RegionListAdapter(object : RegionListAdapter.OnRegionClickListener {
           override fun onRegionSelected(region: RegionResponse) {
                // Hand the chosen region back to the caller and close the picker
                val resultIntent = Intent()
                // The caller sees the choice only under these exact extra keys, so renaming them
                // breaks whoever reads the result.
                resultIntent.putExtra("REGION_CODE", region.code)
                resultIntent.putExtra("REGION_NAME", region.name)
                // setResult must run before finish, or the caller gets the default cancelled
                // result with no extras.
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        })

        // The snap helper is attached before the layout manager and adapter are set, and works on
        // whatever list they later produce.
        PageSnapHelper().apply {
            attachToRecyclerView(binding.featuredList)
        }

        binding.featuredList.apply {
            layoutManager = LinearLayoutManager(context)
            setAdapter(adapter)
        }

        // Observe regions list and update adapter
        regionsViewModel.regions.observe(this) { regions ->
            submitRegions(adapter, regions)
        }

        binding.leftIcon.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run first; with
            // none, the activity finishes without calling setResult, so the caller sees a cancel.
            onBackClick(it)
        }
    }


    protected fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            // GONE also frees the progress bar's layout space, unlike INVISIBLE.
            binding.progressBar.visibility = View.GONE
        }
    }



    private fun submitRegions(adapter: RegionListAdapter, regions: List<RegionResponse>) {
        adapter.setItems(regions)
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }
}
