/*
 * Supplies the base activity with a function that inflates ActivityVerifyFaceBinding from a
 * LayoutInflater, by calling the generated binding's inflate with no parent.
 */
package uz.click.evo.ui.removeresrictions.verify

import android.view.LayoutInflater
import uz.click.evo.databinding.ActivityVerifyFaceBinding

internal object BindingInflater : (LayoutInflater) -> ActivityVerifyFaceBinding {
    override fun invoke(inflater: LayoutInflater): ActivityVerifyFaceBinding {
        return inflateBinding(inflater)
    }

    private fun inflateBinding(inflater: LayoutInflater): ActivityVerifyFaceBinding =
        ActivityVerifyFaceBinding.inflate(inflater)
}
