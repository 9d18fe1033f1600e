/*
 * Calls the producer and casts its result to ViewModelStoreOwner; null or a result of any other
 * type fails at the cast.
 */
package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.Lambda

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    val ownerProducer: Function0<Any?>
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
