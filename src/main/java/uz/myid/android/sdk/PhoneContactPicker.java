/*
 * Activity-result contract that opens the system picker for a phone contact and turns the chosen
 * contact into its phone number string. createIntent stores a weak reference to the application
 * context, and parseResult later uses it to query the returned contact URI. createIntent must
 * therefore run first on the same instance; otherwise the result is an empty string.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContract;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.lang.ref.WeakReference;

import kotlin.Unit;

public final class PhoneContactPicker extends ActivityResultContract<Unit, String> {

    public WeakReference<Context> contextRef;

    @Override
    public Intent createIntent(Context context, Unit input) {
        return buildPickIntent(context, input);
    }

    public Intent buildPickIntent(Context context, Unit input) {
        // The application context is kept so the reference does not hold the launching activity,
        // but being weak it may be cleared before the result arrives, which also yields an empty
        // result.
        contextRef = new WeakReference<>(context.getApplicationContext());
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        return intent;
    }

    @Override
    public String parseResult(int resultCode, Intent intent) {
        Context context = contextRef != null ? contextRef.get() : null;
        ContentResolver contentResolver = context != null ? context.getContentResolver() : null;
        String number = "";
        // A missing context or resolver, a non-OK result code, or a null intent, URI or cursor
        // each yields an empty string, never null.
        if (contentResolver != null && resultCode == Activity.RESULT_OK && intent != null) {
            Uri contactUri = intent.getData();
            if (contactUri == null) {
                return number;
            }
            Cursor cursorContact = contentResolver.query(contactUri, null, null, null, null);
            if (cursorContact == null) {
                return number;
            }
            // The last row with a number column wins.
            while (cursorContact.moveToNext()) {
                int columnNumber = cursorContact.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                if (columnNumber != -1) {
                    number = cursorContact.getString(columnNumber);
                }
            }
            cursorContact.close();
            return number != null ? number : "";
        }
        return number;
    }

}
