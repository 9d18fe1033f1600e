/*
 * Holds a contact picker's search text and contact list, both empty by default.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.persistentListOf

data class ContactPickerState(
    val searchKey: String = "",
    val contactList: ItemList2 = persistentListOf()
)
