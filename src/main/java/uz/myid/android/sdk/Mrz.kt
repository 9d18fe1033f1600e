/*
 * Immutable result of one Mrz reading. It holds the format, the document type, the identity fields
 * as raw strings and the full mrzString, plus four booleans recording whether each hash check
 * passed.
 */
package uz.myid.android.sdk

data class Mrz(
    val format: MrzFormat,
    val documentType: DocumentType,
    val countryCode: String,
    val surnames: String,
    val givenNames: String,
    val documentNumber: String,
    val nationalityCountryCode: String,
    val birthdate: String,
    val sex: Sex,
    val expiryDate: String,
    val optionalData: String?,
    val optionalData2: String?,
    val key: String,
    val mrzString: String,
    val documentNumberHashValid: Boolean,
    val birthdateHashValid: Boolean,
    val expiryDateHashValid: Boolean,
    val finalHashValid: Boolean
)
