/*
 * Reads the device contacts and keeps only numbers that reduce to 9 or 12 digits, saving them by
 * their last 9 digits through ContactRepository. It also exposes the stored list sorted by name.
 * In updateContacts, an inner Single on the io scheduler reads and filters the contacts. Its
 * result is mapped to local Contact entities and written to the repository, and only then does the
 * outer Single emit true.
 */
package uz.click.evo.ui.confirmation.pickcontact

import android.content.Context
import com.app.basemodule.extensions.actually
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.repository.ContactRepository
import uz.click.evo.data.repository.ContactRepositoryImpl
import uz.click.evo.utils.ContactUtils

class PickContactInteractorImpl : PickContactInteractor {

    /**
     * Created on first access and then shared by both methods.
     */
    private val contactRepository: ContactRepository by lazy { ContactRepositoryImpl() }

    override fun getContactsBoundSource(): Flowable<List<Contact>> {
        // Each list the repository emits is re-sorted by name, so consumers never see the stored
        // order.
        return contactRepository.getContactsBoundSource()
            .subscribeOn(Schedulers.io())
            .map { items -> items.sortedBy { it.name } }
    }

    override fun updateContacts(context: Context): Single<Boolean> {
        return Single.create<Boolean> { mainSingleEmitter ->
            Single.create<List<uz.click.evo.ui.contacs.Contact>> { singleEmitter ->
                val fixedContacts = mutableListOf<uz.click.evo.ui.contacs.Contact>()
                val contacts = ContactUtils.getContacts(context)
                for (contact in contacts) {
                    // Contacts with no number are skipped entirely.
                    var phone = contact.mobileNumber ?: continue
                    phone = phone.trim()
                        .replace(" ", "")
                        .replace("(", "")
                        .replace(")", "")
                        .replace("+", "")
                    // Only 9-digit and 12-digit strings are kept, and both are cut to their last 9
                    // digits. For example, "+998 (90) 123 45 67" becomes "998901234567" (12
                    // digits) and then "901234567". Other lengths are dropped.
                    if (phone.length == 9 || phone.length == 12) {
                        phone = phone.substring(phone.length - 9, phone.length)
                        contact.mobileNumber = phone
                        fixedContacts.add(contact)
                    }
                }
                singleEmitter.actually()?.onSuccess(fixedContacts)
            }.subscribeOn(Schedulers.io())
                .subscribe({ contacts ->
                    val contactsLocal = contacts.map { item: uz.click.evo.ui.contacs.Contact ->
                        Contact(
                            0,
                            item.id ?: "",
                            item.name ?: "",
                            item.mobileNumber ?: "",
                            item.imgUri
                        )
                    }
                    // Runs on the inner io thread. The outer Single succeeds only after this call
                    // returns.
                    contactRepository.updateContacts(contactsLocal)
                    mainSingleEmitter.actually()?.onSuccess(true)
                }, { e ->
                    e.printStackTrace()
                    // A failure in the inner read is printed and then passed to the outer Single
                    // as its error.
                    mainSingleEmitter.actually()?.onError(e)
                })
        }
    }

}
