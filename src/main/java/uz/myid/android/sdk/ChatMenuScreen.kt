/*
 * Shows a chat side menu as an overlay made of a transparent full-screen tap area and a panel that
 * slides down from the top, 70% of the width and aligned to the top end edge. On first composition
 * the keyboard is hidden, the menu is made visible and onOpenMenu fires. Tapping outside, New chat
 * and History each set the shared menuVisible state to false, wait 280 ms for the exit animation,
 * then call their own callback. The full-version switch is driven by the caller and does not close
 * the menu. The private helpers lay out the two button styles with an icon before weighted text.
 */
package uz.myid.android.sdk

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ChatMenuRoute(
    onDismissed: () -> Unit,
    onOpenMenu: () -> Unit,
    isFullVersion: Boolean,
    onNewChat: () -> Unit,
    onHistoryClick: () -> Unit,
    onFullVersionChanged: (Boolean) -> Unit
) {
    // Starts false so the first frame shows nothing and the enter animations have a hidden state
    // to animate from; it is also the guard that lets only the first of several quick taps close
    // the menu.
    var menuVisible by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on the scope and callback, so the same lambda is reused across recompositions unless
    // onDismissed changes; menuVisible is read through its state at call time, so the guard sees
    // the current value.
    val dismissMenuAndRun = remember(coroutineScope, onDismissed) {
        {
            // UNDISPATCHED runs the block up to the delay inside the click handler, so menuVisible
            // is already false if a second tap arrives before the next frame, and that tap does
            // nothing. If the route leaves composition during the delay, the scope is cancelled
            // and onDismissed is not called.
            if (menuVisible) coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                menuVisible = false
                // Let the exit animation finish before running the action.
                delay(280)
                onDismissed()
            }
            // Ends the lambda with Unit so its type is () -> Unit, as an onClick handler requires.
            Unit
        }
    }

    // The constant Unit key makes this run once each time the route enters composition.
    LaunchedEffect(Unit) {
        keyboardController?.hide()
        // Switching to true after the first frame is what starts the fade and the slide-in.
        menuVisible = true
        onOpenMenu()
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopEnd
    ) {
        // Tap layer behind the panel: a tap anywhere outside the panel closes the menu, with no
        // ripple. It fades over the same 280 ms that the close handlers wait.
        AnimatedVisibility(
            visible = menuVisible,
            enter = fadeIn(animationSpec = tween(durationMillis = 280)),
            exit = fadeOut(animationSpec = tween(durationMillis = 280))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = dismissMenuAndRun
                    )
            )
        }
        // Drawn after the tap layer, so it sits on top. The -it offsets move the panel by its full
        // height: for example, a 2000 px tall panel starts and ends 2000 px above its resting
        // place.
        AnimatedVisibility(
            visible = menuVisible,
            enter = slideInVertically(
                animationSpec = tween(durationMillis = 280),
                initialOffsetY = { -it }
            ),
            exit = slideOutVertically(
                animationSpec = tween(durationMillis = 280),
                targetOffsetY = { -it }
            )
        ) {
            // The background comes before statusBarsPadding, so the surface color also fills the
            // status bar strip. The empty clickable consumes taps on the panel so they do not fall
            // through to the dismiss layer below. Content starts 140 dp below the status bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .fillMaxHeight()
                    .background(color = getAppColor().background.surface)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    )
                    .statusBarsPadding()
                    .padding(horizontal = 24.dp)
                    .padding(top = 140.dp)
            ) {
                // Unspecified tint keeps the drawable's own colors.
                Icon(painter = painterResource(IconRes.aiMenuLogo), contentDescription = "Logo", tint = Color.Unspecified, modifier = Modifier.testTagIfEnabled("ai_menu_logo"))
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = stringResource(R.string.ai_menu_title), color = getAppColor().text.primary, style = getAppTypo().head2Semibold)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = stringResource(R.string.ai_menu_subtitle), color = getAppColor().text.secondary, style = getAppTypo().body1Regular)
                Spacer(modifier = Modifier.height(32.dp))
                IconTextButton(
                    text = stringResource(R.string.ai_menu_new_chat),
                    onClick = remember(coroutineScope, onNewChat) {
                        {
                            // Same close-then-act sequence as dismissMenuAndRun, but it runs
                            // onNewChat instead of onDismissed, so the caller receives only
                            // onNewChat on this path.
                            if (menuVisible) coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                                menuVisible = false
                                delay(280)
                                onNewChat()
                            }
                            Unit
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    iconPainter = painterResource(IconRes.newChatIcon),
                    testTag = "ai_menu_btn_new_chat",
                    textStyle = getAppTypo().body1Regular,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(8.dp))
                SecondaryIconTextButton(
                    text = stringResource(R.string.ai_menu_history),
                    onClick = remember(coroutineScope, onHistoryClick) {
                        {
                            // Same sequence for history; onDismissed is not called here either.
                            if (menuVisible) coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                                menuVisible = false
                                delay(280)
                                onHistoryClick()
                            }
                            Unit
                        }
                    },
                    modifier = Modifier.fillMaxWidth().testTagIfEnabled("ai_menu_btn_history"),
                    iconPainter = painterResource(IconRes.historyIcon),
                    textStyle = getAppTypo().body1Regular,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.ai_menu_full_version),
                        modifier = Modifier.weight(1f),
                        color = getAppColor().text.primary,
                        style = getAppTypo().body1Medium
                    )
                    // The switch shows isFullVersion as passed in and only moves when the caller
                    // supplies a new value; toggling leaves the menu open.
                    Switch(
                        checked = isFullVersion,
                        modifier = Modifier.testTagIfEnabled("ai_menu_switch_full_version"),
                        onCheckedChange = onFullVersionChanged
                    )
                }
            }
        }
    }
}

/*
 * The menu's two buttons (standing nowhere under any name): an icon before the text, the first a
 * text button, the second outlined.
 */
@Composable
private fun IconTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    iconPainter: Painter,
    testTag: String,
    textStyle: TextStyle,
    maxLines: Int,
    overflow: TextOverflow,
) {
    // The test tag is applied here from its own parameter, while SecondaryIconTextButton expects
    // the tag to be already on the modifier.
    TextButton(onClick = onClick, modifier = modifier.testTagIfEnabled(testTag)) {
        IconText(text, iconPainter, textStyle, maxLines, overflow)
    }
}

@Composable
private fun SecondaryIconTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    iconPainter: Painter,
    textStyle: TextStyle,
    overflow: TextOverflow,
    maxLines: Int,
) {
    // Takes no tag parameter, so any test tag must arrive on the modifier.
    OutlinedButton(onClick = onClick, modifier = modifier) {
        IconText(text, iconPainter, textStyle, maxLines, overflow)
    }
}

/**
 * Declared on RowScope because button content runs in a Row, which makes weight available.
 */
@Composable
private fun RowScope.IconText(text: String, iconPainter: Painter, textStyle: TextStyle, maxLines: Int, overflow: TextOverflow) {
    Icon(painter = iconPainter, contentDescription = null, tint = Color.Unspecified)
    Spacer(modifier = Modifier.width(8.dp))
    // Weight 1f gives the text all the width left after the icon and spacer, so long labels wrap
    // up to maxLines and then end with the given overflow, such as an ellipsis.
    Text(text = text, modifier = Modifier.weight(1f), style = textStyle, maxLines = maxLines, overflow = overflow)
}
