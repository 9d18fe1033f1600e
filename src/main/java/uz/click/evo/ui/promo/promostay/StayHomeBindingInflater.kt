/*
 * Supplies the stay-home promo screen's binding by inflating its layout from a given
 * LayoutInflater.
 */
package uz.click.evo.ui.promo.promostay

import android.view.LayoutInflater
import uz.click.evo.databinding.ActivityActionBinding

internal object StayHomeBindingInflater : (LayoutInflater) -> ActivityActionBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityActionBinding.inflate(inflater)
}
