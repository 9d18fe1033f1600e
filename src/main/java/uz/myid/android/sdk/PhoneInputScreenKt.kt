/*
 * Renders the phone number entry screen and connects it to AuthViewModel. PhoneInputRoute collects
 * the view model's state and one-shot events, offers the Play Services phone number hint at most
 * once, asks for notification permission on each start, and turns events into the navigation
 * callbacks. PhoneInputScreen is stateless: it draws everything from PhoneInputState and reports
 * user actions through lambdas. The route's phoneHintHandled flag is passed down as
 * isPhoneHintHandled, and the field is focused only once the hint flow has finished. The language
 * sheet is composed only while the state's isLanguageSheetVisible flag is true.
 */
package uz.myid.android.sdk

import android.os.Build
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Stateful entry point that owns the result launchers and the hint flags. The navigation callbacks
 * shown here run only in response to events from viewModel.events, never straight from a click.
 */
@Composable
fun PhoneInputRoute(
    onBack: (Boolean) -> Unit,
    onNextClick: (String, String, Boolean) -> Unit,
    onPublicOffer: () -> Unit,
    onSupportLink: (String) -> Unit,
    onStartDemo: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AuthViewModel = hiltViewModel(),
) {
    // Lifecycle-aware collection, so state updates stop while the screen is below STARTED and
    // resume on return.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val events = viewModel.events
    val context = LocalContext.current
    val activity = LocalActivity.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // The grant result is dropped, so the view model is told after both a grant and a denial.
    val notificationPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            viewModel.onNotificationPermissionResult()
        }

    // Both flags are saveable, so they survive rotation and recreation. Requested means a hint
    // request was started; handled means the flow is over (number, dismissal, failure or skipped),
    // and it gates the field's focus.
    var phoneHintRequested by rememberSaveable { mutableStateOf(false) }
    var phoneHintHandled by rememberSaveable { mutableStateOf(false) }

    // runCatching turns any exception from getPhoneNumberFromIntent, such as the user dismissing
    // the picker, into null. With no activity the result is also null, so onPhoneNumberHint gets
    // either a number or null.
    val phoneHintLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            val phoneNumber = runCatching {
                activity?.let { Identity.getSignInClient(it).getPhoneNumberFromIntent(result.data) }
            }.onFailure {
                AppLogger.warn("PhoneInput", "Phone number hint dismissed or returned no number: $it")
            }.getOrNull()
            viewModel.onPhoneNumberHint(phoneNumber)
            // Set after the view model has the number, so the focus effect in PhoneInputScreen
            // runs with the hinted value already in place.
            phoneHintHandled = true
        }

    // Offer the phone number hint once, only while the field is still empty
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs again after recreation, and the saved flags stop it from
        // asking a second time.
        if (phoneHintHandled || phoneHintRequested) return@LaunchedEffect
        // A number that is already filled in, or a missing activity, skips the hint. It is still
        // marked handled, so the field gets focus.
        if (state.phoneNumber.text.isEmpty() && activity != null) {
            phoneHintRequested = true
            val request = GetPhoneNumberHintIntentRequest.builder().build()
            // The Play Services task listeners added here run on the main thread, so they can
            // write the Compose state flags directly.
            Identity.getSignInClient(activity).getPhoneNumberHintIntent(request)
                .addOnSuccessListener { pendingIntent ->
                    runCatching {
                        // If launching the intent sender throws, the flow is marked handled so the
                        // user is not left without a focused field.
                        phoneHintLauncher.launch(IntentSenderRequest.Builder(pendingIntent).build())
                    }.onFailure {
                        AppLogger.error("PhoneInput", "Launching phone number hint intent failed", it)
                        phoneHintHandled = true
                    }
                }
                .addOnFailureListener {
                    AppLogger.warn("PhoneInput", "Phone number hint unavailable: $it")
                    phoneHintHandled = true
                }
        } else {
            phoneHintHandled = true
        }
    }

    // The collector lives as long as the route is in composition. collectLatest would cancel an
    // unfinished handler when a new event arrives, but every branch here returns right away.
    LaunchedEffect(Unit) {
        events.collectLatest { event ->
            when (event) {
                PhoneInputEvent.RequestDeviceId -> {
                    // A failed lookup and a null ANDROID_ID both reach setImei as null, and the
                    // view model decides what to do with that.
                    val deviceId = runCatching {
                        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    }.getOrNull()
                    viewModel.setImei(deviceId)
                }

                is PhoneInputEvent.DeviceRegistered -> {
                    // The view model sends this after registration succeeds; it carries the id,
                    // the number and whether SMS verification is needed for the next screen.
                    onNextClick(event.imei, event.phoneNumber, event.smsVerification)
                }

                PhoneInputEvent.PublicOfferClick -> {
                    onPublicOffer()
                }

                is PhoneInputEvent.HideKeyboard -> {
                    keyboardController?.hide()
                }

                is PhoneInputEvent.BackClick -> {
                    // The Boolean comes from the view model's own decision about the back press
                    // and is passed through unchanged.
                    onBack(event.value)
                }

                is PhoneInputEvent.OpenSupportLink -> {
                    onSupportLink(event.link)
                }

                // Nothing on the screen changes with the push status.
                PhoneInputEvent.UpdateMindboxStatus -> Unit
            }
        }
    }

    // System back calls onBackClick with no argument, while the toolbar arrow passes true. The
    // view model replies with a BackClick event.
    BackHandler {
        viewModel.onBackClick()
    }

    // Runs on every ON_START, not once, so the view event is logged each time the screen becomes
    // visible. On API 33 and above the permission request repeats while notifications stay
    // disabled.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.sendEvent(AnalyticsEvent5.PhoneView)
        // POST_NOTIFICATIONS is a runtime permission only from API 33, which is why older versions
        // skip the request.
        if (Build.VERSION.SDK_INT >= 33 && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
    }

    PhoneInputScreen(
        modifier = modifier,
        state = state,
        onLanguageClick = {
            viewModel.setLanguageSheetVisible(true)
            viewModel.sendEvent(AnalyticsEvent5.PhoneLanguageClick)
        },
        onBackClick = { viewModel.onBackClick(true) },
        onPhoneNumberChange = viewModel::onPhoneNumberChange,
        onNextClick = viewModel::onNextClick,
        onPublicOfferClick = viewModel::openPublicOffer,
        onSupportClick = viewModel::onSupportClick,
        onPhoneFocusLost = { viewModel.sendEvent(AnalyticsEvent5.PhoneInput(state.isPhoneValid)) },
        isPhoneHintHandled = phoneHintHandled,
    )

    // The LaunchedEffect sits inside the condition, so the show event is logged once each time the
    // sheet enters composition, not on every recomposition.
    if (state.isLanguageSheetVisible) {
        LaunchedEffect(Unit) {
            viewModel.sendEvent(AnalyticsEvent5.PhoneLanguageBottomSheetShow)
        }
        // Dismissing only hides the sheet. Choosing a language applies it, hides the sheet and
        // logs the chosen language key.
        LanguageSelectionSheet(
            state.language,
            { viewModel.setLanguageSheetVisible(false) },
        ) { language ->
            viewModel.selectLanguage(language)
            viewModel.setLanguageSheetVisible(false)
            viewModel.sendEvent(AnalyticsEvent5.PhoneLanguageBottomSheetActionClick(language.key))
        }
    }
}

