package uz.click.evo.ui.mycards.wallet.activate.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.DialogWalletActivationFailedBinding
import uz.myid.android.sdk.ggk
import uz.myid.android.sdk.odk
import uz.myid.android.sdk.ugk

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
     * True by default, so cancelling with back or an outside tap still reports onDismissed.
     * Cleared only when a retry is started.
     */
    private var notifyOnDismiss: Boolean = true

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * A missing argument counts as 0 attempts. With attempts left, this retries and suppresses the
     * dismiss report. Otherwise it gives up and leaves the flag unchanged. Neither path dismisses
     * the dialog here.
     */
    fun onRetryClicked(view: View) {
        val attempts = arguments?.getInt(ATTEMPTS) ?: 0
        if (attempts > 0) {
            notifyOnDismiss = false
            listener?.retry()
        } else {
            listener?.onGiveUp()
        }
    }

    fun onCloseClicked(view: View) {
        // Turns reporting back on even if an earlier retry had cleared it.
        notifyOnDismiss = true
        dismiss()
    }

    override fun getTheme(): Int = ugk.n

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
            binding.f.setImageResource(odk.m0)
        } else {
            binding.f.setImageResource(odk.l0)
        }

        arguments?.apply {
            val errorMessage = getString(ERROR_MESSAGE)
            val attempts = getInt(ATTEMPTS)
            // A null or empty error falls back to the ca text, which shows only the attempt count.
            binding.h.text = if (!errorMessage.isNullOrEmpty()) {
                getString(
                    ggk.ba,
                    errorMessage,
                    attempts.toString()
                )
            } else {
                getString(ggk.ca, attempts.toString())
            }
            // With no attempts left, the retry button gets the I0 label; its click then goes to
            // onGiveUp.
            if (attempts == 0) binding.b.setText(ggk.I0)
            
            // Set footer text
            val footerText = if (attempts > 0) {
                getString(ggk.A7)
            } else {
                getString(ggk.B7)
            }
            // The footer string holds HTML. LinkMovementMethod makes its links tappable.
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
         * The defaults mean no attempts, so the retry button gives up.
         */
        fun newInstance(
            errorMessage: String = "", attempts: Int = 0, isFlippedPlastic: Boolean = false
        ): WalletActivationFailedDialog {
            return WalletActivationFailedDialog().apply {
                arguments = Bundle().apply {
                    putString(ERROR_MESSAGE, errorMessage)
                    putInt(ATTEMPTS, attempts)
                    putBoolean(IDENTIFIED, isFlippedPlastic)
                }
            }
        }
    }
}
