/*
 * Declares storing a contact list and observing the stored contacts as a Flowable.
 */
package uz.click.evo.data.repository

import io.reactivex.Flowable
import uz.click.evo.data.local.entity.Contact

interface ContactRepository {
    fun updateContacts(list: List<Contact>)
    fun getContactsBoundSource(): Flowable<List<Contact>>
}
