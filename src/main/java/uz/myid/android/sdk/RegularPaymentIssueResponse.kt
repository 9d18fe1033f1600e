/*
 * Holds one regular-payment issue as received in JSON; each property is bound by Moshi's @Json to
 * its snake_case key. Fields that cannot be null default to 0, BigDecimal.ZERO or an empty string,
 * while the logos, issueText and url may be null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class RegularPaymentIssueResponse(
    @Json(name = "id")
    val id: Long = 0L,
    @Json(name = "autopayment_id")
    val autopaymentId: Long = 0L,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "subtitle")
    val subtitle: String = "",
    @Json(name = "service_title")
    val serviceTitle: String = "",
    @Json(name = "account")
    val account: String = "",
    @Json(name = "service_logo")
    val serviceLogo: String? = null,
    @Json(name = "card_logo")
    val cardLogo: String? = null,
    @Json(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @Json(name = "card_number")
    val cardNumber: String = "",
    @Json(name = "card_title")
    val cardTitle: String = "",
    @Json(name = "due_day")
    val dueDay: String = "",
    @Json(name = "issue_type")
    val issueType: String = "",
    @Json(name = "issue_text")
    val issueText: String? = null,
    @Json(name = "url")
    val url: String? = null,
)
