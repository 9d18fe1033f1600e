/*
 * Holds one Moshi-mapped payload of topic data: important items and groups, blocks, states,
 * counters, autopayments, payments and recommendations, plus several deeplink strings and a
 * payments title and badge.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class SmpTopics(
    @field:Json(name = "important") val important: List<ImportantItem> = emptyList(),
    @field:Json(name = "important_groups") val importantGroups: List<BlockGroup> = emptyList(),
    @field:Json(name = "blocks") val blocks: List<SmpBlock> = emptyList(),
    @field:Json(name = "states") val states: StatesConfig? = StatesConfig(),
    @field:Json(name = "counters") val counters: SmpCounters? = null,
    @field:Json(name = "autopayments") val autopayments: List<AutopaymentItem> = emptyList(),
    @field:Json(name = "autopayments_add_deeplink") val autopaymentsAddDeeplink: String? = null,
    @field:Json(name = "payments_title") val paymentsTitle: String? = null,
    @field:Json(name = "payments_badge") val paymentsBadge: String? = null,
    @field:Json(name = "payments") val payments: List<SmpPaymentItem> = emptyList(),
    @field:Json(name = "subscribe_deeplink") val subscribeDeeplink: String? = null,
    @field:Json(name = "notification_settings_deeplink") val notificationSettingsDeeplink: String? = null,
    @field:Json(name = "recommendations") val recommendations: Recommendations? = null
)
