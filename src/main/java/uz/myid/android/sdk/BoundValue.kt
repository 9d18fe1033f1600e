/*
 * Sealed base pairing a nullable value with a mutable Shadow.
 */
package uz.myid.android.sdk

sealed class BoundValue(val value: Any?, var shadow: Shadow)
