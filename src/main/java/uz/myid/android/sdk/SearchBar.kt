/*
 * Lays out a top bar as a single row: the avatar in a circle, then either the search field or an
 * empty gap, then an optional badge and the bell icon. The bar holds no state; each tap goes
 * straight to its callback, and the caller decides the avatar, the badge, whether the search shows
 * and which bell icon is drawn. The tag prefix builds the test tags of the avatar, the search
 * field and the bell, so several bars can be told apart in tests.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The top bar of the demo main tab (DemoMainScreen) and of the main page (MainScreen): the avatar opens the
 * menu, the search field and the bell hand their taps on; the bar itself searches nothing. The main page
 * gives its own tag prefix, the user's level in the avatar, whether the search shows, the bell's new
 * notifications and the suspicious-apps badge.
 */
@Composable
internal fun SearchBar(
    modifier: Modifier = Modifier,
    onClickMenu: () -> Unit,
    onClickSearch: () -> Unit,
    onClickNotification: () -> Unit,
    tag: String = "demo_main",
    showSearch: Boolean = true,
    hasNewNotifications: Boolean = false,
    avatar: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_profile_default), contentDescription = null, modifier = Modifier.size(40.dp))
    },
    badge: @Composable () -> Unit = {},
) {
    // Children are spaced 12dp apart, and the row is padded 16dp at the sides and 8dp above and
    // below.
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // clip comes before background and clickable, so both the fill and the ripple stay inside
        // the 40dp circle; with the default tag the test tag reads "demo_main_avatar".
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(AppTheme.colors.background.Island)
                .clickable(onClick = onClickMenu)
                .testTag("${tag}_avatar"),
            contentAlignment = Alignment.Center,
        ) {
            // The default avatar is a 40dp profile icon; a caller's avatar is drawn centred in the
            // same circle.
            avatar()
        }
        // Exactly one of the two branches takes the weighted slot, so the badge and the bell stay
        // pinned to the end whether or not the search shows.
        if (showSearch) {
            // weight(1f) gives the field all the width left after the fixed-size children; padding
            // comes after clickable, so the whole rounded box reacts to a tap, not just its inner
            // area.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppTheme.colors.background.Island)
                    .clickable(onClick = onClickSearch)
                    .padding(horizontal = 12.dp)
                    .testTag("${tag}_search"),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The field shows only a search icon and takes no text; typing happens on whatever
                // screen onClickSearch opens.
                Icon(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppTheme.colors.text.Secondary,
                )
            }
        } else {
            // Fills the same width the search field would have taken, keeping the layout unchanged
            // when the search is hidden.
            Spacer(modifier = Modifier.weight(1f))
        }
        // Drawn just before the bell; the default badge draws nothing, and then only the row's
        // spacing separates the gap from the bell.
        badge()
        // The drawable switches on hasNewNotifications; the tap target is the 24dp icon itself,
        // with no extra padding around it.
        Icon(
            painter = painterResource(
                if (hasNewNotifications) R.drawable.ic_notification_1 else R.drawable.ic_notification_default
            ),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onClickNotification)
                .testTag("${tag}_notifications"),
            tint = AppTheme.colors.text.Primary,
        )
    }
}
