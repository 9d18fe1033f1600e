/*
 * Wraps the compose report container as a child and forwards section visibility to it. Being shown
 * triggers reloadReports and being hidden triggers onCancelled. Each call is passed on only when
 * the visible child implements ReportsPageListener.
 */
package uz.click.evo.ui.reports

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.FragmentReportsContainerBinding
import uz.myid.android.sdk.ReportsPageListener
import uz.myid.android.sdk.ResourceIds19
import uz.myid.android.sdk.SectionFragment

@AndroidEntryPoint
class ReportsContainerFragment : Hilt_ReportsContainerFragment<FragmentReportsContainerBinding>(FragmentReportsContainerBinding::inflate), ReportsPageListener,
    SectionFragment {
    override fun onShown() = reloadReports()

    override fun onHidden() = onCancelled()

    companion object {
        fun create(): ReportsContainerFragment = ReportsContainerFragment()
    }

    override fun reloadReports() {
        // With no visible child, or one that is not a listener, the call does nothing.
        val fragment = FragmentHelper.findVisibleChildFragment(this)
        if (fragment is ReportsPageListener)
            fragment.reloadReports()
    }

    override fun onCancelled() {
        val fragment = FragmentHelper.findVisibleChildFragment(this)
        if (fragment is ReportsPageListener)
            fragment.onCancelled()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val newFragment = ReportContainerComposeFragment.newInstance(arguments)

        // The child's class name serves as its tag, the same tag ReportsActivity uses for this
        // fragment type.
        FragmentHelper.replaceChildFragmentWithTag(
            fragment = this,
            containerId = ResourceIds19.fragmentContainer,
            child = newFragment,
            tag = newFragment::class.java.name
        )
    }
}
