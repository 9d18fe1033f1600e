package uz.click.evo.ui.confirmation

import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.FunctionReference

/**
 * Forwards a possibly null CardDto to configureSelectedCard; receiver must be a ConfirmFragment.
 */
class SelectedCardHandler(
    receiver: Any?
) : FunctionReference(
    1,
    receiver,
    ConfirmFragment::class.java,
    "configureSelectedCard",
    "configureSelectedCard(Luz/click/evo/data/local/dto/card/CardDto;)V",
    0
), Function1<CardDto?, Unit> {
    override fun invoke(p1: CardDto?) {
        (receiver as ConfirmFragment).configureSelectedCard(p1)
    }
}
