/*
 * Builds the Compose pieces of the delete-account-reason screen once, as static composable
 * lambdas. Each lambda is tied to a fixed integer key and forwards to a static body method below.
 * Every body follows the same order: ask shouldExecute whether to run from the changed bits, open
 * a trace event if tracing is active, emit its content and close the trace, or else call
 * skipToGroupEnd. The content ranges from empty bodies and spacers sized by theme padding to text
 * and the reason list, the list being drawn from fixed sample states. Callers reach most lambdas
 * through getters on INSTANCE.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DeleteAccountReasonSingletons {
    /**
     * Shared instance used only to reach the getters; the lambdas are static fields, so INSTANCE
     * carries no state of its own.
     */
    public static final DeleteAccountReasonSingletons INSTANCE = new DeleteAccountReasonSingletons();
    /**
     * Each field is built once at class load from a fixed integer key and a lambda that casts the
     * generic arguments and forwards them to the matching static body. The same key reappears in
     * that body's traceEventStart call, so changing one without the other makes traces disagree.
     */
    public static Function2 emptyContentA = ComposableLambdaKt.composableLambdaInstance(1382283603, false,
            (Function2) (composer, changed) -> emptyContentAFn((Composer2) composer, (Integer) changed));
    public static Function2 emptyContentB = ComposableLambdaKt.composableLambdaInstance(1983373270, false,
            (Function2) (composer, changed) -> emptyContentBFn((Composer2) composer, (Integer) changed));
    public static LazyItemContent actionButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1038462836, false,
            (LazyItemContent) (scope, index, composer, changed) -> actionContent((LazyItemScope) scope, (Integer) index, (Composer2) composer, (Integer) changed));
    public static LazyItemContent iconLambda = ComposableLambdaKt.composableLambdaInstance(-1305350348, false,
            (LazyItemContent) (scope, index, composer, changed) -> iconSlotContent((LazyItemScope) scope, (Integer) index, (Composer2) composer, (Integer) changed));
    public static Function3 placeholderLambda = ComposableLambdaKt.composableLambdaInstance(-2116684264, false,
            (Function3) (scope, composer, changed) -> placeholderContent((LazyItemScope) scope, (Composer2) composer, (Integer) changed));
    public static Function3 spacerLambda = ComposableLambdaKt.composableLambdaInstance(921805313, false,
            (Function3) (scope, composer, changed) -> spacerContent((LazyItemScope) scope, (Composer2) composer, (Integer) changed));
    public static Function3 iconTintLambda = ComposableLambdaKt.composableLambdaInstance(-1986845249, false,
            (Function3) (scope, composer, changed) -> iconContent((LazyItemScope) scope, (Composer2) composer, (Integer) changed));
    public static Function2 reasonTextLambda = ComposableLambdaKt.composableLambdaInstance(1815887154, false,
            (Function2) (composer, changed) -> loadingTextContent((Composer2) composer, (Integer) changed));
    public static Function2 dialogToggleLambda = ComposableLambdaKt.composableLambdaInstance(-762352171, false,
            (Function2) (composer, changed) -> toggleContent((Composer2) composer, (Integer) changed));
    public static Function2 contentListLambda = ComposableLambdaKt.composableLambdaInstance(-668624288, false,
            (Function2) (composer, changed) -> reasonListContent((Composer2) composer, (Integer) changed));

    /**
     * Getters read the non-final static fields directly, so any value later assigned to a field is
     * what subsequent callers receive.
     */
    public Function3 getIconTintLambda() {
        return iconTintLambda;
    }

    public Function3 getPlaceholderLambda() {
        return placeholderLambda;
    }

    public Function2 getEmptyContentA() {
        return emptyContentA;
    }

    public Function2 getReasonTextLambda() {
        return reasonTextLambda;
    }

    public LazyItemContent getIconLambda() {
        return iconLambda;
    }

    public Function2 getEmptyContentB() {
        return emptyContentB;
    }

    public LazyItemContent getActionButtonLambda() {
        return actionButtonLambda;
    }

    public Function3 getSpacerLambda() {
        return spacerLambda;
    }

    /**
     * Emits no content; it only performs the skip check and the paired trace calls.
     */
    public static Unit emptyContentAFn(Composer2 composer2, int i) {
        // The first argument is false only when bits 0 and 1 of i equal exactly 2, e.g. i = 6
        // gives 6 & 3 = 2, while i = 3 gives true; bit 0 is passed separately as the second
        // argument.
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            // Start and end are each guarded by isTraceInProgress, so no trace calls happen while
            // tracing is off; the string is a descriptive label for the trace event.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1382283603, i, -1, "uz.click.evo.screens.account.delete.reason.ComposableSingletons$DeleteAccountReasonScreenKt.lambda$1382283603.<anonymous> (DeleteAccountReasonScreen.kt:113)");
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Skip path: the composer jumps past this group, so no trace events and no child
            // content are emitted on this pass.
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same empty body as emptyContentAFn under its own key, so the two lambdas stay distinct
     * objects with distinct trace labels.
     */
    public static Unit emptyContentBFn(Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1983373270, i, -1, "uz.click.evo.screens.account.delete.reason.ComposableSingletons$DeleteAccountReasonScreenKt.lambda$1983373270.<anonymous> (DeleteAccountReasonScreen.kt:114)");
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit actionContent(LazyItemScope lazyItemScope, int i, Composer2 composer2, int i2) {
        // Mask 129 keeps bits 0 and 7; only the exact value 128 yields false, e.g. i2 = 128 gives
        // false while i2 = 129 or 0 give true.
        if (composer2.shouldExecute((i2 & 129) != 128, i2 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1038462836, i2, -1, "uz.click.evo.screens.account.delete.reason.ComposableSingletons$DeleteAccountReasonScreenKt.lambda$-1038462836.<anonymous> (DeleteAccountReasonScreen.kt:134)");
            }
            // The trailing 1 marks the first argument as defaulted, which is why null is passed in
            // its place.
            DeleteAccountReasonScreenKt.actionButton(null, composer2, 0, 1);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit iconSlotContent(LazyItemScope lazyItemScope, int i, Composer2 composer2, int i2) {
        // Mark whether the item index changed since the last composition
        if ((i2 & 48) == 0) {
            // Runs only when bits 4 and 5 are both clear, meaning the caller left the index state
            // open; 32 records a changed index, 16 an unchanged one, and either bit then feeds the
            // skip test below.
            i2 |= composer2.changed(i) ? 32 : 16;
        }
        // Mask 145 keeps bits 0, 4 and 7, and only 144 yields false. Example: i2 = 128 with an
        // unchanged index becomes 144, and 144 & 145 = 144, so false is passed; with a changed
        // index, 160 & 145 = 128, so true is passed.
        if (composer2.shouldExecute((i2 & 145) != 144, i2 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1305350348, i2, -1, "uz.click.evo.screens.account.delete.reason.ComposableSingletons$DeleteAccountReasonScreenKt.lambda$-1305350348.<anonymous> (DeleteAccountReasonScreen.kt:138)");
            }
            DeleteAccountReasonScreenKt.deleteAccountIcon(null, composer2, 0, 1);
            // Any index below 5, including a negative one, gets loadingText after the icon, while
            // higher indexes open an empty group. Each branch starts a group with its own key, and
            // the single endReplaceableGroup below closes whichever one was opened, so dropping a
            // start or the end would unbalance the groups.
            if (i < 5) {
                composer2.startReplaceableGroup(-1058213169);
                DeleteAccountReasonScreenKt.loadingText(composer2, 0);
            } else {
                composer2.startReplaceableGroup(-1063763378);
            }
            composer2.endReplaceableGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit placeholderContent(LazyItemScope lazyItemScope, Composer2 composer2, int i) {
        // Mask 17 keeps bits 0 and 4; false is passed only for exactly 16, e.g. i = 16, while i =
        // 17 or 0 pass true.
        if (composer2.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-2116684264, i, -1, "uz.click.evo.screens.account.delete.reason.ComposableSingletons$DeleteAccountReasonScreenKt.lambda$-2116684264.<anonymous> (DeleteAccountReasonScreen.kt:157)");
            }
            DeleteAccountReasonScreenKt.placeholder(null, composer2, 0, 1);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit spacerContent(LazyItemScope lazyItemScope, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(921805313, i, -1, "uz.click.evo.screens.account.delete.reason.ComposableSingletons$DeleteAccountReasonScreenKt.lambda$921805313.<anonymous> (DeleteAccountReasonScreen.kt:158)");
            }
            // Fixed-width gap whose width is the theme's large padding, read from the composer on
            // each run so theme changes take effect.
            SpacerKt2.spacer(SizeModifiers.requiredWidth(Modifier3.Companion, ThemeAliasKt.getAppPadding(composer2, 0).getLarge()), composer2, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit iconContent(LazyItemScope lazyItemScope, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1986845249, i, -1, "uz.click.evo.screens.account.delete.reason.ComposableSingletons$DeleteAccountReasonScreenKt.lambda$-1986845249.<anonymous> (DeleteAccountReasonScreen.kt:165)");
            }
            // Same construction as spacerContent, but using the theme's small padding as the
            // required width.
            SpacerKt2.spacer(SizeModifiers.requiredWidth(Modifier3.Companion, ThemeAliasKt.getAppPadding(composer2, 0).getSmall()), composer2, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit loadingTextContent(Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1815887154, i, -1, "uz.click.evo.screens.account.delete.reason.ComposableSingletons$DeleteAccountReasonScreenKt.lambda$1815887154.<anonymous> (DeleteAccountReasonScreen.kt:337)");
            }
            // Text, typography and color are all resolved through the composer at run time, from
            // the reasonText resource, the body style and the primary text color.
            String str = StringResources.stringResource(SdkResourceIds.reasonText, composer2, 0);
            TextStyle2 textStyle2 = ThemeAliasKt.getAppTypo(composer2, 0).getBody();
            // Mask 65530 is 0xFFFA, with bits 0 and 2 clear: only the string and the color among
            // the first sixteen parameters are supplied, and all the others fall back to defaults.
            // Bit 16 is not set, so textStyle2 is used as given.
            Text.text(str, null, ThemeAliasKt.getAppColor(composer2, 0).getText().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer2, 0, 0, 65530);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit toggleContent(Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-762352171, i, -1, "uz.click.evo.screens.account.delete.reason.ComposableSingletons$DeleteAccountReasonScreenKt.lambda$-762352171.<anonymous> (DeleteAccountReasonScreen.kt:355)");
            }
            // The state sets only its first flag to true; mask 14 (bits 1 to 3) defaults its next
            // three fields. Mask 62 (bits 1 to 5) defaults the five null arguments after the
            // state, and 6 is the changed value.
            DeleteAccountReasonScreenKt.deleteAccountReasonList(new DeleteAccountState(true, null, null, null, 14, null), null, null, null, null, null, composer2, 6, 62);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit reasonListContent(Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-668624288, i, -1, "uz.click.evo.screens.account.delete.reason.ComposableSingletons$DeleteAccountReasonScreenKt.lambda$-668624288.<anonymous> (DeleteAccountReasonScreen.kt:363)");
            }
            // Same call with a filled state: first flag false, four id/text reasons in a
            // persistent list, and id "2" as the only element of a persistent set. Mask 8 defaults
            // only the fourth field, and the changed value here is 0 instead of 6.
            DeleteAccountReasonScreenKt.deleteAccountReasonList(new DeleteAccountState(false, ExtensionsKt.persistentListOf(new DeletionReasonResponse[]{new DeletionReasonResponse("1", "Приложение зависает, не открывается или работает медленно"), new DeletionReasonResponse("2", "Подозрительные операции или сомнения в защите данных"), new DeletionReasonResponse("3", "Слишком много уведомлений и рекламы"), new DeletionReasonResponse("4", "Меняю номер телефона")}), ExtensionsKt.persistentSetOf(new String[]{"2"}), null, 8, null), null, null, null, null, null, composer2, 0, 62);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
