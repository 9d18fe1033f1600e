/*
 * Moshi-decoded, parcelable barcode entry for history: an image with optional header and footer
 * text, each defaulting to null.
 */
package uz.click.evo.data.remote.response.report

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryBarcode(
    @field:Json(name = "image")
    var image: String? = null,
    @field:Json(name = "header")
    var header: String? = null,
    @field:Json(name = "footer")
    var footer: String? = null
): Parcelable
