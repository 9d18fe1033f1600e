/*
 * Implements the invitation operations by delegating to a lazily created PromoRepository and
 * moving each subscription to the io scheduler. updateContacts reads device contacts, keeps those
 * whose mobile number normalizes to nine digits, maps them to the stored Contact entity and passes
 * them to the repository. It subscribes internally and returns at once, so callers get no
 * completion or error signal.
 */
package uz.click.evo.ui.promo.promo5k.invitation

import android.content.Context
import com.app.basemodule.extensions.actually
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.InvitedPromo5KEntity
import uz.click.evo.data.repository.PromoRepository
import uz.click.evo.data.repository.PromoRepositoryImpl
import uz.click.evo.utils.ContactUtils

class Promo5KInteractorImpl : Promo5KInteractor {

    private val promoRepository: PromoRepository by lazy {
        PromoRepositoryImpl()
    }

    override fun getInvitationsList5k(): Flowable<List<InvitedPromo5KEntity>> {
        // Only the subscribe thread is set here; the thread results are observed on is left to the
        // caller.
        return promoRepository.getInvitationsList5k().subscribeOn(Schedulers.io())
    }

    override fun invitePromo5k(phoneNumber: String): Single<String> {
        return promoRepository.invitePromo5k(phoneNumber).subscribeOn(Schedulers.io())
    }

    override fun getContacts(): Single<List<Contact>> {
        return promoRepository.getContacts().subscribeOn(Schedulers.io())
    }


    /**
     * The returned Disposable is not kept, so this refresh cannot be cancelled once started.
     */
    override fun updateContacts(context: Context) {
        Single
            .create<List<uz.click.evo.ui.contacs.Contact>> { emitter ->
                val contacts = ArrayList<uz.click.evo.ui.contacs.Contact>()
                // Contacts without a mobile number are dropped entirely.
                ContactUtils.getContacts(context).forEach { contact ->
                    if (contact.mobileNumber != null) {
                        // Spaces, dashes, parentheses and plus are stripped before the length check.
                        // For example, "+123 45 6789012" becomes "123456789012", 12 characters, and
                        // is kept as "456789012". Numbers with other lengths are skipped.
                        var format = contact.mobileNumber?.trim()?.replace(" ", "")?.replace("(", "")?.replace(")", "")?.replace("+", "")?.replace("-", "")
                        // keep only the last 9 digits of local or full international numbers
                        if (format?.length == 9 || format?.length == 12) {
                            // For a 9-character value this substring returns the whole string
                            // unchanged.
                            format = format.substring(format.length - 9, format.length)
                            contact.mobileNumber = format
                            contacts.add(contact)
                        }
                    }
                }
                emitter.actually()
                    ?.onSuccess(contacts)
            }.subscribeOn(Schedulers.io())
            .subscribe({
                // Runs on the io thread since no observeOn is applied; null id, name or number
                // become empty strings, while imgUri is passed through as is.
                promoRepository.updateContacts(it.map { contact ->
                    Contact(
                        contactId = contact.id.orEmpty(),
                        name = contact.name.orEmpty(),
                        mobileNumber = contact.mobileNumber.orEmpty(),
                        imgUri = contact.imgUri
                    )
                })
            }, {
                // Failures are only printed; nothing is stored.
                it.printStackTrace()
            })
    }
}
