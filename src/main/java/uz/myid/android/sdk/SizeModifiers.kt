/*
 * Builds layout modifiers by chaining fill, wrap-content and size elements onto the receiver
 * Modifier3 with then. Common cases, namely full fills and a few wrap-content alignments with
 * unbounded false, are built once as properties. The extension functions return those cached
 * instances when the arguments match, and allocate a new element only for other arguments. The
 * SizeElement builders differ only in which of the four bounds they set and in the enforceIncoming
 * flag. Each builder attaches an empty inspector lambda only when isDebugInspectorInfoEnabled, and
 * otherwise uses noInspectorInfo().
 */
package uz.myid.android.sdk

/**
 * Holding the cached modifiers in an object makes each one a single instance shared by every
 * caller; fillMax itself is built with fillMaxWidth(1f) and is what size(1f) returns.
 */
object SizeModifiers {
    // Cached fill modifiers
    val fillMax: Modifier3 = FillElement.factory.fillMaxWidth(1f)
    /**
     * Built with fillMaxHeight(1f); width(1f) returns this instance.
     */
    val fillMaxWidth: Modifier3 = FillElement.factory.fillMaxHeight(1f)
    /**
     * Built with fillMaxSize(1f); height(1f) returns this instance.
     */
    val fillMaxHeight: Modifier3 = FillElement.factory.fillMaxSize(1f)

    // Cached wrap-content modifiers
    val wrapContentWidthStart: Modifier3 = WrapContentElement.wrapContentWidth(Alignment2.start, unbounded = false)
    val wrapContentWidthEnd: Modifier3 = WrapContentElement.wrapContentWidth(Alignment2.end, unbounded = false)
    val wrapContentHeightTop: Modifier3 = WrapContentElement.wrapContentHeight(Alignment2.top, unbounded = false)
    val wrapContentHeightBottom: Modifier3 = WrapContentElement.wrapContentHeight(Alignment2.bottom, unbounded = false)
    /**
     * These two wrap-content-size instances are what wrapContentWidthAligned returns for topStart
     * and bottomEnd.
     */
    val wrapContentSizeTopStart: Modifier3 = WrapContentElement.wrapContentSize(Alignment2.topStart, unbounded = false)
    val wrapContentSizeBottomEnd: Modifier3 = WrapContentElement.wrapContentSize(Alignment2.bottomEnd, unbounded = false)


    // Wrap-content modifiers; the cached instances are reused where possible
    fun Modifier3.wrapContentHeightAligned(
        alignment: AlignmentVertical = Alignment2.Companion.top,
        unbounded: Boolean = false
    ): Modifier3 = this.then(
        when {
            // Matches compare the alignment with ==; only top or bottom with unbounded false reuse
            // a cached instance, while any other alignment, or unbounded true, builds a new
            // wrapContentHeight element on every call.
            alignment == Alignment2.top && !unbounded -> wrapContentHeightTop
            alignment == Alignment2.bottom && !unbounded -> wrapContentHeightBottom
            else -> WrapContentElement.wrapContentHeight(alignment, unbounded)
        }
    )

    /**
     * Builds wrapContentSize elements from a two-axis Alignment2; topStart or bottomEnd with
     * unbounded false reuse the cached instances.
     */
    fun Modifier3.wrapContentWidthAligned(
        alignment: Alignment2 = Alignment2.Companion.topStart,
        unbounded: Boolean = false
    ): Modifier3 = this.then(
        when {
            alignment == Alignment2.topStart && !unbounded -> wrapContentSizeTopStart
            alignment == Alignment2.bottomEnd && !unbounded -> wrapContentSizeBottomEnd
            else -> WrapContentElement.wrapContentSize(alignment, unbounded)
        }
    )

