package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl

import uz.myid.android.sdk.CardDto

/**
 * Forwards a possibly null CardDto to configureSelectedCard; receiver must be a ConfirmFragment.
 */
class SelectedCardHandler(
    receiver: Any?
) : FunctionReferenceImpl(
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
