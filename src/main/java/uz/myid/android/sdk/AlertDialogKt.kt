/*
 * AlertDialogFlowRow measures its children into rows that wrap once the next item would pass m36.l
 * of the constraints. BasicAlertDialog wraps caller content in a box that carries a paneTitle
 * semantics block, then hands it to kr0.a along with onDismissRequest and properties. Both
 * functions fold each parameter's change state into a dirty bitmask. They skip the body when that
 * bitmask matches a fixed pattern, and they register a lambda that calls them again with the same
 * arguments.
 */
package uz.myid.android.sdk

@JvmField
val dialogMinWidth = fv8.h(280.0f)

@JvmField
val dialogMaxWidth = fv8.h(560.0f)

@JvmField
val contentSpacing = fv8.h(8.0f)

@JvmField
val buttonSpacing = fv8.h(12.0f)

@JvmField
val contentPadding = t8i.e(fv8.h(24.0f))

@JvmField
val titlePadding = t8i.i(0.0f, 0.0f, 0.0f, fv8.h(16.0f), 7, null)

@JvmField
val textPadding = t8i.i(0.0f, 0.0f, 0.0f, fv8.h(16.0f), 7, null)

@JvmField
val buttonsPadding = t8i.i(0.0f, 0.0f, 0.0f, fv8.h(24.0f), 7, null)

internal fun getDialogMinWidth() = dialogMinWidth

internal fun getDialogMaxWidth() = dialogMaxWidth

