/*
 * Confirmation screen shown after a card is added. It passes the account id from the intent to
 * CardAddedViewModel, shows the added card with a grow-in animation once it arrives, and mirrors
 * the loading flag onto a progress overlay. Every exit button finishes this screen, going either
 * back to the card list or on to picking another card type.
 */
package uz.click.evo.ui.mycards.addcard

import uz.myid.android.sdk.BaseActivity2

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels


import uz.click.evo.databinding.ActivityCardAddedBinding

import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.visible

import uz.click.evo.ui.mycards.listcard.MyCardsActivity

import viewmodels.CardAddedViewModel

class CardAddedActivity : BaseActivity2<ActivityCardAddedBinding>(ActivityCardAddedBinding::inflate) {

    private val viewModel by viewModels<CardAddedViewModel>()

    override fun provideViewModel(): CardAddedViewModel {
        return viewModel
    }

    /**
     * Null unless the ACCOUNT_ID extra is stored as a Long; an Int or String extra also gives
     * null.
     */
    private val _accountId by lazy {
        when {
            intent?.extras?.get("ACCOUNT_ID") is Long -> intent.extras?.get("ACCOUNT_ID") as Long
            else -> null
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setScreenColor(R.color.colorBackground)
        if (intent != null && intent.hasExtra("ACCOUNT_ID")) {
            // An ACCOUNT_ID extra of any other type still reaches the view model, as 0L.
            provideViewModel().setAccountId(_accountId ?: 0L)
        }
        binding.btnBack.setOnClickListener {
            navigateToMyCards()
        }
        binding.btnAddAnotherCard.setOnClickListener {
            val intent = Intent(this, PickCardTypeActivity::class.java)
            startActivity(intent)
            finish()
        }
        binding.btnMyCards.setOnClickListener {
            navigateToMyCards()
        }

        binding.cvMyCard.invisible()
        provideViewModel().addedCard().observe(this) {
            it?.let { card ->
                binding.cvMyCard.setCard(card)
                with(binding.cvMyCard) {
                    // Only the first non-null card animates in from invisible; later emissions
                    // just rebind the card already shown.
                    if (this.visibility == View.INVISIBLE) {
                        this.visible()
                        alpha = 0f
                        scaleX = 0.9f
                        scaleY = 0.9f
                        animate()
                            .alpha(1f)
                            .scaleY(1f)
                            .scaleX(1f)
                            .setDuration(400).start()
                    }
                }
            }
        }

        provideViewModel().loading().observe(this) {
            if (it) {
                binding.rlProgress.visible()
            } else {
                binding.rlProgress.gone()
            }
        }
    }



    private fun navigateToMyCards() {
        val intent = MyCardsActivity.createIntent(this, false)
        // CLEAR_TOP removes screens stacked above an existing MyCardsActivity in the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

}
