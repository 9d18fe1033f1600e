/*
 * Holds one menu entry's display data, link and flags; isActive is the only mutable field,
 * defaulting to true, while maintenance defaults to false.
 */
package uz.click.evo.data.local.dto.menu

data class MenuService(
    val id: String,
    val url: String,
    val background: String?,
    val icon: String,
    val title: String,
    val label: String?,
    val eventCount: Int?,
    var isActive: Boolean = true,
    val isIdentificationRequired: Boolean,
    val isFraudCheck: Boolean,
    val analyticsVariable: String? = null,
    val maintenance: Boolean = false
)
