/*
 * Takes a deep link, sends its URI path to the view model's promo check and routes the user by the
 * outcome the view model reports. The activity observes four view-model streams: go to the main
 * screen, explain that a wallet already exists, show an error message, or begin wallet creation.
 * Each path ends by finishing this activity. It finishes either at once or from a dialog callback,
 * and moves on to NavigatorActivity or to PIN entry followed by CreateWalletActivity.
 */
package uz.click.evo.ui.promo.promodeep

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import uz.click.evo.R
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.pinentry.PinEntryActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback

class PromFromDeeplinkActivity : AppCompatActivity() {
    lateinit var viewModel: PromoFromDeepLinkViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promo_deeplink_catcher)

        viewModel = ViewModelProviders.of(this).get(PromoFromDeepLinkViewModel::class.java)

        val uri = intent?.data
        // Without link data or a path, the check never runs and the user goes straight to
        // NavigatorActivity. Execution still continues, so the observers below are registered
        // anyway.
        if (uri?.path == null) {
            startActivity(Intent(this, NavigatorActivity::class.java))
            finish()
        } else
            viewModel.checkAvailablePromo(uri?.path ?: "")

        // The streams are observed with this activity as lifecycle owner, so their handlers run
        // only while it is active.
        viewModel.openMainScreen.observe(this, Observer {
            this.startActivity(Intent(this, NavigatorActivity::class.java))
            finish()
        })

        viewModel.showWalletHaveEvent.observe(this, Observer {
            val dialogFragment =
                supportFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name)

            // If an EvoAlertDialog with this tag is already showing, the event is dropped;
            // repeated events therefore cannot stack dialogs.
            if (dialogFragment != null && dialogFragment.isAdded && dialogFragment.isVisible) return@Observer

            val dialog = EvoAlertDialog.newInstance(
                "",
                getString(R.string.you_have_click_wallet),
                true,
                false,
                null,
                getString(R.string.cancel),
                null,
                18F,
                24F
            )
            dialog.show(this.supportFragmentManager, EvoAlertDialog::class.java.name)
            // The callback is attached after show(). Confirm and cancel both lead to
            // NavigatorActivity, finish this activity and dismiss the dialog.
            dialog.setCallback(object : OnDialogCallback {
                override fun onSuccess() {
                    this@PromFromDeeplinkActivity.startActivity(
                        Intent(
                            this@PromFromDeeplinkActivity,
                            NavigatorActivity::class.java
                        )
                    )
                    finish()
                    dialog.dismiss()
                }

                override fun onCancel() {
                    this@PromFromDeeplinkActivity.startActivity(
                        Intent(
                            this@PromFromDeeplinkActivity,
                            NavigatorActivity::class.java
                        )
                    )
                    finish()
                    dialog.dismiss()
                }

            })
        })

        // The error dialog follows the same steps as the wallet dialog, but its message is the
        // event's payload.
        viewModel.showErrorMessage.observe(this, Observer {
            val dialogFragment =
                supportFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name)

            if (dialogFragment != null && dialogFragment.isAdded && dialogFragment.isVisible) return@Observer

            val dialog = EvoAlertDialog.newInstance(
                "",
                it,
                true,
                false,
                null,
                getString(R.string.cancel),
                null,
                18F,
                24F
            )
            dialog.show(this.supportFragmentManager, EvoAlertDialog::class.java.name)
            dialog.setCallback(object : OnDialogCallback {
                override fun onSuccess() {
                    this@PromFromDeeplinkActivity.startActivity(
                        Intent(
                            this@PromFromDeeplinkActivity,
                            NavigatorActivity::class.java
                        )
                    )
                    finish()
                    dialog.dismiss()
                }

                override fun onCancel() {
                    this@PromFromDeeplinkActivity.startActivity(
                        Intent(
                            this@PromFromDeeplinkActivity,
                            NavigatorActivity::class.java
                        )
                    )
                    finish()
                    dialog.dismiss()
                }
            })
        })

        // PIN entry gets the CreateWalletActivity intent, and this activity finishes so that Back
        // does not return to the deep-link screen.
        viewModel.openCreateWalletActivity.observe(this, Observer {
            PinEntryActivity.startActivty(
                this,
                true,
                Intent(this, CreateWalletActivity::class.java)
            )
            finish()
        })
    }
}
