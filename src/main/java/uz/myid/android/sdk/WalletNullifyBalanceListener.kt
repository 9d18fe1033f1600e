package uz.myid.android.sdk

/**
 * The three ways WalletNullifyBalanceDialog offers to spend a wallet's balance: positive and negative
 * leave the dialog open, confirm closes it after the call.
 */
interface WalletNullifyBalanceListener {
    fun onPositiveClick()
    fun onNegativeClick()
    fun onConfirmClick()
}
