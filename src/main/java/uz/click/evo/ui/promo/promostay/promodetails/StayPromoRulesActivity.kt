/*
 * Shows a promo rules screen from its view binding, where the title row and the open button both
 * leave the screen.
 */
package uz.click.evo.ui.promo.promostay.promodetails

import uz.myid.android.sdk.BaseActivity2

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.ActivityPromoStayRulesBinding
import com.app.basemodule.extensions.scrollDown

@AndroidEntryPoint
class StayPromoRulesActivity : Hilt_StayPromoRulesActivity<ActivityPromoStayRulesBinding>(ActivityPromoStayRulesBinding::inflate) {

    override fun initContent(savedInstanceState: Bundle?) {

        // Goes through back handling, unlike the open button, which finishes directly.
        binding.rulesTitleLayout.setOnClickListener {
            onBackPressed()
        }

        binding.openButton.setOnClickListener {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background.
        binding.svContent.scrollDown {}
    }
}
