/*
 * Immutable UI model pairing a nullable allDeeplink with an immutable list of service items.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList

internal data class SmpServicesUi(
    val allDeeplink: String?,
    val items: ImmutableList<SmpServiceItemUi>,
)
