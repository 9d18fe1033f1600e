/*
 * Shows the regions list during onboarding and records the user's pick. Regions come from an
 * onboarding view model shared with the host activity; a tap stores the chosen region there,
 * submits registration and dispatches a click event. A view event is dispatched each time the
 * fragment starts.
 */
package uz.click.evo.ui.personalize

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import uz.click.evo.data.remote.response.auth.RegionResponse
import uz.click.evo.databinding.FragmentRegionsBinding
import uz.myid.android.sdk.OnboardingViewModel
import uz.myid.android.sdk.PageSnapHelper
import uz.myid.android.sdk.RegionListAdapter
import uz.myid.android.sdk.SdkEvent

class RegionsFragment : Hilt_RegionsFragment<FragmentRegionsBinding>(
    FragmentRegionsBinding::inflate,
) {
    /**
     * Scoped to the host activity, so the chosen region stays in the same instance that other
     * screens of this activity obtain the same way.
     */
    val onboardingViewModel: OnboardingViewModel by activityViewModels()

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from the background, so the view event can be
        // sent several times per fragment.
        dispatchMessage(SdkEvent.SelectRegionView)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val adapter =
            RegionListAdapter(
                object : RegionListAdapter.OnRegionClickListener {
                    override fun onRegionSelected(region: RegionResponse) {
                        // The region is assigned synchronously before submitRegistration runs, so
                        // any read of it during submission sees the new pick.
                        onboardingViewModel.region.value = region
                        onboardingViewModel.submitRegistration()
                        dispatchMessage(SdkEvent.SelectRegionClick(region.name))
                    }
                },
            )

        PageSnapHelper().attachToRecyclerView(binding.rvRegions)
        binding.rvRegions.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Tied to the view's lifecycle, so the observer is removed with the view and not
        // duplicated when the view is recreated.
        onboardingViewModel.regions.observe(viewLifecycleOwner) { regions ->
            updateRegions(adapter, regions)
        }
    }

    private fun updateRegions(
        adapter: RegionListAdapter,
        regions: List<RegionResponse>,
    ) {
        adapter.setItems(regions)
    }
}
