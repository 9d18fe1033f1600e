/*
 * Wraps exactly one child fragment, which onViewCreated chooses from the screenMode argument: an
 * offline compose fragment for OFFLINE and a regular compose fragment otherwise. Its own arguments
 * are passed unchanged to that child. Visibility calls and the back checks used by ServiceActivity
 * are forwarded to whichever child is currently visible, and they do nothing when that child lacks
 * the matching interface. The companion factories build the argument bundles.
 */
package uz.click.evo.ui.services

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.designsystem.navigation.ScreenMode
import uz.myid.android.sdk.ActivityServiceBinding
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.ResourceIds19
import uz.myid.android.sdk.ScreenLifecycle
import uz.myid.android.sdk.SectionFragment
import uz.myid.android.sdk.BackHandling
import uz.myid.android.sdk.UiEvent

@AndroidEntryPoint
class ServiceContainerFragment :
    Hilt_ServiceContainerFragment<ActivityServiceBinding>(ActivityServiceBinding::inflate),
    ScreenLifecycle, SectionFragment {
    /**
     * onShown and onHidden simply delegate to onShow and onHide.
     */
    override fun onShown() = onShow()

    override fun onHidden() = onHide()

    /**
     * Visibility is forwarded only to a visible child that implements ScreenLifecycle.
     * Otherwise it is a no-op.
     */
    override fun onShow() {
        val currentFragment = FragmentHelper.findVisibleChildFragment(this)
        (currentFragment as? ScreenLifecycle)?.onShow()
    }

    override fun onHide() {
        // A ScreenVisibility message is dispatched before hiding is forwarded to the child;
        // onStart sends the same message.
        dispatchMessage(UiEvent.ScreenVisibility())
        val currentFragment = FragmentHelper.findVisibleChildFragment(this)
        (currentFragment as? ScreenLifecycle)?.onHide()
    }

    override fun onStart() {
        super.onStart()
        dispatchMessage(UiEvent.ScreenVisibility())
    }

    /**
     * This returns false when there is no visible child or the child does not implement
     * BackHandling.
     */
    fun canGoBack(): Boolean {
        (FragmentHelper.findVisibleChildFragment(this) as? BackHandling)?.let {
            // This returns from canGoBack itself, from inside let.
            return it.canGoBack()
        }
        return false
    }

    fun goBack() {
        val currentFragment = FragmentHelper.findVisibleChildFragment(this)
        (currentFragment as? BackHandling)?.goBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the container already holds a fragment, for example one restored by the fragment
        // manager after recreation, it is kept and not replaced.
        if (childFragmentManager.findFragmentById(ResourceIds19.fragmentContainer) != null) return
        // A missing screenMode gives null, which selects ServiceContainerComposeFragment.
        val fragment = if (screenMode == ScreenMode.OFFLINE) {
            ServiceContainerOfflineComposeFragment.newInstance(arguments)
        } else {
            ServiceContainerComposeFragment.newInstance(arguments)
        }
        // The tag is the simple class name of the chosen child.
        val containerTag = fragment::class.java.simpleName
        FragmentHelper.replaceChildFragmentWithTag(this, ResourceIds19.fragmentContainer, fragment, containerTag)
    }

    /**
     * The as? cast makes an absent or differently typed value null instead of throwing.
     */
    private val screenMode: ScreenMode?
        get() = arguments?.get("screenMode") as? ScreenMode

    companion object {
        /**
         * The bundle is assigned as is, and null is allowed.
         */
        fun newInstance(bundle: Bundle?): ServiceContainerFragment {
            return ServiceContainerFragment().apply {
                arguments = bundle
            }
        }

        /**
         * No screenMode is set here, so the regular compose child is chosen.
         */
        fun newMainInstance(): ServiceContainerFragment {
            return ServiceContainerFragment().apply {
                val bundle = Bundle().apply { putBoolean("isMain", true) }
                arguments = bundle
            }
        }

        fun newOfflineInstance(): ServiceContainerFragment {
            return ServiceContainerFragment().apply {
                val bundle = Bundle().apply {
                    // OFFLINE here makes onViewCreated pick
                    // ServiceContainerOfflineComposeFragment.
                    putSerializable("screenMode", ScreenMode.OFFLINE)
                    putBoolean("isMain", true)
                }
                arguments = bundle
            }
        }
    }
}
