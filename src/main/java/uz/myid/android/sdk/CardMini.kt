package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * A card drawn small (the pay sheet's card cell): its bank colour as background ([background], a hex
 * colour; the theme's card colour when missing or unreadable), its name at the top, the last digits
 * [cardNumber] and the card type logo at the bottom, and the identified mark. An inactive card is
 * dimmed. [hasBalance] marks the card types that show a balance; the mini card draws them alike.
 */
@Composable
internal fun CardMini(
    cardName: String,
    cardTypeLogo: String?,
    cardNumber: String,
    background: String?,
    isActive: Boolean,
    hasBalance: Boolean,
    isIdentified: Boolean,
    modifier: Modifier = Modifier,
) {
    val color = background?.removePrefix("#")
        ?.takeIf { it.length == 6 || it.length == 8 }
        ?.let { runCatching { Color(android.graphics.Color.parseColor("#$it")) }.getOrNull() }
        ?: payColor.background.card
    Box(
        modifier = modifier
            .alpha(if (isActive) 1f else 0.5f)
            .clip(payShape.small)
            .background(color)
            .padding(payPadding.extraSmall)
    ) {
        Text(
            text = cardName,
            modifier = Modifier.align(Alignment.TopStart),
            color = Color.White,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = payTypo.label
        )
        Text(
            text = cardNumber,
            modifier = Modifier.align(Alignment.BottomStart),
            color = Color.White,
            style = payTypo.label
        )
        AsyncImage(
            model = cardTypeLogo,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(width = 24.dp, height = 12.dp)
        )
        if (isIdentified) {
            Icon(
                painter = painterResource(R.drawable.ic_identified),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(12.dp),
                tint = Color.Unspecified
            )
        }
    }
}
