package uz.myid.android.sdk

/**
 * accountId and date are sent under the t3d names. Both default to 0.
 */
data class ActivateWalletRequest(

    @field:t3d(name = "account_id")
    var accountId: Long = 0,

    @field:t3d(name = "birthdate")
    var date: Long = 0,

)
