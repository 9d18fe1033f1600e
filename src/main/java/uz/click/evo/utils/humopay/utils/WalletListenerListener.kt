/*
 * Forwards each of the library's four wallet lifecycle callbacks unchanged to the optional listen,
 * and drops events while it is null. The Listener defaults let implementers override only the
 * events they need.
 */
package uz.click.evo.utils.humopay.utils

import android.content.Context

import com.quatalin.hce.listeners.WalletListener

class WalletListenerListener(val context: Context) : WalletListener {

    interface Listener {
        fun walletCreated() = Unit
        fun walletCreationFailed(ex: java.lang.Exception) = Unit
        fun walletDeleted() = Unit
        fun cardsDeleted() = Unit
    }

    var listen: Listener? = null

    override fun walletCreated() {
        listen?.walletCreated()
    }

    override fun walletCreationFailed(ex: Exception) {
        listen?.walletCreationFailed(ex)
    }

    override fun walletDeleted() {
        listen?.walletDeleted()
    }

    override fun cardsDeleted() {
        listen?.cardsDeleted()
    }
}
