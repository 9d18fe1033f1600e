/*
 * Adapts ActivityServiceBinding.inflate to a function value, which
 * TransferHistoryContainerFragment hands to its base class to inflate its binding.
 */
package uz.click.evo.ui.transfer.history

import android.view.LayoutInflater
import android.view.ViewGroup
import uz.myid.android.sdk.ActivityServiceBinding

internal object ContainerBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActivityServiceBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean) =
        ActivityServiceBinding.inflate(inflater, parent, attachToRoot)
}
