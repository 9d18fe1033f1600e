/*
 * Hosts the transfer history screen by adding a container fragment that receives the launching
 * intent's extras. The companion's factory methods build intents whose extras reach that fragment.
 * Back presses are passed to the container fragment while it is visible and reports it can go
 * back. On restart the visible list fragment is resumed, and each time the window regains focus
 * the scan session is stopped.
 */
package uz.click.evo.ui.transfer.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import uz.click.evo.databinding.ActivityTransferHistoryBinding
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.TransferHistoryActivityBase
import uz.myid.android.sdk.StartScreen
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds19
import uz.myid.android.sdk.ScanSession

class TransferHistoryActivity :
    TransferHistoryActivityBase<ActivityTransferHistoryBinding>(ActivityTransferHistoryBinding::inflate) {
    /**
     * Must be assigned before the window first gains focus, because onWindowFocusChanged reads it
     * and would throw UninitializedPropertyAccessException otherwise.
     */
    lateinit var clipboardDataController: ScanSession

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.actionBarColor)
        // Passing intent.extras means every extra set by the factory methods below reaches the
        // container fragment; the class name serves as the fragment tag.
        FragmentHelper.addFragment(
            this,
            ResourceIds19.fragmentContainer,
            TransferHistoryContainerFragment.newInstance(intent.extras),
            TransferHistoryContainerFragment::class.java.name
        )
    }

    override fun onInitialize() {
        // The enabled check and the action are lambdas, so they look up the visible fragment each
        // time they run instead of keeping a fragment reference.
        LifecycleBinder.bindBackPress(
            activity = this,
            getCallbackEnabled = { isContainerActive(this) },
            getAction = { callback -> refreshContainer(this, callback) }
        )
    }

    // Enabled only when a saved route exists and it does not point to the transfer screen
    override fun isCallSupportEnabled(): Boolean =
        settingsStorageLegacy.isShakeActionEnabled && !settingsStorageLegacy.currentShakeAction
            .isNullOrEmpty() && StartScreen.fromValue(settingsStorageLegacy.currentShakeAction) != StartScreen.TRANSFER

    override fun onRestart() {
        super.onRestart()
        // Only a visible list fragment is resumed; any other fragment, or none, is ignored.
        when (val fragment = FragmentHelper.findVisibleFragment(this)) {
            is TransferHistoryListFragment -> fragment.handleResume()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Stops only when focus is gained, so it runs again after each dialog or overlay closes;
        // losing focus does nothing.
        if (hasFocus) {
            clipboardDataController.stop()
        }
    }

    companion object {
        const val CHAT_ID = "chat_id"

        private fun isContainerActive(activity: TransferHistoryActivity): Boolean {
            // Returns false when no fragment is visible (null) or the visible one is of another
            // type.
            return when (val fragment = FragmentHelper.findVisibleFragment(activity)) {
                is TransferHistoryContainerFragment -> fragment.canGoBack()

                else -> false
            }
        }

        private fun refreshContainer(
            activity: TransferHistoryActivity, callback: OnBackPressedCallback
        ) {
            val fragment: Fragment? = FragmentHelper.findVisibleFragment(activity)
            when (fragment) {
                is TransferHistoryContainerFragment -> fragment.refreshContent()
            }
        }

        /**
         * With a null accountId the intent carries no ACCOUNT_ID key at all, rather than a stored
         * null.
         */
        fun createAccountIntent(activity: Activity, accountId: Long? = null): Intent {
            val intent = Intent(activity, TransferHistoryActivity::class.java)
            if (accountId != null) {
                intent.putExtra("ACCOUNT_ID", accountId)
            }
            return intent
        }

        fun createRouteIntent(activity: Activity, route: String?, bundle: Bundle?): Intent {
            val intent = Intent(activity, TransferHistoryActivity::class.java)
            // A null or empty route drops both extras, so a bundle passed with route "" is
            // discarded.
            if (!route.isNullOrEmpty()) {
                intent.putExtra("ROUTE", route)
                intent.putExtra("ROUTE_DATA", bundle)
            }
            return intent
        }

        /**
         * Each of these factories sets one boolean flag to true and adds nothing else.
         */
        fun createDebtNewIntent(activity: Activity): Intent {
            val intent = Intent(activity, TransferHistoryActivity::class.java)
            intent.putExtra("FROM_DEBT_NEW", true)
            return intent
        }

        fun createKeyboardIntent(activity: Activity): Intent {
            val intent = Intent(activity, TransferHistoryActivity::class.java)
            intent.putExtra("OPEN_KEYBOARD", true)
            return intent
        }

        fun createRequestMoneyIntent(activity: Activity): Intent {
            val intent = Intent(activity, TransferHistoryActivity::class.java)
            intent.putExtra("REQUEST_MONEY", true)
            return intent
        }

        fun createErrorIntent(activity: Activity): Intent {
            val intent = Intent(activity, TransferHistoryActivity::class.java)
            intent.putExtra("ERROR_MESSAGE", true)
            return intent
        }
    }
}
