package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Every property has a default, so the class can be built with no arguments; the p2p limits
 * default to zero rather than null, so a real zero limit cannot be told apart from an unset one.
 */
public data class SubscriptionBottomSheetResponse(
	@t3d(name = "title")
	val title: String = "",
	@t3d(name = "subscription_title")
	val subscriptionTitle: String = "",
	@t3d(name = "subscription_subtitle")
	val subscriptionSubtitle: String? = null,
	@t3d(name = "p2p_limit")
	val p2pLimit: BigDecimal = BigDecimal.ZERO,
	@t3d(name = "p2p_limit_left")
	val p2pLimitLeft: BigDecimal = BigDecimal.ZERO,
	@t3d(name = "top_info")
	val topInfo: SubscriptionTopInfo? = null,
	@t3d(name = "bottom_info")
	val bottomInfo: String? = null,
	@t3d(name = "subscription_logo")
	val subscriptionLogoUrl: String? = null,
	@t3d(name = "status")
	val status: String = "",
	@t3d(name = "price")
	val price: BigDecimal? = null,
	@t3d(name = "card_number")
	val cardNumber: Long? = null,
	@t3d(name = "next_payment")
	val nextPayment: String? = null,
	@t3d(name = "valid_until")
	val validUntil: String? = null,
	@t3d(name = "auto_renew_status")
	val autoRenewStatus: String? = null,
	@t3d(name = "button_1_info")
	val button1Info: SubscriptionSheetButton? = null,
	@t3d(name = "button_2_info")
	val button2Info: SubscriptionSheetButton? = null
)
