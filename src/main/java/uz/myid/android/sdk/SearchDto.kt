/*
 * Groups search results by category: transfer chats, mini apps, popular and other merchant
 * services, and indoor services, each as a non-null list.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.local.entity.TransferChat

data class SearchDto(
        val transfers: List<TransferChat>,
        val miniApps: List<MenuServiceV2Response>,
        val popularMerchantServices: List<ServiceMerchant>,
        val merchantServices: List<ServiceMerchant>,
        val indoorServices: List<IndoorService>
)
