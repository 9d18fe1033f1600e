/*
 * Inflates the add-card screen's view binding, as a function object from a LayoutInflater to the
 * binding.
 */
package uz.click.evo.ui.personalize

import android.view.LayoutInflater
import uz.click.evo.databinding.ActivityAddNewCardBinding

internal object CardBindingInflater : (LayoutInflater) -> ActivityAddNewCardBinding {

    override fun invoke(inflater: LayoutInflater): ActivityAddNewCardBinding =
        ActivityAddNewCardBinding.inflate(inflater)
}
