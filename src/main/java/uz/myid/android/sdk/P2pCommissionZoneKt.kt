/*
 * Builds the commission and limit area of a transfer form with Compose. P2pCommissionZone picks
 * one of three states: an error hint, a loading state, or a CommissionRow. CommissionRow then adds
 * either a zero-commission link or a premium limit link, depending on premium status, commission
 * and limit. Each amount shows a ShimmerValueBox while loading, and otherwise formatAmount's text
 * followed by a space and the currency string. Clicks go back to the caller through lambdas, and
 * the only value kept here is a remembered toggle handler. transferHintKey and
 * isMinimumAmountState map an AmountState to a test tag and to the choice of error color.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.math.BigDecimal

@Composable
internal fun P2pCommissionZone(
    details: AccountDetails,
    error: String?,
    isLoading: Boolean,
    onShowMagnetSheet: () -> Unit,
    onShowInfoSheet: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The branches are checked in order, so a non-empty error hides both the loading link and
        // the commission row even while isLoading is true. A null or empty error string counts as
        // no error.
        when {
            !error.isNullOrEmpty() -> {
                // A minimum-amount state without its own error text gets the error color
                val isMinimumAmountHint =
                    details.errorText.isNullOrEmpty() && isMinimumAmountState(details.amountState)
                // The hint is cut at two lines with an ellipsis. Its test tag comes from
                // transferHintKey, which gives null for the Valid and Empty states.
                Text(
                    error,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(transferHintKey(details.amountState)),
                    color = if (isMinimumAmountHint) {
                        AppTheme.colors.text.error
                    } else {
                        AppTheme.colors.text.secondary
                    },
                    style = AppTheme.typography.label1,
                    textAlign = TextAlign.Companion.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

            // While loading, premium users get an empty column here and everyone else sees only
            // the zero-commission link.
            isLoading -> {
                if (!details.isPremium) {
                    ZeroCommissionLink(onClick = onShowMagnetSheet)
                }
            }

            else -> {
                // A missing commission is shown as zero. With zero, neither link in CommissionRow
                // appears, because both of its branches need a commission above zero.
                val commission = details.commission ?: BigDecimal.ZERO
                // availableLimit stays null when details.limit is null, and CommissionRow then
                // leaves out the premium limit link.
                val availableLimit = details.limit?.amount

                // The isLoading passed on is details.isCommissionLoading, not the zone-level
                // isLoading that chose this branch, so the row can show shimmers on its own.
                CommissionRow(
                    commission = commission,
                    isPremium = details.isPremium,
                    availableLimit = availableLimit,
                    isLoading = details.isCommissionLoading,
                    onShowMagnetSheet = onShowMagnetSheet,
                    onShowInfoSheet = onShowInfoSheet
                )
            }
        }
    }

}

/**
 * Switch and label sit on the left, with an optional total on the right pushed apart by
 * SpaceBetween. Only the inner left row is toggleable, as a Switch role with no indication.
 */
