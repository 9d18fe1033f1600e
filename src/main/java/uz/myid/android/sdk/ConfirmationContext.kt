package uz.myid.android.sdk

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Carries the HeldRequestOtpVerification of a view model's scope, so a repository called from it
 * can ask the user to confirm a held request (coroutineContext[ConfirmationContext]?.handler).
 */
class ConfirmationContext(val handler: HeldRequestOtpVerification) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<ConfirmationContext>
}
