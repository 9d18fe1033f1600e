/*
 * Carries a ProfileDataSource in a coroutine context, where
 * coroutineContext[VerificationRequestContext] finds it again through the companion Key.
 */
package uz.myid.android.sdk

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class VerificationRequestContext(
    val verificationRequest: ProfileDataSource
) : AbstractCoroutineContextElement(VerificationRequestContext) {

    companion object Key : CoroutineContext.Key<VerificationRequestContext>
}
