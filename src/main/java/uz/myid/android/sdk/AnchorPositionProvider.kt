/*
 * Places a popup at an offset from the anchor's top-left corner, as a popup position provider. The
 * offset comes from a lambda that is read on every placement. The secondary constructor wraps a
 * fixed offset in such a lambda. After each computation, the optional callback receives the offset
 * used and the rectangle the popup will cover.
 */
package uz.myid.android.sdk

internal class AnchorPositionProvider(
    private val anchorProvider: () -> PackedIntOffset,
    private val onPositioned: ((PackedIntOffset, AnchorBounds) -> Unit)? = null,
) : PopupPositionProvider {
    public constructor(
        anchor: PackedIntOffset,
        onPositioned: ((PackedIntOffset, AnchorBounds) -> Unit)? = null,
    ) : this(
        anchorProvider = { anchor },
        onPositioned = onPositioned,
    )

    public override fun a(
        anchorBounds: AnchorBounds,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long,
    ): Long {
        // The lambda is called again on each placement, so an offset that changes between calls
        // moves the popup on the next layout.
        val anchor = anchorProvider()
        // Sizes and the result are packed as (width or x) in the high 32 bits, (height or y) in the low 32 bits.
        val position = (alignHorizontally(
            anchorBounds.left + anchor.x,
            (popupContentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == LayoutDirection.Ltr,
        ).toLong() shl 32) or (alignVertically(
            anchorBounds.top + anchor.y,
            (popupContentSize and 0xffffffffL).toInt(),
            (windowSize and 0xffffffffL).toInt(),
        ).toLong() and 0xffffffffL)
        // The callback runs after the position is packed and before it is returned, so it sees
        // exactly the value the caller gets.
        onPositioned?.let { onPositioned ->
            onPositioned(anchor, RectConversions.fromOffsetAndSize(position, popupContentSize))
        }
        return position
    }
}
