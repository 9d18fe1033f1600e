/*
 * Holds one keyed character together with a float order value.
 */
package uz.myid.android.sdk

internal data class AmountCell(val key: String, val char: Char, val order: Float)
