package uz.myid.android.sdk

import android.content.Context
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.Contact

/**
 * The stored phone contacts as a stream, and a reload of them from the device (ContactsSyncer).
 */
interface ContactsSource {

    fun getContacts(): Flow<List<Contact>>

    suspend fun loadContacts(context: Context): Boolean
}
