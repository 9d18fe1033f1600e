package uz.click.evo.ui.offline.main

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import androidx.activity.result.launch
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.app.basemodule.utils.PhoneNumberEditTextView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.click.evo.databinding.FragmentOfflineMainBinding
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.dwg
import uz.myid.android.sdk.dzi
import uz.myid.android.sdk.eck
import uz.myid.android.sdk.fm4
import uz.myid.android.sdk.ggk
import uz.myid.android.sdk.hhe
import uz.myid.android.sdk.jhh
import uz.myid.android.sdk.js5
import uz.myid.android.sdk.oha
import uz.myid.android.sdk.oqh
import uz.myid.android.sdk.pcj
import uz.myid.android.sdk.qha
import uz.myid.android.sdk.qjl
import uz.myid.android.sdk.rwq
import uz.myid.android.sdk.rz1
import uz.myid.android.sdk.uck
import uz.myid.android.sdk.vtl

@AndroidEntryPoint
class OfflineMainFragment : Hilt_OfflineMainFragment<FragmentOfflineMainBinding>(FragmentOfflineMainBinding::inflate) {

    /**
     * Shared with the host activity, so the state outlives this fragment's view and is seen by
     * other fragments of the same activity.
     */
    val viewModel: jhh by activityViewModels()

    @Inject
    lateinit var networkMonitor: dwg
    private var phoneNumber: String = ""

    private fun onRetryClick(view: View) {
        viewModel.G()
    }

    private fun onPrimaryClick(view: View) {
        viewModel.W()
    }

    private fun onMonitorStatusChanged(connected: Boolean) {
        js5.R(requireActivity(), false, true)
    }

    private fun onQrScanClick(view: View) {
        startActivity(QRReaderActivity.createIntent(requireActivity()))
    }

    private fun onShareClick(view: View) {
        js5.i0(
            requireActivity(),
            viewModel.R()
        )
    }

    private fun onContactPicked(number: String) {
        binding.etPhone.setPhoneNumber(number)
        if (!requireActivity().isFinishing) {
            // Puts the cursor after the inserted number.
            binding.etPhone.setSelection(binding.etPhone.text.length)
        }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            binding.btnContinue.enable()
        } else {
            binding.btnContinue.disable()
        }
    }

    private fun onContactsPermissionClick(view: View) {
        dzi.h(
            this,
            arrayOf(Manifest.permission.READ_CONTACTS),
            object : vtl {
                override fun a() {
                    handleContactsPermissionDenied()
                }

                override fun b() {
                    launchContactPicker()
                }

                override fun c() {
                    onRationaleDismissed()
                }
            }
        )
    }

    fun onRationaleDismissed() {
        viewModel.Y(false)
    }

    fun handleContactsPermissionDenied() {
        if (viewModel.P()) {
            val dialog = EvoAlertDialog.newInstance(
                getString(ggk.R5),
                buttonNegative = getString(ggk.O0),
                buttonPositive = getString(ggk.p8)
            )
            dialog.setListener(object : oqh {
                override fun onSuccess() {
                    // Opens this app's system details page, where the permission can be granted by
                    // hand; the "package" URI is the form this settings action expects.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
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
        viewModel.Y(true)
    }

    fun launchContactPicker() {
        contactPickerLauncher.launch()
    }

    private fun onHomeClick(view: View) {
        val intent = Intent(requireContext(), MainRouterActivity::class.java)
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back cannot return to this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun onCallClick(view: View) {
        // The field is set before the permission request because dialUssdCode reads it, while
        // callUssdCode uses the literal; both paths therefore dial the same code.
        phoneNumber = "*880*2#"
        dzi.h(
            this,
            arrayOf(Manifest.permission.CALL_PHONE),
            object : vtl {
                override fun b() {
                    callUssdCode()
                }

                override fun d() {
                    dialUssdCode()
                }
            }
        )
    }

    fun callUssdCode() {
        // ACTION_CALL needs CALL_PHONE; if it is not held when the call starts, the
        // SecurityException is swallowed and nothing happens.
        try {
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

    /**
     * Uri.fromParts encodes the number, so the trailing '#' stays part of the dialled code instead
     * of being read as a URI fragment.
     */
    fun dialUssdCode() {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)))
    }

    fun bindProfileAvatar() {
        val typedValue = TypedValue()
        // If context is null or the attribute does not resolve, typedValue.data keeps its default
        // of 0.
        context?.theme?.resolveAttribute(eck.a, typedValue, true)
        val backgroundColor = fm4.b(typedValue.data)
        val secondaryColor = fm4.b(qjl.d(resources, uck.W, null))

        binding.avatarView.apply {
            // The composition is disposed with the fragment's view lifecycle, not on each detach
            // from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val uiState by oha.c(viewModel.J())
                hhe.a {
                    val imageUrl = uiState.c()
                    val isVerified = uiState.f()
                    val userLevel = uiState.e()
                    rz1.b(isVerified, imageUrl, backgroundColor, secondaryColor, userLevel?.a(), uiState.d())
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
        viewModel.O().observe(viewLifecycleOwner) { onMonitorStatusChanged(it) }

        // flowWithLifecycle collects the status only while the fragment is at least STARTED and
        // cancels collection below that.
        qha.J(
            qha.O(networkMonitor.status) { isConnected ->
                if (!isConnected) {
                    rwq.r(binding.offlineIndicator)
                } else {
                    rwq.H(binding.offlineIndicator)
                }
            }.flowWithLifecycle(lifecycle),
            lifecycleScope
        )

        binding.etPhone.setListener(object : PhoneNumberEditTextView.Listener {
            // Runs on every edit, so Z and H are called once per keystroke.
            override fun onMaskedTextChanged(maskFilled: Boolean, extractedValue: String, fullValue: String) {
                viewModel.Z(extractedValue)
                viewModel.H()
            }
        })
        binding.etPhone.setText(viewModel.S())
        binding.btnContacts.setOnClickListener { onContactsPermissionClick(it) }
        viewModel.K().observe(viewLifecycleOwner) { onLoadingChanged(it) }
        binding.btnContinue.setOnClickListener { onShareClick(it) }
        // LiveData delivers values only once the view lifecycle is STARTED, after this method
        // returns, so the button stays disabled until the K() observer first fires.
        binding.btnContinue.disable()
    }

    /**
     * The launcher is registered in a property initializer because registerForActivityResult must
     * run before the fragment is created.
     */
    private val contactPickerLauncher = registerForActivityResult(pcj()) { onContactPicked(it) }
}
