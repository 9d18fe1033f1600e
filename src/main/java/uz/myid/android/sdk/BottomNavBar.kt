/*
 * Renders a Material 3 NavigationBar from a list of TopLevelRoute, coloured from AppTheme. Each
 * item's selection is worked out from the current back-stack entry. Clicks are only reported to
 * onRouteClick, so the caller does the navigation. Icons are 24 dp, and labels are always shown on
 * a single centred line, ellipsized when too long.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import uz.click.evo.designsystem.navigation.TopLevelRoute

/**
 * The demo's bottom bar (the Kotlin form of BottomNavBarKt.java, which stays out): one item per
 * route, selected while the current entry carries the item's route; a click hands the route on.
 */
@Composable
fun BottomNavBar(
    routes: List<TopLevelRoute>,
    currentRoute: NavBackStackEntry?,
    onRouteClick: (TopLevelRoute) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Built once and shared by every item: selected items take the accent text colour and the
    // others the secondary one.
    val colors = NavigationBarItemDefaults.colors(
        selectedIconColor = AppTheme.colors.text.accent,
        selectedTextColor = AppTheme.colors.text.accent,
        indicatorColor = Color.Unspecified,
        unselectedIconColor = AppTheme.colors.text.secondary,
        unselectedTextColor = AppTheme.colors.text.secondary,
    )
    // The bar's container uses the theme's primary background.
    NavigationBar(modifier = modifier, containerColor = AppTheme.colors.background.primary) {
        // An item is selected only when there is a current entry and hasRoute matches its
        // destination to this route, so a null entry leaves nothing selected. The icon has no
        // content description because the label always shows the text.
        routes.forEach { route ->
            NavigationBarItem(
                selected = currentRoute != null && currentRoute.hasRoute(route.route),
                onClick = { onRouteClick(route) },
                icon = { Icon(painterResource(route.icon), null, Modifier.size(24.dp)) },
                modifier = Modifier.testTagIfEnabled(route.testTag),
                label = {
                    Text(
                        stringResource(route.title),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                alwaysShowLabel = true,
                colors = colors,
            )
        }
    }
}
