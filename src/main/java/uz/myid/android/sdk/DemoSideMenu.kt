package uz.myid.android.sdk

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The demo root's drawer (a plain Kotlin form of MainSideMenuKt.DemoSideMenu, which stays out with
 * that Java file): one row per callback, in the order DemoRootScreen passes them: settings,
 * support, share, support call.
 */
@Composable
fun demoSideMenu(
    onEmptyFirst: () -> Unit,
    onEmptySecond: () -> Unit,
    onEmptyThird: () -> Unit,
    onEmptyFourth: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ModalDrawerSheet(modifier = modifier, drawerContainerColor = AppTheme.colors.background.primary) {
        DemoSideMenuRow(stringResource(R.string.settings), "demo_menu_settings", onEmptyFirst)
        DemoSideMenuRow(stringResource(R.string.support), "demo_menu_support", onEmptySecond)
        DemoSideMenuRow(stringResource(R.string.menu_share), "demo_menu_share", onEmptyThird)
        DemoSideMenuRow(stringResource(R.string.support_call), "demo_menu_call", onEmptyFourth)
    }
}

@Composable
private fun DemoSideMenuRow(text: String, testTag: String, onClick: () -> Unit) {
    NavigationDrawerItem(
        label = { Text(text, color = AppTheme.colors.text.primary) },
        selected = false,
        onClick = onClick,
        modifier = Modifier.padding(horizontal = 12.dp).testTagIfEnabled(testTag),
    )
}
