package uz.click.evo.ui.main

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.FragmentMenuServicesContainerBinding
import uz.myid.android.sdk.ChildScreen
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.MainScreenEvent
import uz.myid.android.sdk.ResourceIds19

@AndroidEntryPoint
class MainContainerFragment :
    Hilt_MainContainerFragment<FragmentMenuServicesContainerBinding>(FragmentMenuServicesContainerBinding::inflate),
    ChildScreen {

    /**
     * Visibility changes reach the current child only if it implements ChildScreen. Other children
     * are skipped.
     */
    override fun onShown() {
        when(val current = FragmentHelper.getCurrentFragment(this)) {
            is ChildScreen -> current.onShown()
        }
    }

    override fun onHidden() {
        dispatchMessage(MainScreenEvent.MainRootView())
        when(val current = FragmentHelper.getCurrentFragment(this)) {
            is ChildScreen -> current.onHidden()
        }
    }

    override fun onStart() {
        super.onStart()
        // A fragment that starts while hidden does not announce the root view. onHidden sends the
        // event when visibility changes.
        if (!isHidden) {
            dispatchMessage(MainScreenEvent.MainRootView())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The compose screen goes on the back stack under its class name.
        FragmentHelper.showChildFragment(
            fragment = this,
            containerId = ResourceIds19.container,
            replaceFragment = MainComposeFragment(),
            backStackName = MainComposeFragment::class.java.name
        )
    }
}
