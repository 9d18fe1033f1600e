/*
 * Shows a Material bottom sheet whose content is a DivKit layout. The layout is set at
 * construction, but the DivData and its global variables are rendered into sdui_root only when the
 * dialog is shown. Dismissing clears the renderer. The caller's onDismiss callback runs unless
 * dispatchDismissEvent has turned it off.
 */
package uz.click.sdui.ui.screens.bottom_sheet

import android.content.Context
import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.div.core.Div2Context
import uz.click.sdui.R
import uz.click.sdui.data.model.dto.DivGlobalVar
import uz.click.sdui.divkit.DivkitRenderer
import com.yandex.div2.DivData
import com.google.android.material.R as MaterialR

internal class SDUIBottomSheetDialog(
    context: Context,
    private val div2Context: Div2Context,
    private val divData: DivData,
    private val variables: List<DivGlobalVar>,
    onDismiss: () -> Unit
) : BottomSheetDialog(context, R.style.BottomSheetDialogStyle) {

    /**
     * Gate for the onDismiss callback; starts as true and changes only through
     * dispatchDismissEvent.
     */
    private var enableDismissDispatch = true
    private var root: FrameLayout? = null
    private var renderer: DivkitRenderer? = null

    init {
        setContentView(R.layout.sdui_bottomsheet_dialog)
        // Rendering is deferred to the show event, and each show builds a new renderer.
        setOnShowListener { dialog -> renderContent(dialog = dialog) }
        setOnDismissListener { dispatchDismiss(onDismiss = onDismiss, dialog = it) }
    }

    /**
     * The dialog argument is ignored; only the flag decides whether the callback runs.
     */
    private fun dispatchDismiss(onDismiss: () -> Unit, dialog: DialogInterface) {
        if (enableDismissDispatch) {
            onDismiss.invoke()
        }
    }

    private fun renderContent(dialog: DialogInterface) {
        // If the Material sheet container is missing, nothing is rendered; the container is used
        // only for this check.
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet) ?: return
        // Force-unwrapped: the layout set in init must contain sdui_root, or this throws.
        val root = this.findViewById<FrameLayout>(R.id.sdui_root)!!
        this.root = root

        // Only the content frame is given; there is no bottom bar and no overlay.
        renderer = DivkitRenderer().apply {
            init(content = root,
                bottomBar = null,
                overlay = null,
                div2Context = div2Context)
            renderContentInBottomSheetDialog(contentDivData = divData, variables = variables)
        }
    }

    /**
     * Drops the renderer and root view after dismissing, so the next show renders into fresh ones.
     */
    override fun dismiss() {
        super.dismiss()
        renderer?.clear()
        renderer = null
        root = null
    }

    /**
     * Passing false suppresses onDismiss for every later dismissal until it is set back to true.
     */
    fun dispatchDismissEvent(enable: Boolean) {
        enableDismissDispatch = enable
    }
}
