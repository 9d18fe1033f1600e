/*
 * Builds the invoice tab from functions that each take a composer (lt5) and a changed bit mask.
 * InvoiceTabPage gets an xuc view model, resolving one from the ViewModelStoreOwner when it is
 * defaulted. It reads the view model's state through oha.c, collects its event flow into an
 * InvoiceStateCollector and turns view-model calls into remembered lambdas. InvoiceTabContent
 * shows either an n8h.k message or a box around an sfd.d list, whose items InvoiceList adds:
 * shimmer placeholders, date headers, invoice cards and a load-more row. After the list, a dialog
 * is chosen from the state's c() value. Each N() that starts a layout node is matched by a B(),
 * and each a0() group by a U(), so these counts must stay balanced when code is moved.
 */
package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import uz.myid.android.sdk.a3p
import uz.myid.android.sdk.ai6
import uz.myid.android.sdk.atc
import uz.myid.android.sdk.btl
import uz.myid.android.sdk.c12
import uz.myid.android.sdk.cqk
import uz.myid.android.sdk.ct5
import uz.myid.android.sdk.d7f
import uz.myid.android.sdk.de1
import uz.myid.android.sdk.dnd
import uz.myid.android.sdk.ff3
import uz.myid.android.sdk.fv8
import uz.myid.android.sdk.gnd
import uz.myid.android.sdk.he3
import uz.myid.android.sdk.hp2
import uz.myid.android.sdk.huc
import uz.myid.android.sdk.igk
import uz.myid.android.sdk.it2
import uz.myid.android.sdk.jud
import uz.myid.android.sdk.k6k
import uz.myid.android.sdk.kk0
import uz.myid.android.sdk.kr2
import uz.myid.android.sdk.kt5
import uz.myid.android.sdk.lk0
import uz.myid.android.sdk.lt5
import uz.myid.android.sdk.md6
import uz.myid.android.sdk.mgq
import uz.myid.android.sdk.mp2
import uz.myid.android.sdk.myj
import uz.myid.android.sdk.n8h
import uz.myid.android.sdk.nhm
import uz.myid.android.sdk.nid
import uz.myid.android.sdk.np2
import uz.myid.android.sdk.oha
import uz.myid.android.sdk.p34
import uz.myid.android.sdk.p9o
import uz.myid.android.sdk.puc
import uz.myid.android.sdk.pyj
import uz.myid.android.sdk.q8n
import uz.myid.android.sdk.qt5
import uz.myid.android.sdk.qtc
import uz.myid.android.sdk.rl4
import uz.myid.android.sdk.rq5
import uz.myid.android.sdk.ruc
import uz.myid.android.sdk.rxq
import uz.myid.android.sdk.sfd
import uz.myid.android.sdk.suc
import uz.myid.android.sdk.t49
import uz.myid.android.sdk.t6f
import uz.myid.android.sdk.t8i
import uz.myid.android.sdk.ta1
import uz.myid.android.sdk.th4
import uz.myid.android.sdk.trl
import uz.myid.android.sdk.tvd
import uz.myid.android.sdk.u34
import uz.myid.android.sdk.ugb
import uz.myid.android.sdk.umd
import uz.myid.android.sdk.utc
import uz.myid.android.sdk.uu4
import uz.myid.android.sdk.vo4
import uz.myid.android.sdk.vsl
import uz.myid.android.sdk.w31
import uz.myid.android.sdk.x7n
import uz.myid.android.sdk.xuc
import uz.myid.android.sdk.zl4
import uz.myid.android.sdk.zo4
import uz.myid.android.sdk.zsl
import uz.myid.android.sdk.zwn

/**
 * Draws a full-width column holding the title text on a background of kk0 colour a().o(), padded
 * by t8i.o with fv8.h(4.0f). Below the text sits an 8-unit-tall hp2.b box painted with a kr2
 * gradient that runs from that same colour to zl4.l of it with 0.1f.
 */
fun InvoiceDateHeader(title: String, parentComposer: lt5, changed: Int) {
    // The key -78170774 opens this function's group, and the same number is passed to qt5.m below
    // for tracing.
    val composer = parentComposer.k(-78170774)
    // Bit flags recording which arguments changed since the last composition
    val dirty = if ((changed and 6) == 0) {
        // If the caller gave no information in bits 1-2, title is compared with Z: true writes 4
        // and false writes 2. Example: changed = 0 and an unchanged title give dirty = 2.
        changed or (if (composer.Z(title)) 4 else 2)
    } else {
        changed
    }
    // dirty and 3 equals 2 only when the title slot reads 2 and bit 0 is clear. Example: dirty = 2
    // makes the first argument false, while dirty = 4 or dirty = 3 makes it true.
    if (composer.t((dirty and 3) != 2, dirty and 1)) {
        // qt5.j() gates the trace bracket, and this qt5.m call pairs with the qt5.l() at the end
        // of the branch.
        if (qt5.j()) {
            qt5.m(-78170774, dirty, -1, "InvoiceDateHeader (InvoiceTabContent.kt:287)")
        }
        val companion = t6f.a_4
        val columnModifier = q8n.h(companion, 0.0f, 1, null)
        val columnPolicy = vo4.a(de1.a.m(), lk0.a_4.k(), composer, 0)
        val keyHash = rq5.b(composer, 0).hashCode()
        val locals = composer.w()
        val materialized = kt5.e(composer, columnModifier)
        val node = ct5.P
        val factory = node.b()
        // This check runs before N(), so rq5.d() is called whenever composer.o() is null and
        // before any node is started.
        if (composer.o() == null) {
            rq5.d()
        }
        composer.N()
        // When i() is true, node.b()'s factory is handed to P; otherwise y() is called. Either
        // way, the updater writes below apply to the current node.
        if (composer.i()) {
            composer.P(factory)
        } else {
            composer.y()
        }
        // The five updater writes set the policy, the locals, the key hash, node.a() and the
        // materialized modifier. Every container in this file uses this same order.
        val updater = mgq.b(composer)
        mgq.e(updater, columnPolicy, node.d())
        mgq.e(updater, locals, node.f())
        mgq.e(updater, keyHash, node.c())
        mgq.d(updater, node.a())
        mgq.e(updater, materialized, node.e())
        val textColor = kk0.a(composer, 0).e().h()
        val textStyle = kk0.e(composer, 0).c()
        val textModifier = t8i.o(
            c12.d(q8n.h(companion, 0.0f, 1, null), kk0.a(composer, 0).a().o(), null, 2, null),
            0.0f, fv8.h(4.0f), 1, null
        )
        // dirty and 0xe forwards only the title slot (bits 1-3), because title is a3p.b's first
        // argument and that is where its slot belongs.
        a3p.b(
            title, textModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            textStyle, composer, dirty and 0xe, 0, 65528
        )
        // The strip is full width and 8 units tall. Its gradient colour list is built from two
        // zl4.h values that wrap the same theme colour.
        val fadeModifier = q8n.i(q8n.h(companion, 0.0f, 1, null), fv8.h(8.0f))
        val fadeColors = arrayOf(
            zl4.h(kk0.a(composer, 0).a().o()),
            zl4.h(zl4.l(kk0.a(composer, 0).a().o(), 0.1f, 0.0f, 0.0f, 0.0f, 14, null))
        )
        hp2.b(
            c12.b(fadeModifier, kr2.a.k(kr2.b, rl4.r(fadeColors), 0.0f, 0.0f, 0, 14, null), null, 0.0f, 6, null),
            composer, 0
        )
        // B() closes the column node that N() started above. Without it, the strip and any later
        // sibling would be placed inside this column.
        composer.B()
        if (qt5.j()) {
            qt5.l()
        }
    } else {
        // Q() runs in place of the whole body when t(...) returns false.
        composer.Q()
    }
    // Restart this group with the same arguments when it is invalidated
    composer.p()?.a { nextComposer, _ ->
        InvoiceDateHeader(title, nextComposer, cqk.a(changed or 1))
    }
}

