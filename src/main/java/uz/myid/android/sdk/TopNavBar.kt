package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/*
 * Top bars of the design system (uz.click.evo.designsystem.components.navbar, TopNavBar.kt): a
 * generic bar whose title slot can stack a subtitle, and stand-alone back and support buttons.
 * Written in Kotlin from the decompiled Composer code that stood in this file.
 */

/**
 * Fixed bar height.
 */
val TopNavBarHeight = 48.dp

/**
 * [title] is always shown in title style. When [subtitle] is non-null, a centered column is
 * emitted instead, holding the title and then the subtitle in subtitle style with secondary text
 * colour. The navigation icon sits at the start, the actions at the end.
 */
@Composable
fun TopNavBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    containerColor: Color = Color.Transparent,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(TopNavBarHeight)
            .background(containerColor),
    ) {
        Box(modifier = Modifier.align(Alignment.CenterStart)) { navigationIcon() }
        Box(modifier = Modifier.align(Alignment.Center)) {
            if (subtitle == null) {
                CompositionLocalProvider(LocalTextStyle provides AppTheme.typography.title, content = title)
            } else {
                // Title and subtitle stacked in a centered column
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    CompositionLocalProvider(LocalTextStyle provides AppTheme.typography.title, content = title)
                    CompositionLocalProvider(LocalTextStyle provides AppTheme.typography.subtitle.copy(color = AppTheme.colors.text.secondary), content = subtitle)
                }
            }
        }
        Row(modifier = Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically, content = actions)
    }
}

/** The bar with [title] as plain text and the back arrow at the start, calling [onBackClick]. */
@Composable
fun TopNavBarWithBackButton(title: String, onBackClick: () -> Unit, modifier: Modifier = Modifier) {
    TopNavBar(
        title = { androidx.compose.material3.Text(title) },
        modifier = modifier,
        navigationIcon = { NavBarBackButton(onClick = onBackClick) },
    )
}

/** The bar's back arrow. */
@Composable
fun NavBarBackButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
            tint = AppTheme.colors.icon.primary,
        )
    }
}

/** The support button; while [isLoading] a progress circle stands in the icon's place. */
@Composable
fun NavBarSupportButton(onClick: () -> Unit, modifier: Modifier = Modifier, isLoading: Boolean = false) {
    IconButton(onClick = onClick, modifier = modifier) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = AppTheme.colors.icon.accent)
        } else {
            Icon(
                painter = painterResource(R.drawable.support_icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.icon.primary,
            )
        }
    }
}
