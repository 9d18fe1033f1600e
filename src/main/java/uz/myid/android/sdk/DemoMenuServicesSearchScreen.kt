/*
 * Entry point for the menu services search screen. It collects the view model's state in a
 * lifecycle-aware way and passes it to the search screen along with the view model's query and
 * selection handlers. A failed state also shows a registration prompt, and a maintenance state
 * also shows an error dialog. The view model's one-off events go to a SearchEventCollector, built
 * from this screen's focus manager, keyboard controller and callbacks.
 */
package uz.myid.android.sdk

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun DemoMenuServicesSearchRoute(
    modifier: Modifier = Modifier,
    viewModel: WebViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onSearchResult: (String) -> Unit
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on Unit, so collection starts once when this enters composition and keeps the
    // callbacks captured then, even if later recompositions pass new ones.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect(SearchEventCollector(
            onRetry = onRetry,
            loader = focusManager,
            handler = keyboardController,
            onSearchResult = onSearchResult
        ))
    }

    // While a query is entered, back clears it instead of leaving the screen
    BackHandler(enabled = state.query.isNotEmpty(), onBack = viewModel::clearQuery)

    MenuServicesSearchScreen(
        state = state,
        modifier = modifier,
        onBackClick = onBack,
        onQueryChange = viewModel::onQueryChanged,
        onClearClick = viewModel::clearQuery,
        onSearchFocus = remember { { } },
        onMenuServiceClick = viewModel::selectItem
    )

    // This check and the maintenance check are independent, so both dialogs appear together when
    // both flags are set.
    if (state.isFailed) {
        RegistrationPromptDialog(
            onRegister = viewModel::resetFlags,
            onLater = viewModel::showContent
        )
    }

    if (state.isMaintenance) {
        val title = stringResource(R.string.maintenance_message)
        ErrorDialog(title = title, onClicked = viewModel::resetState)
    }
}
