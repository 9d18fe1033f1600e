/*
 * Shows the wallet activation failure dialog for a user who is not identified, with the error
 * text, the attempts left and buttons to retry, start identification or close. It cannot be
 * cancelled, so it closes only through the listener. The close button sends close, and the retry
 * button sends retry or onGiveUp depending on the attempts stored in its arguments.
 */
package uz.click.evo.ui.mycards.wallet.activate.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity
import uz.myid.android.sdk.DialogWalletActivationFailedNotIdentifiedBinding
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.myid.android.sdk.StyleIds

@AndroidEntryPoint
class WalletActivationFailedNotIdentifiedDialog :
    Hilt_WalletActivationFailedNotIdentifiedDialog<DialogWalletActivationFailedNotIdentifiedBinding>(
        DialogWalletActivationFailedNotIdentifiedBinding::inflate
    ) {

    interface Listener {
        fun retry()
        fun onGiveUp()
        fun close()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun onCloseClicked(view: View) {
        listener?.close()
    }

    /**
     * Opens the identification status screen on top and leaves this dialog open, without telling
     * the listener.
     */
    fun onIdentifyClicked(view: View) {
        startActivity(Intent(activity, IdentificationStatusActivity::class.java))
    }

    /**
     * Attempts above zero call retry; zero or missing arguments call onGiveUp, and unlike the
     * other failure dialog there is no dismiss flag to adjust.
     */
    fun onRetryClicked(view: View) {
        val attempts = arguments?.getInt(ATTEMPTS) ?: 0
        if (attempts > 0) {
            listener?.retry()
        } else {
            listener?.onGiveUp()
        }
    }

    override fun getTheme(): Int = StyleIds.walletDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.isCancelable = false
        arguments?.apply {
            // A missing message becomes empty text; getString(key) here reads the Bundle, while
            // the call with a resource id below goes to the fragment.
            val errorMessage = getString(ERROR_MESSAGE).orEmpty()
            val attempts = getInt(ATTEMPTS)
            binding.j.text = errorMessage
            binding.h.text =
                getString(R.string.wallet_activation_not_identified_attempts, attempts.toString())
            // With no attempts left the retry button shows the call-support label, and its click
            // then goes to onGiveUp.
            if (attempts == 0) binding.c.setText(R.string.wallet_activation_call_support)
        }
        binding.c.setOnClickListener(this::onRetryClicked)
        binding.g.setOnClickListener(this::onIdentifyClicked)
        binding.b.setOnClickListener(this::onCloseClicked)
    }

    companion object Factory {
        private const val ERROR_MESSAGE = "ERROR_MESSAGE"
        private const val ATTEMPTS = "ATTEMPTS"

        fun newInstance(
            errorMessage: String, attempts: Int
        ): WalletActivationFailedNotIdentifiedDialog {
            return WalletActivationFailedNotIdentifiedDialog().apply {
                arguments = Bundle().apply {
                    putString(ERROR_MESSAGE, errorMessage)
                    putInt(ATTEMPTS, attempts)
                }
            }
        }
    }
}
