/*
 * Runs the 5K invitation screen by loading stored contacts, starting a device contact refresh and
 * then loading invitations. It publishes the invitations with names taken from matching contacts.
 * Inviting sends the typed number, publishes the returned link, asks the view to clear input and
 * reloads the list. Names are merged from whatever contactList holds when invitations arrive, so
 * getContacts or disableGettingContacts should run first.
 */
package uz.click.evo.ui.promo.invitation

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.app.basemodule.extensions.plus

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.fcm.model.CashbackNotify
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.InvitedPromo5KEntity
import com.app.basemodule.utils.LiveEvent

class Promo5KInvitationViewModel: BaseViewModel() {

    private val interactor: Promo5KInteractor by lazy { Promo5KInteractorImpl() }
    /**
     * Stays null until a contact read succeeds or contacts are disabled; merge treats null as an
     * empty list.
     */
    var contactList : List<Contact>? = null

    val isValid = LiveEvent<Boolean>()
    val loading = LiveEvent<Boolean>()
    val showEmptyText = LiveEvent<Boolean>()
    val invitations5K = MutableLiveData<List<InvitedPromo5KEntity>>()
    var isFirstTimePermissionDenied = true

    init {
        isValid.postValue(false)
    }

    fun getContacts(context: Context){

        disposable.plus(
            interactor
                .getContacts()
                .doFinally {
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

    fun disableGettingContacts(){
        contactList = emptyList()
        updateUI()
    }

    private fun updateUI(){
        getPromo5KList()
    }

    /**
     * The repository returns a Flowable, so each emission posts again; postValue is used because
     * results arrive off the main thread.
     */
    private fun getPromo5KList() {
        loading.postValue(true)

        disposable.plus(
            interactor
                .getInvitationsList5k()
                .subscribe({
                    loading.postValue(false)
                    // Reflects the raw invitation list, before any merge.
                    showEmptyText.postValue(it.isEmpty())

                    invitations5K.postValue(merge(it, contactList ?: emptyList()))
                },{
                    loading.postValue(false)
                    errorProcess(it)
                    it.printStackTrace()
                }
                )
        )
    }

    private fun merge(invitations5K: List<InvitedPromo5KEntity>, contactList: List<Contact>): List<InvitedPromo5KEntity> {
        return invitations5K.map {
            // Example: an invitation number "998901234567" matches a contact "901234567" through
            // endsWith. The first match wins, and with no match the entity keeps its own name.
            val contact = contactList.firstOrNull { c -> it.phoneNumber.endsWith(c.mobileNumber) }
            // Changes the entity in place, so the list that is passed in is changed as well.
            it.name = contact?.name ?: it.name
            it
        }
    }

    private fun invite() {
        inviteLoading.postValue(true)

        disposable.plus(
            interactor
                .invitePromo5k("998" + numberText)
                .subscribe(
                    {
                        inviteLoading.postValue(false)
                        acceptLink.postValue(it)
                        // This only tells the view to clear its input; numberText keeps its value
                        // until textChanged is called again.
                        clearText.call()
                        updateUI()
                    },{
                        inviteLoading.postValue(false)
                        errorProcess(it)
                        it.printStackTrace()
                    }
                )
        )
    }

    fun btnInviteClicked() { invite() }

    val inviteLoading = LiveEvent<Boolean>()

    var numberText: String = ""

    fun textChanged(text: String) {
        numberText = text
    }

    val acceptLink = MutableLiveData<String>()
    val clearText = LiveEvent<Boolean>()

    fun itemClicked(item: InvitedPromo5KEntity) {
        // The link is only published for a non-negative status other than 2; other items do
        // nothing when clicked.
        if (item.status >= 0 && item.status != 2) {
            acceptLink.postValue(item.acceptLink)
        }
    }

    fun onValidChanged(isValid: Boolean) {
        this.isValid.postValue(isValid)
    }

    fun onNotificationIncome(it: Any?) {
        // Only a CashbackNotify payload reloads the list; any other value, including null, is
        // ignored.
        when(it){
            is CashbackNotify -> {
                updateUI()
            }
            else -> {

            }
        }
    }

}
