/*
 * Lists the user's homes and lets them add, rename, delete or pick one. Screen state and one-off
 * events come from the view model as flows, collected only while the activity is started. Adapter
 * callbacks either call the view model or open a dialog. In select mode a tapped home's id and
 * name are returned to the caller; otherwise the payment screen opens for it.
 */
package uz.click.evo.ui.myhome.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.data.local.entity.MyHomeData
import uz.click.evo.ui.myhome.add.empty.MyHomeEmptyActivity
import uz.click.evo.ui.myhome.add.adapter.MyHomeListAdapter as HomeAdapter
import uz.click.evo.ui.myhome.add.dialog.MyHomeAddDialog as RenameDialog
import uz.click.evo.utils.dialogs.EvoAlertDialog as DialogFragmentCompat
import uz.myid.android.sdk.ActivityMyHomeBinding
import uz.myid.android.sdk.AnalyticsEvent
import uz.myid.android.sdk.AppEventAnalytics
import uz.myid.android.sdk.BaseMyHomeActivity
import uz.click.evo.ui.myhome.payment.MyHomePaymentActivity
import uz.myid.android.sdk.DialogCallback2 as DialogCallback
import uz.myid.android.sdk.StringResources
import uz.myid.android.sdk.ToolbarTitle

class MyHomeActivity : BaseMyHomeActivity<ActivityMyHomeBinding>(MyHomeBindingFactory) {

    companion object {
        private const val KEY_EXTRA_RESULT = "RESULT"

        fun createIntent(activity: Activity, result: Boolean): Intent {
            val intent = Intent(activity, MyHomeActivity::class.java)
            intent.putExtra(KEY_EXTRA_RESULT, result)
            return intent
        }
    }

    /**
     * Assigned in setupAdapter, which must run before observeState, because the state collector
     * writes to this adapter.
     */
    private lateinit var myHomeAdapter: HomeAdapter

    @Inject
    lateinit var appEventAnalytics: AppEventAnalytics

    /**
     * Holds the latest delete confirmation so that the Dismiss event and the cancel callback can
     * close it; each delete tap replaces it.
     */
    var currentDialog: DialogFragmentCompat? = null

    override val viewModel: MyHomeViewModel by viewModels()

    override fun setupViews(savedInstanceState: Bundle?) {
        setupToolbar(ToolbarTitle.Q)

        setupAdapter()
        setupClickListeners()
        observeState()
    }

    override fun onStart() {
        super.onStart()
        // Refreshing on every start reloads the list whenever the screen becomes visible again,
        // for example after returning from the payment screen.
        viewModel.refresh()
        appEventAnalytics.logEvent(
            AnalyticsEvent.MY_HOME_SCREEN_VIEW
        )
    }

    private fun observeState() {
        // With flowWithLifecycle, collection stops when the activity drops below STARTED and
        // restarts from the latest state on the next start.
        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                // Show loading
                binding.pbLoading.isVisible = state.isLoading
                binding.addHomeButton.setText(state.title)
                // Wrapping the items in a new ArrayList gives the adapter its own list, separate
                // from the state's items.
                myHomeAdapter.items = ArrayList(state.items)
            }
            .launchIn(lifecycleScope)

        viewModel.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is MyHomeEvent.OpenEmpty -> {
                        startActivity(Intent(this, MyHomeEmptyActivity::class.java))
                        // Finishing replaces this screen with the empty screen, so going back does
                        // not return to an empty list.
                        finish()
                    }
                    is MyHomeEvent.Dismiss -> {
                        // Closes only the most recent delete dialog and does nothing when none was
                        // shown.
                        currentDialog?.dismiss()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun setupClickListeners() {
        with(binding) {
            addHomeButton.setOnClickListener {
                showRenameDialog(it)
            }

            backButton.setOnClickListener {
                onBackClicked(it)
            }
        }
    }

    private fun setupAdapter() {
        with(binding) {
            // Select mode is checked once at setup, so only the subtitle set here reflects it.
            if (viewModel.isSelectMode()) {
                titleSubtitle.text = getString(StringResources.F5)
            }
            myHomeAdapter = HomeAdapter(object : HomeAdapter.OnMyHomeItemClickListener {
                override fun onDelete(item: MyHomeData, position: Int) {
                    currentDialog = DialogFragmentCompat.newInstance(
                        subTitle = getString(StringResources.tb, item.name),
                        isCancelable = false,
                        isRequest = true
                    )
                    currentDialog?.listener = object : DialogCallback {
                        override fun onCancel() {
                            currentDialog?.dismiss()
                        }

                        override fun onSuccess() {
                            // Confirming does not close the dialog itself; it stays open until the
                            // view model sends Dismiss.
                            viewModel.deleteHome(item.id)
                        }
                    }
                    currentDialog?.show(
                        supportFragmentManager,
                        DialogFragmentCompat::class.java.name
                    )
                }

                override fun onItemClick(item: MyHomeData) {
                    if (viewModel.isSelectMode()) {
                        val returnIntent = Intent().apply {
                            // These literal keys are what the caller reads back, so renaming them
                            // breaks the picker.
                            putExtra("MY_HOME_ID", item.id)
                            putExtra("MY_HOME_NAME", item.name)
                        }
                        // When this screen was started by the wrapper with
                        // FLAG_ACTIVITY_FORWARD_RESULT, this result reaches the wrapper's caller
                        // directly.
                        setResult(Activity.RESULT_OK, returnIntent)
                        finish()
                    } else {
                        startActivity(MyHomePaymentActivity.createIntent(this@MyHomeActivity, item))
                    }
                }

                override fun onEdit(item: MyHomeData) {
                    // The dialog is created with the item's current name, and a confirmed name
                    // becomes a rename of that item's id.
                    val renameDialog = RenameDialog.getInstance(item.name)
                    renameDialog.listener = object : RenameDialog.Listener {
                        override fun onCreate(name: String) {
                            viewModel.renameHome(item.id, name)
                        }
                    }
                    renameDialog.show(supportFragmentManager, RenameDialog::class.java.name)
                }
            })

            with(homeRecyclerView) {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = myHomeAdapter
            }
        }
    }

    private fun showRenameDialog(view: View) {
        // Checking the tag first keeps rapid taps from opening a second create dialog over one
        // already shown.
        if (supportFragmentManager.findFragmentByTag(RenameDialog::class.java.name) == null) {
            RenameDialog().apply {
                listener = object : RenameDialog.Listener {
                    override fun onCreate(name: String) {
                        viewModel.createHome(name)
                    }
                }
            }.show(supportFragmentManager, RenameDialog::class.java.name)
        }
    }

    private fun onBackClicked(view: View) {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back handling.
        onBackPressedDispatcher.onBackPressed()
    }
}
