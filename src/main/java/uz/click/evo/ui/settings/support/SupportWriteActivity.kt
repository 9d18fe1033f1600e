/*
 * Screen hosting the support-message form. Launch extras decide what the SupportWriteViewModel
 * starts with: either a support category built from TYPE and NAME, or a list of payment details.
 * On first creation it adds SupportWriteFragment to the container. While that fragment is visible,
 * back presses are routed to it.
 */
package uz.click.evo.ui.settings.support

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import air.com.ssdsoftwaresolutions.clickuz.R as ClickR
import uz.click.evo.R
import uz.click.evo.core.base.BaseActivity

class SupportWriteActivity : BaseActivity() {
    private lateinit var viewModel: SupportWriteViewModel

    override fun getLayout(): Int = R.layout.activity_support

    override fun init(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(SupportWriteViewModel::class.java)

        // TYPE_SUPPORT is checked first, so an intent carrying both a type and payment details
        // only sets the category.
        if (this.intent.extras != null) {
            val extras = this.intent.extras
            if (extras!!.getString(TYPE_SUPPORT) != null) {
                val type = extras.get(TYPE_SUPPORT) as String
                // The String cast requires NAME_SUPPORT to be present whenever TYPE_SUPPORT is.
                val name = extras.get(NAME_SUPPORT) as String
                val supportTicket = TicketDto(type, name)
                viewModel.currentSupportCategory.postValue(supportTicket)
            } else if (extras.getStringArrayList(PAYMENT_DETAILS) != null)
                viewModel.paymentDetails.postValue(extras.getStringArrayList(PAYMENT_DETAILS))
        }
        setStatusBarColor(R.color.colorBackground)

        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(ClickR.id.flMainContainer, SupportWriteFragment(), SupportWriteFragment::class.java.name)
            .commit()
    }

    override fun onBackPressed() {
        with(getVisibleFragment()) {
            if (this is SupportWriteFragment)
                this.closeSelf()
            else
                super.onBackPressed()
        }
    }

    companion object {
        const val TYPE_SUPPORT = "TYPE"
        const val NAME_SUPPORT = "NAME"
        const val PAYMENT_DETAILS = "PAYMENT_DETAILS"

        /**
         * Intents built here carry only payment details, so init takes its second branch.
         */
        fun getInstance(activity: Activity, paymentDetails: ArrayList<String>): Intent {
            val intent = Intent(activity, SupportWriteActivity::class.java)
            intent.putStringArrayListExtra(PAYMENT_DETAILS, paymentDetails)
            return intent
        }
    }
}
