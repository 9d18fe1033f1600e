/*
 * Maps a badge's variant and text to JSON via Moshi; toString labels it Badge, not Badge2.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class Badge2(
    @field:Json(name = "variant") val variant: String = "default",
    @field:Json(name = "text") val text: String
    ) {
    override fun toString(): String = "Badge(variant=$variant, text=$text)"
}
