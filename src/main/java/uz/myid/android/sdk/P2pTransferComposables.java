/*
 * Holds a set of static composable lambdas: one draws a 16 dp transfer icon, and the rest render
 * P2pTransferScreenKt.P2pTransferScreen with hand-built P2pTransferUiState values for empty,
 * amount, limit, fee, error, date and participant cases. Each public static field wraps one static
 * content method through ComposableLambdaKt.composableLambdaInstance, and the integer key given
 * there reappears in that method's traceEventStart call. Every content method has the same shape:
 * ask the Composer whether to run, bracket the body with trace events only while tracing is
 * active, otherwise skip to the group end, and return Unit.INSTANCE so the lambdas fit the
 * Function2 and Function3 return type.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class P2pTransferComposables {
    /**
     * Shared instance; getTextPreview is its only instance method, and it just returns a static
     * field.
     */
    public static final P2pTransferComposables INSTANCE = new P2pTransferComposables();

    /**
     * Three-argument lambda: the invoke bridge casts the first two arguments and unboxes the
     * third, so callers must pass a ModifierFactory, a Composer and a non-null Integer, or the
     * cast or unboxing throws.
     */
    public static Function3 icon = ComposableLambdaKt.composableLambdaInstance(-1701855009, false, new Function3() {
        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            return P2pTransferComposables.iconContent((ModifierFactory) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    });
    /**
     * Each two-argument lambda from here down casts its first argument to Composer and unboxes the
     * second, so a null Integer there throws NullPointerException. Each key matches the one its
     * content method traces with, so an edit to one should be made to the other.
     */
    public static Function2 defaultPreview = ComposableLambdaKt.composableLambdaInstance(-17518722, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return P2pTransferComposables.defaultPreviewContent((Composer) obj, ((Integer) obj2).intValue());
        }
    });
    public static Function2 amountNoFeePreview = ComposableLambdaKt.composableLambdaInstance(-1809989536, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return P2pTransferComposables.amountNoFeePreviewContent((Composer) obj, ((Integer) obj2).intValue());
        }
    });
    public static Function2 datePreview = ComposableLambdaKt.composableLambdaInstance(1203688363, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return P2pTransferComposables.datePreviewContent((Composer) obj, ((Integer) obj2).intValue());
        }
    });
    public static Function2 statusPreview = ComposableLambdaKt.composableLambdaInstance(-1318620141, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return P2pTransferComposables.statusPreviewContent((Composer) obj, ((Integer) obj2).intValue());
        }
    });
    public static Function2 emptyPreview = ComposableLambdaKt.composableLambdaInstance(-2063351284, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return P2pTransferComposables.emptyPreviewContent((Composer) obj, ((Integer) obj2).intValue());
        }
    });
    public static Function2 limitPreview = ComposableLambdaKt.composableLambdaInstance(-2048469958, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return P2pTransferComposables.limitPreviewContent((Composer) obj, ((Integer) obj2).intValue());
        }
    });
    public static Function2 emptyStatePreview = ComposableLambdaKt.composableLambdaInstance(-698366636, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return P2pTransferComposables.emptyStatePreviewContent((Composer) obj, ((Integer) obj2).intValue());
        }
    });
    public static Function2 errorPreview = ComposableLambdaKt.composableLambdaInstance(-1377409300, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return P2pTransferComposables.errorPreviewContent((Composer) obj, ((Integer) obj2).intValue());
        }
    });
    public static Function2 amountPreview = ComposableLambdaKt.composableLambdaInstance(1628944360, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return P2pTransferComposables.amountPreviewContent((Composer) obj, ((Integer) obj2).intValue());
        }
    });
    public static Function2 feePreview = ComposableLambdaKt.composableLambdaInstance(513560337, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return P2pTransferComposables.feePreviewContent((Composer) obj, ((Integer) obj2).intValue());
        }
    });

    /**
     * Draws the drawable at DrawableIds.transferIcon through PainterResources.painterResource,
     * with a 16 dp size modifier built on Modifier.Companion.
     */
    public static Unit iconContent(ModifierFactory modifierFactory, Composer composer, int i) {
        // Mask 17 tests bits 0 and 4 of the changed flags. Only when i & 17 equals 16 is the first
        // argument false, which lets the Composer skip; for example, i = 16 gives false, while i =
        // 17 or i = 0 gives true. i & 1 is passed through as the second argument.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            // Guarded so the label string and the start/end pair cost nothing when no trace is
            // recording; start and end stay paired inside the same branch.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1701855009, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pTransferScreenKt.lambda$-1701855009.<anonymous> (P2pTransferScreen.kt:597)");
            }
            Icon.draw(PainterResources.painterResource(DrawableIds.transferIcon, composer, 0), null, SizeModifiers.size(Modifier.Companion, Dp.constructorImpl(16.0F)), 0L, composer, Painter.$stable | 0x1b0, 8);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Taken when shouldExecute returns false: the Composer skips this group's content and
            // nothing is drawn anew.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders the baseline state: a P2pTransferUiState built only from false and null arguments,
     * with no text value, no AccountDetails and no participant.
     */
    public static Unit defaultPreviewContent(Composer composer, int i) {
        // Same skip test as iconContent, but with mask 3: for i = 2 the first argument is false
        // and the Composer may skip, while i = 0, 1 or 3 gives true.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-17518722, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pTransferScreenKt.lambda$-17518722.<anonymous> (P2pTransferScreen.kt:703)");
            }
            // The state is followed by fifteen null arguments, then the composer and a changed
            // value of 6. Only this method and emptyPreviewContent pass 6; the other previews pass
            // 0.
            P2pTransferScreenKt.P2pTransferScreen(new P2pTransferUiState(false, false, false, null, null, null, null, null, false, false, false, false, false, false, false, false, null, null, null, null, false, false, null, false, false, false, null, null, false, null, false, null, false, -7, 1, null), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, composer, 6, 0, 65534);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Fills the text field with "120000" and builds AccountDetails with 1200 in its second slot
     * and 120000 in its twelfth. It then sets true and a fixed long in the state's late boolean
     * and long positions, which no other preview sets.
     */
    public static Unit datePreviewContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1203688363, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pTransferScreenKt.lambda$1203688363.<anonymous> (P2pTransferScreen.kt:729)");
            }
            // The 0L, null, 6, null arguments after the text repeat in every preview that shows an
            // entered amount.
            TextFieldValue textFieldValue = new TextFieldValue("120000", 0L, null, 6, null);
            BigDecimal bigDecimal = new BigDecimal("120000");
            BigDecimal bigDecimal2 = new BigDecimal("1200");
            P2pTransferScreenKt.P2pTransferScreen(new P2pTransferUiState(false, false, false, null, null, textFieldValue, null, new AccountDetails(false, bigDecimal2, null, null, null, null, false, null, false, null, false, bigDecimal, false, false, 14333, null), false, false, false, false, false, false, false, false, null, null, null, null, false, false, null, false, false, false, null, null, false, null, true, 1789171200000L, false, 1073741657, 1, null), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, composer, 0, 0, 65534);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Combines an entered amount of "120000" with Participant.ParticipantUnselected in the state's
     * eighteenth slot and no AccountDetails.
     */
    public static Unit statusPreviewContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1318620141, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pTransferScreenKt.lambda$-1318620141.<anonymous> (P2pTransferScreen.kt:749)");
            }
            Participant.ParticipantUnselected participantUnselected = Participant.ParticipantUnselected.INSTANCE;
            TextFieldValue textFieldValue = new TextFieldValue("120000", 0L, null, 6, null);
            P2pTransferScreenKt.P2pTransferScreen(new P2pTransferUiState(false, false, false, null, null, textFieldValue, null, null, false, false, false, false, false, false, false, false, null, participantUnselected, null, null, false, false, null, false, false, false, null, null, false, null, false, null, false, -131111, 1, null), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, composer, 0, 0, 65534);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets only the fourth AccountDetails argument, a Russian message meaning "Transfer is
     * temporarily unavailable. Try later.", with no amount, limit or participant.
     */
    public static Unit errorPreviewContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1377409300, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pTransferScreenKt.lambda$-1377409300.<anonymous> (P2pTransferScreen.kt:813)");
            }
            P2pTransferScreenKt.P2pTransferScreen(new P2pTransferUiState(false, false, false, null, null, null, null, new AccountDetails(false, null, null, "Перевод временно недоступен. Попробуйте позже.", null, null, false, null, false, null, false, null, false, false, 16375, null), false, false, false, false, false, false, false, false, null, null, null, null, false, false, null, false, false, false, null, null, false, null, false, null, false, -135, 1, null), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, composer, 0, 0, 65534);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Differs from amountNoFeePreviewContent only in AccountDetails: the first and seventh
     * arguments become true and a Limit fills the eighth, while 1200 and 120000 stay second and
     * twelfth.
     */
    public static Unit amountPreviewContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1628944360, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pTransferScreenKt.lambda$1628944360.<anonymous> (P2pTransferScreen.kt:829)");
            }
            TextFieldValue textFieldValue = new TextFieldValue("120000", 0L, null, 6, null);
            BigDecimal bigDecimal = new BigDecimal("120000");
            BigDecimal bigDecimal2 = new BigDecimal("1200");
            // A BigDecimal built from the string "4358000" keeps those exact digits with scale 0.
            Limit limit = new Limit(new BigDecimal("4358000"));
            P2pTransferScreenKt.P2pTransferScreen(new P2pTransferUiState(false, false, false, null, null, textFieldValue, null, new AccountDetails(true, bigDecimal2, null, null, null, null, true, limit, false, null, false, bigDecimal, false, false, 14140, null), false, false, false, false, false, false, false, false, null, null, null, null, false, false, null, false, false, false, null, null, false, null, false, null, false, -167, 1, null), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, composer, 0, 0, 65534);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same state as datePreviewContent without its late true and long: entered text "120000",
     * AccountDetails with 1200 second and 120000 twelfth, and every AccountDetails boolean false.
     */
    public static Unit amountNoFeePreviewContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1809989536, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pTransferScreenKt.lambda$-1809989536.<anonymous> (P2pTransferScreen.kt:711)");
            }
            TextFieldValue textFieldValue = new TextFieldValue("120000", 0L, null, 6, null);
            BigDecimal bigDecimal = new BigDecimal("120000");
            BigDecimal bigDecimal2 = new BigDecimal("1200");
            P2pTransferScreenKt.P2pTransferScreen(new P2pTransferUiState(false, false, false, null, null, textFieldValue, null, new AccountDetails(false, bigDecimal2, null, null, null, null, false, null, false, null, false, bigDecimal, false, false, 14333, null), false, false, false, false, false, false, false, false, null, null, null, null, false, false, null, false, false, false, null, null, false, null, false, null, false, -167, 1, null), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, composer, 0, 0, 65534);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * No entered amount; in AccountDetails the seventh argument is true, and two separate
     * BigDecimal instances carry 4358000, one inside the Limit in the eighth slot and one on its
     * own in the tenth.
     */
    public static Unit limitPreviewContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-2048469958, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pTransferScreenKt.lambda$-2048469958.<anonymous> (P2pTransferScreen.kt:778)");
            }
            P2pTransferScreenKt.P2pTransferScreen(new P2pTransferUiState(false, false, false, null, null, null, null, new AccountDetails(false, null, null, null, null, null, true, new Limit(new BigDecimal("4358000")), false, new BigDecimal("4358000"), false, null, false, false, 15679, null), false, false, false, false, false, false, false, false, null, null, null, null, false, false, null, false, false, false, null, null, false, null, false, null, false, -135, 1, null), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, composer, 0, 0, 65534);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes ParticipantUnselected in the eighteenth slot with no text and no AccountDetails, and
     * uses the changed value 6 like defaultPreviewContent.
     */
    public static Unit emptyPreviewContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-2063351284, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pTransferScreenKt.lambda$-2063351284.<anonymous> (P2pTransferScreen.kt:764)");
            }
            P2pTransferScreenKt.P2pTransferScreen(new P2pTransferUiState(false, false, false, null, null, null, null, null, false, false, false, false, false, false, false, false, null, Participant.ParticipantUnselected.INSTANCE, null, null, false, false, null, false, false, false, null, null, false, null, false, null, false, -131079, 1, null), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, composer, 6, 0, 65534);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * AccountDetails with only the seventh and ninth arguments true, and no amounts, text or
     * participant.
     */
    public static Unit emptyStatePreviewContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-698366636, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pTransferScreenKt.lambda$-698366636.<anonymous> (P2pTransferScreen.kt:796)");
            }
            P2pTransferScreenKt.P2pTransferScreen(new P2pTransferUiState(false, false, false, null, null, null, null, new AccountDetails(false, null, null, null, null, null, true, null, true, null, false, null, false, false, 16063, null), false, false, false, false, false, false, false, false, null, null, null, null, false, false, null, false, false, false, null, null, false, null, false, null, false, -135, 1, null), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, composer, 0, 0, 65534);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Entered "120000" with AccountDetails carrying 1200 second,
     * LimitCheckResult.Validated.INSTANCE sixth, 120000 twelfth, and the eleventh and thirteenth
     * arguments true. It is the only preview that passes a LimitCheckResult.
     */
    public static Unit feePreviewContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(513560337, i, -1, "uz.click.evo.screens.transfer.p2p.ComposableSingletons$P2pTransferScreenKt.lambda$513560337.<anonymous> (P2pTransferScreen.kt:850)");
            }
            TextFieldValue textFieldValue = new TextFieldValue("120000", 0L, null, 6, null);
            BigDecimal bigDecimal = new BigDecimal("120000");
            BigDecimal bigDecimal2 = new BigDecimal("1200");
            P2pTransferScreenKt.P2pTransferScreen(new P2pTransferUiState(false, false, false, null, null, textFieldValue, null, new AccountDetails(false, bigDecimal2, null, null, null, LimitCheckResult.Validated.INSTANCE, false, null, false, null, true, bigDecimal, true, false, 9116, null), false, false, false, false, false, false, false, false, null, null, null, null, false, false, null, false, false, false, null, null, false, null, false, null, false, -167, 1, null), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, composer, 0, 0, 65534);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the icon lambda, not a preview, so callers get the Function3 that needs a
     * ModifierFactory, a Composer and an Integer.
     */
    public final Function3 getTextPreview() {
        return icon;
    }
}
