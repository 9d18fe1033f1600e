/*
 * Shows an empty "my home" screen: a bottom sheet over a header, where the sheet's slide progress
 * fades in a shadow and shifts the title text and back-icon tint from white to the primary text
 * color. Once the content frame has been measured, the sheet's peek height and the toolbar height
 * are set from that frame and the header. The add button opens MyHomeAddDialog, whose listener
 * passes the entered name to the view model's addHome. Loading state drives the button's spinner,
 * and any event opens MyHomeActivity and closes this screen.
 */
package uz.click.evo.ui.myhome.add.empty

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import air.com.ssdsoftwaresolutions.clickuz.R
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.databinding.ActivityMyHomeEmptyBinding
import uz.click.evo.ui.myhome.add.MyHomeActivity
import uz.click.evo.ui.myhome.add.dialog.MyHomeAddDialog
import uz.myid.android.sdk.BaseMyHomeActivity
import uz.myid.android.sdk.ScreenUtils
import uz.myid.android.sdk.applyDefaultMargin
import uz.myid.android.sdk.dp

class MyHomeEmptyActivity :
    BaseMyHomeActivity<ActivityMyHomeEmptyBinding>(ActivityMyHomeEmptyBinding::inflate) {

    /**
     * Assigned in setupLayout, which setupViews calls before observing state or sizing the sheet,
     * so every later read finds it set.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    override val viewModel: MyHomeEmptyViewModel
            by viewModels()

    override fun setupViews(savedInstanceState: Bundle?) {
        // A color of 0 is fully transparent ARGB, so the header shows through the status bar.
        window.statusBarColor = 0
        setupLayout()
        setupClickListeners()
        (supportFragmentManager.findFragmentByTag(MyHomeAddDialog::class.java.name) as? MyHomeAddDialog)
            ?.listener = object : MyHomeAddDialog.Listener {
            // A dialog found under its tag, such as one the fragment manager has restored, gets a
            // new listener here; the safe call skips this when no dialog is shown.
            override fun onCreate(name: String) {
                viewModel.addHome(name)
            }
        }
        observeState()
    }

    private fun setupLayout() {
        bottomSheetBehavior =
            BottomSheetBehavior.from(binding.llBottomSheet)

        binding.llBottom.applyDefaultMargin()
        binding.llHeader.applyDefaultMargin()

        // height = 50dp + status bar height
        val statusBarHeight = ScreenUtils.getStatusBarHeight(this)
        val originalParams = binding.vStatusBar.layoutParams as LinearLayout.LayoutParams
        // Example: at density 2, dp(50) is 100px, so a 24px status bar gives a 124px view.
        originalParams.height = dp(50) + statusBarHeight
        binding.vStatusBar.layoutParams = originalParams

        // View bo'lgandan keyin o'lchamni hisoblash
        if (binding.flContent.isLaidOut && !binding.flContent.isLayoutRequested) {
            // The frame already has a valid size, so heights can be computed right away.
            calculateAndSetPeekHeight(statusBarHeight)
        } else {
            // Otherwise the heights wait for the next layout pass.
            binding.flContent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the heights are computed once and not
                    // on every later layout change.
                    v?.removeOnLayoutChangeListener(this)
                    calculateAndSetPeekHeight(statusBarHeight)
                }
            })
        }
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, slideOffset: Float) {
                // The shadow is shown as soon as the sheet rises above peek and hidden only at
                // exactly 0; negative offsets toward hidden leave its visibility unchanged.
                if (slideOffset > 0 && binding.vShadow.visibility == View.GONE) {
                    binding.vShadow.show()
                } else if (slideOffset == 0f && binding.vShadow.visibility == View.VISIBLE) {
                    binding.vShadow.gone()
                }
                binding.vShadow.alpha = slideOffset

                val start = ContextCompat.getColor(this@MyHomeEmptyActivity, R.color.white)
                val end = ContextCompat.getColor(this@MyHomeEmptyActivity, R.color.primary_text)
                // An offset of 0 gives white, 1 gives primary_text and 0.5 gives the midpoint
                // color.
                val color = ColorUtils.blendARGB(start, end, slideOffset)

                binding.tvTitle.setTextColor(color)
                ImageViewCompat.setImageTintList(binding.ivBack, ColorStateList.valueOf(color))
            }

            override fun onStateChanged(view: View, newState: Int) {
                // Only the expanded and hidden states change the shadow; all other states keep
                // what onSlide set.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.vShadow.show()
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        binding.vShadow.gone()
                    }
                }
            }
        })

    }

    private fun calculateAndSetPeekHeight(statusBarHeight: Int) {
        // Returns early when the binding is gone before the deferred layout callback runs.
        if (bindingOrNull?.llHeader == null) return
        // Example: a 1600px frame with a 200px header gives a 1400px peek, so the collapsed sheet
        // fills the frame below the header.
        val peekHeight = binding.flContent.height - binding.llHeader.height
        bottomSheetBehavior.setPeekHeight(peekHeight)

        // Toolbar frame height = statusBar + header + 80dp
        val cl_toolbar_layout_params = binding.llToolbar.layoutParams as FrameLayout.LayoutParams
        // Example: a 60px status bar, a 200px header and dp(80) of 240px at density 3 give 500px.
        cl_toolbar_layout_params.height =
            statusBarHeight + binding.llHeader.height + dp(80)
        binding.llToolbar.layoutParams = cl_toolbar_layout_params
    }

    private fun observeState() {
        // Collection runs only while the activity is at least STARTED and restarts each time it
        // starts again.
        viewModel.uiState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { viewState: LoadingState ->
                binding.btnAdd.setLoadingState(viewState.isLoading)
            }
            .launchIn(lifecycleScope)

        viewModel.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { _: MyHomeEmptyEvent ->
                startActivity(Intent(this, MyHomeActivity::class.java))
                // Finishing here keeps Back in MyHomeActivity from returning to this empty screen.
                finish()
            }
            .launchIn(lifecycleScope)
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener { view -> handleBackClick(this, view) }
        // Despite its name, showExitDialog opens the add dialog.
        binding.btnAdd.setOnClickListener { view -> showExitDialog(this, view) }
    }

    private fun handleBackClick(activity: MyHomeEmptyActivity, view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    @Suppress("unused")
    private fun showExitDialog(activity: MyHomeEmptyActivity, view: View) {
        // A second tap while the dialog is still showing does not stack another copy.
        if (activity.supportFragmentManager.findFragmentByTag(MyHomeAddDialog::class.java.name) != null) return
        val dialog = MyHomeAddDialog()
        dialog.listener = object : MyHomeAddDialog.Listener {
            override fun onCreate(name: String) {
                activity.viewModel.addHome(name)
            }
        }
        // This is the same tag that setupViews looks up to reattach the listener.
        dialog.show(activity.supportFragmentManager, MyHomeAddDialog::class.java.name)
    }

}
