/*
 * Declares the 5k invitation operations: streaming invited entries, inviting a phone number,
 * reading stored contacts and refreshing them from the device.
 */
package uz.click.evo.ui.promo.promo5k.invitation

import android.content.Context
import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.InvitedPromo5KEntity

interface Promo5KInteractor {

    fun getInvitationsList5k(): Flowable<List<InvitedPromo5KEntity>>

    fun invitePromo5k(phoneNumber: String): Single<String>

    fun getContacts(): Single<List<Contact>>

    fun updateContacts(context: Context)
}
