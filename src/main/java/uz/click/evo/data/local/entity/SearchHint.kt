/*
 * Mutable hint record; every property has a default, allowing no-argument construction.
 */
package uz.click.evo.data.local.entity

data class SearchHint(
    var localId: Long = 0L,
    var hint: String = "",
    var time: Long = 0L,
)
