/*
 * Holds the editable state of an address-details screen and turns it into save or delete calls on
 * the repository. The starting state is built from the navigation route stored in the
 * SavedStateHandle, and text edits replace one field of the input through updateAddress and
 * updateState. A map pick reaches the state either directly through onMapResult or through the
 * SavedStateHandle entry watched from init, and both paths end in applyMapResult. Save and delete
 * run in viewModelScope, and their results go to the screen as one-shot events on eventFlow. The
 * same helpers derive labels both for the request sent to the repository and for the model
 * returned to the screen.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.receiveAsFlow

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.screens.address.ChooseAddressDetailsRoute

class AddressDetailsViewModel(
    private val addressInteractor: PackRepository,
    private val savedStateHandle: SavedStateHandle,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {
    /**
     * One-shot results for the screen, sent once the repository call succeeds.
     */
    interface AddressEvent {
        data class AddressDeleted(val addressId: String) : AddressEvent

        data class AddressSaved(val address: AddressModel) : AddressEvent
    }

    /**
     * The route decoded from the navigation arguments in the SavedStateHandle; a non-null
     * editingAddressId means an existing address is being edited.
     */
    private val route: ChooseAddressDetailsRoute =
        savedStateHandle.toRoute<ChooseAddressDetailsRoute>()

    private val state = MutableStateFlow(createInitialState(route))

    val uiState: StateFlow<AddressDetailsUiState> = state.asStateFlow()

    /**
     * A buffered channel lets send return without waiting when no collector is active. Through
     * receiveAsFlow, each event goes to one collector only, once.
     */
    private val events = Channel<AddressEvent>(Channel.BUFFERED)

    val eventFlow = events.receiveAsFlow()

    val isEditing: Boolean get() = route.editingAddressId != null

    init {
        observeMapSelection()
    }

    /**
     * Replaces the resolved address and coordinates but keeps the typed input. The stored result
     * is then cleared through MapSelectionHelper.
     */
    private fun applyMapResult(result: AddressMapResult) {
        updateState {
            it.copy(resolvedAddress = result.resolvedAddress, point = result.point)
        }
        MapSelectionHelper.clearMapSelectionResult(savedStateHandle)
    }

    /**
     * Uses the resolved city, then the subtitle, then an empty string; with no resolved address
     * the result is "".
     */
    fun addressLabel(addressState: AddressDetailsUiState): String =
        addressState.resolvedAddress?.city ?: addressState.resolvedAddress?.subtitle.orEmpty()

    /**
     * Prefers the resolved house number over the typed one, which is trimmed first, and passes the
     * result through TextNormalizer.
     */
    fun addressLabelOf(addressState: AddressDetailsUiState): String? =
        TextNormalizer.normalize(addressState.resolvedAddress?.house ?: addressState.input.house.trim())

    /**
     * Watches the SavedStateHandle key the map screen writes to. Null values, the default when
     * nothing was picked, are skipped.
     */
    private fun observeMapSelection() {
        savedStateHandle
            .getStateFlow<AddressMapResult?>(CHOOSE_ADDRESS_MAP_SELECTION_RESULT_KEY, null)
            .onEach { result ->
                result?.let(::applyMapResult)
            }
            .launchIn(viewModelScope)
    }

    fun onApartmentChanged(value: String) {
        updateAddress {
            it.copy(apartment = value)
        }
    }

    fun onCommentChanged(value: String) {
        updateAddress {
            it.copy(comment = value)
        }
    }

    fun onDeleteRequest() {
        // No dialog opens unless MapSelectionHelper accepts the current state.
        if (!MapSelectionHelper.isAddressSelectable(state.value)) return
        updateState {
            it.copy(isDeleteDialogVisible = true)
        }
    }

    fun confirmDelete() {
        // Deleting needs an existing address, so a route without an editing id does nothing.
        val id = route.editingAddressId ?: return
        if (!MapSelectionHelper.isAddressSelectable(state.value)) return
        updateState {
            it.copy(isDeleting = true)
        }
        // On success only the event is sent. On failure the error is handled, and both flags are
        // reset so the dialog closes and can be opened again.
        viewModelScope.launch {
            runCatching { addressInteractor.delete(id) }
                .onSuccess { events.send(AddressEvent.AddressDeleted(id)) }
                .onFailure { error ->
                    handleError(error)
                    updateState {
                        it.copy(isDeleting = false, isDeleteDialogVisible = false)
                    }
                }
        }
    }

    fun dismissDialog() {
        // The dialog stays open while a delete is running.
        if (state.value.isDeleting) return
        updateState {
            it.copy(isDeleteDialogVisible = false)
        }
    }

    fun onEntranceChanged(value: String) {
        updateAddress {
            it.copy(entry = value)
        }
    }

    fun onFloorChanged(value: String) {
        updateAddress {
            it.copy(floor = value)
        }
    }

    fun onLockerCodeChanged(value: String) {
        updateAddress {
            it.copy(lockerCode = value)
        }
    }

    fun onMapResult(result: AddressMapResult) {
        applyMapResult(result)
    }

    fun onNameChanged(value: String) {
        updateAddress {
            it.copy(name = value)
        }
    }

    fun saveAddress() {
        // Does nothing unless the state is submittable; the state taken here is the snapshot that
        // is saved and later turned into the model.
        val n = state.value.takeIf { it.isSubmittable }
            ?: return
        updateState {
            it.copy(isSaving = true)
        }
        // On failure isSaving is cleared so the user can retry. On success the saved model goes to
        // the screen with the id from persistAddress.
        viewModelScope.launch {
            runCatching { persistAddress(n) }
                .onSuccess { addressId ->
                    events.send(AddressEvent.AddressSaved(buildAddressModel(n, addressId)))
                }
                .onFailure { error ->
                    handleError(error)
                    updateState {
                        it.copy(isSaving = false)
                    }
                }
        }
    }

    // Creates a new address or updates the edited one; returns the address id.
    private suspend fun persistAddress(addressState: AddressDetailsUiState): String {
        // Without an editing id, the id comes back from update. With one, save is called and the
        // route's id is returned unchanged.
        val editingAddressId = route.editingAddressId
        val params = toSaveRequest(addressState)
        return if (editingAddressId == null) {
            addressInteractor.update(params)
        } else {
            addressInteractor.save(editingAddressId, params)
            editingAddressId
        }
    }

    /**
     * Uses the resolved street, else its title; blank text becomes null.
     */
    fun streetOf(addressState: AddressDetailsUiState): String? =
        (addressState.resolvedAddress?.street ?: addressState.resolvedAddress?.title)
            ?.takeIf { it.isNotBlank() }

    private fun buildAddressModel(
        addressState: AddressDetailsUiState,
        addressId: String
    ): AddressModel {
        val s = addressState.input.name.trim()
        val s1 = addressLabel(addressState)
        val s2 = streetOf(addressState) ?: ""
        // Joins the house label and trimmed apartment with ", ", skipping null or blank parts:
        // "12" and "5" give "12, 5", "12" and "" give "12". If both are blank, it falls back to
        // the coordinates, for example "41.3, 69.2".
        val s3 = listOf(
            addressLabelOf(addressState),
            addressState.input.apartment.trim()
        )
            .filter { !it.isNullOrBlank() }
            .joinToString(", ")
            .ifBlank { "${addressState.point.latitude}, ${addressState.point.longitude}" }
        val la = addressState.resolvedAddress
        val a1 = addressState.point.latitude
        val b1 = addressState.point.longitude
        val s4 = addressLabelOf(addressState) ?: ""
        val s5 = addressState.input.apartment.trim()
        val s6 = addressState.resolvedAddress?.postalCode.orEmpty()
        val s7 = addressState.input.entry.trim()
        val s8 = addressState.input.floor.trim()
        val s9 = addressState.input.lockerCode.trim()
        val s10 = addressState.input.comment.trim()
        return AddressModel(
            id = addressId,
            name = s,
            title = s1,
            street = s2,
            location = s3,
            addressItem = la,
            latitude = a1,
            longitude = b1,
            houseNumber = s4,
            flatNumber = s5,
            zipCode = s6,
            entrance = s7,
            floor = s8,
            lockerCode = s9,
            customComment = s10
        )
    }

    /**
     * Same sources as buildAddressModel, but optional text goes through TextNormalizer rather than
     * defaulting to "". The trimmed name is sent as title and the city-or-subtitle label as name.
     * The postal code is normalized only when one was resolved.
     */
    private fun toSaveRequest(addressState: AddressDetailsUiState): SaveAddressParams {
        val s = addressState.input.name.trim()
        val s1 = addressLabel(addressState)
        val s2 = streetOf(addressState)
        val s3 = addressLabelOf(addressState)
        val s4 = TextNormalizer.normalize(addressState.input.apartment.trim())
        val s6 = addressState.resolvedAddress?.postalCode?.let(TextNormalizer::normalize)
        val d1 = addressState.point.latitude
        val d2 = addressState.point.longitude
        val s7 = TextNormalizer.normalize(addressState.input.comment.trim())
        val s8 = TextNormalizer.normalize(addressState.input.entry.trim())
        val s9 = TextNormalizer.normalize(addressState.input.floor.trim())
        val s10 = TextNormalizer.normalize(addressState.input.lockerCode.trim())
        return SaveAddressParams(
            title = s,
            name = s1,
            street = s2,
            location = s3,
            flatNumber = s4,
            zipCode = s6,
            latitude = d1,
            longitude = d2,
            comment = s7,
            entrance = s8,
            floor = s9,
            lockerCode = s10
        )
    }

    /**
     * Fills the typed fields and the resolved address from the route's arguments, so an edited
     * address opens with its saved values.
     */
    private fun createInitialState(route: ChooseAddressDetailsRoute): AddressDetailsUiState =
        AddressDetailsUiState(
            input = route.run {
                AddressDetails(
                    name,
                    house,
                    apartment,
                    entry,
                    floor,
                    lockerCode,
                    comment
                )
            },
            resolvedAddress = route.let {
                toAddress(
                    title = it.title,
                    subtitle = it.subtitle,
                    postalCode = it.postalCode,
                    city = it.addressCity,
                    street = it.addressStreet,
                    house = it.addressHouse
                )
            },
            point = AddressPoint(route.latitude, route.longitude)
        )

    /**
     * Changes only the user-typed part of the state, leaving the resolved address and point as
     * they are.
     */
    private fun updateAddress(transform: (AddressDetails) -> AddressDetails) {
        updateState {
            it.copy(input = transform(it.input))
        }
    }

    /**
     * MutableStateFlow.update retries the transform until its compare-and-set succeeds, so
     * transforms must stay free of side effects.
     */
    private fun updateState(transform: (AddressDetailsUiState) -> AddressDetailsUiState) {
        state.update(transform)
    }

    companion object {
        /**
         * Key under which a map-selection result is read from the SavedStateHandle.
         */
        private const val CHOOSE_ADDRESS_MAP_SELECTION_RESULT_KEY = "choose_address_map_selection_result"
    }
}
