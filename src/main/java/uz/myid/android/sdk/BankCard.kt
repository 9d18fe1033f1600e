/*
 * Renders a payment-card tile. BankCard draws a logo header and, pinned to the bottom, a title
 * row, a number row and either a blocked-status banner or a balance row with an optional limit
 * bar. It keeps its own balance-reveal state, re-seeds it from the caller and reports every change
 * through onBalanceVisibilityChange. The balance line is fitted to its width by
 * AutoSizeSingleLineText and FitContentMeasurePolicy. The background comes from an optional hex
 * string, with a theme fallback.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.delay
import java.math.BigDecimal

/**
 * Draws the start logo within 68% of the width and an optional end logo that spans the full width
 * but draws its image at the top end. Both go straight into the caller's scope, so in BankCard's
 * Box they overlap and are kept apart only by their alignment.
 */
@Composable
fun CardHeader(
    logoUrl: String?,
    endLogoUrl: String?,
    ) {
    AsyncImage(
        model = logoUrl,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth(0.68f)
            .height(32.dp)
            .padding(5.dp),
        alignment = Alignment.TopStart,
        contentScale = ContentScale.Fit,
    )
    if (endLogoUrl != null) {
        AsyncImage(
            model = endLogoUrl,
            contentDescription = null,
            modifier = Modifier
                .height(24.dp)
                .fillMaxWidth(),
            alignment = Alignment.TopEnd,
            contentScale = ContentScale.Fit,
        )
    }
}
/**
 * Puts the number, an optional action icon right after it and an optional subtitle at the end on
 * one line. The NFC icon is shifted 15dp left of the row start, into the card's padding, so it
 * doesn't push the number.
 */
@Composable
fun CardNumberRow(title: String,subtitle: String?, showNfc: Boolean, isActive: Boolean, onClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        if (showNfc) {
            NfcIndicator(modifier = Modifier.align(Alignment.CenterStart).offset(x = (-15).dp).size(14.dp))
        }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                // fill = false lets the number take only its own width, so the action icon follows
                // the text directly, while the number still clips when the subtitle needs room.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f, fill = false),
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    style = AppTheme.typography.body
                )
                if (isActive) {
                    Icon(
                        painter = painterResource(R.drawable.ic_card_action),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 4.dp, end = 6.dp, bottom = 2.dp).size(20.dp).clickable(onClick = onClick),
                        tint = AppTheme.colors.icon.primary
                    )
                }
            }
            if(!subtitle.isNullOrBlank()) {
                Text(text = subtitle, color = AppTheme.colors.text.secondary, maxLines = 1, style = AppTheme.typography.body)
            }
        }
    }
}
/**
 * BankCard passes isSelected as showIcon, so the trailing icon appears only on the selected card;
 * the title takes the remaining width and ellipsizes.
 */
@Composable
fun CardTitleRow(title: String, showIcon: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment =  Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.text.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body
        )

        if (showIcon) {
            Icon(
                imageVector = h1o.a(fvb.a),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.icon.primary
            )
        }
    }
}

@Composable
fun NfcIndicator( modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.ic_nfc),
        contentDescription = null,
        modifier = modifier,
        tint = AppTheme.colors.icon.primary
    )
}

/**
 * Draws nothing unless both title and progress are given; otherwise it draws a 5dp rounded track,
 * a fill proportional to progress and the title at the end.
 */
