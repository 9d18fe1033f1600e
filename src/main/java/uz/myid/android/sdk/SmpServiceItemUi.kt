/*
 * Immutable display model for one service tile, holding its text, images, badge, deeplink and
 * layout flags.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.menuV2.Badge

internal data class SmpServiceItemUi(
    val id: String,
    val serviceId: Long?,
    val title: String?,
    val iconUrl: String?,
    val imageUrl: String?,
    val badge: Badge?,
    val deeplink: String?,
    val isBanner: Boolean,
    val doubleWidth: Boolean,
)
