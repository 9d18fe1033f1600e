/*
 * Mutable contact record; every field is optional and defaults to null.
 */
package uz.myid.android.sdk

data class Contact2(var id: String? = null,
                   var name: String? = null,
                   var mobileNumber: String? = null,
                   var imgUri: String? = null) {
}
