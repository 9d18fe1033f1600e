/*
 * Runs the offline screen, where the user enters or picks a phone number, starts an offline phone
 * payment, calls a USSD code, scans a QR code or returns home, while an avatar and an offline
 * indicator reflect shared state. The view model is activity-scoped, so the phone number, validity
 * flag, enabled flag and uiState it holds are shared with the host activity. onViewCreated wires
 * every listener and observer; typed digits flow through the masked field into
 * viewModel.phoneNumber, validation feeds phoneValid back to the continue button, and that button
 * hands the stored number to ComposeNavigator.
 */
package uz.click.evo.ui.offline.main

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.activity.result.launch
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.app.basemodule.utils.PhoneNumberEditTextView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.databinding.FragmentOfflineMainBinding
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.AppTheme
import uz.myid.android.sdk.CardStatusHolder
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.PhoneContactPicker
import uz.myid.android.sdk.ProfileLevelAvatar
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.SupportWebPartViewModel
import uz.myid.android.sdk.ViewVisibility
import uz.myid.android.sdk.openFastPaymentSettings

@AndroidEntryPoint
class OfflineMainFragment : Hilt_OfflineMainFragment<FragmentOfflineMainBinding>(FragmentOfflineMainBinding::inflate) {

    /**
     * Scoped to the host activity, so the state survives this fragment's view being recreated and
     * is shared with the activity's other fragments.
     */
    override val viewModel: SupportWebPartViewModel by activityViewModels()

    @Inject
    lateinit var networkMonitor: CardStatusHolder
    /**
     * Set only by onCallClick and read only by dialUssdCode, so it stays empty until the call
     * button is pressed.
     */
    private var phoneNumber: String = ""

    private fun onRetryClick(view: View) {
        viewModel.submitMessage()
    }

    private fun onPrimaryClick(view: View) {
        viewModel.notifySubmitClicked()
    }

    /**
     * Runs for each limitReachedEvent value and opens the fast payment settings with the fixed
     * arguments false and true.
     */
    private fun onMonitorStatusChanged(connected: Boolean) {
        requireActivity().openFastPaymentSettings(false, true)
    }

    private fun onQrScanClick(view: View) {
        startActivity(QRReaderActivity.newOfflineIntent(requireActivity()))
    }

    private fun onShareClick(view: View) {
        ComposeNavigator.startOfflinePhonePay(
            requireActivity(),
            viewModel.phoneNumber
        )
    }

    /**
     * The cursor is moved to the end of the inserted number only while the activity is not
     * finishing.
     */
    private fun onContactPicked(number: String) {
        binding.etPhone.setPhoneNumber(number)
        if (!requireActivity().isFinishing) {
            binding.etPhone.setSelection(binding.etPhone.text.length)
        }
    }

    /**
     * Driven by phoneValid, so true enables the continue button and false disables it.
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            binding.btnContinue.enableButton()
        } else {
            binding.btnContinue.disableButton()
        }
    }

    /**
     * The three callbacks split the outcome: confirm opens the contact picker, dismiss goes to the
     * denial handling, and hide clears the view model's enabled flag.
     */
    private fun onContactsPermissionClick(view: View) {
        PermissionHelper.requestFromFragment(
            this,
            arrayOf(Manifest.permission.READ_CONTACTS),
            object : ScreenCallbacks2 {
                override fun onDismiss() {
                    handleContactsPermissionDenied()
                }

                override fun onConfirm() {
                    launchContactPicker()
                }

                override fun onHide() {
                    onRationaleDismissed()
                }
            }
        )
    }

    fun onRationaleDismissed() {
        viewModel.setEnabled(false)
    }

