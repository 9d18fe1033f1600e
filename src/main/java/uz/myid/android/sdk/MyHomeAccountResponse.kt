package uz.myid.android.sdk

import java.math.BigDecimal

data class MyHomeAccountResponse(
    @FieldName(name = "account") val account: String,
    @FieldName(name = "balance") val balance: BigDecimal?,
    @FieldName(name = "card_types") val cardTypes: List<String>,
    @FieldName(name = "home_id") val homeId: Long,
    @FieldName(name = "id") val id: Long,
    @FieldName(name = "logo") val logo: String?,
    @FieldName(name = "maintenance") val maintenance: Boolean,
    @FieldName(name = "getinfo") val hasInfo: Boolean?,
    @FieldName(name = "service_id") val serviceId: Long,
    @FieldName(name = "title") val title: String,
    @FieldName(name = "notification_amount") val notificationAmount: BigDecimal?,
    @FieldName(name = "notification_date") val notificationDate: String?,
    @FieldName(name = "min_limit") val minLimit: BigDecimal?,
    @FieldName(name = "max_limit") val maxLimit: BigDecimal?,
    @FieldName(name = "commission_percent") val commissionPercent: BigDecimal?,
    @FieldName(name = "commission_min_amount") val commissionMinAmount: BigDecimal?,
    @FieldName(name = "label") val label: String?,
    @FieldName(name = "autopay_url") val autoPayUrl: String?,
    @FieldName(name = "info") val info: List<InfoItem>?,
    @FieldName(name = "amount") val amount: BigDecimal?
)
