/*
 * Shows the outcome of a transfer in a dialog, using a TransferStatus to choose the title, its
 * colour, the message text and the label of the single action button. getInstance stores the mode
 * as JSON and the text in the arguments bundle, and onViewCreated reads them back; if the mode is
 * missing, the dialog dismisses itself straight away. Each button sets isDissmisCustom before
 * calling the listener, so a later dismissal is not also reported through listener.onDismiss. Once
 * the view exists, showNotification plays a short sound and pops in a notification line, and
 * onDestroyView releases the sound player.
 */
package uz.click.evo.utils.dialogs

import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment

import com.app.basemodule.extensions.scaleWithBounceFromLarge
import com.app.basemodule.extensions.scaleWithBounceToLarge
import com.app.basemodule.extensions.show
import com.app.basemodule.extensions.showAnim
import com.google.gson.Gson

import kotlinx.android.synthetic.main.dialog_transfer_status.view.*

import uz.click.evo.R
import uz.click.evo.ui.transfer.TransferStatus
import uz.click.evo.utils.StyleTextUtils
import uz.click.evo.utils.views.EvoButton

class TransferStatusDialog : DialogFragment() {

    /**
     * Not stored in the arguments, so an instance the system recreates starts with null here, and
     * every callback is skipped through the safe calls.
     */
    var listener: Listener? = null
    /**
     * Assigned only in onViewCreated on the path where the MODE argument exists; updateStatus and
     * the retry click read it only after that assignment.
     */
    lateinit var mode: TransferStatus
    /**
     * Shown in tvErrorText in every mode; stays empty when getInstance gets no text.
     */
    var text = ""

    // Set when a button closes the dialog, so onDismiss does not notify the listener
    var isDissmisCustom = false

    /**
     * Created only on the MODE path, so showNotification and onDestroyView check isInitialized
     * before using it.
     */
    lateinit var mediaPlayer: MediaPlayer

    companion object {

        val MODE: String = "MODE"
        val TEXT: String = "TEXT"

        fun getInstance(
            mode: TransferStatus,
            text: String = ""
        ): TransferStatusDialog {
            val bundle = Bundle().apply {
                // The bundle holds the enum as a string. Gson writes an enum constant as its
                // quoted name, for example ERROR becomes "\"ERROR\"", and onViewCreated parses it
                // back with TransferStatus::class.java.
                putString(MODE, Gson().toJson(mode) )
                putString(TEXT, text)
            }
            return TransferStatusDialog().apply { arguments = bundle }
        }
    }

