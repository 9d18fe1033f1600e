/*
 * Declares the promotion operations: stored promos and 5k invitations come back as Flowable
 * streams, one-shot calls as Single, and updateContacts runs synchronously and returns nothing.
 * Callers choose their own subscription and threads.
 */
package uz.click.evo.data.repository

import io.reactivex.Flowable
import io.reactivex.Single

import uz.click.evo.data.local.dto.promo.PromoResult
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.InvitedPromo5KEntity
import uz.click.evo.data.local.entity.Promo

interface PromoRepository {
    fun getPromos(): Flowable<List<Promo>>
    fun updatePromoListFromRemote(): Single<List<Promo>>
    fun activateLink(link: String): Single<PromoResult>
    fun getContacts(): Single<List<Contact>>
    fun invitePromo5k(phoneNumber: String): Single<String>
    fun updateContacts(list: List<Contact>): Unit
    fun getInvitationsList5k(): Flowable<List<InvitedPromo5KEntity>>
    fun acceptStayHomePromo(): Single<Int>
    fun rejectStayHomePromo(): Single<Boolean>
}
