package uz.myid.android.sdk

/**
 * The document the identification form starts with (IdentificationDataActivity's "DOCUMENT"
 * extra); [code] is the form's document-type index (IdentityVerificationViewModel.setDocumentType):
 * 0 passport, 1 resident PINFL, 2 ID card, 3 foreigner PINFL, 4 driver's licence.
 */
enum class IdentificationDocumentType(val code: Int) {
    PASSPORT(0),
    PINI(1),
    ID_CARD(2),
    FOREIGNER_PINI(3),
    DRIVER_LICENSE(4),
}
