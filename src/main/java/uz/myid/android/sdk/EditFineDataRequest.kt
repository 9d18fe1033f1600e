package uz.myid.android.sdk

data class EditFineDataRequest(
    @t3d(name = "fine_id") val fineId: Long,
    @t3d(name = "account_id") val accountId: Long,
    @t3d(name = "fine_license_plate") val fineLicensePlate: String,
    @t3d(name = "fine_passport") val finePassport: String
)
