/*
 * Immutable data holder describing one menu service entry; equality, hashing and copy come from
 * all eleven constructor fields.
 */
package uz.click.evo.data.local.dto.menu

/**
 * Only eventCount, background, label and analyticsVariable may be null; analyticsVariable defaults
 * to null and maintenance to false.
 */
data class MenuServiceDto(
    val id: String,
    val url: String,
    val background: String?,
    val icon: String,
    val title: String,
    val label: String?,
    val eventCount: Int?,
    val isIdentificationRequired: Boolean,
    val isFraudCheck: Boolean,
    val analyticsVariable: String? = null,
    val maintenance: Boolean = false
)
