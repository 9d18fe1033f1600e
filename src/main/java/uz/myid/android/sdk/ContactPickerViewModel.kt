/*
 * Backs a contact picker: it mirrors a contacts flow into a master list and exposes a search state
 * holding the query and the visible contacts, plus one-shot events for a chosen contact or an OTP
 * request. loadContacts starts from init, filterContacts and resetSearch rebuild the visible list
 * from the master list, and requestOtp and submitContact emit an event and then clear the search.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ContactPickerViewModel(
	override val systemInteractor: SystemInteractor,
	override val analyticsManager: AnalyticsTracker,
	private val pickContactInteractor: ContactsSource,
	heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {
	/**
	 * Unfiltered master list; every visible list is copied from it, so clearing the search can
	 * restore all contacts.
	 */
	private val contacts = mutableListOf<ContactItemState>()
	/**
	 * Gates only the analytics event in submitContact; the Submit event is emitted either way.
	 */
	private var enabled = true
	
	private val searchState = MutableStateFlow(ContactPickerState())
	private val events = MutableSharedFlow<ContactPickerEvent>()
	
	init {
		loadContacts()
	}
	
	fun getSearchState(): MutableStateFlow<ContactPickerState> = searchState
	fun getEvents(): MutableSharedFlow<ContactPickerEvent> = events
	
	fun isEnabled(): Boolean = enabled
	
	/**
	 * Only distinct emissions replace the master list and republish it whole before any active
	 * query narrows it again.
	 */
	fun loadContacts() {
		pickContactInteractor.getContacts()
			.distinctUntilChanged()
			.onEach { contactsList ->
				contacts.clear()
				contacts.addAll(contactsList.map { it.toContactItem() }.asIterable())
				searchState.update {
					it.copy(
						contactList = contacts.toPersistentList()
					)
				}
				// Re-apply an active search to the refreshed contacts
				if (searchState.value.searchKey.isNotEmpty())
					filterContacts(searchState.value.searchKey)
			}
			.launchIn(viewModelScope)
	}
	
	
	fun resetSearch() {
		searchState.update {
			it.copy(
				searchKey = ""
			)
		}
		searchState.update {
			it.copy(
				contactList = contacts.toPersistentList()
			)
		}
	}
	
	/**
	 * The raw query is stored as searchKey, while matching lowercases and strips both the query
	 * and each contact's number and name, so a match on either field keeps the contact.
	 */
	fun filterContacts(query: String) {
		searchState.update {
			it.copy(
				searchKey = query
			)
		}
		val searchQuery = query.lowercase().stripWhitespace()
		// Any exception while matching yields an empty visible list instead of propagating.
		val filteredContacts = try {
			contacts.filter {
				it.mobileNumber.lowercase().stripWhitespace().contains(searchQuery)
						|| it.name.lowercase().stripWhitespace().contains(searchQuery)
			}.toMutableList()
		} catch (e: Exception) {
			ArrayList()
		}
		searchState.update {
			it.copy(
				contactList = filteredContacts.toPersistentList()
			)
		}
	}
	
	/**
	 * Fires only when nothing is visible and the stripped query matches the pattern; any run of
	 * nine digits qualifies, so "901234567" passes while "12345678" does not.
	 */
	fun requestOtp() {
		viewModelScope.launch {
			val searchQuery = searchState.value.searchKey.stripWhitespace()
			// A phone-number-like query with no matching contacts is sent as an OTP request
			if (searchState.value.contactList.isEmpty() && Regex("(^\\+?998[0-9]{9})|([0-9]{9})").containsMatchIn(searchQuery)) {
				events.emit(ContactPickerEvent.OtpRequest(searchQuery))
				resetSearch()
			}
		}
	}
	
	/**
	 * The Submit event carries number, name and image, and the search is cleared afterwards.
	 */
	fun submitContact(contact: ContactItemState) {
		viewModelScope.launch {
			if (isEnabled()) {
				sendEvent(AnalyticsEvents.ContactSelected)
			}
			events.emit(
				ContactPickerEvent.Submit(
					contact.mobileNumber,
					contact.name,
					contact.imgUri
				)
			)
			resetSearch()
		}
	}
	
	
	fun setEnabled(value: Boolean) {
		this.enabled = value
	}

}
