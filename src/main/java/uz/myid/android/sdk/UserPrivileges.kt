package uz.myid.android.sdk

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import uz.click.evo.data.local.dto.settings.UserPrivilegeDto

/*
 * The Kotlin form of the decompiled UserPrivilegesKt (gamification.components.UserPrivileges, left
 * out of the build); its items are the built UserPrivilegeDto. PrivilegeIcon, which it calls and which
 * stands nowhere, is written below from that call: the privilege's icon over its text.
 */

/**
 * A horizontal list of privileges. Each edge gets animated padding: 0 dp while that end of the list
 * is in view and 25 dp otherwise (the leading side over 100 ms, the trailing side over 600 ms).
 */
@Composable
fun UserPrivileges(items: List<UserPrivilegeDto>, modifier: Modifier) {
    val listState = rememberLazyListState()
    val isLeadingVisible by remember {
        derivedStateOf { listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0 }
    }
    val isTrailingVisible by remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val lastItem = layoutInfo.visibleItemsInfo.lastOrNull()
            lastItem != null && lastItem.index == layoutInfo.totalItemsCount - 1 &&
                lastItem.offset + lastItem.size <= layoutInfo.viewportEndOffset
        }
    }
    val leadingPadding by animateDpAsState(if (isLeadingVisible) 0.dp else 25.dp, tween(100), label = "")
    val trailingPadding by animateDpAsState(if (isTrailingVisible) 0.dp else 25.dp, tween(600), label = "")
    LazyRow(
        modifier = modifier.padding(start = leadingPadding, end = trailingPadding).clipToBounds(),
        state = listState,
    ) {
        itemsIndexed(items) { _, item ->
            PrivilegeIcon(item.icon, item.text)
        }
    }
}

/** One privilege: its icon over its text. */
@Composable
fun PrivilegeIcon(icon: String, text: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier.width(88.dp).padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        AsyncImage(model = icon, contentDescription = null, modifier = Modifier.size(40.dp))
        Text(text = text, color = AppTheme.colors.text.secondary, style = AppTheme.typography.caption)
    }
}
