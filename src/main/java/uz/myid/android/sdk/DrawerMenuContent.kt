package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.DrawerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import uz.click.evo.R

/**
 * The root drawer's content, written from its one caller (RootDrawerMenu): a header with the
 * avatar, name and phone, then one row per menu item whose flag is on, the user level slot and the
 * subscription slot. Settings and share take a flag like the others; the caller always shows them.
 * The rows are named after the actions RootDrawerMenu hands each slot (RootRoute's RootDrawerActions
 * through RootScreen, by position): the two support rows open technical support (as the old menu's
 * support and privacy rows do), "go to main" starts the root anew, share shares, about is onOpenAbout.
 */
@Composable
fun DrawerMenuContent(
    name: String?,
    phone: String,
    avatarUrl: String?,
    isVerified: Boolean,
    showIdentification: Boolean,
    showGoToMain: Boolean,
    showSupport: Boolean,
    showSettings: Boolean,
    showShare: Boolean,
    showAbout: Boolean,
    onIdentificationClick: () -> Unit,
    onProfileClick: () -> Unit,
    onGoToMainClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onSupportClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onAboutClick: () -> Unit,
    onShareClick: () -> Unit,
    onExitClick: () -> Unit,
    modifier: Modifier = Modifier,
    userLevelContent: @Composable () -> Unit,
    subscriptionContent: @Composable () -> Unit,
) {
    // The drawer's own surface, at the drawer's width (wider, it would stick out over the page when closed); its
    // empty pointer input keeps touches from the page behind.
    Column(modifier = modifier.widthIn(max = DrawerDefaults.MaximumDrawerWidth).fillMaxWidth().fillMaxHeight().background(AppTheme.colors.background.primary).pointerInput(Unit) {}.verticalScroll(rememberScrollState())) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onProfileClick)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AsyncImage(
                model = avatarUrl,
                contentDescription = null,
                modifier = Modifier.size(48.dp).clip(CircleShape),
            )
            Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(
                    text = name ?: stringResource(R.string.menu_no_name),
                    color = AppTheme.colors.text.primary,
                    maxLines = 1,
                    style = AppTheme.typography.subtitle,
                )
                Text(
                    text = phone,
                    color = AppTheme.colors.text.secondary,
                    maxLines = 1,
                    style = AppTheme.typography.caption,
                )
            }
            if (isVerified) {
                Image(
                    painter = painterResource(R.drawable.premium_badge),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            }
        }
        userLevelContent()
        if (showIdentification) DrawerMenuItem(R.string.identification_process_title, onIdentificationClick)
        if (showGoToMain) DrawerMenuItem(R.string.go_to_main, onGoToMainClick)
        if (showSupport) {
            DrawerMenuItem(R.string.menu_tech_support, onSupportClick)
            DrawerMenuItem(R.string.menu_privacy, onPrivacyClick)
        }
        if (showSettings) DrawerMenuItem(R.string.settings, onSettingsClick)
        if (showAbout) DrawerMenuItem(R.string.menu_tech_about, onAboutClick)
        if (showShare) DrawerMenuItem(R.string.menu_share, onShareClick)
        DrawerMenuItem(R.string.exit_to_main, onExitClick)
        subscriptionContent()
    }
}

@Composable
private fun DrawerMenuItem(@StringRes title: Int, onClick: () -> Unit) {
    Text(
        text = stringResource(title),
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.bodyLarge,
    )
}
