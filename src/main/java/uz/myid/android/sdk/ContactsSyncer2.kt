/*
 * Loads device contacts, keeps only those with a valid Uzbek phone number, shortens each number,
 * then passes the result both to the chat repository and to the contact export.
 */
package uz.myid.android.sdk

import android.content.Context
import uz.click.evo.data.local.entity.Contact

/**
 * Syncs contacts from user
 */
class ContactsSyncer2(
    private val contactsStore: ChatRepository,
    private val appConfig: BuildConfigProvider,
    private val context: Context,
) : SuspendTask {

    override suspend fun run() {
        val loadedContacts=ContactsSyncHelper.loadContacts(context)
        val result=loadedContacts.mapNotNull {

            val number=it.mobileNumber
            if(number!=null && PhoneUtils.isValidUzPhone(number)){
                // Keeps the last nine characters and writes them back into the loaded contact, so
                // the export below also gets the shortened number; a 13-character number keeps
                // characters 5 through 13.
                it.mobileNumber=number.substring(number.length - 9, number.length)
                it
            }
            else{
                null
            }

        }

        contactsStore.deleteChats(
            contacts = result.map {
                Contact(
                    0L,
                    contactId = it.id ?: "",
                    name = it.name ?: "",
                    phone = it.mobileNumber ?: "",
                    photo = it.imgUri,
                    status = 1,
                    chatType = null
                )
            }
        )
        ContactsSyncHelper.exportContacts(context, result, appConfig.applicationId, context.getString(SdkStrings.contactsSynced))
    }

}
