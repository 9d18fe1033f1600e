/*
 * Contract that opens the system picker for a contact phone number and turns the picked row into
 * its number string. createIntent must run on the same instance first, because it captures the
 * ContentResolver that parseResult uses to query the returned URI. A cancelled result, a missing
 * URI, an empty cursor or a cursor without the NUMBER column all give null.
 */
package uz.myid.android.sdk

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.result.contract.ActivityResultContract

class ContactPhonePicker : ActivityResultContract<Unit, String?>() {

    /**
     * Set in createIntent; on an instance where createIntent never ran, parseResult returns null.
     */
    private lateinit var contentResolver: ContentResolver

    override fun createIntent(context: Context, input: Unit): Intent {
        contentResolver = context.contentResolver
        return Intent(
            Intent.ACTION_PICK,
            ContactsContract.Contacts.CONTENT_URI
        ).apply {
            // The MIME type narrows the pick to phone-number entries.
            type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        if (resultCode == android.app.Activity.RESULT_OK && ::contentResolver.isInitialized) {
            val contactUri: Uri? = intent?.data ?: return null
            // use closes the cursor on every path, including the early return from inside the
            // block.
            return contentResolver.query(contactUri ?: return null, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val phoneNumberColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    if (phoneNumberColumnIndex != -1) {
                        return cursor.getString(phoneNumberColumnIndex)
                    }
                }
                null
            }
        }
        return null
    }
}