@Composable
internal fun IncludeCommissionRow(
    isChecked: Boolean,
    isEnabled: Boolean,
    showTotal: Boolean,
    totalAmount: BigDecimal,
    onToggleIncludeCommission: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The handler is remembered with isChecked and the callback as keys, so it is rebuilt only
        // when one of them changes. The caller owns the checked state, and this row only reports
        // the flipped value.
        Row(
            modifier = Modifier
                .toggleable(
                    value = isChecked,
                    interactionSource = null,
                    indication = null,
                    enabled = isEnabled,
                    role = Role.Switch,
                    onValueChange = remember(isChecked, onToggleIncludeCommission) {
                        // Always flips the current value, ignoring the reported one
                        { _: Boolean -> onToggleIncludeCommission(!isChecked) }
                    }
                )
                .testTag("transfer_include_commission_switch"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Dp.Unspecified drops the minimum touch-target padding Material would add around the
            // switch, so it sits flush with the label. Taps are handled by the parent toggleable,
            // which is why onCheckedChange is null.
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                AppSwitch(
                    checked = isChecked,
                    onCheckedChange = null,
                    enabled = isEnabled
                )
            }

            Text(
                stringResource(SdkResourceIds.includeCommission),
                modifier = Modifier.padding(horizontal = 8.dp),
                color = AppTheme.colors.text.main,
                style = AppTheme.typography.h3,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        // The total is shown only when showTotal is true, as formatAmount(totalAmount), a space,
        // then the currency string, on a single line.
        if (showTotal) {
            Column(
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    stringResource(SdkResourceIds.totalDeduction),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.label1,
                    maxLines = 1
                )
                Text(
                    text = "${
                        formatAmount(totalAmount)
                    } ${stringResource(SdkResourceIds.currency)}",
                    modifier = Modifier.testTag("transfer_total_deduction"),
                    color = AppTheme.colors.text.main,
                    style = AppTheme.typography.h4,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * A static pill with a limit image and a text of up to two lines. It has no click handler.
 */
@Composable
internal fun NotConsumeLimitBanner(modifier: Modifier = Modifier) {
    // Clipping before background confines the accent color to the circle shape, and the padding
    // after it sits inside the colored pill.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .background(AppTheme.colors.surface.accentBg)
            .padding(horizontal = AppTheme.spaces.s5, vertical = AppTheme.spaces.s3),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(SdkDrawables.limitImage),
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
        Text(
            text = stringResource(SdkResourceIds.notConsumeLimit),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.label1,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@Composable
fun ZeroCommissionLink(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The whole row is one click target without ripple, so the icon, text and arrow all fire
    // onClick.
    Row(
        modifier = modifier
            .clickableWithoutRipple(onClick = onClick)
            .testTag("transfer_premium_inline_button"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painterResource(SdkDrawables.premiumIcon), null,
            modifier = Modifier
                .padding(end = 4.dp)
                .size(14.dp),
            tint = AppTheme.colors.inverse.main
        )
        // weight with fill = false lets the text shrink and ellipsize when space is short, keeping
        // the trailing arrow visible. When the text is short, it does not stretch.
        Text(
            stringResource(SdkResourceIds.zeroCommission),
            modifier = Modifier.weight(1f, fill = false),
            color = AppTheme.colors.text.link,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body1
        )
        Icon(
            painterResource(SdkDrawables.arrowRight), null,
            modifier = Modifier
                .padding(start = 2.dp)
                .size(14.dp),
            tint = AppTheme.colors.inverse.main
        )
    }
}

/**
 * The chip's click is wired to onShowMagnetSheet, while the optional magnet icon calls
 * onToggleMagnet.
 */
@Composable
internal fun PremiumLimitRow(
    limit: BigDecimal,
    isMagnetEnable: Boolean,
    isLoading: Boolean,
    onToggleMagnet: () -> Unit,
    onShowMagnetSheet: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PremiumLimitChip(
            limit = limit,
            isLoading = isLoading,
            onShowInfoSheet = onShowMagnetSheet
        )

        if (isMagnetEnable) {
            // Padding comes before size, so the 20dp icon gets 8dp on each side: a 36dp clipped
            // circle whose whole area is clickable.
            Icon(
                painterResource(SdkDrawables.magnetIcon),
                null,
                modifier = Modifier
                    .clip(CircleShape)
                    .background(AppTheme.colors.surface.accentBg)
                    .clickableWithoutRipple(onClick = onToggleMagnet)
                    .padding(8.dp)
                    .size(20.dp)
                    .testTag("transfer_magnet_button"),
                tint = AppTheme.colors.inverse.main
            )
        }
    }
}

@Composable
internal fun PremiumLimitLeftLink(
    limit: BigDecimal,
    isLoading: Boolean,
    onShowMagnetSheet: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole row opens the sheet, including the shimmer while the amount loads.
    Row(
        modifier = modifier.clickableWithoutRipple(onClick = onShowMagnetSheet),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(SdkDrawables.premiumIcon),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = AppTheme.colors.inverse.main
        )
        // The resource is formatted with an empty argument and trimmed, leaving only the label.
        // The amount is drawn as a separate Text so it can be swapped for a shimmer.
        Text(
            text = stringResource(SdkResourceIds.premiumLimitLeft, "").trim(),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body1,
            maxLines = 1
        )
        if (isLoading) {
            // The shimmer is 56dp wide, narrower than the 72dp default.
            ShimmerValueBox(width = 56.dp)
        } else {
            Text(
                text = "${formatAmount(limit)} ${stringResource(SdkResourceIds.currency)}",
                modifier = Modifier.testTag("transfer_available_limit_button"),
                color = AppTheme.colors.text.main,
                style = AppTheme.typography.body1,
                maxLines = 1
            )
        }
        Icon(
            painter = painterResource(SdkDrawables.arrowRight),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = AppTheme.colors.inverse.main
        )
    }
}

@Composable
internal fun PremiumLimitChip(
    limit: BigDecimal,
    isLoading: Boolean,
    onShowInfoSheet: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here: the click area is clipped to the pill, and the 12dp/6dp padding
    // lies inside the colored background.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .background(AppTheme.colors.surface.accentBg)
            .clickableWithoutRipple(onClick = onShowInfoSheet)
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .testTag("transfer_premium_limit_banner"),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(SdkDrawables.limitImage),
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
        // The same empty-argument-and-trim pattern as PremiumLimitLeftLink, so label and amount
        // render separately.
        Text(
            text = stringResource(SdkResourceIds.premiumLimit, "").trim(),
            color = AppTheme.colors.text.main,
            style = AppTheme.typography.label1,
            maxLines = 1
        )
        if (isLoading) {
            // The shimmer is 80dp wide here, wider than the 72dp default.
            ShimmerValueBox(modifier = Modifier, width = 80.dp)
        } else {
            Text(
                text = "${formatAmount(limit)} ${stringResource(SdkResourceIds.currency)}",
                color = AppTheme.colors.text.main,
                style = AppTheme.typography.label2,
                maxLines = 1
            )
        }
    }
}

@Composable
internal fun CommissionRow(
    commission: BigDecimal,
    isPremium: Boolean,
    availableLimit: BigDecimal?,
    isLoading: Boolean,
    onShowMagnetSheet: () -> Unit,
    onShowInfoSheet: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(SdkResourceIds.commission) + ":",
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.label1,
                maxLines = 1
            )
            // Only the amount is replaced by a shimmer; the "commission:" label stays visible
            // while loading.
            if (isLoading) {
                ShimmerValueBox()
            } else {
                val commissionText =
                    "${formatAmount(commission)} ${stringResource(SdkResourceIds.currency)}"
                Text(
                    text = commissionText,
                    modifier = Modifier.testTag("transfer_commission_hint"),
                    color = AppTheme.colors.text.main,
                    style = AppTheme.typography.label2,
                    maxLines = 1
                )
            }

        }
        when {
            // compareTo is used instead of equals so that zero with any scale, such as 0.00,
            // counts as zero. For example, a non-premium user with commission 15 gets the
            // zero-commission link, and with 0.00 gets no link.
            !isPremium && commission
                .compareTo(BigDecimal.ZERO) > 0 ->
                ZeroCommissionLink(onClick = onShowMagnetSheet)

            // A premium user needs a non-null limit and a positive commission. With commission 10
            // and limit 500 the limit link shows, and with a null limit nothing follows the
            // amount. This link's click calls onShowInfoSheet, passed through its
            // onShowMagnetSheet parameter.
            isPremium
                    && availableLimit != null
                    && commission.compareTo(BigDecimal.ZERO) > 0 -> PremiumLimitLeftLink(
                limit = availableLimit,
                isLoading = isLoading,
                onShowMagnetSheet = onShowInfoSheet
            )
        }
    }
}

