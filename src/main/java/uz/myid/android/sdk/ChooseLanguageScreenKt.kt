/*
 * Shows a language-picker screen and routes the user's choice through a view model.
 * ChooseLanguageRoute handles the stateful part: it reads UI state from the view model, reports a
 * view event on each start, and listens to the view model's event flow. ChooseLanguageScreen holds
 * no state; it draws a flag image and three buttons and only calls back with a Language. A tap
 * goes to viewModel.applyLocale, and the route's onLanguageSelected runs only after the view model
 * emits a LanguageChangedEvent, not on the tap itself.
 */
package uz.myid.android.sdk

import uz.click.evo.screens.registration.language.ChooseLanguageViewModel

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.size
import androidx.compose.ui.platform.testTag

@Composable
fun ChooseLanguageRoute(
    onLanguageSelected: (Language) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ChooseLanguageViewModel = hiltViewModel(),
) {
    // Called on every ON_START, so coming back to the screen from the background sends the view
    // event again, not only on first display.
    fun onStartEffect() {
        viewModel.sendEvent(SdkEvent.LanguageView)
    }

    // Suspends for as long as the flow is collected; LanguageEventCollector hands each
    // LanguageChangedEvent to onLanguageSelected.
    suspend fun collectEffect() {
        viewModel.events.collect(LanguageEventCollector(onLanguageSelected))
    }

    // collectAsStateWithLifecycle stops collecting below the STARTED state and recomposes this
    // route whenever a new state arrives.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    val context = LocalContext.current

    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        onStartEffect()
    }

    // Keyed on Unit, so collection starts once when the route enters composition and is cancelled
    // when it leaves; recompositions do not restart it.
    LaunchedEffect(Unit) {
        collectEffect()
    }

    // The screen's callback is bound to applyLocale, so the route's own onLanguageSelected is
    // reached only through the event flow collected above.
    ChooseLanguageScreen(
        state = uiState,
        onLanguageSelected = { language -> viewModel.applyLocale(language) },
        modifier = modifier,
    )
}

@Composable
fun ChooseLanguageScreen(
    state: ChooseLanguageState,
    onLanguageSelected: (Language) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Spacer heights scale with screen height: on an 800dp-tall screen the top gap is 240dp and
    // the bottom gap 128dp.
    val topSpacerHeight = (LocalConfiguration.current.screenHeightDp * 0.3f).dp
    val bottomSpacerHeight = (LocalConfiguration.current.screenHeightDp * 0.16f).dp
    val screenModifier = modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .background(getAppColor().background.primary)
        .padding(horizontal = 16.dp, vertical = 0.dp)

    Column(
        modifier = screenModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(topSpacerHeight))

        // Keyed on the flag resource id, so when the state switches to another flag the old image
        // animates into the new one.
        AnimatedContent(
            targetState = state.flagResId,
            modifier = Modifier.fillMaxWidth(),
            label = "",
        ) { flagResId ->
            Image(
                painter = painterResource(flagResId),
                contentDescription = null,
            )
        }

        Spacer(modifier = Modifier.weight(1.0f))

        // Each button passes its own fixed Language; remember keyed on the callback keeps the same
        // click lambda across recompositions until the callback changes, and the test tag lets UI
        // tests find the button.
        CellButton(
            text = stringResource(R.string.languageUzbek),
            subtitle = "",
            modifier = Modifier.testTag("uzbek"),
            leadingContent = { Image(painter = painterResource(R.drawable.first_language_icon), contentDescription = null, modifier = Modifier.size(24.dp)) },
            onClick = remember(onLanguageSelected) {
                {
                    onLanguageSelected(Language.UZBEK)
                }
            },
        )

        Spacer(modifier = Modifier.height(8.0f.dp))

        CellButton(
            text = stringResource(R.string.languageRussian),
            subtitle = "",
            modifier = Modifier.testTag("russian"),
            leadingContent = { Image(painter = painterResource(R.drawable.second_language_icon), contentDescription = null, modifier = Modifier.size(24.dp)) },
            onClick = remember(onLanguageSelected) {
                {
                    onLanguageSelected(Language.RUSSIAN)
                }
            },
        )

        Spacer(modifier = Modifier.height(8.0f.dp))

        CellButton(
            text = stringResource(R.string.languageEnglish),
            subtitle = "",
            modifier = Modifier.testTag("english"),
            leadingContent = { Image(painter = painterResource(R.drawable.third_language_icon), contentDescription = null, modifier = Modifier.size(24.dp)) },
            onClick = remember(onLanguageSelected) {
                {
                    onLanguageSelected(Language.ENGLISH)
                }
            },
        )

        Spacer(modifier = Modifier.height(bottomSpacerHeight))
    }
}