/**
 * Draws one invoice card: a box clipped by th4.a to a 16-unit rounded shape, and an extra
 * background of kk0 colour a().a() when invoice.j() is true. Inside the box is an ff3.b card with
 * 2-unit elevation. When j() is true, the card's first t8i.q padding value is 4 and its corner
 * radius 12; otherwise they are 0 and 16. Its content is InvoiceItemContent.
 */
fun InvoiceItem(
    modifier: t6f,
    invoice: utc,
    onPay: () -> Unit,
    onReject: () -> Unit,
    index: Int,
    parentComposer: lt5,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val composer = parentComposer.k(-1177488618)
    // Defaults bit 1 marks modifier as omitted: its slot is set to 6 (bits 1 and 2), and the body
    // later swaps in t6f.a_4.
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composer.Z(modifier)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        // invoice takes the slot at bits 4-6: 32 when Z reports a change, 16 when it does not.
        dirty = dirty or (if (composer.Z(invoice)) 32 else 16)
    }
    val payDefault = defaults and 4
    var currentOnPay = onPay
    // Defaults bits 4 and 8 cover onPay and onReject. An omitted callback has its slot filled with
    // 0x180 or 0xc00 and is replaced by a remembered empty lambda in the body.
    if (payDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.K(onPay)) 256 else 128)
    }
    val rejectDefault = defaults and 8
    var currentOnReject = onReject
    if (rejectDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.K(onReject)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        // index takes bits 13-15 and is compared with e(): 16384 when that reports a change, 8192
        // when it does not.
        dirty = dirty or (if (composer.e(index)) 16384 else 8192)
    }
    // 0x2493 keeps bit 0 and bit 1 of each slot's unchanged pattern (2, 16, 128, 1024, 8192). The
    // result equals 9362 only when all five slots read unchanged and bit 0 is clear. A defaulted
    // slot of 6 also has its low pattern bit set, so it counts as unchanged.
    if (composer.t((dirty and 0x2493) != 9362, dirty and 1)) {
        if (modifierDefault != 0) {
            currentModifier = t6f.a_4
        }
        if (payDefault != 0) {
            // I() reads the next remembered value. If that value is identical to lt5.a_4.a(), an
            // empty lambda is created and stored with z(), so later passes get back the same
            // instance.
            var cached = composer.I()
            if (cached === lt5.a_4.a()) {
                cached = {}
                composer.z(cached)
            }
            currentOnPay = cached as () -> Unit
        }
        if (rejectDefault != 0) {
            var cached = composer.I()
            if (cached === lt5.a_4.a()) {
                cached = {}
                composer.z(cached)
            }
            currentOnReject = cached as () -> Unit
        }
        if (qt5.j()) {
            qt5.m(-1177488618, dirty, -1, "InvoiceItem (InvoiceTabContent.kt:409)")
        }
        val companion = t6f.a_4
        val clipped = th4.a(companion, trl.c(fv8.h(16.0f)))
        val highlight: t6f
        // Each branch of invoice.j() opens its own a0 group with a different key. The else branch
        // opens and closes an empty group, so both outcomes leave the same nesting.
        if (invoice.j()) {
            composer.a0(-1565190531)
            highlight = c12.d(companion, kk0.a(composer, 0).a().a(), null, 2, null)
            composer.U()
        } else {
            composer.a0(-1565107172)
            composer.U()
            highlight = companion
        }
        // The outer box is tagged through d7f.y with a string that includes the index; for
        // example, index 3 gives "invoice_card_3".
        val boxModifier = d7f.y(clipped.then(highlight), "invoice_card_$index")
        val boxPolicy = hp2.h(lk0.a_4.o(), false)
        val keyHash = rq5.b(composer, 0).hashCode()
        val locals = composer.w()
        val materialized = kt5.e(composer, boxModifier)
        val node = ct5.P
        val factory = node.b()
        if (composer.o() == null) {
            rq5.d()
        }
        composer.N()
        if (composer.i()) {
            composer.P(factory)
        } else {
            composer.y()
        }
        val updater = mgq.b(composer)
        mgq.e(updater, boxPolicy, node.d())
        mgq.e(updater, locals, node.f())
        mgq.e(updater, keyHash, node.c())
        mgq.d(updater, node.a())
        mgq.e(updater, materialized, node.e())
        // cardModifier makes the caller's modifier full width, then adds the j()-dependent padding
        // value. This means a click modifier passed by InvoiceList lands on the card itself, not
        // on the outer box.
        val cardModifier = t8i.q(
            q8n.h(currentModifier, 0.0f, 1, null),
            if (invoice.j()) fv8.h(4.0f) else fv8.h(0.0f),
            0.0f, 0.0f, 0.0f, 14, null
        )
        val cardDefaults = he3.a
        val containerColor = kk0.a(composer, 0).a().j()
        val defaultsFlags = he3.b
        // rejectAction and payAction copy the resolved callbacks into vals, so the uu4.e content
        // lambda captures the defaulted or passed values, not the raw parameters.
        val rejectAction = currentOnReject
        val colors = cardDefaults.b(containerColor, 0L, 0L, 0L, composer, defaultsFlags shl 12, 14)
        val elevation = cardDefaults.c(
            fv8.h(2.0f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composer, (defaultsFlags shl 18) or 6, 62
        )
        val shape = trl.c(if (invoice.j()) fv8.h(12.0f) else fv8.h(16.0f))
        val payAction = currentOnPay
        // uu4.e is keyed 1955085838, and InvoiceItemContent traces with that same key. The lambda
        // forwards its scope, composer and flags unchanged.
        ff3.b(
            cardModifier, shape, colors, elevation, null,
            uu4.e(1955085838, true, { scope: zo4, contentComposer: lt5, contentChanged: Int ->
                InvoiceItemContent(invoice, index, rejectAction, payAction, scope, contentComposer, contentChanged)
            }, composer, 54),
            composer, 196608, 16
        )
        composer.B()
        if (qt5.j()) {
            qt5.l()
        }
    } else {
        composer.Q()
    }
    // The restart lambda captures the resolved modifier and callbacks but passes the caller's
    // defaults bits on unchanged.
    val finalModifier = currentModifier
    val finalOnPay = currentOnPay
    val finalOnReject = currentOnReject
    composer.p()?.a { nextComposer, _ ->
        InvoiceItem(
            finalModifier, invoice, finalOnPay, finalOnReject, index, nextComposer, cqk.a(changed or 1), defaults
        )
    }
}

/**
 * Lays out the body of one card as a row. The row holds x7n.a given invoice.f(), sized 60 units
 * and clipped to a 12-unit rounded shape, then an 8-unit spacer, then a column with the amount,
 * the service line, a status and date row, and, for NOT_PAID invoices, reject and pay buttons. It
 * opens no group of its own and has no restart lambda. It runs inside the uu4.e lambda that
 * InvoiceItem hands to ff3.b, so its N()/B() and a0()/U() calls must balance within this body.
 */
