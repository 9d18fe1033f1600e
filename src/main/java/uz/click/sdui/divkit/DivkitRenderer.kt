/*
 * Drives a DivKit screen made of three layers (content, bottom bar and overlay), plus an optional
 * content bottom sheet behavior and an error dialog. init must run first: it creates one Div2View
 * per layer and attaches it to its container. Every later call goes through null-safe references,
 * so calls made before init or after clear do nothing. Showing content or a content sheet hides
 * the overlay, while showing a loading overlay or an error dialog first closes any open dialog, so
 * only one error dialog is ever kept. clear detaches and cleans up every view and drops all
 * references.
 */
package uz.click.sdui.divkit

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.div.DivDataTag
import com.yandex.div.core.Div2Context
import com.yandex.div.core.view2.Div2View

import java.util.UUID

import uz.click.sdui.data.model.dto.DivGlobalVar
import uz.click.sdui.ui.screens.bottom_sheet.SDUIBottomSheetDialog
import uz.click.sdui.utils.LogManager
import com.yandex.div2.DivData
import com.yandex.div2.DivPatch

/**
 * Handles rendering of service UI components such as content, bottom bar, overlay and bottom sheet.
 */
class DivkitRenderer : Renderer {

    /**
     * Containers supplied by init. When one is null, its layer is never shown.
     */
    private var contentView: ViewGroup? = null
    private var bottomBarView: ViewGroup? = null
    private var overlayView: ViewGroup? = null

    /**
     * Div2Views created in init, one per container. stopOverlay detaches the overlay view, and
     * each overlay render adds it back.
     */
    private var contentDivView: Div2View? = null
    private var bottomDivView: Div2View? = null
    private var overlayDivView: Div2View? = null

    /**
     * The error dialog currently shown, kept so that a later render, removeServiceOverlay or clear
     * can dismiss it.
     */
    private var bottomSheetDialog: SDUIBottomSheetDialog? = null
    private var contentBottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Initializes DivkitRenderer with views and context.
     */
    fun init(
        content: ViewGroup?,
        bottomBar: ViewGroup?,
        overlay: ViewGroup?,
        div2Context: Div2Context,
        bottomSheetBehavior: BottomSheetBehavior<View>? = null
    ) {
        LogManager.log(TAG, "init")
        contentView = content
        bottomBarView = bottomBar
        overlayView = overlay

        // If a container is null, its Div2View is still created but never attached.
        contentDivView = Div2View(div2Context).also { contentView?.addView(it) }
        bottomDivView = Div2View(div2Context).also { bottomBarView?.addView(it) }
        overlayDivView = Div2View(div2Context).also { overlayView?.addView(it) }

        contentBottomSheetBehavior = bottomSheetBehavior
    }

    /**
     * Renders loading state in the overlay layer.
     */
    fun renderLoadingOverlay(
        overlayDivData: DivData?,
        variables: List<DivGlobalVar> = emptyList()
    ) {
        LogManager.log(TAG, "renderLoadingOverlay")

        // Closes any open error dialog without dispatching its dismiss event.
        stopBottomSheet(dispatchDismissEvent = false)

        overlayView?.visibility = View.VISIBLE
        // stopOverlay removes overlayDivView from this container, so the view is added back here
        // after clearing whatever is left.
        overlayView?.removeAllViews()
        overlayView?.addView(overlayDivView)
        // A fresh random DivDataTag on each call gives every render its own tag, even when the
        // same DivData is shown again.
        overlayDivView?.setData(overlayDivData, null, DivDataTag(UUID.randomUUID().toString()))

        // Variables are set after the data. A JSON primitive is passed as its plain string, so the
        // string "abc" arrives as abc without quotes. Anything else, including a JSON null or an
        // object such as {"a":1}, is passed as its JSON text.
        variables.forEach { v ->
            if (v.value?.isJsonPrimitive == true) {
                overlayDivView?.setVariable(v.name, v.value.asString)
            } else {
                overlayDivView?.setVariable(v.name, v.value.toString())
            }
        }
    }

    /**
     * Renders error state in the overlay layer.
     */
    fun renderErrorOverlay(overlayDivData: DivData?, variables: List<DivGlobalVar>) {
        // Unlike renderLoadingOverlay, this leaves any open error dialog in place and logs
        // nothing. Views, tag and variables are handled the same way.
        overlayView?.visibility = View.VISIBLE
        overlayView?.removeAllViews()
        overlayView?.addView(overlayDivView)
        overlayDivView?.setData(overlayDivData, null, DivDataTag(UUID.randomUUID().toString()))

        variables.forEach { v ->
            if (v.value?.isJsonPrimitive == true) {
                overlayDivView?.setVariable(v.name, v.value.asString)
            } else {
                overlayDivView?.setVariable(v.name, v.value.toString())
            }
        }
    }

