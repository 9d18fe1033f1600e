package uz.myid.android.sdk

import android.content.Context
import uz.click.evo.ui.transfer.history.TransferHistoryInteractor

/**
 * The transfer history's contacts sync (SuspendTask): the phone's contacts with an Uzbek number
 * stored by the transfer history interactor's updateContacts.
 */
class ContactsUpdateTask(
    private val context: Context,
    private val interactor: TransferHistoryInteractor,
) : SuspendTask {
    override suspend fun run() {
        interactor.updateContacts(context)
    }
}