@Composable
fun WalletLimit(title: String?, progress: Float?, isSelected: Boolean, modifier: Modifier = Modifier) {
    if (title == null || progress == null) return
    Row(
        modifier = modifier.fillMaxWidth().height(18.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.weight(1f)
                .height(5.dp)
                .clip(CircleShape)
                .background(Color.g().copy(alpha = 0.22f))
        ) {
            // progress is clamped to 0.01..1, so 0 still shows a 1% sliver and anything above 1
            // fills the track; e.g. 0.4 fills 40%. BankCard feeds isSelected from
            // limitHighlighted.
            Box(
                modifier = Modifier.fillMaxHeight()
                    .fillMaxWidth(progress.coerceIn(0.01f, 1f))
                    .clip(CircleShape)
                    .background(if (isSelected) AppTheme.colors.background.negative else AppTheme.colors.background.primary)
            )
        }
        Text(
            text = title,
            color = Color.g().copy(alpha = 0.76f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.caption
        )
    }
}

/**
 * Strips one leading '#' and keeps only 6 or 8 remaining characters. Null, any other length, or
 * text that parseColor rejects falls back to the theme card color; e.g. "1A2B3C" parses as
 * "#1A2B3C", while "#FFF" has 3 characters and falls back.
 */
@Composable
fun cardBackgroundColor(hex: String?): Color {
    return hex?.removePrefix("#")
        ?.takeIf { it.length == 6 || it.length == 8 }
        ?.let { runCatching { Color(android.graphics.Color.parseColor("#$it")) }.getOrNull() }
        ?: AppTheme.colors.background.card
}
/**
 * Puts the text on one clipped line and lets FitContentMeasurePolicy measure it at unbounded width
 * and scale its drawn layer, so long balances shrink, down to the policy's lower bound, instead of
 * being cut.
 */
@Composable
fun AutoSizeSingleLineText(
    text: AnnotatedString,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    val measurePolicy = remember { FitContentMeasurePolicy }
    Layout(
        content = {
            Text(
                text = text,
                color = color,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                style = style,
            )
        },
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}
/**
 * A non-null blockedStatus swaps the balance row and limit bar for a banner and hides the
 * subtitle, NFC icon and number action. With balanceToggleEnabled false, the balance always shows
 * and the auto-hide never starts.
 */
@Composable
fun BankCard(
    title: String,
    cardNumber: String,
    balance: BigDecimal?,
    currency: String?,
    subtitle: String?,
    modifier: Modifier = Modifier,
    logoUrl: String? = null,
    cornerLogoUrl: String? = null,
    endLogoUrl: String? = null,
    backgroundColor: String? = null,
    blockedStatus: String? = null,
    balanceError: String? = null,
    limitText: String? = null,
    limitProgress: Float? = null,
    limitHighlighted: Boolean = false,
    isSelected: Boolean = false,
    hasNfc: Boolean = false,
    showNumberAction: Boolean = false,
    balanceToggleEnabled: Boolean = false,
    balanceVisible: Boolean = true,
    isSyncing: Boolean = false,
    isBalanceLoading: Boolean = false,
    onClick: () -> Unit = {},
    onNumberActionClick: () -> Unit = {},
    onBalanceVisibilityChange: (Boolean) -> Unit = {},
) {
    // Local reveal state is seeded from balanceVisible. Keying remember on cardNumber and
    // balanceVisible re-seeds it when another card is shown or the caller passes a new value, and
    // that value overrides any local toggle.
    var isChecked by remember(cardNumber, balanceVisible) { mutableStateOf(balanceVisible) }
    // Bumped on each reveal and reset per card number. Because the effect below is keyed on it,
    // every reveal cancels the pending timer and restarts the three seconds, while 0 starts
    // nothing.
    var count by remember(cardNumber) { mutableIntStateOf(0) }
    val shape = AppTheme.shapes.card
    val isBlocked = blockedStatus != null
    // Hides the balance again three seconds after it was revealed
    LaunchedEffect(count) { if (count > 0) { delay(3000); isChecked = false; onBalanceVisibilityChange(false) } }
    // The border comes before clip, so it isn't cut. Click and background cover the clipped card,
    // and aspectRatio derives the height from the full width. Padding comes last, so only the
    // content is inset.
    Box(
        modifier = modifier.fillMaxWidth()
            .then(if (isSelected) Modifier.border(2.dp, AppTheme.colors.border.primary, shape) else Modifier)
            .clip(shape)
            .background(cardBackgroundColor(backgroundColor))
            .clickable(onClick = onClick)
            .aspectRatio(1.8523529f)
            .padding(horizontal = 16.dp, vertical = 14.dp)
    ) {
        CardHeader(logoUrl, endLogoUrl)
        Column(modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth()) {
            CardTitleRow(title, isSelected)
            Spacer(modifier = Modifier.height(6.dp))
            CardNumberRow(
                cardNumber,
                if (!isBlocked) subtitle else null,
                hasNfc && !isBlocked,
                showNumberAction && !isBlocked,
                onNumberActionClick
            )
            Spacer(modifier = Modifier.height(10.dp))
            if (isBlocked) {
                BlockedCardStatus(blockedStatus ?: "")
            } else {
                // The visible flag is forced true when the toggle is off. The click lambda flips
                // the local state, reports it, and bumps count only on a reveal, which starts the
                // auto-hide timer.
                CardBalanceRow(
                    balance,
                    currency,
                    balanceError,
                    stringResource(R.string.show_balance),
                    cornerLogoUrl,
                    balanceToggleEnabled,
                    isChecked || !balanceToggleEnabled,
                    isSyncing,
                    isBalanceLoading,
                    onClick = {
                        isChecked = !isChecked
                        onBalanceVisibilityChange(isChecked)
                        if (isChecked) count++
                    }
                )
                WalletLimit(limitText, limitProgress, limitHighlighted, Modifier.padding(top = 8.dp))
            }
        }
    }
}

/**
 * Shows a 38dp rounded banner in the negative color; the status is centered on up to two lines and
 * ellipsized beyond that.
 */
@Composable
fun BlockedCardStatus(text: String) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .height(38.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.background.negative)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = AppTheme.colors.text.onNegative,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.caption
        )
    }
}

