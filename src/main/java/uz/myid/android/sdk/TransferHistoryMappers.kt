package uz.myid.android.sdk

import uz.click.evo.data.local.entity.Contact

/** A searched card as the transfer history list shows it. */
fun SearchCardDto.toCard(): SearchedCardUiState = SearchedCardUiState(
    cardHolder = cardHolder,
    cardNumber = cardNumber,
    cardNumberHash = cardNumberHash,
    logoUrl = logoUrl,
    bankBackgroundColor = bankBgColor.orEmpty(),
    cardTypeLogoUrl = cardTypeWhiteLogoUrl.orEmpty(),
    isDefault = isDefault,
    cardType = cardType.orEmpty(),
    isCardClick = cardClick ?: false,
    hasReceiver = isHasReceiver ?: false,
)

/** A phone contact as the transfer history list shows it. */
fun Contact.toContactModel(): ContactItemState = ContactItemState(
    id = id,
    name = name,
    mobileNumber = mobileNumber,
    imgUri = imgUri.orEmpty(),
)
