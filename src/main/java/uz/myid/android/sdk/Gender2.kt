/*
 * Gender values that Gson serializes as "male" and "female".
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

enum class Gender2 {
    @SerializedName("male")
    MALE,

    @SerializedName("female")
    FEMALE
}
