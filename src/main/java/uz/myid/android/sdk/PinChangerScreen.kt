/*
 * Renders the PIN changer without holding any state of its own. PinChangerScreen stacks the top
 * bar over an AnimatedContent keyed on state.step. PinChangerStepContent draws one step: title,
 * PinCode, a fixed error slot and the keypad. Digits, backspace, the eye button, the info icon and
 * back are all passed out through the callbacks, so the caller turns them into a new
 * PinChangerUiState.
 */
package uz.myid.android.sdk

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/*
 * The PIN changer (uz.click.evo.screens.pinchanger, PinChangerScreen.kt), written in Kotlin from the
 * decompiled Composer code of PinChangerScreens.java (left out of the build): the top bar, then the
 * current step (VERIFY_PIN, CREATE_PIN, CONFIRM_PIN) sliding in horizontally.
 */

@Composable
fun PinChangerScreen(
    state: PinChangerUiState,
    onDigit: (String) -> Unit,
    onBackspace: () -> Unit,
    onForgotPin: () -> Unit,
    onBack: () -> Unit,
    onInfoClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The back arrow only calls onBack. Moving between steps is left to the caller.
        TopNavBar(
            title = { Text(stringResource(R.string.security_change_pin)) },
            navigationIcon = { NavBarBackButton(onClick = onBack) },
        )
        // Each step renders with its own target step but the current state, so an outgoing step
        // still shows the live PIN and error.
        AnimatedContent(
            targetState = state.step,
            modifier = Modifier.weight(1f),
            transitionSpec = { stepTransition() },
            label = "PinChangerStepTransition",
        ) { step ->
            PinChangerStepContent(step, state, onDigit, onBackspace, onForgotPin, onInfoClick)
        }
    }
}

/** Moving to an earlier step enters from the right and exits to the left, other moves the reverse. */
private fun AnimatedContentTransitionScope<PinStep>.stepTransition(): ContentTransform =
    if (initialState.ordinal > targetState.ordinal) {
        // Ordinals follow PinStep's declaration order. Going back from CONFIRM_PIN to CREATE_PIN
        // takes this branch: the new step starts one full width to the right, and the old one
        // leaves one width to the left.
        slideInHorizontally { width -> width } togetherWith slideOutHorizontally { width -> -width }
    } else {
        // Forward moves such as VERIFY_PIN to CREATE_PIN land here, with the new step entering
        // from the left.
        slideInHorizontally { width -> -width } togetherWith slideOutHorizontally { width -> width }
    }

/**
 * Takes step apart from state because AnimatedContent calls it with each step's own key, while the
 * PIN, loading flag and error always come from the live state.
 */
@Composable
fun PinChangerStepContent(
    step: PinStep,
    state: PinChangerUiState,
    onDigit: (String) -> Unit,
    onBackspace: () -> Unit,
    onForgotPin: () -> Unit,
    onInfoClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The weights 0.22, 1 and 0.17 split the free height. Out of 1.39 in total, about 16% goes
        // above the title, 72% above the keypad and 12% below it.
        Spacer(modifier = Modifier.weight(0.22f))
        // The title follows the step parameter, not state.step, so an outgoing step keeps its own
        // title while it slides away.
        val title = when (step) {
            PinStep.VERIFY_PIN -> stringResource(R.string.enter_pin_title)
            PinStep.CREATE_PIN -> stringResource(R.string.create_pin_title)
            PinStep.CONFIRM_PIN -> stringResource(R.string.pin_confirmation_title)
        }
        // VERIFY_PIN shows a plain title; the other steps show it in a row with a tappable info icon.
        if (step != PinStep.VERIFY_PIN) {
            Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = title,
                    modifier = Modifier.testTag("sub_title"),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(DrawableIds.icExclamationMark),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).clickable { onInfoClick() }.testTag("exclamation_mark"),
                    tint = AppTheme.colors.icon.primary,
                )
            }
        } else {
            Text(
                text = title,
                modifier = Modifier.testTag("sub_title"),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // errorMessage is left null here, so PinCode only colours itself on an error, and the
        // message is drawn in the box below. isLocked is fixed at false, so the digits can be
        // shown and the eye button stays enabled.
        PinCode(
            value = state.pin,
            isLoading = state.isLoading,
            isError = state.error != null,
            length = state.pinLength,
            showPin = state.isPinVisible,
            isLocked = false,
            onEyeClick = onForgotPin,
        )
        // A fixed 60 dp slot stays in place with or without an error, so the keypad does not jump
        // when a message comes or goes.
        Box(modifier = Modifier.height(60.dp), contentAlignment = Alignment.Center) {
            val error = state.error
            if (error != null) {
                // Mismatch uses the screen's own string, while Server and Local errors show the
                // message they carry.
                val message = when (error) {
                    PinError.Mismatch -> stringResource(R.string.pin_changer_pin_not_matching)
                    is PinError.Server -> error.message
                    is PinError.Local -> error.message
                }
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(0.8f).testTag("error_message"),
                    color = AppTheme.colors.text.error,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.caption,
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        // Backspace is active only when a digit has been typed, and digits are disabled while
        // loading, so no input arrives during a pending request.
        Keyboard(
            onDigitClick = onDigit,
            onBackspaceClick = onBackspace,
            backspaceActive = state.pin.isNotEmpty(),
            digitsEnabled = !state.isLoading,
            extraHighlighted = false,
        )
        Spacer(modifier = Modifier.weight(0.17f))
    }
}
