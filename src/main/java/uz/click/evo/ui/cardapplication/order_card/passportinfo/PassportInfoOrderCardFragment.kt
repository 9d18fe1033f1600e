/*
 * Collects a passport series, a passport number and front and back photos for a card application,
 * storing each value in a view model shared with the host activity. Text edits copy the field into
 * the view model and re-run validateStep. Tapping a photo records a slot (0 front, 1 back) before
 * a source is chosen. Each result launcher passes the file to the view model, whose
 * saveDoneLiveData then triggers renderPhotos, which reads that slot to pick the image to redraw.
 * The slot must be set before a result arrives.
 */
package uz.click.evo.ui.cardapplication.order_card.passportinfo

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.activity.result.contract.ActivityResultContracts
import com.app.basemodule.extensions.dpToPx
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import uz.myid.android.sdk.CardApplicationViewModel2
import uz.myid.android.sdk.PassportPresenter
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.PickImageContract
import uz.myid.android.sdk.ScreenCallbacks2
import uz.myid.android.sdk.ToastUtils
import uz.myid.android.sdk.hideSoftKeyboard
import uz.click.evo.databinding.FragmentOrderCardPassportInfoBinding

@AndroidEntryPoint
class PassportInfoOrderCardFragment :
    Hilt_PassportInfoOrderCardFragment<FragmentOrderCardPassportInfoBinding>(
        FragmentOrderCardPassportInfoBinding::inflate
    ) {

    /**
     * Scoped to the activity, so the values entered here stay shared with other fragments of the
     * same activity.
     */
    val cardApplicationViewModel by activityViewModels<CardApplicationViewModel2>()

    @Inject
    lateinit var mediaResultManager: PassportPresenter

    override fun onResume() {
        super.onResume()
        // Re-checks the step each time the fragment returns to the foreground, so validity matches
        // the view model's current values.
        cardApplicationViewModel.validateStep()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutRoot.setOnTouchListener { _, _ ->
            activity?.hideSoftKeyboard()
            // Returning false leaves the touch unconsumed, so the views underneath still receive
            // it.
            false
        }

        binding.layoutSeries.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit, so the view model always holds the field's latest text.
            override fun afterTextChanged(s: Editable?) {
                cardApplicationViewModel.passportSeries = s.toString()
                cardApplicationViewModel.validateStep()
            }
        })

        // renderPhotos reads these slot numbers back from selectedSlot.
        binding.imgFront.setOnClickListener { selectPhoto(0) }
        binding.imgBack.setOnClickListener { selectPhoto(1) }

        binding.layoutNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                cardApplicationViewModel.passportNumber = s.toString()
                cardApplicationViewModel.validateStep()
                // Only the number field drives the Next button; series edits re-validate without
                // touching it.
                updateSubmitState()
            }
        })


        // Re-applies the button state whenever the number field gains focus.
        binding.layoutNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) updateSubmitState()
        }

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed.
        cardApplicationViewModel.errorLiveData.observe(viewLifecycleOwner) { isError ->
            showPermissionDenied(isError)
        }
        cardApplicationViewModel.saveDoneLiveData.observe(viewLifecycleOwner) { updateUi ->
            renderPhotos(updateUi)
        }

    }


    private fun selectPhoto(numSlot: Int) {
        // Set before the dialog opens because the picked file comes back later, and renderPhotos
        // uses this slot to decide which side to redraw.
        cardApplicationViewModel.selectedSlot = numSlot

        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.order_card_photo_source_title))
            .setItems(R.array.order_card_photo_sources) { di, i ->
                when (i) {
                    // The item position picks the action, so this order must match the order of
                    // the entries in R.array.order_card_photo_sources.
                    0 -> mediaResultManager.applyImageType(galleryLauncher)
                    1 -> requestCameraPermission()
                    2 -> mediaResultManager.applyPdfType(cameraLauncher)
                }
            }.create().show()
    }

    private fun updateSubmitState() {
        // The length counts any characters: "AB123456" (8) disables the button, "AB1234567" (9)
        // enables it.
        if (cardApplicationViewModel.passportNumber.length >= 9) {
            binding.buttonNext.enable()
        } else {
            binding.buttonNext.disable()
        }
    }

    /**
     * Launchers are created as property initializers, which registers them before the fragment
     * starts, as the Activity Result API requires. If the uri is null or the copy returns null,
     * nothing is processed.
     */
    private val galleryLauncher = registerForActivityResult(PickImageContract()) { uri: Uri? ->
        mediaResultManager.copyUriToImageFile(requireContext(), uri)?.let {
            cardApplicationViewModel.processFile(it.absolutePath, context = requireContext())
        }
    }

    private fun requestCameraPermission() {
        PermissionHelper.requestFromFragment(
            this,
            arrayOf(Manifest.permission.CAMERA),
            object : ScreenCallbacks2 {
                // Asked never again: the user is sent to the settings.
                override fun onShow() {
                    // Returns quietly if the fragment is no longer attached.
                    val ctx = context ?: return
                    mediaResultManager.showSettingsDialog(ctx, childFragmentManager)
                }

                override fun onConfirm() {
                    mediaResultManager.provideImageUri(requireContext(), cameraPermissionLauncher)
                }

                override fun onDismiss() {
                    super.onDismiss()
                }

                override fun onHide() {
                    super.onHide()
                }
            }
        )
    }

    /**
     * TakePicture reports true only when a photo was saved. The file is then found through
     * getPhotoPath rather than through the callback.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { granted ->
        if (granted) {
            cardApplicationViewModel.processFile(mediaResultManager.getPhotoPath(requireContext()), context = requireContext())
        }
    }

    /**
     * GetContent yields the chosen Uri, or null when the user backs out.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { success ->
        if (success != null){
            cardApplicationViewModel.loadFile(requireContext(), success)
        }
    }

    private fun showPermissionDenied(denied: Boolean) {
        ToastUtils.show(requireContext(), getString(R.string.order_card_photo_error))
    }

    private fun renderPhotos(updated: Boolean) {

        // Slot 0 redraws the front image; every other value redraws the back.
        if (cardApplicationViewModel.selectedSlot == 0){
            binding.txtError1.visibility = View.VISIBLE
            // When isFrontSide is set, the Base64 text in addressRegion is decoded to bytes for
            // Glide. Otherwise the front placeholder drawable is shown.
            Glide.with(requireContext())
                .load(if (cardApplicationViewModel.isFrontSide) Base64.decode(cardApplicationViewModel.addressRegion, Base64.DEFAULT) else R.drawable.evo_ic_passport)
                .transform(CenterCrop(), RoundedCorners(requireContext().dpToPx(CORNER_RADIUS_DP)))
                .into(binding.imgSideFront)
        }else{
            binding.txtError2.visibility = View.VISIBLE
            Glide.with(requireContext())
                .load(if (cardApplicationViewModel.isBackSide) Base64.decode(cardApplicationViewModel.addressDistrict, Base64.DEFAULT) else R.drawable.evo_ic_passport_back)
                .transform(CenterCrop(), RoundedCorners(requireContext().dpToPx(CORNER_RADIUS_DP)))
                .into(binding.imgSideBack)
        }
        // Re-validates so the step reflects the newly rendered photo.
        cardApplicationViewModel.validateStep()

    }

    companion object {
        /**
         * Given in dp and converted to pixels with dpToPx for each load.
         */
        private const val CORNER_RADIUS_DP = 8
    }

}
