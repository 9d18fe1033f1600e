/*
 * Shows the user's list of fines and their total amount, and lets the user switch a fine on or
 * off, open it for editing or add a new one. Every time the activity starts it asks the view model
 * to load fines. Each state emitted on finesLiveData sets the amount text and replaces the
 * adapter's rows. The adapter reports taps through its listener. A switch tap opens a confirmation
 * dialog, and confirming it calls toggleFine. The events stream then sends back a row position,
 * which is rebound.
 */
package uz.click.evo.ui.fines

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import uz.click.evo.data.local.dto.fines.FinesDto
import uz.click.evo.data.local.entity.FineData
import uz.click.evo.ui.fines.addedit.AddFinesActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.ActivityFinesBinding
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.FinesBaseActivity
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.formatDecimal

class FinesActivity :
    FinesBaseActivity<ActivityFinesBinding>({ layoutInflater ->
        ActivityFinesBinding.inflate(layoutInflater)
    }) {

    override val viewModel: FinesViewModel by viewModels()

    private lateinit var finesAdapter: FinesAdapter

    // Holds the most recently created confirmation dialog, and the callbacks below read it through
    // this field.
    private var dialog: EvoAlertDialog? = null

    fun provideViewModel(): FinesViewModel = viewModel

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.finesStatusBar)

        binding.backButton.setOnClickListener(::onBackClick)

        finesAdapter = FinesAdapter(this).apply {
            listener = object : FinesAdapter.OnFineActionListener {
                // The adapter passes the switch state as it was last bound, not a new value,
                // because the switch itself is not clickable. So checked selects which title and
                // message the dialog shows.
                override fun onSwitchChanged(checked: Boolean, data: FineData, position: Int) {
                    // Do not open a second confirmation while one is already shown
                    if (supportFragmentManager.findFragmentByTag("FinesOnAndOffDialog") == null || dialog?.isAdded != true) {
                        dialog = EvoAlertDialog.newInstance(title = if (checked)
                            getString(StringRes.finesToggleCheckedTitle) else
                            getString(StringRes.finesToggleUncheckedTitle), subTitle = if (checked)
                            getString(StringRes.finesToggleCheckedMessage) else
                            getString(StringRes.finesToggleUncheckedMessage), false, true
                        )

                        dialog?.show(supportFragmentManager, "FinesOnAndOffDialog")

                        // The listener is attached right after show, and each tap creates a new
                        // dialog together with a new listener.
                        dialog?.listener = object : DialogCallback2 {
                            override fun onSuccess() {
                                // The outcome is not applied to the row here; it returns through
                                // finesLiveData or through the events position.
                                provideViewModel().toggleFine(checked, data)
                                dialog?.dismiss()
                            }

                            override fun onCancel() {
                                dialog?.dismiss()
                                // Rebinding the row puts the switch and the status back to the
                                // stored data after the user declines.
                                finesAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                }

                override fun onItemClicked(data: FineData) {
                    // Nothing opens until a state with cardType has been loaded, so a tap before
                    // the first load does nothing.
                    viewModel.finesLiveData.value?.cardType?.let { cardType ->
                        startActivity(
                            AddFinesActivity.createIntentWithFineData(
                                this@FinesActivity,
                                cardType.toTypedArray(),
                                data
                            )
                        )
                    }
                }
            }
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@FinesActivity, RecyclerView.VERTICAL, false)
            adapter = finesAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        binding.addButton.setOnClickListener(::onAddClick)

        // Each emission replaces the whole list and recomputes the total text.
        provideViewModel().finesLiveData.observe(this, ::onStateChanged)

        // The events stream carries the position of a single fine that changed. A null value is
        // ignored.
        viewModel.events.observe(this, ::onFineChanged)
    }

    private fun onAddClick(view: View) {
        viewModel.finesLiveData.value?.cardType?.let { cardType ->
            startActivity(AddFinesActivity.createIntent(this, cardType.toTypedArray()))
        }
    }

    private fun onFineChanged(position: Int?) {
        position?.let(finesAdapter::notifyItemChanged)
    }

    private fun onStateChanged(state: FinesDto) {
        binding.amountText.text =
            getString(StringRes.finesTotalAmount, state.amount.formatDecimal())
        finesAdapter.setItems(state.fines)
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // Loading in onStart rather than in initContent refreshes the list whenever the activity
        // returns to the foreground, for example after AddFinesActivity closes.
        viewModel.loadFines()
    }
}
