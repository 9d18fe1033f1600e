/*
 * Lets the user reorder, remove, open and add main-screen widgets. A drag moves the item in the
 * adapter and then saves the full list order through the view model; removal and item clicks go
 * straight to the view model, and Add opens a dialog. The view model's active-widgets LiveData
 * fills the adapter, and its reload event triggers another loadWidgets. On back, if the view model
 * reports changes, NavigatorActivity is started in a new cleared task instead of just returning.
 */
package uz.click.evo.ui.main.widget

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.MainScreenWidgets as WidgetName
import uz.click.evo.databinding.ActivityMainScreenWidgetsSettingsBinding
import uz.click.evo.ui.navigator.NavigatorActivity

@AndroidEntryPoint
class MainScreenWidgetsSettingsActivity :
    Hilt_MainScreenWidgetsSettingsActivity<ActivityMainScreenWidgetsSettingsBinding>(ActivityMainScreenWidgetsSettingsBinding::inflate) {

    override val viewModel: MainScreenWidgetsSettingsViewModel by viewModels()
    /**
     * Created after the drag callback but before any drag can happen, so the callback's use of it
     * is initialized.
     */
    private lateinit var activeAdapter: ActiveWidgetsAdapter

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(uz.click.evo.R.color.gray_fc)

        val touchHelper = DragCallback(
            object : DragCallback.Listener() {

                override fun onItemMoved(
                    fromPosition: Int,
                    toPosition: Int,
                ) {
                    // The adapter is moved first so getItems returns the new order; each move step
                    // saves the whole list.
                    activeAdapter.moveItem(fromPosition, toPosition)
                    viewModel.saveOrder(activeAdapter.getItems())
                }
            },
        )

        ItemTouchHelper(touchHelper).attachToRecyclerView(binding.rvActiveWidgets)

        activeAdapter = ActiveWidgetsAdapter(
            object : ActiveWidgetsAdapter.Listener {

                override fun onRemoveClick(name: WidgetName) {
                    viewModel.removeWidget(name)
                }

                override fun onItemClick(name: WidgetName) {
                    viewModel.onWidgetClick(name)
                }
            },
        )

        binding.rvActiveWidgets.adapter = activeAdapter
        binding.rvActiveWidgets.itemAnimator = DefaultItemAnimator()

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.btnAdd.setOnClickListener {
            MainScreenWidgetsDialog().show(supportFragmentManager, MainScreenWidgetsDialog::class.java.name)
        }

        // Loading before observing loses nothing, because LiveData gives a new active observer its
        // latest value.
        viewModel.loadWidgets()

        viewModel.getActiveWidgets().observe(
            this,
            Observer {
                activeAdapter.setItems(it)
            },
        )

        viewModel.getReloadEvent().observe(
            this,
            Observer {
                // Each reload event re-fetches the widgets, and the adapter is refreshed through
                // the active-widgets observer.
                viewModel.loadWidgets()
            },
        )
    }

    override fun onBackPressed() {
        // With changes, the task that will hold NavigatorActivity is cleared and the activity
        // restarted, so the main screen is rebuilt with the new widget setup.
        if (viewModel.hasChanges()) {
            val intent = Intent(this, NavigatorActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
    }
}
