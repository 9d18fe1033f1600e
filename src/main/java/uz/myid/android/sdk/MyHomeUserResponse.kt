/*
 * Moshi-mapped user response; id and phone_number are non-null, and only name may be null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MyHomeUserResponse(
        @field:Json(name = "id")
        val id: Long,

        @field:Json(name = "name")
        val name: String?,

        @field:Json(name = "phone_number")
        val phoneNumber: String
)
