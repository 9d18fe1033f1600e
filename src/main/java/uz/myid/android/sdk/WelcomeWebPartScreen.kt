/*
 * Shows the welcome step that comes before a web part opens. `WelcomeWebPartRoute` reads state and
 * one-off events from `MiniAppWelcomeViewModel`. It passes the state to `WelcomeWebPartScreen` and
 * sends clicks back to view model methods. The screen shows one body at a time, chosen by state
 * flags: a looping loader, a retry page for auth errors, or the offer to accept. When a `Navigate`
 * event arrives, the route hands a snapshot of the current state to `WebPartLauncher`. A network
 * error adds a blocking dialog on top of whatever body is showing.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.shape.CircleShape

import kotlinx.coroutines.launch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Two weight-1 spacers split the free height equally, so the icon and texts sit centred in the
 * space above the buttons. Only a null message falls back to the default resource string; an empty
 * string is shown as it is.
 */
@Composable
internal fun RetryErrorScreen(
    message: String?,
    modifier: Modifier = Modifier,
    onRetryClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(AppTheme.colors.background.surface)
                .align(Alignment.CenterHorizontally)
        ) {
            // Size 48dp and then 12dp padding draw a 24dp glyph inside the 48dp clipped circle of
            // the enclosing `Box`.
            Icon(
                painter = painterResource(R.drawable.myid_ic_error),
                contentDescription = null,
                modifier = Modifier.size(48.dp).padding(12.dp),
                tint = AppTheme.colors.icon.Error
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.myid_error_title),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = message ?: stringResource(R.string.myid_error_message),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.weight(1f))
        AppButton(
            text = stringResource(R.string.myid_retry),
            onClick = onRetryClick,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(8.dp))
        AppTextButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.myid_back),
            onClick = onBackClick
        )
    }
}

@Composable
internal fun WelcomeWebPartRoute(
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    webPartLauncher: WebPartLauncher,
    modifier: Modifier = Modifier,
    viewModel: MiniAppWelcomeViewModel = hiltViewModel(),
) {
    // Collection is tied to the lifecycle, so state updates stop arriving while the host is below
    // STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The `Unit` key means the collector starts once, when the route enters composition. It is not
    // restarted on recomposition, and it is cancelled when the route leaves composition.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                // Nothing the screen offers asks for the mini app's menu.
                is MiniAppEvent.Menu -> Unit
                // `state` is a delegated local, so each read here fetches the value current when
                // the event arrives, not the value at launch time. A null phone is passed as an
                // empty string.
                MiniAppEvent.Navigate -> webPartLauncher.launch(
                    viewModel.navRoute.deeplink,
                    state.message,
                    state.merchantName,
                    state.phone.orEmpty(),
                    state.image,
                    state.description,
                    state.offerUrl,
                    state.showDisclaimer
                )
            }
        }
    }
    // "Continue" calls `loadMenu` and "Retry" calls `reload`. The results come back only through
    // `state` and `eventFlow`.
    WelcomeWebPartScreen(
        state = state,
        modifier = modifier,
        onNavigateBack = onBack,
        onRetryClick = viewModel::reload,
        onContinueClick = viewModel::loadMenu,
        // The contract link opens the offer's document.
        onContractClick = { onNavigate(state.offerUrl) }
    )
    // The dialog is composed in addition to the screen, not instead of it, so it overlays
    // whichever body the state flags select.
    if (state.networkError) {
        val dialogTitle = stringResource(R.string.myid_login_error_title)
        // Both null and "" fall back to the resource message. For example, an `errorMessage` of ""
        // shows the default text, while "Timeout" is shown as is.
        val dialogMessage = if (!state.errorMessage.isNullOrEmpty()) {
            state.errorMessage.orEmpty()
        } else {
            stringResource(R.string.myid_login_error_message)
        }
        // Dismiss requests and the single button both lead to `onBack`. Outside taps are turned
        // off, so the user's only way out is back.
        AppDialog(
            title = dialogTitle,
            message = dialogMessage,
            onDismissRequest = onBack,
            buttons = {
                AppButton(
                    text = stringResource(R.string.myid_back),
                    onClick = onBack,
                    modifier = Modifier.fillMaxWidth()
                )
            },
            dismissOnClickOutside = false
        )
    }
}

