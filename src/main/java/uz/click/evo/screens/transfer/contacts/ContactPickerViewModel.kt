/*
 * Caches every contact from the interactor and publishes that list, or a filtered view of it,
 * through uiState. The contact stream is collected in the view model's scope, and each emission
 * replaces the cache and shows the full list. filterContacts and resetFilter work only on the
 * cache, so they see whatever has loaded so far.
 */
package uz.click.evo.screens.transfer.contacts

import uz.myid.android.sdk.AnalyticsTracker
import uz.click.evo.core.base.BaseViewModel
import uz.myid.android.sdk.ContactItem
import uz.myid.android.sdk.ContactPickerState
import contactpicker.toContactItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import uz.click.evo.ui.confirmation.pickcontact.PickContactInteractor
import uz.myid.android.sdk.SystemInteractor
import vb.e

class ContactPickerViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val pickContactInteractor: PickContactInteractor
) : BaseViewModel() {

    private val contacts = mutableListOf<ContactItem>()
    val uiState = MutableStateFlow(ContactPickerState())

    init {
        // Collection starts at construction, so a filter applied before the first emission
        // searches an empty list.
        loadContacts()
    }

    private fun loadContacts() {
        pickContactInteractor.observeContacts().onEach { originalContacts ->
            contacts.clear()
            contacts.addAll(originalContacts.map { toContactItem(it) }.T0())
            val allContacts = contacts.e()
            uiState.update {
                it.copy(contacts = allContacts)
            }
        }.launchIn(scope())
    }

    fun filterContacts(query: String) {
        // Matching is a case-insensitive substring test on name or phone, so "AN" matches "Anna"
        // and an empty query keeps every contact.
        val filteredList = contacts.filter {
            it.name.lowercase().contains(query.lowercase()) ||
                    it.phoneNumber.lowercase().contains(query.lowercase())
        }
        // The query and the contacts are set in two separate updates, so a collector may briefly
        // see the new query with the old list.
        uiState.update { it.copy(query = query) }
        val filteredContacts = filteredList.e()
        uiState.update { it.copy(contacts = filteredContacts) }
    }

    fun resetFilter(){
        // Clears the query and restores the full cached list.
        uiState.update { it.copy(query = "") }
        val allContacts = contacts.e()
        uiState.update { it.copy(contacts = allContacts) }
    }
}
