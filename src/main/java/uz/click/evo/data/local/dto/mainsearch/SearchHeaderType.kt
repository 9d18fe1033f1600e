/*
 * Five header kinds for search result sections, used by SearchHeaderDto.
 */
package uz.click.evo.data.local.dto.mainsearch

enum class SearchHeaderType {
    POPULAR,
    TRANSFER,
    PAYMENT,
    INDOOR,
    SERVICE
}
