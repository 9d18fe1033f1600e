/*
 * Backs a contact-picking screen where the user either types a phone number or picks one of the
 * device contacts. loadContacts starts two coroutines: one collects the ContactsSource flow into
 * contacts, and the other asks the source to load. Each new list and each onPhoneChanged call runs
 * filterContacts, which narrows contacts by the typed digits and publishes the result, emptyState
 * and singleMatch. Continue is enabled when the typed number is valid or exactly one contact
 * matches, and selectDefaultContact then emits either that contact or a nameless Contact built
 * from the digits.
 */
package uz.click.evo.ui.confirmation.pickcontact

import android.content.Context
import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import uz.myid.android.sdk.HashCompare.hashMismatch as isListChanged
import kotlinx.coroutines.launch
import uz.myid.android.sdk.ContactsSource
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.ui.pay.formview.ValidatorWithRegex

class PickContactViewModel(private val interactor: ContactsSource, private val loggingManager: LoggingManager)  :
    BaseViewModel(loggingManager) {
    /**
     * Fired only by resetContacts; nothing else in this class reads it.
     */
    private val refreshSignal = SingleLiveEvent<Unit>()
    val contactsLiveData: MutableLiveData<List<Contact>?> = MutableLiveData()
    val selectedContact: SingleLiveEvent<Contact?> = SingleLiveEvent()
    val emptyState = SingleLiveEvent<Boolean>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Digits extracted from the phone field, with no formatting; while it is empty, filterContacts
     * shows every contact.
     */
    private var phoneDigits: String = ""
    val phoneError = SingleLiveEvent<Boolean>()
    val continueEnabled = SingleLiveEvent<Boolean>()
    var contacts = listOf<Contact>()
    var singleMatch = false
    private var phoneValid = false
    /**
     * The pattern accepts nine digits starting with 9 in the extracted value, and onPhoneChanged
     * separately checks the formatted text against minLength and maxLength.
     */
    private var phoneValidator = ValidatorWithRegex("^(9)[0-9]{8}$", 19, 19, "")

    fun refreshPhoneError() {
        phoneError.value = !phoneValidator.isValid(phoneDigits)
    }

    /**
     * Clears the list and singleMatch but leaves phoneDigits and phoneValid as they are, and does
     * not recompute continueEnabled.
     */
    fun resetContacts() {
        contacts = listOf()
        singleMatch = false
        contactsLiveData.value = contacts
        emptyState.value = true
        refreshSignal.call()
    }

    private fun updateContinueEnabled() {
        continueEnabled.value = phoneValid || singleMatch
    }

    fun loadContacts(context: Context) {
        loading.value = true

        scope().launch {
            try {
                interactor.getContacts().collect {
                    if (it.isNotEmpty()) {
                        // Loading ends on the first non-empty emission, so empty emissions leave
                        // it on until the load coroutine finishes.
                        loading.value = false
                    }

                    // Identical emissions are skipped once a list is shown, so the list is not refiltered.
                    if (isListChanged(contacts, it) || contactsLiveData.value == null) {
                        contacts = it
                        filterContacts()
                    }
                }
            }catch (e: Exception) {
                loading.value = false
                contacts = listOf()
                singleMatch = false
                contactsLiveData.value = contacts
                emptyState.value = contacts.isEmpty()
                e.printStackTrace()
            }
        }

        scope().launch {
            try {
                interactor.loadContacts(context)
                loading.value = false
            } catch (e: Exception) {
                loading.value = false
                // When a load fails and nothing was collected, filtering still publishes an empty
                // list with emptyState set to true.
                if (contacts.isEmpty()) {
                    filterContacts()
                }
                e.printStackTrace()
            }
        }
    }

    fun selectDefaultContact() {
        if (singleMatch) {
            // Relies on filterContacts having published the one-element filtered list together
            // with singleMatch.
            selectedContact.value = contactsLiveData.value!![0]
        } else if (phoneValid) {
            selectedContact.value = Contact(name = "", mobileNumber = phoneDigits)
        }
    }

    fun filterContacts() {
        singleMatch = false
        if (contacts.isEmpty()) {
            contactsLiveData.value = listOf()
            emptyState.value = true
            return
        }

        if (phoneDigits.isEmpty()) {
            contactsLiveData.value = contacts
            emptyState.value = contacts.isEmpty()
            return
        }

        // Substring match: with digits 901, a contact numbered 998901234567 is kept and one
        // numbered 998911234567 is dropped, and a single survivor sets singleMatch.
        val filtered = contacts.filter {
            it.mobileNumber.contains(this.phoneDigits)
        }

        singleMatch = filtered.size == 1
        // When the published list already matches, neither it nor emptyState is changed.
        if (!isListChanged(contactsLiveData.value, filtered)) {
            return
        }
        contactsLiveData.value = filtered
        singleMatch = filtered.size == 1
        emptyState.value = filtered.isEmpty()
    }

    fun selectContact(contact: Contact) {
        selectedContact.value = contact
    }

    /**
     * Filtering runs before validation, so updateContinueEnabled sees the fresh singleMatch.
     */
    fun onPhoneChanged(formattedValue: String, extractedValue: String) {
        phoneDigits = extractedValue
        filterContacts()
        if (formattedValue.isNotEmpty()) {
            phoneError.value = phoneValidator.shouldShowInvalidMessage(extractedValue)
        } else {
            phoneError.value = false
        }
        if (phoneValidator.isValid(extractedValue)){
            // Valid digits alone are not enough, because the formatted text length must also fall
            // between the validator's limits.
            phoneValid = (phoneValidator.minLength!!<=formattedValue.length && formattedValue.length<=phoneValidator.maxLength!!)
        }else{
            phoneValid = false
        }
        updateContinueEnabled()
    }

    companion object
}
