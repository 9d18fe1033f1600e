/*
 * Shows the face-verification tips screen and connects its button to the camera permission and to
 * navigation driven by FaceVerificationTipsViewModel. FaceVerificationTipsRoute collects the view
 * model's stateFlow as TipsUiState for drawing and its uiState flow of NavigationCommand for
 * navigating, then hands a click handler to the stateless FaceVerificationTipsScreen. The screen
 * derives the avatar, blur and panel sizes from one screen-width category given by getScreenSize,
 * createAvatarSizeForScreen and getContentWeight. While state.isLoading is true a
 * permission-denied alert is drawn over the screen, and both of its buttons end by calling
 * viewModel.resetState.
 */
package uz.myid.android.sdk

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale

/**
 * Wires the view model, camera permission and navigation callbacks to the stateless screen; the
 * host supplies all navigation through the lambdas.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
public fun FaceVerificationTipsRoute(
    modifier: Modifier = Modifier,
    viewModel: FaceVerificationTipsViewModel = hiltViewModel(),
    onContinue: () -> Unit,
    onBack: () -> Unit,
    navigateToVerifyFace: (String?, String?, Boolean) -> Unit,
    navigateNothing: () -> Unit
) {
    // Collection runs only while the lifecycle is at least STARTED, so state changes made in the
    // background reach the UI on return.
    val state: TipsUiState by viewModel.stateFlow.collectAsStateWithLifecycle()
    // Remembered across recompositions; its status is read at tap time, not when the composable is
    // first built.
    val cameraGranted: PermissionState =
        rememberPermissionState(android.Manifest.permission.CAMERA)
    // Receives the answer to the system permission dialog started at the launch call below; only a
    // grant moves on to checkVerificationStatus, and a refusal leaves the state unchanged.
    val actionManager = rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { granted: Boolean ->

        if (granted){
            viewModel.checkVerificationStatus()
        }
    }

    // Fires on every ON_START, so onContinueClicked runs on first display and again each time the
    // screen becomes visible after being stopped.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.onContinueClicked()
    }

    // Keyed on Unit, so the collector starts once when the route enters composition and is
    // cancelled when it leaves, not restarted on recomposition.
    LaunchedEffect(key1 = Unit) {
        // Each NavigationCommand is mapped to exactly one host callback; NavigateVerifyFace passes
        // its returnUrl, verifyType and requireAppId in that order.
        viewModel.uiState.collect { uiState: NavigationCommand ->
            when (uiState) {
                is NavigationCommand.NavigateVerifyFace -> navigateToVerifyFace(
                    uiState.returnUrl,
                    uiState.verifyType,
                    uiState.requireAppId
                )

                NavigationCommand.NavigateNothing -> navigateNothing()
            }
        }
    }

    // isLoading is what the rationale branch sets through showLoading, so the alert appears after
    // a tap when the permission was refused earlier.
    if (state.isLoading) {

        var title = stringResource(R.string.permissionDeniedTitle)
        // Dismissing only resets the view model state, which hides the alert on the next
        // recomposition.
        var onDismissRequest = viewModel::resetState
        // onContinue runs before resetState, so the host acts first and the alert is then cleared.
        var onConfirmation = {
            onContinue()
            viewModel.resetState()
        }
        var dismissButtonTitle = stringResource(R.string.permissionDeniedDismiss)
        var confirmButtonTitle = stringResource(R.string.permissionDeniedConfirm)

        AppAlertWithCommonButton(
            title = title,
            onDismiss = onDismissRequest,
            onConfirmClick = onConfirmation,
            dismissButtonText = dismissButtonTitle,
            confirmButtonText = confirmButtonTitle
        )

    }

    FaceVerificationTipsScreen(
        modifier = modifier,
        state = state,
        onBack = onBack
    ) {
        // onRetryClicked runs on every tap before the permission status is checked, whatever that
        // status is.
        viewModel.onRetryClicked()
        // Requests the camera permission unless it is granted or a rationale has to be shown
        when (cameraGranted.status) {
            is PermissionStatus.Denied -> {
                // Android reports a rationale after an earlier refusal without a permanent deny;
                // in that case the app shows its own alert instead of the system dialog.
                if (cameraGranted.status.shouldShowRationale) {
                    viewModel.showLoading()
                } else {
                    // The result arrives in the launcher callback above.
                    actionManager.launch(android.Manifest.permission.CAMERA)
                }
            }

            is PermissionStatus.Granted -> {
                // With the permission already held, no dialog is needed and the check starts at
                // once.
                viewModel.checkVerificationStatus()
            }
        }

    }
}

/**
 * Stateless layout: the top area takes weight 1f and the tips panel takes getContentWeight, so the
 * panel's share of the height depends on the width category.
 */
