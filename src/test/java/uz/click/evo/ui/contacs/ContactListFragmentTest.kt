/*
 * Lists the phone's contacts through ContactListFragment in NavigatorActivity, with the contacts
 * permission granted. The contacts come from a fake ContentProvider registered under the contacts
 * authority. The fake answers the contacts query with two contacts. It answers the phone query
 * with two numbers only for contact id "7". The test binds each adapter row itself and compares
 * each row's name and number text with the expected pairs.
 */
package uz.click.evo.ui.contacs

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.R
import uz.click.evo.StartHost
import uz.click.evo.ui.contacs.adapter.ContactAdapter
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.navigator.NavigatorActivity

/** The phone's contacts: one contact with two numbers, one without a number. */
class FakeContactsProvider : ContentProvider() {
    /**
     * Always succeeds, so Robolectric can create the provider.
     */
    override fun onCreate() = true
    /**
     * The URI is what picks the answer: phone-number URIs get the numbers cursor, and any other
     * URI gets the contacts cursor.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
            MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply {
                // Numbers come back only when the first selection argument is "7". Any other
                // contact, such as id "8", gets an empty cursor.
                if (args?.firstOrNull() == "7") { addRow(arrayOf("+998 (90) 123-45-67")); addRow(arrayOf("+998 (91) 765-43-21")) }
            }
        } else {
            MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.HAS_PHONE_NUMBER)).apply {
                // " Ann " keeps her surrounding spaces and has HAS_PHONE_NUMBER 1. "Bob" has 0,
                // and no row for him is expected below.
                addRow(arrayOf("7", " Ann ", 1)); addRow(arrayOf("8", "Bob", 0))
            }
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/**
 * The older contacts screen (ContactListFragment, on BaseNavigationalFragment), in the older root it
 * was made for: with the contacts permission it lists each phone number of the phone's contacts.
 */
@RunWith(RobolectricTestRunner::class)
class ContactListFragmentTest {

    @Test
    fun listsTheNumbersOfThePhonesContacts() {
        val app = StartHost.application()
        Preferences.UserDetail.isUserProfileLoaded = true // the root's older view model fetches the profile once
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Registering under ContactsContract.AUTHORITY sends the fragment's contacts queries to
        // the fake provider.
        Robolectric.buildContentProvider(FakeContactsProvider::class.java)
            .create(ProviderInfo().apply { authority = ContactsContract.AUTHORITY })
        val root = Robolectric.buildActivity(NavigatorActivity::class.java, Intent(app, NavigatorActivity::class.java)).setup().get()

        val contacts = ContactListFragment()
        // commitNow adds the fragment at once, so its view exists for the idle and the lookups
        // below.
        root.supportFragmentManager.beginTransaction().add(android.R.id.content, contacts).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val list = contacts.requireView().findViewById<RecyclerView>(R.id.rvContacts)
        // Each row as the list binds it (a row fills the list's height, so one shows at a time).
        val adapter = list.adapter as ContactAdapter
        // Each position gets a new holder of view type 0, which is then bound. The rows are read
        // from the holders rather than from the list's children.
        val rows = (0 until adapter.itemCount).map { adapter.createViewHolder(list, 0).also { holder -> adapter.bindViewHolder(holder, it) }.itemView }
            .map { it.findViewById<TextView>(R.id.tvName).text.toString() to it.findViewById<TextView>(R.id.tvPhoneNumber).text.toString() }
        // One row per number of "7". The name shows as "Ann  (7)" on both. "+998 (90) 123-45-67"
        // shows as "99890123-45-67": the plus, spaces and brackets are dropped and the hyphens
        // kept.
        assertEquals(listOf("Ann  (7)" to "99890123-45-67", "Ann  (7)" to "99891765-43-21"), rows)
    }
}
