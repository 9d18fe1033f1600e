/*
 * Renders a rounded card that switches between two states on the showBnpl flag: a payment
 * breakdown, or a hint message with a link button. The title row, with its image, info icon and
 * switch, appears in both states. In the breakdown state the caller supplies the amounts as
 * BigDecimal, the total due is the first plus the second payment summed by plusRounded, and the
 * epoch-millisecond date is formatted by formatDate. The card keeps no state of its own: the
 * switch position comes from isChecked, and each tap goes back through the callbacks, so the
 * caller must update isChecked for the switch to change.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Banner with a switch. When [showBnpl] is set it shows the payment breakdown,
 * otherwise [hintText] and a link button.
 */
@Composable
fun JitBanner(
    modifier: Modifier = Modifier,
    count: Int = 0,
    isChecked: Boolean = false,
    showBnpl: Boolean,
    hintText: String,
    amount: BigDecimal = BigDecimal.ZERO,
    firstAmount: BigDecimal = BigDecimal.ZERO,
    secondAmount: BigDecimal = BigDecimal.ZERO,
    date: Long = 0L,
    onToggleClick: () -> Unit = {},
    onInfoClick: () -> Unit = {},
    onLinkClick: () -> Unit = {},
) {
    // In the breakdown state both the card and the switch report taps to onToggleClick, so a tap
    // on either one asks the caller to flip isChecked. Clip comes before background so the surface
    // color is drawn inside the 14dp rounded corners, and the 16dp padding then insets all
    // content.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .background(AppTheme.colors.accent.surface)
            .padding(16.dp)
            .clickableIf(showBnpl, onToggleClick),
    ) {
        // Title row
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_jit),
                contentDescription = null,
                modifier = Modifier.size(32.dp).align(Alignment.CenterVertically),
            )
            // A Spacer with 8dp padding on every side measures 16dp by 16dp, so this gap is 16dp
            // wide, twice the 8dp gap before the switch.
            Spacer(modifier = Modifier.padding(8.dp))
            // Weight 1f gives the text column all the width left after the fixed-size image, icon
            // and switch, so a long title ellipsizes instead of pushing the controls out of the
            // row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(id = R.string.jit_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = AppTheme.typography.title,
                )
                // The count serves both to pick the plural form and as its format argument: a
                // count of 4 picks the form for 4 and fills in 4.
                if (showBnpl) {
                    Text(
                        text = pluralStringResource(R.plurals.jit_bnpl_count, count, count),
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.colors.text.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTheme.typography.caption,
                    )
                }
            }
            // The 38dp box minus 11dp padding on each side leaves a 16dp glyph. Clip and clickable
            // come after the padding, so the circular clip and the tap area apply to that inner
            // 16dp. Taps are ignored unless showBnpl is set.
            Icon(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = stringResource(id = R.string.jit_hint),
                modifier = Modifier
                    .testTagIfEnabled("bnpl_jit_hint")
                    .align(Alignment.CenterVertically)
                    .size(38.dp)
                    .padding(11.dp)
                    .clip(CircleShape)
                    .clickable(enabled = showBnpl, onClick = onInfoClick),
                tint = AppTheme.colors.icon.secondary,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The switch callback calls onToggleClick with no argument, so the caller, not the
            // switch, decides the next isChecked value.
            AppSwitch(
                isChecked,
                Modifier
                    .align(Alignment.CenterVertically)
                    .testTagIfEnabled("bnpl_jit_switch"),
                { onToggleClick() },
                showBnpl,
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        if (showBnpl) {
            // Keyed on the two amounts, the sum is recomputed only when either key changes,
            // because the lambda reads no snapshot state. Example: 100.005 plus 0 gives 100.00,
            // while 100.015 plus 0 gives 100.02, since HALF_EVEN rounds a trailing 5 toward the
            // even digit.
            val totalAmount by remember(firstAmount, secondAmount) {
                derivedStateOf { firstAmount plusRounded secondAmount }
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppTheme.colors.accent.primary.withAlpha(0.1f)),
            ) {
                // The due banner repeats the same rounded total and date that the right column
                // shows below. The amount for today is not part of this total.
                Text(
                    text = stringResource(
                        R.string.jit_total_due,
                        totalAmount.formatAmount(
                            AppTheme.typography.body,
                            AppTheme.typography.body,
                            stringResource(R.string.currency),
                        ),
                        formatDate(date),
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
                    color = AppTheme.colors.accent.primary,
                    style = AppTheme.typography.body,
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // The left column shows today's payment from amount. The right column, aligned to the
            // end, shows the formatted date and the rounded total of the first and second
            // payments.
            Row(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.jit_today),
                        modifier = Modifier,
                        color = AppTheme.colors.text.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.label,
                    )
                    Text(
                        text = amount.formatAmount(
                            AppTheme.typography.title,
                            AppTheme.typography.caption,
                            stringResource(R.string.currency),
                        ),
                        modifier = Modifier,
                        color = AppTheme.colors.text.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                Column {
                    Text(
                        text = formatDate(date),
                        modifier = Modifier.align(Alignment.End),
                        color = AppTheme.colors.text.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.label,
                    )
                    Text(
                        text = totalAmount.formatAmount(
                            AppTheme.typography.title,
                            AppTheme.typography.caption,
                            stringResource(R.string.currency),
                        ),
                        modifier = Modifier.align(Alignment.End),
                        color = AppTheme.colors.text.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            Spacer(modifier = Modifier.height(6.dp))

            // Track with a dot at each end
            Row(
                modifier = Modifier.fillMaxWidth().height(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Two 10dp dots sit at the ends of a weighted 2dp line, so the line stretches
                // across whatever width the card leaves.
                Box(modifier = Modifier.size(10.dp).background(AppTheme.colors.icon.track, CircleShape))
                Box(modifier = Modifier.weight(1f).height(2.dp).background(AppTheme.colors.icon.track))
                Box(modifier = Modifier.size(10.dp).background(AppTheme.colors.icon.track, CircleShape))
            }

            // The second-payment row and its tooltip appear only when secondAmount is not equal to
            // BigDecimal.ZERO.
            if (secondAmount != BigDecimal.ZERO) {
                Spacer(modifier = Modifier.height(12.dp))
                // JitTooltipLayout hands its content a tooltipIndex, which goes unchanged to
                // JitTooltip. SpaceBetween pushes the formatted second amount to the far end of
                // the row.
                JitTooltipLayout(Modifier.fillMaxWidth()) { tooltipIndex ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = stringResource(R.string.jit_second_payment, ""),
                                color = AppTheme.colors.text.secondary,
                                style = AppTheme.typography.caption,
                            )
                            JitTooltip(
                                stringResource(R.string.jit_tooltip),
                                tooltipIndex,
                                16.dp,
                                Modifier,
                                painterResource(R.drawable.ic_tooltip),
                                AppTheme.colors.accent.primary,
                                12.dp,
                                270.dp,
                                AppTheme.colors.accent.primary,
                                AppTheme.colors.text.inverse,
                            )
                        }
                        Text(
                            text = secondAmount.formatAmount(
                                AppTheme.typography.bodyBold,
                                AppTheme.typography.caption,
                                stringResource(R.string.currency),
                            ),
                            color = AppTheme.colors.text.primary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
        } else {
            // In the hint state the caller's hintText sits on the warning color at 10% alpha,
            // followed by the link button. The count, the amounts and the date are not used in
            // this branch.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppTheme.colors.accent.warning.withAlpha(0.1f)),
            ) {
                Text(
                    text = hintText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
                    color = AppTheme.colors.text.hint,
                    style = AppTheme.typography.body,
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // This button is the only control wired to onLinkClick, and it appears only when
            // showBnpl is false.
            LinkButton(
                Modifier.fillMaxWidth().height(32.dp),
                stringResource(R.string.jit_link),
                AppTheme.colors.accent.primary,
                onClick = onLinkClick,
                textStyle = AppTheme.typography.bodyBold,
            )
        }
    }
}

/**
 * Clamps alpha into 0..1 before copying, so 1.5 becomes 1 and -0.2 becomes 0. The red, green and
 * blue channels stay the same.
 */
fun Color.withAlpha(alpha: Float): Color = copy(alpha = alpha.coerceIn(0f, 1f))

/**
 * Turns epoch milliseconds into a day number and full month name with no year, using the device's
 * default locale and time zone. The default date of 0L formats the epoch instant itself.
 */
fun formatDate(date: Long): String {
    val value = Date(date)
    // A new SimpleDateFormat is built on each call and never shared, so no formatter state carries
    // between calls or threads.
    return SimpleDateFormat("d MMMM", Locale.getDefault()).format(value)
}

/**
 * Adds the two values, then rounds to two decimal places with HALF_EVEN, so the result always has
 * scale 2. For example, 5 plus 3 gives 8.00, and 1.125 plus 0 gives 1.12.
 */
infix fun BigDecimal.plusRounded(other: BigDecimal): BigDecimal =
    add(other).setScale(2, RoundingMode.HALF_EVEN)
