package uz.click.evo.data.remote.response.myhomeV2

import java.math.BigDecimal

import uz.myid.android.sdk.zaa

/**
 * Money fields (balance, limits, notification amount) are BigDecimal and may be null. hasInfo
 * reads the "getinfo" key and is nullable. info is never copied by toEntity; its entries are
 * converted separately.
 */
data class MyHomeAccountResponse(
    @zaa(name = "account")
    val account: String,
    @zaa(name = "balance")
    val balance: BigDecimal?,
    @zaa(name = "card_types")
    val cardTypes: List<String>,
    @zaa(name = "home_id")
    val homeId: Long,
    @zaa(name = "id")
    val id: Long,
    @zaa(name = "logo")
    val logo: String?,
    @zaa(name = "maintenance")
    val maintenance: Boolean,
    @zaa(name = "getinfo")
    val hasInfo: Boolean?,
    @zaa(name = "service_id")
    val serviceId: Long,
    @zaa(name = "title")
    val title: String,
    @zaa(name = "notification_amount")
    val notificationAmount: BigDecimal?,
    @zaa(name = "notification_date")
    val notificationDate: String?,
    @zaa(name = "min_limit")
    val minLimit: BigDecimal?,
    @zaa(name = "max_limit")
    val maxLimit: BigDecimal?,
    @zaa(name = "label")
    val label: String?,
    @zaa(name = "autopay_url")
    val autoPayUrl: String?,
    @zaa(name = "info")
    val info: List<MyHomeAccountDetailsResponse>?
)
