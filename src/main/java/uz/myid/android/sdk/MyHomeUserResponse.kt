package uz.myid.android.sdk

/**
 * id and phone_number are required; only name may be null.
 */
data class MyHomeUserResponse(
        @field:JsonName(name = "id")
        val id: Long,

        @field:JsonName(name = "name")
        val name: String?,

        @field:JsonName(name = "phone_number")
        val phoneNumber: String
)
