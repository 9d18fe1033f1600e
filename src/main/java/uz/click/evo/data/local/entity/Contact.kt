/*
 * Holds one phone contact, whose image URI is optional.
 */
package uz.click.evo.data.local.entity

data class Contact(
    var id: Long = 0,
    var contactId: String = "",
    var name: String = "",
    var mobileNumber: String = "",
    var imgUri: String? = null
)
