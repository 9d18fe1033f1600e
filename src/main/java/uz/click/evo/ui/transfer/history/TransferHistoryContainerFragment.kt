/*
 * Hosts the transfer history screen as a single child fragment and forwards tab and navigation
 * events to whichever child is visible. On first view creation it chooses the compose or the list
 * child by a feature flag and passes its own arguments on. Every callback looks up the visible
 * child through FragmentHelper and acts only when that child implements TabContent or
 * ContentNavigator; otherwise it does nothing. featureFlagsChecker is injected by Hilt and must be
 * set before onViewCreated reads it.
 */
package uz.click.evo.ui.transfer.history

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.myid.android.sdk.ActivityServiceBinding
import uz.myid.android.sdk.AnalyticsEvents
import uz.myid.android.sdk.ContentNavigator
import uz.myid.android.sdk.FeatureFlagsChecker
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.ResourceIds19
import uz.myid.android.sdk.SectionFragment
import uz.myid.android.sdk.TabContent

@AndroidEntryPoint
class TransferHistoryContainerFragment : Hilt_TransferHistoryContainerFragment<ActivityServiceBinding>(ContainerBindingInflater), TabContent,
    SectionFragment {

    /**
     * Showing the tab counts as selecting it, so the analytics event fires here too.
     */
    override fun onShown() = onTabSelected()

    /**
     * Reselecting the tab refreshes the visible child's content.
     */
    override fun onReselected() = refreshContent()

    @Inject
    lateinit var featureFlagsChecker: FeatureFlagsChecker

    override fun refreshContent() {
        val visibleFragment = FragmentHelper.findVisibleChildFragment(this)
        if (visibleFragment is TabContent) visibleFragment.refreshContent()
    }

    /**
     * Asks a visible ContentNavigator child to reselect; any other child is left untouched.
     */
    fun reselectContent() {
        val visibleFragment = FragmentHelper.findVisibleChildFragment(this)
        if (visibleFragment is ContentNavigator) visibleFragment.reselectContent()
    }

    /**
     * The analytics event is sent on every selection, whether or not the visible child handles the
     * callback.
     */
    override fun onTabSelected() {
        dispatchMessage(AnalyticsEvents.Transfers.HistoryTab)

        val visibleFragment = FragmentHelper.findVisibleChildFragment(this)
        if (visibleFragment is TabContent) visibleFragment.onTabSelected()
    }

    /**
     * Returns false when no child is visible or the child is not a ContentNavigator.
     */
    fun canGoBack(): Boolean {
        val visibleFragment = FragmentHelper.findVisibleChildFragment(this)
        return (visibleFragment as? ContentNavigator)?.canGoBack() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A child already in the container means the fragment manager restored it, so adding
        // another would stack a duplicate.
        if (childFragmentManager.findFragmentById(ResourceIds19.fragmentContainer) != null) return

        // The compose screen replaces the list when its feature flag is on
        val fragment = if (featureFlagsChecker.isTransferHistoryComposeMigrationEnabled()) {
            TransferHistoryContainerComposeFragment.newInstance(arguments)
        } else {
            TransferHistoryListFragment.newInstance(arguments)
        }
        // The child's simple class name is its tag, so the compose and list variants get different
        // tags.
        FragmentHelper.replaceChildFragmentWithTag(this, ResourceIds19.fragmentContainer, fragment, fragment::class.java.simpleName)
    }

    companion object {
        /**
         * args is stored as given, possibly null, and later forwarded unchanged to the child.
         */
        fun newInstance(args: Bundle?) = TransferHistoryContainerFragment().apply {
            arguments = args
        }

        /**
         * Sets isMain to true; this container never reads the flag itself, it only passes it to
         * the child in onViewCreated.
         */
        fun newMainInstance() = TransferHistoryContainerFragment().apply {
            arguments = Bundle().apply { putBoolean("isMain", true) }
        }
    }
}
