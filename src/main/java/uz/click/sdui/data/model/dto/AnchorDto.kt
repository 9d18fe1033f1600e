/*
 * The serialized anchor model, holding an optional map icon that is null when absent.
 */
package uz.click.sdui.data.model.dto

import androidx.annotation.Keep

@Keep
data class AnchorDto(
    val icon: MapIconDto? = null
)