/**
 * A fixed-size placeholder, 72dp by 16dp by default, with a shimmer drawn in a 4dp rounded
 * rectangle.
 */
@Composable
internal fun ShimmerValueBox(
    modifier: Modifier = Modifier,
    width: Dp = 72.dp,
    height: Dp = 16.dp
) {
    Box(
        modifier = modifier
            .size(width, height)
            .shimmerLoading(true, RoundedCornerShape(4.dp))
    )
}

@Composable
internal fun UserTransferInfo(modifier: Modifier = Modifier) {
    // Top padding of 4dp is added after the caller's modifier, so it applies inside any size or
    // background the caller set.
    Column(
        modifier = modifier.padding(top = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(SdkResourceIds.chooseCardHint),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("transfer_user_choose_card_hint"),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.label1,
            textAlign = TextAlign.Companion.Start
        )
    }
}

/**
 * All four range-related states share one tag; for example, AboveMaximum also yields
 * "transfer_minimum_amount_hint". States with no hint give null, so no test tag value is produced
 * for them.
 */
internal fun transferHintKey(state: AmountState): String? = when (state) {
    is AmountState.BelowMinimum,
    is AmountState.AboveMaximum,
    is AmountState.OutOfLimit,
    is AmountState.OutOfRange -> "transfer_minimum_amount_hint"

    AmountState.InsufficientFunds -> "transfer_insufficient_funds_hint"
    AmountState.Valid, AmountState.Empty -> null
}

/**
 * Only BelowMinimum counts here. So an AboveMaximum hint shares the minimum tag but keeps the
 * secondary color, while a BelowMinimum hint with empty errorText turns red.
 */
internal fun isMinimumAmountState(state: AmountState): Boolean =
    state is AmountState.BelowMinimum
