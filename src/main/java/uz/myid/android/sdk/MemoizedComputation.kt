/*
 * Caches the Long returned by measureDefaultText and measures again only after its inputs change.
 * The invoke operator stores a new layout direction, density, font resolver or style and marks the
 * cache dirty. getValue then measures once and clears the flag. maxLines can only mark the cache
 * dirty and is never passed to the measurement. The dirty flag lives in a MutableState rather than
 * a plain field.
 */
package uz.myid.android.sdk

class MemoizedComputation(
    layoutDirection: LayoutDirection,
    density: Density,
    fontFamilyResolver: FontFamilyResolver,
    style: TextStyle,
    maxLines: Any?
) {
    private val dirtyFlag: MutableState<Boolean>
    private var layoutDirection: LayoutDirection
    private var constraints: Long
    private var density: Density
    private var fontFamilyResolver: FontFamilyResolver
    private var style: TextStyle
    private var maxLines: Any?
    fun getValue(maxLines: Any?): Long {
        setMaxLines(maxLines)
        if (isDirty) {
            constraints = computeValue(fontFamilyResolver)
            isDirty = false
        }
        return constraints
    }

    fun computeValue(fontFamilyResolver: FontFamilyResolver): Long {
        return measureDefaultText(style, density, fontFamilyResolver)
    }

    var isDirty: Boolean
        get() = dirtyFlag.value
        set(value) {
            dirtyFlag.value = value
        }

    operator fun invoke(
        layoutDirection: LayoutDirection = this.layoutDirection,
        density: Density = this.density,
        fontFamilyResolver: FontFamilyResolver = this.fontFamilyResolver,
        style: TextStyle = this.style,
        maxLines: Any? = this.maxLines
    ) {
        // Layout direction is compared by identity, the other three inputs by equals. The maxLines
        // argument has no part in this check.
        val changed: Boolean =
            layoutDirection !== this.layoutDirection || density != this.density ||
                    fontFamilyResolver != this.fontFamilyResolver || style != this.style
        // Unchanged inputs only refresh the last argument
        if (!changed) {
            setMaxLines(maxLines)
            return
        }
        this.layoutDirection = layoutDirection
        this.density = density
        this.fontFamilyResolver = fontFamilyResolver
        this.style = style
        // In this branch the maxLines argument is not stored; the next getValue call applies its
        // own argument through setMaxLines.
        isDirty = true
    }

    /**
     * Only an unequal value marks the cache dirty, so passing the same maxLines again costs
     * nothing.
     */
    fun setMaxLines(value: Any?) {
        if (value != maxLines) {
            maxLines = value
            isDirty = true
        }
    }

    init {
        this.layoutDirection = layoutDirection
        this.density = density
        this.fontFamilyResolver = fontFamilyResolver
        this.style = style
        this.maxLines = maxLines
        dirtyFlag = ComposeStateHelper.stateOf(true)
        // The flag is still true after this measurement, so the first getValue measures again.
        constraints = computeValue(this.fontFamilyResolver)
    }
}
