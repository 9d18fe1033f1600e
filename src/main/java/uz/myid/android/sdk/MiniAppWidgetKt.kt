/*
 * Draws a favorites block with a header row holding a title and a "see all" link, followed by
 * either an empty-state prompt or a grid of mini-app tiles. MiniAppWidget reads everything it
 * shows from MiniAppWidgetUiState and holds no state of its own. User actions leave only through
 * the three lambdas. MiniAppsWidgetEmpty is the empty-state row, and tapping it calls onAddClick.
 */
package uz.myid.android.sdk

import uz.click.evo.designsystem.components.menuservices.MenuService

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun MiniAppWidget(
    modifier: Modifier = Modifier,
    state: MiniAppWidgetUiState,
    onSeeAllClick: () -> Unit,
    onAddClick: () -> Unit,
    onItemClick: (String) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // weight(1f) gives the title all the width that the "see all" text leaves free, which
            // pushes the link to the row's end.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .testTagIfEnabled("title"),
                text = stringResource(R.string.mini_apps_favorites),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title,
            )

            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .clickable(onClick = onSeeAllClick)
                    .testTagIfEnabled("see_all_mini_apps"),
                text = stringResource(R.string.see_all),
                color = AppTheme.colors.text.accent,
                style = AppTheme.typography.caption,
            )
        }
        // Only showEmpty picks the branch, and miniApps is not checked here. If showEmpty is false
        // and the list is empty, the grid is drawn with no tiles.
        if (state.showEmpty) {
            MiniAppsWidgetEmpty(onClick = onAddClick)
        } else {
            // Each cell is sized adaptively from an 80dp minimum, with 16dp gaps both ways. The
            // top and bottom padding separate the grid from the header and from whatever follows.
            VerticalGrid(
                modifier = Modifier.fillMaxWidth(),
                cells = GridCells.Adaptive(80.dp),
                horizontalSpacing = 16.dp, verticalSpacing = 16.dp,
                contentPadding = PaddingValues(top = 20.dp, bottom = 32.dp),
            ) {
                items(
                    items = state.miniApps,
                ) {
                    // The label becomes the subtitle only when enabledLabel is set. A tile is
                    // marked disabled only when it is not authFree and showWithAlphaEnabled is
                    // true. onItemClick is handed over unchanged, so it receives whatever String
                    // MenuService reports.
                    MenuService(
                        serviceId = it.id,
                        title = it.title,
                        iconUrl = it.icon,
                        maintenance = it.isMaintenance,
                        onlineOnly = false,
                        identificationBadge = false,
                        subtitle = if (state.enabledLabel) it.label else null,
                        badge = it.labelBackground,
                        count = it.notificationCount,
                        disabled = !it.authFree && state.showWithAlphaEnabled,
                        onClick = onItemClick
                    )
                }
            }
        }
    }
}

@Composable
fun MiniAppsWidgetEmpty(
    onClick: () -> Unit,
) {
    // Padding comes before clickable in the chain, so the 20dp above and below sit outside the
    // clickable area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp)
            .clickable(onClick = onClick)
    ) {
        Icon(
            modifier = Modifier.size(60.dp),
            painter = painterResource(R.drawable.ic_empty_service),
            contentDescription = null,
            tint = AppTheme.colors.icon.accent,
        )
        // Keeps a fixed 22dp gap between the 60dp icon and the text column.
        Spacer(modifier = Modifier.width(22.dp))

        // weight(1f) lets the text column fill the rest of the row. The end padding keeps the text
        // away from the right edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(end = 20.dp),
        ) {
            Text(
                text = stringResource(R.string.mini_apps_empty),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body,
            )
            // The secondary line is drawn in caption style and the secondary color, under the
            // body-style headline.
            Text(
                text = stringResource(R.string.add_to_favorites),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.caption,
            )
        }
    }
}
