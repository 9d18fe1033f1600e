/*
 * Builds the card-info dialog screens from smaller functions: a row with a secondary and a primary
 * button, a full-screen wallet dialog, an alert that reuses that dialog with one primary button, a
 * detail alert with two actions, a nullify dialog with three option tiles, and a rename bottom
 * sheet backed by a text state. Every top-level function packs a three-bit slot per parameter into
 * a dirty int. It then either emits its content or calls Q(), and finally registers a lambda that
 * calls it again with changed | 1 and the same defaults mask. A set bit in defaults makes the
 * omitted parameter take its fallback, but only on the branch that emits content. The nested
 * content lambdas receive values that have already had their defaults applied.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

/**
 * The class has no fields and only static functions, and being abstract it cannot be instantiated.
 * Each function here is called with a Composer2 and flag ints instead of being used as an object.
 */
public abstract class MyCardInfoDialogComponentsKt {
    /**
     * The changed slots start at bit 1: dismissText bits 1-3, confirmText 4-6, onDismiss 7-9,
     * onConfirm 10-12, modifier 13-15, loading 16-18. Bit 0 is passed through as t's second
     * argument. In defaults, 0x10 marks an omitted modifier and 0x20 an omitted loading flag.
     * dismissText and onDismiss feed the secondary button, while confirmText, onConfirm and
     * loading feed the primary one.
     */
    public static final void TwoButtonDialogActions(final String dismissText, final String confirmText, final Function0<Unit> onDismiss, final Function0<Unit> onConfirm, Modifier3 modifier, boolean loading, Composer2 composer, final int changed, final int defaults) {
        int dirty = changed;
        // All later calls go through restartComposer, the object returned by k for this function's
        // fixed key, and not through the composer argument.
        Composer2 restartComposer = composer.k(1359688609);
        // A slot is filled here only when the caller left it zero. If the caller already supplied
        // bits for it, Z is never called. Example: with changed = 0 and Z returning true, dirty
        // becomes 4; with Z false it becomes 2.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.Z(dismissText) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.Z(confirmText) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.K(onDismiss) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.K(onConfirm) ? 2048 : 1024;
        }
        // An omitted modifier is not checked with Z. Its slot is set to 0x6000, both lower bits,
        // so it can never look like the 16384 value that Z reports on true.
        int modifierDefault = defaults & 0x10;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            actualModifier = modifier;
        } else if ((changed & 0x6000) == 0) {
            actualModifier = modifier;
            dirty |= restartComposer.Z(modifier) ? 16384 : 8192;
        } else {
            actualModifier = modifier;
        }
        // Same pattern as the modifier: an omitted loading flag gets the fixed value 0x30000 and
        // skips the c call.
        int loadingDefault = defaults & 0x20;
        if (loadingDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= restartComposer.c(loading) ? 131072 : 65536;
        }
        // The mask 0x12493 keeps bit 0 plus the lowest bit of each of the six slots (2, 16, 128,
        // 1024, 8192, 65536). 74898 is 0x12492, every one of those lowest bits set and bit 0
        // clear. So t's first argument is false only for that exact pattern. Example: dirty =
        // 74898 gives false, but if dismissText reports 4 instead of 2 the masked value is 74896
        // and the argument is true.
        if (restartComposer.t((0x12493 & dirty) != 74898, dirty & 1)) {
            // Defaults are applied only here, on the emitting branch. On the Q() branch
            // actualModifier keeps whatever was passed, and that raw value is what the restart
            // lambda captures.
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            loading = loadingDefault != 0 ? false : loading;
            if (ComposerTracing.j()) {
                ComposerTracing.m(1359688609, dirty, -1, "uz.click.evo.screens.mycards.info.dialog.TwoButtonDialogActions (MyCardInfoDialogComponents.kt:58)");
            }
            Modifier3 rowModifier = SizeModifiers.h(actualModifier, 0.0f, 1, null);
            // The measure policy combines an 8 dp arrangement value with Alignment2.Companion.l().
            // It is written into the node below, so it must be built before the N() call.
            LayoutMeasurePolicy measurePolicy = ColumnLayout.b(Arrangements.a.t(DpUnits.h(8.0f)), Alignment2.Companion.l(), restartComposer, 6);
            // The key hash, the local map from w() and the materialized modifier are all computed
            // before N(). The five StateUtils writes after it store them in a fixed order: measure
            // policy, local map, key hash, companion.a(), modifier.
            int compositeKeyHash = Long.hashCode(CompositionKeys.b(restartComposer, 0));
            CompositionLocals localMap = restartComposer.w();
            Modifier3 materializedModifier = ModifierMaterializer.modifier(restartComposer, rowModifier);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 nodeProvider = companion.getNodeProvider();
            if (restartComposer.o() == null) {
                CompositionKeys.d();
            }
            // N() opens the node that the B() call after the two buttons closes. Either
            // P(nodeProvider) or y() follows, depending on what i() returns, and the same
            // StateUtils writes run in both cases.
            restartComposer.N();
            if (restartComposer.i()) {
                restartComposer.P(nodeProvider);
            } else {
                restartComposer.y();
            }
            Composer2 updater = StateUtils.b(restartComposer);
            StateUtils.e(updater, measurePolicy, companion.d());
            StateUtils.e(updater, localMap, companion.f());
            StateUtils.e(updater, compositeKeyHash, companion.c());
            StateUtils.d(updater, companion.a());
            StateUtils.e(updater, materializedModifier, companion.e());
            RowScopeImpl rowScope = RowScopeImpl.a;
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            // Both buttons get their modifier from the same RowScope2.b call with 1.0f. Because
            // the arguments are identical, neither button receives a larger share than the other.
            Modifier3 dismissModifier = RowScope2.b(rowScope, modifierCompanion, 1.0f, false, 2, null);
            // shifted is dirty moved right by one slot. Both button calls reuse it to move this
            // function's slots into the positions the button parameters expect.
            int shifted = dirty >> 3;
            // dirty & 0xe keeps dismissText's slot at bits 1-3, matching the first argument.
            // shifted & 0x70 moves onDismiss from bits 7-9 to 4-6, matching the second argument.
            // Example: dismissText = 4 and onDismiss = 256 give 4 | 32 = 36.
            SecondaryButton.d(dismissText, onDismiss, dismissModifier, null, null, false, false, null, 0.0f, null, null, null, restartComposer, dirty & 0xe | shifted & 0x70, 0, 4088);
            // shifted & 0xe moves confirmText from bits 4-6 to 1-3. dirty >> 6 & 0x70 moves
            // onConfirm from bits 10-12 to 4-6. dirty << 3 & 0x380000 moves loading from bits
            // 16-18 to 19-21, the slot of the seventh argument where loading is passed. Example:
            // 32, 2048 and 131072 become 4, 32 and 1048576.
            PrimaryButton.d(confirmText, onConfirm, RowScope2.b(rowScope, modifierCompanion, 1.0f, false, 2, null), null, null, false, loading, null, 0.0f, null, 0, restartComposer, shifted & 0xe | dirty >> 6 & 0x70 | dirty << 3 & 0x380000, 0, 1976);
            restartComposer.B();
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            // Q() is the only work on this branch: no node is opened and neither button is built.
            restartComposer.Q();
        }
        // When p() returns null, no restart lambda is registered. Otherwise the lambda captures
        // the modifier and loading values as they stand after the branch above, together with the
        // original changed and defaults ints.
        RestartScope restartScope = restartComposer.p();
        if (restartScope != null) {
            final Modifier3 finalModifier = actualModifier;
            final boolean finalLoading = loading;
            restartScope.a((innerComposer, innerChanged) -> TwoButtonDialogActions$lambda$0(dismissText, confirmText, onDismiss, onConfirm, finalModifier, finalLoading, changed, defaults, (Composer2) innerComposer, (Integer) innerChanged));
        }
    }

    /**
     * The rerun passes changed | 1 through ChangedFlags.a and the same defaults. As a result,
     * omitted parameters pick their fallbacks again rather than relying on the captured values.
     */
    public static final Unit TwoButtonDialogActions$lambda$0(String dismissText, String confirmText, Function0 onDismiss, Function0 onConfirm, Modifier3 modifier, boolean loading, int changed, int defaults, Composer2 composer, int changedFlags) {
        TwoButtonDialogActions(dismissText, confirmText, onDismiss, onConfirm, modifier, loading, composer, ChangedFlags.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * changed holds ten slots: alternateImage 1-3, buttonText 4-6, onButtonClick 7-9, onDismiss
     * 10-12, modifier 13-15, title 16-18, message 19-21, showLink 22-24, onLinkClick 25-27,
     * loading 28-30. showBackButton and dismissible do not fit, so they go into changed1 at bits
     * 1-3 and 4-6. defaults bits 0x10 through 0x800 mark the eight parameters from modifier to
     * dismissible.
     */
    public static final void WalletInfoAlert(final boolean alternateImage, final String buttonText, final Function0<Unit> onButtonClick, final Function0<Unit> onDismiss, Modifier3 modifier, String title, String message, boolean showLink, Function0<Unit> onLinkClick, boolean loading, boolean showBackButton, boolean dismissible, Composer2 composer, final int changed, final int changed1, final int defaults) {
        int dirty = changed;
        Composer2 restartComposer = composer.k(185753902);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.c(alternateImage) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.Z(buttonText) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.K(onButtonClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.K(onDismiss) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 0x10;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            actualModifier = modifier;
        } else if ((changed & 0x6000) == 0) {
            actualModifier = modifier;
            dirty |= restartComposer.Z(modifier) ? 16384 : 8192;
        } else {
            actualModifier = modifier;
        }
        // title, message, showLink, onLinkClick and loading all follow one rule. If the defaults
        // bit is set, the slot gets a fixed two-bit value; otherwise it is checked only when the
        // caller left it zero.
        int titleDefault = defaults & 0x20;
        if (titleDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= restartComposer.Z(title) ? 131072 : 65536;
        }
        int messageDefault = defaults & 0x40;
        if (messageDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= restartComposer.Z(message) ? 1048576 : 524288;
        }
        int showLinkDefault = defaults & 0x80;
        if (showLinkDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= restartComposer.c(showLink) ? 8388608 : 4194304;
        }
        int onLinkClickDefault = defaults & 0x100;
        if (onLinkClickDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= restartComposer.K(onLinkClick) ? 67108864 : 33554432;
        }
        int loadingDefault = defaults & 0x200;
        if (loadingDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= restartComposer.c(loading) ? 536870912 : 268435456;
        }
        int showBackButtonDefault = defaults & 0x400;
        int dirty1;
        // dirty1 is seeded from changed1 on every path. An omitted showBackButton gets 6 in bits
        // 1-2, just as omitted parameters in dirty get both lower bits of their slot.
        if (showBackButtonDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (restartComposer.c(showBackButton) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int dismissibleDefault = defaults & 0x800;
        if (dismissibleDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= restartComposer.c(dismissible) ? 32 : 16;
        }
        String actualTitle;
        String actualMessage;
        Function0 actualOnLinkClick;
        // For dirty, 0x12492493 keeps bit 0 and the lowest bit of all ten slots, and 306783378 is
        // 0x12492492. For dirty1, 0x13 keeps bits 0, 1 and 4, compared with 18. A mismatch in
        // either int makes the first argument true. Example: if only dismissible reports 32, bit 4
        // of dirty1 is clear, dirty1 & 0x13 is 2, and the argument is true.
        if (restartComposer.t((dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18, dirty & 1)) {
            // The fallbacks are a plain Modifier3.Companion, a null title and message, showLink
            // false, a no-op link handler, loading false, showBackButton false, and dismissible
            // true.
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (titleDefault != 0) {
                actualTitle = null;
            } else {
                actualTitle = title;
            }
            if (messageDefault != 0) {
                actualMessage = null;
            } else {
                actualMessage = message;
            }
            if (showLinkDefault != 0) {
                showLink = false;
            }
            if (onLinkClickDefault != 0) {
                // A new no-op lambda is created only when I() returns the
                // Composer2.ComposerKey.a() sentinel, and it is handed to z. Otherwise the object
                // returned by I() is cast and used as the link handler.
                Object remembered = restartComposer.I();
                if (remembered == Composer2.ComposerKey.a()) {
                    remembered = (Function0) () -> WalletInfoAlert$lambda$1$lambda$0();
                    restartComposer.z(remembered);
                }
                actualOnLinkClick = (Function0) remembered;
            } else {
                actualOnLinkClick = onLinkClick;
            }
            if (loadingDefault != 0) {
                loading = false;
            }
            if (showBackButtonDefault != 0) {
                showBackButton = false;
            }
            if (dismissibleDefault != 0) {
                dismissible = true;
            }
            if (ComposerTracing.j()) {
                ComposerTracing.m(185753902, dirty, dirty1, "uz.click.evo.screens.mycards.info.dialog.WalletInfoAlert (MyCardInfoDialogComponents.kt:91)");
            }
            // The dialog cannot be dismissed while the action is loading.
            boolean canDismiss = dismissible && !loading;
            // The button lambda captures this copy of loading, taken after its default was
            // applied, so an omitted loading shows as false on the button. buttonText and
            // onButtonClick are passed through unchanged.
            final boolean buttonLoading = loading;
            // canDismiss is passed where dismissible would go, so dismissible has no slot in the
            // flags. The other slots are moved to WalletFullScreenDialog's layout. onDismiss goes
            // from 10-12 to 1-3 (>> 9), alternateImage from 1-3 to 4-6 (<< 3), modifier from 13-15
            // to 7-9 (>> 6), and showBackButton from dirty1 1-3 to 10-12 (<< 9). title, message,
            // showLink and onLinkClick stay in place. 0x30000000 fills the content slot. The final
            // 0 gives every parameter explicitly, so none of the callee's own fallbacks apply.
            WalletFullScreenDialog(onDismiss, alternateImage, actualModifier, showBackButton, canDismiss, actualTitle, actualMessage, showLink, actualOnLinkClick, ComposableLambdas.rememberComposableLambda(-362387396, true, (Function2) (innerComposer, innerChanged) -> WalletInfoAlert$lambda$2(buttonText, onButtonClick, buttonLoading, (Composer2) innerComposer, (Integer) innerChanged), restartComposer, 54), restartComposer, dirty1 << 9 & 0x1c00 | (0x30000000 | dirty >> 9 & 0xe | dirty << 3 & 0x70 | dirty >> 6 & 0x380) | 0x70000 & dirty | 0x380000 & dirty | 0x1c00000 & dirty | 0xe000000 & dirty, 0);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            // When t's first argument is false, nothing is emitted. The title, message and link
            // handler then stay as passed, without defaults, for the restart lambda.
            restartComposer.Q();
            actualTitle = title;
            actualMessage = message;
            actualOnLinkClick = onLinkClick;
        }
        // The restart lambda carries all twelve values, the two changed ints and defaults. Only
        // the first changed int gets bit 0 set on the rerun.
        RestartScope restartScope = restartComposer.p();
        if (restartScope != null) {
            final Modifier3 finalModifier = actualModifier;
            final String finalTitle = actualTitle;
            final String finalMessage = actualMessage;
            final boolean finalShowLink = showLink;
            final Function0 finalOnLinkClick = actualOnLinkClick;
            final boolean finalLoading = loading;
            final boolean finalShowBackButton = showBackButton;
            final boolean finalDismissible = dismissible;
            restartScope.a((innerComposer, innerChanged) -> WalletInfoAlert$lambda$3(alternateImage, buttonText, onButtonClick, onDismiss, finalModifier, finalTitle, finalMessage, finalShowLink, finalOnLinkClick, finalLoading, finalShowBackButton, finalDismissible, changed, changed1, defaults, (Composer2) innerComposer, (Integer) innerChanged));
        }
    }

    /**
     * This is the fallback link handler: it does nothing and returns Unit.
     */
    public static final Unit WalletInfoAlert$lambda$1$lambda$0() {
        return Unit.INSTANCE;
    }

    /**
     * i & 3 keeps bits 0 and 1, and the value 2 is the only one that skips emitting the button.
     * The button gets buttonText, onButtonClick and loading as its seventh argument. 72 dp is the
     * fourth padding value on a modifier built from constants, and 384 fills that modifier
     * argument's slot (bits 7-9).
     */
    public static final Unit WalletInfoAlert$lambda$2(String buttonText, Function0 onButtonClick, boolean loading, Composer2 composer2, int i) {
        if (composer2.t((i & 3) != 2, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(-362387396, i, -1, "uz.click.evo.screens.mycards.info.dialog.WalletInfoAlert.<anonymous> (MyCardInfoDialogComponents.kt:103)");
            }
            PrimaryButton.d(buttonText, onButtonClick, PaddingModifiers.q(SizeModifiers.h(Modifier3.Companion, 0.0f, 1, null), 0.0f, 0.0f, 0.0f, DpUnits.h(72.0f), 7, null), null, null, false, loading, null, 0.0f, null, 0, composer2, 384, 0, 1976);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * This reruns WalletInfoAlert with changed | 1, changed1 unchanged apart from ChangedFlags.a,
     * and the same defaults.
     */
    public static final Unit WalletInfoAlert$lambda$3(boolean alternateImage, String buttonText, Function0 onButtonClick, Function0 onDismiss, Modifier3 modifier, String title, String message, boolean showLink, Function0 onLinkClick, boolean loading, boolean showBackButton, boolean dismissible, int changed, int changed1, int defaults, Composer2 composer2, int changedFlags) {
        WalletInfoAlert(alternateImage, buttonText, onButtonClick, onDismiss, modifier, title, message, showLink, onLinkClick, loading, showBackButton, dismissible, composer2, ChangedFlags.a(changed | 1), ChangedFlags.a(changed1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Slots: onDismiss 1-3, alternateImage 4-6, modifier 7-9, showBackButton 10-12, dismissible
     * 13-15, title 16-18, message 19-21, showLink 22-24, onLinkClick 25-27, content 28-30.
     * defaults bits 4 through 0x100 cover seven parameters from modifier to onLinkClick.
     * onDismiss, alternateImage and content have no defaults bit and must always be given.
     */
    public static final void WalletFullScreenDialog(final Function0<Unit> onDismiss, final boolean alternateImage, Modifier3 modifier, boolean showBackButton, boolean dismissible, String title, String message, boolean showLink, Function0<Unit> onLinkClick, final Function2<? super Composer2, ? super Integer, Unit> content, Composer2 composer, final int changed, final int defaults) {
        int dirty = changed;
        Composer2 restartComposer = composer.k(968676179);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.K(onDismiss) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.c(alternateImage) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= restartComposer.Z(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        int showBackButtonDefault = defaults & 8;
        if (showBackButtonDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.c(showBackButton) ? 2048 : 1024;
        }
        int dismissibleDefault = defaults & 0x10;
        if (dismissibleDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.c(dismissible) ? 16384 : 8192;
        }
        int titleDefault = defaults & 0x20;
        if (titleDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= restartComposer.Z(title) ? 131072 : 65536;
        }
        int messageDefault = defaults & 0x40;
        // actualMessage is assigned on both paths before the emit check so that it is defined
        // everywhere. The null fallback for an omitted message is applied only later, on the
        // emitting branch.
        String actualMessage;
        if (messageDefault != 0) {
            dirty |= 0x180000;
            actualMessage = message;
        } else {
            actualMessage = message;
            if ((changed & 0x180000) == 0) {
                dirty |= restartComposer.Z(message) ? 1048576 : 524288;
            }
        }
        int showLinkDefault = defaults & 0x80;
        if (showLinkDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= restartComposer.c(showLink) ? 8388608 : 4194304;
        }
        int onLinkClickDefault = defaults & 0x100;
        if (onLinkClickDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= restartComposer.K(onLinkClick) ? 67108864 : 33554432;
        }
        // content always goes through K when its slot is zero, because there is no defaults bit
        // that could skip the check.
        if ((changed & 0x30000000) == 0) {
            dirty |= restartComposer.K(content) ? 536870912 : 268435456;
        }
        String actualTitle;
        Function0 actualOnLinkClick;
        // This is the same ten-slot mask and comparison as in WalletInfoAlert, but there is no
        // second flags int here.
        if (restartComposer.t((dirty & 0x12492493) != 306783378, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (showBackButtonDefault != 0) {
                showBackButton = false;
            }
            if (dismissibleDefault != 0) {
                dismissible = true;
            }
            if (titleDefault != 0) {
                actualTitle = null;
            } else {
                actualTitle = title;
            }
            if (messageDefault != 0) {
                actualMessage = null;
            }
            if (showLinkDefault != 0) {
                showLink = false;
            }
            if (onLinkClickDefault != 0) {
                Object remembered = restartComposer.I();
                if (remembered == Composer2.ComposerKey.a()) {
                    remembered = (Function0) () -> WalletFullScreenDialog$lambda$1$lambda$0();
                    restartComposer.z(remembered);
                }
                actualOnLinkClick = (Function0) remembered;
            } else {
                actualOnLinkClick = onLinkClick;
            }
            if (ComposerTracing.j()) {
                ComposerTracing.m(968676179, dirty, -1, "uz.click.evo.screens.mycards.info.dialog.WalletFullScreenDialog (MyCardInfoDialogComponents.kt:169)");
            }
            // invalid is true when dismissible's slot holds exactly 16384 or onDismiss's slot
            // holds exactly 4, the values written when c or K returned true. Fixed values such as
            // 0x6000 from an omitted dismissible do not match. Non-short-circuit | evaluates both
            // comparisons.
            boolean invalid = ((0xe000 & dirty) == 16384) | ((dirty & 0xe) == 4);
            Object onDismissRequest = restartComposer.I();
            // The dismiss wrapper is rebuilt when invalid is true or when I() returns the
            // sentinel. Otherwise the object returned by I() is reused as the request handler.
            if (invalid || onDismissRequest == Composer2.ComposerKey.a()) {
                final boolean dismissibleValue = dismissible;
                // FullScreenDialogHost.a receives this wrapper, not onDismiss itself. The wrapper
                // captures the post-default dismissible, so with dismissible false a request never
                // reaches onDismiss.
                onDismissRequest = (Function0) () -> WalletFullScreenDialog$lambda$9$lambda$8(dismissibleValue, onDismiss);
                restartComposer.z(onDismissRequest);
            }
            Function0 dismissRequest = (Function0) onDismissRequest;
            // Only the first argument depends on this function: it is the post-default
            // dismissible. Every other argument is a constant.
            WindowParams windowParams = new WindowParams(dismissible, false, null, false, false, null, 0, null, 228, null);
            final Modifier3 contentModifier = actualModifier;
            final boolean contentShowBackButton = showBackButton;
            final boolean contentDismissible = dismissible;
            final String contentTitle = actualTitle;
            final String contentMessage = actualMessage;
            final boolean contentShowLink = showLink;
            final Function0 contentOnLinkClick = actualOnLinkClick;
            // The body lambda captures every post-default value plus content and onDismiss. 384
            // fills the slot of the third argument, which is that lambda.
            FullScreenDialogHost.a(dismissRequest, windowParams, ComposableLambdas.rememberComposableLambda(1937610140, true, (Function2) (innerComposer, innerChanged) -> WalletFullScreenDialog$lambda$12(contentModifier, contentShowBackButton, contentDismissible, onDismiss, alternateImage, contentTitle, contentMessage, contentShowLink, contentOnLinkClick, content, (Composer2) innerComposer, (Integer) innerChanged), restartComposer, 54), restartComposer, 384, 0);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
            actualModifier = contentModifier;
        } else {
            // Only the title and link handler need resetting on this branch. actualMessage still
            // holds the raw message, because its null fallback is set only on the emitting branch.
            restartComposer.Q();
            actualOnLinkClick = onLinkClick;
            actualTitle = title;
        }
        RestartScope restartScope = restartComposer.p();
        if (restartScope != null) {
            final Modifier3 finalModifier = actualModifier;
            final boolean finalShowBackButton = showBackButton;
            final boolean finalDismissible = dismissible;
            final String finalTitle = actualTitle;
            final String finalMessage = actualMessage;
            final boolean finalShowLink = showLink;
            final Function0 finalOnLinkClick = actualOnLinkClick;
            restartScope.a((innerComposer, innerChanged) -> WalletFullScreenDialog$lambda$13(onDismiss, alternateImage, finalModifier, finalShowBackButton, finalDismissible, finalTitle, finalMessage, finalShowLink, finalOnLinkClick, content, changed, defaults, (Composer2) innerComposer, (Integer) innerChanged));
        }
    }

    /**
     * This is the fallback link handler used when onLinkClick is omitted, and it does nothing.
     */
    public static final Unit WalletFullScreenDialog$lambda$1$lambda$0() {
        return Unit.INSTANCE;
    }

    // Dismiss requests are ignored while the dialog is not dismissible.
    public static final Unit WalletFullScreenDialog$lambda$9$lambda$8(boolean dismissible, Function0 onDismiss) {
        if (dismissible) {
            onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }

    /**
     * The body nests a box and a column. The box gets the caller's modifier, the a().o() app color
     * and the system insets, and holds the optional back button. The column inside holds, in
     * order: a 96 dp spacer, the image, the optional title, message and link, a spacer built with
     * weight 1.0f, and finally the caller's content.
     */
    public static final Unit WalletFullScreenDialog$lambda$12(Modifier3 modifier, boolean showBackButton, boolean dismissible, Function0 onDismiss, boolean alternateImage, String title, String message, boolean showLink, Function0 onLinkClick, Function2 content, Composer2 composer2, int i) {
        if (composer2.t((i & 3) != 2, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(1937610140, i, -1, "uz.click.evo.screens.mycards.info.dialog.WalletFullScreenDialog.<anonymous> (MyCardInfoDialogComponents.kt:179)");
            }
            Modifier3 boxModifier = InsetsModifiers.c(BackgroundModifiers.d(SizeModifiers.f(modifier, 0.0f, 1, null), ThemeAliasKt.getAppColor(composer2, 0).a().o(), null, 2, null), SystemInsets.f(WindowInsets2.Companion, composer2, 6));
            Alignment2.Companion alignment = Alignment2.Companion;
            LayoutMeasurePolicy boxMeasurePolicy = BoxLayout.h(alignment.o(), false);
            int compositeKeyHash = Long.hashCode(CompositionKeys.b(composer2, 0));
            CompositionLocals localMap = composer2.w();
            Modifier3 materializedModifier = ModifierMaterializer.modifier(composer2, boxModifier);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 nodeProvider = companion.getNodeProvider();
            if (composer2.o() == null) {
                CompositionKeys.d();
            }
            composer2.N();
            if (composer2.i()) {
                composer2.P(nodeProvider);
            } else {
                composer2.y();
            }
            Composer2 updater = StateUtils.b(composer2);
            StateUtils.e(updater, boxMeasurePolicy, companion.d());
            StateUtils.e(updater, localMap, companion.f());
            StateUtils.e(updater, compositeKeyHash, companion.c());
            StateUtils.d(updater, companion.a());
            StateUtils.e(updater, materializedModifier, companion.e());
            BoxScope2 boxScope = BoxScopeImpl.a;
            // Each branch opens a group with its own a0 key, and the shared U() after the if/else
            // closes it. Both branches therefore leave the group structure balanced.
            if (showBackButton) {
                composer2.a0(-1966579727);
                // The back handler is rebuilt when c(dismissible) or Z(onDismiss) returns true, or
                // when I() returns the sentinel. Non-short-circuit | runs both calls every time.
                boolean invalid = composer2.c(dismissible) | composer2.Z(onDismiss);
                Object onBack = composer2.I();
                if (invalid || onBack == Composer2.ComposerKey.a()) {
                    onBack = (Function0) () -> WalletFullScreenDialog$lambda$12$lambda$3$lambda$2(dismissible, onDismiss);
                    composer2.z(onBack);
                }
                // The back handler gets the same dismissible check as the dismiss wrapper. Its
                // modifier passes 8 dp as the first two padding values.
                TopNavBarKt.NavBarBackButton((Function0) onBack, PaddingModifiers.q(boxScope.j(Modifier3.Companion, alignment.o()), DpUnits.h(8.0f), DpUnits.h(8.0f), 0.0f, 0.0f, 12, null), composer2, 0, 0);
            } else {
                composer2.a0(-1973320212);
            }
            composer2.U();
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            // The column fills with SizeModifiers.f and passes 32 dp as its first padding value.
            // Everything after the back button is laid out inside this column.
            Modifier3 columnModifier = PaddingModifiers.o(SizeModifiers.f(modifierCompanion, 0.0f, 1, null), DpUnits.h(32.0f), 0.0f, 2, null);
            Alignment2.Horizontal horizontalAlignment = alignment.g();
            LayoutMeasurePolicy columnMeasurePolicy = BoxKt2.a(Arrangements.a.m(), horizontalAlignment, composer2, 48);
            int compositeKeyHash2 = Long.hashCode(CompositionKeys.b(composer2, 0));
            CompositionLocals localMap2 = composer2.w();
            Modifier3 materializedModifier2 = ModifierMaterializer.modifier(composer2, columnModifier);
            Function0 nodeProvider2 = companion.getNodeProvider();
            if (composer2.o() == null) {
                CompositionKeys.d();
            }
            composer2.N();
            if (composer2.i()) {
                composer2.P(nodeProvider2);
            } else {
                composer2.y();
            }
            Composer2 updater2 = StateUtils.b(composer2);
            StateUtils.e(updater2, columnMeasurePolicy, companion.d());
            StateUtils.e(updater2, localMap2, companion.f());
            StateUtils.e(updater2, compositeKeyHash2, companion.c());
            StateUtils.d(updater2, companion.a());
            StateUtils.e(updater2, materializedModifier2, companion.e());
            ColumnScopeImpl columnScope = ColumnScopeImpl.a;
            SpacerKt2.a(SizeModifiers.i(modifierCompanion, DpUnits.h(96.0f)), composer2, 6);
            // alternateImage chooses DrawableIds.w0 when true and v0 when false. The image
            // modifier passes 0.6f to g and 150 dp to i.
            ImageComposables.imageCore(PainterResources.c(alternateImage ? DrawableIds.w0 : DrawableIds.v0, composer2, 0), null, SizeModifiers.i(SizeModifiers.g(modifierCompanion, 0.6f), DpUnits.h(150.0f)), null, ContentScale2.Companion.e(), 0.0f, null, composer2, Painter2.MaxLayers | 0x61b0, 104);
            // A null title still opens and closes a group with its own key, so the slot structure
            // is the same whether or not the title is shown. The title text sits 64 dp below the
            // image via the second padding value.
            if (title == null) {
                composer2.a0(-1689872779);
                composer2.U();
            } else {
                composer2.a0(-1689872778);
                Text.b(title, PaddingModifiers.q(modifierCompanion, 0.0f, DpUnits.h(64.0f), 0.0f, 0.0f, 13, null), ThemeAliasKt.getAppColor(composer2, 0).e().h(), 0L, null, null, null, 0L, null, TextAlign2.h(TextAlign2.Companion.a()), 0L, 0, false, 0, 0, null, ThemeAliasKt.getAppTypo(composer2, 0).r(), composer2, 48, 0, 65016);
                Unit unit = Unit.INSTANCE;
                composer2.U();
            }
            // Unlike the title, both message branches close their group through the single U()
            // after the if/else. Each path still pairs exactly one a0 with one U.
            if (message == null) {
                composer2.a0(-1689516558);
            } else {
                composer2.a0(-1689516557);
                Text.b(message, PaddingModifiers.q(modifierCompanion, 0.0f, DpUnits.h(16.0f), 0.0f, 0.0f, 13, null), ThemeAliasKt.getAppColor(composer2, 0).e().h(), 0L, null, null, null, 0L, null, TextAlign2.h(TextAlign2.Companion.a()), 0L, 0, false, 0, 0, null, ThemeAliasKt.getAppTypo(composer2, 0).b(), composer2, 48, 0, 65016);
                Unit unit2 = Unit.INSTANCE;
            }
            composer2.U();
            // The link text comes from SdkResourceIds.f7 and calls onLinkClick when clicked. Its
            // flag 100663296 (0x6000000) fills bits 25-27, the slot of the ninth argument, which
            // is decorationType.
            if (showLink) {
                composer2.a0(-1689126174);
                String linkText = StringResources.b(SdkResourceIds.f7, composer2, 0);
                Modifier3 linkModifier = ClickableKt2.n(PaddingModifiers.q(modifierCompanion, 0.0f, DpUnits.h(16.0f), 0.0f, 0.0f, 13, null), false, null, null, null, onLinkClick, 15, null);
                long linkColor = ThemeAliasKt.getAppColor(composer2, 0).e().a();
                int linkAlign = TextAlign2.Companion.a();
                DecorationType decorationType = DecorationType.DecorationTypeConstants.d();
                TextStyle2 linkStyle = ThemeAliasKt.getAppTypo(composer2, 0).b();
                Text.b(linkText, linkModifier, linkColor, 0L, null, null, null, 0L, decorationType, TextAlign2.h(linkAlign), 0L, 0, false, 0, 0, null, linkStyle, composer2, 100663296, 0, 64760);
            } else {
                composer2.a0(-1697774430);
            }
            composer2.U();
            // This spacer takes weight argument 1.0f and sits between the optional texts and the
            // caller's content.
            SpacerKt2.a(ColumnScope2.c(columnScope, modifierCompanion, 1.0f, false, 2, null), composer2, 0);
            // content is invoked last in the column with a zero flags int, so its own checks
            // decide whether it re-emits.
            content.invoke(composer2, 0);
            // The two B() calls close the column first and then the box, in reverse order of their
            // N() calls.
            composer2.B();
            composer2.B();
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * This back handler calls onDismiss only when dismissible is true, the same rule as the
     * dismiss wrapper.
     */
    public static final Unit WalletFullScreenDialog$lambda$12$lambda$3$lambda$2(boolean dismissible, Function0 onDismiss) {
        if (dismissible) {
            onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }

    /**
     * This reruns WalletFullScreenDialog with changed | 1 and the same defaults.
     */
    public static final Unit WalletFullScreenDialog$lambda$13(Function0 onDismiss, boolean alternateImage, Modifier3 modifier, boolean showBackButton, boolean dismissible, String title, String message, boolean showLink, Function0 onLinkClick, Function2 content, int changed, int defaults, Composer2 composer2, int changedFlags) {
        WalletFullScreenDialog(onDismiss, alternateImage, modifier, showBackButton, dismissible, title, message, showLink, onLinkClick, content, composer2, ChangedFlags.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Slots: visaDetail 1-3, loading 4-6, cardInfoCallbacks 7-9. The mask 0x93 keeps bit 0 and
     * each slot's lowest bit, and 146 is 0x92. No parameter here has a default.
     */
    public static final void VisaDetailAlert(final CardEvent.VisaDetail visaDetail, final boolean loading, final CardInfoCallbacks cardInfoCallbacks, Composer2 composer, final int changed) {
        int dirty = changed;
        Composer2 restartComposer = composer.k(229404109);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.Z(visaDetail) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.c(loading) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.Z(cardInfoCallbacks) ? 256 : 128;
        }
        if (restartComposer.t((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(229404109, dirty, -1, "uz.click.evo.screens.mycards.info.dialog.VisaDetailAlert (MyCardInfoDialogComponents.kt:290)");
            }
            // The alert gets a body lambda, cardInfoCallbacks.k() as its fourth argument, and an
            // actions lambda. The actions lambda also uses k() as the dismiss action, so both
            // paths run the same callback.
            AppAlertDialogKt.AppAlertDialogWithSlots(null, AlertDialogStyle.a.b(), ComposableLambdas.rememberComposableLambda(1595123775, true, (Function2) (innerComposer, innerChanged) -> VisaDetailAlert$lambda$16(visaDetail, cardInfoCallbacks, (Composer2) innerComposer, (Integer) innerChanged), restartComposer, 54), cardInfoCallbacks.k(), ComposableLambdas.rememberComposableLambda(-328126655, true, (Function2) (innerComposer, innerChanged) -> VisaDetailAlert$lambda$17(cardInfoCallbacks, loading, (Composer2) innerComposer, (Integer) innerChanged), restartComposer, 54), null, false, false, false, restartComposer, 25008, 481);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            restartComposer.Q();
        }
        RestartScope restartScope = restartComposer.p();
        if (restartScope != null) {
            restartScope.a((innerComposer, innerChanged) -> VisaDetailAlert$lambda$18(visaDetail, loading, cardInfoCallbacks, changed, (Composer2) innerComposer, (Integer) innerChanged));
        }
    }

    /**
     * The first text is SdkResourceIds.X7 formatted with visaDetail.d(). The second text appears
     * only when visaDetail.c() yields a non-empty string. It is formatted through
     * AmountFormatter.c and calls cardInfoCallbacks.A() when clicked.
     */
    public static final Unit VisaDetailAlert$lambda$16(CardEvent.VisaDetail visaDetail, CardInfoCallbacks cardInfoCallbacks, Composer2 composer2, int i) {
        if (composer2.t((i & 3) != 2, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(1595123775, i, -1, "uz.click.evo.screens.mycards.info.dialog.VisaDetailAlert.<anonymous> (MyCardInfoDialogComponents.kt:302)");
            }
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            Modifier3 columnModifier = SizeModifiers.h(modifierCompanion, 0.0f, 1, null);
            Alignment2.Horizontal horizontalAlignment = Alignment2.Companion.g();
            LayoutMeasurePolicy measurePolicy = BoxKt2.a(Arrangements.a.m(), horizontalAlignment, composer2, 48);
            int compositeKeyHash = Long.hashCode(CompositionKeys.b(composer2, 0));
            CompositionLocals localMap = composer2.w();
            Modifier3 materializedModifier = ModifierMaterializer.modifier(composer2, columnModifier);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 nodeProvider = companion.getNodeProvider();
            if (composer2.o() == null) {
                CompositionKeys.d();
            }
            composer2.N();
            if (composer2.i()) {
                composer2.P(nodeProvider);
            } else {
                composer2.y();
            }
            Composer2 updater = StateUtils.b(composer2);
            StateUtils.e(updater, measurePolicy, companion.d());
            StateUtils.e(updater, localMap, companion.f());
            StateUtils.e(updater, compositeKeyHash, companion.c());
            StateUtils.d(updater, companion.a());
            StateUtils.e(updater, materializedModifier, companion.e());
            ColumnScopeImpl columnScope = ColumnScopeImpl.a;
            String detailText = StringResources.c(SdkResourceIds.X7, new Object[]{visaDetail.d()}, composer2, 0);
            long detailColor = ThemeAliasKt.getAppColor(composer2, 0).e().i();
            TextAlign2.Companion textAlign = TextAlign2.Companion;
            Text.b(detailText, null, detailColor, 0L, null, null, null, 0L, null, TextAlign2.h(textAlign.a()), 0L, 0, false, 0, 0, null, ThemeAliasKt.getAppTypo(composer2, 0).p(), composer2, 0, 0, 65018);
            String strC = visaDetail.c();
            // An empty string is turned into null. Example: c() returning "" leads to the empty
            // group below, just like null, and no second text is built.
            if (strC == null || strC.length() <= 0) {
                strC = null;
            }
            if (strC == null) {
                composer2.a0(1637205910);
                composer2.U();
            } else {
                composer2.a0(1637205911);
                Text.b(StringResources.c(SdkResourceIds.W6, new Object[]{AmountFormatter.c(strC)}, composer2, 0), ClickableKt2.n(PaddingModifiers.q(modifierCompanion, 0.0f, DpUnits.h(8.0f), 0.0f, 0.0f, 13, null), false, null, null, null, cardInfoCallbacks.A(), 15, null), ThemeAliasKt.getAppColor(composer2, 0).e().a(), 0L, null, null, null, 0L, null, TextAlign2.h(textAlign.a()), 0L, 0, false, 0, 0, null, ThemeAliasKt.getAppTypo(composer2, 0).c(), composer2, 0, 0, 65016);
                composer2.U();
            }
            composer2.B();
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * The dismiss label is m0 and the confirm label is o7. k() becomes onDismiss and B() becomes
     * onConfirm. The modifier is null with defaults 16 (0x10), so TwoButtonDialogActions replaces
     * it with Modifier3.Companion. Passing changed = 0 makes the callee fill every slot with its
     * own checks.
     */
    public static final Unit VisaDetailAlert$lambda$17(CardInfoCallbacks cardInfoCallbacks, boolean loading, Composer2 composer2, int i) {
        if (composer2.t((i & 3) != 2, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(-328126655, i, -1, "uz.click.evo.screens.mycards.info.dialog.VisaDetailAlert.<anonymous> (MyCardInfoDialogComponents.kt:330)");
            }
            TwoButtonDialogActions(StringResources.b(SdkResourceIds.m0, composer2, 0), StringResources.b(SdkResourceIds.o7, composer2, 0), cardInfoCallbacks.k(), cardInfoCallbacks.B(), null, loading, composer2, 0, 16);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.INSTANCE;
    }

    public static final Unit VisaDetailAlert$lambda$18(CardEvent.VisaDetail visaDetail, boolean loading, CardInfoCallbacks cardInfoCallbacks, int changed, Composer2 composer2, int changedFlags) {
        VisaDetailAlert(visaDetail, loading, cardInfoCallbacks, composer2, ChangedFlags.a(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Slots: walletNullify 1-3, alternateImage 4-6, cardInfoCallbacks 7-9, checked against the
     * same 0x93 mask. Only alternateImage's slot is forwarded to the dialog.
     */
    public static final void WalletNullifyAlert(final CardEvent.WalletNullify walletNullify, final boolean alternateImage, final CardInfoCallbacks cardInfoCallbacks, Composer2 composer, final int changed) {
        int dirty = changed;
        Composer2 restartComposer = composer.k(809774281);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.Z(walletNullify) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.c(alternateImage) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.Z(cardInfoCallbacks) ? 256 : 128;
        }
        if (restartComposer.t((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(809774281, dirty, -1, "uz.click.evo.screens.mycards.info.dialog.WalletNullifyAlert (MyCardInfoDialogComponents.kt:119)");
            }
            // The title joins SdkResourceIds.K7, walletNullify.a() and SdkResourceIds.e with
            // single spaces, and the message is R7. dirty & 0x70 forwards alternateImage's slot
            // unchanged, because it occupies bits 4-6 in both functions. 0xc00 fills the slot of
            // the constant showBackButton true, and 0x30000000 fills the content slot.
            WalletFullScreenDialog(cardInfoCallbacks.k(), alternateImage, null, true, false, StringResources.b(SdkResourceIds.K7, restartComposer, 0) + " " + walletNullify.a() + " " + StringResources.b(SdkResourceIds.e, restartComposer, 0), StringResources.b(SdkResourceIds.R7, restartComposer, 0), false, null, ComposableLambdas.rememberComposableLambda(522896763, true, (Function2) (innerComposer, innerChanged) -> WalletNullifyAlert$lambda$21(cardInfoCallbacks, (Composer2) innerComposer, (Integer) innerChanged), restartComposer, 54), restartComposer, dirty & 0x70 | 0x30000c00, 404);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            restartComposer.Q();
        }
        RestartScope restartScope = restartComposer.p();
        if (restartScope != null) {
            restartScope.a((innerComposer, innerChanged) -> WalletNullifyAlert$lambda$22(walletNullify, alternateImage, cardInfoCallbacks, changed, (Composer2) innerComposer, (Integer) innerChanged));
        }
    }

    /**
     * The row passes 36 dp as its fourth padding value and a 12 dp arrangement. Its three option
     * tiles all receive the same weight argument 1.0f, and each gets its own icon, label and
     * callback.
     */
    public static final Unit WalletNullifyAlert$lambda$21(CardInfoCallbacks cardInfoCallbacks, Composer2 composer2, int i) {
        if (composer2.t((i & 3) != 2, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(522896763, i, -1, "uz.click.evo.screens.mycards.info.dialog.WalletNullifyAlert.<anonymous> (MyCardInfoDialogComponents.kt:129)");
            }
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            Modifier3 rowModifier = PaddingModifiers.q(SizeModifiers.h(modifierCompanion, 0.0f, 1, null), 0.0f, 0.0f, 0.0f, DpUnits.h(36.0f), 7, null);
            LayoutMeasurePolicy measurePolicy = ColumnLayout.b(Arrangements.a.t(DpUnits.h(12.0f)), Alignment2.Companion.l(), composer2, 6);
            int compositeKeyHash = Long.hashCode(CompositionKeys.b(composer2, 0));
            CompositionLocals localMap = composer2.w();
            Modifier3 materializedModifier = ModifierMaterializer.modifier(composer2, rowModifier);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 nodeProvider = companion.getNodeProvider();
            if (composer2.o() == null) {
                CompositionKeys.d();
            }
            composer2.N();
            if (composer2.i()) {
                composer2.P(nodeProvider);
            } else {
                composer2.y();
            }
            Composer2 updater = StateUtils.b(composer2);
            StateUtils.e(updater, measurePolicy, companion.d());
            StateUtils.e(updater, localMap, companion.f());
            StateUtils.e(updater, compositeKeyHash, companion.c());
            StateUtils.d(updater, companion.a());
            StateUtils.e(updater, materializedModifier, companion.e());
            RowScopeImpl rowScope = RowScopeImpl.a;
            // The three options are wired in a fixed order to cardInfoCallbacks.r(), q() and s().
            // Each label resource is paired with one drawable.
            WalletNullifyOption(DrawableIds.C3, StringResources.b(SdkResourceIds.s7, composer2, 0), cardInfoCallbacks.r(), RowScope2.b(rowScope, modifierCompanion, 1.0f, false, 2, null), composer2, 0, 0);
            WalletNullifyOption(DrawableIds.O0, StringResources.b(SdkResourceIds.g7, composer2, 0), cardInfoCallbacks.q(), RowScope2.b(rowScope, modifierCompanion, 1.0f, false, 2, null), composer2, 0, 0);
            WalletNullifyOption(DrawableIds.h4, StringResources.b(SdkResourceIds.A7, composer2, 0), cardInfoCallbacks.s(), RowScope2.b(rowScope, modifierCompanion, 1.0f, false, 2, null), composer2, 0, 0);
            composer2.B();
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.INSTANCE;
    }

    public static final Unit WalletNullifyAlert$lambda$22(CardEvent.WalletNullify walletNullify, boolean alternateImage, CardInfoCallbacks cardInfoCallbacks, int changed, Composer2 composer2, int changedFlags) {
        WalletNullifyAlert(walletNullify, alternateImage, cardInfoCallbacks, composer2, ChangedFlags.a(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Slots: iconRes 1-3 (checked with e, since it is an int), text 4-6, onClick 7-9, modifier
     * 10-12. defaults bit 8 marks an omitted modifier. The mask 0x493 keeps bit 0 and each slot's
     * lowest bit, and 1170 is 0x492.
     */
    public static final void WalletNullifyOption(final int iconRes, final String text, final Function0<Unit> onClick, Modifier3 modifier, Composer2 composer, final int changed, final int defaults) {
        int dirty = changed;
        Composer2 restartComposer = composer.k(-1860602565);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.e(iconRes) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.Z(text) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.K(onClick) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            actualModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            actualModifier = modifier;
            dirty |= restartComposer.Z(modifier) ? 2048 : 1024;
        } else {
            actualModifier = modifier;
        }
        if (restartComposer.t((dirty & 0x493) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.j()) {
                ComposerTracing.m(-1860602565, dirty, -1, "uz.click.evo.screens.mycards.info.dialog.WalletNullifyOption (MyCardInfoDialogComponents.kt:258)");
            }
            // The calls nest with the caller's modifier innermost, so that chain comes first. They
            // then add a 120 dp size, a border from PaddingDefaults.c(10 dp), the a().j()
            // background, the onClick handler, and finally 8 dp as the first padding value.
            Modifier3 optionModifier = PaddingModifiers.o(ClickableKt2.n(BackgroundModifiers.d(BorderModifiers.a(SizeModifiers.i(actualModifier, DpUnits.h(120.0f)), PaddingDefaults.c(DpUnits.h(10.0f))), ThemeAliasKt.getAppColor(restartComposer, 0).a().j(), null, 2, null), false, null, null, null, onClick, 15, null), DpUnits.h(8.0f), 0.0f, 2, null);
            Alignment2.Horizontal horizontalAlignment = Alignment2.Companion.g();
            LayoutMeasurePolicy measurePolicy = BoxKt2.a(Arrangements.a.g(), horizontalAlignment, restartComposer, 54);
            int compositeKeyHash = Long.hashCode(CompositionKeys.b(restartComposer, 0));
            CompositionLocals localMap = restartComposer.w();
            Modifier3 materializedModifier = ModifierMaterializer.modifier(restartComposer, optionModifier);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 nodeProvider = companion.getNodeProvider();
            if (restartComposer.o() == null) {
                CompositionKeys.d();
            }
            restartComposer.N();
            if (restartComposer.i()) {
                restartComposer.P(nodeProvider);
            } else {
                restartComposer.y();
            }
            Composer2 updater = StateUtils.b(restartComposer);
            StateUtils.e(updater, measurePolicy, companion.d());
            StateUtils.e(updater, localMap, companion.f());
            StateUtils.e(updater, compositeKeyHash, companion.c());
            StateUtils.d(updater, companion.a());
            StateUtils.e(updater, materializedModifier, companion.e());
            ColumnScopeImpl columnScope = ColumnScopeImpl.a;
            // dirty & 0xe passes iconRes's slot unchanged as the first argument's slot.
            Painter2 painter = PainterResources.c(iconRes, restartComposer, dirty & 0xe);
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            // The icon is sized with 36 dp and tinted with c().a(). Its flags fill the slots of
            // the constant null and modifier arguments.
            Icon.c(painter, null, SizeModifiers.t(modifierCompanion, DpUnits.h(36.0f)), ThemeAliasKt.getAppColor(restartComposer, 0).c().a(), restartComposer, Painter2.MaxLayers | 0x1b0, 0);
            // dirty >> 3 & 0xe moves text's slot from bits 4-6 to 1-3, matching the first
            // argument. 0x30 fills the second slot, which holds the constant padding modifier with
            // 10 dp as its second value.
            Text.b(text, PaddingModifiers.q(modifierCompanion, 0.0f, DpUnits.h(10.0f), 0.0f, 0.0f, 13, null), ThemeAliasKt.getAppColor(restartComposer, 0).e().h(), 0L, null, null, null, 0L, null, TextAlign2.h(TextAlign2.Companion.a()), 0L, 0, false, 0, 0, null, ThemeAliasKt.getAppTypo(restartComposer, 0).e(), restartComposer, dirty >> 3 & 0xe | 0x30, 0, 65016);
            restartComposer.B();
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            restartComposer.Q();
        }
        RestartScope restartScope = restartComposer.p();
        if (restartScope != null) {
            final Modifier3 finalModifier = actualModifier;
            restartScope.a((innerComposer, innerChanged) -> WalletNullifyOption$lambda$23(iconRes, text, onClick, finalModifier, changed, defaults, (Composer2) innerComposer, (Integer) innerChanged));
        }
    }

    public static final Unit WalletNullifyOption$lambda$23(int iconRes, String text, Function0 onClick, Modifier3 modifier, int changed, int defaults, Composer2 composer2, int changedFlags) {
        WalletNullifyOption(iconRes, text, onClick, modifier, composer2, ChangedFlags.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Slots: changeCardName 1-3, onDismiss 4-6, onSave 7-9. The sheet title is SdkResourceIds.Z6
     * when changeCardName.b() is true and Y6 otherwise. The same b() choice also selects the two
     * texts inside the field.
     */
    public static final void ChangeCardNameBottomSheet(final CardEvent.ChangeCardName changeCardName, final Function0<Unit> onDismiss, final Function1<? super String, Unit> onSave, Composer2 composer, final int changed) {
        int dirty = changed;
        Composer2 restartComposer = composer.k(-1271981682);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.Z(changeCardName) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.K(onDismiss) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.K(onSave) ? 256 : 128;
        }
        if (restartComposer.t((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(-1271981682, dirty, -1, "uz.click.evo.screens.mycards.info.dialog.ChangeCardNameBottomSheet (MyCardInfoDialogComponents.kt:346)");
            }
            // The empty inputs array means that only the initializer lambda, and not any key, is
            // handed to SaveableState.i here.
            Object[] inputs = new Object[0];
            // The initializer is rebuilt when changeCardName's slot is exactly 4 or when I()
            // returns the sentinel. Otherwise the object returned by I() is used as the
            // initializer.
            boolean optionChanged = (dirty & 0xe) == 4;
            Object initialState = restartComposer.I();
            if (optionChanged || initialState == Composer2.ComposerKey.a()) {
                initialState = (Function0) () -> rememberCardNameState$lambda$35$lambda$34(changeCardName);
                restartComposer.z(initialState);
            }
            // nameState is shared by everything in the sheet: the text field reads and writes it,
            // and the save button reads it both for its enabled flag and when saving.
            final MutableValueHolder2 nameState = (MutableValueHolder2) SaveableState.i(inputs, (Function0) initialState, restartComposer, 0);
            // dirty << 12 & 0x70000 moves onDismiss from bits 4-6 to 16-18, the slot of the sixth
            // argument where onDismiss is passed. Example: onDismiss = 32 becomes 131072.
            AppBottomSheetKt.j(null, StringResources.b(changeCardName.b() ? SdkResourceIds.Z6 : SdkResourceIds.Y6, restartComposer, 0), false, null, false, onDismiss, null, null, false, 0L, null, ComposableLambdas.rememberComposableLambda(-312556042, true, (Function3) (sheetScope, innerComposer, innerChanged) -> ChangeCardNameBottomSheetContent(nameState, onSave, changeCardName, (ColumnScope2) sheetScope, (Composer2) innerComposer, (Integer) innerChanged), restartComposer, 54), restartComposer, dirty << 12 & 0x70000 | 0xc00000, 48, 1885);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            restartComposer.Q();
        }
        RestartScope restartScope = restartComposer.p();
        if (restartScope != null) {
            restartScope.a((innerComposer, innerChanged) -> ChangeCardNameBottomSheet$lambda$37(changeCardName, onDismiss, onSave, changed, (Composer2) innerComposer, (Integer) innerChanged));
        }
    }

    /**
     * The mask 0x11 keeps bits 0 and 4, and the value 16 is the only one that skips emitting. This
     * is the lambda handed to the sheet, so it receives the sheet's column scope first.
     */
    public static final Unit ChangeCardNameBottomSheetContent(final MutableValueHolder2 nameState, final Function1 onSave, final CardEvent.ChangeCardName option, ColumnScope2 AppBottomSheet, Composer2 composer2, int i) {
        if (composer2.t((i & 0x11) != 16, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(-312556042, i, -1, "uz.click.evo.screens.mycards.info.dialog.ChangeCardNameBottomSheet.<anonymous> (MyCardInfoDialogComponents.kt:360)");
            }
            // The field always shows the current value of nameState, read again each time this
            // lambda emits.
            String strReadStateText = readStateText(nameState);
            boolean zZ = composer2.Z(nameState);
            Object objRf = composer2.I();
            // The change handler is rebuilt when Z(nameState) returns true or I() returns the
            // sentinel. Each call writes the new text into nameState through writeStateText.
            if (zZ || objRf == Composer2.ComposerKey.a()) {
                objRf = (Function1) value -> ChangeCardNameBottomSheetContent$lambda$41$lambda$40$lambda$38(nameState, (String) value);
                composer2.z(objRf);
            }
            Function1 onValueChange = (Function1) objRf;
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            // The field gets the current text, the change handler, a full-width modifier with 16
            // dp as its first padding value, and two text lambdas chosen by option.b().
            AppTextField.m(strReadStateText, onValueChange, PaddingModifiers.o(SizeModifiers.h(modifierCompanion, 0.0f, 1, null), DpUnits.h(16.0f), 0.0f, 2, null), null, null, ComposableLambdas.rememberComposableLambda(-462653384, true, (Function2) (innerComposer, innerChanged) -> ChangeCardNameBottomSheetContent$lambda$41$lambda$40$lambda$39(option, (Composer2) innerComposer, (Integer) innerChanged), composer2, 54), ComposableLambdas.rememberComposableLambda(438414551, true, (Function2) (innerComposer, innerChanged) -> ChangeCardNameBottomSheetContent$lambda$41$lambda$40$lambda$44(option, (Composer2) innerComposer, (Integer) innerChanged), composer2, 54), null, false, null, null, false, false, null, null, true, false, 0, 0, null, null, null, null, null, null, null, composer2, 1769856, 196608, 0, 67075992);
            String strB = StringResources.b(SdkResourceIds.Jd, composer2, 0);
            // Non-short-circuit | runs both Z calls, so the save lambda is rebuilt when either
            // onSave or nameState reports true, or when I() returns the sentinel.
            boolean zD = composer2.Z(onSave) | composer2.Z(nameState);
            Object objRf2 = composer2.I();
            if (zD || objRf2 == Composer2.ComposerKey.a()) {
                objRf2 = (Function0) () -> ChangeCardNameBottomSheetContent$lambda$41$lambda$40$lambda$50(onSave, nameState);
                composer2.z(objRf2);
            }
            // The sixth argument, the enabled flag, is true only when the current text, after
            // StringsKt.t1 and toString, has length above zero. Example: an empty state gives
            // length 0, so it is false. 384 fills the slot of the third argument, the constant
            // modifier.
            PrimaryButton.d(strB, (Function0) objRf2, PaddingModifiers.m(SizeModifiers.h(modifierCompanion, 0.0f, 1, null), DpUnits.h(16.0f)), null, null, StringsKt.t1(readStateText(nameState)).toString().length() > 0, false, null, 0.0f, null, 0, composer2, 384, 0, 2008);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * This passes the text received from the field straight into the state, with no change to it.
     */
    public static final Unit ChangeCardNameBottomSheetContent$lambda$41$lambda$40$lambda$38(MutableValueHolder2 mutableValueHolder2, String text) {
        writeStateText(mutableValueHolder2, text);
        return Unit.INSTANCE;
    }

    /**
     * The first field text is SdkResourceIds.Q7 when changeCardName.b() is true and V6 otherwise,
     * shown in the e().i() color.
     */
    public static final Unit ChangeCardNameBottomSheetContent$lambda$41$lambda$40$lambda$39(CardEvent.ChangeCardName changeCardName, Composer2 composer2, int i) {
        if (composer2.t((i & 3) != 2, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(-462653384, i, -1, "uz.click.evo.screens.mycards.info.dialog.ChangeCardNameBottomSheet.<anonymous>.<anonymous> (MyCardInfoDialogComponents.kt:367)");
            }
            Text.b(StringResources.b(changeCardName.b() ? SdkResourceIds.Q7 : SdkResourceIds.V6, composer2, 0), null, ThemeAliasKt.getAppColor(composer2, 0).e().i(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeAliasKt.getAppTypo(composer2, 0).e(), composer2, 0, 0, 65530);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * The second field text is j7 when b() is true and i7 otherwise, shown in the e().k() color
     * with the b() typography.
     */
    public static final Unit ChangeCardNameBottomSheetContent$lambda$41$lambda$40$lambda$44(CardEvent.ChangeCardName changeCardName, Composer2 composer2, int i) {
        if (composer2.t((i & 3) != 2, i & 1)) {
            if (ComposerTracing.j()) {
                ComposerTracing.m(438414551, i, -1, "uz.click.evo.screens.mycards.info.dialog.ChangeCardNameBottomSheet.<anonymous>.<anonymous> (MyCardInfoDialogComponents.kt:380)");
            }
            Text.b(StringResources.b(changeCardName.b() ? SdkResourceIds.j7 : SdkResourceIds.i7, composer2, 0), null, ThemeAliasKt.getAppColor(composer2, 0).e().k(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeAliasKt.getAppTypo(composer2, 0).b(), composer2, 0, 0, 65530);
            if (ComposerTracing.j()) {
                ComposerTracing.l();
            }
        } else {
            composer2.Q();
        }
        return Unit.INSTANCE;
    }

    /**
     * onSave receives the StringsKt.t1 result for the current text, the same value the enabled
     * check measures, not the raw state value.
     */
    public static final Unit ChangeCardNameBottomSheetContent$lambda$41$lambda$40$lambda$50(Function1 function1, MutableValueHolder2 mutableValueHolder2) {
        function1.invoke(StringsKt.t1(readStateText(mutableValueHolder2)).toString());
        return Unit.INSTANCE;
    }

    /**
     * This reruns ChangeCardNameBottomSheet with changed | 1. It has no defaults int to pass.
     */
    public static final Unit ChangeCardNameBottomSheet$lambda$37(CardEvent.ChangeCardName changeCardName, Function0 onDismiss, Function1 onSave, int changed, Composer2 composer2, int changedFlags) {
        ChangeCardNameBottomSheet(changeCardName, onDismiss, onSave, composer2, ChangedFlags.a(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * The only caller is the remembered initializer in ChangeCardNameBottomSheet. It seeds the
     * state with changeCardName.a() and passes null and 2 for the remaining arguments.
     */
    public static final MutableValueHolder2 rememberCardNameState$lambda$35$lambda$34(CardEvent.ChangeCardName changeCardName) {
        return ComposeStateHelper.i(changeCardName.a(), null, 2, null);
    }

    /**
     * The value must be a String or null, because any other type fails the cast with
     * ClassCastException. A null value passes the cast and is returned as null.
     */
    public static final String readStateText(MutableValueHolder2 mutableValueHolder2) {
        return (String) mutableValueHolder2.getValue();
    }

    /**
     * This is the only writer used by the change handler. The stored value is replaced by str as
     * given.
     */
    public static final void writeStateText(MutableValueHolder2 mutableValueHolder2, String str) {
        mutableValueHolder2.setValue(str);
    }
}
