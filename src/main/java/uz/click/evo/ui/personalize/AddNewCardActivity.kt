/*
 * Shows two choices, adding an existing card or ordering a new one, and each rebuilds the app's
 * task so the user lands several screens deep with a matching back stack. Each choice starts the
 * navigator, the card list and the chosen flow's screens in one call, then closes this screen.
 */
package uz.click.evo.ui.personalize

import uz.myid.android.sdk.BaseActivity2

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import resources.Strings
import uz.click.evo.databinding.ActivityAddNewCardBinding
import uz.click.evo.ui.cardapplication.picktype.PickApplicationCardActivity
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.ui.mycards.listcard.MyCardsActivity
import uz.click.evo.ui.navigator.NavigatorActivity

class AddNewCardActivity : BaseActivity2<ActivityAddNewCardBinding>(CardBindingInflater) {

    override fun initViews(savedInstanceState: Bundle?) {
        setToolbarTitle(Strings.ADD_CARD_TITLE)

        // Back and close both just close this screen and return to whatever started it.
        binding.btnBack.setOnClickListener { finish() }
        binding.btnClose.setOnClickListener { finish() }
        binding.btnAddCard.setOnClickListener {
            val navigatorIntent = Intent(this, NavigatorActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK on the first intent wipes the current task, so back
                // from the last screen walks through the card list to the navigator instead of
                // older screens.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            TaskStackBuilder.create(this)
                .addNextIntent(navigatorIntent)
                .addNextIntent(Intent(this, MyCardsActivity::class.java))
                .addNextIntent(AddCardActivity.newIntent(this))
                .startActivities()

            finish()
        }

        binding.btnOrderCard.setOnClickListener {
            val navigatorIntent = Intent(this, NavigatorActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            TaskStackBuilder.create(this)
                .addNextIntent(navigatorIntent)
                .addNextIntent(Intent(this, MyCardsActivity::class.java))
                .addNextIntent(Intent(this, PickCardTypeActivity::class.java))
                .addNextIntent(Intent(this, PickApplicationCardActivity::class.java))
                .startActivities()

            // Same pattern as adding a card, but the stack ends with card type picking and then
            // application card picking, so back returns through them in that order.
            finish()
        }
    }
}
