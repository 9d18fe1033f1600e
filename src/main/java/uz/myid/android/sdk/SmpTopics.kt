package uz.myid.android.sdk

/**
 * Lists default to empty and states to StatesConfig(), so a constructor call that omits them never
 * gets null there; states can still be set to null explicitly, unlike the lists.
 */
internal data class SmpTopics(
    @field:JsonName(name = "important") val important: List<ImportantItem> = emptyList(),
    @field:JsonName(name = "important_groups") val importantGroups: List<BlockGroup> = emptyList(),
    @field:JsonName(name = "blocks") val blocks: List<SmpBlock> = emptyList(),
    @field:JsonName(name = "states") val states: StatesConfig? = StatesConfig(),
    @field:JsonName(name = "counters") val counters: SmpCounters? = null,
    @field:JsonName(name = "autopayments") val autopayments: List<AutopaymentItem> = emptyList(),
    @field:JsonName(name = "autopayments_add_deeplink") val autopaymentsAddDeeplink: String? = null,
    @field:JsonName(name = "payments_title") val paymentsTitle: String? = null,
    @field:JsonName(name = "payments_badge") val paymentsBadge: String? = null,
    @field:JsonName(name = "payments") val payments: List<SmpPaymentItem> = emptyList(),
    @field:JsonName(name = "subscribe_deeplink") val subscribeDeeplink: String? = null,
    @field:JsonName(name = "notification_settings_deeplink") val notificationSettingsDeeplink: String? = null,
    @field:JsonName(name = "recommendations") val recommendations: Recommendations? = null
)
