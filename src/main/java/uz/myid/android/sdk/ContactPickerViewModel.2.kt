/*
 * View model for a contact picker where the user either types a phone number or chooses a stored
 * contact. Typed digits go through onPhoneChanged, which filters the loaded contacts by prefix and
 * recomputes the continue and submit flags. loadContacts starts two coroutines: one collects the
 * contact stream, one triggers a fetch. The shared fields phoneNumber, allContacts, phoneValid and
 * singleMatch tie these paths together, and resolveSelectedContact reads them to pick the final
 * contact.
 */
package uz.myid.android.sdk

import android.content.Context
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.Contact

class ContactPickerViewModel(
    private val interactor: ContactsSource,
    loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

    companion object

    /**
     * The pattern takes nine digits starting with one of the listed two-digit prefixes;
     * onPhoneChanged requires the formatted text to be exactly 19 characters.
     */
    private var phoneValidator = InputValidator(
        "^(?:20|33|50|55|70|77|87|88|90|91|93|94|95|97|98|99)[0-9]{7}\$",
        19,
        19,
        ""
    )
    private var phoneNumber = ""
    var allContacts = emptyList<Contact>()
    private var phoneValid = false
    private var singleMatch = false

    val continueEnabled = MutableStateLiveData<Boolean>()
    val submitEnabled = MutableStateLiveData<Boolean>()
    val filteredContacts = StateLiveData<List<Contact>>()
    val selectedContact = MutableStateLiveData<Contact>()
    val empty = MutableStateLiveData<Boolean>()
    val loading = StateLiveData<Boolean>()

    override fun getSystemInteractor(): SystemInteractor {
        return systemInteractor
    }

    fun updateContinueEnabled() {
        val inputValid = phoneValidator.isValid(phoneNumber)
        continueEnabled.value = inputValid
    }

    fun resetContacts() {
        this.allContacts = emptyList()
        this.singleMatch = false
        this.filteredContacts.value = this.allContacts
        this.empty.value = true
    }

    fun loadContacts(context: Context) {
        loading.value = true
        scope.launch {
            try {
                // Loading is cleared on the first non-empty emission, and contacts are refiltered
                // only when hashMismatch reports a changed list.
                interactor.contacts().collect {
                    if (it.isNotEmpty()) {
                        loading.value = false
                    }
                    if (hashMismatch(allContacts, it)) {
                        allContacts = it
                        filterContacts()
                    }
                }
            } catch (e: Exception) {
                loading.value = false
                resetContacts()
            }
        }
        // The fetch runs on its own, so its outcome doesn't block collection; loading is cleared
        // after it, whether it succeeds or fails.
        scope.launch {
            try {
                interactor.fetchContacts(context)
            } catch (e: Exception) {
                // When the fetch fails, loading is cleared here as well.
                loading.value = false
                return@launch
            }
            try {
                loading.value = false
            } catch (e: Exception) {
                return@launch
            }
        }
    }

    fun selectContact(contact: Contact) {
        selectedContact.value = contact
    }

    fun resolveSelectedContact() {
        if (singleMatch) {
            // filterContacts sets singleMatch only when exactly one contact matched, so the first
            // filtered entry is that match.
            selectedContact.value = filteredContacts.value!![0]
        } else if (phoneValid) {
            // With no unique match but a valid number, a nameless contact is built from the typed
            // digits; otherwise the selection is left unchanged.
            selectedContact.value = Contact(name = "", mobileNumber = phoneNumber)
        }
    }

    /**
     * Prefix match on the extracted digits: input "9012" keeps "901234567" and drops "931234567".
     * An empty input shows every contact.
     */
    private fun filterContacts() {
        singleMatch = false
        if (allContacts.isEmpty()) {
            this.filteredContacts.value = emptyList()
            empty.value = true
            return
        }
        if (phoneNumber.isEmpty()) {
            this.filteredContacts.value = allContacts
            empty.value = allContacts.isEmpty()
            return
        }
        val matchingContacts = allContacts.filter { it.mobileNumber.startsWith(phoneNumber) }
        singleMatch = matchingContacts.size == 1
        // The filtered list and empty flag are reassigned only when hashMismatch reports a
        // difference from the current list.
        if (hashMismatch(this.filteredContacts.value, matchingContacts)) {
            this.filteredContacts.value = matchingContacts
            singleMatch = matchingContacts.size == 1
            this.empty.value = matchingContacts.isEmpty()
        }
    }

    /**
     * phoneNumber is stored before filtering, and updateSubmitEnabled runs last because it reads
     * the singleMatch and phoneValid values computed here.
     */
    fun onPhoneChanged(formattedValue: String, extractedValue: String) {
        phoneNumber = extractedValue
        filterContacts()
        continueEnabled.value = formattedValue.isNotEmpty() && phoneValidator.isPartialValid(extractedValue)
        phoneValid = phoneValidator.isValid(extractedValue) &&
            formattedValue.length in phoneValidator.minLength!!..phoneValidator.maxLength!!
        updateSubmitEnabled()
    }

    fun updateSubmitEnabled() {
        // Submit is allowed for a fully valid number or a single matching contact.
        submitEnabled.value = phoneValid || singleMatch
    }
}
