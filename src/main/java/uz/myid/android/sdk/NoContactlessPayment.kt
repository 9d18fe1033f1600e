package uz.myid.android.sdk

import uz.click.evo.data.local.dto.card.CardDto

/**
 * Stand-in for contactless (HCE) payment while the card-emulation SDK (HceWalletManager) is not in
 * the build: no card is offered or made the paying card.
 */
class NoContactlessPayment : ContactlessPayment {
    override fun onCardAdded() {
    }

    override fun activateCard(card: CardDto) {
    }
}
