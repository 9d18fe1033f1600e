/*
 * Holds a single SearchHeaderType as a data class value.
 */
package uz.click.evo.data.local.dto.mainsearch

data class SearchHeaderDto(
    val type: SearchHeaderType
)
