/*
 * Holds the parts of an address as strings, each defaulting to empty, and prints them under the
 * label AddressDetailsInput.
 */
package uz.myid.android.sdk

data class AddressDetails(
    val name: String = "",
    val house: String = "",
    val apartment: String = "",
    val entry: String = "",
    val floor: String = "",
    val lockerCode: String = "",
    val comment: String = ""
) {
    override fun toString(): String =
        "AddressDetailsInput(name=$name, house=$house, apartment=$apartment, entry=$entry, floor=$floor, lockerCode=$lockerCode, comment=$comment)"
}
