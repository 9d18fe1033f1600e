package uz.click.evo.ui.mycards.addcard.addcardform.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DialogPickAddCardTypeBinding
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.StyleIds
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class PickAddCardTypeDialog : Hilt_PickAddCardTypeDialog<DialogPickAddCardTypeBinding>(DialogPickAddCardTypeBinding::inflate) {

    /**
     * The options go into arguments, so they survive if the fragment is recreated. Gallery
     * defaults to shown and NFC must always be given.
     */
    companion object Factory {
        fun newInstance(nfc: Boolean, gallery: Boolean = true) = PickAddCardTypeDialog().apply {
            arguments = Bundle().apply {
                putBoolean("NFC", nfc)
                putBoolean("GALLERY", gallery)
            }
        }
    }

    /**
     * Not part of the arguments or saved state. Until setListener is called, the buttons only
     * dismiss the dialog.
     */
    private var listener: Listener? = null

    override fun getTheme(): Int {
        return StyleIds.MyIdBaseTransparentLoaderDialogTheme
    }

    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.statusBarColor = ContextColors.getColor(resources, ResourceIds18.dialogSystemBarColor, null)
        dialog?.window?.navigationBarColor = ContextColors.getColor(resources, ResourceIds18.dialogSystemBarColor, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = binding
        arguments?.apply {
            // If the "NFC" key is missing, the NFC button is hidden.
            if (getBoolean("NFC", false)) ui.llNFC.show() else ui.llNFC.hide()
        }
        // lazy is read at once through .value. If "GALLERY" is missing or is not a Boolean, the
        // gallery button keeps its visibility from the layout.
        val value = lazy { arguments?.get("GALLERY") as? Boolean }.value
        if (value != null) {
            if (value) ui.llOpenGallery.show() else ui.llOpenGallery.hide()
        }
        ui.llOpenGallery.setOnClickListener(this::onCardClick)
        ui.llOpenCamera.setOnClickListener(this::onManualClick)
        ui.llNFC.setOnClickListener(this::onNfcClick)
        ui.btnClose.setOnClickListener(this::onCloseClick)
    }

    /**
     * The listener is called before dismiss, while the fragment is still attached.
     */
    private fun onCardClick(@Suppress("unused") v: View) {
        listener?.onCardSelected()
        dismiss()
    }

    private fun onManualClick(@Suppress("unused") v: View) {
        listener?.onManualSelected()
        dismiss()
    }

    private fun onNfcClick(@Suppress("unused") v: View) {
        listener?.onNfcSelected()
        dismiss()
    }

    private fun onCloseClick(@Suppress("unused") v: View) {
        dismiss()
    }

    /**
     * Sets the listener for the dialog events.
     *
     * This function takes in a [Listener] interface as a parameter and assigns it to the `listener` variable.
     * The `listener` variable is used to handle the different events that can occur when the dialog is interacted with.
     *
     * @param listener The listener for the dialog events. This interface defines the methods that should be implemented to handle the events.
     */
    public fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onCardSelected()
        fun onManualSelected()

        /**
         * Called when the NFC option is selected.
         */
        fun onNfcSelected()
    }
}
