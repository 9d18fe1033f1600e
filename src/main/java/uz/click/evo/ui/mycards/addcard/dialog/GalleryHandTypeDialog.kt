/*
 * Dialog for typing in a card's number and expiry by hand while the picked gallery image is shown
 * beside the fields. It shares the activity's AddCardViewModel: it reads the card type and image
 * URI from it and posts the typed values back to it. The view model must be obtained in
 * onCreateView before onViewCreated reads cardType. Focus moves from the number field to the
 * expiry field and then to Next, which posts both values and closes the dialog.
 */
package uz.click.evo.ui.mycards.addcard.dialog

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.app.basemodule.extensions.showKeyBoard
import com.app.basemodule.extensions.px
import com.app.basemodule.extensions.isEmpty
import uz.myid.android.sdk.MaskTextWatcher
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.dialog_gallery_hand_entry.*
import uz.click.evo.R
import uz.click.evo.data.enums.CardType.HUMO
import uz.click.evo.data.enums.CardType.UZCARD
import uz.click.evo.ui.mycards.addcard.AddCardViewModel
import uz.click.evo.utils.CardExpiryDateFormatWatcher

class GalleryHandTypeDialog : DialogFragment() {

    private lateinit var viewModel: AddCardViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.statusBarColor = ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
            dialog?.window?.navigationBarColor = ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
        }
        // The view model is scoped to the activity, so events posted here reach whoever observes
        // the same instance there. The activity!! call throws if the dialog is not attached.
        viewModel = ViewModelProvider(activity!!).get(AddCardViewModel::class.java)
        return inflater.inflate(R.layout.dialog_gallery_hand_entry, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This when has no else branch, so card types other than UZCARD and HUMO keep the hint
        // from the layout.
        when (viewModel.cardType) {
            UZCARD -> etCardNumber.hint = getString(R.string.uz_card_hint_long)
            HUMO -> etCardNumber.hint = getString(R.string.humo_hint_long)
        }
        // Prefill the card prefix on first focus and put the cursor after it
        etCardNumber.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (etCardNumber.isEmpty() && hasFocus) {
                when (viewModel.cardType) {
                    UZCARD -> {
                        etCardNumber.setText(getString(R.string.uz_card_hint))
                        etCardNumber.post { etCardNumber?.setSelection(getString(R.string.uz_card_hint).length) }
                    }
                    HUMO -> {
                        etCardNumber.setText(getString(R.string.humo_hint))
                        etCardNumber.post { etCardNumber?.setSelection(getString(R.string.humo_hint).length) }
                    }
                }
            }
        }
        // Move to the expiry field once all 16 digits are entered
        val listener = object : MaskTextWatcher.MaskListener {
            override fun onMaskChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                // The extracted value holds only the digits, without mask spaces. For example,
                // "1111 2222 3333 4444" extracts to 16 characters, which means the four-group mask
                // is full.
                if (extractedValue.length == 16) {
                    etCardNumber.clearFocus()
                    etExpired.requestFocus()
                }
            }

        }
        etCardNumber.addTextChangedListener(MaskTextWatcher(
                "{####} {####} {####} {####}",
                etCardNumber,
                listener))
        etExpired.addTextChangedListener(object : CardExpiryDateFormatWatcher(etExpired) {
            // This callback is left empty; the expiry text is read directly from etExpired when
            // Next is pressed.
            override fun afterTextWithoutPattern(expiredDate: String) {}
        })
        // Enter on the expiry field acts like Next. Only ACTION_DOWN is handled, so one key press
        // submits once, and returning true consumes it.
        etExpired.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                btnNext.performClick()
                true
            } else false
        }
        btnCancel.setOnClickListener { dismiss() }
        btnNext.setOnClickListener {
            // Both values are posted exactly as displayed, including any mask or pattern
            // characters, and this happens before the dialog is dismissed.
            viewModel.cardNumberEvent.postValue(etCardNumber.text.toString())
            viewModel.cardExpireEvent.postValue(etExpired.text.toString())
            dismiss()
        }
        etCardNumber.requestFocus()
        // The keyboard is shown from a posted call so the focus request takes effect first. The
        // activity?. call skips this if the dialog has been detached by then.
        etCardNumber.post { activity?.let { it.showKeyBoard() } }
        etCardNumber.setPadding(20.px, 0, 20.px, 0)
        // The preview shows the gallery image whose URI the view model last stored.
        Glide.with(ivCardImage)
                .load(viewModel.lastUriFromGallery)
                .into(ivCardImage)
    }

    override fun getTheme(): Int {
        return R.style.TransparentDialog
    }

}
