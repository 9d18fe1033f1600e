/*
 * Hosts the auto-payment confirmation screen: it copies the launch intent's extras into
 * AutoPayConfirmViewModel, adds AutoPayConfirmFragment to the main container and asks the view
 * model to load cards. The view model then drives the screen through LiveData: infoText sets the
 * toolbar title, pickerOpen opens or closes an end-side drawer holding the card picker, and
 * goOffline shows an error message. Back presses close the drawer first while it is open.
 */
package uz.click.evo.ui.autopayments.confirm

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import uz.click.evo.ui.autopayments.confirm.cardpicker.AutoPayCardPickerFragment
import uz.myid.android.sdk.AutoPayConfirmBinding
import androidx.activity.OnBackPressedCallback
import uz.click.evo.data.local.dto.pay.AddiationalInfo
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.InjectableActivityBase
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.ViewIds
import uz.myid.android.sdk.showMessage
import java.util.ArrayList

class AutoPayConfirmActivity : InjectableActivityBase<AutoPayConfirmBinding>(AutoPayConfirmBinding::inflate) {

    override fun isCallSupportEnabled() = false
    override fun shouldShowError(message: String, extra: Any?): Boolean = false

    override val viewModel: AutoPayConfirmViewModel by viewModels()
    /**
     * Alias for viewModel, used for every view model access in this class.
     */
    val pushMessageSource: AutoPayConfirmViewModel
        get() = viewModel

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.statusBar)
        // PAY_PARAMS, AUTO_PAY_TYPE, DISPLAY_PARAMS, SERICE_ID and SERVICE_NAME must be present
        // with the right types. A missing one returns from initContent, which also skips the
        // observers, the fragment and loadCards below. ACCOUNT_ID and DATA are written only when
        // present, AUTO_PAY_ID stores null when absent, and missing card types become an empty
        // list.
        if (intent.extras != null) {
            // Missing required extras stop the screen setup here
            val params = intent?.extras?.get("PAY_PARAMS") as? HashMap<String, Any> ?: return
            pushMessageSource.payParams.value = params

            if (intent.hasExtra("ACCOUNT_ID")) {
                val accId = intent?.extras?.get("ACCOUNT_ID") as? Long
                pushMessageSource.selectedAccountId = accId
            }

            if (intent.hasExtra("DATA")) {
                val accId = intent?.extras?.get("DATA") as? HashMap<String, Any>
                pushMessageSource.details = accId
            }

            val autoPayType = intent?.extras?.get("AUTO_PAY_TYPE") as? Int ?: return
            pushMessageSource.autoPayType.value = autoPayType

            val id = intent?.extras?.get("AUTO_PAY_ID") as? Long
            pushMessageSource.autoPayId.value = id

            val selectedCard = intent?.extras?.get("DISPLAY_PARAMS") as? ArrayList<AddiationalInfo> ?: return
            pushMessageSource.displayParams.value = selectedCard

            val lastUpdate = intent?.extras?.get("SERICE_ID") as? Long ?: return
            pushMessageSource.serviceId = lastUpdate

            val filterText = intent?.extras?.get("SERVICE_NAME") as? String ?: return
            pushMessageSource.serviceName = filterText

            val cardTypes = intent?.extras?.get("AVAILABLE_CARD_TYPES") as? Array<String>
            pushMessageSource.allowedCardTypes = ArrayList<String>(cardTypes?.asList() ?: ArrayList<String>())
        }

        pushMessageSource.infoText.observe(this) {
            setToolbarTitle(it)
        }

        // Setting infoText after its observer is registered sends serviceName to the toolbar
        // title.
        pushMessageSource.infoText.value = pushMessageSource.serviceName

        pushMessageSource.pickerOpen.observe(this){
            toggleDrawer(it)
        }

        pushMessageSource.goOffline.observe(this){
            showErrorMessage(it)
        }

        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }

        FragmentHelper.addFragment(
            this,
            ViewIds.fragmentContainer,
            AutoPayConfirmFragment(),
            AutoPayConfirmFragment::class.java.name
        )

        // Called only after the extras have been stored in the view model.
        pushMessageSource.loadCards()

    }

    override fun onInitialize() {
        // The back callback is enabled only while isDrawerOpen is true, and in that case a back
        // press closes the drawer instead.
        LifecycleBinder.bindBackPress(this, getCallbackEnabled = {
            isDrawerOpen()
        }) {
            onDrawerStateChanged(it)
        }
    }

    private fun onBackClicked(view: View) {
        // Sends the toolbar back button through the dispatcher, so it follows the same
        // drawer-first handling as the system back key.
        onBackPressedDispatcher.onBackPressed()
    }


    fun closeDrawer() {
        // bindingOrNull makes this a no-op when the view binding is no longer available.
        bindingOrNull?.drawer?.closeDrawer(Gravity.END)
    }

    private fun isDrawerOpen() : Boolean = binding.drawer.isDrawerOpen(Gravity.END)

    private fun onDrawerStateChanged(callback: OnBackPressedCallback) = closeDrawer()

    fun showCardPicker() {
        FragmentHelper.replaceFragment(
            this,
            ViewIds.drawerContainer,
            AutoPayCardPickerFragment(),
            AutoPayCardPickerFragment::class.java.name
        )
    }

    private fun setToolbarTitle(s: String){
        binding.toolbarTitle.text = s
    }

    private fun toggleDrawer(s: Boolean){
        // Each opening puts a new AutoPayCardPickerFragment into the drawer container, replacing
        // any earlier one.
        if(s){
            binding.drawer.openDrawer(Gravity.END)
            showCardPicker()
        } else {
            bindingOrNull?.drawer?.closeDrawer(Gravity.END)
        }
    }

    private fun showErrorMessage(hasError: Boolean){
        // Each goOffline emission shows the same errorMessage string.
        showMessage(getString(StringRes.errorMessage))
    }

    companion object
}
