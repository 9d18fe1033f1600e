/*
 * Scans a passport or ID card with the camera inside a full-screen dialog fragment. onViewCreated
 * reads the document type and series flag from arguments, builds a CameraSource with a
 * DocumentFrameProcessor, then asks for camera permission: a grant starts the preview and a
 * refusal shows a dialog pointing to app settings. The camera starts in onResume and stops in
 * onPause, and viewModel.scanning decides whether a recognized frame is acted on. When the view
 * model's passportData emits, the details go to the activity-scoped IdentityVerificationViewModel
 * and the dialog closes.
 */
package uz.click.evo.ui.identification.identificationdata.passport

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import java.io.IOException
import kotlinx.coroutines.launch
import uz.click.evo.R
import uz.click.evo.databinding.FragmentPassportScanBinding
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.CameraSource
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.DocumentFrameProcessor
import uz.myid.android.sdk.DocumentType2
import uz.myid.android.sdk.IdentityVerificationViewModel
import uz.myid.android.sdk.PassportData
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.ScreenUtils
import uz.myid.android.sdk.missingArgument

class PassportScanFragment :
    Hilt_PassportScanFragment<FragmentPassportScanBinding>(FragmentPassportScanBinding::inflate),
    View.OnClickListener {
    override val viewModel: PassportScanViewModel by viewModels()
    /**
     * Scoped to the hosting activity, so the parsed document details outlive this dialog.
     */
    private val documentViewModel: IdentityVerificationViewModel by activityViewModels()
    /**
     * Null until setupCameraAnalyzer builds it, and set back to null after release in
     * onDestroyView or after a failed start; startCameraSource does nothing while it is null.
     */
    private var cameraSource: CameraSource? = null

    private lateinit var documentType: DocumentType2
    /**
     * Read from arguments in onViewCreated and passed unchanged to updateDocumentDetails.
     */
    private var seriesRequired: Boolean = true

    override fun getTheme() = R.style.Theme_Dialog_FullScreen

    /**
     * Shared by the close and cancel buttons, so either one dismisses the dialog.
     */
    override fun onClick(view: View?) {
        dismiss()
    }

    override fun onPause() {
        super.onPause()
        stopCamera()
    }

    override fun onResume() {
        super.onResume()
        // Turns scanning back on after onPause cleared it, so results are accepted again.
        setupCamera()
    }

    override fun onDestroyView() {
        // Releases the camera before the binding goes away; nulling the field keeps
        // startCameraSource from reusing a released source.
        cameraSource?.release()
        cameraSource = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both arguments are set by newInstance; a missing or wrongly typed value is passed to
        // missingArgument.
        documentType = arguments?.get("KEY_DOC_TYPE") as? DocumentType2
            ?: missingArgument("KEY_DOC_TYPE")

        seriesRequired = arguments?.get("KEY_DOC_SERIES") as? Boolean
            ?: missingArgument("KEY_DOC_SERIES")

        // The analyzer is attached before permission is requested, so the source already exists
        // when onConfirm calls startCameraSource.
        lifecycleScope.launch {
            setupCameraAnalyzer()
            PermissionHelper.requestFromFragment(
                this@PassportScanFragment,
                arrayOf(Manifest.permission.CAMERA),
                object : ScreenCallbacks2 {
                    // onShow and onDismiss both lead to the settings dialog; only onConfirm starts
                    // the camera.
                    override fun onShow() {
                        showSettingsDialog()
                    }

                    override fun onConfirm() {
                        startCameraSource()
                    }

                    override fun onDismiss() {
                        showSettingsDialog()
                    }
                }
            )
        }

        binding.closeButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)

        // PASSPORT shows the passport back image, ID_CARD the card image, and any other type the
        // plain passport image.
        when (documentType) {
            DocumentType2.PASSPORT -> binding.documentImage.setImageResource(R.drawable.evo_ic_passport_back)
            DocumentType2.ID_CARD -> binding.documentImage.setImageResource(R.drawable.evo_ic_id_card)
            else -> binding.documentImage.setImageResource(R.drawable.evo_ic_passport)
        }

        // Observation stops with the view lifecycle, and each emission also closes the dialog.
        viewModel.passportData.observe(viewLifecycleOwner) {
            documentViewModel.updateDocumentDetails(seriesRequired, it)
            dismiss()
        }
    }

    private fun setupCamera() {
        startCameraSource()
        // Scanning is switched on after the start call; onResult acts only while it is true.
        viewModel.scanning = true
    }

    private fun stopCamera() {
        // Stops the preview but keeps cameraSource, so setupCamera can restart it on resume.
        binding.preview.stop()
        viewModel.scanning = false
    }

    private fun showSettingsDialog() {
        val alert =
            EvoAlertDialog.newInstance(
                getString(R.string.mid_permissionAlertTitle),
                successButtonText = getString(R.string.mid_permissionSettingsTitle),
                errorButtonText = getString(R.string.mid_permissionCancel)
            )
        alert.listener = object : DialogCallback2 {
            override fun onSuccess() {
                // Opens this app's details page in system settings, where the user can grant
                // camera permission by hand.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", requireActivity().packageName, null)
                intent.data = uri
                startActivity(intent)
                alert.dismiss()
            }

            override fun onCancel() {
                alert.dismiss()
            }
        }
        alert.show(childFragmentManager, alert.tag)
    }

    /**
     * An IOException from starting the preview releases and drops the source. Only
     * setupCameraAnalyzer, run from onViewCreated, creates a new one.
     */
    private fun startCameraSource() {
        cameraSource?.let { source ->
            try {
                binding.preview.start(source, binding.graphicOverlay)
            } catch (e: IOException) {
                source.release()
                cameraSource = null
            }
        }
    }

    private fun setupCameraAnalyzer() {
        if (cameraSource == null) {
            cameraSource = CameraSource(requireActivity(), binding.graphicOverlay).apply {
                setFacing(0)
            }
        }
        cameraSource?.setFrameProcessor(
            DocumentFrameProcessor(
                documentsType = documentType,
                listener = object : DocumentFrameProcessor.Listener {
                    override fun onError(e: Exception) {
                        // Frame errors are ignored, scanning goes on
                    }

                    override fun onResult(result: PassportData, type: DocumentType2) {
                        // Makes the handler act once: stopCamera clears scanning before the data
                        // is submitted, so results from frames already in flight are dropped.
                        if (viewModel.scanning) {
                            stopCamera()
                            viewModel.submitPassportData(result, type)
                        }
                    }
                }
            )
        )
    }

    /**
     * Both system bars take the system_bars color. A dark theme gets only the layout-stable flag,
     * and a light theme gets a light status bar.
     */
    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.statusBarColor = ResourcesCompat.getColor(resources, R.color.system_bars, null)
        dialog?.window?.navigationBarColor = ResourcesCompat.getColor(resources, R.color.system_bars, null)
        if (ScreenUtils.isDarkTheme(requireContext())) {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    companion object {
        /**
         * Stores both values under the keys that onViewCreated reads back.
         */
        fun newInstance(
            documentType: DocumentType2,
            seriesRequired: Boolean
        ): PassportScanFragment {
            val fragment = PassportScanFragment()
            fragment.arguments = bundleOf(
                "KEY_DOC_TYPE" to documentType,
                "KEY_DOC_SERIES" to seriesRequired
            )
            return fragment
        }
    }
}