internal fun AlertDialogFlowRow(
    horizontalSpacing: Float,
    verticalSpacing: Float,
    content: (lt5, Int) -> Unit,
    composer: lt5,
    changed: Int
) {
    val restarted = composer.k(586821353)
    // Each parameter owns a three-bit slot in changed (6, 0x30, 0x180). An empty slot is filled
    // with 4 when restarted.d or restarted.K returns true, else with 2, shifted into place, so
    // verticalSpacing gets 32 or 16.
    var dirty = if ((changed and 6) == 0) {
        (if (restarted.d(horizontalSpacing)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restarted.d(verticalSpacing)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restarted.K(content)) 256 else 128)
    }
    // 0x92 means bits 1, 4 and 7 are set and bit 0 is clear. Only then, and only when
    // restarted.l() is true, does restarted.Q() replace the body.
    if ((dirty and 0x93) == 146 && restarted.l()) {
        restarted.Q()
    } else {
        if (qt5.j()) {
            qt5.m(586821353, dirty, -1, "androidx.compose.material3.AlertDialogFlowRow (AlertDialog.kt:364)")
        }
        // The policy is rebuilt when the first slot holds 4, the second holds 32, or the value
        // from I() is identical to lt5.a_4.a(). Otherwise that value is reused, and because it
        // captured the spacings, reusing it after a spacing change would keep the old gaps.
        val spacingChanged = ((dirty and 0xe) == 4) || ((dirty and 0x70) == 32)
        var cached: Any? = restarted.I()
        if (spacingChanged || cached === lt5.a_4.a()) {
            cached = object : iie {
                override fun measure_3p2s80s(scope: kie, measurables: List<*>, constraints: Long): jie {
                    // Finished rows are inserted at the front, so the last row filled is placed at the top.
                    val rows = ArrayList<List<cmj>>()
                    val crossSizes = ArrayList<Int>()
                    val rowSizes = ArrayList<Int>()
                    var mainAxisMax = 0
                    var crossAxisSum = 0

                    val rowPlaceables = ArrayList<cmj>()
                    var rowMain = 0
                    var rowCross = 0

                    // An empty row always accepts the item, so an item wider than the limit gets a
                    // row of its own. For example, with scope.y0 giving 8, T0() values 100, 120
                    // and 90, and a limit of 300, the sums run 100, 228, then 326, so 90 starts a
                    // new row.
                    fun canFit(placeable: cmj): Boolean {
                        return rowPlaceables.isEmpty() ||
                            rowMain + scope.y0(horizontalSpacing) + placeable.T0() <= m36.l(constraints)
                    }

                    // rowSizes stores crossAxisSum before the row's height is added, so each row's
                    // offset is the earlier heights plus gaps. For example, K0() maxima of 40 and
                    // 30 with a gap of 8 give offsets 0 and 48 and a total of 78.
                    fun flushRow() {
                        if (rows.isNotEmpty()) {
                            crossAxisSum += scope.y0(verticalSpacing)
                        }
                        rows.add(0, rowPlaceables.toList())
                        crossSizes.add(rowCross)
                        rowSizes.add(crossAxisSum)
                        crossAxisSum += rowCross
                        mainAxisMax = maxOf(mainAxisMax, rowMain)
                        rowPlaceables.clear()
                        rowMain = 0
                        rowCross = 0
                    }

                    for (index in 0 until measurables.size) {
                        val placeable = (measurables[index] as fie).q0(constraints)
                        if (!canFit(placeable)) {
                            flushRow()
                        }
                        if (rowPlaceables.isNotEmpty()) {
                            rowMain += scope.y0(horizontalSpacing)
                        }
                        rowPlaceables.add(placeable)
                        rowMain += placeable.T0()
                        rowCross = maxOf(rowCross, placeable.K0())
                    }
                    // Empty measurables leave no rows, so the size comes only from m36.n and m36.m
                    // of the constraints.
                    if (rowPlaceables.isNotEmpty()) {
                        flushRow()
                    }

                    val finalWidth = maxOf(mainAxisMax, m36.n(constraints))
                    val finalHeight = maxOf(crossAxisSum, m36.m(constraints))
                    val placement: (cmj.a) -> Unit = { placementScope ->
                        for (rowIndex in 0 until rows.size) {
                            val row = rows[rowIndex]
                            // Items with an index below rl4.q(row) add the horizontal spacing to
                            // their T0(). The arrangement's b call then writes positions for these
                            // sizes across finalWidth into outPositions.
                            val sizes = IntArray(row.size) { i ->
                                row[i].T0() + if (i < rl4.q(row)) scope.y0(horizontalSpacing) else 0
                            }
                            val arrangement = de1.a.h()
                            val outPositions = IntArray(row.size) { _ -> 0 }
                            arrangement.b(scope, finalWidth, sizes, scope.layoutDirection, outPositions)
                            for (index in 0 until row.size) {
                                cmj.a.F(placementScope, row[index], outPositions[index], rowSizes[rowIndex], 0.0f, 4, null)
                            }
                        }
                    }
                    return kie.N0(scope, finalWidth, finalHeight, null, placement, 4, null)
                }
            }
            restarted.z(cached)
        }
        val measurePolicy = cached as iie
        val modifier = t6f.a_4
        val keyHash = rq5.a(restarted, 0)
        val localMap = restarted.w()
        val materialized = kt5.e(restarted, modifier)
        val nodeCompanion = ct5.P
        val factory = nodeCompanion.b()
        // content's slot sits in bits 7 to 9, and shifting down by six makes it the low slot. So a
        // content slot of 256 yields contentFlags 262, and content receives 4.
        val contentFlags = ((((dirty shr 6) and 0xe) shl 6) and 0x380) or 6
        if (restarted.o() == null) {
            rq5.d()
        }
        restarted.N()
        if (restarted.i()) {
            restarted.P(factory)
        } else {
            restarted.y()
        }
        val updater = mgq.b(restarted)
        mgq.e(updater, measurePolicy, nodeCompanion.d())
        mgq.e(updater, localMap, nodeCompanion.f())
        val setKeyHash = nodeCompanion.c()
        if (updater.i() || updater.I() != keyHash) {
            updater.z(keyHash)
            updater.r(keyHash, setKeyHash)
        }
        mgq.e(updater, materialized, nodeCompanion.e())
        content(restarted, (contentFlags shr 6) and 0xe)
        restarted.B()
        if (qt5.j()) {
            qt5.l()
        }
    }
    // When restarted.p() is non-null, its a() gets a lambda that reruns AlertDialogFlowRow with
    // the same arguments and with changed's lowest bit set, passed through cqk.a.
    val scope = restarted.p()
    if (scope != null) {
        scope.a { recomposer: lt5, _: Int ->
            AlertDialogFlowRow(horizontalSpacing, verticalSpacing, content, recomposer, cqk.a(changed or 1))
        }
    }
}

