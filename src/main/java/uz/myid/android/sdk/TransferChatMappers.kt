package uz.myid.android.sdk

import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.response.transfer.chat.ParticipantCard

/** A chat participant's card as the transfer screen holds it. */
fun ParticipantCard.toParticipantCardState() = ParticipantCardState(
    cardNumber = cardNumber, cardNumberHash = cardNumberHash, cardholder = cardholder, image = image,
    percent = percent, receiveMinLimit = receiveMinLimit, receiveMaxLimit = receiveMaxLimit,
    cardTypeCode = cardTypeCode, lastUsed = lastUsed, cardTypeMiniLogo = cardTypeMiniLogo,
    cardTypeMiniLogoWhite = cardTypeMiniLogoWhite, imageWhite = imageWhite, bankColor = bankColor,
)

/** The user's card as the transfer screen's sender card. */
fun CardDto.toCardUiState() = CardUIState(
    accountId = accountId, cardName = cardName, balance = balance, cardNumber = cardNumber,
    cardStatus = cardStatus, cardStatusText = cardStatusText, isActive = isActive,
    miniLogoUrl = miniLogoUrl, cardTypeLogoUrl = cardTypeLogoUrl, whiteBankLogo = whiteBankLogo,
    whiteCardLogo = whiteCardLogo, bankColor = bankColor, cardType = cardType,
    isClickCard = isClickCard, defaultCard = defaultCard, isIdentified = isIdentified,
    sendMinLimit = sendMinLimit, sendMaxLimit = sendMaxLimit, receiveMinLimit = receiveMinLimit,
    receiveMaxLimit = receiveMaxLimit, percent = percent, isUpdated = isUpdated,
    availableBalance = availableBalance,
)
