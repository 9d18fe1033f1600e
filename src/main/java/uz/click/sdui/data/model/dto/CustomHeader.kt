/*
 * A name and value pair for one custom header; both are required non-null strings.
 */
package uz.click.sdui.data.model.dto

import androidx.annotation.Keep

@Keep
data class CustomHeader(
    val name: String,
    val value: String
)
