package uz.myid.android.sdk

/*
 * Stand-ins for the plan types of the Yandex Split checkout SDK, which no registry serves: plain
 * holders of what BnplPlansMapper hands the plans view (SplitBnplService is the SDK's stand-in).
 */

/** The plans offered for a checkout, with the one shown first. */
data class BnplSdkPlans(
    val defaultPlan: String,
    val bnplPlans: List<BnplSdkPlan>,
)

/** One plan: its sums as the server sends them, its length and its payments. */
data class BnplSdkPlan(
    val id: String,
    val sum: String,
    val currency: Currency,
    val fee: String,
    val productType: String,
    val constructor: String,
    val bnplConstructorDetails: SplitConstructorDetails,
    val bnplPayments: List<BnplPaymentItem>,
)

/** The currencies a plan is priced in, by their codes. */
enum class Currency { UZS, RUB }

/** The time between two payments of a plan. */
data class PaymentInterval(
    val value: Int,
    val type: String,
)

/** One payment of a plan and when it falls due. */
data class BnplPaymentItem(
    val amount: String,
    val datetime: String,
)
