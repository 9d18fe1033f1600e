/*
 * Mutable display options: a masking flag, a card button set and a display type.
 */
package uz.myid.android.sdk

data class Options(var isMasked: Boolean = false, var buttonSet: CardType = CardType.UNKNOWN, var displayType: String = "")
