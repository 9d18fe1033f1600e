/*
 * Loads device contacts, keeps those whose numbers pass StringUtils.isValidUzPhone, trims each
 * number to its last nine characters and hands the list to an EventsSource. Reading goes the other
 * way: getContacts wraps the source's event flow, so each list it emits reaches collectors sorted
 * by name. The repository is the only state that the writing and reading paths share.
 */
package uz.myid.android.sdk

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.entity.Contact

class ContactsSyncer constructor(
    private val repository: EventsSource
) : ContactsSource {

    override fun getContacts(): Flow<List<Contact>> =
        ContactsFlow(repository.getEventsFlow())

    override suspend fun loadContacts(context: Context): Boolean {
        val contactList: MutableList<ContactItem> = ArrayList()
        val contacts = ContactsSyncHelper.loadContacts(context)
        for (contact in contacts) {
            val mobileNumber = contact.mobileNumber
            // A contact with no number, or with a number that fails the check, is dropped and
            // never reaches the repository.
            if (mobileNumber != null && StringUtils.isValidUzPhone(mobileNumber)
            ) {
                // keep only the last 9 digits of the number
                contact.mobileNumber = mobileNumber.substring(mobileNumber.length - 9, mobileNumber.length)

                contactList.add(contact)
            }
        }
        // A null id, number or name becomes an empty string in the stored Contact, and photoUri
        // passes through unchanged.
        repository.loadEvents(contactList.map {
            Contact(
                id = it.id ?: "",
                uzNumber = it.mobileNumber ?: "",
                name = it.name ?: "",
                photoUri = it.imgUri
            )
        })
        // Returns true whenever loadEvents returns without throwing, even when no contact was
        // kept.
        return true
    }

    /**
     * Delegating Flow that puts its own collector in between, so sorting happens on every emission
     * at collection time.
     */
    private class ContactsFlow(
        private val flow: Flow<List<Contact>>
    ) : Flow<List<Contact>> {

        override suspend fun collect(collector: FlowCollector<List<Contact>>) =
            flow.collect(ContactsFlowCollector(collector))

        private class ContactsFlowCollector(
            private val collector: FlowCollector<List<Contact>>
        ) : FlowCollector<List<Contact>> {

            // sortedWith returns a sorted copy and is stable, so contacts with equal names keep
            // the order the source gave them.
            override suspend fun emit(value: List<Contact>) =
                collector.emit(value.sortedWith(ContactNameComparator()))
        }
    }

    private class ContactNameComparator : Comparator<Contact> {

        /**
         * Uses natural String ordering, which is case-sensitive, so "Zed" sorts before "bob".
         */
        override fun compare(o1: Contact, o2: Contact): Int =
            compareValues(o1.name, o2.name)
    }

    companion object

}