    override fun getTheme() = R.style.TransparentDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window status and navigation bar colours exist only from Lollipop onwards; older
        // versions keep the theme's bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.statusBarColor =
                ResourcesCompat.getColor(resources, R.color.backgroundDark, null)
            dialog?.window?.navigationBarColor =
                ResourcesCompat.getColor(resources, R.color.backgroundDark, null)
        }
        return inflater.inflate(R.layout.dialog_transfer_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An instance made without getInstance has no MODE, so it is dismissed and nothing below
        // is initialised.
        if (this.arguments?.getString(MODE) != null) {
            mode = Gson().fromJson(this.arguments?.getString(MODE), TransferStatus::class.java)
            text =  this.arguments?.getString(TEXT).orEmpty()

            requireView().btnCancel.setOnClickListener {
                // The flag must be set before the listener runs, because onDismiss checks it if
                // the listener closes the dialog.
                isDissmisCustom = true
                listener?.onCancel()
            }

            requireView().btnRetry.setOnClickListener {
                // The action follows the mode: SUCCESS and ERROR report AGAIN, while LOADING and
                // UNKNOWN report REPORTS, which matches the reports label updateStatus gives the
                // button in those two modes.
                when(mode){
                    TransferStatus.SUCCESS, TransferStatus.ERROR -> {
                        isDissmisCustom = true
                        listener?.onButtonClick(ActionButton.AGAIN)
                    }
                    TransferStatus.LOADING, TransferStatus.UNKNOWN -> {
                        isDissmisCustom = true
                        listener?.onButtonClick(ActionButton.REPORTS)
                    }
                }
            }

            // Must run after mode and text are assigned above.
            updateStatus()

            // Prepared here so that showNotification only needs to rewind and start it; the volume
            // is set to full on both channels.
            mediaPlayer = MediaPlayer.create(requireContext(), R.raw.bliq2)
            mediaPlayer.setVolume(1f, 1f)
        } else {
            dismiss()
        }
    }

    /**
     * Every branch sets the title string and colour, puts text into tvErrorText, labels btnRetry
     * and starts the entrance animations. SUCCESS and ERROR label the button next. LOADING and
     * UNKNOWN label it reports and recolour its gradient with the error colours. Only ERROR
     * animates the title with scaleWithBounceFromLarge.
     */
    private fun updateStatus() {
        when (mode) {
            TransferStatus.SUCCESS -> {
                requireView().tvStatus.text = getString(R.string.success)
                requireView().tvErrorText.text = text
                requireView().tvStatus.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.successColor)
                )
                requireView().btnRetry.text = getString(R.string.next)
                requireView().btnRetry.show()
                requireView().btnRetry.scaleWithBounceToLarge()
                requireView().tvStatus.show()
                requireView().tvErrorText.showAnim(500)
                requireView().tvStatus.scaleWithBounceToLarge()
            }
            TransferStatus.ERROR -> {
                requireView().tvStatus.text = getString(R.string.error)
                requireView().tvErrorText.text = text
                requireView().tvStatus.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.errorColor)
                )
                requireView().tvStatus.show()
                requireView().btnRetry.text = getString(R.string.next)
                requireView().btnRetry.show()
                requireView().btnRetry.scaleWithBounceToLarge()
                requireView().tvErrorText.showAnim(500)
                requireView().tvStatus.scaleWithBounceFromLarge()
            }
            TransferStatus.LOADING -> {
                requireView().tvStatus.text = getString(R.string.report_details_status_in_process)
                requireView().tvStatus.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.waitingColor)
                )
                requireView().tvErrorText.text = text
                requireView().tvStatus.show()
                requireView().btnRetry.setStartColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.errorColor
                    )
                )
                requireView().btnRetry.setEndColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.errorSecondaryColor
                    )
                )
                requireView().btnRetry.text = getString(R.string.reports)
                requireView().btnRetry.show()
                requireView().btnRetry.scaleWithBounceToLarge()
                requireView().tvErrorText.showAnim(500)
                requireView().tvStatus.scaleWithBounceToLarge()
            }
            TransferStatus.UNKNOWN -> {
                requireView().tvStatus.text = getString(R.string.ups)
                requireView().tvErrorText.text = text
                requireView().tvStatus.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.errorColor)
                )
                requireView().tvStatus.show()
                requireView().btnRetry.setStartColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.errorColor
                    )
                )
                requireView().btnRetry.setEndColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.errorSecondaryColor
                    )
                )
                requireView().btnRetry.text = getString(R.string.reports)
                requireView().btnRetry.show()
                requireView().btnRetry.scaleWithBounceToLarge()
                requireView().tvErrorText.showAnim(500)
                requireView().tvStatus.scaleWithBounceToLarge()
            }
        }
    }

    override fun onDestroyView() {
        // The dismiss path in onViewCreated never creates the player, so it is released only when
        // it exists.
        if (this::mediaPlayer.isInitialized) {
            mediaPlayer.release()
        }
        super.onDestroyView()
    }

    /**
     * Runs for every dismissal, including back press. listener.onDismiss is called only when no
     * button set isDissmisCustom first.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isDissmisCustom) {
            listener?.onDismiss()
        }
    }

    /**
     * Uses requireView, so it throws if called before the view is created or after it is
     * destroyed. Each call rewinds the sound and replays it from the start.
     */
    fun showNotification(textNotification: String) {
        if (this::mediaPlayer.isInitialized){
            mediaPlayer.seekTo(0)
            mediaPlayer.start()
        }

        requireView().tvNotificationMessage.text = textNotification
        // Passes the text, a one-item list holding the cash_back_notify string, and the message
        // view to StyleTextUtils.boldSubSeqList.
        StyleTextUtils.boldSubSeqList(textNotification, listOf(requireContext().getString(R.string.cash_back_notify)), requireView().tvNotificationMessage)
        requireView().tvNotificationMessage.show()
        // Resetting scale and alpha to zero makes the pop replay on every call, even when the
        // message is already visible.
        requireView().tvNotificationMessage.scaleX = 0f
        requireView().tvNotificationMessage.scaleY = 0f
        requireView().tvNotificationMessage.alpha = 0f
        // After an 80 ms delay the view grows from zero to full size and opacity over 250 ms.
        // OvershootInterpolator with tension 1 makes it pass full size slightly before it settles.
        requireView().tvNotificationMessage.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setStartDelay(80L)
            .setDuration(250L)
            .setInterpolator(OvershootInterpolator(1f))
            .start()
    }

    /**
     * Callbacks for the host. Button clicks call onButtonClick or onCancel, and any other
     * dismissal calls onDismiss.
     */
    interface Listener {
        fun onButtonClick(actionButton: ActionButton)
        fun onCancel()
        fun onDismiss()
    }

    /**
     * Values the retry button reports, chosen by the mode in onViewCreated.
     */
    enum class ActionButton {
        AGAIN,
        REPORTS,
    }
}
