/*
 * Wraps a list of untyped items under a single data field.
 */
package uz.click.evo.data.local.dto.promo

data class BigCashbackServiceList(val data: List<Any>)
