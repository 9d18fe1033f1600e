/*
 * Shows a full-screen invite screen whose content sits in a bottom sheet over the window, with the
 * window drawing behind the system bars. `initContent` prepares the window and insets, then calls
 * `setupBottomSheet` and wires the three buttons. `setupBottomSheet` sizes the divider, peek
 * height and middle frame from measured view heights, either right away or after the next layout
 * pass. Its slide callback fades `topFrame` in and out as the sheet moves. The confirm button
 * returns `RESULT_OK`; the other two buttons go through normal back handling.
 */
package uz.click.evo.ui.transfer.history.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import uz.click.evo.databinding.ActivityInviteFriendsBinding
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.InviteFriendBaseActivity
import uz.myid.android.sdk.applyStartInset
import uz.myid.android.sdk.clearStartEndPadding
import com.app.basemodule.extensions.hide
import androidx.core.view.WindowCompat
import com.app.basemodule.extensions.show

class InviteFriendActivity : InviteFriendBaseActivity<ActivityInviteFriendsBinding>(ActivityInviteFriendsBinding::inflate) {
    /**
     * Assigned at the start of `setupBottomSheet`, before any layout or slide callback can read
     * it.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    private fun setupBottomSheet() {
        // `BottomSheetBehavior.from` throws if `infoLayout`'s layout params do not carry a
        // `BottomSheetBehavior`.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.infoLayout)
        val statusBarHeight = ContextColors.statusBarHeight(this)
        val dividerParams = (binding.divider.layoutParams) as LinearLayout.LayoutParams
        // Divider height is the status bar plus 50dp; for example, a 72px status bar at density 3
        // gives 72 + 150 = 222px.
        dividerParams.height = (statusBarHeight + ContextColors.dpToPx(this, 50))
        binding.divider.layoutParams = dividerParams
        // View heights are only meaningful after measurement, so sizing runs immediately only when
        // `buttonRow` is laid out and has no layout pending.
        if (binding.buttonRow.isLaidOut && !binding.buttonRow.isLayoutRequested) {
            // already laid out
            if (bindingOrNull?.buttonRow != null) {
                // The sheet peeks at everything except the button row; for example, a 2000px
                // container with a 300px row gives a 1700px peek.
                val offset = binding.container.height - binding.buttonRow.height
                bottomSheetBehavior.setPeekHeight(offset)
                // The middle frame becomes button row + 80dp + status bar; for example, 300 + 240
                // + 72 = 612px at density 3. The cast requires a `FrameLayout` parent.
                val middleParams = (binding.middleFrame.layoutParams) as FrameLayout.LayoutParams
                middleParams.height =
                    (binding.buttonRow.height + ContextColors.dpToPx(
                        this,
                        80
                    ) + statusBarHeight)
                binding.middleFrame.layoutParams = middleParams
            }
        } else {
            binding.buttonRow.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // Unregistering first makes the sizing run only on the first layout pass, not
                    // on every later one.
                    v?.removeOnLayoutChangeListener(this)
                    if (bindingOrNull?.buttonRow != null) {
                        val offset = binding.container.height - binding.buttonRow.height
                        bottomSheetBehavior.setPeekHeight(offset)
                        val middleParams = (binding.middleFrame.layoutParams) as FrameLayout.LayoutParams
                        middleParams.height =
                            (binding.buttonRow.height + ContextColors.dpToPx(
                                this@InviteFriendActivity,
                                80
                            ) + statusBarHeight)
                        binding.middleFrame.layoutParams = middleParams
                    }
                }
            })
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // A positive offset means the sheet is above its peek, and zero means it is
                // exactly at peek. Negative offsets, between peek and hidden, leave the visibility
                // untouched.
                if (slideOffset > 0f) {
                    if (binding.topFrame.visibility == View.GONE) {
                        binding.topFrame.show()
                    }
                } else if (slideOffset == 0f) {
                    if (binding.topFrame.visibility == View.VISIBLE) {
                        binding.topFrame.hide()
                    }
                }
                // Alpha tracks the offset directly, so halfway to expanded (0.5) shows `topFrame`
                // at half opacity.
                binding.topFrame.alpha = slideOffset
            }

            // Settled states force the final visibility in case slide events never landed exactly
            // on 0 or 1.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        binding.topFrame.hide()
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.topFrame.show()
                    }
                }
            }
        })
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // A zero colour is fully transparent; together with the next line, the content draws
        // underneath the status bar.
        window.statusBarColor = 0

        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding.overlayFrame.applyStartInset()
        binding.actionRow.clearStartEndPadding()
        setupBottomSheet()
        binding.primaryButton.setOnClickListener { onConfirmClicked(it) }
        binding.secondaryButton.setOnClickListener { onCloseClicked(it) }
        binding.startIcon.setOnClickListener { onBackClicked(it) }
    }

    private fun onConfirmClicked(@Suppress("unused") view: View) {
        // The close and back paths never call `setResult`, so only this button reports `RESULT_OK`
        // to the caller.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onCloseClicked(@Suppress("unused") view: View) {
        // Routing through the dispatcher runs any registered back callbacks before the default
        // finish.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onBackClicked(@Suppress("unused") view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

}
