/*
 * Shows a list of homes, lets the user mark one with a radio button and confirm it, with the view
 * model owning all selection state. The route collects the view model's state, renders the
 * stateless screen and forwards view-model events to the caller. Row taps go to setSelectedHomeId
 * and the confirm button goes to selectHome. When a HomeSelected event arrives, its id and name
 * reach onHomeChosen. The screen itself only reads the state and reports clicks, so what is
 * selected always comes back through the next state.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Stateless screen that picks one of three bodies under the top bar. The order of checks matters:
 * isLoading is tested first, so a loading state with an empty homes list shows the spinner, not
 * the empty message.
 */
@Composable
internal fun MyHomePaymentHomeSelectorScreen(
    state: MyHomePaymentHomeSelectorUiState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onHomeSelected: (Long) -> Unit,
    onAddClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(getAppColor().background.screen)
            .windowInsetsPadding(WindowInsets.systemBars),
        horizontalAlignment = Alignment.Start
    ) {
        TopNavBar(
            title = { Text(text = stringResource(R.string.payment_home_selector_title)) },
            navigationIcon = { NavBarBackButton(onClick = onBackClick) }
        )

        // The Box fills the space left below the top bar so the indicator is centred there, not at
        // the top.
        if (state.isLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                LoadingIndicator()
            }
        } else if (state.homes.isEmpty()) {
            HomeEmptyScreen()
        } else {
            HomesListScreen(
                state = state,
                onHomeSelected = onHomeSelected,
                onAddClick = onAddClick
            )
        }
    }
}

@Composable
private fun HomeEmptyScreen(
    modifier: Modifier = Modifier
) {
    // Centres the empty-state icon and texts. The 32 dp horizontal padding keeps the centred
    // description from running to the screen edges.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_homes_empty),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = getAppColor().icon.primary
            )

            Spacer(modifier = Modifier.height(32.dp))

            Text(
                text = stringResource(R.string.homes_empty_title),
                color = getAppColor().text.primary,
                textAlign = TextAlign.Center,
                style = getAppTypo().title
            )

            Spacer(modifier = Modifier.height(6.dp))

            Text(
                text = stringResource(R.string.homes_empty_description),
                modifier = Modifier.fillMaxWidth(),
                color = getAppColor().text.secondary,
                textAlign = TextAlign.Center,
                style = getAppTypo().body
            )
        }
    }
}

@Composable
private fun HomesListScreen(
    modifier: Modifier = Modifier,
    state: MyHomePaymentHomeSelectorUiState,
    onHomeSelected: (Long) -> Unit,
    onAddClick: () -> Unit
) {
    // The list and the confirm button share this column, and the button stays below the list.
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With weight(1f), the list takes only the height left after the button is measured, so
        // the button stays visible at the bottom however many homes there are.
        LazyColumn(
            modifier = Modifier
                .weight(1f),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item(
                content = { Section(text = stringResource(R.string.homes_list_title)) }
            )

            // Rows are keyed by home id, so each id must be unique: Compose rejects duplicate keys
            // in a lazy list. The key also lets a row keep its identity when the list changes.
            items(
                count = state.homes.size,
                key = { state.homes[it].id }
            ) { index ->
                val item = state.homes[index]
                // A blank or empty address becomes a null subtitle. A row's radio is on only when
                // selectedHomeId is non-null and equal to that row's id; for example,
                // selectedHomeId 5 marks only the row with id 5. Tapping a row reports its id and
                // does not confirm anything.
                HomeItemButton(
                    text = item.name,
                    icon = {
                        Icon(
                            painter = painterResource(R.drawable.ic_home),
                            contentDescription = null
                        )
                    },
                    subtitle = item.address.takeIf(String::isNotBlank),
                    onClick = { onHomeSelected(item.id) },
                    content = {
                        AppRadioButton(
                            selected = state.selectedHomeId != null
                                    && item.id == state.selectedHomeId
                        )
                    }
                )
            }
        }

        // This button confirms the choice through the onAddClick callback. It stays disabled until
        // hasSelectedHomeId() reports a selection.
        PrimaryButton(
            text = stringResource(R.string.label_select),
            onClick = onAddClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 28.dp),
            enabled = state.hasSelectedHomeId()
        )
    }
}

/**
 * Entry point that binds the screen to a Hilt-provided MyHomeViewModel3.
 */
@Composable
internal fun MyHomePaymentHomeSelectorScreenRoute(
    modifier: Modifier = Modifier,
    viewModel: MyHomeViewModel3 = hiltViewModel(),
    onBackClick: () -> Unit,
    onHomeChosen: (Long, String) -> Unit
) {
    // Collection runs only while the lifecycle is at least started, so no state is collected while
    // the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, this effect starts once when the route enters composition, survives
    // recompositions and is cancelled when the route leaves. This keeps a single collector on
    // eventsFlow.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow
            .collect { event ->
                when (event) {
                    is HomeSelection.HomeSelected -> {
                        onHomeChosen(
                            event.homeId,
                            event.name
                        )
                    }
                }
            }
    }

    // Method references keep the screen stateless: row taps and the confirm button go straight to
    // the view model.
    MyHomePaymentHomeSelectorScreen(
        modifier = modifier,
        state = state,
        onBackClick = onBackClick,
        onHomeSelected = viewModel::setSelectedHomeId,
        onAddClick = viewModel::selectHome
    )
}
