/*
 * Describes one account record that Moshi parses from JSON. Each @Json annotation binds a
 * snake_case key to a property. Balances, limits, amounts and commission figures are held as
 * BigDecimal so their decimal values keep exact precision.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Only account, cardTypes, homeId, id, maintenance, serviceId and title are non-null, so the JSON
 * has to supply them. The rest may be null. The key "getinfo" maps to hasInfo, and
 * notificationDate stays a raw String.
 */
data class MyHomeAccountResponse(
    @Json(name = "account") val account: String,
    @Json(name = "balance") val balance: BigDecimal?,
    @Json(name = "card_types") val cardTypes: List<String>,
    @Json(name = "home_id") val homeId: Long,
    @Json(name = "id") val id: Long,
    @Json(name = "logo") val logo: String?,
    @Json(name = "maintenance") val maintenance: Boolean,
    @Json(name = "getinfo") val hasInfo: Boolean?,
    @Json(name = "service_id") val serviceId: Long,
    @Json(name = "title") val title: String,
    @Json(name = "notification_amount") val notificationAmount: BigDecimal?,
    @Json(name = "notification_date") val notificationDate: String?,
    @Json(name = "min_limit") val minLimit: BigDecimal?,
    @Json(name = "max_limit") val maxLimit: BigDecimal?,
    @Json(name = "commission_percent") val commissionPercent: BigDecimal?,
    @Json(name = "commission_min_amount") val commissionMinAmount: BigDecimal?,
    @Json(name = "label") val label: String?,
    @Json(name = "autopay_url") val autoPayUrl: String?,
    @Json(name = "info") val info: List<InfoItem>?,
    @Json(name = "amount") val amount: BigDecimal?
)
