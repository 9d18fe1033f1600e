/*
 * Calls ownerProducer anew on every invoke, with no caching of the owner it returns.
 */
package uz.click.evo.ui.transfer.history

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
