/*
 * Hands a possibly null Contact to the receiver ConfirmFragment's handleContactSelected; null is
 * passed through unchanged, so that method must accept it.
 */
package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl

import uz.click.evo.data.local.entity.Contact

class FriendHelpHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConfirmFragment::class.java,
    "configureFriendHelp",
    "configureFriendHelp(Luz/click/evo/data/local/entity/Contact;)V",
    0
), Function1<Contact?, Any?> {
    override fun invoke(p1: Contact?) {
        (receiver as ConfirmFragment).handleContactSelected(p1)
    }
}
