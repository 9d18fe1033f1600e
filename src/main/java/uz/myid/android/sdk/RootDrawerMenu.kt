/*
 * Builds the navigation drawer's contents from the menu view model's UI state and sends item
 * clicks to caller callbacks, most of them followed by onCloseDrawer. RootDrawerMenu collects the
 * view model state, calls the view model's reload methods on lifecycle events, forwards its event
 * flow to onEvent, and passes plain values, click lambdas and two slot composables to
 * DrawerMenuContent. UserLevelRow and SubscriptionBanner fill those slots. One picks a level icon
 * from a numeric progress value, and the other draws a gradient card whose footer depends on
 * premium status.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uz.click.evo.R
import uz.click.evo.ui.navigator.menu.MenuEvent
import uz.click.evo.ui.navigator.menu.NavigatorMenuViewModel

@Composable
fun RootDrawerMenu(
    onCloseDrawer: () -> Unit,
    onSettingsClick: () -> Unit,
    onSupportClick: () -> Unit,
    onNewsClick: () -> Unit,
    onIdentificationClick: () -> Unit,
    onUserLevelClick: () -> Unit,
    onPromotionsClick: () -> Unit,
    onAboutClick: () -> Unit,
    onEvent: (MenuEvent) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: NavigatorMenuViewModel = hiltViewModel(),
) {
    // The delegated state is read through menuState on every access. Lambdas below therefore see
    // the latest value when they run. Collection is lifecycle-aware, so updates are only gathered
    // while the owner is at least started.
    val menuState by viewModel.uiState.collectAsStateWithLifecycle()

    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        viewModel.reloadSettings()
    }

    // This runs on every ON_START, not just once. Returning the screen to the foreground calls
    // observeUserLevel and refreshPremiumStatus again.
    LifecycleEventEffect(event = Lifecycle.Event.ON_START) {
        viewModel.observeUserLevel()
        viewModel.refreshPremiumStatus()
    }

    // Keyed on Unit, so collection starts once when this composable enters composition and is
    // cancelled when it leaves. Recompositions do not restart it.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collect { onEvent(it) }
    }

    val nameText = menuState.fullName
    // A null phone number falls back to the localized placeholder text, so DrawerMenuContent
    // always receives a non-null string.
    val phoneText = menuState.phoneNumber ?: stringResource(R.string.menu_phone_placeholder)

    // All arguments are positional, so their order must match DrawerMenuContent's parameter list
    // exactly. Reordering values or lambdas here silently rewires which item triggers which
    // action.
    DrawerMenuContent(
        nameText,
        phoneText,
        menuState.userAvatarUiState.imageUrl,
        menuState.userAvatarUiState.isVerified,
        menuState.isMainScreenVisible,
        menuState.isMainScreenNotPremium,
        menuState.isMainScreenActive,
        true,
        true,
        menuState.isPremiumVisible,
        {
            // The state is read at click time, not at composition time
            if (menuState.isMainScreen) {
                // When isMainScreen is false the click does nothing and the drawer stays open.
                onIdentificationClick()
                onCloseDrawer()
            }
        },
        {
            // This item goes through the view model instead of a caller callback. Any resulting
            // event reaches onEvent only through the eventsFlow collection above.
            viewModel.emitProfileEvent()
            onCloseDrawer()
        },
        {
            onPromotionsClick()
            onCloseDrawer()
        },
        {
            onSettingsClick()
            onCloseDrawer()
        },
        {
            onNewsClick()
            onCloseDrawer()
        },
        {
            onNewsClick()
            onCloseDrawer()
        },
        {
            onSupportClick()
            onCloseDrawer()
        },
        {
            onAboutClick()
            onCloseDrawer()
        },
        { viewModel.emitBaseUrlEvent() },
        modifier,
        {
            // When isUserLevelVisible is false the slot composes nothing, so no row takes up
            // space.
            if (menuState.isUserLevelVisible) {
                UserLevelRow(menuState.userLevelUiState, onClick = {
                    onUserLevelClick()
                    onCloseDrawer()
                })
            }
        },
        {
            SubscriptionBanner(
                isPremium = menuState.isPremium,
                onClick = { viewModel.emitBackEvent() },
            )
        },
    )
}

@Composable
fun UserLevelRow(userLevel: UserLevelUiState?, onClick: () -> Unit) {
    // A null level counts as 0. The until ranges exclude their upper bound, so 35 maps to ic_lvl,
    // 36 to ic_lvl_second and 99 to ic_lvl_last. Exactly 100, anything above it and negatives all
    // fall to ic_lvl_first.
    val progress = userLevel?.currentLevel ?: 0
    val levelIcon = when (progress) {
        in 0 until 36 -> R.drawable.ic_lvl
        in 36 until 71 -> R.drawable.ic_lvl_second
        in 71 until 100 -> R.drawable.ic_lvl_last
        else -> R.drawable.ic_lvl_first
    }

    // Modifier order matters here. The first padding is an outer margin outside the rounded
    // background. The click area and ripple then cover only the background, and the second padding
    // insets the content inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .background(AppTheme.colors.background.surface, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(levelIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        // Weight 1f takes all leftover width, which pushes the chevron to the far end whatever the
        // title length.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
        ) {
            Text(
                text = stringResource(R.string.menu_user_level),
                color = AppTheme.colors.text.secondary,
                maxLines = 1,
                style = AppTheme.typography.caption,
            )
            // A missing level or title shows an empty line rather than placeholder text.
            Text(
                text = userLevel?.title ?: "",
                color = AppTheme.colors.text.primary,
                maxLines = 1,
                style = AppTheme.typography.bodyMedium,
            )
        }
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.icon.primary,
        )
    }
}

@Composable
fun SubscriptionBanner(isPremium: Boolean, onClick: () -> Unit) {
    // Colors are resolved here because colorResource needs a composable scope, which the
    // drawBehind lambda does not provide.
    val gradientStart = colorResource(R.color.menu_banner_gradient_start)
    val gradientEnd = colorResource(R.color.menu_banner_gradient_end)

    // Clip comes before drawBehind and the children, so the gradient and the overhanging image are
    // both cut to the rounded corners. Clickable makes the whole card one click target, whichever
    // footer is shown.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .clip(RoundedCornerShape(16.dp))
            .drawBehind {
                // Radial glow centred beyond the bottom-right corner
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(gradientStart, gradientEnd),
                        center = Offset(size.width * 1.2f, size.height * 1.2f),
                        radius = 250.dp.toPx(),
                    ),
                )
            }
            .clickable(onClick = onClick),
    ) {
        // Declared before the Column, so Box draws it underneath the text. The 6dp downward offset
        // pushes its bottom past the card, where the clip hides it.
        Image(
            painter = painterResource(R.drawable.banner_icon),
            contentDescription = null,
            modifier = Modifier
                .size(147.dp)
                .align(Alignment.BottomEnd)
                .offset(y = 6.dp),
        )
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(R.string.menu_subscription_title),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title,
            )
            Text(
                text = stringResource(R.string.menu_subscription_description),
                modifier = Modifier.padding(top = 5.dp, end = 8.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body,
            )
            // This fixed gap keeps the footer row below the text, clear of the upper part of the
            // 147dp image.
            Spacer(modifier = Modifier.height(48.dp))
            // Premium users see a status badge. Everyone else sees a call-to-action row, though
            // the banner's click handler is the same in both cases.
            if (isPremium) {
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(colorResource(R.color.menu_premium_badge_background))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.premium_status_icon),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = colorResource(R.color.premiumIconTint),
                    )
                    Text(
                        text = stringResource(R.string.premium_subscribed),
                        modifier = Modifier.padding(start = 4.dp),
                        color = colorResource(R.color.premiumIconTint),
                        style = AppTheme.typography.footerMedium,
                    )
                }
            } else {
                Row(
                    modifier = Modifier.padding(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.go_to_subscription),
                        color = colorResource(R.color.colorAccent),
                        style = AppTheme.typography.footerMedium,
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(18.dp),
                        tint = colorResource(R.color.colorAccent),
                    )
                }
            }
        }
    }
}
