/*
 * Copies contacts from the device into a given account. loadContacts reads each contact that has a
 * phone number into ContactItem objects, keeping one per distinct name and number. exportContacts
 * first deletes the raw contacts of the account type. It then writes each item as a new raw
 * contact in its own batch and calls aggregateRawContacts, so the new entry merges with the raw
 * contacts of the contact it came from. The inserts carry the sync-adapter flag from
 * withSyncAdapterFlag, and failures for one item are swallowed so the loop goes on to the next.
 */
package uz.myid.android.sdk

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract

object ContactsStore {
    fun exportContacts(context: Context, array: List<ContactItem>, accountType: String, accountName: String) {
        val contentResolver: ContentResolver = context.contentResolver

        // Removes every raw contact of this account type, under any account name, so each export
        // replaces the previous one instead of adding to it.
        contentResolver.delete(
            ContactsContract.RawContacts.CONTENT_URI,
            "${ContactsContract.RawContacts.ACCOUNT_TYPE} = ?",
            arrayOf(accountType)
        )

        val operations = ArrayList<ContentProviderOperation>()
        for (item in array) {
            // Items without an id are skipped because the id is needed below to find the source
            // contact for aggregation.
            if (item.id == null) continue
            try {
                // Each item gets its own batch; clearing keeps index 0 pointing at this item's raw
                // contact insert, which the back references below rely on.
                operations.clear()
                operations.add(
                    ContentProviderOperation.newInsert(withSyncAdapterFlag(ContactsContract.RawContacts.CONTENT_URI, true))
                        .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, accountName)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, accountType)
                        .withValue(ContactsContract.RawContacts.AGGREGATION_MODE, ContactsContract.RawContacts.AGGREGATION_MODE_DEFAULT)
                        .build()
                )

                // Settings row that makes ungrouped contacts of this account visible.
                operations.add(
                    ContentProviderOperation.newInsert(withSyncAdapterFlag(ContactsContract.Settings.CONTENT_URI, true))
                        .withValue(ContactsContract.Settings.ACCOUNT_NAME, accountName)
                        .withValue(ContactsContract.Settings.ACCOUNT_TYPE, accountType)
                        .withValue(ContactsContract.Settings.UNGROUPED_VISIBLE, 1)
                        .build()

                )

                // withValueBackReference fills RAW_CONTACT_ID with the id produced by operation 0
                // when the batch runs.
                operations.add(
                    ContentProviderOperation.newInsert(withSyncAdapterFlag(ContactsContract.Data.CONTENT_URI, true))
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, item.name)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, "")
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, item.name)
                        .build()
                )

                // Adds an email row whose address is empty.
                operations.add(
                    ContentProviderOperation.newInsert(withSyncAdapterFlag(ContactsContract.Data.CONTENT_URI, true))
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                        )
                        .withValue(
                            ContactsContract.CommonDataKinds.Email.DATA,
                            ""
                        )
                        .build())

                // Row of a custom MIME type that holds the number in DATA1 and DATA2, and in DATA3
                // the resource label formatted with the number behind a fixed prefix.
                operations.add(
                    ContentProviderOperation.newInsert(withSyncAdapterFlag(ContactsContract.Data.CONTENT_URI, true))
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(
                            ContactsContract.Data.MIMETYPE,
                            "vnd.android.cursor.item/vnd.air.com.ssdsoftwaresolutions.clickuz.transfer"
                        )
                        .withValue(ContactsContract.Data.DATA1, item.mobileNumber)
                        .withValue(ContactsContract.Data.DATA2, item.mobileNumber.toString())
                        .withValue(ContactsContract.Data.DATA3, context.getString(ResourceIds.mobileLabel, "+998${item.mobileNumber}"))
                        .build()
                )

                val result: Array<ContentProviderResult>?

                try {
                    result = contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
                    // result[0] belongs to the raw contact insert, and parseId takes the new row
                    // id from the end of its URI.
                    aggregateRawContacts(context, item.id!!, ContentUris.parseId(result[0].uri!!))
                } catch (ignored: Exception) {
                }
            } catch (ignored: Exception) {
            }
        }


    }

    /**
     * Links one newly written raw contact to every raw contact of an existing contact with
     * KEEP_TOGETHER exceptions, so the provider shows them as one contact. For example, if contact
     * 7 has raw contacts 5 and 9 and the new one is 42, two updates pair (42, 5) and (42, 9). A
     * null cursor throws here, and the catch around the call in exportContacts absorbs it.
     */
    fun aggregateRawContacts(context: Context, contactId: String, rawContactId: Long) {
        val operations = ArrayList<ContentProviderOperation>()

        val contentResolver: ContentResolver = context.contentResolver

        val c = contentResolver.query(
            ContactsContract.RawContacts.CONTENT_URI,
            arrayOf(ContactsContract.RawContacts._ID),
            ContactsContract.RawContacts.CONTACT_ID + " = ?", arrayOf(contactId), null
        )

        val rowIds = ArrayList<Long>()

        while (c!!.moveToNext()) {
            rowIds.add(c.getLong(0))
        }
        c.close()

        operations.clear()
        for (rowId in rowIds) {
            operations.add(
                ContentProviderOperation
                    .newUpdate(ContactsContract.AggregationExceptions.CONTENT_URI)
                    .withValue(ContactsContract.AggregationExceptions.TYPE, ContactsContract.AggregationExceptions.TYPE_KEEP_TOGETHER)
                    .withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID1, rawContactId)
                    .withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID2, rowId)
                    .build())
        }

        // If this batch fails, the error is ignored and the new raw contact stays unlinked.
        try {
            contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
        } catch (ignored: Exception) {
        }

    }

    /**
     * Returns the URI with CALLER_IS_SYNCADAPTER set to true when the flag is on, otherwise the
     * URI unchanged.
     */
    fun withSyncAdapterFlag(uri: Uri, isSyncAdapter: Boolean): Uri {
        return if (isSyncAdapter) {
            uri.buildUpon().appendQueryParameter(
                ContactsContract.CALLER_IS_SYNCADAPTER,
                "true"
            ).build()
        } else uri
    }


    /**
     * Builds one ContactItem per phone row of each contact that reports a phone number, carrying
     * the contact id, trimmed display name, cleaned number and photo URI. A duplicate name and
     * number pair is kept only once, the first in query order.
     */
    fun loadContacts(context: Context): List<ContactItem> {
        val phones = ArrayList<ContactItem>()
        val contentResolver = context.contentResolver
        val cursor: Cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)!!

        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))

                val hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                if (hasPhoneNumber > 0) {
                    val phoneCursor: Cursor = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        arrayOf(contactId),
                        null
                    )!!

                    while (phoneCursor.moveToNext()) {
                        var imgUri: String?
                        val item = ContactItem()
                        item.id = contactId
                        item.name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)).trim()
                        // Strips spaces, parentheses and plus signs, so "+1 (555) 010 2030"
                        // becomes "15550102030"; dashes and other characters stay.
                        item.mobileNumber =
                            phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).trim()
                                .replace(" ", "")
                                .replace("(", "")
                                .replace(")", "")
                                .replace("+", "")
                        try {
                            // The photo URI is the contact's URI plus the photo directory; an id
                            // that does not parse as a number leaves it null.
                            imgUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId.toLong())
                                .let{Uri.withAppendedPath(it, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)}
                                .toString()
                        } catch (ignored: Exception) {
                            imgUri = null
                        }
                        item.imgUri = imgUri
                        // Linear search for an earlier item with the same trimmed name and number;
                        // matching entries from different contacts keep only the first one's id.
                        val contactItems = ArrayList<ContactItem>()
                        phones.forEach { item2 ->
                            if (item2.name?.trim() == item.name?.trim() && item2.mobileNumber?.trim() == item.mobileNumber?.trim()) {
                                contactItems.add(item2)
                            }
                        }
                        if (contactItems.isEmpty()) {
                            phones.add(item)
                        }
                    }

                    phoneCursor.close()
                }
            }
        }

        cursor.close()

        return phones
    }
}