@Composable
internal fun WelcomeWebPartScreen(
    state: MiniAppWelcomeState,
    modifier: Modifier = Modifier,
    onNavigateBack: () -> Unit = {},
    onRetryClick: () -> Unit = {},
    onContinueClick: () -> Unit = {},
    onContractClick: () -> Unit = {},
) {
    // The composition is remembered per spec, so changing the dark-theme or high-contrast local
    // loads a different raw animation.
    val composition by rememberLottieComposition(
        welcomeAnimationSpec(DarkThemeLocal.current, HighContrastLocal.current)
    )
    // Playback follows `isLoading`. `restartOnPlay` makes each new loading phase start from frame
    // zero, and the endless iteration loops until loading ends.
    val animationProgress by animateLottieCompositionAsState(
        composition,
        isPlaying = state.isLoading,
        restartOnPlay = true,
        speed = 1f,
        iterations = LottieConstants.IterateForever
    )
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.screen)
            .padding(start = 16.dp, end = 16.dp),
    ) {
        // The checks are ordered: `isLoading` wins over `isAuthError`, which wins over
        // `showAccept`. If none of the three is set, the `Box` shows only the background.
        if (state.isLoading) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .windowInsetsPadding(WindowInsets.systemBars)
            ) {
                LottieAnimation(
                    composition,
                    { animationProgress },
                    modifier = Modifier.size(80.dp).align(Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.myid_setup_profile),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = AppTheme.colors.text.primary,
                    maxLines = 1,
                    style = AppTheme.typography.title
                )
            }
        } else if (state.isAuthError) {
            // `padding` is applied before `windowInsetsPadding`, so the bottom gap is 48dp plus
            // the navigation bar inset.
            RetryErrorScreen(
                message = state.errorMessage,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 34.dp, bottom = 48.dp)
                    .windowInsetsPadding(WindowInsets.navigationBars),
                onRetryClick = onRetryClick,
                onBackClick = onNavigateBack
            )
        } else if (state.showAccept) {
            OfferScreen(
                state = state,
                onAccept = onContinueClick,
                onBack = onNavigateBack,
                onContract = onContractClick
            )
        }
    }
}

@Composable
internal fun OfferScreen(
    modifier: Modifier = Modifier,
    state: MiniAppWelcomeState,
    onAccept: () -> Unit,
    onBack: () -> Unit,
    onContract: () -> Unit,
) {
    // The 28dp bottom padding comes first, and the navigation bar inset is added on top of it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = 28.dp)
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Weight 1 gives this column all the height the footer leaves free. Centre arrangement
            // centres short text, and `verticalScroll` lets long descriptions scroll while the
            // buttons stay pinned below.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.myid_offer_hello, state.message),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.text.primary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headline
                )
                Text(
                    text = state.description,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    color = AppTheme.colors.text.primary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The click handler sits on the whole `Text` modifier. A tap anywhere on the line, not
            // only on the link words, calls `onContract`.
            Text(
                text = linkAnnotatedString(
                    stringResource(R.string.myid_offer_service, state.merchantName),
                    stringResource(R.string.myid_offer_contract_link)
                ),
                modifier = Modifier.fillMaxWidth().noRippleClickable(onClick = onContract),
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.caption
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The menu-loading flag is passed to the button, so it reflects `loadMenu` progress
            // started by `onAccept`.
            PrimaryButton(
                text = stringResource(R.string.myid_accept_and_continue),
                onClick = onAccept,
                modifier = Modifier.fillMaxWidth(),
                isLoading = state.isMenuLoading
            )
            Spacer(modifier = Modifier.height(12.dp))
            AppTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.myid_later),
                onClick = onBack
            )
        }
    }
}

// Picks the loader animation matching the current theme flags.
private fun welcomeAnimationSpec(isDarkTheme: Boolean, isSecondaryBrand: Boolean): LottieCompositionSpec.RawRes {
    // The combined case must be checked first, or the dark-only branch would catch it. For
    // example, `isDarkTheme` true with `isSecondaryBrand` false skips this branch and returns the
    // dark loader, and both false falls through to the light loader.
    if (isDarkTheme && isSecondaryBrand) {
        return LottieCompositionSpec.RawRes(R.raw.myid_loader_dark_secondary)
    }
    if (isDarkTheme) {
        return LottieCompositionSpec.RawRes(R.raw.myid_loader_dark)
    }
    if (isSecondaryBrand) {
        return LottieCompositionSpec.RawRes(R.raw.myid_loader_light_secondary)
    }
    return LottieCompositionSpec.RawRes(R.raw.myid_loader_light)
}
