/*
 * Moshi-decoded, parcelable key-value line of history detail; main flags a primary row and
 * defaults to false.
 */
package uz.click.evo.data.remote.response.report

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class KeyValueHistoryItem(
    @field:Json(name = "key")
    var key: String? = null,
    @field:Json(name = "value")
    var value: String? = null,
    @field:Json(name = "main")
    var main: Boolean = false
): Parcelable
