/*
 * Forwards both operations straight to the database's contacts DAO, with no network call or
 * mapping in between. The database defaults to the shared LocalDatabase instance.
 */
package uz.click.evo.data.repository

import io.reactivex.Flowable
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.local.entity.Contact

class ContactRepositoryImpl(private val database: EvoDatabase = LocalDatabase.getInstanceDatabase()): ContactRepository {

    override fun updateContacts(list: List<Contact>) {
        return database.contactsDao().updateContacts(list)
    }

    override fun getContactsBoundSource(): Flowable<List<Contact>> {
        return database.contactsDao().getContacts()
    }
}
