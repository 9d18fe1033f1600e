package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.ui.reports.ReportsActivity
import uz.click.evo.ui.transfer.history.TransferHistoryActivity
import uz.click.evo.ui.transfer.message.TransferMessageActivity
import kotlin.math.abs
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

/**
 * Overlay UI scaffolding for short notifications that appear on top of [BaseActivity4].
 *
 * The overlay is hosted in the activity's content root, so it stays within the current
 * Activity window. The helper handles swipe-to-dismiss, tap routing, and auto-hide.
 */
class NotificationOverlay(val activity: BaseActivity4) {

    /** Current overlay binding, created in [show]. */
    private var binding: PopupBinding? = null

    /** Pending hide job started by [setVisible]. */
    private var hideJob: Job? = null

    /** Activity content root used as the overlay host container. */
    private val container by lazy {
        activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
    }

    /** Detaches the inflated overlay and routes to the target screen. */
    fun dismissAndRoute(item: Any?) {
        container.removeView(binding?.root)
        binding = null
        openTarget(item)
    }

    /** Automatically hides the overlay after a short delay. */
    private fun scheduleAutoHide() {
        setVisible(true, 3000L)
    }

    /**
     * Hides the overlay.
     *
     * When [shown] is `true`, the overlay slides out after [delayMs]; otherwise it is
     * removed immediately.
     */
    fun setVisible(shown: Boolean = false, delayMs: Long = 0L) {
        if (shown) {
            // Only one hide timer runs at a time; without cancelling, an older timer could slide
            // out a newer overlay early.
            hideJob?.cancel()
            hideJob = activity.lifecycleScope.launch {
                delay(delayMs)
                withContext(Dispatchers.Main) {
                    if (activity.isFinishing) return@withContext
                    // The overlay may already have been removed by a tap or dismissal during the
                    // delay; then nothing is animated.
                    val current = binding ?: return@withContext
                    // Slides back to the same offset that show starts from.
                    current.card.animate()
                        .translationY(-500f)
                        .withEndAction { removeBinding() }
                        .start()
                }
            }
        } else {
            container.removeView(binding?.root)
            binding = null
        }
    }

    /** Removes the overlay root from the container and clears the local binding. */
    private fun removeBinding() {
        container.removeView(binding?.root)
        binding = null
    }

    /** Short scale animation used before dismissing a tapped overlay. */
    fun animateOut(item: Any?) {
        val currentBinding = binding ?: return
        currentBinding.card.animate()
            .scaleX(0f)
            .scaleY(0f)
            .alpha(0f)
            .setDuration(200)
            .withEndAction { dismissAndRoute(item) }
            .start()
    }

    /** Returns `true` when a touch stayed within a small tap slop region. */
    fun isTap(x1: Float, x2: Float, y1: Float, y2: Float): Boolean {
        val dx = abs(x1 - x2)
        val dy = abs(y1 - y2)
        // The threshold is 30 px per axis: down at (100, 100) and up at (125, 90) is a tap, while
        // up at (140, 100) is not.
        return dx <= 30f && dy <= 30f
    }

    /**
     * Opens the screen associated with the tapped notification:
     * - chat -> TransferHistoryActivity.createRouteIntent(ctx, TransferMessageActivity.ROUTE_NAME, {chat_id})
     * - transfer -> same flow (TransferHistoryActivity.createRouteIntent)
     * - report -> ReportsActivity
     * - otherwise nothing is opened
     */
    fun openTarget(item: Any?) {
        when (item) {
            is ChatIdProvider, is TransferIdProvider -> {

                // The branch matched one of the two types, so an item that is not a ChatIdProvider
                // is read as a TransferIdProvider, and a ChatIdProvider id is preferred.
                val id = (item as? ChatIdProvider)?.chatId ?: (item as TransferIdProvider).chatId
                val append = Bundle().apply {
                    putString("chat_id", id)
                }

                val i = TransferHistoryActivity.createRouteIntent(activity, TransferMessageActivity.ROUTE_NAME, append).apply {
                    // With CLEAR_TOP, an existing instance of the target in the task has the
                    // activities above it cleared.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

                }
                activity.startActivity(i)
            }

            is ReportNotification -> {
                val cls = ReportsActivity::class.java
                val intent = Intent(activity, cls).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                }
                activity.startActivity(intent)
            }

            else -> {
                // nothing to open
            }
        }
    }

    /** Removes the overlay from the container and cancels any pending hide job. */
    fun dismiss() {
        container.removeView(binding?.root)
        // Cancelling stops a pending slide-out from running after the overlay has been removed.
        hideJob?.cancel()
    }

    /**
     * The Compose host's entry: the app state's error message shows as this overlay when the app
     * chose its own snackbar for error messages and a screen is already up.
     */
    fun show(navController: NavHostController, state: ClickAppState) {
        val message = state.errorMessage ?: return
        if (state.isCustomSnackBarForErrorMessages && navController.currentBackStackEntry != null) {
            show(message, true, null)
        }
    }

    /**
     * Displays the overlay using the provided text and notification item.
     *
     * When [item] is a payment event, the leading icon is chosen from its payment status.
     */
    fun show(message: String, hasError: Boolean, item: Any?) {
        // Removes any previous overlay so the container holds at most one.
        container.removeViewInLayout(binding?.root)
        val b = PopupBinding.inflate(activity.layoutInflater)
        binding = b

        // Starts 500 px above its resting place so the animation below slides it down into view.
        b.card.translationY = -500f

        if (hasError) {
            b.iconView?.setImageResource(R.drawable.ic_gcss_circles_exclamation_8p8sp_d6_3)
        } else {
            b.iconView?.setImageResource(R.drawable.ic_gcss_check_circle_8p8sp_dba)
        }
        b.iconView?.run {
            when (item) {
                is ReportNotification -> show()
                else -> hide()
            }
        }
        // ChatIdProvider is checked first, so an item that is also a payment or transfer event
        // gets the message icon.
        b.leadingIcon?.setImageResource(
            when (item) {
                is ChatIdProvider -> R.drawable.ic_gcss_message_8p75sp_ff_1
                is ClickPassEvent -> when (item.paymentStatus) {
                    "2" -> R.drawable.ic_gcss_message_8p75sp_ff_1
                    "1" -> R.drawable.paywifi_font
                    else -> R.drawable.ic_gcss_transaction_history_4k5sp_ff
                }
                is TransferIdProvider -> R.drawable.ic_gcss_credit_card_8p75sp_ff_1
                else -> R.drawable.ic_notification_default
            }
        )


        // Touch-down coordinates belong to this shown overlay and are compared on ACTION_UP.
        var downX = 0f
        var downY = 0f
        b.card.setOnTouchListener { view, event ->
            when (event.action) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    // Consuming ACTION_DOWN is needed for the card to receive the matching
                    // ACTION_UP.
                    true
                }

                android.view.MotionEvent.ACTION_UP -> {
                    if (isTap(downX, event.x, downY, event.y)) {
                        animateOut(item)
                    } else {
                        // A move beyond the tap slop counts as a swipe and slides the overlay out
                        // with no delay.
                        setVisible(true)
                    }
                    true
                }

                else -> false
            }
        }

        val toUnderline = listOf(activity.getString(R.string.notification_underlined_text))
        TextUnderliner.underlineMatches(message, toUnderline, b.messageText)

        container.addView(b.root)

        b.card.animate()
            .translationY(0f)
            .withEndAction {
                // The 3000 ms auto-hide timer starts only after the slide-in animation ends.
                scheduleAutoHide()
            }
            .start()
    }

    companion object
}
