/*
 * Shows a bottom sheet that offers to add a bank card. addCardBottomSheetDialog derives a dirty
 * bitmask from changed and defaults, fills in a default modifier when needed, and passes
 * AppBottomSheet.appBottomSheet the title text, the dismiss callback, an alignment and content
 * that uu4.e builds around a lambda calling addCardContent. addCardContent sets up a column node
 * and emits an 80-size image tinted with the theme icon colour, a message and a button wired to
 * onAddCardClick, with zwn.a calls of 20, 20, 20 and 24 between and after them. When
 * restartComposer.p() returns an object, it gets a lambda that re-enters through
 * addCardBottomSheetDialogRestart with the same arguments.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Dialog to add bank card
 */
public abstract class AddCardBottomSheetKt {

    /**
     * Content of the sheet: an image, a message and the add card button.
     */
    public static Unit addCardContent(t6f modifier, Function0 onAddCardClick, zo4 columnScope, lt5 composer, int changed) {
        // For example, changed = 16 makes (changed & 0x11) != 16 false, while changed = 0 makes it
        // true; when t returns false, the body is skipped and only composer.Q() runs.
        if (composer.t((changed & 0x11) != 16, changed & 1)) {
            // The key -1662222529 is the same one uu4.e receives when it wraps this lambda; qt5.m
            // is paired with qt5.l at the end, and both run only while qt5.j() is true.
            if (qt5.j()) {
                qt5.m(-1662222529, changed, -1,
                        "uz.click.evo.screens.main.widget.functions.components.AddCardBottomSheetDialog.<anonymous> (AddCardBottomSheetDialog.kt:41)");
            }
            t6f paddedModifier = t8i.o(modifier, fv8.h(16.0F), 0.0F, 2, null);
            iie measurePolicy = vo4.a(de1.a.t(fv8.h(8.0F)), lk0.a_4.g(), composer, 54);
            int compositeKeyHash = Long.hashCode(rq5.b(composer, 0));
            nu5 localMap = composer.w();
            t6f materializedModifier = kt5.e(composer, paddedModifier);
            ct5.a node = ct5.P;
            Function0 factory = node.b();
            if (composer.o() == null) {
                rq5.d();
            }
            // N() opens the node that B() closes after the children; i() decides between
            // P(factory), which is handed the node factory, and y(), which is not.
            composer.N();
            if (composer.i()) {
                composer.P(factory);
            } else {
                composer.y();
            }
            lt5 updater = mgq.b(composer);
            mgq.e(updater, measurePolicy, node.d());
            mgq.e(updater, localMap, node.f());
            mgq.e(updater, compositeKeyHash, node.c());
            mgq.d(updater, node.a());
            mgq.e(updater, materializedModifier, node.e());
            bp4 column = bp4.a;
            t6f.a companion = t6f.a_4;
            zwn.a(q8n.i(companion, fv8.h(20.0F)), composer, 6);
            g2c.d(wbi.c(SdkDrawableIds.add_card_image, composer, 0), null, q8n.t(companion, fv8.h(80.0F)), null, null,
                    0.0F, ((bm4.a) null).b(bm4.b, AppTheme.colors(composer, 0).icon().tint(), 0, 2, null), composer,
                    sbi.g | 0x1b0, 56);
            zwn.a(q8n.i(companion, fv8.h(20.0F)), composer, 6);
            String message = p9o.b(SdkResourceIds.add_card_message, composer, 0);
            int textAlign = avo.b.a();
            r5p textStyle = AppTheme.typography(composer, 0).body();
            a3p.b(message, null, AppTheme.colors(composer, 0).text().primary(), 0L, null, null, null, 0L, null,
                    avo.h(textAlign), 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65018);
            zwn.a(q8n.i(companion, fv8.h(20.0F)), composer, 6);
            AppButtonKt.appButton(p9o.b(SdkResourceIds.add_card, composer, 0), onAddCardClick, q8n.h(companion, 0.0F, 1, null),
                    0.0F, null, null, false, false, null, "add_new_card", 0.0F, null, 0, null, composer, 805306752, 0,
                    15864);
            zwn.a(q8n.i(companion, fv8.h(24.0F)), composer, 6);
            composer.B();
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * Called from the lambda given to the restart object: passes the captured arguments back with
     * changed | 1 run through cqk.a and defaults unchanged, and returns Unit so it fits Function2.
     */
    public static Unit addCardBottomSheetDialogRestart(Function0 onDismissRequest, Function0 onAddCardClick, t6f modifier,
            int changed, int defaults, lt5 composer, int unused) {
        addCardBottomSheetDialog(onDismissRequest, onAddCardClick, modifier, composer, cqk.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Bottom sheet that offers to add a card.
     *
     * @param onDismissRequest called when the sheet is dismissed
     * @param onAddCardClick called when the add card button is clicked
     */
    public static final void addCardBottomSheetDialog(Function0 onDismissRequest, Function0 onAddCardClick, t6f modifier,
            lt5 composer, int changed, int defaults) {
        int dirty = changed;
        lt5 restartComposer = composer.k(364463831);
        // A parameter's bits are computed only when the caller left its slot at 0: K() picks 4 or
        // 2 for onDismissRequest and 32 or 16 for onAddCardClick, and Z() picks 256 or 128 for
        // modifier. With changed = 0 and K true for both callbacks, dirty becomes 4 | 32 = 36.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.K(onDismissRequest) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.K(onAddCardClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        t6f currentModifier;
        // The 4 bit of defaults means no modifier was supplied: its slot is forced to 0x180, and
        // t6f.a_4 replaces it only if the body runs.
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.Z(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        // With dirty = 2 | 16 | 128 = 146, every slot holds its low value, (dirty & 0x93) != 146
        // is false, and t receives false.
        if (restartComposer.t((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = t6f.a_4;
            }
            if (qt5.j()) {
                qt5.m(364463831, dirty, -1,
                        "uz.click.evo.screens.main.widget.functions.components.AddCardBottomSheetDialog (AddCardBottomSheetDialog.kt:33)");
            }
            String title = p9o.b(SdkResourceIds.add_card_title, restartComposer, 0);
            lk0.b alignment = lk0.a_4.g();
            // currentModifier is reassigned above, so the lambda captures this separate
            // effectively final copy.
            t6f contentModifier = currentModifier;
            // The flag argument shifts the modifier slot down by 6 and the dismiss slot up by 15:
            // dirty = 0x184 gives 6 | 0x20000 | 0xd80000 = 0xda0006.
            AppBottomSheet.appBottomSheet(currentModifier, title, false, null, false, onDismissRequest, alignment, null,
                    false, 0L, null,
                    uu4.e(-1662222529, true,
                    (Function3) (scope, contentComposer, contentChanged) -> addCardContent(contentModifier, onAddCardClick,
                    (zo4) scope, (lt5) contentComposer, (Integer) contentChanged), restartComposer, 54),
                    restartComposer, dirty >> 6 & 0xe | 0xd80000 | dirty << 15 & 0x70000, 48, 1820);
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            restartComposer.Q();
        }
        // The restart lambda keeps changed and defaults as received, so a default modifier is
        // substituted again on the next pass; restartModifier is the final copy it captures.
        n7m endRestartGroup = restartComposer.p();
        if (endRestartGroup != null) {
            t6f restartModifier = currentModifier;
            endRestartGroup.a((Function2) (nextComposer, nextChanged) -> addCardBottomSheetDialogRestart(onDismissRequest,
                    onAddCardClick, restartModifier, changed, defaults, (lt5) nextComposer, (Integer) nextChanged));
        }
    }

}
