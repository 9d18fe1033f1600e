/*
 * Reads the device contact list through the contacts ContentProvider, which requires contacts read
 * permission. getContacts walks every contact and runs a second query for the phone rows of each
 * contact that has numbers. It yields one Contact per distinct name and number pair, each with a
 * photo URI built from the contact id. getPhotoUri builds the same kind of URI, but only after
 * checking that a photo data row exists for the id.
 */
package uz.click.evo.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.provider.ContactsContract
import android.net.Uri
import uz.click.evo.ui.contacs.Contact

object ContactUtils {
    fun getContacts(ctx: Context): List<Contact> {
        val list: MutableList<Contact> = ArrayList()
        val contentResolver = ctx.contentResolver
        // The !! makes a null cursor from the provider throw a NullPointerException rather than
        // produce an empty list.
        val cursor =
            contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)!!
        try {
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                val hasPhoneNumber =
                    cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                // Contacts without numbers get no second query and produce no entries.
                if (hasPhoneNumber > 0) {
                    val phones = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        arrayOf(id),
                        null
                    )
                    try {
                    // One Contact is built per phone row, so a contact with two numbers appears
                    // twice, sharing its id, name and photo URI.
                    while (phones!!.moveToNext()) {
                        val contact = Contact()
                        contact.id = id
                        contact.name =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                                .trim()
                        val phoneNumber =
                            phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        // Spaces, parentheses and plus signs are removed, so +1 (23) 45 becomes
                        // 12345; dashes and other characters stay.
                        contact.mobileNumber = phoneNumber.trim()
                            .replace(" ", "")
                            .replace("(", "")
                            .replace(")", "")
                            .replace("+", "")
                        var uri: String? = null
                        // A failure to parse the id as a long or to build the URI leaves imgUri
                        // null instead of aborting the scan.
                        try {
                            uri = Uri.withAppendedPath(
                                ContentUris.withAppendedId(
                                    ContactsContract.Contacts.CONTENT_URI,
                                    id.toLong()
                                ),
                                ContactsContract.Contacts.Photo.CONTENT_DIRECTORY
                            )?.toString()
                        } catch (e: Exception) {
                        }
                        contact.imgUri = uri
                        // Scans every entry collected so far and skips a contact whose trimmed
                        // name and cleaned number both match one already kept, so the loop is
                        // quadratic in the number of phone rows.
                        val filtered =
                            list.filter {
                                (it.name?.trim() == contact.name?.trim()
                                        && it.mobileNumber?.trim() == contact.mobileNumber?.trim())
                            }
                        if (filtered.isEmpty())
                            list.add(contact)
                    }
                    } finally {
                        phones?.close()
                    }
                }
            }
        }
        } finally {
            cursor.close()
        }
        return list
    }

    /**
     * Returns null when no photo row exists for the id, or when the query fails or returns no
     * cursor. The cursor is used only to test for a first row.
     */
    fun getPhotoUri(contactId: Long, contentResolver: ContentResolver): Uri? {
        try {
            val cursor = contentResolver.query(
                ContactsContract.Data.CONTENT_URI, null,
                ContactsContract.Data.CONTACT_ID
                    .toString() + "=" + contactId + " AND "
                        + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'", null, null
            ) ?: return null
            if (!cursor.moveToFirst()) {
                cursor.close()
                return null
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        val person =
            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)
        return Uri.withAppendedPath(
            person,
            ContactsContract.Contacts.Photo.CONTENT_DIRECTORY
        )
    }
}
