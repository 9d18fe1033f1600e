/*
 * Inflates the transfer screen's view binding, as a function object from a LayoutInflater to the
 * binding.
 */
package uz.click.evo.ui.transfer

import android.view.LayoutInflater
import uz.click.evo.databinding.ActivityTransferBinding

internal object TransferBindingInflater : (LayoutInflater) -> ActivityTransferBinding {

    override fun invoke(inflater: LayoutInflater): ActivityTransferBinding =
        ActivityTransferBinding.inflate(inflater)
}
