/*
 * Holds card display settings: a masked flag, a button set and a display type.
 */
package uz.click.evo.data.local.entity

import uz.click.evo.data.enums.CardButtonSet

data class Options(
    var isMasked: Boolean = false,
    var buttonSet: CardButtonSet = CardButtonSet.UNKNOWN,
    var displayType: String = ""
)