fun BasicAlertDialog(
    onDismissRequest: () -> Unit,
    modifier: t6f?,
    properties: fn7?,
    content: (lt5, Int) -> Unit,
    composer: lt5,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val restarted = composer.k(-1922902937)
    // Defaults bits 1, 2, 4 and 8 stand for the four parameters in order. A set bit forces that
    // parameter's slot to its 6 pattern (6, 0x30, 0x180, 0xc00) instead of calling K or Z.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restarted.K(onDismissRequest)) 4 else 2) or changed
    }
    val modifierDefault = defaults and 2
    var dialogModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restarted.Z(modifier)) 32 else 16)
    }
    val propertiesDefault = defaults and 4
    var dialogProperties = properties
    if (propertiesDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restarted.Z(properties)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restarted.K(content)) 2048 else 1024)
    }
    // 0x492 means bits 1, 4, 7 and 10 are set and bit 0 is clear; the skip also needs
    // restarted.l() to be true.
    if ((dirty and 0x493) == 1170 && restarted.l()) {
        restarted.Q()
    } else {
        // Defaults are filled in only when the body runs, so a skipped call keeps dialogModifier
        // and dialogProperties as they were passed.
        if (modifierDefault != 0) {
            dialogModifier = t6f.a_4
        }
        if (propertiesDefault != 0) {
            dialogProperties = fn7(false, false, false, 7, null)
        }
        if (qt5.j()) {
            qt5.m(-1922902937, dirty, -1, "androidx.compose.material3.BasicAlertDialog (AlertDialog.kt:145)")
        }
        val boxModifier = dialogModifier
        val dialogContent: (lt5, Int) -> Unit = { inner, innerChanged ->
            if ((innerChanged and 3) == 2 && inner.l()) {
                inner.Q()
            } else {
                if (qt5.j()) {
                    qt5.m(
                        905289008,
                        innerChanged,
                        -1,
                        "androidx.compose.material3.BasicAlertDialog.<anonymous> (AlertDialog.kt:150)"
                    )
                }
                val paneTitle = iao.a(u9o.a(mgk.F), inner, 0)
                val sized = q8n.w(boxModifier, getDialogMinWidth(), 0.0f, getDialogMaxWidth(), 0.0f, 10, null)
                val companion = t6f.a_4
                val titleChanged = inner.Z(paneTitle)
                var semanticsBlock: Any? = inner.I()
                // The semantics lambda is rebuilt when inner.Z(paneTitle) is true or the stored
                // value is identical to lt5.a_4.a(), so it carries the current paneTitle.
                if (titleChanged || semanticsBlock === lt5.a_4.a()) {
                    semanticsBlock = { receiver: nom -> hom.j0(receiver, paneTitle) }
                    inner.z(semanticsBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val withSemantics = sized.then(tnm.d(companion, false, semanticsBlock as (nom) -> Unit, 1, null))
                val boxPolicy = hp2.h(lk0.a_4.o(), true)
                val keyHash = rq5.a(inner, 0)
                val localMap = inner.w()
                val materialized = kt5.e(inner, withSemantics)
                val nodeCompanion = ct5.P
                val factory = nodeCompanion.b()
                if (inner.o() == null) {
                    rq5.d()
                }
                inner.N()
                if (inner.i()) {
                    inner.P(factory)
                } else {
                    inner.y()
                }
                val updater = mgq.b(inner)
                mgq.e(updater, boxPolicy, nodeCompanion.d())
                mgq.e(updater, localMap, nodeCompanion.f())
                val setKeyHash = nodeCompanion.c()
                if (updater.i() || updater.I() != keyHash) {
                    updater.z(keyHash)
                    updater.r(keyHash, setKeyHash)
                }
                mgq.e(updater, materialized, nodeCompanion.e())
                content(inner, 0)
                inner.B()
                if (qt5.j()) {
                    qt5.l()
                }
            }
        }
        // These flags keep onDismissRequest's slot, shift the properties slot (bits 7 to 9) down
        // by three into the second slot, and fix the third slot at 0x180. For example, a
        // properties slot of 256 becomes 32.
        kr0.a(
            onDismissRequest,
            dialogProperties,
            uu4.e(905289008, true, dialogContent, restarted, 54),
            restarted,
            (dirty and 0xe) or 0x180 or ((dirty shr 3) and 0x70),
            0
        )
        if (qt5.j()) {
            qt5.l()
        }
    }
    val scope = restarted.p()
    if (scope != null) {
        // The replay uses the values after any defaulting and passes defaults unchanged, so it
        // resolves the same flags again.
        val finalModifier = dialogModifier
        val finalProperties = dialogProperties
        scope.a { recomposer: lt5, _: Int ->
            BasicAlertDialog(
                onDismissRequest,
                finalModifier,
                finalProperties,
                content,
                recomposer,
                cqk.a(changed or 1),
                defaults
            )
        }
    }
}
