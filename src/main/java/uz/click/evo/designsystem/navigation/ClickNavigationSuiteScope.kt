/*
 * Wraps a Material 3 NavigationSuiteScope so callers add navigation items by drawable and string
 * resource ids instead of composables. Each item call forwards to the wrapped scope with the
 * shared colors, a 26 dp icon and a one-line centered label. The badge is chosen from the count
 * and the flag.
 */
package uz.click.evo.designsystem.navigation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteItemColors
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uz.myid.android.sdk.AppTheme

class ClickNavigationSuiteScope(
    private val navigationSuiteScope: NavigationSuiteScope,
    private val navigationSuiteItemColors: NavigationSuiteItemColors
) {
    fun item(
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        icon: Int,
        label: Int,
        showBadge: Boolean,
        badgeCount: Int? = null
    ) {
        // A positive count wins and shows a number badge; otherwise showBadge shows the shared
        // text badge; otherwise there is no badge. For example, badgeCount 3 gives the number, and
        // null or 0 with showBadge true gives the text badge.
        navigationSuiteScope.item(
            selected = selected,
            onClick = onClick,
            icon = { IconContent(icon = icon) },
            modifier = modifier,
            label = { LabelContent(label = label) },
            badge = if ((badgeCount ?: 0) > 0) {
                { BadgeContent(badgeCount) }
            } else if (showBadge) {
                // The stored lambda from NavigationSingletons is reused, so no new lambda is made
                // per call.
                NavigationSingletons.textBadge
            } else null,
            colors = navigationSuiteItemColors,
        )
    }

    companion object {
        @Composable
        fun IconContent(icon: Int) {
            Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(26.dp))
        }

        @Composable
        fun LabelContent(label: Int) {
            Text(
                text = stringResource(label),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.footerMedium
            )
        }

        @Composable
        fun BadgeContent(count: Int?) {
           // The null fallback to 0 is not reached from item, which only passes positive counts.
           NumberBadge(count ?: 0)
        }

    }
}
