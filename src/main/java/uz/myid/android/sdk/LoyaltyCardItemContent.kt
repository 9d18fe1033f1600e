/*
 * Draws one loyalty card per lazy-list index as a clickable, circle-clipped 48 dp icon tagged
 * "loyalty_card". Cards whose id starts with "other_icon" are tinted with the app's primary color,
 * and all other cards keep their own colors. Clicks go through a remembered ClickAction that
 * passes the card and the current online flag to onCardClick.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class LoyaltyCardItemContent(
    private val items: List<LoyaltyCard>,
    private val onCardClick: (LoyaltyCard, Boolean) -> Unit,
    private val state: ClickPassState
) : LazyItemContent {

    @Composable
    override fun indexedContent(p1: LazyItemScope, p2: Int) {
        drawItem(p1, p2)
    }

    @Composable
    fun drawItem(lazyGridItemScope: LazyItemScope, index: Int) {
        // The index is used directly, so it must be within items.
        val loyaltyCard: LoyaltyCard = items[index]

        val color: ComposeColor? = if (loyaltyCard.id.startsWith("other_icon")) {
            ComposeColor.tint(getAppColor().colors.primary)
        } else {
            null
        }

        val icon = loyaltyCard.icon
        val contentScale = ContentScale.Fit
        val modifier2 = Clip.clip(
            Modifier.size(Dp(48.0f)),
            RoundedCornerShape.circle()
        )

        // Keyed on all three inputs, so a new ClickAction is built only when one of them changes,
        // not on every recomposition.
        val actionLambda = remember(onCardClick, loyaltyCard, state) {
            ClickAction(onCardClick, loyaltyCard, state)
        }

        Text2.image(
            icon,
            null,
            modifier2.clickableItem(onClick = actionLambda).testTagIfEnabled("loyalty_card"),
            contentScale = contentScale,
            colorFilter = color
        )
    }

}
