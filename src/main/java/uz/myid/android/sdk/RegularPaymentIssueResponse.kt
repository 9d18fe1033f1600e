package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Every field has a default, so a JSON object missing any key still builds an instance. Only
 * serviceLogo, cardLogo, issueText and url may be null, and amount defaults to zero.
 */
data class RegularPaymentIssueResponse(
    @JsonField(name = "id")
    val id: Long = 0L,
    @JsonField(name = "autopayment_id")
    val autopaymentId: Long = 0L,
    @JsonField(name = "title")
    val title: String = "",
    @JsonField(name = "subtitle")
    val subtitle: String = "",
    @JsonField(name = "service_title")
    val serviceTitle: String = "",
    @JsonField(name = "account")
    val account: String = "",
    @JsonField(name = "service_logo")
    val serviceLogo: String? = null,
    @JsonField(name = "card_logo")
    val cardLogo: String? = null,
    @JsonField(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @JsonField(name = "card_number")
    val cardNumber: String = "",
    @JsonField(name = "card_title")
    val cardTitle: String = "",
    @JsonField(name = "due_day")
    val dueDay: String = "",
    @JsonField(name = "issue_type")
    val issueType: String = "",
    @JsonField(name = "issue_text")
    val issueText: String? = null,
    @JsonField(name = "url")
    val url: String? = null,
)
