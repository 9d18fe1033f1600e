package uz.click.evo.data.remote.request.fines

import uz.myid.android.sdk.zaa

/**
 * Keys such as fine_phone_num come from the annotations, so renaming properties leaves them
 * unchanged.
 */
data class AddFineRequest(
    @zaa(name = "account_id")
    val accountId: Long,
    @zaa(name = "fine_phone_num")
    val finePhoneNum: String,
    @zaa(name = "fine_license_plate")
    val fineLicensePlate: String,
    @zaa(name = "fine_passport")
    val finePassport: String,
)
