/*
 * Fills the set of stored SOURCE_IDs for the account type, then queues three inserts for each
 * contact whose mobile number is not in that set, and applies them all as one batch.
 */
package uz.myid.android.sdk

import android.content.ContentProviderOperation
import android.content.Context
import android.provider.ContactsContract
import uz.click.evo.data.local.entity.Contact

/**
 * Writes the synced phone contacts under the app's own account (the account the transfer history
 * adds with AccountManager.addAccount), one raw contact with its name and number each; written from
 * TransferHistoryViewModel.exportContactsToAccount. A contact already stored under the account is
 * not written again; a refused write (no contacts permission) is dropped.
 */
object ContactsAccountSync {
    /**
     * Two entries with the same number in one call are both inserted, because the set is filled
     * before the loop and is not updated inside it.
     */
    fun saveContacts(context: Context, contacts: List<Contact>, accountType: String, accountName: String) {
        val resolver = context.contentResolver
        val stored = HashSet<String>()
        try {
            // Matches on account type alone, so rows under any account name of that type count as
            // stored. A null cursor leaves the set empty.
            resolver.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf(ContactsContract.RawContacts.SOURCE_ID),
                "${ContactsContract.RawContacts.ACCOUNT_TYPE} = ?", arrayOf(accountType), null)?.use { cursor ->
                while (cursor.moveToNext()) cursor.getString(0)?.let { stored.add(it) }
            }
            val operations = ArrayList<ContentProviderOperation>()
            for (contact in contacts.filter { !stored.contains(it.mobileNumber) }) {
                // Position of the raw contact in the batch, which its two data rows back-reference
                // for its new id. For example, the first contact gets 0 and its rows 1 and 2, and
                // the next contact gets 3.
                val index = operations.size
                operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, accountType)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, accountName)
                    .withValue(ContactsContract.RawContacts.SOURCE_ID, contact.mobileNumber)
                    .withYieldAllowed(true).build())
                operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, index)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.name).build())
                // The phone row gets "+998" before the number, while SOURCE_ID keeps the bare
                // number that the next call compares against.
                operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, index)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "+998" + contact.mobileNumber).build())
            }
            // An empty batch is skipped. A missing permission on the query or the batch ends in
            // the catch, while other batch failures reach the caller.
            if (operations.isNotEmpty()) resolver.applyBatch(ContactsContract.AUTHORITY, operations)
        } catch (e: SecurityException) {
        }
    }
}
