/*
 * Holds an accept code that Moshi reads and writes under the JSON name accept_code; toString
 * prints it under the label Data.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class AcceptCodeData(
    @field:Json(name = "accept_code")
    var acceptCode: String = ""
) {
    override fun toString(): String = "Data(acceptCode=$acceptCode)"
}
