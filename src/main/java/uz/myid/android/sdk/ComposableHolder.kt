/*
 * Wraps a replaceable function value so that each call runs inside a restart group keyed by key,
 * and the recompose scopes that ran it can be invalidated when the function is swapped. Every
 * invoke overload follows the same steps. It opens the group, records the active scope, folds a
 * comparison of this holder into the changed flags, casts content to its own arity and calls it.
 * It then hands the group a block that replays the same arguments on restart. setContent and
 * invalidateScopes share currentScope and scopes with recordScope, and when isTracked is false
 * nothing is recorded or invalidated.
 */
package uz.myid.android.sdk

internal class ComposableHolder(
    private val key: Int,
    private val isTracked: Boolean,
    private var content: Any?,
) : ComposableLambda {

    /**
     * Holds one scope without allocating; scopes is only created once a recorded scope cannot take
     * this slot.
     */
    private var currentScope: RecomposeScope? = null

    /**
     * Allocated on first need, and invalidateScopes empties it but keeps the list object.
     */
    private var scopes: MutableList<RecomposeScope>? = null

    internal fun setContent(newContent: Any?) {
        // Compared with equals, so an equal value changes nothing. When the old content was null,
        // for example the first assignment into a holder built with null, the new value is stored
        // without invalidating anything.
        if (content != newContent) {
            val oldContent = content
            content = newContent
            if (oldContent != null) {
                invalidateScopes()
            }
        }
    }

    override operator fun invoke(composer: Composer, changed: Int): Any? {
        val composer = composer.startRestartGroup(key)
        recordScope(composer)
        // The caller's changed bits are kept and combined with differentBits or sameBits, chosen
        // by whether the composer reports this holder as changed. The argument is the parameter
        // count, 0 here and 6 in the six-argument overload.
        var realChanged = changed or if (composer.changed(this)) differentBits(0) else sameBits(0)
        // content must be a (Composer, Int) -> Any? here; a function of another arity fails the
        // cast.
        @Suppress("UNCHECKED_CAST")
        val result = (content as (Composer, Int) -> Any?).invoke(composer, realChanged)
        // The group is closed only after content returns. When a scope comes back, this overload
        // becomes its restart block, so recomposition calls invoke again with the composer and
        // flags it supplies.
        composer.endRestartGroup()?.updateScope(this::invoke)
        return result
    }

    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        p6: Any?,
        composer: Composer,
        changed: Int
    ): Any? {
        val composer = composer.startRestartGroup(key)
        recordScope(composer)
        var realChanged = changed or if (composer.changed(this)) differentBits(6) else sameBits(6)

        // As in every overload, content must take exactly as many values as this overload passes,
        // plus Composer and Int.
        val result = (content as (Any?, Any?, Any?, Any?, Any?, Any?, Composer, Int) -> Any?).invoke(
            p1, p2, p3, p4, p5, p6, composer, realChanged
        )
        // The restart block replays the captured p1..p6 and builds its flags from the original
        // changed through updateChangedFlags plus bit 1, ignoring the _changed it receives.
        composer.endRestartGroup()?.updateScope { p: Composer, _changed: Int ->
            invoke(p1, p2, p3, p4, p5, p6, p, updateChangedFlags(changed) or 1)
        }
        return result
    }

    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        composer: Composer,
        changed: Int
    ): Any? {
        val composer = composer.startRestartGroup(key)
        recordScope(composer)
        var realChanged = changed or if (composer.changed(this)) differentBits(5) else sameBits(5)
        val result = (content as (Any?, Any?, Any?, Any?, Any?, Composer, Int) -> Any?).invoke(
            p1, p2, p3, p4, p5, composer, realChanged
        )
        composer.endRestartGroup()?.updateScope { p: Composer, _changed: Int ->
            invoke(p1, p2, p3, p4, p5, p, updateChangedFlags(changed) or 1)
        }
        return result
    }

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, composer: Composer, changed: Int): Any? {
        val composer = composer.startRestartGroup(key)
        recordScope(composer)
        var realChanged = changed or if (composer.changed(this)) differentBits(4) else sameBits(4)
        val result = (content as (Any?, Any?, Any?, Any?, Composer, Int) -> Any?).invoke(
            p1, p2, p3, p4, composer, realChanged
        )
        composer.endRestartGroup()?.updateScope { p: Composer, _changed: Int ->
            invoke(p1, p2, p3, p4, p, updateChangedFlags(changed) or 1)
        }
        return result
    }

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, composer: Composer, changed: Int): Any? {
        val composer = composer.startRestartGroup(key)
        recordScope(composer)
        var realChanged = changed or if (composer.changed(this)) differentBits(3) else sameBits(3)
        val result = (content as (Any?, Any?, Any?, Composer, Int) -> Any?).invoke(
            p1, p2, p3, composer, realChanged
        )
        composer.endRestartGroup()?.updateScope { p: Composer, _changed: Int ->
            invoke(p1, p2, p3, p, updateChangedFlags(changed) or 1)
        }
        return result
    }

    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        composer: Composer,
        changed: Int
    ): Any? {
        val composer = composer.startRestartGroup(key)
        recordScope(composer)
        var realChanged = changed or if (composer.changed(this)) differentBits(2) else sameBits(2)
        val result = (content as (Any?, Any?, Composer, Int) -> Any?).invoke(
            p1, p2, composer, realChanged
        )
        composer.endRestartGroup()?.updateScope { p: Composer, _changed: Int ->
            invoke(p1, p2, p, updateChangedFlags(changed) or 1)
        }
        return result
    }

    override operator fun invoke(
        p1: Any?,
        composer: Composer,
        changed: Int
    ): Any? {
        val composer = composer.startRestartGroup(key)
        recordScope(composer)
        var realChanged = changed or if (composer.changed(this)) differentBits(1) else sameBits(1)
        val result = (content as (Any?, Composer, Int) -> Any?).invoke(
            p1, composer, realChanged
        )
        composer.endRestartGroup()?.updateScope { p: Composer, _changed: Int ->
            invoke(p1, p, updateChangedFlags(changed) or 1)
        }
        return result
    }

    // Remembers the scopes reading this content so they can be invalidated when it changes
    internal fun recordScope(composer: Composer) {
        // Untracked holders do no bookkeeping, so invalidateScopes later finds nothing to
        // invalidate.
        if (isTracked) {
            val scope = composer.recomposeScope
            // With no current scope the read is not recorded.
            if (scope != null) {
                composer.recordUsed(scope)
                val read = currentScope
                // The single slot is tried first, and the list is searched only when
                // replacableWith rejects the slot's scope.
                if (replacableWith(read, scope)) {
                    currentScope = scope
                } else {
                    val list = scopes ?: ArrayList<RecomposeScope>().also { scopes = it }
                    var index = -1
                    // Linear scan: the first entry that replacableWith accepts is overwritten in
                    // place, otherwise the scope is appended.
                    for (i in 0 until list.size) {
                        if (replacableWith(list[i], scope)) {
                            index = i
                            break
                        }
                    }
                    if (index != -1) {
                        list[index] = scope
                    } else {
                        list.add(scope)
                    }
                }
            }
        }
    }

    internal fun invalidateScopes() {
        if (isTracked) {
            // Each scope is invalidated once and then dropped, so a second call with no reads in
            // between does nothing.
            currentScope?.let {
                it.invalidate()
                currentScope = null
            }

            scopes?.let {
                for (i in 0 until it.size) {
                    it[i].invalidate()
                }
                // Only the entries are removed; the list is reused by later recordScope calls.
                it.clear()
            }
        }
    }
}
