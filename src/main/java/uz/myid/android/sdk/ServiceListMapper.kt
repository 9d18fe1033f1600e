/*
 * Turns a services payload into its UI model. Only the first visibleLimit items are kept and
 * mapped, and a see-all link is added only when more items exist. A badge appears only for
 * non-blank text, and its style follows the badge level, falling back on the item kind.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.toImmutableList

import uz.click.evo.data.remote.response.menuV2.Badge

import androidx.compose.foundation.lazy.items

class ServiceListMapper : (SmpServices) -> SmpServicesUi {
    override fun invoke(source: SmpServices): SmpServicesUi = map(source)

    fun map(source: SmpServices): SmpServicesUi {
        val seeAllUrl = if (source.hasMore) SEE_ALL_URL else null
        // take returns every item when the limit exceeds the list size, none when it is zero, and
        // throws when it is negative.
        val visible = source.items.take(source.visibleLimit).map(::toItem).toImmutableList()
        return SmpServicesUi(seeAllUrl = seeAllUrl, items = visible)
    }

    fun toItem(item: SmpServiceItem): SmpServiceItemUi =
        SmpServiceItemUi(
            id = item.id,
            serviceId = item.serviceId,
            title = item.title,
            iconUrl = item.iconUrl,
            imageUrl = item.imageUrl,
            badge = buildBadge(item),
            deeplink = item.deeplink,
            isBanner = item.kind == BannerKind.BANNER,
            isDoubleWidth = item.doubleWidth,
        )

    fun buildBadge(item: SmpServiceItem): Badge? {
        val text = item.badgeText?.takeIf { it.isNotBlank() } ?: return null
        return Badge(text = text, style = badgeStyle(item))
    }

    fun badgeStyle(item: SmpServiceItem): Badge.Style = when (item.badgeLevel) {
        Severity.CRITICAL -> Badge.Style.CRITICAL
        Severity.WARNING -> Badge.Style.WARNING
        // Low-severity badges get the accent style only on seasonal items, so INFO on SEASONAL
        // gives ACCENT, while INFO on BANNER gives NEUTRAL.
        Severity.NONE, Severity.INFO -> when (item.kind) {
            BannerKind.SEASONAL -> Badge.Style.ACCENT
            else -> Badge.Style.NEUTRAL
        }
    }

    companion object {
        private const val SEE_ALL_URL: String = "https://services.example/app/services/all"
    }
}
