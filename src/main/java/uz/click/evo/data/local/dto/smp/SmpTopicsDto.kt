/*
 * Groups important items with blocks; both lists default to empty when omitted.
 */
package uz.click.evo.data.local.dto.smp

data class SmpTopicsDto(
    val important: List<SmpImportantItemDto> = emptyList(),
    val blocks: List<SmpBlockDto> = emptyList()
)
