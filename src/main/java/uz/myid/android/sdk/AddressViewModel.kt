/*
 * Loads delivery addresses once, when the view model is built, and keeps them in a state flow for
 * the UI. Replacing or removing an address by id rewrites that list in place. Remove-by-address
 * and refresh only queue an intent on a buffered channel, which a collector of sideEffectFlow must
 * act on. If loading fails, the error goes to handleError and the existing list stays as it was.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class AddressViewModel(
    private val addressInteractor: PackRepository,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {
    private val addressState = MutableStateFlow(AddressUiState())
    val addressStateFlow = addressState.asStateFlow()
    /**
     * With a buffered channel, send suspends only when the buffer is full. Because it is read
     * through receiveAsFlow, each intent reaches only one collector.
     */
    private val sideEffectChannel = Channel<AddressIntent>(Channel.BUFFERED)
    val sideEffectFlow = sideEffectChannel.receiveAsFlow()

    /**
     * Loading starts at construction, so the first state can show isLoading until load returns.
     */
    init {
        loadAddresses()
    }

    private fun loadAddresses() {
        scope.launch {
            runCatching { addressInteractor.load() }
                .onSuccess { items ->
                    setAddresses(items)
                }
                .onFailure { exception ->
                    handleError(exception)
                    // On failure only the loading flag is cleared. Any addresses already held stay
                    // unchanged.
                    addressState.update { it.copy(state = it.state.copy(isLoading = false)) }
                }
        }
    }

    /**
     * Replaces the whole list with the loaded items and ends loading. An empty result leaves an
     * empty list.
     */
    private fun setAddresses(items: List<DeliveryAddress>) {
        addressState.update { state ->
            state.copy(
                state = state.state.copy(
                    isLoading = false,
                    addresses = items.toPersistentList()
                )
            )
        }
    }

    /**
     * Sends from a new coroutine so the caller never suspends, even when the buffer is full.
     */
    fun dispatchIntent(intent: AddressIntent) {
        scope.launch {
            sideEffectChannel.send(intent)
        }
    }

    /**
     * Does not touch addressState. It only queues a Remove intent built from the address id.
     */
    fun removeAddress(address: DeliveryAddress) {
        dispatchIntent(
            AddressIntent.Remove(DeliveryAddressMapper.toQuery(address.id))
        )
    }

    fun refreshAddresses() {
        dispatchIntent(AddressIntent.Refresh())
    }

    fun updateAddress(address: DeliveryAddress) {
        addressState.update { state ->
            state.copy(state = state.state.copy(
                isLoading = false,
                addresses = AddressListUpdater.replace(state.state.addresses, address).toPersistentList()
            ))
        }
    }

    /**
     * Drops every entry whose id matches. An unknown id leaves the same entries but still sets
     * isLoading to false.
     */
    fun removeAddressById(addressId: String) {
        addressState.update { state ->
            state.copy(
                state = state.state.copy(
                    isLoading = false,
                    addresses = state.state.addresses
                        .filterNot { it.id == addressId }
                        .toPersistentList()
                )
            )
        }
    }
}
