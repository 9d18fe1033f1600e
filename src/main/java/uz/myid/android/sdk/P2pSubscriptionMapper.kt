/*
 * Maps a subscription bottom-sheet response into the state of the P2P subscription sheet, and
 * supplies the lookups that turn that state into text, colors and styles while composing.
 * toSubscriptionUi passes the remaining and total limit through the fraction, percent and million
 * helpers. It runs status, toggle, button and top-info strings through parsers that trim and
 * lowercase them and fall back to a default on unknown values. It adds a detail row or button only
 * when its source field is present. The composable helpers later read those rows, statuses and
 * banner types to pick string resources and theme colors.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.collections.immutable.toPersistentList

/**
 * Threshold and divisor for showing limits in millions.
 */
private val MILLION = BigDecimal("1000000")

fun SubscriptionBottomSheetResponse.toSubscriptionUi(): P2pSubscriptionSheetState = P2pSubscriptionSheetState(
    title = title,
    limit = P2pSubscriptionLimitState(
        progress = calculateFraction(p2pLimitLeft, p2pLimit),
        progressLabel = formatPercent(p2pLimitLeft, p2pLimit),
        remainingAmountText = AmountFormatter.formatAmount(p2pLimitLeft),
        remainingAmount = p2pLimitLeft,
        totalAmount = p2pLimit,
        adaptiveLimitText = formatLimit(p2pLimit),
        limitLevel = limitLevel(p2pLimit),
    ),
    planInfo = PlanInfo(
        title = subscriptionTitle,
        subtitle = subscriptionSubtitle,
        logoUrl = subscriptionLogoUrl.orEmpty().trim().takeIf { it.isNotEmpty() },
        statusBadge = PlanStatusBadge(parseStatus(status)),
        details = listOfNotNull(
            parseToggle(autoRenewStatus)?.let {
                // The value stays empty because valueText shows a string resource whenever
                // autoRenewStatus is set.
                P2pSubscriptionDetailRowState(
                    type = PlanDetailType.AutoRenewal,
                    value = "",
                    autoRenewStatus = it,
                )
            },
            price?.let { P2pSubscriptionDetailRowState(PlanDetailType.Price, AmountFormatter.formatAmount(it), PriceUnit.Currency) },
            cardNumber?.toLong()
                ?.let { P2pSubscriptionDetailRowState(PlanDetailType.DebitCard, "• $it") },
            nextPayment?.takeIf { it.isNotEmpty() }
                ?.let { P2pSubscriptionDetailRowState(PlanDetailType.NextPayment, it) },
            validUntil?.takeIf { it.isNotEmpty() }
                ?.let {
                    // Without a subscription subtitle the date is labelled as active-until,
                    // otherwise as valid-until.
                    P2pSubscriptionDetailRowState(
                        type = if (subscriptionSubtitle.isNullOrEmpty()) {
                            PlanDetailType.ActiveUntil
                        } else {
                            PlanDetailType.ValidUntil
                        },
                        value = it,
                    )
                },
        ).toPersistentList(),
    ),
    actions = listOfNotNull(
        button1Info?.toButtonInfo(),
        button2Info?.toButtonInfo(),
    ).toPersistentList(),
    topInfo = topInfo?.toTopInfoUi(),
    bottomInfo = bottomInfo?.trim()?.takeIf { it.isNotEmpty() },
)

/**
 * Inclusive, so exactly 1,000,000 counts as a million.
 */
fun isMillionOrMore(value: BigDecimal): Boolean = value >= MILLION

/**
 * Returns value/total as a progress fraction clamped to 0..1. For example, 250 of 1000 gives 0.25,
 * 1500 of 1000 gives 1, and a negative value gives 0.
 */
fun calculateFraction(value: BigDecimal, total: BigDecimal): Float {
    // A zero total would divide by zero and a negative one would flip the sign, so both give 0.
    if (total <= BigDecimal.ZERO) return 0f
    // Four decimal places rounded half up, so 1 of 3 becomes 0.3333.
    return value.divide(total, 4, RoundingMode.HALF_UP)
        .toFloat()
        .coerceIn(0f, 1f)
}

/**
 * Truncates rather than rounds: 2 of 3 gives 0.6667, then 66.67 and then "66%". A zero total gives
 * "0%".
 */
fun formatPercent(value: BigDecimal, total: BigDecimal): String =
    "${(calculateFraction(value, total) * 100).toInt()}%"

// Amounts of a million or more are shown in millions.
fun formatLimit(value: BigDecimal): String = if (isMillionOrMore(value)) {
    // Divides by a million and truncates to two decimals, so 2,599,999 becomes 2.59. limitLevel
    // uses the same threshold.
    AmountFormatter.formatAmount(
        value
            .divide(MILLION, 2, RoundingMode.DOWN),
    )
} else {
    AmountFormatter.formatAmount(value)
}

/**
 * Million for limits of at least 1,000,000 and None otherwise, matching the branch formatLimit
 * takes.
 */
fun limitLevel(value: BigDecimal): LimitLevel = when {
    isMillionOrMore(value) -> LimitLevel.Million
    else -> LimitLevel.None
}

/**
 * Case and surrounding spaces are ignored. Anything besides active or ending, including an empty
 * string, is Unknown.
 */
