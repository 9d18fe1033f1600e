/*
 * Shows the wallet activation failure dialog, with an image chosen by the identified flag, an
 * error text, a footer with links and a retry button whose meaning depends on the attempts left.
 * All three values come from the arguments written by newInstance. A positive attempt count makes
 * the button call retry and suppresses the onDismissed report, while zero routes it to onGiveUp.
 * Closing with the close button, back press or an outside touch reports onDismissed.
 */
package uz.click.evo.ui.mycards.wallet.activate.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.DialogWalletActivationFailedBinding
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.myid.android.sdk.DrawableIds
import uz.myid.android.sdk.StyleIds

@AndroidEntryPoint
class WalletActivationFailedDialog :
    Hilt_WalletActivationFailedDialog<DialogWalletActivationFailedBinding>(DialogWalletActivationFailedBinding::inflate) {

    interface Listener {
        fun retry()
        fun onGiveUp()
        fun onDismissed()
    }

    private var listener: Listener? = null

    /**
     * Starts true; only a retry click clears it, and the close button sets it back.
     */
    private var notifyOnDismiss: Boolean = true

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * With attempts 2 this calls retry, and a later dismissal reports nothing. With attempts 0 it
     * calls onGiveUp, and a later dismissal still reports onDismissed. The dialog is not dismissed
     * here in either case.
     */
    fun onRetryClicked(view: View) {
        // getInt already returns 0 for a missing key, so the elvis only covers missing arguments.
        val attempts = arguments?.getInt(ATTEMPTS) ?: 0
        if (attempts > 0) {
            notifyOnDismiss = false
            listener?.retry()
        } else {
            listener?.onGiveUp()
        }
    }

    fun onCloseClicked(view: View) {
        notifyOnDismiss = true
        dismiss()
    }

    override fun getTheme(): Int = StyleIds.walletDialogTheme

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (notifyOnDismiss) {
            listener?.onDismissed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = true
        val isFlippedPlastic by lazy {
            arguments?.get(IDENTIFIED) as? Boolean
        }
        if (isFlippedPlastic == true) {
            binding.f.setImageResource(DrawableIds.icWalletIdentified)
        } else {
            binding.f.setImageResource(DrawableIds.icWalletNotIdentified)
        }

        // Inside this block getString(key) reads the Bundle, while getString with a resource id
        // and format args resolves to the fragment's resource lookup.
        arguments?.apply {
            val errorMessage = getString(ERROR_MESSAGE)
            val attempts = getInt(ATTEMPTS)
            // A null or empty error falls back to the attempts-only text, which shows only the attempt count.
            binding.h.text = if (!errorMessage.isNullOrEmpty()) {
                getString(
                    R.string.wallet_activation_failed_message,
                    errorMessage,
                    attempts.toString()
                )
            } else {
                getString(R.string.wallet_activation_failed_attempts, attempts.toString())
            }
            // With no attempts left, the retry button gets the call-support label; its click then goes to
            // onGiveUp.
            if (attempts == 0) binding.b.setText(R.string.wallet_activation_call_support)
            
            // Set footer text
            val footerText = if (attempts > 0) {
                getString(R.string.wallet_activation_footer_retry)
            } else {
                getString(R.string.wallet_activation_footer_no_attempts)
            }
            // FROM_HTML_MODE_LEGACY parses the footer as HTML, and LinkMovementMethod makes its
            // links respond to taps.
            val htmlFooterText = Html.fromHtml(footerText, Html.FROM_HTML_MODE_LEGACY)
            binding.i.text = htmlFooterText
            binding.i.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.e.setOnClickListener(this::onCloseClicked)
        binding.b.setOnClickListener(this::onRetryClicked)
    }

    companion object Factory {
        private const val ERROR_MESSAGE = "ERROR_MESSAGE"
        private const val ATTEMPTS = "ATTEMPTS"
        private const val IDENTIFIED = "IDENTIFIED"

        /**
         * The defaults give an empty message, zero attempts and not identified, which leads to the
         * attempts-only text and the call-support path.
         */
        fun newInstance(
            errorMessage: String = "", attempts: Int = 0, isIdentified: Boolean = false
        ): WalletActivationFailedDialog {
            return WalletActivationFailedDialog().apply {
                arguments = Bundle().apply {
                    putString(ERROR_MESSAGE, errorMessage)
                    putInt(ATTEMPTS, attempts)
                    putBoolean(IDENTIFIED, isIdentified)
                }
            }
        }
    }
}
