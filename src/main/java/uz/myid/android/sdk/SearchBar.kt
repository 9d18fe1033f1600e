package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
 * The demo main tab's top bar (DemoMainScreen): the avatar opens the menu, the search field and
 * the bell hand their taps on; the bar itself searches nothing.
 */
@Composable
internal fun SearchBar(
    modifier: Modifier = Modifier,
    onClickMenu: () -> Unit,
    onClickSearch: () -> Unit,
    onClickNotification: () -> Unit,
) {
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_profile_default),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .clickable(onClick = onClickMenu)
                .testTag("demo_main_avatar"),
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .height(40.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.background.Island)
                .clickable(onClick = onClickSearch)
                .padding(horizontal = 12.dp)
                .testTag("demo_main_search"),
            contentAlignment = Alignment.CenterStart,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_search),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AppTheme.colors.text.Secondary,
            )
        }
        Icon(
            painter = painterResource(R.drawable.ic_notification_default),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onClickNotification)
                .testTag("demo_main_notifications"),
        )
    }
}
