/*
 * Compose building blocks for the payment details sheet: status badges, notes, a card row, the row
 * of operation buttons with its Save sheet, and modifiers for loading. Both badges take their text
 * colour from BadgeStyle.color and their background from the same colour at 12% alpha.
 * OperationButtonsLazyRow holds the only state here, the button whose inner items are on offer,
 * and its sheet is composed only while that button is set. The ActionType mappers give the string
 * ids for the row's labels and the sheet's descriptions.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

// The design parts the payment details sheet (ReportDetailBottomSheet) calls, written from its calls.

internal enum class BadgeStyle { SUCCESS, ERROR, ATTENTION, ACCENT }

/**
 * The when covers all four styles, so a new BadgeStyle value needs its own branch here.
 */
@Composable
private fun BadgeStyle.color(): Color = when (this) {
    BadgeStyle.SUCCESS -> AppTheme.colors.text.positive
    BadgeStyle.ERROR -> AppTheme.colors.text.error
    BadgeStyle.ATTENTION -> AppTheme.colors.text.warning
    BadgeStyle.ACCENT -> AppTheme.colors.text.accent
}

/** A status label on a tinted background. */
@Composable
internal fun Badge(text: String, textStyle: TextStyle, style: BadgeStyle) {
    // clip precedes background so the tint follows the small shape, and padding comes after
    // background so the padding lies inside the tint.
    Text(
        text = text,
        modifier = Modifier.clip(AppTheme.shapes.small).background(style.color().copy(alpha = 0.12f))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = style.color(),
        style = textStyle,
    )
}

/** A badge with an icon before its text. */
@Composable
internal fun IconBadge(modifier: Modifier, text: String, style: BadgeStyle, icon: Painter, iconTint: Color) {
    // The caller's modifier comes first, so its size and placement apply outside the clipped,
    // tinted badge. The icon takes iconTint rather than the style colour.
    Row(
        modifier = modifier.clip(AppTheme.shapes.small).background(style.color().copy(alpha = 0.12f))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = iconTint)
        // Unlike Badge, the text style here is fixed to the label typography.
        Text(text = text, color = style.color(), style = AppTheme.typography.label)
    }
}

/** The colours of a notice: the error ones for a failed payment, the plain ones otherwise. */
internal object NoticeColors {
    /**
     * The plain pair puts primary text on the warning background, and the error pair puts error
     * text on the error background; the caller picks which pair to use.
     */
    @Composable fun text(): Color = AppTheme.colors.text.primary
    @Composable fun errorText(): Color = AppTheme.colors.text.error
    @Composable fun background(): Color = AppTheme.colors.background.warning
    @Composable fun errorBackground(): Color = AppTheme.colors.background.error
}

/** A boxed note of text. */
@Composable
internal fun InfoNote(
    text: String,
    modifier: Modifier,
    backgroundColor: Color,
    textColor: Color,
    style: TextStyle,
    maxLines: Int,
    isClickable: Boolean,
    onClick: () -> Unit,
) {
    // With isClickable false the tap is disabled but the layout stays the same. clickable precedes
    // padding, so the whole box including its 12dp padding is the tap area.
    Text(
        text = text,
        modifier = modifier.clip(AppTheme.shapes.medium).background(backgroundColor)
            .clickable(enabled = isClickable, onClick = onClick).padding(12.dp),
        color = textColor,
        style = style,
        maxLines = maxLines,
    )
}

/** A card: its logo, its name and masked number. */
@Composable
internal fun CardItem(
    modifier: Modifier,
    title: String,
    subtitle: String,
    backgroundColor: Color,
    logoUrl: String,
    cardNumber: String,
    showArrow: Boolean,
    onClick: () -> Unit,
    isLoading: Boolean,
) {
    // loadingShimmer comes after background, so its alpha dims the logo and texts but not the
    // card's background. The row stays clickable while loading.
    Row(
        modifier = modifier.clip(AppTheme.shapes.medium).background(backgroundColor).clickable(onClick = onClick)
            .padding(12.dp).loadingShimmer(isLoading),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The logo always takes 40 by 26dp whatever the image's own size.
        AsyncImage(model = logoUrl, contentDescription = null, modifier = Modifier.size(40.dp, 26.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = AppTheme.colors.text.primary, style = AppTheme.typography.body)
            // An empty subtitle falls back to cardNumber, so the second line is never blank unless
            // both are empty.
            Text(text = subtitle.ifEmpty { cardNumber }, color = AppTheme.colors.text.secondary, style = AppTheme.typography.caption)
        }
        if (showArrow) Text(text = ">", color = AppTheme.colors.text.secondary)
    }
}

/**
 * The operation buttons in a row; a tap hands back the button. A button with inner items (Save) also
 * offers them in a sheet titled with its label, where a tap hands back the inner item and closes it
 * (as the decompiled OperationButtonsKt/SelectionHandler do).
 */
