/*
 * Backs the invitation screen by loading the saved contacts, then the invitation list, and posting
 * the result to LiveData and LiveEvent fields the screen observes. Before it merges, each
 * invitation takes the name of a contact whose number matches its phone number. getContacts or
 * disableGettingContacts should run first so contactList is set, and both end in updateUI, which
 * fetches the list again. A successful invite and any CashbackNotify notification also refresh the
 * list, and the typed number kept in numberText is sent with 998 in front.
 */
package uz.click.evo.ui.promo.promo5k.invitation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.app.basemodule.extensions.plus
import com.app.basemodule.utils.LiveEvent
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.fcm.model.CashbackNotify
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.InvitedPromo5KEntity

class Promo5KInvitationViewModel : BaseViewModel() {

    private val interactor: Promo5KInteractor by lazy {
        Promo5KInteractorImpl()
    }

    val invitations5K = MutableLiveData<List<InvitedPromo5KEntity>>()
    var contactList: List<Contact>? = null
    var isFirstTimePermissionDenied = true

    val isValid = LiveEvent<Boolean>()

    val loading = LiveEvent<Boolean>()

    val showEmptyText = LiveEvent<Boolean>()

    var numberText: String = ""

    val inviteLoading = LiveEvent<Boolean>()

    val acceptLink = MutableLiveData<String>()

    val clearText = LiveEvent<Boolean>()

    init {
        // Observers see false until onValidChanged posts a new value.
        isValid.postValue(false)
    }

    fun getContacts(context: Context) {
        disposable.plus(
            interactor.getContacts()
                .doFinally {
                    // doFinally runs after success or error, so the list still loads when reading
                    // contacts fails; contactList then keeps its previous value.
                    interactor.updateContacts(context)
                    updateUI()
                }
                .subscribe({
                    contactList = it
                }, {
                    it.printStackTrace()
                })
        )
    }

    fun disableGettingContacts() {
        // An empty list lets the invitation list load with each invitation keeping its own name.
        contactList = emptyList()

        updateUI()
    }

    private fun updateUI() {
        getPromo5KList()
    }

    private fun getPromo5KList() {
        loading.postValue(true)
        disposable.plus(
            interactor.getInvitationsList5k()
                .subscribe({
                    loading.postValue(false)

                    val isEmpty = it == null || it.isEmpty()

                    showEmptyText.postValue(isEmpty)

                    // A null contactList becomes an empty list here, so no names are replaced.
                    invitations5K.postValue(merge(it, contactList ?: listOf()))
                }, {
                    loading.postValue(false)

                    errorProcess(it)
                    it.printStackTrace()
                })
        )
    }

    // Uses the contact name for invitations whose phone number ends with the contact's number
    private fun merge(
        invitations5K: List<InvitedPromo5KEntity>,
        contactList: List<Contact>
    ): List<InvitedPromo5KEntity> {
        // The entities are changed in place and the first matching contact wins, e.g. phoneNumber
        // "998901234567" takes the name of a contact with mobileNumber "901234567".
        return invitations5K.map {

            val contact = contactList.firstOrNull { contact ->
                it.phoneNumber.endsWith(contact.mobileNumber)
            }

            // Without a match the invitation keeps its existing name.
            it.name = contact?.name ?: it.name

            it
        }
    }

    private fun invite() {
        inviteLoading.postValue(true)
        disposable.plus(
            interactor.invitePromo5k("998$numberText")
                .subscribe({
                    inviteLoading.postValue(false)

                    acceptLink.postValue(it)
                    // The link and the clear signal are posted before the refresh, so the screen
                    // reacts to the invite before the new list arrives.
                    clearText.postValue(true)

                    updateUI()
                }, {
                    inviteLoading.postValue(false)
                    errorProcess(it)
                    it.printStackTrace()
                })
        )
    }

    fun btnInviteClicked() {
        invite()
    }

    fun textChanged(text: String) {
        numberText = text
    }

    fun itemClicked(item: InvitedPromo5KEntity) {
        // Negative statuses are the rows the adapter draws as failed; tapping them does nothing.
        if (item.status < 0) return

        // Status 2 is drawn as success and gets no link; any other non-negative status posts its
        // acceptLink again.
        if (item.status != 2) {
            acceptLink.postValue(item.acceptLink)
        }
    }

    fun onValidChanged(isValid: Boolean) {
        this.isValid.postValue(isValid)
    }

    fun onNotificationIncome(notification: Any?) {
        // Other notification types are ignored.
        if (notification is CashbackNotify) {
            updateUI()
        }
    }

}
