/*
 * Holds one support category: a type key, display label and optional drawable id.
 */
package uz.click.evo.ui.settings.support

data class TicketDto(
    var type: String = "",
    var name: String = "",
    var icon: Int? = null
)
