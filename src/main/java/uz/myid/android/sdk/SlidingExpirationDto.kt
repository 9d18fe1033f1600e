/*
 * Pairs two optional Milliseconds values, config and pushTokenKeepalive, with no defaults.
 */
package uz.myid.android.sdk

internal data class SlidingExpirationDto(
    val config: Milliseconds?,
    val pushTokenKeepalive: Milliseconds?
)
