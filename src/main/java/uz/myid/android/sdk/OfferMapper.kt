/*
 * Converts a MenuDetail into an OfferDto and fills absent optional values with empty strings or
 * false.
 */
package uz.myid.android.sdk

fun MenuDetail.toDto(): OfferDto {
    // A disclaimer with suppressed set to true gives isDisclaimerNeeded false, and a missing
    // disclaimer or flag also gives false.
    return OfferDto(
        title = title,
        description = description,
        logoUrl = logoUrl ?: "",
        offerUrl = offerUrl ?: "",
        merchantPhone = merchantPhone,
        merchantBusinessName = merchantBusinessName ?: "",
        type = OfferType.from(type),
        isOfferExists = offerStatus?.isOfferExist ?: false,
        isOfferAccepted = offerStatus?.isOfferAccepted ?: false,
        isDisclaimerNeeded = disclaimer?.suppressed?.not() ?: false,
    )
}
