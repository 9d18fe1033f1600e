/*
 * Connects a Hilt-provided SmpViewModel to a Compose home screen and renders that screen from the
 * view model's state. The route collects the state with lifecycle awareness and forwards one-off
 * view model events to the caller's navigation callbacks. It refreshes the view model on every
 * resume and shows whichever fullscreen promo and dialog the state currently names. SmpHomeScreen
 * holds no state of its own: it draws either a full-screen progress view or a LazyColumn of
 * sections chosen from the state. Every user action goes back up through lambdas that the route
 * binds to view model methods, so state flows down from viewModel.state and actions flow up as
 * method references.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Stateful entry point: owns the view model, turns its events into the given callbacks and layers
 * dialogs over the stateless SmpHomeScreen. onBack and onOpenLink bypass the view model and go
 * straight to the screen.
 */
@Composable
fun SmpHomeScreenRoute(
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onOpen: (String) -> Unit,
    onOpenLink: () -> Unit,
    onDismiss: () -> Unit,
    onOpenHiddenEvents: () -> Unit = {},
) {
    // hiltViewModel scopes the instance to the current ViewModelStoreOwner, such as the navigation
    // back stack entry, so the same view model survives recomposition and configuration changes.
    val viewModel = hiltViewModel<SmpViewModel>()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state value recomposes everything below that reads uiState.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, this coroutine starts once when the route enters composition and is not
    // restarted on recomposition. It therefore keeps calling the callback lambdas captured at that
    // first composition. Each event type maps to exactly one callback, and the Data event carries
    // the deeplink passed to onOpen.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collect { event ->
            when (event) {
                is PulseEvent.Loading -> onRefresh()
                is PulseEvent.Data -> onOpen(event.deeplink)
                is PulseEvent.Error -> onDismiss()
                is PulseEvent.HiddenEvents -> onOpenHiddenEvents()
            }
        }
    }

    // Runs on every ON_RESUME, both when the screen first appears and each time it comes back to
    // the foreground.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onResume()
    }

    // The location permission prompt is enabled only outside the loading state, and its outcome is
    // reported to the view model through onPlacesLocationPermissionResolved.
    PlacesLocationPermissionRequest(
        enabled = !uiState.isLoadingState(),
        onResolved = viewModel::onPlacesLocationPermissionResolved,
    )

    // Each action is passed as a method reference, so the screen never touches the view model
    // directly.
    SmpHomeScreen(
        uiState = uiState,
        onBack = onBack,
        onItemClick = viewModel::onItemClicked,
        onImportantGroupClick = viewModel::onImportantGroupClicked,
        onAddClick = viewModel::onAddClicked,
        onBetaClick = viewModel::showBetaDialog,
        onOpenLink = onOpenLink,
        onImportantHide = viewModel::onImportantHideRequested,
        onHiddenEntryClick = viewModel::onHiddenEntryClicked,
        onRecommendedPlaceClick = viewModel::onRecommendedPlaceClicked,
        onRecommendedPlacesMapClick = viewModel::onRecommendedPlacesMapClicked,
        onBannerClick = viewModel::onBannerClicked,
        onServiceClick = viewModel::onServiceClicked,
        onServicesAllClick = viewModel::onServicesAllClicked,
        onEntryPointClick = viewModel::onEntryPointClicked,
        onRecommendationClick = viewModel::onRecommendationClicked,
    )

    // Copying the property into a local lets Kotlin smart-cast it to non-null for the call below.
    // The promo is independent of uiState.dialog, so both can be on screen at once.
    val fullscreenPromo = uiState.fullscreenPromo
    if (fullscreenPromo != null) {
        FullscreenPromoDialog(
            promo = fullscreenPromo,
            onClick = viewModel::onFullscreenPromoClicked,
            onDismiss = viewModel::onFullscreenPromoDismissed,
        )
    }

    // Binding the subject to dialog smart-casts the data-carrying subtypes so their deeplinks can
    // be read. Every branch dismisses through hideDialog. In the payment dialogs, each nullable
    // deeplink becomes a nullable click handler through let: a null deeplink gives a null handler,
    // and a present one gives a lambda calling openPayment. Subscribe links use
    // SmpSection.SUBSCRIPTIONS, autopayment links use SmpSection.AUTOPAYMENTS, and pay, primary
    // and secondary links pass no section.
    when (val dialog = uiState.dialog) {
        DialogState.None -> Unit
        DialogState.Review -> LeaveReviewDialog(
            onDismiss = viewModel::hideDialog,
            onLeftReview = viewModel::onLeftReview,
        )
        DialogState.Info -> SmpInfoDialog(
            onDismiss = viewModel::hideDialog,
        )
        is DialogState.AddPaymentDialog -> PaymentActionsDialog(
            onDismiss = viewModel::hideDialog,
            title = stringResource(id = R.string.smp_payment_dialog_title),
            onSubscribeClick = dialog.subscribeDeeplink?.let { deeplink ->
                { viewModel.openPayment(deeplink, SmpSection.SUBSCRIPTIONS) }
            },
            onAutopaymentClick = dialog.addAutopaymentDeeplink?.let { deeplink ->
                { viewModel.openPayment(deeplink, SmpSection.AUTOPAYMENTS) }
            },
        )
        is DialogState.EditPaymentDialog -> PaymentActionsDialog(
            onDismiss = viewModel::hideDialog,
            onPayClick = dialog.payDeeplink?.let { deeplink ->
                { viewModel.openPayment(deeplink) }
            },
            onSubscribeClick = dialog.subscribeDeeplink?.let { deeplink ->
                { viewModel.openPayment(deeplink, SmpSection.SUBSCRIPTIONS) }
            },
            onAutopaymentClick = dialog.autopaymentDeeplink?.let { deeplink ->
                { viewModel.openPayment(deeplink, SmpSection.AUTOPAYMENTS) }
            },
            content = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sm),
                ) {
                    // Each extra button is emitted only when its deeplink is non-null, so the
                    // column may hold zero, one or two buttons.
                    if (dialog.primaryButtonDeeplink != null) {
                        ActionButtonSmall(
                            text = stringResource(id = R.string.smp_dialog_primary_action),
                            onClick = { viewModel.openPayment(dialog.primaryButtonDeeplink) },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                    if (dialog.secondaryButtonDeeplink != null) {
                        SecondaryButton(
                            text = stringResource(id = R.string.smp_dialog_secondary_action),
                            onClick = { viewModel.openPayment(dialog.secondaryButtonDeeplink) },
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppTheme.colors.surface.secondaryButton,
                                contentColor = AppTheme.colors.surface.onSecondaryButton,
                            ),
                        )
                    }
                }
            },
        )
        is DialogState.HideConfirmation -> SmpHideImportantBottomSheet(
            onDismiss = viewModel::hideDialog,
            onDaySelected = viewModel::onHideConfirmed,
        )
        DialogState.Notice -> SmpNoticeDialog(
            onDismiss = viewModel::hideDialog,
        )
    }
}

