/*
 * Holds one shared composable lambda that draws the text badge for ClickNavigationSuiteScope
 * items. Because it is a single stored value, the same lambda instance goes to every item that has
 * showBadge set.
 */
package uz.click.evo.designsystem.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.myid.android.sdk.AppTheme

internal object NavigationSingletons {
    /**
     * Draws a 28 by 14 dp accent pill with white 9 sp text on a 12 sp line height. It is clipped
     * before the background is drawn, so the color follows the rounded shape.
     */
    @JvmField
    val textBadge: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.navigation_badge_new),
            modifier = Modifier
                .width(28.dp)
                .height(14.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.background.Accent),
            color = AppTheme.colors.text.AlwaysWhite,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = AppTheme.typography.smallestRegular.copy(fontSize = 9.sp, lineHeight = 12.sp),
        )
    }
}
