package uz.click.evo.ui.confirmation

import uz.myid.android.sdk.LambdaBase
import uz.myid.android.sdk.ViewModelStoreOwner

class OwnerProvider(
    val ownerProducer: Function0<Any?>
) : LambdaBase(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // Cast fails if the producer yields null or a non-ViewModelStoreOwner.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
