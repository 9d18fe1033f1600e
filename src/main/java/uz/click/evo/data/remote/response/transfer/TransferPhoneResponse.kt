package uz.click.evo.data.remote.response.transfer

import uz.myid.android.sdk.zaa

/**
 * An Int keeps no leading zeros of the code.
 */
data class TransferPhoneResponse(@zaa(name = "secret_code") var secretCode: Int = 0)
