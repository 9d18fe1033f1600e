/*
 * Holds a contact's id, name, mobile number and image URI, all optional.
 */
package uz.click.evo.data.local.dto.contact

data class Contact(
    var id: String? = null,
    var name: String? = null,
    var mobileNumber: String? = null,
    var imgUri: String? = null
)
