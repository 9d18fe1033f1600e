/*
 * Supplies the replenish card screen's view binding by inflating its layout from a given
 * LayoutInflater.
 */
package uz.click.evo.ui.mycards.visa.replenish

import android.view.LayoutInflater
import uz.click.evo.databinding.ActivityReplenishCardBinding

internal object ReplenishCardInflater : (LayoutInflater) -> ActivityReplenishCardBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityReplenishCardBinding.inflate(inflater)
}
