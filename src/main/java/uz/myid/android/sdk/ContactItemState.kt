/*
 * Holds one contact's display data; every field defaults to zero or empty.
 */
package uz.myid.android.sdk

data class ContactItemState(
    val id: Long = 0,
    val name: String = "",
    val mobileNumber: String = "",
    val imgUri:String=""
)
