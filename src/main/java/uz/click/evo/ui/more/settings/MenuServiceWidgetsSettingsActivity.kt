/*
 * Lets the user arrange service widgets in a grid: the activity draws ServiceWidgetsViewModel
 * state through ServiceWidgetOptionAdapter and sends each user action back to the view model.
 * initContent must create the adapter before setupRecyclerView and observeState, since both use
 * it. Each state emission replaces the adapter's list and shows the save button only while there
 * are unsaved changes. Info messages open an InfoDialog, and a close event finishes the activity.
 * Drag-and-drop moves are turned from adapter positions into option indices before they reach the
 * view model.
 */
package uz.click.evo.ui.more.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Context
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import uz.click.evo.databinding.ActivityMenuSerivceWidgetsSettingsBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MenuServiceWidgetsSettingsActivity : Hilt_MenuServiceWidgetsSettingsActivity<ActivityMenuSerivceWidgetsSettingsBinding>(
    MenuServiceWidgetsBindingInflater,
) {

    companion object {
        private val MenuServiceWidgetsBindingInflater: (LayoutInflater) -> ActivityMenuSerivceWidgetsSettingsBinding = ActivityMenuSerivceWidgetsSettingsBinding::inflate
        /**
         * These helpers take the activity as a parameter and forward each UI action to the view
         * model or to a framework call.
         */
        private fun onOptionSelected(activity: MenuServiceWidgetsSettingsActivity, item: SearchItem) {
            activity.viewModel.selectOption(item)
        }

        private fun onOptionToggled(activity: MenuServiceWidgetsSettingsActivity, item: SearchItem) {
            activity.viewModel.toggleOption(item)
        }

        private fun onResetClicked(activity: MenuServiceWidgetsSettingsActivity) {
            activity.viewModel.resetOptions()
        }

        private fun showInfoDialog(activity: MenuServiceWidgetsSettingsActivity, message: String) {
            InfoDialog.newInstance(message)
                .show(activity.supportFragmentManager, InfoDialog::class.java.simpleName)
        }

        /**
         * Finishes on every close event, whatever Boolean it carries.
         */
        private fun onResultClosed(activity: MenuServiceWidgetsSettingsActivity, close: Boolean) { activity.finish()
        }

        private fun onApplyClicked(activity: MenuServiceWidgetsSettingsActivity, view: View) {
            activity.viewModel.saveChanges()
        }

        private fun onBackClicked(activity: MenuServiceWidgetsSettingsActivity, view: View) {
            // Going through the dispatcher lets any registered back callbacks act before the
            // default finish.
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Set at the start of initContent; the span lookup, the drag listener and the state observer
     * all read it later.
     */
    private lateinit var serviceWidgetOptionAdapter: ServiceWidgetOptionAdapter
    override val viewModel: ServiceWidgetsViewModel by viewModels()

    override fun initContent(savedInstanceState: Bundle?) {
        val activity = this

        setStatusBarColor(R.color.menuBackground)
        serviceWidgetOptionAdapter = ServiceWidgetOptionAdapter(
            { onOptionSelected(activity, it) },
            { onOptionToggled(activity, it) },
            { onResetClicked(activity) }
        )

        setupRecyclerView()
        setupClickListeners()
        observeState()
    }

    private fun observeState() {
        val activity = this
        viewModel.state
            .onEach { state ->
                serviceWidgetOptionAdapter.submitList(state.items)
                if (state.hasChanges) {
                    binding.btnSave.show()
                } else {
                    binding.btnSave.hide()
                }
            }
            .launchIn(lifecycleScope)

        viewModel.infoMessage.observe(this) { showInfoDialog(activity, it) }
        viewModel.closeEvent.observe(this) { onResultClosed(activity, it) }
    }

    private fun setupClickListeners() {
        val activity = this
        binding.btnSave.setOnClickListener { onApplyClicked(activity, it) }
        binding.btnBack.setOnClickListener { onBackClicked(activity, it) }
    }

    private fun setupRecyclerView() {
        val activity = this
        // The 84 dp cell size: at density 2.0 it is 168 px, and a 1080 px wide list then fits 6
        // spans.
        val itemSize = DimensionUtils.dpToPx(this, 84)
        val spanCount = DimensionUtils.calculateSpanCount(this, itemSize, binding.rvOperations)
        // The span count is fixed here, so a later change in width does not recompute it.
        val layoutManager = GridLayoutManager(this, spanCount).apply {
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = serviceWidgetOptionAdapter.getItemViewType(position)
                    // Widget and widget option rows take one cell each; any other view type fills
                    // the whole row.
                    return if (viewType != R.layout.item_widget && viewType != R.layout.item_widget_option) {
                        spanCount
                    } else {
                        1
                    }
                }
            })
        }

        val touchCallback =
            ItemMoveCallback(object : ItemMoveCallback.OnItemMoveListener {
                override fun onItemMoved(fromPosition: Int, toPosition: Int) {
                    // Adapter positions are shifted so they count from the first widget option item
                    val startHeaderIndex = serviceWidgetOptionAdapter.currentList.indexOfFirst { it is WidgetOptionItem }
                    // Example: with two items before the first option, dragging from 5 to 3
                    // becomes moveOption(3, 1).
                    val adjustedStart = fromPosition - startHeaderIndex
                    val adjustedTarget = toPosition - startHeaderIndex
                    activity.viewModel.moveOption(adjustedStart, adjustedTarget)
                }
            })

        ItemTouchHelper(touchCallback).attachToRecyclerView(binding.rvOperations)
        binding.rvOperations.adapter = serviceWidgetOptionAdapter
        binding.rvOperations.layoutManager = layoutManager
        binding.rvOperations.itemAnimator = WidgetItemAnimator()
    }

}

/** The grid's cell size in pixels and how many cells fit the list's width (the screen's before the list is laid out). */
private object DimensionUtils {
    /**
     * The result is truncated toward zero: 84 dp at density 2.625 is 220.5, which gives 220 px.
     */
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()

    /**
     * Integer division drops the remainder, and the floor of one keeps a cell wider than the space
     * in a single column.
     */
    fun calculateSpanCount(context: Context, itemSize: Int, view: View): Int =
        maxOf(1, (view.width.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels) / itemSize)
}
