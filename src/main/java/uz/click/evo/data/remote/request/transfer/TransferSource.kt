/*
 * Holds five lowercase string constants, each inlined at compile time where it is used.
 */
package uz.click.evo.data.remote.request.transfer

object TransferSource {
    const val PHONE = "phonetransfer"
    const val FAST_TRANSFER = "fasttransfer"
    const val CHAT = "chat"
    const val VISA = "visa"
    const val CLICK_BOOM = "clickboom"
}