/**
 * Stateless renderer. Every callback has a no-op default, and isPhoneHintHandled defaults to true,
 * so without a hint flow the field is focused as soon as it is shown.
 */
@Composable
fun PhoneInputScreen(
    modifier: Modifier = Modifier,
    state: PhoneInputState,
    onLanguageClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onPhoneNumberChange: (TextFieldValue) -> Unit = {},
    onNextClick: () -> Unit = {},
    onPublicOfferClick: () -> Unit = {},
    onSupportClick: () -> Unit = {},
    onPhoneFocusLost: () -> Unit = {},
    isPhoneHintHandled: Boolean = true,
) {
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    // The same interaction source is handed to PhoneNumberField, so this tracks the text field's
    // own focus.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val focusManager = LocalFocusManager.current

    // The when is used as a value, so it must cover every Language. Adding a language means adding
    // a flag drawable here.
    val languageIcon = when (state.language) {
        Language.ENGLISH -> painterResource(R.drawable.ic_flag_en)
        Language.RUSSIAN -> painterResource(R.drawable.ic_flag_ru)
        Language.UZBEK -> painterResource(R.drawable.ic_flag_uz)
    }

    // Plain remember, not saveable, so it resets whenever the screen is recreated.
    val isInitialFocusState = remember { mutableStateOf(true) }

    // The first focus value is only the initial state; later losses of focus are reported
    LaunchedEffect(isFocused) {
        // Trace: the first run sees isFocused false and only clears the flag. Gaining focus (true)
        // does nothing. The next change to false reports onPhoneFocusLost. The effect reruns only
        // when isFocused changes.
        if (isInitialFocusState.value) {
            isInitialFocusState.value = false
        } else if (!isFocused) {
            onPhoneFocusLost()
        }
    }

    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // Example: width 400dp and height 800dp give 0.1 × 800 = 80dp; width 320dp and height
        // 640dp give 0.05 × 640 = 32dp. The value is recomputed only when the constraints change.
        val topSpacing = remember(maxWidth, maxHeight) {
            maxHeight * ScreenWidthClass(maxWidth).topSpacingFraction
        }

        AppScaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.primary)
                .windowInsetsPadding(WindowInsets.safeDrawing),
            topBar = {
                TopNavBar(
                    title = {},
                    navigationIcon = {
                        if (state.canGoBack) {
                            // When back is possible, the arrow takes the navigation slot and the
                            // language button moves to the actions.
                            IconButton(
                                onClick = onBackClick,
                                modifier = Modifier.testTag("back_btn"),
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_back),
                                    contentDescription = null,
                                )
                            }
                        } else {
                            // Without back navigation, the language picker sits in the navigation
                            // slot. Together with the canGoBack check in the actions, the button
                            // is drawn exactly once.
                            SelectLanguageIconButton(languageIcon, onLanguageClick)
                        }
                    },
                    actions = {
                        NavBarSupportButton(
                            onClick = {
                                focusManager.clearFocus()
                                onSupportClick()
                            },
                            isLoading = state.isPending,
                        )
                        if (state.canGoBack) {
                            // Placed after the support button, so it ends up as the last action
                            // when the arrow holds the navigation slot.
                            SelectLanguageIconButton(languageIcon, onLanguageClick)
                        }
                    },
                )
            },
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    Spacer(Modifier.height(topSpacing))
                    Text(
                        text = stringResource(R.string.phone_input_title),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.title,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.phone_input_subtitle),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = AppTheme.colors.text.secondary,
                        style = AppTheme.typography.body,
                    )
                    Spacer(Modifier.height(32.dp))
                    PhoneNumberField(
                        value = state.phoneNumber,
                        onValueChange = onPhoneNumberChange,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .testTag("phone_number")
                            .focusRequester(focusRequester),
                        errorText = state.errorText,
                        interactionSource = interactionSource,
                    )

                    Spacer(Modifier.height(12.dp))

                    Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                        Text(
                            text = stringResource(R.string.phone_input_sms_info),
                            color = AppTheme.colors.text.secondary,
                            style = AppTheme.typography.body,
                        )
                        Spacer(Modifier.width(4.dp))
                        Icon(
                            painter = painterResource(R.drawable.ic_info),
                            contentDescription = null,
                            modifier = Modifier
                                .size(12.dp)
                                .align(Alignment.CenterVertically),
                            tint = AppTheme.colors.icon.secondary,
                        )
                    }

                    Spacer(Modifier.weight(1f))

                    // The whole paragraph is clickable, not just the styled link part, and
                    // indication = null means no ripple.
                    Text(
                        text = linkAnnotatedString(
                            stringResource(R.string.public_offer_text),
                            stringResource(R.string.public_offer_link),
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                // Clearing focus first makes the field lose focus, which also
                                // reports onPhoneFocusLost through the effect above. The support
                                // and continue buttons do the same.
                                focusManager.clearFocus()
                                onPublicOfferClick()
                            },
                        color = AppTheme.colors.text.primary,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body,
                    )

                    Spacer(Modifier.height(16.dp))

                    // Enabled only while the number is valid. isLoading comes separately from
                    // state.
                    PrimaryButton(
                        text = stringResource(R.string.button_continue),
                        onClick = {
                            focusManager.clearFocus()
                            onNextClick()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("continue")
                            .padding(horizontal = 16.dp),
                        enabled = state.isPhoneValid,
                        isLoading = state.isLoading,
                    )
                    Spacer(Modifier.height(16.dp))
                }
            },
        )

        // Keyed on the flag, so focus is requested when the hint flow ends, or at once if the flag
        // starts out true. A LaunchedEffect runs after composition, by which point the
        // focusRequester modifier on the field is attached.
        LaunchedEffect(isPhoneHintHandled) {
            if (isPhoneHintHandled) {
                focusRequester.requestFocus()
            }
        }
    }
}

