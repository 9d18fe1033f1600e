/*
 * Hosts one mini-app container as its only child and forwards visibility events to it. newInstance
 * packs the screen mode, title-size flag and service id (under "categoryId") into arguments.
 * onViewCreated passes those arguments unchanged to the child it creates, which is the offline
 * container in OFFLINE mode and the regular one otherwise. onShown and onHidden go through
 * onConfirm and onCancel, which pass the event to the visible child if it is a SectionFragment.
 */
package uz.click.evo.ui.more

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.designsystem.navigation.ScreenMode
import uz.click.evo.ui.miniapp.MiniAppContainerFragment
import uz.click.evo.ui.miniapp.MiniAppOfflineContainerFragment
import uz.myid.android.sdk.FragmentHelper
import uz.click.evo.databinding.FragmentMenuServicesContainerBinding
import uz.myid.android.sdk.ResourceIds19
import uz.myid.android.sdk.SectionFragment
import uz.myid.android.sdk.ServicesActions

@AndroidEntryPoint
class MenuServicesContainerFragment : Hilt_MenuServicesContainerFragment<FragmentMenuServicesContainerBinding>(
    FragmentMenuServicesContainerBinding::inflate
), ServicesActions, SectionFragment {
    /**
     * Showing this section reuses onConfirm, so the event reaches the visible child rather than
     * being handled here.
     */
    override fun onShown() = onConfirm()

    override fun onHidden() = onCancel()

    companion object {
        fun newInstance(
            mode: ScreenMode = ScreenMode.MAIN,
            isBigTitle: Boolean = false,
            serviceId: String? = null
        ): MenuServicesContainerFragment {
            return MenuServicesContainerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("screenMode", mode)
                    putBoolean("isBigTitle", isBigTitle)
                    putString("categoryId", serviceId)
                }
            }
        }
    }

    override fun onConfirm() {
        // Only a visible child that is a SectionFragment (the mini apps page, online or offline) gets
        // the call. Otherwise it is silently dropped.
        val fragment = FragmentHelper.findVisibleChildFragment(this)
        if (fragment is SectionFragment) {
            fragment.onShown()
        }
    }

    override fun onCancel() {
        val fragment = FragmentHelper.findVisibleChildFragment(this)
        if (fragment is SectionFragment) {
            fragment.onHidden()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A child already in the container, for example one restored by the fragment manager, is
        // kept, so a second one is not added.
        if (childFragmentManager.findFragmentById(ResourceIds19.container) != null) return

        // Missing arguments, or a stored value that is not a ScreenMode, give null and take the
        // regular branch below.
        val screenMode by lazy { arguments?.get("screenMode") as? ScreenMode }

        // Offline mode hosts the offline mini-app container, everything else the regular one
        val fragment = if (screenMode == ScreenMode.OFFLINE) {
            MiniAppOfflineContainerFragment.newInstance(arguments)
        } else {
            MiniAppContainerFragment.newInstance(arguments)
        }
        // The child's class name serves as its tag, so each container type gets its own tag.
        FragmentHelper.replaceChildFragmentWithTag(this, ResourceIds19.container, fragment, fragment::class.java.name)
    }
}