@Composable
internal fun OperationButtonsLazyRow(
    items: List<OperationButtonItem>,
    onClick: (OperationButtonItem) -> Unit,
    modifier: Modifier,
) {
    // The state is held with remember and not rememberSaveable, so an open Save sheet closes if
    // the activity is recreated.
    var selectedItem by remember { mutableStateOf<OperationButtonItem?>(null) }
    LazyRow(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Items are keyed by buttonType, so each buttonType may appear only once in items, or
        // LazyRow rejects the duplicate key.
        items(items, key = { it.buttonType }) { item ->
            Text(
                text = stringResource(item.buttonType.titleRes()),
                modifier = Modifier.clip(AppTheme.shapes.medium).background(AppTheme.colors.background.card)
                    .clickable(enabled = !item.isLoading) {
                        // Setting selectedItem first opens the sheet, and the outer button is
                        // still handed to onClick, so for Save the caller sees both the button and
                        // later the inner pick. A loading button ignores taps and is drawn at half
                        // alpha.
                        if (item.innerItems.isNotEmpty()) selectedItem = item
                        onClick(item)
                    }.padding(12.dp)
                    .alpha(if (item.isLoading) 0.5f else 1f),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.caption,
            )
        }
    }
    // The sheet exists only while selectedItem is non-null, and onDismiss clears it.
    selectedItem?.let { selected ->
        appBottomSheet(title = stringResource(selected.buttonType.titleRes()), titleSingleLine = true, onDismiss = { selectedItem = null }) {
            LazyColumn(
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // An inner tap hands back the inner item and then clears selectedItem, which
                // closes the sheet. Inner items are keyed by buttonType as well, so they must be
                // unique within a button.
                items(selected.innerItems, key = { it.buttonType }) { inner ->
                    CellButton(
                        text = stringResource(inner.buttonType.titleRes()),
                        subtitle = stringResource(inner.buttonType.descriptionRes()),
                        onClick = {
                            onClick(inner)
                            selectedItem = null
                        },
                    )
                }
            }
        }
    }
}

/** A button's label: the strings of the sdk's payment result buttons (PaymentButton2/3, CommonStrings, StringIds). */
private fun ActionType.titleRes(): Int = when (this) {
    // Several types share one label: REPORT and HISTORY_SERVICE both read title_reports, and
    // FAVORITE and FAVORITE_ADDED read favoriteText. The when has no else branch, so a new
    // ActionType needs a branch here.
    ActionType.REPORT, ActionType.HISTORY_SERVICE -> CommonStrings.title_reports
    ActionType.REPEAT, ActionType.REPEAT_TRANSFER -> CommonStrings.title_repeat
    ActionType.SUPPORT -> CommonStrings.support_title
    ActionType.SAVE -> CommonStrings.title_save_payments
    ActionType.FAVORITE, ActionType.FAVORITE_ADDED -> StringIds.favoriteText
    ActionType.MY_HOME -> StringIds.myHomeText
    ActionType.AUTO_PAY -> StringIds.autoPaymentText
    ActionType.FISCAL -> CommonStrings.title_fiscal_receipt
    ActionType.CHECK_PAYMENT -> CommonStrings.title_check
    ActionType.PAYMENT_DETAILS -> CommonStrings.title_payment_details
    ActionType.TRANSFER_DETAILS -> CommonStrings.title_transfer_details
    ActionType.PRINT_TICKET -> CommonStrings.title_print
    ActionType.PRINT_AVIA_TICKET, ActionType.OPEN_WEB_TICKET -> CommonStrings.print_ticket
    ActionType.OPEN_WALLET -> CommonStrings.title_open_wallet
    ActionType.CANCEL -> StringIds.cancel
    // SHARE is the one label taken from the app's own R.string rather than CommonStrings or
    // StringIds.
    ActionType.SHARE -> R.string.share
}

/** The description of a Save sheet's item; only FAVORITE, MY_HOME and AUTO_PAY are offered there. */
private fun ActionType.descriptionRes(): Int = when (this) {
    // Any type other than MY_HOME and AUTO_PAY, FAVORITE included, reads favoriteDescription.
    ActionType.MY_HOME -> StringIds.myHomeDescription
    ActionType.AUTO_PAY -> StringIds.autoPaymentDescription
    else -> StringIds.favoriteDescription
}

/** While loading, the element is dimmed as a placeholder. */
internal fun Modifier.loadingShimmer(isLoading: Boolean): Modifier = if (isLoading) alpha(0.3f) else this

/** A placeholder block of the element's size while loading. */
@Composable
internal fun Modifier.loadingPlaceholder(isLoading: Boolean = true): Modifier =
    if (isLoading) background(AppTheme.colors.background.inactive) else this