@Composable
public fun FaceVerificationTipsScreen(
    modifier: Modifier = Modifier,
    state: TipsUiState,
    onBack: () -> Unit,
    onCameraClick: () -> Unit
) {
    // Read from the current configuration, so rotation or a window resize recomposes with a new
    // category.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val screenSize = getScreenSize(screenWidthDp)
    val profileAvatarSize = createAvatarSizeForScreen(screenSize)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(getAppColor().background.screen),
    ) {
        Box(
            modifier = Modifier.weight(1f)
        ) {
            // Blur radius scales with the category, for example 102dp times 1.7 gives 173.4dp on a
            // normal screen.
            Image(
                painter = painterResource(id = R.drawable.tipsBackground),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .blur(profileAvatarSize.blurSize),
                contentScale = ContentScale.Crop
            )
            // The caller's modifier is applied here, to the inner content, not to the outer
            // Column.
            Column(
                modifier = modifier.statusBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TopNavBar(
                    title = {},
                    navigationIcon = {
                        NavBarBackButton(
                            onClick = onBack
                        )
                    },
                )
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    ProfileAvatar(
                        avatar = profileAvatarSize
                    )
                    Spacer(modifier = Modifier.height(25.dp))
                    Text(
                        text = stringResource(R.string.tipsTitle),
                        color = getAppColor().text.primary,
                        style = getAppTypo().title,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.tipsSubtitle),
                        color = getAppColor().text.primary,
                        style = getAppTypo().body,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        // clip comes before background so the surface colour gets the rounded top corners; the
        // insets padding comes after background so the colour reaches behind the navigation bar
        // while the content stays above it.
        Column(
            modifier = Modifier
                .weight(getContentWeight(screenSize))
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                .background(getAppColor().background.surface)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // weight(1f) lets the list take whatever height is left, so the hint and button stay
            // at the bottom and the tips scroll when space is short.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A fixed list of four icon and text resource pairs, destructured per row.
                items(listOf(
                    R.drawable.firstPhotoTipIcon to R.string.firstPhotoTip,
                    R.drawable.secondPhotoTipIcon to R.string.secondPhotoTip,
                    R.drawable.thirdPhotoTipIcon to R.string.thirdPhotoTip,
                    R.drawable.fourthPhotoTipIcon to R.string.fourthPhotoTip
                )) { (image, text) ->
                    PhotoTipsItem(resIdImg = image, textRes = text)
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.tipsHint),
                modifier = Modifier.fillMaxWidth(),
                color = getAppColor().text.secondary,
                style = getAppTypo().body,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(16.dp))
            PrimaryButton(
                text = stringResource(R.string.tipsContinue),
                onClick = onCameraClick,
                modifier = Modifier.fillMaxWidth(),
                isLoading = state.isVerificationEnabled
            )
        }
    }
}

/**
 * Layers placeholder, ring and badge in one Box, which takes the size of its largest child, the
 * ring, so the BottomEnd badge overlaps the ring's corner.
 */