@Composable
fun SelectLanguageIconButton(
    painter: Painter,
    onClick: () -> Unit
) {
    // The scope is tied to this composable. If the button leaves composition during the delay, the
    // coroutine is cancelled and onClick never runs.
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    IconButton(
        onClick = {
            scope.launch {
                // With no keyboard controller available this does nothing, but the delay still
                // applies.
                keyboardController?.hide()
                // Let the keyboard close before the language selection opens
                delay(200)
                onClick()
            }
        }
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .testTag("lang_pick")
        )
    }
}

/**
 * The part of the screen height left free above the title: less on narrow phones, so the form
 * stays above the keyboard.
 */
internal class ScreenWidthClass(width: Dp) {
    /**
     * The cut is strict: 359dp gives 0.05, while 360dp and wider give 0.1.
     */
    val topSpacingFraction: Float = if (width < 360.dp) 0.05f else 0.1f
}

/** [text] with its [link] part drawn in the accent colour and underlined. */
@Composable
internal fun linkAnnotatedString(text: String, link: String): AnnotatedString {
    val linkColor = AppTheme.colors.text.accent
    return buildAnnotatedString {
        append(text)
        // Only the first occurrence of link is styled. If link does not appear in text, the text
        // is returned with no styling.
        val start = text.indexOf(link)
        if (start >= 0) {
            addStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline), start, start + link.length)
        }
    }
}
