package uz.myid.android.sdk

/** WalletInfoDialog's main button was tapped (in request mode the dialog waits to be dismissed). */
interface WalletInfoListener {
    fun onClick()
}