    fun Modifier3.wrapContentWidthAlignedHorizontal(
        alignment: AlignmentHorizontal = Alignment2.Companion.start,
        unbounded: Boolean = false
    ): Modifier3 = this.then(
        when {
            // start or end with unbounded false reuse the cached width instances; anything else
            // builds a new wrapContentWidth element.
            alignment == Alignment2.start && !unbounded -> wrapContentWidthStart
            alignment == Alignment2.end && !unbounded -> wrapContentWidthEnd
            else -> WrapContentElement.wrapContentWidth(alignment, unbounded)
        }
    )

    // Minimum size constraints
    fun Modifier3.sizeInDp(width: Float = Float.NaN,
                                      height: Float = Float.NaN,
    ): Modifier3 = this.then(
        SizeInDpElement(width, height, null)
    )

    // Fill modifiers; the cached instances are used for fraction = 1f
    fun Modifier3.width(fraction: Float = 1f): Modifier3 = this.then(
        if (fraction == 1f) fillMaxWidth else FillElement.factory.fillMaxHeight(fraction)
    )

    /**
     * Both branches use fillMaxSize: 1f returns the cached instance and 0.5f builds
     * fillMaxSize(0.5f); the test is exact float equality, so 0.9999f also allocates.
     */
    fun Modifier3.height(fraction: Float = 1f): Modifier3 = this.then(
        if (fraction == 1f) fillMaxHeight else FillElement.factory.fillMaxSize(fraction)
    )

    /**
     * Both branches use fillMaxWidth, and fraction 1f returns the cached fillMax.
     */
    fun Modifier3.size(fraction: Float = 1f): Modifier3 = this.then(
        if (fraction == 1f) fillMax else FillElement.factory.fillMaxWidth(fraction)
    )

    /**
     * Min and max width both equal width, which fixes it; no height bounds are passed, and
     * enforceIncoming is true.
     */
    fun Modifier3.requiredWidth(width: Float,): Modifier3 = this.then(
        SizeElement(
            minWidth = width,
            maxWidth = width,
            enforceIncoming = true,
            inspectorInfo = if (isDebugInspectorInfoEnabled) ({ }) else noInspectorInfo(),
        )
    )

    /**
     * Each given value becomes both min and max of its axis, and an omitted argument passes NaN to
     * both bounds of that axis; enforceIncoming is true.
     */
    fun Modifier3.requiredSize(width: Float = Float.NaN, height: Float = Float.NaN,): Modifier3 = this.then(
        SizeElement(
            minWidth = width,
            minHeight = height,
            maxWidth = width,
            maxHeight = height,
            enforceIncoming = true,
            inspectorInfo = if (isDebugInspectorInfoEnabled) ({ }) else noInspectorInfo(),
        )
    )

    /**
     * Same bounds as requiredWidth but with enforceIncoming false.
     */
    fun Modifier3.requiredWidthIn(width: Float,): Modifier3 = this.then(
        SizeElement(
            minWidth = width,
            maxWidth = width,
            enforceIncoming = false,
            inspectorInfo = if (isDebugInspectorInfoEnabled) ({ }) else noInspectorInfo(),
        )
    )

    /**
     * width is passed as minHeight and height as maxHeight, and no width bounds are passed;
     * requiredSizeIn(10f, 20f) sets minHeight 10 and maxHeight 20.
     */
    fun Modifier3.requiredSizeIn(width: Float = Float.NaN, height: Float = Float.NaN,): Modifier3 = this.then(
        SizeElement(
            minHeight = width,
            maxHeight = height,
            enforceIncoming = false,
            inspectorInfo = if (isDebugInspectorInfoEnabled) ({ }) else noInspectorInfo(),
        )
    )

    /**
     * One value fixes both axes, so 48f gives min and max 48 for width and height; enforceIncoming
     * is false.
     */
    fun Modifier3.sizeSquare(size: Float,): Modifier3 = this.then(
        SizeElement(
            minWidth = size,
            minHeight = size,
            maxWidth = size,
            maxHeight = size,
            enforceIncoming = false,
            inspectorInfo = if (isDebugInspectorInfoEnabled) ({ }) else noInspectorInfo(),
        )
    )

