/*
 * Each field of the repository's card is copied unchanged into the view-layer CardDto, except
 * three that need converting. The card currency falls back to UZS when no CurrencyCode has the
 * same name. The monitoring currency stays null in that case, and also when it was null to begin
 * with. buttonSet goes through CardType.findByCode using its code, so whatever that lookup returns
 * for an unknown code is what the view gets.
 */
package uz.myid.android.sdk

import uz.click.evo.data.enums.CardCurrency

/**
 * The stored card (the app's CardDto, as the cards repository gives it) in the form CardView binds:
 * the same fields, the currencies by name and the button set by its code.
 */
fun uz.click.evo.data.local.dto.card.CardDto.toViewCard(): CardDto = CardDto(
    accountId = accountId, cardNumberHash = cardNumberHash, cardName = cardName, bankName = bankName,
    bankShortName = bankShortName, balance = balance, cardNumber = cardNumber, cardStatus = cardStatus,
    cardStatusText = cardStatusText, isActive = isActive, cardExpireDate = cardExpireDate,
    backgroundUrl = backgroundUrl, cardHolder = cardHolder, logoUrl = logoUrl, miniLogoUrl = miniLogoUrl,
    cardTypeLogoUrl = cardTypeLogoUrl, cardTypeMiniLogo = cardTypeMiniLogo, whiteBankLogo = whiteBankLogo,
    whiteCardLogo = whiteCardLogo, bankColor = bankColor, cardType = cardType,
    cardCurrency = cardCurrency.toCurrencyCode() ?: CurrencyCode.UZS, isClickCard = isClickCard,
    monitoringStatus = monitoringStatus, defaultCard = defaultCard, badgeUrl = badgeUrl, isIdentified = isIdentified,
    sendMinLimit = sendMinLimit, sendMaxLimit = sendMaxLimit, receiveMinLimit = receiveMinLimit,
    receiveMaxLimit = receiveMaxLimit, percent = percent, clickPass = clickPass, blockable = blockable,
    copyNumber = copyNumber, activation = activation, hasDetails = hasDetails, isMasked = isMasked,
    buttonSet = CardType.findByCode(buttonSet.code), displayType = displayType, transfer = transfer,
    payment = payment, available = available, price = price, monitoringCurrency = monitoringCurrency?.toCurrencyCode(),
    status = status, toggle = toggle, history = history, setAsDefault = setAsDefault, isUpdated = isUpdated,
    isRemovable = isRemovable, hashExternalId = hashExternalId, tokenization = tokenization,
    availableBalance = availableBalance
)

/**
 * Matches by constant name only: CardCurrency.USD becomes CurrencyCode.USD, and a constant with no
 * same-named CurrencyCode gives null. Each call scans CurrencyCode.values().
 */
private fun CardCurrency.toCurrencyCode(): CurrencyCode? = CurrencyCode.values().firstOrNull { it.name == name }
