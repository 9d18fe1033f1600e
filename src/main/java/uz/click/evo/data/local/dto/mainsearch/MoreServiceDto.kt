/*
 * Pairs an image resource and text with a MethodType; isActive is mutable and defaults to true.
 */
package uz.click.evo.data.local.dto.mainsearch

import moreservice.MethodType

data class MoreServiceDto(
    val imageRes: Int,
    val text: String,
    val methodType: MethodType,
    var isActive: Boolean = true
)
