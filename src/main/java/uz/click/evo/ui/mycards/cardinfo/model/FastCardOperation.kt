/*
 * Mutable record pairing image and text resources with an active flag and operation type.
 */
package uz.click.evo.ui.mycards.cardinfo.model

data class FastCardOperation(
    var imageRes: Int,
    var textRes: Int,
    var isActive: Boolean,
    var operationType: CardOperation
)