fun InvoiceItemContent(
    invoice: utc,
    index: Int,
    onReject: () -> Unit,
    onPay: () -> Unit,
    scope: zo4,
    composer: lt5,
    changed: Int,
) {
    // 0x11 keeps bit 0 and bit 4 of the lambda's flags, and the first argument is false only when
    // that pair reads exactly 16.
    if (composer.t((changed and 0x11) != 16, changed and 1)) {
        if (qt5.j()) {
            qt5.m(1955085838, changed, -1, "InvoiceItem.<anonymous>.<anonymous> (InvoiceTabContent.kt:432)")
        }
        val companion = t6f.a_4
        val rowModifier = t8i.m(q8n.h(companion, 0.0f, 1, null), fv8.h(16.0f))
        val alignment = lk0.a_4
        val topAlignment = alignment.l()
        val arrangement = de1.a
        // The row uses arrangement.l() with top alignment, which keeps the image aligned with the
        // first line of text.
        val rowPolicy = vsl.b(arrangement.l(), topAlignment, composer, 48)
        val rowKeyHash = rq5.b(composer, 0).hashCode()
        val rowLocals = composer.w()
        val rowMaterialized = kt5.e(composer, rowModifier)
        val node = ct5.P
        val rowFactory = node.b()
        if (composer.o() == null) {
            rq5.d()
        }
        composer.N()
        if (composer.i()) {
            composer.P(rowFactory)
        } else {
            composer.y()
        }
        val rowUpdater = mgq.b(composer)
        mgq.e(rowUpdater, rowPolicy, node.d())
        mgq.e(rowUpdater, rowLocals, node.f())
        mgq.e(rowUpdater, rowKeyHash, node.c())
        mgq.d(rowUpdater, node.a())
        mgq.e(rowUpdater, rowMaterialized, node.e())
        val rowScope = btl.a
        x7n.a(
            invoice.f(), null,
            c12.d(
                th4.a(q8n.t(companion, fv8.h(60.0f)), trl.c(fv8.h(12.0f))),
                kk0.a(composer, 0).a().o(), null, 2, null
            ),
            null, null, null, null, 0.0f, null, 0, false, composer, 48, 0, 2040
        )
        zwn.a(q8n.x(companion, fv8.h(8.0f)), composer, 6)
        // The column's modifier comes from zsl.b on the row scope with 1.0f. The two action
        // buttons below use the same zsl.b arguments, so they are sized alike.
        val columnModifier = zsl.b(rowScope, companion, 1.0f, false, 2, null)
        val columnPolicy = vo4.a(arrangement.m(), alignment.k(), composer, 0)
        val columnKeyHash = rq5.b(composer, 0).hashCode()
        val columnLocals = composer.w()
        val columnMaterialized = kt5.e(composer, columnModifier)
        val columnFactory = node.b()
        if (composer.o() == null) {
            rq5.d()
        }
        composer.N()
        if (composer.i()) {
            composer.P(columnFactory)
        } else {
            composer.y()
        }
        val columnUpdater = mgq.b(composer)
        mgq.e(columnUpdater, columnPolicy, node.d())
        mgq.e(columnUpdater, columnLocals, node.f())
        mgq.e(columnUpdater, columnKeyHash, node.c())
        mgq.d(columnUpdater, node.a())
        mgq.e(columnUpdater, columnMaterialized, node.e())
        // The amount text is invoice.a(), a space, then the igk.e string. For example, if a()
        // renders as 1500, the text is "1500 " followed by that string.
        val amountText = "${invoice.a()} ${p9o.b(igk.e, composer, 0)}"
        val amountStyle = kk0.e(composer, 0).c()
        val amountColor: Long
        // The colour is e().h() when invoice.j() is true and e().i() otherwise. Both branches open
        // an a0 group, and the U() that follows closes whichever one ran.
        if (invoice.j()) {
            composer.a0(1428003631)
            amountColor = kk0.a(composer, 0).e().h()
        } else {
            composer.a0(1428004497)
            amountColor = kk0.a(composer, 0).e().i()
        }
        composer.U()
        a3p.b(
            amountText, d7f.y(companion, "invoice_amount_$index"), amountColor, 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, amountStyle, composer, 0, 0, 65528
        )
        zwn.a(q8n.i(companion, fv8.h(4.0f)), composer, 6)
        // When invoice.c() is non-null, the service line is igk.h5 formatted with c() and h();
        // otherwise it is h() alone. Both branches tag the text "invoice_service_" plus the index
        // and close their outer a0 group at the end.
        if (invoice.c() != null) {
            composer.a0(1318784199)
            val serviceText = p9o.c(igk.h5, arrayOf<Any?>(invoice.c(), invoice.h()), composer, 0)
            val serviceStyle = kk0.e(composer, 0).e()
            val serviceColor: Long
            if (invoice.j()) {
                // This nested group repeats the j() colour choice and is closed by the U() that
                // follows, before the outer group's own U().
                composer.a0(1428022671)
                serviceColor = kk0.a(composer, 0).e().h()
            } else {
                composer.a0(1428023537)
                serviceColor = kk0.a(composer, 0).e().i()
            }
            composer.U()
            a3p.b(
                serviceText, d7f.y(companion, "invoice_service_$index"), serviceColor, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, serviceStyle, composer, 0, 0, 65528
            )
            composer.U()
        } else {
            composer.a0(1319298954)
            val serviceText = invoice.h()
            val serviceStyle = kk0.e(composer, 0).e()
            val serviceColor: Long
            if (invoice.j()) {
                composer.a0(1428037199)
                serviceColor = kk0.a(composer, 0).e().h()
            } else {
                composer.a0(1428038065)
                serviceColor = kk0.a(composer, 0).e().i()
            }
            composer.U()
            a3p.b(
                serviceText, d7f.y(companion, "invoice_service_$index"), serviceColor, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, serviceStyle, composer, 0, 0, 65528
            )
            composer.U()
        }
        // This 8-unit spacer separates the service line from the status and date row.
        zwn.a(q8n.i(companion, fv8.h(8.0f)), composer, 6)
        val statusRowModifier = q8n.h(companion, 0.0f, 1, null)
        // The status row is full width and uses arrangement.j() with alignment.i(). Its two
        // children are the optional badge and the date text.
        val statusRowPolicy = vsl.b(arrangement.j(), alignment.i(), composer, 54)
        val statusRowKeyHash = rq5.b(composer, 0).hashCode()
        val statusRowLocals = composer.w()
        val statusRowMaterialized = kt5.e(composer, statusRowModifier)
        val statusRowFactory = node.b()
        if (composer.o() == null) {
            rq5.d()
        }
        composer.N()
        if (composer.i()) {
            composer.P(statusRowFactory)
        } else {
            composer.y()
        }
        val statusRowUpdater = mgq.b(composer)
        mgq.e(statusRowUpdater, statusRowPolicy, node.d())
        mgq.e(statusRowUpdater, statusRowLocals, node.f())
        mgq.e(statusRowUpdater, statusRowKeyHash, node.c())
        mgq.d(statusRowUpdater, node.a())
        mgq.e(statusRowUpdater, statusRowMaterialized, node.e())
        // The badge is drawn only when invoice.i() is non-null. Its text, text colour and
        // background colour come from suc.b, suc.c and suc.a applied to that value.
        if (invoice.i() != null) {
            composer.a0(1639419217)
            val statusText = suc.b(invoice.i(), composer, 0)
            val statusColor = suc.c(invoice.i(), composer, 0)
            val statusBackground = suc.a(invoice.i(), composer, 0)
            // The badge is clipped to a 16-unit rounded shape, filled with the statusBackground
            // colour, and padded by t8i.n with 12 and 4.
            val badgeModifier = t8i.n(
                c12.d(th4.a(companion, trl.c(fv8.h(16.0f))), statusBackground, null, 2, null),
                fv8.h(12.0f), fv8.h(4.0f)
            )
            val badgePolicy = hp2.h(alignment.o(), false)
            val badgeKeyHash = rq5.b(composer, 0).hashCode()
            val badgeLocals = composer.w()
            val badgeMaterialized = kt5.e(composer, badgeModifier)
            val badgeFactory = node.b()
            if (composer.o() == null) {
                rq5.d()
            }
            composer.N()
            if (composer.i()) {
                composer.P(badgeFactory)
            } else {
                composer.y()
            }
            val badgeUpdater = mgq.b(composer)
            mgq.e(badgeUpdater, badgePolicy, node.d())
            mgq.e(badgeUpdater, badgeLocals, node.f())
            mgq.e(badgeUpdater, badgeKeyHash, node.c())
            mgq.d(badgeUpdater, node.a())
            mgq.e(badgeUpdater, badgeMaterialized, node.e())
            val statusStyle = kk0.e(composer, 0).q()
            a3p.b(
                statusText, d7f.y(companion, "invoice_status_$index"), statusColor, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65528
            )
            // B() closes the badge box, while the U() after the if closes whichever a0 group was
            // opened, 1639419217 or 1620145494.
            composer.B()
        } else {
            composer.a0(1620145494)
        }
        composer.U()
        // The date is tagged "invoice_date" with no index, unlike every other tag in the card, so
        // all cards share this tag.
        val dateText = invoice.b()
        val dateStyle = kk0.e(composer, 0).h()
        val dateColor = kk0.a(composer, 0).e().i()
        a3p.b(
            dateText, d7f.y(companion, "invoice_date"), dateColor, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, dateStyle, composer, 48, 0, 65528
        )
        // B() closes the status row before the optional action row is started.
        composer.B()
        // Actions appear only for ruc.NOT_PAID; any other status, and a null status, skip them.
        if (invoice.i() == ruc.NOT_PAID) {
            composer.a0(1321553956)
            zwn.a(q8n.i(companion, fv8.h(12.0f)), composer, 6)
            val actionsPolicy = vsl.b(arrangement.l(), alignment.l(), composer, 0)
            val actionsKeyHash = rq5.b(composer, 0).hashCode()
            val actionsLocals = composer.w()
            val actionsMaterialized = kt5.e(composer, companion)
            val actionsFactory = node.b()
            if (composer.o() == null) {
                rq5.d()
            }
            composer.N()
            if (composer.i()) {
                composer.P(actionsFactory)
            } else {
                composer.y()
            }
            val actionsUpdater = mgq.b(composer)
            mgq.e(actionsUpdater, actionsPolicy, node.d())
            mgq.e(actionsUpdater, actionsLocals, node.f())
            mgq.e(actionsUpdater, actionsKeyHash, node.c())
            mgq.d(actionsUpdater, node.a())
            mgq.e(actionsUpdater, actionsMaterialized, node.e())
            // The reject button (nhm.d) and the pay button (myj.d) each get their own tag with the
            // index appended, and both use the same kk0.d(...).c() radius and t8i.g(fv8.h(2.0f))
            // padding.
            val rejectText = p9o.b(igk.bd, composer, 0)
            val rejectModifier = d7f.y(zsl.b(rowScope, companion, 1.0f, false, 2, null), "invoice_reject_btn_$index")
            val rejectRadius = kk0.d(composer, 0).c()
            nhm.d(
                rejectText, onReject, rejectModifier, null, null, false, false, t8i.g(fv8.h(2.0f), 0.0f, 2, null),
                rejectRadius, null, null, null, composer, 12582912, 0, 3704
            )
            // An 8-unit horizontal spacer keeps the two buttons apart.
            zwn.a(q8n.x(companion, fv8.h(8.0f)), composer, 6)
            val payText = p9o.b(igk.Kb, composer, 0)
            val payModifier = d7f.y(zsl.b(rowScope, companion, 1.0f, false, 2, null), "invoice_pay_btn_$index")
            val payRadius = kk0.d(composer, 0).c()
            myj.d(
                payText, onPay, payModifier, null, null, false, false, t8i.g(fv8.h(2.0f), 0.0f, 2, null),
                payRadius, null, 0, composer, 12582912, 0, 1656
            )
            // B() closes the action row.
            composer.B()
        } else {
            composer.a0(1300828410)
        }
        // U() closes the NOT_PAID group, then the two B() calls close the column and the outer
        // row, in that order. Dropping one leaves a node open for the next card.
        composer.U()
        composer.B()
        composer.B()
        if (qt5.j()) {
            qt5.l()
        }
    } else {
        composer.Q()
    }
}