fun parseStatus(value: String): PlanStatus = when (value.trim().lowercase()) {
    "active" -> PlanStatus.Active
    "ending" -> PlanStatus.Ending
    else -> PlanStatus.Unknown
}

/**
 * Null for a missing or unrecognised value, so toSubscriptionUi leaves out the auto-renewal row.
 */
fun parseToggle(value: String?): Boolean? = when (value?.trim()?.lowercase()) {
    "on" -> true
    "off" -> false
    else -> null
}

/**
 * Returns null for blank text, which drops the button from the actions list.
 */
fun SubscriptionSheetButton.toButtonInfo(): P2pSubscriptionActionState? {
    val title = text.trim()
    if (title.isEmpty()) return null

    // The URL is only trimmed and may end up empty, and a blank actionType becomes null.
    return P2pSubscriptionActionState(
        title = title,
        url = url.trim(),
        type = parseButtonType(type),
        actionType = actionType?.trim()?.takeIf { it.isNotEmpty() },
    )
}

/**
 * Unrecognised types fall back to Secondary, the same as secondary.
 */
fun parseButtonType(type: String): ButtonType = when (type.trim().lowercase()) {
    "primary" -> ButtonType.Primary
    "secondary" -> ButtonType.Secondary
    else -> ButtonType.Secondary
}

/**
 * Only an exactly empty subtitle becomes null content; a whitespace-only subtitle is kept.
 */
fun SubscriptionTopInfo.toTopInfoUi(): P2pSubscriptionTopInfoState {
    return P2pSubscriptionTopInfoState(
        title = title,
        content = subtitle.takeIf { it.isNotEmpty() },
        type = parseTopInfoType(type),
    )
}

/**
 * Only attention selects the attention icon, and every other value is Info.
 */
fun parseTopInfoType(value: String): HeaderIcon = when (value.trim().lowercase()) {
    "attention" -> HeaderIcon.Attention
    "info" -> HeaderIcon.Info
    else -> HeaderIcon.Info
}

/**
 * An Unknown status has no title and yields null.
 */
@Composable
fun statusTitle(status: PlanStatus): String? = when (status) {
    PlanStatus.Active -> stringResource(R.string.status_active)
    PlanStatus.Ending -> stringResource(R.string.status_ending)
    PlanStatus.Unknown -> null
}

/**
 * Every status has a badge style, with Unknown shown as secondary.
 */
fun statusBadgeStyle(status: PlanStatus): BadgeStyle = when (status) {
    PlanStatus.Active -> BadgeStyle.SUCCESS
    PlanStatus.Ending -> BadgeStyle.ATTENTION
    PlanStatus.Unknown -> BadgeStyle.SECONDARY
}

/**
 * Auto-renewal rows show an active or inactive string resource in place of their empty value, and
 * other rows show their value unchanged.
 */
@Composable
fun valueText(row: P2pSubscriptionDetailRowState): String? {
    val autoRenewStatus = row.autoRenewStatus
    return when (autoRenewStatus) {
        true -> stringResource(R.string.auto_renewal_active)
        false -> stringResource(R.string.auto_renewal_inactive)
        null -> row.value
    }
}

/**
 * Auto-renewal that is turned off is always highlighted with the attention tone. Other rows keep
 * their own valueTone, which may be null.
 */
fun resolveTone(row: P2pSubscriptionDetailRowState): TextTone? {
    return when {
        row.autoRenewStatus == false -> TextTone.Attention
        else -> row.valueTone
    }
}

/**
 * This is an exhaustive when with no else, so a new detail type fails to compile until it gets a
 * label here.
 */
@Composable
fun rowLabel(type: PlanDetailType): String = when (type) {
    PlanDetailType.AutoRenewal -> stringResource(R.string.auto_renewal)
    PlanDetailType.Price -> stringResource(R.string.payment_price)
    PlanDetailType.DebitCard -> stringResource(R.string.debit_card)
    PlanDetailType.NextPayment -> stringResource(R.string.next_payment)
    PlanDetailType.ValidUntil -> stringResource(R.string.valid_until)
    PlanDetailType.ActiveUntil -> stringResource(R.string.active_until)
}

@Composable
fun currencyLabel(unit: PriceUnit): String = when (unit) {
    PriceUnit.Currency -> stringResource(R.string.currency)
}

@Composable
fun textColor(tone: TextTone): Color = when (tone) {
    TextTone.Primary -> appColor.text.primary
    TextTone.Attention -> appColor.text.attention
}

/**
 * Attention banners use the attention background with onAttention text for both title and content.
 * Info banners use the info background with a primary title and secondary content text.
 */
@Composable
fun toTopInfoBannerStyle(info: P2pSubscriptionTopInfoState): BannerStyle = when (info.type) {
    HeaderIcon.Attention -> BannerStyle(
        backgroundColor = appColor.background
            .attention,
        titleColor = appColor.text
            .onAttention,
        contentColor = appColor.text
            .onAttention,
    )

    HeaderIcon.Info -> BannerStyle(
        backgroundColor = appColor.background
            .info,
        titleColor = appColor.text
            .primary,
        contentColor = appColor.text
            .secondary,
    )
}