    /**
     * Like sizeSquare, but width and height are given separately.
     */
    fun Modifier3.sizeRect(width: Float,height: Float,): Modifier3 = this.then(
        SizeElement(
            minWidth = width,
            minHeight = height,
            maxWidth = width,
            maxHeight = height,
            enforceIncoming = false,
            inspectorInfo = if (isDebugInspectorInfoEnabled) ({ }) else noInspectorInfo(),
        )
    )

    /**
     * Passes all four bounds unchanged, so any bound left out reaches SizeElement as NaN;
     * enforceIncoming is false.
     */
    fun Modifier3.sizeInBounds(
        minWidth: Float = Float.NaN,
        minHeight: Float = Float.NaN,
        maxWidth: Float = Float.NaN,
        maxHeight: Float = Float.NaN,
    ): Modifier3 = this.then(
        SizeElement(
            minWidth = minWidth,
            minHeight = minHeight,
            maxWidth = maxWidth,
            maxHeight = maxHeight,
            enforceIncoming = false,
            inspectorInfo = if (isDebugInspectorInfoEnabled) ({ }) else noInspectorInfo(),
        )
    )

    /**
     * Builds the same SizeElement arguments as requiredWidthIn.
     */
    fun Modifier3.widthInBounds(width: Float,): Modifier3 = this.then(
        SizeElement(
            minWidth = width,
            maxWidth = width,
            enforceIncoming = false,
            inspectorInfo = if (isDebugInspectorInfoEnabled) ({ }) else noInspectorInfo(),
        )
    )

    /**
     * A fixed square like sizeSquare, but with enforceIncoming true.
     */
    fun Modifier3.fillMaxSize(size: Float,): Modifier3 = this.then(
        SizeElement(
            minWidth = size,
            minHeight = size,
            maxWidth = size,
            maxHeight = size,
            enforceIncoming = true,
            inspectorInfo = if (isDebugInspectorInfoEnabled) ({ }) else noInspectorInfo(),
        )
    )

    /**
     * A fixed rectangle like sizeRect, but with enforceIncoming true.
     */
    fun Modifier3.fillMaxSizeRect(width: Float, height: Float): Modifier3 = this.then(
        SizeElement(
            minWidth = width,
            minHeight = height,
            maxWidth = width,
            maxHeight = height,
            enforceIncoming = true,
            inspectorInfo = if (isDebugInspectorInfoEnabled) ({ }) else noInspectorInfo(),
        )
    )

    /**
     * The same four bounds as sizeInBounds, but with enforceIncoming true.
     */
    fun Modifier3.sizeInRange(
        minWidth: Float = Float.NaN,
        minHeight: Float = Float.NaN,
        maxWidth: Float = Float.NaN,
        maxHeight: Float = Float.NaN,
    ): Modifier3 = this.then(
        SizeElement(
            minWidth = minWidth,
            minHeight = minHeight,
            maxWidth = maxWidth,
            maxHeight = maxHeight,
            enforceIncoming = true,
            inspectorInfo = if (isDebugInspectorInfoEnabled) ({ }) else noInspectorInfo(),
        )
    )

    /**
     * Fixes height only, with min and max height both equal to height; enforceIncoming is true.
     */
    fun Modifier3.heightInBounds(height: Float,): Modifier3 = this.then(
        SizeElement(
            minHeight = height,
            maxHeight = height,
            enforceIncoming = true,
            inspectorInfo = if (isDebugInspectorInfoEnabled) ({ }) else noInspectorInfo(),
        )
    )

    /**
     * Same mapping as requiredSizeIn, width to minHeight and height to maxHeight, but with
     * enforceIncoming true.
     */
    fun Modifier3.sizeInBoundsRect(width: Float = Float.NaN, height: Float = Float.NaN): Modifier3 = this.then(
        SizeElement(
            minHeight = width,
            maxHeight = height,
            enforceIncoming = true,
            inspectorInfo = if (isDebugInspectorInfoEnabled) ({ }) else noInspectorInfo(),
        )
    )
}
