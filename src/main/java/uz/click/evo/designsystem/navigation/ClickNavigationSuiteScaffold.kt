package uz.click.evo.designsystem.navigation

import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteDefaults
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * NavigationSuiteScaffold whose items are added through ClickNavigationSuiteScope, so every tab
 * shares the same item colours and resource-id icon and label.
 */
@Composable
fun ClickNavigationSuiteScaffold(
    navigationSuiteItems: ClickNavigationSuiteScope.() -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val itemColors = NavigationSuiteDefaults.itemColors()
    NavigationSuiteScaffold(
        navigationSuiteItems = {
            ClickNavigationSuiteScope(this, itemColors).navigationSuiteItems()
        },
        modifier = modifier,
        content = content,
    )
}