    /**
     * Renders content to Div2Views
     */
    fun renderContent(
        contentDivData: DivData?,
        bottomBarDivData: DivData?,
        hasBottomBar: Boolean
    ) {
        LogManager.log(TAG, "renderContent")

        // Hides the overlay and detaches its Div2View so that the content beneath becomes visible.
        stopOverlay()

        bottomBarView?.visibility = if (hasBottomBar) View.VISIBLE else View.GONE

        // With null bottom bar data, the previous bottom bar content stays in place, even when
        // hasBottomBar makes it visible. This layer always uses the same fixed tag.
        bottomBarDivData?.let {
            bottomDivView?.setData(
                it,
                DivDataTag(BOTTOM_BAR_DIV_TAG)
            )
        }

        // Cleans up the previous content before setting the new data, which gets a new random tag.
        contentDivView?.cleanup()
        contentDivView?.setData(contentDivData, null, DivDataTag(UUID.randomUUID().toString()))

    }

    /**
     * Renders specific page content to Div2Views as Bottom Sheet
     */
    fun renderContentBottomSheet(
        divData: DivData?,
    ) {
        LogManager.log(TAG, "renderContentBottomSheet")
        stopOverlay()
        // Uses the default flag, so an open error dialog is dismissed with its dismiss event
        // dispatched, unlike the other render paths.
        stopBottomSheet()

        contentDivView?.cleanup()
        contentDivView?.setData(divData, null, DivDataTag(UUID.randomUUID().toString()))
        // Expands the behavior passed to init. Without one, the content is set but nothing is
        // expanded.
        contentBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Renders error dialog bottom sheet UI.
     */
    fun renderErrorBottomSheet(
        context: Context?,
        divContext: Div2Context?,
        contentDivData: DivData?,
        variables: List<DivGlobalVar>,
        onDismiss: () -> Unit,
    ) {
        LogManager.log(TAG, "renderErrorBottomSheet")
        stopOverlay()
        stopBottomSheet(dispatchDismissEvent = false)

        // If context, divContext or contentDivData is null, the elvis returns from the method
        // after the overlay and any previous dialog have already been removed, so nothing is
        // shown.
        val dialog = SDUIBottomSheetDialog(
            context = context ?: return,
            div2Context = divContext ?: return,
            divData = contentDivData ?: return,
            variables = variables,
            onDismiss = onDismiss
        )
        dialog.show()
        // Stored only after show(), so that stopBottomSheet, removeServiceOverlay or clear can
        // dismiss this dialog later.
        bottomSheetDialog = dialog
    }

    fun renderContentInBottomSheetDialog(
        contentDivData: DivData?,
        variables: List<DivGlobalVar>
    ) {
        LogManager.log(TAG, "renderContentInDialog")

        // Unlike renderContent, this neither cleans up the view nor hides the overlay, and it uses
        // the fixed content tag. The variables that follow are converted as in
        // renderLoadingOverlay.
        contentDivView?.setData(contentDivData, DivDataTag(CONTENT_DIV_TAG))

        variables.forEach { v ->
            if (v.value?.isJsonPrimitive == true) {
                contentDivView?.setVariable(v.name, v.value.asString)
            } else {
                contentDivView?.setVariable(v.name, v.value.toString())
            }
        }
    }

    /**
     * Hides the expanded content bottom sheet and then calls [onDismiss].
     */
    fun dismissContentBottomSheet(onDismiss: () -> Unit) {
        LogManager.log(TAG, "dismissContentBottomSheet")
        // onDismiss runs only when the sheet was expanded; otherwise the call does nothing.
        if (contentBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            contentBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            onDismiss()
        }
    }

    /**
     * Runs the patch's actions on the content Div2View.
     */
    fun applyPatch(patch: DivPatch): DivData? {
        LogManager.log(TAG, "applyPatch:: $patch")

        // Only the patch's actions are used: each is forwarded in turn to the content view's
        // action handling. A null action list runs nothing.
        patch.actions?.forEach { contentDivView?.handleAction(it) }

        return null
    }

    /**
     * The flag is handed to the dialog before dismiss(). With no dialog, every step does nothing,
     * and the field is null afterwards in both cases.
     */
    private fun stopBottomSheet(dispatchDismissEvent: Boolean = true) {
        bottomSheetDialog?.dispatchDismissEvent(dispatchDismissEvent)
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
    }

    private fun stopOverlay() {
        overlayView?.visibility = View.GONE
        overlayView?.removeAllViews()
    }

    fun removeServiceOverlay() {
        LogManager.log(TAG, "removeServiceOverlay")
        stopOverlay()
        stopBottomSheet(dispatchDismissEvent = false)
    }

    /**
     * Clears all views and resets internal state.
     */
    fun clear() {
        LogManager.log(TAG, "clear")
        // Uses the default flag, so an open dialog is dismissed with its dismiss event dispatched
        // before the views are released.
        stopBottomSheet()
        contentView?.removeAllViews()
        contentView = null

        contentDivView?.cleanup()
        contentDivView = null

        bottomBarView?.removeAllViews()
        bottomBarView = null

        bottomDivView?.cleanup()
        bottomDivView = null

        overlayView?.removeAllViews()
        overlayView = null

        overlayDivView?.cleanup()
        overlayDivView = null

        contentBottomSheetBehavior = null
    }

    companion object {
        private const val TAG = "DivkitRenderer"

        private const val BOTTOM_BAR_DIV_TAG = "bottom_bar_div_tag"
        private const val CONTENT_DIV_TAG = "content_div_tag"
    }
}
