/*
 * Keeps the state of a map screen where the user picks an address point, and turns that state into
 * navigation events. Every handler goes through updateState, which applies one AddressMapUiState
 * transform to a single state flow; the first state is built from the saved navigation route. A
 * current-location lookup runs in a coroutine in two steps. It applies a quick preview fix first
 * and then the full resolution, tagged with a request counter so a superseded request cannot
 * change the state. Confirmation and opening search are sent as one-off events through a channel
 * and are not kept in state.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.address.ChooseAddressDetailsRoute
import uz.click.evo.screens.address.ChooseAddressMapRoute
import uz.click.evo.screens.address.ChooseAddressSearchRoute
import uz.myid.android.sdk.LocationResolver.LocationResult

class ChooseAddressMapViewModel(
    private val locationProvider: LocationResolver,
    savedStateHandle: SavedStateHandle,
    systemInteractor: SystemInteractor,
    analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {
    /**
     * Bumped once per location request. Results whose captured key no longer equals it are
     * ignored, both on success in resolvedPointState and on failure.
     */
    private var requestCounter = 0
    private val route = savedStateHandle.toRoute<ChooseAddressMapRoute>()
    /**
     * The initial state comes from the route once, at construction; later changes live only in
     * this flow.
     */
    private val _uiState = MutableStateFlow(route.toMapState())
    val uiState = _uiState.asStateFlow()

    val isReturnToDetails = route.returnToDetails

    override val analyticsManager: AnalyticsTracker = analyticsManager

    override val systemInteractor: SystemInteractor = systemInteractor

    /**
     * The buffer holds events sent before a collector is attached, and receiveAsFlow hands each
     * event to exactly one collector.
     */
    private val _events = Channel<ChooseAddressEvent>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    fun confirmAddress() {
        // The route and the selection are both built from the state at the moment of the call, not
        // when the event is collected.
        emitEvent(
            ChooseAddressEvent.AddressConfirmed(
                route = _uiState.value.toDetailsRoute(),
                selection = _uiState.value.toMapResult(),
                returnToDetails = route.returnToDetails,
            ),
        )
    }

    fun requestAddressResolution() {
        launchAddressResolution()
    }

    fun onSheetDismissed() {
        // This only clears the loading flags and does not cancel a running resolution, which can
        // still move the point when it finishes.
        clearLoadingVisible()
    }

    fun onAddressLoadingChanged(isUserGesture: Boolean) {
        updateState { resolvingState(isUserGesture) }
    }

    fun onPointChosen(point: AddressPoint) {
        updateState { pointSelectedState(point) }
    }

    fun onPointChanged(
        point: AddressPoint,
        isUserGesture: Boolean,
    ) {
        updateState { pointState(point, isUserGesture) }
    }

    fun onPointWithAddressSelected(
        point: AddressPoint,
        address: AddressResolvedAddress?,
        isUserGesture: Boolean,
    ) {
        updateState { pointWithAddressState(point, address, isUserGesture) }
    }

    fun resetState() {
        updateState { resetStateValue() }
    }

    fun openSearch() {
        emitEvent(ChooseAddressEvent.NavigateToSearch(_uiState.value.selectedPoint.searchRouteFor()))
    }

    fun onSuggestionSelected(suggestion: AddressSearchSuggestion) {
        applySuggestion(suggestion)
    }

    fun applySuggestion(suggestion: AddressSearchSuggestion) {
        updateState { suggestionState(suggestion) }
    }

    private fun launchAddressResolution() {
        viewModelScope.launch {
            // The key is captured before the first suspension. For example, two taps give keys 1
            // and 2; if request 1 finishes after request 2 has started, 1 != 2 and its result is
            // dropped.
            requestCounter++
            val requestKey = requestCounter
            setLoadingVisible()
            // A preview fix, if found, is already in the state when this returns, and it is passed
            // on so the final result can check that the user has not moved since.
            val previewPoint = fetchCurrentLocation()

            when (val result = locationProvider.resolveLocation()) {
                is LocationResult.Success -> applyResolvedPoint(result.point, requestKey, previewPoint)
                // On failure only loading is cleared, and only for the newest request; a preview
                // point already applied stays selected.
                LocationResult.Unavailable -> {
                    if (requestKey == requestCounter) clearLoadingVisible()
                }
            }
        }
    }

    private fun applyResolvedPoint(
        point: AddressPoint,
        requestKey: Int,
        previewPoint: AddressPoint?,
    ) {
        updateState { resolvedPointState(requestKey, previewPoint, point) }
    }

    private fun updatePreviewPoint(point: AddressPoint) {
        updateState { previewPointState(point) }
    }

    private fun emitEvent(event: ChooseAddressEvent) {
        // Sending happens in a coroutine because send suspends while the buffer is full.
        viewModelScope.launch {
            _events.send(event)
        }
    }

    private suspend fun fetchCurrentLocation(): AddressPoint? {
        // Any result other than Success returns null without touching the state, so the later
        // resolution runs without a preview guard.
        val location = locationProvider.findLocation() as? LocationResult.Success ?: return null
        updatePreviewPoint(location.point)
        return location.point
    }

    private fun setLoadingVisible() {
        updateState { loadingState() }
    }

    private fun clearLoadingVisible() {
        updateState { clearLoadingState() }
    }

    sealed interface ChooseAddressEvent {
        data class AddressConfirmed(
            val route: ChooseAddressDetailsRoute,
            val selection: AddressMapResult,
            val returnToDetails: Boolean,
        ) : ChooseAddressEvent

        data class NavigateToSearch(
            val route: ChooseAddressSearchRoute,
        ) : ChooseAddressEvent
    }

    private fun ChooseAddressMapRoute.toMapState(): AddressMapUiState {
        // With no coordinates in the route, the screen starts at the default point with
        // pendingCurrentLocationRequest set.
        if (!hasCoordinates()) {
            return AddressMapUiState(selectedPoint = MapPointUtils.defaultPoint(), pendingCurrentLocationRequest = true)
        }
        // requireNotNull throws IllegalArgumentException if hasCoordinates passed while either
        // value is null.
        val point = AddressPoint(requireNotNull(latitude), requireNotNull(longitude))

        // Invalid coordinates also fall back to the default point, but with no address and, unlike
        // the missing case, no pending request.
        if (!point.isValid()) {
            return AddressMapUiState(selectedPoint = MapPointUtils.defaultPoint())
        }

        return AddressMapUiState(
            selectedPoint = point,
            resolvedAddress =
                toAddress(
                    title = title,
                    subtitle = subtitle,
                    postalCode = postalCode,
                    city = addressCity,
                    street = addressStreet,
                    house = addressHouse,
                ),
        )
    }

    private fun AddressMapUiState.toDetailsRoute(): ChooseAddressDetailsRoute {
        val point = selectedPoint
        val selection = resolvedAddress
        return ChooseAddressDetailsRoute(
            latitude = point.latitude,
            longitude = point.longitude,
            title = selection?.title,
            subtitle = selection?.subtitle,
            postalCode = selection?.postalCode,
            addressCity = selection?.city,
            addressStreet = selection?.street,
            addressHouse = selection?.house,
        )
    }

    private fun AddressMapUiState.toMapResult(): AddressMapResult =
        AddressMapResult(
            point = selectedPoint,
            resolvedAddress = resolvedAddress,
        )

    /**
     * MutableStateFlow.update may run the transform more than once under contention, so every
     * transform here only builds a copy.
     */
    private fun updateState(transform: AddressMapUiState.() -> AddressMapUiState) {
        _uiState.update { state ->
            state.transform()
        }
    }

    private fun AddressMapUiState.pointSelectedState(point: AddressPoint): AddressMapUiState = copy(selectedPoint = point)

    private fun AddressMapUiState.previewPointState(point: AddressPoint): AddressMapUiState =
        copy(
            selectedPoint = point,
            resolvedAddress = resolvedAddress.resolvedAddressFor(selectedPoint, point),
            isMovingToUserLocation = false,
        )

    /**
     * The point is kept and only the address is switched to its resolving form.
     */
    private fun AddressMapUiState.resolvingState(isUserGesture: Boolean): AddressMapUiState =
        copy(
            resolvedAddress = resolvedAddress.resolvingAddress(isUserGesture),
            isAddressResolving = true,
        )

    /**
     * Unlike loadingState, this clears both flags, so the spinner and the pending request end
     * together.
     */
    private fun AddressMapUiState.clearLoadingState(): AddressMapUiState =
        copy(
            isMovingToUserLocation = false,
            pendingCurrentLocationRequest = false,
        )

    private fun AddressMapUiState.loadingState(): AddressMapUiState =
        copy(
            isMovingToUserLocation = true,
            pendingCurrentLocationRequest = false,
        )

    private fun AddressMapUiState.pointWithAddressState(
        point: AddressPoint,
        address: AddressResolvedAddress?,
        isUserGesture: Boolean,
    ): AddressMapUiState =
        copy(
            selectedPoint = point,
            resolvedAddress = address ?: resolvedAddress.resolvingAddress(isUserGesture),
            isAddressResolving = false,
        )

    private fun AddressMapUiState.pointState(
        point: AddressPoint,
        isUserGesture: Boolean,
    ): AddressMapUiState =
        copy(
            selectedPoint = point,
            resolvedAddress = resolvedAddress.resolvingAddress(isUserGesture),
            isAddressResolving = false,
        )

    /**
     * A suggestion replaces both the point and the address and clears all three busy flags at
     * once.
     */
    private fun AddressMapUiState.suggestionState(suggestion: AddressSearchSuggestion): AddressMapUiState =
        copy(
            selectedPoint = suggestion.point,
            resolvedAddress = suggestion.resolvedAddressOf(),
            isAddressResolving = false,
            isMovingToUserLocation = false,
            pendingCurrentLocationRequest = false,
        )

    /**
     * Only the pending request flag is cleared; the point, the address and the other flags stay as
     * they are.
     */
    private fun AddressMapUiState.resetStateValue(): AddressMapUiState = copy(pendingCurrentLocationRequest = false)

    private fun AddressMapUiState.resolvedPointState(
        requestKey: Int,
        previewPoint: AddressPoint?,
        point: AddressPoint,
    ): AddressMapUiState {
        // Skip results of superseded requests or when the selection moved away from the preview point
        if (requestKey != requestCounter) return this
        // When there was no preview fix, this check is skipped and the resolved point is applied
        // whatever the current selection is.
        if (previewPoint != null && !selectedPoint.isSamePoint(previewPoint)) return this

        // As in previewPointState, resolvedAddressFor receives the point being replaced as its
        // first argument.
        return copy(
            selectedPoint = point,
            resolvedAddress = resolvedAddress.resolvedAddressFor(selectedPoint, point),
            isMovingToUserLocation = false,
        )
    }
}
