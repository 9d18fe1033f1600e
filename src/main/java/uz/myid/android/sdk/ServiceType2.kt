/*
 * Fixed string identifiers for service types, usable wherever a compile-time constant is needed.
 */
package uz.myid.android.sdk

object ServiceType2 {
    const val FAST_TRANSFER = "fasttransfer"
    const val CHAT = "chat"
    const val TRANSFER_V2 = "transfer_V2"
    const val PHONE = "phonetransfer"
    const val CLICK_BOOM = "clickboom"
    const val VISA = "visa"
}
