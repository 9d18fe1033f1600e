/*
 * Shows an identification status dialog whose look is picked by a StatusMode: success, in
 * progress, or error for any other or missing mode. Callers build it with newInstance, which packs
 * the texts and the cancelable flag into arguments. onViewCreated reads them back, fills the views
 * with string-resource fallbacks and wires the buttons. Button taps and cancels go to the optional
 * StatusActionListener, whose skip and alt actions do nothing unless overridden.
 */
package uz.click.evo.ui.identification.identificationdata.status

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import uz.click.evo.R
import uz.myid.android.sdk.DialogIdentificationStatusBinding
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.StatusMode
import uz.myid.android.sdk.StyleIds
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

class IdentificationStatusDialog :
    Hilt_IdentificationStatusDialog<DialogIdentificationStatusBinding>(DialogIdentificationStatusBinding::inflate) {

    interface StatusActionListener {
        fun onPrimaryAction()
        fun onSkipAction() {}
        fun onAltAction() {}
        fun onDismiss()
    }

    var listener: StatusActionListener? = null

    companion object {
        /**
         * mainTitle defaults to an empty string rather than null, so the built-in titles below
         * replace it only when the caller passes null explicitly.
         */
        fun newInstance(
            state: StatusMode,
            mainTitle: String? = "",
            subTitle: String? = null,
            primaryButtonTitle: String? = null,
            skipButtonTitle: String? = null,
            additionalNote: String? = null,
            additionalNoteBottom: String? = null,
            isCancelable: Boolean = true
        ) = IdentificationStatusDialog().apply {
            arguments = bundleOf(
                "MODE" to state,
                "TITLE" to mainTitle,
                "SUB_TITLE" to subTitle,
                "BUTTON_TEXT" to primaryButtonTitle,
                "INFO" to additionalNote,
                "INFO_NEXT" to additionalNoteBottom,
                "HAS_CANCELLABLE" to isCancelable,
                "SKIP_BUTTON_TEXT" to skipButtonTitle
            )
        }
    }

    override fun getTheme(): Int = StyleIds.dialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnCancelListener { onCancelRequested(dialog) }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments

        // A missing or mistyped MODE gives null, which takes the else branch below and shows the
        // error look, but isErrorState stays false.
        val mode = args?.get("MODE") as? StatusMode
        val title = args?.get("TITLE") as? String
        val subTitle = args?.get("SUB_TITLE") as? String
        val buttonText = args?.get("BUTTON_TEXT") as? String

        // Falls back to true when the flag is absent or not a Boolean, matching the newInstance
        // default.
        val canCancel = args?.get("HAS_CANCELLABLE") as? Boolean ?: true

        isCancelable = canCancel

        val skipText = args?.get("SKIP_BUTTON_TEXT") as? String

        val isErrorState = mode == StatusMode.ERROR

        binding.run {
            // With no skip text the stroke button hides except in ERROR mode. For example, ERROR
            // with null skipText shows it labelled with R.string.skip, and a tap then reaches
            // onSkipAction.
            val shouldHide = skipText.isNullOrEmpty() && !isErrorState
            strokeButton.visibility = if (shouldHide) View.GONE else View.VISIBLE

            strokeButton.text = skipText ?: getString(R.string.skip)

            // invisible keeps the button's layout space. The ok fallback text is still set, but
            // only a null buttonText gets it.
            if (buttonText.isNullOrEmpty()) confirmButton.invisible()
            confirmButton.text = buttonText ?: getString(R.string.ok)

            if (subTitle.isNullOrEmpty()) subtitleText.invisible()

            confirmButton.setOnClickListener(::onButtonClick)
            strokeButton.setOnClickListener { onSkipClick(!skipText.isNullOrEmpty()) }

            subtitleText.text = subTitle ?: ""

            when (mode) {
                StatusMode.SUCCESS -> {
                    titleText.text = title ?: getString(R.string.identification_success_title)
                    descriptionText.show()
                    iconImage.setImageResource(R.drawable.ic_status_success)
                }
                StatusMode.PROCESS -> {
                    descriptionText.hide()
                    titleText.text = title ?: getString(R.string.identification_process_title)
                    iconImage.setImageResource(R.drawable.ic_status_in_progress)
                }
                else -> {
                    descriptionText.hide()
                    titleText.text = title ?: getString(R.string.identification_error_title)
                    iconImage.setImageResource(R.drawable.ic_status_error)

                    // An error with no caller subtitle re-shows the subtitle hidden above and
                    // fills it with the default error description.
                    if (subTitle.isNullOrEmpty()) {
                        subtitleText.show()
                        subtitleText.setText(R.string.identification_error_description)
                    }
                }
            }
        }
    }

    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.statusBarColor =
            ContextColors.getColor(resources, R.color.systemBarColor, null)
        dialog?.window?.navigationBarColor =
            ContextColors.getColor(resources, R.color.systemBarColor, null)
    }

    /**
     * Unlike the error dialog, this does not dismiss itself, so closing is left to the listener.
     */
    private fun onButtonClick(view: View) {
        listener?.onPrimaryAction()
    }

    // canSkip is true when a skip button text was supplied
    private fun onSkipClick(canSkip: Boolean) {
        // A supplied skip text routes taps to onAltAction. The error-only fallback button, shown
        // without skip text, routes to onSkipAction.
        if (canSkip) {
            listener?.onAltAction()
        } else {
            listener?.onSkipAction()
        }
    }

    /**
     * Wired as the cancel listener in onCreateDialog. isCancelable reflects HAS_CANCELLABLE once
     * onViewCreated has run.
     */
    private fun onCancelRequested(dialog: Dialog) {
        if (isCancelable) {
            dialog.dismiss()
            listener?.onDismiss()
        }
    }
}