@Composable
internal fun ProfileAvatar(avatar: AvatarDimensions) {
    Box {
        Image(
            painter = painterResource(id = R.drawable.avatarPlaceholder),
            contentDescription = null,
            modifier = Modifier
                .size(avatar.avatarSize)
                .align(Alignment.Center),
        )
        // The border is drawn inside the ring's bounds: at base size an 86dp ring with a 3dp
        // border leaves an 80dp inner circle, equal to avatarSize, and one scale factor keeps that
        // match.
        Box(
            modifier = Modifier
                .size(avatar.ringSize)
                .align(Alignment.Center)
                .clip(CircleShape)
                .border(avatar.borderSize, getAppColor().background.accent, CircleShape)
        )
        Box(
            modifier = Modifier.align(Alignment.BottomEnd)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.avatarBadge),
                contentDescription = null,
                modifier = Modifier.size(avatar.outerIconSize),
                tint = getAppColor().background.accent,
            )

            Icon(
                painter = painterResource(id = R.drawable.avatarBadgeIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(avatar.innerIconSize)
                    .align(Alignment.Center),
                tint = getAppColor().icon.secondary,
            )
        }
    }
}


/**
 * One tip row: the subtitle is empty and the click handler does nothing, so the row only shows an
 * icon and text at least 68dp tall.
 */
@Composable
public fun PhotoTipsItem(
    resIdImg: Int,
    textRes: Int
) {


    val help = stringResource(textRes)

    CellButton(
        text = help,
        subtitle = "",
        modifier = Modifier.heightIn(min = 68.dp),
        leadingContent = {
            Icon(
                painter = painterResource(resIdImg),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = getAppColor().icon.primary
            )
        },
        onClick = {}
    )
}

/**
 * Every dimension is multiplied by the same factor, so the avatar, ring, badge and blur keep their
 * proportions.
 */
internal fun createAvatarSizeForScreen(screenSize: ScreenSize): AvatarDimensions {
    val baseSize = AvatarDimensions(
        avatarSize = 80.dp,
        ringSize = 86.dp,
        outerIconSize = 29.dp,
        innerIconSize = 15.dp,
        borderSize = 3.dp,
        blurSize = 102.dp
    )

    // Example: NORMAL gives an avatar of 80 times 1.7, which is 136dp, and a ring of 146.2dp.
    val scaleFactor = when (screenSize) {
        ScreenSize.SMALL -> 1.0f
        ScreenSize.NORMAL -> 1.7f
        ScreenSize.LARGE -> 2.0f
    }

    return baseSize.copy(
        avatarSize = baseSize.avatarSize * scaleFactor,
        ringSize = baseSize.ringSize * scaleFactor,
        outerIconSize = baseSize.outerIconSize * scaleFactor,
        innerIconSize = baseSize.innerIconSize * scaleFactor,
        borderSize = baseSize.borderSize * scaleFactor,
        blurSize = baseSize.blurSize * scaleFactor
    )
}

/** The screen-width category the tips' sizes follow (chosen: below 360dp small, below 600dp normal). */
enum class ScreenSize { SMALL, NORMAL, LARGE }

/**
 * The bounds are exclusive: 359dp is SMALL, 360dp is NORMAL, 599dp is NORMAL and 600dp is LARGE.
 */
internal fun getScreenSize(screenWidthDp: Int): ScreenSize = when {
    screenWidthDp < 360 -> ScreenSize.SMALL
    screenWidthDp < 600 -> ScreenSize.NORMAL
    else -> ScreenSize.LARGE
}

/** The tips panel's weight against the top area's 1f (chosen: a smaller screen gives the panel more). */
internal fun getContentWeight(screenSize: ScreenSize): Float = when (screenSize) {
    // Against the top area's 1f, SMALL gives the panel 1.5 of 2.5, which is 60% of the height,
    // NORMAL about 54.5% and LARGE 50%.
    ScreenSize.SMALL -> 1.5f
    ScreenSize.NORMAL -> 1.2f
    ScreenSize.LARGE -> 1f
}