/**
 * Draws a full-width, 48-unit-tall row. While isLoadingMore is true it shows a 24-unit p34.d
 * indicator; otherwise it shows the igk.Ii text.
 */
fun InvoiceLoadMoreRow(isLoadingMore: Boolean, onLoadMore: () -> Unit, parentComposer: lt5, changed: Int) {
    var dirty = changed
    val composer = parentComposer.k(893378999)
    if ((changed and 6) == 0) {
        // isLoadingMore is compared with c() and takes bits 1-3; onLoadMore is compared with K()
        // and takes bits 4-6.
        dirty = (if (composer.c(isLoadingMore)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.K(onLoadMore)) 32 else 16)
    }
    // 0x13 keeps bits 0, 1 and 4. The result equals 18 only when both slots read unchanged (2 and
    // 16) and bit 0 is clear.
    if (composer.t((dirty and 0x13) != 18, dirty and 1)) {
        if (qt5.j()) {
            qt5.m(893378999, dirty, -1, "InvoiceLoadMoreRow (InvoiceTabContent.kt:318)")
        }
        val companion = t6f.a_4
        // d7f.m receives !isLoadingMore together with onLoadMore, so the row's modifier gets false
        // for as long as the indicator is showing.
        val rowModifier = d7f.m(q8n.i(q8n.h(companion, 0.0f, 1, null), fv8.h(48.0f)), !isLoadingMore, onLoadMore)
        val rowPolicy = vsl.b(de1.a.g(), lk0.a_4.i(), composer, 54)
        val keyHash = rq5.b(composer, 0).hashCode()
        val locals = composer.w()
        val materialized = kt5.e(composer, rowModifier)
        val node = ct5.P
        val factory = node.b()
        if (composer.o() == null) {
            rq5.d()
        }
        composer.N()
        if (composer.i()) {
            composer.P(factory)
        } else {
            composer.y()
        }
        val updater = mgq.b(composer)
        mgq.e(updater, rowPolicy, node.d())
        mgq.e(updater, locals, node.f())
        mgq.e(updater, keyHash, node.c())
        mgq.d(updater, node.a())
        mgq.e(updater, materialized, node.e())
        // The two outcomes use separate a0 keys, 1632764767 and 1632977055, and each closes its
        // group with U() before the row's B().
        if (isLoadingMore) {
            composer.a0(1632764767)
            p34.d(
                q8n.t(companion, fv8.h(24.0f)), 0.0f, false, kk0.a(composer, 0).c().a(), 0L, 0.0f, 0, 2250, 0,
                composer, 12582918, 374
            )
            composer.U()
        } else {
            composer.a0(1632977055)
            a3p.b(
                p9o.b(igk.Ii, composer, 0), null, kk0.a(composer, 0).e().a(), 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, kk0.e(composer, 0).c(), composer, 0, 0, 65530
            )
            composer.U()
        }
        composer.B()
        if (qt5.j()) {
            qt5.l()
        }
    } else {
        composer.Q()
    }
    composer.p()?.a { nextComposer, _ ->
        InvoiceLoadMoreRow(isLoadingMore, onLoadMore, nextComposer, cqk.a(changed or 1))
    }
}

/**
 * Draws an ff3.b card with the same container colour and 2-unit elevation as InvoiceItem, but with
 * a fixed 16-unit shape. Its content is InvoiceTabComposableSingletons.shimmerCardContent(). It
 * starts no node with N(), so it has no matching B().
 */
