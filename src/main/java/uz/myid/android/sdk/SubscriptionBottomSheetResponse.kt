/*
 * Describes the content of a subscription bottom sheet, which Moshi maps from the snake_case keys
 * in the annotations. Non-null text fields default to empty strings, and both limits default to
 * BigDecimal.ZERO. Optional parts default to null: the top info, the logo, the price, the dates
 * and the two buttons.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Amounts are BigDecimal so decimals stay exact, the dates arrive as plain strings, and the card
 * number is a nullable Long.
 */
public data class SubscriptionBottomSheetResponse(
	@Json(name = "title")
	val title: String = "",
	@Json(name = "subscription_title")
	val subscriptionTitle: String = "",
	@Json(name = "subscription_subtitle")
	val subscriptionSubtitle: String? = null,
	@Json(name = "p2p_limit")
	val p2pLimit: BigDecimal = BigDecimal.ZERO,
	@Json(name = "p2p_limit_left")
	val p2pLimitLeft: BigDecimal = BigDecimal.ZERO,
	@Json(name = "top_info")
	val topInfo: SubscriptionTopInfo? = null,
	@Json(name = "bottom_info")
	val bottomInfo: String? = null,
	@Json(name = "subscription_logo")
	val subscriptionLogoUrl: String? = null,
	@Json(name = "status")
	val status: String = "",
	@Json(name = "price")
	val price: BigDecimal? = null,
	@Json(name = "card_number")
	val cardNumber: Long? = null,
	@Json(name = "next_payment")
	val nextPayment: String? = null,
	@Json(name = "valid_until")
	val validUntil: String? = null,
	@Json(name = "auto_renew_status")
	val autoRenewStatus: String? = null,
	@Json(name = "button_1_info")
	val button1Info: SubscriptionSheetButton? = null,
	@Json(name = "button_2_info")
	val button2Info: SubscriptionSheetButton? = null
)
