/*
 * Keeps a popup positioned against the layout coordinates of this node, builds the popup through a
 * MagnifierStyle factory and reports the popup's size to a listener. onPlaced stores the
 * coordinates in snapshot state. updatePopupPosition subtracts the provided offsets from the
 * anchor's root position and pushes the result to the popup handle. updateParams swaps in new
 * settings and rebuilds the popup only when a setting it was built with has changed. After attach,
 * each signal on the dispatcher makes a coroutine wait one frame and then refresh the popup.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.coroutineScope

import android.view.View

internal class PopupPositionNode(
    private var offsetProvider: (Density) -> DragEventData,
    private var extraOffsetProvider: ((Density) -> DragEventData)?,
    private var positionListener: ((DpSize) -> Unit)?,
    private var zoom: Float,
    private var focusable: Boolean,
    private var anchorSize: DpSize,
    private var edgeMarginX: Dp,
    private var edgeMarginY: Dp,
    private var clippingEnabled: Boolean,
    private var popupFactory: MagnifierStyle,
) : Node(), FocusPropertiesNode, CoordinatesAnchorNode, ResetObserver, ScrollObserver {
    // View context + density
    private var hostView: View? = null
    /**
     * Cached so createPopup and updatePopupPosition can reuse it; updateParams overwrites it on
     * every call.
     */
    private var density: Density? = null
    /**
     * At most one handle is live: createPopup dismisses the previous one before replacing it, and
     * onDetach clears it.
     */
    private var popup: PopupHandle? = null
    /**
     * Held in Compose snapshot state and written by onPlaced through setCoordinates.
     */
    private var rootState by mutableStateOf<LayoutCoords?>(null)

    // Anchors and popup geometry
    private var anchorOffsetState: State<DragEventData>? = null
    /**
     * Last computed popup offset, anchor minus provider offset; it is zero while either input
     * matches the constant checked in updatePopupPosition, and onObserveReads exposes it.
     */
    private var popupPosition: DragEventData = DragEventData.zero()

    // Bounds listener state
    private var lastBounds: PackedIntSize? = null

    // Update scheduler
    private var scope: ActionDispatcher? = null

    /**
     * Passes the call to the observer, then signals the dispatcher so the attach loop refreshes
     * the popup after the next frame; before onAttach the dispatcher is null and no signal is
     * sent.
     */
    override fun switchOffFocus(observer: FocusSyncObserver) {
        observer.switchOffFocus()
        scope?.fireAndForget(Unit)
    }

    /**
     * Builds the anchor state once and caches it; it yields the root position of the current
     * coordinates, or zero before the first placement.
     */
    private fun getAnchorOffset(): DragEventData {
        val state = anchorOffsetState
            ?: autoReset {
                val coords = coordinates
                if (coords != null) positionInRoot(coords) else DragEventData.zero()
            }.also { anchorOffsetState = it }
        return state.value
    }

    /**
     * Dismissing first keeps only one popup alive; view and density are fetched here if no earlier
     * call cached them, and the new handle's size is reported right away.
     */
    private fun createPopup() {
        popup?.dismiss()
        val view = hostView ?: viewOf().also { hostView = it }
        val density = this.density ?: requireDensity().also { this.density = it }
        popup = popupFactory.create(
            view,
            focusable,
            anchorSize,
            edgeMarginX,
            edgeMarginY,
            clippingEnabled,
            density,
            zoom
        )
        notifyPositionChanged()
    }

    private val coordinates: LayoutCoords?
        get() = rootState

    fun setCoordinates(coords: LayoutCoords?) {
        rootState = coords
    }

    /**
     * Saves the previous settings, stores the new ones and refreshes view and density, then
     * rebuilds an existing popup only if something it was built with changed. Zoom counts only
     * when it differs beyond roughlyEquals and the factory is not empty: 1.0 to 2.0 with a
     * non-empty factory rebuilds, while the same change with an empty factory does not. The
     * position is updated in every case.
     */
    fun updateParams(
        offsetProvider: (Density) -> DragEventData,
        extraOffsetProvider: ((Density) -> DragEventData)?,
        zoom: Float,
        focusable: Boolean,
        anchorSize: DpSize,
        edgeMarginX: Dp,
        edgeMarginY: Dp,
        clippingEnabled: Boolean,
        positionListener: ((DpSize) -> Unit)?,
        popupFactory: MagnifierStyle,
    ) {
        val prevZoom = this.zoom
        val prevAnchorSize = this.anchorSize
        val prevEdgeMarginX = this.edgeMarginX
        val prevFocusable = this.focusable
        val prevEdgeMarginY = this.edgeMarginY
        val prevClippingEnabled = this.clippingEnabled
        val prevPopupFactory = this.popupFactory
        val prevView = hostView
        val prevDensity = density

        this.offsetProvider = offsetProvider
        this.extraOffsetProvider = extraOffsetProvider
        this.zoom = zoom
        this.focusable = focusable
        this.anchorSize = anchorSize
        this.edgeMarginX = edgeMarginX
        this.edgeMarginY = edgeMarginY
        this.clippingEnabled = clippingEnabled
        this.positionListener = positionListener
        this.popupFactory = popupFactory

        // Fetched fresh on each call so that a changed host view or density is caught by the
        // comparison below.
        val view = viewOf()
        val density = requireDensity()
        hostView = view
        this.density = density

        if (popup != null &&
            ((!zoom.roughlyEquals(prevZoom) && !popupFactory.isEmpty()) ||
                    anchorSize != prevAnchorSize ||
                    edgeMarginX != prevEdgeMarginX ||
                    edgeMarginY != prevEdgeMarginY ||
                    focusable != prevFocusable ||
                    clippingEnabled != prevClippingEnabled ||
                    popupFactory != prevPopupFactory ||
                    view != prevView ||
                    density != prevDensity)
        ) {
            createPopup()
        }
        updatePopupPosition()
    }

    /**
     * The lambda reads popupPosition when it is invoked, so observers get the latest value rather
     * than the value at registration.
     */
    override fun onObserveReads(layers: ScreenState4) {
        layers.set(popupPositionKey) {
            popupPosition
        }
    }

    /**
     * Computes the popup offset as anchor position minus provider offset. For example, anchor
     * (100, 200) and offset (30, 50) give (70, 150). It then creates the popup if needed and moves
     * it.
     */
    private fun updatePopupPosition() {
        val density = this.density ?: requireDensity().also { this.density = it }
        val position = offsetProvider(density)
        // If either the provided offset or the anchor offset, with the masked bits cleared, equals
        // the fixed constant, the position resets to zero and the popup is dismissed while its
        // handle is kept.
        if ((position.packedValue and 0x7fffffff7fffffffL) == 9205357640488583168L || (getAnchorOffset().packedValue and 0x7fffffff7fffffffL) == 9205357640488583168L) {
            popupPosition = DragEventData.zero()
            popup?.dismiss()
            return
        }

        popupPosition = getAnchorOffset() - position
        // The extra offset is zero when no provider is set or when its result matches the same
        // constant; otherwise it is also measured from the anchor.
        val extraOffset = extraOffsetProvider?.let {
            val extra = it.invoke(density)
            if ((extra.packedValue and 0x7fffffff7fffffffL) == 9205357640488583168L) DragEventData.zero() else getAnchorOffset() - extra
        } ?: DragEventData.zero()

        if (popup == null) createPopup()
        popup?.updatePosition(popupPosition, extraOffset, zoom)
        notifyPositionChanged()
    }

    /**
     * lastBounds starts null, so the first size is always reported. Later equal sizes are skipped,
     * and lastBounds is updated only after the listener has run.
     */
    private fun notifyPositionChanged() {
        // Reports the popup size in Dp whenever it changes
        val handle = popup ?: return
        val density = this.density ?: return
        val packed = handle.size()
        if (packed == lastBounds) return
        positionListener?.invoke(
            density.toDpSize(
                IntSizes.unpack(
                    packed
                )
            )
        )
        lastBounds = packed
    }

    override fun onPlaced(coordinates: LayoutCoords) {
        setCoordinates(coordinates)
    }

    override fun observeSnapshots() {
        // Wraps the position update in trackReads; onAttach calls this before it creates the
        // dispatcher.
        trackReads { updatePopupPosition() }
    }

    override fun onAttach() {
        observeSnapshots()
        scope = ActionDispatcher()
        // Started undispatched so the loop reaches its first awaitNext during onAttach; signals
        // that arrive while there is no popup are consumed without a refresh.
        coroutineScope.launchWith(start = CoroutineStart.UNDISPATCHED) {
            // Wait for the first signal.
            scope?.awaitNext()
            while (true) {
                if (popup != null) {
                    withFrameNanos { }
                    // Refresh the popup after the next frame.
                    popup?.refresh()
                }
                scope?.awaitNext()
            }
        }
    }

    override fun onDetach() {
        // Clearing the handle makes the next position update create a fresh popup.
        popup?.dismiss()
        popup = null
    }
}
