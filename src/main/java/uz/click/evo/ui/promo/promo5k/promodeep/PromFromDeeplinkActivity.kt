/*
 * Catches a promo deep link and routes the user based on the outcome reported by
 * PromoFromDeepLinkViewModel. onCreate passes the link path to the view model, then subscribes to
 * four events: go to the main screen, show the already-have-a-wallet notice, show an error
 * message, or open wallet creation. Each of these events, and each dialog button, ends by starting
 * NavigatorActivity or the wallet flow and finishing this activity. The wallet notice and the
 * error dialog share one fragment tag, so only one of them is on screen at a time.
 */
package uz.click.evo.ui.promo.promo5k.promodeep

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import uz.click.evo.R
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.myid.android.sdk.ComposeNavigator
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback

class PromFromDeeplinkActivity : AppCompatActivity() {
    lateinit var viewModel: PromoFromDeepLinkViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promo_deeplink_catcher)
        // ViewModelProvider scoped to this activity returns the same view model instance across
        // configuration changes rather than building a new one.
        viewModel = ViewModelProvider(this).get(PromoFromDeepLinkViewModel::class.java)

        val data = intent?.data
        // A link without a path gives nothing to activate, so the user goes straight to the main
        // screen and this screen closes.
        if (data?.path == null) {
            startActivity(Intent(this@PromFromDeeplinkActivity, NavigatorActivity::class.java))
            finish()
        } else {
            val path: String = data?.path ?: ""
            // Only the path part of the URI is sent for activation; the result arrives later
            // through the events observed below.
            viewModel.checkAvailablePromo(path)
        }
        // Posted when either the card request or the activation request fails.
        viewModel.openMainScreen.observe(this, Observer {
            startActivity(Intent(this@PromFromDeeplinkActivity, NavigatorActivity::class.java))
            finish()
        })

        viewModel.showWalletHaveEvent.observe(this, Observer {
            // Skip if the alert dialog is already on screen
            var fragment =
                supportFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name)
            // Both dialogs are shown under the same tag, so a visible dialog of either kind stops
            // a new one from stacking on top of it.
            if (fragment != null && fragment?.isAdded == true && fragment?.isVisible == true) {
                return@Observer
            }

            val dialog = EvoAlertDialog.newInstance(
                "",
                getString(R.string.you_have_click_wallet),
                true,
                false,
                null,
                getString(R.string.cancel),
                null
            )
            // The listener is attached right after show. Both buttons lead to the main screen and
            // close this activity, so the dialog only informs the user and offers no real choice.
            dialog.show(supportFragmentManager, EvoAlertDialog::class.java.name)
            dialog.listener = object : OnDialogCallback {
                override fun onSuccess() {

                    startActivity(
                        Intent(
                            this@PromFromDeeplinkActivity,
                            NavigatorActivity::class.java
                        )
                    )
                    finish()
                    dialog.dismiss()
                }

                override fun onCancel() {
                    startActivity(
                        Intent(
                            this@PromFromDeeplinkActivity,
                            NavigatorActivity::class.java
                        )
                    )
                    finish()
                    dialog.dismiss()
                }
            }
        })



        // Posted when activation returns a non-zero code; the event carries the response message.
        viewModel.showErrorMessage.observe(this, Observer {

            var fragment =
                supportFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name)
            if (fragment != null && fragment?.isAdded == true && fragment?.isVisible == true) {
                return@Observer
            }

            // This is the same dialog as the wallet notice, but its text is the message carried by
            // the event.
            val dialog = EvoAlertDialog.newInstance(
                "",
                it,
                true,
                false,
                null,
                getString(R.string.cancel),
                null
            )
            dialog.show(supportFragmentManager, EvoAlertDialog::class.java.name)
            dialog.listener = object : OnDialogCallback {
                override fun onSuccess() {
                    startActivity(
                        Intent(
                            this@PromFromDeeplinkActivity,
                            NavigatorActivity::class.java
                        )
                    )
                    finish()
                    dialog.dismiss()
                }

                override fun onCancel() {
                    startActivity(
                        Intent(
                            this@PromFromDeeplinkActivity,
                            NavigatorActivity::class.java
                        )
                    )
                    finish()
                    dialog.dismiss()
                }
            }
        })
        // The PIN must be entered first. The create-wallet intent is handed to the PIN entry to
        // open afterwards.
        viewModel.openCreateWalletActivity.observe(this, Observer {
            ComposeNavigator.startRootActivity(
                this@PromFromDeeplinkActivity,
                true,
                Intent(
                    this@PromFromDeeplinkActivity,
                    CreateWalletActivity::class.java
                )
            )
            // Finishing here removes the deep link screen from the back stack once the PIN and
            // wallet flow takes over.
            finish()
        })
    }
}
