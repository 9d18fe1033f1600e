package uz.click.evo.data.remote.request.fines

import uz.myid.android.sdk.zaa

/**
 * Unlike AddFineRequest, this carries fine_id and has no phone number field.
 */
data class EditFineDataRequest(
    @zaa(name = "fine_id")
    val fineId: Long,
    @zaa(name = "account_id")
    val accountId: Long,
    @zaa(name = "fine_license_plate")
    val fineLicensePlate: String,
    @zaa(name = "fine_passport")
    val finePassport: String,
)
