/*
 * Serializable menu button entry whose identification and fraud-check flags default to false when
 * missing from input.
 */
package uz.click.evo.data.local.dto.menu

import kotlinx.serialization.Serializable

@Serializable
data class MenuButtonDto(
    val id: String,
    val url: String,
    val title: String,
    val maintenance: Boolean,
    val isIdentificationRequired: Boolean = false,
    val isFraudCheck: Boolean = false
) {
    companion object
}
