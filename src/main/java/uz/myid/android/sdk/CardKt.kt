/*
 * Draws one payment card entry in Compose. Card lays out a row with a miniature card image, the
 * text block from CardDataContent and an optional action icon, then an optional status label
 * below. CardDataContent shows the balance line and the card name. It relies on balanceText to
 * choose what the balance shows, and balanceText uses abbrText for the currency label. Colors,
 * shapes and typography all come from getAppColor, getAppShapes and getAppTypo, and test tags are
 * added through testTagIfEnabled.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import java.math.BigDecimal

@Composable
internal fun Card(
    modifier: Modifier = Modifier,
    cardUIState: CardUIState,
    isBalanceVisible: Boolean,
    showIcon: Boolean,
    showStatus: Boolean,
) = Column(
    modifier = modifier.testTagIfEnabled("card_item")
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val whiteCardLogo = cardUIState.whiteCardLogo
        val whiteBankLogo = cardUIState.whiteBankLogo
        // Only the last four characters of the card number reach CardMini, so "8600123412344821"
        // becomes "4821". A number shorter than four characters, including an empty one, passes
        // through whole.
        val cardPan = cardUIState.cardNumber
            .let { num -> if (num.isNotEmpty()) num.takeLast(4) else num }
        // mainColor follows isActive only when showStatus is true and is otherwise false. A null
        // identified flag counts as not identified. Both edges of the mini card are turned off
        // here.
        CardMini(
            modifier = Modifier
                .width(80.dp)
                .height(50.dp),
            color = cardUIState.bankColor,
            textMode = whiteBankLogo,
            logoMode = whiteCardLogo,
            pan = cardPan,
            mainColor = showStatus.let { if (it) cardUIState.isActive else false },
            isMain = cardUIState.cardType == CardTypes.main,
            isIdentified = cardUIState.identified == true,
            drawTop = false,
            drawBottom = false
        )

        // weight(1f) gives the text block whatever width is left between the fixed 80dp card image
        // and the optional 24dp icon.
        CardDataContent(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            cardUIState = cardUIState,
            isBalanceVisible = isBalanceVisible
        )

        // The action icon is a circular accent badge; the padding after background keeps the
        // tinted drawable 4dp inside the circle.
        if (showIcon) Icon(
            painter = painterResource(ResourceIds.icCardAction),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(getAppColor().accent.primary)
                .padding(4.dp),
            tint = getAppColor().base.iconTint
        )
    }
    // The status label is hidden only for an active card when statuses are shown
    if (!cardUIState.isActive || !showStatus) Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .clip(getAppShapes().label)
            .background(getAppColor().base.labelBackground)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        text = if (!cardUIState.isActive) cardUIState.cardStatusText else stringResource(StringResources2.statusActive),
        color = getAppColor().text.status,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = getAppTypo().statusLabel
    )
}

@Composable
internal fun CardDataContent(
    modifier: Modifier = Modifier,
    cardUIState: CardUIState,
    isBalanceVisible: Boolean
) = Column(
    modifier = modifier
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // balanceText picks the content alone. The color and style chosen below depend only on
        // hasBalance, not on which branch balanceText took.
        val balance = balanceText(
            isAvailable = cardUIState.isAvailableBalance,
            isBalanceVisible = isBalanceVisible,
            balance = cardUIState.balance,
            currency = cardUIState.cardCurrency,
            isSendAllowed = cardUIState.isSendAllowed
        )

        // A card with a balance uses primary text color; any other card uses secondary.
        val color = if (cardUIState.hasBalance) {
            getAppColor().text.primary
        } else {
            getAppColor().text.secondary
        }

        // The style follows the same hasBalance test as the color, so color and style always
        // switch together.
        val style = if (cardUIState.hasBalance) {
            getAppTypo().balance
        } else {
            getAppTypo().balanceMuted
        }

        // While awaitingBalance is true, the text gets a 4dp rounded clip over a shimmer
        // background. Otherwise the empty Modifier adds nothing to the chain.
        Text(
            modifier = Modifier
                .weight(1f)
                .then(
                    if (cardUIState.awaitingBalance) Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(shimmerBrush(cardUIState.awaitingBalance, 1200f))
                    else Modifier
                )
                .testTagIfEnabled("card_balance"),
            text = balance,
            color = color,
            style = style
        )
        // A spinner is drawn only when sending is allowed and no balance value exists yet.
        if (cardUIState.isSendAllowed && cardUIState.balance == null) CircularProgressIndicator(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(16.dp),
            color = getAppColor().accent.primary
        )
    }
    Row(
        modifier = Modifier.padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Long card names are cut to two lines with an ellipsis, and weight(1f) leaves room for
        // the default-card icon.
        Text(
            modifier = Modifier
                .weight(1f)
                .testTagIfEnabled("card_name"),
            text = cardUIState.cardName,
            color = getAppColor().text.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = getAppTypo().cardName
        )
        // The default-card marker is shown only when defaultCard is true.
        if (cardUIState.defaultCard) Icon(
            painter = painterResource(ResourceIds.icDefaultCard),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(16.dp),
            tint = getAppColor().accent.primary
        )
    }
}

/**
 * USD and UZS map to localized labels; any other code falls back to its own currency value.
 */
@Composable
internal fun abbrText(currency: CurrencyCode): String = when (currency) {
    CurrencyCode.USD -> stringResource(StringResources2.currencyUsd)
    CurrencyCode.UZS -> stringResource(StringResources2.currencyUzs)
    else -> currency.currency
}

@Composable
internal fun balanceText(
    isAvailable: Boolean,
    isBalanceVisible: Boolean,
    balance: BigDecimal?,
    currency: CurrencyCode,
    isSendAllowed: Boolean,
): AnnotatedString = when {
    // Branch order matters. With a null balance and sending allowed, the text is empty and the
    // spinner in CardDataContent stands in. With a null balance and sending not allowed, the next
    // branch shows the unavailable message.
    balance == null && isSendAllowed -> buildAnnotatedString { }
    // This check comes before isBalanceVisible, so an unavailable or missing balance shows the
    // muted message even when balances are hidden.
    !isAvailable || balance == null -> buildAnnotatedString {
        withStyle(getAppTypo().balanceMuted.toSpanStyle()) { append(stringResource(StringResources2.balanceUnavailable)) }
    }
    // balance is non-null here, and buildAmount joins the amount with the abbrText label, each in
    // its own style.
    isBalanceVisible -> buildAmount(
        amount = balance,
        amountStyle = getAppTypo().balance,
        currencySymbolStyle = getAppTypo().currencySymbol,
        currencySymbol = abbrText(currency)
    )
    else -> buildAnnotatedString {
        // A hidden balance always shows the same six-character mask, so its length tells nothing
        // about the amount.
        append("******")
    }
}
