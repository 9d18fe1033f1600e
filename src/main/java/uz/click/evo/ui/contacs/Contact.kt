/*
 * Mutable, nullable holder of one phone contact's id, name, number and image URI.
 */
package uz.click.evo.ui.contacs

data class Contact(var id: String? = null, var name: String? = null, var mobileNumber: String? = null, var imgUri: String? = null)
