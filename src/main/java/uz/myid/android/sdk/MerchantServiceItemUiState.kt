/*
 * Holds one merchant service's values with its ServiceMerchant entity, and derives whether the
 * item is unavailable.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.ServiceMerchant

data class MerchantServiceItemUiState(
    val id: Long,
    val image: String,
    val name: String,
    val isOfflineUnavailable: Boolean,
    val maintenance: Boolean,
    val serviceMerchant: ServiceMerchant,
    val popular: Boolean
) {
    /**
     * True when either maintenance or isOfflineUnavailable is true.
     */
    val unavailable: Boolean
        get() = maintenance || isOfflineUnavailable
}