/**
 * Chooses, in priority order: a spinner while loading, the message, the formatted balance when
 * visible, or else a clickable show-balance label that shares onClick with the toggle icon. A
 * non-empty corner logo reserves 62dp at the end (the 54dp logo plus 8dp), so the text stays clear
 * of it.
 */
@Composable
fun CardBalanceRow(
    balance: BigDecimal?,
    currency: String?,
    message: String?,
    showBalanceLabel: String,
    logoUrl: String?,
    showToggle: Boolean,
    isBalanceVisible: Boolean,
    isSyncing: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit
    ) {
    Box(modifier = Modifier.fillMaxWidth().height(34.dp)) {
        // The sync spinner sits 14dp left of the row start, in the card's padding, so it doesn't
        // shift the balance content.
        if (isSyncing) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.CenterStart).offset(x = (-14).dp).size(12.dp),
                color = AppTheme.colors.icon.primary
            )
        }
        val endPadding = if (!logoUrl.isNullOrEmpty()) 62.dp else 0.dp
        Row(
            modifier = Modifier.fillMaxSize().padding(end = endPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showToggle) {
                Icon(
                    painter = painterResource(if (isBalanceVisible) R.drawable.ic_hide_balance else R.drawable.ic_show_balance),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).clickable(onClick = onClick),
                    tint = Color.g().copy(alpha = 0.72f)
                )
                Spacer(modifier = Modifier.width(6.dp))
            }
            // A message, which BankCard fills from balanceError, wins over the balance even when
            // the balance would be visible.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), color = AppTheme.colors.icon.accent)
            } else if (message != null) {
                Text(
                    text = message,
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.text.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.caption
                )
            } else if (isBalanceVisible) {
                // A null balance leaves an empty line rather than the label. The second style is
                // the balance style at 75% of its font size; e.g. 24sp becomes 18sp.
                val formatted = balance?.let {
                    formatBalance(
                        it,
                        AppTheme.typography.balance.copy(fontWeight = FontWeight.a()),
                        AppTheme.typography.balance.copy(fontSize = AppTheme.typography.balance.fontSize * 0.75f),
                        currency
                    )
                }
                AutoSizeSingleLineText(
                    formatted ?: AnnotatedString(""),
                    AppTheme.colors.text.primary,
                    AppTheme.typography.balance,
                    Modifier.weight(1f)
                )
            } else {
                // This label is reachable only with the toggle enabled, since the visible flag is
                // forced true otherwise. Tapping it reveals the balance just as the icon does.
                Text(
                    text = showBalanceLabel,
                    modifier = Modifier.weight(1f).clickable(onClick = onClick),
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.label
                )
            }
        }
        // Drawn after the Row, so it layers above it, anchored bottom-end inside the 62dp that the
        // end padding keeps free.
        if (!logoUrl.isNullOrEmpty()) {
            AsyncImage(
                model = logoUrl,
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd)
                    .width(54.dp)
                    .height(32.dp)
                    .padding(end = 4.dp, bottom = 4.dp),
                alignment = Alignment.BottomEnd,
                contentScale = ContentScale.Fit
            )
        }
    }
}
