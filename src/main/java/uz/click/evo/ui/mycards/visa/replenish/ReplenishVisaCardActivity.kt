/*
 * Replenish card screen that hands ReplenishCardInflater to its base class, so the screen's
 * binding comes from that object; content setup adds nothing further.
 */
package uz.click.evo.ui.mycards.visa.replenish

import uz.myid.android.sdk.BaseActivity2

import android.os.Bundle
import uz.click.evo.databinding.ActivityReplenishCardBinding

class ReplenishVisaCardActivity :
    Hilt_ReplenishVisaCardActivity<ActivityReplenishCardBinding>(ReplenishCardInflater) {
    override fun initContent(savedInstanceState: Bundle?) {

    }
}
