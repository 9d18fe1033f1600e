package uz.myid.android.sdk

import uz.click.evo.data.local.entity.LoyaltyCardData

/** The stored loyalty card as the Click Pass screen's item (ClickPassViewModel), field by field. */
object LoyaltyCardMapper {
    fun toItem(card: LoyaltyCardData): LoyaltyCard = LoyaltyCard(
        amount = card.amount,
        code = card.code.orEmpty(),
        cardNumber = card.cardNumber.orEmpty(),
        icon = card.icon.orEmpty(),
        id = card.id.orEmpty(),
        logo = card.logo.orEmpty(),
        partner = card.partner.orEmpty(),
        partnerId = card.partnerId.orEmpty(),
        title = card.title.orEmpty(),
    )
}
