/*
 * Builds the cell and picker state from one cached card with a single mapping call. Fields that
 * CardUIState lacks, such as backgroundUrl, cardHolder or buttonSet, are dropped.
 */
package uz.myid.android.sdk

/** A cached card as the card cells and pickers show it (the fields CardUIState shares with it). */
object CardsMapper2 {
    /**
     * Values pass through unchanged, including nulls. A field added to both types is carried over
     * only once it is listed here.
     */
    fun mapToCard(card: CardDto): CardUIState = CardUIState(
        accountId = card.accountId, cardName = card.cardName, balance = card.balance, cardNumber = card.cardNumber,
        cardStatus = card.cardStatus, cardStatusText = card.cardStatusText, isActive = card.isActive,
        miniLogoUrl = card.miniLogoUrl, cardTypeLogoUrl = card.cardTypeLogoUrl, whiteBankLogo = card.whiteBankLogo,
        whiteCardLogo = card.whiteCardLogo, bankColor = card.bankColor, cardType = card.cardType,
        isClickCard = card.isClickCard, cardCurrency = card.cardCurrency, defaultCard = card.defaultCard,
        isIdentified = card.isIdentified, sendMinLimit = card.sendMinLimit, sendMaxLimit = card.sendMaxLimit,
        receiveMinLimit = card.receiveMinLimit, receiveMaxLimit = card.receiveMaxLimit, percent = card.percent,
        isUpdated = card.isUpdated, availableBalance = card.availableBalance,
    )
}
