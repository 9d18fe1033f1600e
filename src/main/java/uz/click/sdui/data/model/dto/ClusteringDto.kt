/*
 * Clustering settings: an enabled flag, radius, minimum zoom and three color strings, each null
 * when omitted.
 */
package uz.click.sdui.data.model.dto

import androidx.annotation.Keep

@Keep
data class ClusteringDto(
    val enabled: Boolean? = null,
    val radius: Double? = null,
    val minZoom: Float? = null,
    val backgroundColor: String? = null,
    val strokeColor: String? = null,
    val textColor: String? = null
)
