/*
 * Hosts the auto-payment by-event screen: it sets the header, puts the service list fragment into
 * its container and reacts to one-shot events from the view model it shares with that fragment.
 * When the fragment reports a tapped service, the view model emits one of three events. The
 * activity answers with an app-update prompt, an error dialog, or a PayActivity launch built from
 * the chosen service's fields. Navigation is therefore driven by the view model, not by the
 * fragment itself.
 */
package uz.click.evo.ui.autopayments.eventservices

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.ActivityAutoPayEventServiceBinding
import uz.click.evo.data.remote.response.services.AutoPayEventServiceResponse
import uz.myid.android.sdk.AutoPayType
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.ViewIds
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class AutoPayEventServiceActivity :
    Hilt_AutoPayEventServiceActivity<ActivityAutoPayEventServiceBinding>(
        ActivityAutoPayEventServiceBinding::inflate,
    ) {
    override val viewModel: AutoPayEventServiceViewModel by viewModels()
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.toolbarBackground)
        // The fragment is tagged with its class name so it can be found later through the fragment
        // manager.
        FragmentHelper.addFragment(
            this,
            ViewIds.fragmentContainer,
            AutoPayEventServicesFragment(),
            AutoPayEventServicesFragment::class.java.name
        )
        binding.ivBack.setOnClickListener(::onBackClicked)
        binding.tvTitle.text = getString(StringRes.autoPayEventTitle)
        binding.tvSubtitle.show()
        binding.tvSubtitle.text = getString(StringRes.autoPayEventSubtitle)
        // The event's value is ignored; each emission simply opens the non-cancelable update
        // dialog.
        viewModel.updateRequiredEvent.observe(this) { showAutoPayAlert(true) }
        // Any unavailable event shows the same fixed error string, whatever the event carries.
        viewModel.unavailableEvent.observe(this) { showErrorMessage(true) }
        // This view model instance is activity-scoped, so the fragment's selection call reaches
        // this observer.
        viewModel.openServiceEvent.observe(this, ::openPayment)
    }
    private fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun showAutoPayAlert(isShow: Boolean) {
        val dialog = EvoAlertDialog.newInstance(
            subTitle = getString(StringRes.updateAppMessage),
            isCancelable = false,
            successButtonText = getString(StringRes.updateAction),
            errorButtonText = getString(StringRes.cancelAction)
        )
        dialog.show(supportFragmentManager, "Alert")

        // The listener is set after show(); its callbacks only fire on a button press, which comes
        // later.
        dialog.listener = object : DialogCallback2 {
            // Opens this app's page in the Play Store
            override fun onSuccess() {
                // packageName is this app's own id, so the link leads to the listing for the
                // installed app.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        }
    }

    private fun showErrorMessage(message: Boolean) {
        showErrorDialog(getString(StringRes.autoPayEventError))
    }

    /**
     * Maps the selected response into an auto-pay intent with the BY_EVENT type. The card types,
     * id, image and both version fields are passed as they are.
     */
    private fun openPayment(sp: AutoPayEventServiceResponse) {
        startActivity(
            PayActivity.newAutoPayIntent(
                context = this,
                autoPayType = AutoPayType.BY_EVENT,
                cardType = sp.cardTypes,
                serviceId = sp.id,
                image = sp.image,
                version = sp.version,
                apiVersion = sp.apiVersion,
            )
        )
    }
}
