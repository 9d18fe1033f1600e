/*
 * A bottom sheet that asks for a home name, either blank for adding or prefilled for editing when
 * a name is passed in. The Add button stays disabled until the trimmed text is non-empty. A tap
 * closes the sheet and hands the trimmed name to the listener.
 */
package uz.click.evo.ui.myhome.add.dialog

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.android.synthetic.main.fragment_bottom_sheet_add_myhome.view.*

import uz.click.evo.R
import uz.click.evo.utils.AfterTextChangedListener

class MyHomeAddDialog : BottomSheetDialogFragment() {

    /**
     * Set by the caller after creating the dialog; while it is null, the Add button only closes
     * the sheet.
     */
    var listener: Listener? = null


    companion object {
        const val NAME = "NAME"

        /**
         * A non-null name stored under NAME switches the dialog into edit mode in onViewCreated.
         */
        fun getInstance(name: String): MyHomeAddDialog {
            val args = Bundle()
            args.putString(NAME, name)
            val fragment = MyHomeAddDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bottom_sheet_add_myhome, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts disabled because the field starts empty; the text watcher below re-enables it.
        requireView().btnAdd.disable()

        requireView().ivClose.setOnClickListener {
            dismiss()
        }

        requireView().etName.addTextChangedListener(object : AfterTextChangedListener() {
            override fun afterTextChanged(p0: Editable?) {
                // Trimming means whitespace-only input such as "   " still counts as empty and
                // keeps the button disabled.
                if (p0?.toString()?.trim().isNullOrEmpty()) {
                    requireView().btnAdd.disable()
                } else {
                    requireView().btnAdd.enable()
                }
            }
        })

        // The watcher is registered before this prefill, so setText fires it and enables the
        // button for a non-blank name.
        val name = arguments?.getString(NAME)
        name?.let {
            requireView().etName.setText(it)
            requireView().tvTitle.text = getString(R.string.edit_myhome_title)
            requireView().btnAdd.setText(getString(R.string.edit_home))
        }

        // The listener receives the trimmed text, so "  Home " arrives as "Home".
        requireView().btnAdd.setOnClickListener {
            dismiss()
            listener?.let { listener ->
                listener.onCreate(requireView().etName.text.toString().trim())
            }
        }

    }

    interface Listener {
        fun onCreate(name: String)
    }
}
