/*
 * Defines a card row of the monitoring screen and builds it from a stored CardDto, copying the
 * card's fields and choosing which currency the row shows.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import uz.click.evo.data.enums.CardCurrency
import uz.click.evo.data.local.dto.card.CardDto

/** A card row of the monitoring screen; id and cardId are the card's account id. */
data class DiffItem(
    val id: Long,
    val cardId: Long,
    val name: String,
    val number: String,
    val expireDate: String,
    val balance: BigDecimal?,
    val currency: CardCurrency,
    val cardTypeLogoUrl: String?,
    val logoUrl: String,
    val isMonitored: Boolean,
    val price: BigDecimal?,
)

/**
 * id and cardId both take accountId. The currency is monitoringCurrency when it is set; when it is
 * null, the row falls back to the card's own cardCurrency.
 */
fun CardDto.toDiffItem(): DiffItem = DiffItem(
    id = accountId,
    cardId = accountId,
    name = cardName,
    number = cardNumber,
    expireDate = cardExpireDate,
    balance = balance,
    currency = monitoringCurrency ?: cardCurrency,
    cardTypeLogoUrl = cardTypeLogoUrl,
    logoUrl = miniLogoUrl,
    isMonitored = monitoringStatus,
    price = price,
)
