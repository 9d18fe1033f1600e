/*
 * Hosts MainComposeFragment as its only child and relays section visibility callbacks to whichever
 * child is current. It also dispatches a MainRootView event when it starts while visible and each
 * time it is hidden.
 */
package uz.click.evo.ui.main

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.FragmentMenuServicesContainerBinding
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.MainScreenEvent
import uz.myid.android.sdk.ResourceIds19
import uz.myid.android.sdk.SectionFragment

@AndroidEntryPoint
class MainContainerFragment :
    Hilt_MainContainerFragment<FragmentMenuServicesContainerBinding>(FragmentMenuServicesContainerBinding::inflate),
    SectionFragment {

    /**
     * Visibility changes reach the current child only if it implements SectionFragment. Other children
     * are skipped.
     */
    override fun onShown() {
        when(val current = FragmentHelper.getCurrentFragment(this)) {
            is SectionFragment -> current.onShown()
        }
    }

    override fun onHidden() {
        // The event is sent before the child is told it is hidden.
        dispatchMessage(MainScreenEvent.MainRootView())
        when(val current = FragmentHelper.getCurrentFragment(this)) {
            is SectionFragment -> current.onHidden()
        }
    }

    override fun onStart() {
        super.onStart()
        // A fragment that starts while hidden skips the event, so only a visible root announces
        // itself.
        if (!isHidden) {
            dispatchMessage(MainScreenEvent.MainRootView())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a recreated view gets a fresh MainComposeFragment
        // child.
        FragmentHelper.showChildFragment(
            fragment = this,
            containerId = ResourceIds19.container,
            replaceFragment = MainComposeFragment(),
            backStackName = MainComposeFragment::class.java.name
        )
    }
}
