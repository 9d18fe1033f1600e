/*
 * Holds optional minimum and maximum limits and a percentage, all nullable and null by default.
 */
package uz.click.evo.ui.transfer.message.model

data class ActualLimit(
    val minLimit: Double? = null,
    val maxLimit: Double? = null,
    val percent: Double? = null,

    )
