package uz.myid.android.sdk

import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.TransferChat

/**
 * The transfer history's merge of chats and phone contacts (PairCombiner): the chats as they are,
 * and the contacts whose number no chat already has (contacts keep the last nine digits).
 */
class TransferContactMerger : PairCombiner {
    @Suppress("UNCHECKED_CAST")
    override fun combine(list1: List<*>, list2: List<*>): Pair<*, *> {
        val chats = list1 as List<TransferChat>
        val contacts = (list2 as List<Contact>).filter { contact ->
            contact.mobileNumber.isEmpty() || chats.none { it.participant.endsWith(contact.mobileNumber) }
        }
        return chats to contacts
    }
}
