/*
 * Supplies the promo web screen's binding by inflating its layout from a given LayoutInflater.
 */
package uz.click.evo.ui.promo.promofromhome

import android.view.LayoutInflater
import uz.click.evo.databinding.ActivityFromHomeBinding

internal object FromHomeBindingInflater : (LayoutInflater) -> ActivityFromHomeBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityFromHomeBinding.inflate(inflater)
}
