/*
 * A full-screen dialog for typing a card number by hand while an image from the gallery is shown.
 * It shares TransferHistoryViewModel with its host activity. It reads lastUriFromGallery to load
 * the picture into a zoomable PhotoView. When Next is tapped, it posts the typed digits to
 * cardNumberEvent and closes. The view model must be fetched in onCreateView, because
 * onViewCreated reads it.
 */
package uz.click.evo.ui.transfer.history.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.app.basemodule.extensions.CommonExt
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.showKeyBoard
import uz.myid.android.sdk.MaskTextWatcher
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

import uz.click.evo.R
import uz.click.evo.ui.transfer.history.TransferHistoryViewModel
import uz.click.evo.utils.views.EvoButton

class GaleryHandTypeTransferDialog : DialogFragment() {

    private lateinit var viewModel: TransferHistoryViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Status and navigation bar colours can only be set from API 21 onward, so the version
        // check guards these calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.statusBarColor =
                ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
            dialog?.window?.navigationBarColor =
                ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
        }

        // Scoping the view model to the activity gives this dialog the same instance that other
        // screens of that activity obtain.
        viewModel = ViewModelProvider(requireActivity()).get(TransferHistoryViewModel::class.java)

        return inflater.inflate(R.layout.dialog_gallery_hand_entry, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the card number is entered here, so the expiry field is hidden.
        requireView().findViewById<EditText>(R.id.etExpired).gone()
        requireView().findViewById<EditText>(R.id.etCardNumber).addTextChangedListener(
            MaskTextWatcher(
                "{####} {####} {####} {####}",
                requireView().findViewById<EditText>(R.id.etCardNumber)
            ) { maskFilled, extractedValue, formattedValue ->
                if (extractedValue.length == 16) {
                    // The mask groups the digits into four blocks of four, for example 8600 1234
                    // 5678 9012. Once all 16 digits are in, focus is dropped.
                    requireView().findViewById<EditText>(R.id.etCardNumber).clearFocus()
                }
            }
        )

        requireView().findViewById<EditText>(R.id.etCardNumber).imeOptions = EditorInfo.IME_ACTION_DONE

        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<EvoButton>(R.id.btnNext).setOnClickListener {
            // Spaces added by the mask are removed, so a full entry posts 16 plain digits. A
            // partial entry is posted as typed.
            viewModel.cardNumberEvent.postValue(
                requireView().findViewById<EditText>(R.id.etCardNumber).text.toString().replace(" ", "")
            )
            dismiss()
        }

        requireView().findViewById<EditText>(R.id.etCardNumber).requestFocus()
        // Showing the keyboard waits until after the field has been laid out and focused.
        requireView().findViewById<EditText>(R.id.etCardNumber).post {
            activity?.showKeyBoard()
        }

        requireView().findViewById<EditText>(R.id.etCardNumber).setPadding(CommonExt.getPx(20), 0, CommonExt.getPx(20), 0)

        Glide.with(requireView().findViewById<PhotoView>(R.id.ivCardImage))
            .load(viewModel.lastUriFromGallery)
            .into(requireView().findViewById<PhotoView>(R.id.ivCardImage))


    }

    override fun getTheme() = R.style.TransparentDialog

}
