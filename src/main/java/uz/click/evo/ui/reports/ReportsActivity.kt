/*
 * Hosts the reports screen and picks its first fragment from the extras on the launching intent: a
 * flag opens the category tab, and anything else opens the compose report container with all
 * extras passed through. The companion builds the three kinds of launch intents whose extras
 * initContent and onNewIntent read back. The two back callbacks registered in onInitialize both
 * check the visible ReportsMainFragment. One lets it notify category children while it has pending
 * changes. The other closes its filter drawer while the drawer is open. onRestart clears that
 * fragment's filters, and a new intent carrying a service extra swaps in a fresh container.
 */
package uz.click.evo.ui.reports

import dagger.hilt.android.AndroidEntryPoint

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import uz.myid.android.sdk.ActivityReportsBinding
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds19
import uz.myid.android.sdk.ServiceNameAndId
import uz.myid.android.sdk.bindBackCallback

@AndroidEntryPoint
class ReportsActivity : Hilt_ReportsActivity<ActivityReportsBinding>(ActivityReportsBinding::inflate) {
    companion object Launcher {
        fun categoryIntent(context: Context): Intent {
            return Intent(context, ReportsActivity::class.java).apply {
                // Only the presence of this key is checked later, so the stored boolean value is
                // never read.
                putExtra("CATEGORY_TAB", true)
            }
        }

        fun accountIntent(activity: Activity, accountId: Long? = null): Intent {
            return Intent(activity, ReportsActivity::class.java).apply {
                // With a null accountId no extra is added, so the activity opens the compose
                // container with no account extra.
                if (accountId != null)
                    putExtra("ACCOUNT_ID", accountId)
            }
        }

        fun serviceIntent(activity: Activity, serviceNameAndId: ServiceNameAndId): Intent {
            return Intent(activity, ReportsActivity::class.java).apply {
                // REORDER_TO_FRONT brings an already running instance forward, so onNewIntent
                // receives the service extra instead of a new activity being created.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                putExtra("SERVICE_NAME_ID", serviceNameAndId)
            }
        }
    }

    override val viewModel: ReportsViewModel by viewModels()

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.reports)

        // Account and service intents both lack this key and land in the else branch.
        if (intent.hasExtra("CATEGORY_TAB")) {
            FragmentHelper.addFragment(
                activity = this,
                containerId = ResourceIds19.fragmentContainer,
                fragment = ReportsMainFragment.create(),
                tag = ReportsMainFragment::class.java.name
            )
        } else {
            FragmentHelper.addFragment(
                activity = this,
                containerId = ResourceIds19.fragmentContainer,
                fragment = ReportContainerComposeFragment.newInstance(intent.extras),
                tag = ReportContainerComposeFragment::class.java.name
            )
        }
        binding.btnBack.setOnClickListener(::handleBackPressed)
    }

    private fun handleBackPressed(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    fun getPushMessageSource(): ReportsViewModel? = viewModel

    override fun onInitialize() {
        // Both predicates return false unless the visible fragment is a ReportsMainFragment, so
        // neither callback is enabled while the compose container is shown.
        bindBackCallback(
            isEnabled = ::isMainBackEnabled,
            onBackPressed = ::refreshMainFragment
        )
        bindBackCallback(
            isEnabled = ::isMainSearchEnabled,
            onBackPressed = ::updateMainFragment
        )
    }

    private fun refreshMainFragment(callback: OnBackPressedCallback) {
        val fragment = FragmentHelper.findVisibleFragment(this) as? ReportsMainFragment
        fragment?.notifyCategoryChildren()
    }

    private fun updateMainFragment(callback: OnBackPressedCallback) {
        val fragment = FragmentHelper.findVisibleFragment(this) as? ReportsMainFragment
        fragment?.closeDrawer()
    }

    private fun isMainBackEnabled(): Boolean {
        val fragment = FragmentHelper.findVisibleFragment(this) as? ReportsMainFragment
        return fragment?.hasPendingChanges() ?: false
    }

    private fun isMainSearchEnabled(): Boolean {
        val fragment = FragmentHelper.findVisibleFragment(this) as? ReportsMainFragment
        return fragment?.isFilterDrawerOpen() ?: false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent replaces the stored intent, so later reads of intent see the new extras rather
        // than the original launch extras.
        setIntent(intent)
        // Intents without the service extra leave the current fragment in place; with it, replace
        // discards whatever fragment was showing, including a category tab.
        if (intent.hasExtra("SERVICE_NAME_ID")) {
            supportFragmentManager.beginTransaction()
                .replace(
                    ResourceIds19.fragmentContainer,
                    ReportContainerComposeFragment.newInstance(intent.extras),
                    ReportContainerComposeFragment::class.java.name
                ).commit()
        }
    }

    override fun onRestart() {
        super.onRestart()
        val fragment = FragmentHelper.findVisibleFragment(this)
        if (fragment is ReportsMainFragment) {
            fragment.clearFilters()
        }
    }
}
