/*
 * Lists the widgets the main page hides in a plain alert dialog. Picking a row hands that widget
 * to the settings model, which marks it visible.
 */
package uz.click.evo.ui.main.widget

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.myid.android.sdk.widgetTitleRes

/** The hidden widgets of the main page (the settings' add button); a tapped one is shown again. */
class MainScreenWidgetsDialog : DialogFragment() {

    /**
     * The model is scoped to the host activity, so the dialog and the settings activity share one
     * instance.
     */
    private val viewModel: MainScreenWidgetsSettingsViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The list is read once, when the dialog is built. The row index `which` points into this
        // same list, so row and widget always match.
        val widgets = viewModel.getInactiveWidgets()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.inactive_widgets_header)
            .setItems(widgets.map { getString(widgetTitleRes(it)) }.toTypedArray()) { _, which -> viewModel.addWidget(widgets[which]) }
            .create()
    }
}
