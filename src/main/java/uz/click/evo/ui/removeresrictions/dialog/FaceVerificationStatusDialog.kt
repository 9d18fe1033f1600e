/*
 * Shows a verification result screen whose mode, texts and flags are packed into the arguments
 * bundle by newInstance and read back in onViewCreated through the Arg readers. The mode sets the
 * icon, the default title and which buttons appear, and the failure look can add a retry button
 * and callback content. Clicks and back presses go to the one Listener given through setListener,
 * and close and retry also dismiss the dialog. startCountdown replaces the text block with a timer
 * for what is left of a five-minute window, and onDestroyView cancels that timer. startCountdown
 * and setLoading reach views through binding, so they are for the time when the view exists.
 */
package uz.click.evo.ui.removeresrictions.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import androidx.core.os.bundleOf
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.DialogVerifyStatusBinding
import uz.myid.android.sdk.DrawableRes
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.StyleIds
import uz.myid.android.sdk.StatusMode
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.interceptBackPress
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

class FaceVerificationStatusDialog :
    Hilt_FaceVerificationStatusDialog<DialogVerifyStatusBinding>(DialogVerifyStatusBinding::inflate) {

    /**
     * Only onClosed and onDismiss must be implemented, because onRetry, onContact and onHelp
     * default to doing nothing.
     */
    interface Listener {
        fun onClosed()
        fun onRetry() = Unit
        fun onDismiss()
        fun onContact() = Unit
        fun onHelp() = Unit
    }

    /**
     * The UTC zone makes a millisecond count format as plain minutes and seconds with no local
     * offset, so 90000 ms becomes "01:30".
     */
    val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }

    companion object Factory {
        /**
         * Each parameter goes into the bundle under the key that onViewCreated reads, and title
         * defaults to "" rather than null.
         */
        fun newInstance(
            mode: StatusMode,
            title: String = "",
            subTitle: String? = null,
            buttonText: String? = null,
            info: String? = null,
            infoNext: String? = null,
            showCallbackContent: Boolean = true,
            hideBackToMainBtn: Boolean = false
        ): FaceVerificationStatusDialog {
            val dialog = FaceVerificationStatusDialog()
            dialog.arguments = bundleOf(
                "MODE" to mode,
                "TITLE" to title,
                "SUB_TITLE" to subTitle,
                "BUTTON_TEXT" to buttonText,
                "INFO" to info,
                "INFO_NEXT" to infoNext,
                "SHOW_CALLBACK_CONTENT" to showCallbackContent,
                "HIDE_BACK_TO_MAIN_BTN" to hideBackToMainBtn
            )
            return dialog
        }
    }

    /**
     * The listener is a plain field and is not in the arguments, so a recreated dialog has none
     * until setListener is called again, and every callback is skipped while it is null.
     */
    private var listener: Listener? = null
    private var timer: CountDownTimer? = null

    override fun getTheme(): Int {
        return StyleIds.statusDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back press calls onDismiss and dismisses only when isCancelable, and otherwise the block
        // does nothing.
        dialog.interceptBackPress {
            if (isCancelable) {
                listener?.onDismiss()
                dialog.dismiss()
            }
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops further ticks after the views are torn down.
        timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each reader runs once here because .value is read at once, and a missing or wrongly
        // typed argument gives null for texts and mode, or true and false for the two flags.
        val mode = lazy(ModeArg(this, "MODE", null)).value
        val title = lazy(TitleArg(this, "TITLE", null)).value
        val subTitle = lazy(SubTitleArg(this, "SUB_TITLE", null)).value
        val buttonText = lazy(ButtonTextArg(this, "BUTTON_TEXT", null)).value
        val info = lazy(InfoArg(this, "INFO", null)).value
        val infoNext = lazy(InfoNextArg(this, "INFO_NEXT", null)).value
        val showCallbackContent =
            lazy(ShowCallbackContentArg(this, "SHOW_CALLBACK_CONTENT", true)).value ?: true
        val hideBackToMainBtn =
            lazy(HideBackToMainArg(this, "HIDE_BACK_TO_MAIN_BTN", false)).value ?: false

        if (buttonText.isNullOrEmpty()) {
            binding.btnClose.invisible()
        }

        binding.btnClose.text = buttonText ?: getString(StringRes.closeButton)
        if (subTitle.isNullOrEmpty()) {
            binding.tvSubTitle.invisible()
        }

        if (info.isNullOrEmpty()) {
            binding.tvInfo.invisible()
        }

        if (infoNext.isNullOrEmpty()) {
            binding.tvInfoNext.invisible()
        }

        binding.tvInfo.text = info
        binding.tvInfoNext.text = infoNext

        binding.btnClose.setOnClickListener { onCloseClicked(it) }
        binding.btnBackToMain.setOnClickListener { onActionClicked(it) }

        binding.tvSubTitle.text = subTitle.orEmpty()

        // A null mode from a missing argument, or any mode other than SUCCESS and PROCESS, gets
        // the failure look.
        when (mode) {
            StatusMode.SUCCESS -> {
                binding.btnBackToMain.hide()
                // newInstance stores "" by default, so the default title appears when the
                // argument is absent or empty.
                binding.tvTitle.text = title.takeUnless { it.isNullOrEmpty() } ?: getString(StringRes.successTitle)
                binding.ivStatus.setImageResource(DrawableRes.icSuccess)
            }

            StatusMode.PROCESS -> {
                binding.btnBackToMain.hide()
                binding.tvTitle.text = title.takeUnless { it.isNullOrEmpty() } ?: getString(StringRes.processTitle)
                binding.ivStatus.setImageResource(DrawableRes.icProcess)
            }

            else -> {
                // The retry button is shown unless hideBackToMainBtn is set, and its click calls
                // onRetry and dismisses.
                binding.btnBackToMain.isVisible = !hideBackToMainBtn
                binding.tvTitle.text = title.takeUnless { it.isNullOrEmpty() } ?: getString(StringRes.failureTitle)
                binding.ivStatus.setImageResource(DrawableRes.icFailure)
                if (subTitle.isNullOrEmpty()) {
                    // A failure with no subtitle shows a default failure subtitle, which undoes
                    // the earlier invisible().
                    binding.tvSubTitle.show()
                    binding.tvSubTitle.setText(StringRes.failureSubtitle)
                }

                if (showCallbackContent) {
                    binding.callbackContent.show()
                }
            }
        }
        binding.btnContact.setOnClickListener { onContactClicked(it) }
        binding.btnHelp.setOnClickListener { onHelpClicked(it) }
    }

    /**
     * time is the milliseconds already used, so time = 120000 leaves 180000, and the first tick
     * shows about "03:00", with one tick each second.
     */
    fun startCountdown(time: Long) {
        binding.callbackContent.invisible()
        binding.tvInfoNext.invisible()
        binding.tvInfo.hide()
        binding.tvSubTitle.hide()
        binding.timerContent.show()
        binding.tvTimer.show()
        // Cancelling the previous timer keeps repeated calls from running two timers that write
        // the same label.
        timer?.cancel()
        val timeout = 5 * 60 * 1000L
        val remaining = timeout - time
        timer = object : CountDownTimer(remaining, 1000) {
            override fun onFinish() {
                // bindingOrNull makes a finish that comes after the view is gone do nothing.
                bindingOrNull?.timeoutContent?.show()
            }

            override fun onTick(tick: Long) {
                binding.tvTimer.text = getString(StringRes.timerFormat, timeFormat.format(tick))
            }
        }
        // At 1000 ms or less, including negative values when time passes five minutes, no timer
        // starts and the timeout content shows at once.
        if (remaining > 1000) {
            timer?.start()
        } else {
            binding.timeoutContent.show()
        }
    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            binding.btnContact.showLoading()
        } else {
            binding.btnContact.hideLoading()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Close and retry notify and then dismiss, while help and contact only notify and keep the
     * dialog open.
     */
    private fun onCloseClicked(ignored: View) {
        listener?.onClosed()
        dismiss()
    }

    private fun onActionClicked(ignored: View) {
        listener?.onRetry()
        dismiss()
    }

    private fun onHelpClicked(ignored: View) {
        listener?.onHelp()
    }

    private fun onContactClicked(ignored: View) {
        listener?.onContact()
    }

    /**
     * Status and navigation bars get the same systemBars color, and a null dialog or window leaves
     * both unchanged.
     */
    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.statusBarColor = ContextColors.getColor(resources, ColorRes.systemBars, null)
        dialog?.window?.navigationBarColor = ContextColors.getColor(resources, ColorRes.systemBars, null)
    }
}