fun InvoiceShimmerItem(modifier: t6f?, parentComposer: lt5, changed: Int, defaults: Int) {
    var dirty = changed
    val composer = parentComposer.k(-367668779)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composer.Z(modifier)) 4 else 2) or changed
    }
    // A defaulted modifier sets slot 6, so dirty and 3 equals 2 and the first argument is false;
    // only bit 0, passed second, then distinguishes a forced pass.
    if (composer.t((dirty and 3) != 2, dirty and 1)) {
        if (modifierDefault != 0) {
            currentModifier = t6f.a_4
        }
        if (qt5.j()) {
            qt5.m(-367668779, dirty, -1, "InvoiceShimmerItem (InvoiceTabContent.kt:348)")
        }
        // The card's modifier is currentModifier made full width, with the theme's a().j() colour
        // passed to he3.a.b for the container.
        val cardModifier = q8n.h(currentModifier, 0.0f, 1, null)
        val cardDefaults = he3.a
        val containerColor = kk0.a(composer, 0).a().j()
        val defaultsFlags = he3.b
        val colors = cardDefaults.b(containerColor, 0L, 0L, 0L, composer, defaultsFlags shl 12, 14)
        val elevation = cardDefaults.c(
            fv8.h(2.0f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composer, (defaultsFlags shl 18) or 6, 62
        )
        ff3.b(
            cardModifier, trl.c(fv8.h(16.0f)), colors, elevation, null,
            InvoiceTabComposableSingletons.shimmerCardContent(), composer, 196608, 16
        )
        if (qt5.j()) {
            qt5.l()
        }
    } else {
        composer.Q()
    }
    val finalModifier = currentModifier
    composer.p()?.a { nextComposer, _ ->
        InvoiceShimmerItem(finalModifier, nextComposer, cqk.a(changed or 1), defaults)
    }
}

/**
 * Shows one of two layouts. When both state.d() and state.k() are false, it shows n8h.k with the
 * igk.f5 and igk.g5 strings. Otherwise it shows a full-size box holding the sfd.d list built by
 * InvoiceList, an 8-unit gradient strip, a u34.h indicator and a jud.c call. Defaults bits 0x10,
 * 0x20 and 0x40 replace onRefresh, onLoadMore and onLoadMoreClick with remembered empty lambdas;
 * bit 0x80 replaces listState with gnd.c(0, 0, ...).
 */
fun InvoiceTabContent(
    state: puc,
    onItemPay: (utc) -> Unit,
    onItemReject: (utc) -> Unit,
    onItemClick: (utc) -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onLoadMoreClick: () -> Unit,
    listState: dnd,
    parentComposer: lt5,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val composer = parentComposer.k(1836400402)
    // Eight parameters take 3-bit slots from bit 1: state 1-3, onItemPay 4-6, onItemReject 7-9,
    // onItemClick 10-12, onRefresh 13-15, onLoadMore 16-18, onLoadMoreClick 19-21, listState
    // 22-24.
    if ((changed and 6) == 0) {
        dirty = (if (composer.Z(state)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.K(onItemPay)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.K(onItemReject)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.K(onItemClick)) 2048 else 1024)
    }
    val refreshDefault = defaults and 0x10
    var currentOnRefresh = onRefresh
    if (refreshDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.K(onRefresh)) 16384 else 8192)
    }
    val loadMoreDefault = defaults and 0x20
    var currentOnLoadMore = onLoadMore
    if (loadMoreDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.K(onLoadMore)) 131072 else 65536)
    }
    val loadMoreClickDefault = defaults and 0x40
    var currentOnLoadMoreClick = onLoadMoreClick
    if (loadMoreClickDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.K(onLoadMoreClick)) 1048576 else 524288)
    }
    var currentListState = listState
    if ((changed and 0xc00000) == 0) {
        // When listState is defaulted (defaults 0x80), Z is not called and the slot gets 4194304,
        // the unchanged pattern. Otherwise Z chooses between 8388608 and 4194304.
        dirty = dirty or (if ((defaults and 0x80) == 0 && composer.Z(listState)) 8388608 else 4194304)
    }
    // 0x492493 keeps bit 0 plus the low pattern bit of all eight slots. The result equals 4793490
    // (0x492492) only when every slot reads unchanged and bit 0 is clear.
    if (composer.t((dirty and 0x492493) != 4793490, dirty and 1)) {
        // L() and C() bracket the evaluation of defaults; everything that reads a remembered
        // default lambda or gnd.c must stay between them.
        composer.L()
        // When bit 0 of changed is set and S() is false, the defaults are not evaluated again. Q()
        // is called and, if listState was defaulted, its slot is cleared from dirty.
        if ((changed and 1) != 0 && !composer.S()) {
            composer.Q()
            if ((defaults and 0x80) != 0) {
                // 0x1c00000 covers bits 22-24, the listState slot; inverting and ANDing leaves 0
                // there and keeps every other bit.
                dirty = dirty and 0x1c00000.inv()
            }
        } else {
            // Each omitted callback is replaced by a remembered empty lambda, so a default never
            // changes identity between passes.
            if (refreshDefault != 0) {
                var cached = composer.I()
                if (cached === lt5.a_4.a()) {
                    cached = {}
                    composer.z(cached)
                }
                currentOnRefresh = cached as () -> Unit
            }
            if (loadMoreDefault != 0) {
                var cached = composer.I()
                if (cached === lt5.a_4.a()) {
                    cached = {}
                    composer.z(cached)
                }
                currentOnLoadMore = cached as () -> Unit
            }
            if (loadMoreClickDefault != 0) {
                var cached = composer.I()
                if (cached === lt5.a_4.a()) {
                    cached = {}
                    composer.z(cached)
                }
                currentOnLoadMoreClick = cached as () -> Unit
            }
            if ((defaults and 0x80) != 0) {
                // gnd.c(0, 0, ...) supplies the list state when none was passed, and the listState
                // slot is then cleared from dirty.
                currentListState = gnd.c(0, 0, composer, 0, 3)
                dirty = dirty and 0x1c00000.inv()
            }
        }
        composer.C()
        if (qt5.j()) {
            qt5.m(1836400402, dirty, -1, "InvoiceTabContent (InvoiceTabContent.kt:182)")
        }
        if (!state.d() && !state.k()) {
            composer.a0(-1088636069)
            n8h.k(p9o.b(igk.f5, composer, 0), p9o.b(igk.g5, composer, 0), composer, 0)
            composer.U()
        } else {
            composer.a0(-1088333757)
            // refreshState from k6k.q is shared by the box's k6k.n modifier and the u34.h
            // indicator below, so both see the same value.
            val refreshState = k6k.q(composer, 0)
            val companion = t6f.a_4
            // k6k.n receives state.m() and currentOnRefresh along with refreshState, applied to a
            // full-size modifier.
            val boxModifier = k6k.n(
                q8n.f(companion, 0.0f, 1, null), state.m(), refreshState, false, 0.0f, currentOnRefresh, 12, null
            )
            val alignment = lk0.a_4
            val boxPolicy = hp2.h(alignment.o(), false)
            val keyHash = rq5.b(composer, 0).hashCode()
            val locals = composer.w()
            val materialized = kt5.e(composer, boxModifier)
            val node = ct5.P
            val factory = node.b()
            if (composer.o() == null) {
                rq5.d()
            }
            composer.N()
            if (composer.i()) {
                composer.P(factory)
            } else {
                composer.y()
            }
            val updater = mgq.b(composer)
            mgq.e(updater, boxPolicy, node.d())
            mgq.e(updater, locals, node.f())
            mgq.e(updater, keyHash, node.c())
            mgq.d(updater, node.a())
            mgq.e(updater, materialized, node.e())
            val boxScope: mp2 = np2.a
            val listModifier = q8n.f(companion, 0.0f, 1, null)
            val contentPadding = t8i.e(fv8.h(12.0f))
            val spacing = de1.a.t(fv8.h(8.0f))
            // invalid is true when any of five slots reads 4 (changed): state (4), onItemPay (32),
            // onItemReject (256), onItemClick (2048) or onLoadMoreClick (1048576). Those five are
            // exactly the values the builder below captures.
            val invalid = ((dirty and 0x1c00) == 2048) or ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or
                ((dirty and 0x380) == 256) or ((0x380000 and dirty) == 1048576)
            // The list builder is remembered and rebuilt only when invalid is true or the stored
            // value is identical to lt5.a_4.a(). onRefresh, onLoadMore and listState are not
            // checked because the builder never reads them.
            var content = composer.I()
            if (invalid || content === lt5.a_4.a()) {
                val loadMoreClick = currentOnLoadMoreClick
                val builder: (umd) -> Unit = { scope ->
                    InvoiceList(state, onItemClick, onItemPay, onItemReject, loadMoreClick, scope)
                }
                composer.z(builder)
                content = builder
            }
            // ((dirty shr 18) and 0x70) moves the listState slot from bits 22-24 to bits 4-6,
            // where sfd.d's second argument, currentListState, has its slot.
            sfd.d(
                listModifier, currentListState, contentPadding, false, spacing, null, null, false, null,
                content as (umd) -> Unit, composer, ((dirty shr 18) and 0x70) or 0x6186, 488
            )
            // The strip is full width, 8 units tall, and uses the same two-colour gradient as
            // InvoiceDateHeader. It is drawn after the list, so it sits over the list's top edge.
            hp2.b(
                c12.b(
                    q8n.i(q8n.h(companion, 0.0f, 1, null), fv8.h(8.0f)),
                    kr2.a.k(
                        kr2.b,
                        rl4.r(
                            arrayOf(
                                zl4.h(kk0.a(composer, 0).a().o()),
                                zl4.h(zl4.l(kk0.a(composer, 0).a().o(), 0.1f, 0.0f, 0.0f, 0.0f, 14, null))
                            )
                        ),
                        0.0f, 0.0f, 0, 14, null
                    ),
                    null, 0.0f, 6, null
                ),
                composer, 0
            )
            // The indicator's modifier is aligned inside the box through boxScope.j with
            // alignment.m().
            val indicatorModifier = boxScope.j(companion, alignment.m())
            u34.h(
                refreshState, state.m(), indicatorModifier, 0L, kk0.a(composer, 0).c().b(), 0.0f, 0.0f, null, 0.0f,
                0.0f, 0, composer, 0, 0, 2024
            )
            // ((dirty shr 21) and 0xe) moves the listState slot to bits 1-3 for jud.c's first
            // argument, and dirty and 0x70000 keeps the onLoadMore slot where jud.c's sixth
            // argument sits. The fifth argument is true only when both state.d() and state.i() are
            // true.
            jud.c(
                currentListState, state.l(), state.g(), 0, state.d() && state.i(), currentOnLoadMore, composer,
                ((dirty shr 21) and 0xe) or (dirty and 0x70000), 4
            )
            // B() closes the box node, and U() then closes the -1088333757 group.
            composer.B()
            composer.U()
        }
        if (qt5.j()) {
            qt5.l()
        }
    } else {
        composer.Q()
    }
    // The rerun receives the resolved callbacks and list state but the original defaults bits.
    val finalOnRefresh = currentOnRefresh
    val finalOnLoadMore = currentOnLoadMore
    val finalOnLoadMoreClick = currentOnLoadMoreClick
    val finalListState = currentListState
    composer.p()?.a { nextComposer, _ ->
        InvoiceTabContent(
            state, onItemPay, onItemReject, onItemClick, finalOnRefresh, finalOnLoadMore, finalOnLoadMoreClick,
            finalListState, nextComposer, cqk.a(changed or 1), defaults
        )
    }
}

