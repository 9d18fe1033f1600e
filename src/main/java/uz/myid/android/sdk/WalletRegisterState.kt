package uz.myid.android.sdk

/** The wallet offer screen's state (WalletRegisterInfoActivity): the wallet shown opened, a request running. */
data class WalletRegisterState(
    val opened: Boolean = false,
    val loading: Boolean = false,
)
