package uz.myid.android.sdk

import android.net.Uri
import uz.click.evo.data.local.entity.ServiceMerchant

/**
 * Maps a stored merchant service to its row on the merchant service lists. Written from its
 * caller (ServiceListViewModel, the offline list): a bundled icon (file name listed in tags)
 * is loaded from the app's service assets, any other icon as given.
 */
object ServiceMerchantMapper {
    /** useTagColors: the offline list; there a service that is not available offline is marked unavailable. */
    fun toUiState(
        source: ServiceMerchant,
        tags: Array<String>,
        useTagColors: Boolean,
    ): MerchantServiceItemUiState {
        val bundledIcon = Uri.parse(source.image).lastPathSegment?.takeIf { it in tags }
        return MerchantServiceItemUiState(
            id = source.id,
            image = bundledIcon?.let { "file:///android_asset/service/$it" } ?: source.image,
            name = source.name,
            isOfflineUnavailable = useTagColors && !source.offlineAvailable,
            maintenance = source.maintenance,
            serviceMerchant = source,
            popular = source.popular,
        )
    }
}