    /**
     * The enabled flag decides the reaction to a denial: when it is set, a dialog offers to open
     * the app's system settings page; when it is not, the flag is only set, so the dialog appears
     * on a later denial.
     */
    fun handleContactsPermissionDenied() {
        if (viewModel.isEnabled()) {
            val dialog = EvoAlertDialog.newInstance(
                getString(R.string.open_settings_for_permission),
                errorButtonText = getString(R.string.cancel),
                successButtonText = getString(R.string.allow)
            )
            dialog.listener = (object : DialogCallback2 {
                override fun onSuccess() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package-scheme URI points the settings screen at this app's own details
                    // page.
                    intent.data = Uri.fromParts("package", requireActivity().packageName, null)
                    startActivity(intent)
                    dialog.dismiss()
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.show(parentFragmentManager, dialog.tag)
            return
        }
        viewModel.setEnabled(true)
    }

    fun launchContactPicker() {
        contactPickerLauncher.launch()
    }

    private fun onHomeClick(view: View) {
        val intent = Intent(requireContext(), MainRouterActivity::class.java)
        // Clearing the task makes MainRouterActivity the only activity left, so back cannot return
        // to this offline screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * The code is stored first so both fallbacks can dial it. With the permission, the code is
     * called directly; on dismiss or show, the dialer opens prefilled instead, which needs no
     * CALL_PHONE permission.
     */
    private fun onCallClick(view: View) {
        phoneNumber = "*880*2#"
        PermissionHelper.requestFromFragment(
            this,
            arrayOf(Manifest.permission.CALL_PHONE),
            object : ScreenCallbacks2 {
                override fun onConfirm() {
                    callUssdCode()
                }

                override fun onDismiss() {
                    dialUssdCode()
                }

                override fun onShow() {
                    dialUssdCode()
                }
            }
        )
    }

    fun callUssdCode() {
        try {
            // Uri.fromParts encodes the scheme-specific part, so the trailing # becomes %23 and is
            // not read as a URI fragment.
            startActivity(
                Intent(
                    Intent.ACTION_CALL,
                    Uri.fromParts("tel", "*880*2#", null)
                )
            )
        } catch (e: SecurityException) {
            // Ignore
        }
    }

    fun dialUssdCode() {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)))
    }

    fun bindProfileAvatar() {
        val typedValue = TypedValue()
        // resolveRefs is true, so typedValue.data holds the final resolved value of the theme
        // attribute rather than a reference id.
        context?.theme?.resolveAttribute(R.attr.colorBackground, typedValue, true)
        val backgroundColor = Color(typedValue.data)
        val secondaryColor = Color(ResourcesCompat.getColor(resources, R.color.avatar_background, null))

        binding.avatarView.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Recomposes the avatar on each uiState emission and collects only while the view
                // lifecycle is at least STARTED.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                AppTheme {
                    val imageUrl = uiState.imageUrl
                    val isVerified = uiState.isVerified
                    val userLevel = uiState.userLevelUiState
                    ProfileLevelAvatar(isVerified, imageUrl, backgroundColor, secondaryColor, userLevel?.percent, uiState.isUserLevelVisible)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCall.setOnClickListener { onCallClick(it) }
        binding.btnRetry.setOnClickListener { onRetryClick(it) }
        binding.btnScanQr.setOnClickListener { onQrScanClick(it) }
        binding.avatarView.setOnClickListener { onPrimaryClick(it) }
        bindProfileAvatar()
        binding.btnHome.setOnClickListener { onHomeClick(it) }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so no
        // callback reaches a stale binding.
        viewModel.limitReachedEvent.observe(viewLifecycleOwner) { onMonitorStatusChanged(it) }

        // flowWithLifecycle collects the status only while the fragment's view is at least STARTED
        // and cancels collection below that.
        networkMonitor.status.onEach { isConnected ->
                if (!isConnected) {
                    ViewVisibility.show(binding.offlineIndicator)
                } else {
                    ViewVisibility.gone(binding.offlineIndicator)
                }
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(
            viewLifecycleOwner.lifecycleScope
        )

        // The listener is attached before setText below, so a preset number can go through the
        // same store-and-validate path as typed input.
        binding.etPhone.listener = (object : PhoneNumberEditTextView.MaskedTextListener {
            // Runs on every edit, so the number is stored and validated once per keystroke.
            override fun onMaskedTextChanged(maskFilled: Boolean, extractedValue: String, fullValue: String) {
                // The extracted value is stored rather than fullValue, and that stored value is
                // what onShareClick later passes on.
                viewModel.phoneNumber = extractedValue
                viewModel.validatePhone()
            }
        })
        // Prefills the field from the number held in the view model's settings.
        binding.etPhone.setText(viewModel.getSettingsPhone())
        binding.btnContacts.setOnClickListener { onContactsPermissionClick(it) }
        viewModel.phoneValid.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        binding.btnContinue.setOnClickListener { onShareClick(it) }
        // LiveData delivers values only once the view lifecycle is STARTED, after this method
        // returns, so the button stays disabled until the phoneValid observer first fires.
        binding.btnContinue.disableButton()
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created; launchContactPicker only starts it.
     */
    private val contactPickerLauncher = registerForActivityResult(PhoneContactPicker()) { onContactPicked(it) }
}