/**
 * Draws the screen purely from uiState. Most callbacks default to no-ops, so callers such as
 * previews or tests can omit the actions they do not need.
 */
@Composable
internal fun SmpHomeScreen(
    uiState: SmpHomeUiState,
    onBack: () -> Unit,
    onImportantGroupClick: (String) -> Unit = {},
    onItemClick: (SmpHomeUiItem) -> Unit,
    onAddClick: (SmpHomeUiItem) -> Unit,
    onBetaClick: () -> Unit,
    onOpenLink: () -> Unit,
    onImportantHide: (SmpHomeUiItem.Item.Important) -> Unit = {},
    onHiddenEntryClick: () -> Unit = {},
    onRecommendedPlaceClick: (SmpRecommendedPlaceItemUi) -> Unit = {},
    onRecommendedPlacesMapClick: (String) -> Unit = {},
    onBannerClick: () -> Unit = {},
    onServiceClick: (SmpServiceItemUi) -> Unit = {},
    onServicesAllClick: (String) -> Unit = {},
    onEntryPointClick: (SmpEntryPointState) -> Unit = {},
    onRecommendationClick: (SmpRecommendationUi) -> Unit = {},
) {
    // Used only to choose the important group's shadow: groupShadow(selectedIndex > 0) is false
    // for 0 and true for, say, 2.
    val selectedIndex = uiState.selectedIndex
    // Important items get the rounded style only while there is something to show in that block
    val roundedItems = if (!uiState.isImportantCollapsed && uiState.importantItems.isNotEmpty()) {
        // Even when there is something to show, an ancestor providing LocalRoundedImportantItems
        // can still turn the rounded style off.
        LocalRoundedImportantItems.current
    } else {
        false
    }
    // The top bar is always present. Only its beta badge depends on the loading state.
    Scaffold(
        containerColor = AppTheme.colors.surface.screen,
        topBar = {
            HomeTopBarSection(
                title = stringResource(id = R.string.smp_home_title),
                onBack = onBack,
                actions = {
                    if (!uiState.isLoadingState()) {
                        // Modifier order matters here: clip comes before background so the fill is
                        // circular. safeClickable comes before padding so the whole padded pill
                        // responds to taps.
                        Row(
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(AppTheme.colors.surface.badge)
                                .safeClickable(onClick = onBetaClick)
                                .padding(horizontal = AppTheme.spacing.md, vertical = AppTheme.spacing.xxs)
                                .testTagAsId("pulse_beta_badge"),
                            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.xs),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The icon is decorative, so its content description is null and
                            // accessibility services read only the text beside it.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_beta),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                                tint = AppTheme.colors.icon.badge,
                            )
                            Text(
                                text = stringResource(id = R.string.smp_beta),
                                color = AppTheme.colors.text.badge,
                                style = AppTheme.typography.caption,
                            )
                        }
                        // Keeps a gap between the badge and the end of the top bar.
                        Spacer(modifier = Modifier.width(AppTheme.spacing.sm))
                    }
                },
            )
        },
    ) { padding ->
        if (uiState.isLoadingState()) {
            // The loading branch fills the whole screen and applies only horizontal screen
            // padding, not the Scaffold padding. It is given the error title and description
            // resources, and tapping it calls onOpenLink.
            ProgressBarFull(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = AppTheme.spacing.screenHorizontal),
                titleRes = R.string.smp_error_title,
                descriptionRes = R.string.smp_error_description,
                onClick = onOpenLink,
            )
        } else {
            // The Scaffold padding pushes the list below the top bar, and a bottom content padding
            // of 32dp keeps the last section clear of the screen edge. Fixed item keys let the
            // lazy list keep each section's state when other sections appear or disappear. Keys
            // must be unique among the items present at once.
            LazyColumn(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(AppTheme.colors.surface.screen),
                contentPadding = PaddingValues(bottom = 32.dp),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.md),
            ) {
                // The status section is always first and is the only route to onHiddenEntryClick.
                item(key = "status") {
                    SmpStatusSection(
                        status = uiState.status,
                        onHiddenEntryClick = onHiddenEntryClick,
                    )
                }
                // These items have no key, so their identity is positional. Only Group.Important
                // is drawn, and every other item kind emits nothing here.
                items(uiState.items) { item ->
                    when (item) {
                        is SmpHomeUiItem.Group.Important -> {
                            // The shadow is applied before the clip so it is drawn outside the
                            // rounded shape. Only the bottom corners are rounded, by 24dp.
                            val modifier = if (roundedItems) {
                                Modifier
                                    .groupShadow(selectedIndex > 0)
                                    .clip(RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp))
                            } else {
                                Modifier
                            }
                            // The primary action forwards the whole item, the secondary action
                            // forwards a String, and the dismiss action forwards the item to be
                            // hidden.
                            SmpHomeImportantGroupWidget(
                                group = item,
                                modifier = modifier,
                                showIcon = true,
                                onPrimaryClick = onItemClick,
                                onSecondaryClick = onImportantGroupClick,
                                onDismissClick = onImportantHide,
                            )
                        }
                        else -> Unit
                    }
                }
                // Recommendations go either right after the items or at the very end
                if (uiState.hasRecommendations() && uiState.recommendations != null && !uiState.isBusy() &&
                    uiState.recommendations.showAtTop
                ) {
                    // This top placement requires recommendations to be present and non-null, the
                    // state not to be busy, and showAtTop to be true. The bottom block requires
                    // !showAtTop, so the shared key "recommendations_section" is never emitted
                    // twice.
                    item(key = "recommendations_section") {
                        RecommendationsSection(
                            recommendations = uiState.recommendations,
                            onClick = onRecommendationClick,
                        )
                    }
                }
                // The banner is shown only while important items exist. The banner itself is read
                // into a local so it can be smart-cast to non-null inside the item lambda.
                if (uiState.importantItems.isNotEmpty()) {
                    val banner = uiState.banner
                    if (banner != null) {
                        item(key = "banner") {
                            PulseBannerWidget(
                                banner = banner,
                                onClick = onBannerClick,
                                modifier = Modifier.padding(horizontal = AppTheme.spacing.screenHorizontal),
                            )
                        }
                    }
                }
                // Entry points belong to the recommendations layout and need a non-empty list and
                // a non-busy state.
                if (uiState.hasRecommendations() && uiState.entryPoints.isNotEmpty() && !uiState.isBusy()) {
                    item(key = "entry_points_section") {
                        EntryPointsWidget(
                            entryPoints = uiState.entryPoints,
                            onClick = onEntryPointClick,
                        )
                    }
                }
                // Without recommendations, the auto and house sections always take a slot, and
                // each shows its own placeholder while loading. With isAutoLoading true and
                // isHouseLoading false, for example, the auto slot shows a placeholder while the
                // house widget is already drawn.
                if (!uiState.hasRecommendations()) {
                    item(key = "auto_section") {
                        if (uiState.isAutoLoading) {
                            SmpSectionPlaceholder(
                                item = SmpHomeUiItem.Item.Placeholder(SmpSectionType.AUTO),
                                modifier = Modifier.padding(horizontal = AppTheme.spacing.screenHorizontal),
                            )
                        } else {
                            MyAutoWidget(
                                cars = uiState.cars,
                                onItemClick = onItemClick,
                                onAddClick = onAddClick,
                            )
                        }
                    }
                    item(key = "house_section") {
                        if (uiState.isHouseLoading) {
                            SmpSectionPlaceholder(
                                item = SmpHomeUiItem.Item.Placeholder(SmpSectionType.HOUSE),
                                modifier = Modifier.padding(horizontal = AppTheme.spacing.screenHorizontal),
                            )
                        } else {
                            SmpHomeWidget(
                                houses = uiState.houses,
                                onItemClick = onItemClick,
                                onAddClick = onAddClick,
                            )
                        }
                    }
                }
                // The services section needs a non-null value with at least one item and a
                // non-busy state. An empty list hides the section entirely.
                val services = uiState.services
                if (services != null && services.items.isNotEmpty() && !uiState.isBusy()) {
                    item(key = "services_section") {
                        SmpServicesWidget(
                            services = services,
                            onServiceClick = onServiceClick,
                            onAllClick = onServicesAllClick,
                        )
                    }
                }
                // This section is added even when autopayment is null. The add action re-checks
                // for null, so a tap with no autopayment item does nothing.
                item(key = "autopayment_section") {
                    SmpAutopaymentWidget(
                        autopayment = uiState.autopayment,
                        onAddClick = { uiState.autopayment?.let { onAddClick(it) } },
                        onItemClick = onItemClick,
                    )
                }
                // Places are shown whenever the data is non-null and the state is not busy. The
                // location is passed through from uiState.placesLocation as it is.
                val recommendedPlaces = uiState.recommendedPlaces
                if (recommendedPlaces != null && !uiState.isBusy()) {
                    item(key = "recommended_places_section") {
                        RecommendedPlacesWidget(
                            places = recommendedPlaces,
                            onPlaceClick = onRecommendedPlaceClick,
                            onMapClick = onRecommendedPlacesMapClick,
                            location = uiState.placesLocation,
                        )
                    }
                }
                // This bottom placement mirrors the top one but requires showAtTop to be false.
                if (uiState.hasRecommendations() && uiState.recommendations != null && !uiState.isBusy() &&
                    !uiState.recommendations.showAtTop
                ) {
                    item(key = "recommendations_section") {
                        RecommendationsSection(
                            recommendations = uiState.recommendations,
                            onClick = onRecommendationClick,
                        )
                    }
                }
            }
        }
    }
}
