package uz.click.evo.ui.mycards.visa.replenish

import android.os.Bundle
import base.BaseActivity
import uz.click.evo.databinding.ActivityReplenishCardBinding

class ReplenishVisaCardActivity :
    BaseActivity<ActivityReplenishCardBinding>(ReplenishCardInflater) {
    /**
     * No views are wired here; the screen shows only the layout inflated through
     * ReplenishCardInflater.
     */
    override fun setupViews(savedInstanceState: Bundle?) {

    }
}
