/*
 * Mutable holder pairing a city's numeric code with its name.
 */
package uz.myid.android.sdk

data class CardApplicationCity(var code: Long = 0L, var name: String = "")