/**
 * Fills the list scope. While state.o() is true it adds eight shimmer items; otherwise it adds one
 * header or card per entry of state.f(). It then adds a load-more row when state.j() is true. It
 * takes no composer, and it runs only inside the builder lambda that InvoiceTabContent remembers.
 */
fun InvoiceList(
    state: puc,
    onItemClick: (utc) -> Unit,
    onItemPay: (utc) -> Unit,
    onItemReject: (utc) -> Unit,
    onLoadMoreClick: () -> Unit,
    scope: umd,
) {
    // While state.o() is true, the shimmer branch replaces the entries entirely, so state.f() is
    // not read.
    if (state.o()) {
        // Shimmer placeholders while the first page loads
        for (i in 0 until 8) {
            // The keys run from "invoice_shimmer_0" to "invoice_shimmer_7", all with the content
            // type "shimmer".
            scope.c("invoice_shimmer_$i", "shimmer", InvoiceTabComposableSingletons.shimmerListItem())
        }
    } else {
        // Each entry must be huc.a or huc.b; any other subtype reaches the else branch and throws
        // NoWhenBranchMatchedException.
        for (entry in state.f()) {
            when (entry) {
                is huc.a -> {
                    // A header uses entry.b() as its key and "invoice_date_header" as its type,
                    // and it draws entry.a() as its title.
                    scope.a(
                        entry.b(), "invoice_date_header",
                        uu4.c(820422372, true, { _: nid, _: Int, headerComposer: lt5, headerChanged: Int ->
                            if (headerComposer.t((headerChanged and 0x81) != 128, headerChanged and 1)) {
                                if (qt5.j()) {
                                    qt5.m(
                                        820422372, headerChanged, -1,
                                        "InvoiceTabContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InvoiceTabContent.kt:221)"
                                    )
                                }
                                // InvoiceDateHeader gets changed = 0, so it compares the title
                                // itself.
                                InvoiceDateHeader(entry.a(), headerComposer, 0)
                                if (qt5.j()) {
                                    qt5.l()
                                }
                            } else {
                                headerComposer.Q()
                            }
                        })
                    )
                }

                is huc.b -> {
                    // A card uses entry.c() as its key and "invoice_item" as its type, and
                    // entry.b() becomes the index that goes into every tag on the card.
                    scope.c(
                        entry.c(), "invoice_item",
                        uu4.c(386479847, true, { _: nid, itemComposer: lt5, itemChanged: Int ->
                            if (itemComposer.t((itemChanged and 0x11) != 16, itemChanged and 1)) {
                                if (qt5.j()) {
                                    qt5.m(
                                        386479847, itemChanged, -1,
                                        "InvoiceTabContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InvoiceTabContent.kt:228)"
                                    )
                                }
                                val invoice = entry.a()
                                val position = entry.b()
                                val companion = t6f.a_4
                                // Each of the three per-item lambdas is remembered and rebuilt
                                // when its callback or the invoice compares as changed through Z.
                                // This keeps each lambda bound to the current invoice and the
                                // current callback.
                                val clickChanged = itemComposer.Z(onItemClick) or itemComposer.Z(invoice)
                                var clickAction = itemComposer.I()
                                if (clickChanged || clickAction === lt5.a_4.a()) {
                                    clickAction = { onItemClick(invoice) }
                                    itemComposer.z(clickAction)
                                }
                                // d7f.n, given false and clickAction, builds the modifier that
                                // InvoiceItem applies to its inner ff3.b card.
                                val itemModifier = d7f.n(companion, false, clickAction as () -> Unit, 1, null)
                                val payChanged = itemComposer.Z(onItemPay) or itemComposer.Z(invoice)
                                var payAction = itemComposer.I()
                                if (payChanged || payAction === lt5.a_4.a()) {
                                    payAction = { onItemPay(invoice) }
                                    itemComposer.z(payAction)
                                }
                                val onPay = payAction as () -> Unit
                                val rejectChanged = itemComposer.Z(onItemReject) or itemComposer.Z(invoice)
                                var rejectAction = itemComposer.I()
                                if (rejectChanged || rejectAction === lt5.a_4.a()) {
                                    rejectAction = { onItemReject(invoice) }
                                    itemComposer.z(rejectAction)
                                }
                                // With changed = 0 and defaults = 0, every argument is passed
                                // explicitly and InvoiceItem compares each one itself.
                                InvoiceItem(
                                    itemModifier, invoice, onPay, rejectAction as () -> Unit, position, itemComposer,
                                    0, 0
                                )
                                if (qt5.j()) {
                                    qt5.l()
                                }
                            } else {
                                itemComposer.Q()
                            }
                        })
                    )
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    // The load-more row is added after the shimmer items or entries whenever state.j() is true,
    // with null and "load_more" passed ahead of its content.
    if (state.j()) {
        umd.e(
            scope, null, "load_more",
            uu4.c(-1584862687, true, { _: nid, rowComposer: lt5, rowChanged: Int ->
                if (rowComposer.t((rowChanged and 0x11) != 16, rowChanged and 1)) {
                    if (qt5.j()) {
                        qt5.m(
                            -1584862687, rowChanged, -1,
                            "InvoiceTabContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InvoiceTabContent.kt:250)"
                        )
                    }
                    // state.l() becomes isLoadingMore here, and the same state.l() is the second
                    // argument of jud.c in InvoiceTabContent.
                    InvoiceLoadMoreRow(state.l(), onLoadMoreClick, rowComposer, 0)
                    if (qt5.j()) {
                        qt5.l()
                    }
                } else {
                    rowComposer.Q()
                }
            }),
            1, null
        )
    }
}

/**
 * Connects an xuc view model to InvoiceTabContent and to the dialogs. When defaults bit 1 is set,
 * the view model is resolved from the current ViewModelStoreOwner; otherwise the passed value is
 * used. Every callback passed down is a remembered lambda, rebuilt when composer.K(vm) reports a
 * change.
 */
fun InvoiceTabPage(
    viewModel: xuc?,
    onInvoiceEvent: (Any?) -> Unit,
    parentComposer: lt5,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val composer = parentComposer.k(853485586)
    var currentViewModel = viewModel
    if ((changed and 6) == 0) {
        // The view model slot reads 4 only when the view model was passed in (defaults bit 1
        // clear) and K(vm) reports a change; a defaulted view model records 2.
        dirty = (if ((defaults and 1) == 0 && composer.K(viewModel)) 4 else 2) or changed
    }
    dirty = if ((changed and 0x30) == 0) dirty or (if (composer.K(onInvoiceEvent)) 32 else 16) else dirty
    if (composer.t((dirty and 0x13) != 18, dirty and 1)) {
        composer.L()
        if ((changed and 1) != 0 && !composer.S()) {
            composer.Q()
            if ((defaults and 1) != 0) {
                dirty = dirty and 0xe.inv()
            }
        } else if ((defaults and 1) != 0) {
            // Resolve the view model from the current ViewModelStoreOwner
            composer.H(1890788296)
            // checkNotNull throws IllegalStateException with this message when tvd.a.b returns
            // null.
            val owner = checkNotNull(tvd.a.b(composer, tvd.c)) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            val factory = ugb.a(owner, composer, 0)
            composer.H(1729797275)
            // The creation extras come from the owner when it implements
            // HasDefaultViewModelProviderFactory; otherwise ai6.b.c is used.
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                ai6.b.c
            }
            // rxq.b resolves an xuc for this owner, using the factory from ugb.a and the extras
            // above, and the result is cast to xuc.
            val resolved = rxq.b(xuc::class.java, owner, null, factory, extras, composer, 36936, 0)
            // The two Y() calls close the two H() groups opened above, innermost first.
            composer.Y()
            composer.Y()
            currentViewModel = resolved as xuc
            // Clearing bits 1-3 empties the view model slot, because the resolved instance was not
            // compared against a caller value.
            dirty = dirty and 0xe.inv()
        }
        val vm = currentViewModel
        composer.C()
        if (qt5.j()) {
            qt5.m(853485586, dirty, -1, "InvoiceTabPage (InvoiceTabContent.kt:78)")
        }
        // uiState wraps vm.M() through oha.c. Its value is cast to puc both for the list and,
        // later, for choosing the dialog.
        val uiState = oha.c(vm!!.M(), null, null, null, composer, 0, 7)
        // This listState goes both to the InvoiceStateCollector and to InvoiceTabContent, so
        // listState.p(0) acts on the list that is actually drawn.
        val listState = gnd.c(0, 0, composer, 0, 3)
        // The collector lambda is rebuilt when vm, onInvoiceEvent ((dirty and 0x70) == 32) or
        // listState changes. This keeps events from going to an old callback or list. t49.g is
        // keyed on the collector, so it relaunches whenever the collector is rebuilt.
        val effectChanged = composer.K(vm) or ((dirty and 0x70) == 32) or composer.Z(listState)
        var effect = composer.I()
        if (effectChanged || effect === lt5.a_4.a()) {
            val collectEvents: suspend md6.() -> Unit = {
                vm.L().collect(InvoiceStateCollector(onInvoiceEvent, listState))
            }
            effect = collectEvents
            composer.z(effect)
        }
        t49.g(effect, effect as suspend md6.() -> Unit, composer, 0)
        // state is taken once for the list; the dialog code below reads uiState.value again.
        val state = uiState.value as puc
        val acceptChanged = composer.K(vm)
        var accept = composer.I()
        if (acceptChanged || accept === lt5.a_4.a()) {
            // A card's pay action and the qtc.a dialog's pay action both call vm.B with an
            // invoice.
            accept = { invoice: utc -> vm.B(invoice) }
            composer.z(accept)
        }
        val rejectChanged = composer.K(vm)
        var showReject = composer.I()
        if (rejectChanged || showReject === lt5.a_4.a()) {
            // The list's reject action calls xuc.X with the invoice and false, while the qtc.a
            // dialog's reject calls vm.W with true.
            showReject = { invoice: utc -> xuc.X(vm, invoice, false, 2, null) }
            composer.z(showReject)
        }
        val onItemReject = showReject as (utc) -> Unit
        val sheetChanged = composer.K(vm)
        var showSheet = composer.I()
        if (sheetChanged || showSheet === lt5.a_4.a()) {
            showSheet = { invoice: utc -> vm.V(invoice) }
            composer.z(showSheet)
        }
        val refreshChanged = composer.K(vm)
        var refresh = composer.I()
        if (refreshChanged || refresh === lt5.a_4.a()) {
            // refresh, loadMore and loadMoreClick call vm.R(), vm.N() and vm.P() respectively.
            // Each is keyed only on vm, because none of them captures anything else.
            refresh = { vm.R() }
            composer.z(refresh)
        }
        val loadMoreChanged = composer.K(vm)
        var loadMore = composer.I()
        if (loadMoreChanged || loadMore === lt5.a_4.a()) {
            loadMore = { vm.N() }
            composer.z(loadMore)
        }
        val loadMoreClickChanged = composer.K(vm)
        var loadMoreClick = composer.I()
        if (loadMoreClickChanged || loadMoreClick === lt5.a_4.a()) {
            loadMoreClick = { vm.P() }
            composer.z(loadMoreClick)
        }
        currentViewModel = vm
        // With changed and defaults both 0, InvoiceTabContent receives every argument explicitly,
        // including this listState, so its own gnd.c default is not used.
        InvoiceTabContent(
            state,
            accept as (utc) -> Unit,
            onItemReject,
            showSheet as (utc) -> Unit,
            refresh as () -> Unit,
            loadMore as () -> Unit,
            loadMoreClick as () -> Unit,
            listState,
            composer,
            0,
            0
        )
        // The choice is made on state.c(). qtc.b.a draws nothing, qtc.c draws a w31.g dialog, and
        // qtc.a draws atc.d. Any other value closes its group and then throws
        // NoWhenBranchMatchedException.
        val dialog = (uiState.value as puc).c()
        if (dialog == qtc.b.a) {
            composer.a0(-139073066)
            composer.U()
        } else if (dialog is qtc.c) {
            composer.a0(-16162991)
            val title = p9o.b(igk.i5, composer, 0)
            // The message is the state's h() value, a space, and the igk.e string, the same suffix
            // the card amounts use.
            val message = "${(uiState.value as puc).h()} ${p9o.b(igk.e, composer, 0)}"
            val dismissChanged = composer.K(vm)
            var dismiss = composer.I()
            if (dismissChanged || dismiss === lt5.a_4.a()) {
                // dismiss calls xuc.J with vm and false. Like the other lambdas, it is rebuilt
                // only when K(vm) reports a change.
                dismiss = { xuc.J(vm, false, 1, null) }
                composer.z(dismiss)
            }
            // InvoiceDialogButtons traces with the same key as this uu4.e wrapper, -178398041, and
            // receives this branch's dialog, which is a qtc.c here.
            w31.g(
                null, title, message, dismiss as () -> Unit,
                uu4.e(-178398041, true, { buttonsComposer: lt5, buttonsChanged: Int ->
                    InvoiceDialogButtons(vm, dialog, buttonsComposer, buttonsChanged)
                }, composer, 54),
                InvoiceTabComposableSingletons.errorDialogContent(), false, false, false, composer, 221184, 449
            )
            composer.U()
        } else if (dialog is qtc.a) {
            composer.a0(-13891435)
            val invoice = dialog.a()
            val closeChanged = composer.K(vm)
            var close = composer.I()
            if (closeChanged || close === lt5.a_4.a()) {
                // close passes qtc.b.a to vm.Z, the same value the first branch of this choice
                // draws nothing for.
                close = { vm.Z(qtc.b.a) }
                composer.z(close)
            }
            val onClose = close as () -> Unit
            // reject and pay are rebuilt when vm or dialog changes by K, so they read dialog.a()
            // from the dialog currently shown.
            val rejectDialogChanged = composer.K(vm) or composer.K(dialog)
            var reject = composer.I()
            if (rejectDialogChanged || reject === lt5.a_4.a()) {
                reject = { vm.W(dialog.a(), true) }
                composer.z(reject)
            }
            val onReject = reject as () -> Unit
            val payChanged = composer.K(vm) or composer.K(dialog)
            var pay = composer.I()
            if (payChanged || pay === lt5.a_4.a()) {
                pay = { vm.B(dialog.a()) }
                composer.z(pay)
            }
            // atc.d gets the dialog's invoice together with the close, reject and pay lambdas.
            atc.d(invoice, null, onClose, onReject, pay as () -> Unit, composer, 0, 2)
            composer.U()
        } else {
            // Before throwing, the else branch opens and closes its own a0 group, so the group
            // nesting stays balanced.
            composer.a0(-139072741)
            composer.U()
            throw NoWhenBranchMatchedException()
        }
        if (qt5.j()) {
            qt5.l()
        }
    } else {
        composer.Q()
    }
    // The rerun receives the resolved view model together with the original defaults bits.
    val finalViewModel = currentViewModel
    composer.p()?.a { nextComposer, _ ->
        InvoiceTabPage(finalViewModel, onInvoiceEvent, nextComposer, cqk.a(changed or 1), defaults)
    }
}

/**
 * Draws a row of two buttons with identical zsl.b sizing. A pyj.b button tagged "cancel_btn" calls
 * vm.I(true), and a ta1.h button tagged "confirm_btn" calls vm.S with the invoice held by the
 * dialog. It opens no group of its own and runs inside the uu4.e lambda that InvoiceTabPage passes
 * to w31.g.
 */
fun InvoiceDialogButtons(vm: xuc, dialog: qtc, composer: lt5, changed: Int) {
    // changed and 3 keeps bit 0 and bit 1 of the lambda's flags; the first argument is false only
    // when they read exactly 2.
    if (composer.t((changed and 3) != 2, changed and 1)) {
        if (qt5.j()) {
            qt5.m(-178398041, changed, -1, "InvoiceTabPage.<anonymous> (InvoiceTabContent.kt:123)")
        }
        val companion = t6f.a_4
        val rowPolicy = vsl.b(de1.a.l(), lk0.a_4.l(), composer, 0)
        val keyHash = rq5.b(composer, 0).hashCode()
        val locals = composer.w()
        val materialized = kt5.e(composer, companion)
        val node = ct5.P
        val factory = node.b()
        if (composer.o() == null) {
            rq5.d()
        }
        composer.N()
        if (composer.i()) {
            composer.P(factory)
        } else {
            composer.y()
        }
        val updater = mgq.b(composer)
        mgq.e(updater, rowPolicy, node.d())
        mgq.e(updater, locals, node.f())
        mgq.e(updater, keyHash, node.c())
        mgq.d(updater, node.a())
        mgq.e(updater, materialized, node.e())
        val rowScope = btl.a
        val cancelText = p9o.b(igk.Fa, composer, 0)
        val cancelModifier = d7f.y(zsl.b(rowScope, companion, 1.0f, false, 2, null), "cancel_btn")
        val cancelChanged = composer.K(vm)
        var cancel = composer.I()
        if (cancelChanged || cancel === lt5.a_4.a()) {
            cancel = { vm.I(true) }
            composer.z(cancel)
        }
        pyj.b(
            cancelModifier, cancelText, 0L, null, cancel as () -> Unit, 0.0f, null, null, null, false, false, 0.0f,
            composer, 0, 0, 4076
        )
        // An 8-unit horizontal spacer keeps the cancel and confirm buttons apart.
        zwn.a(q8n.x(companion, fv8.h(8.0f)), composer, 6)
        val confirmText = p9o.b(igk.Jk, composer, 0)
        val confirmModifier = d7f.y(zsl.b(rowScope, companion, 1.0f, false, 2, null), "confirm_btn")
        val confirmRadius = kk0.d(composer, 0).a()
        // The confirm colours come from it2.a.b with two a() and two e() theme colours, and the
        // confirm button uses the kk0.d(...).a() radius, not the c() radius the card buttons use.
        val confirmColors = it2.a.b(
            kk0.a(composer, 0).a().f(), kk0.a(composer, 0).e().c(), kk0.a(composer, 0).a().e(),
            kk0.a(composer, 0).e().g(), composer, it2.o shl 12, 0
        )
        val confirmChanged = composer.K(vm) or composer.K(dialog)
        var confirm = composer.I()
        if (confirmChanged || confirm === lt5.a_4.a()) {
            // The cast to qtc.c throws ClassCastException for any other dialog value.
            // InvoiceTabPage calls this only from its qtc.c branch.
            confirm = { vm.S((dialog as qtc.c).a()) }
            composer.z(confirm)
        }
        ta1.h(
            confirmText, confirm as () -> Unit, confirmModifier, null, null, false, false, confirmColors, null, null,
            null, confirmRadius, null, 0, composer, 0, 0, 14200
        )
        // B() closes the button row that N() started above.
        composer.B()
        if (qt5.j()) {
            qt5.l()
        }
    } else {
        composer.Q()
    }
}
