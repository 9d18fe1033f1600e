/*
 * Passes invitation reads, invites and contact reads to a lazily created PromoRepositoryImpl, and
 * subscribes each one on the IO scheduler. updateContacts reads device contacts through
 * ContactUtils and normalizes their numbers to nine digits. It drops contacts whose numbers cannot
 * be normalized, converts the rest to the local Contact entity and stores them through the
 * repository. That refresh subscribes itself and returns nothing, so callers get no completion or
 * error signal; errors are only printed.
 */
package uz.click.evo.ui.promo.invitation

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

    private val promoRepository: PromoRepository by lazy { PromoRepositoryImpl() }

    override fun getInvitationsList5k(): Flowable<List<InvitedPromo5KEntity>> =
        promoRepository
            .getInvitationsList5k()
            .subscribeOn(Schedulers.io())

    override fun invitePromo5k(phoneNumber: String): Single<String> =
        promoRepository
            .invitePromo5k(phoneNumber)
            .subscribeOn(Schedulers.io())

    override fun getContacts(): Single<List<Contact>> =
        promoRepository
            .getContacts()
            .subscribeOn(Schedulers.io())

    override fun updateContacts(context: Context) {
        // Builds a Single and subscribes it right here, so the whole read runs on an IO thread and
        // the caller returns at once.
        Single.create<List<uz.click.evo.ui.contacs.Contact>> {
            val contacts: MutableList<uz.click.evo.ui.contacs.Contact> = ArrayList()

            // Spaces, dashes, brackets and plus signs are stripped so only the digits decide which
            // contacts are kept.
            ContactUtils.getContacts(context).forEach {
                val mobileNumber = it.mobileNumber?.trim()?.replace(" ", "")
                    ?.replace("(", "")?.replace(")", "")
                    ?.replace("+", "")?.replace("-", "")
                // Contacts without a number are skipped.
                if(mobileNumber != null) {
                    // keep only the last 9 digits of numbers with or without the country code
                    when(mobileNumber.length) {
                        // Example: "+998 (90) 123-45-67" becomes "998901234567", so length 12
                        // gives from = 3 and keeps "901234567". A 9-digit number gives from = 0
                        // and stays whole, and any other length is dropped.
                        12,9 -> {
                            val from = mobileNumber.length - 9
                            val range = from until mobileNumber.length
                            it.mobileNumber = mobileNumber.slice(range)
                            contacts.add(it)
                        }
                    }
                }
            }

            // The list is only emitted when actually() returns a non-null emitter.
            it.actually()?.onSuccess(contacts)
        }.subscribeOn(Schedulers.io())
            .subscribe({

                // Converts the device contact type to the local entity type and turns a null id or
                // name into an empty string.
                val list = ArrayList<Contact>()
                it.forEach {
                    list.add(
                        Contact(
                            contactId = it.id?: "",
                            name = it.name ?: "",
                            mobileNumber = it.mobileNumber ?: ""
                        )
                    )
                }

                // There is no observeOn, so this write runs on the IO thread.
                promoRepository.updateContacts(list)
            },{
                it.printStackTrace()
            })
    }
}
