/*
 * Holds three composable lambdas for a confirmation screen: a title text, a 16 dp icon, and a
 * confirmation sheet built from default state with no-op callbacks. Each lambda is created once in
 * a static field by ComposableLambdas.create, with a numeric key that matches the key its body
 * passes to the trace call. Every render method follows one pattern. It asks the composer whether
 * to run, emits content between trace calls guarded by isTraceInProgress, and otherwise skips to
 * the group end. It returns Unit so it fits the Function2 or Function3 type.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ConfirmScreenComposables {
    public static final ConfirmScreenComposables INSTANCE = new ConfirmScreenComposables();
    /**
     * The lambda casts its boxed arguments back to a composer and an int before calling
     * renderTitle.
     */
    public static Function2 titleContent = ComposableLambdas.create(244029607, false,
            (Function2) (composer, changed) -> renderTitle((UiComposer) composer, (Integer) changed));
    public static Function3 iconContent = ComposableLambdas.create(2137049827, false,
            (Function3) (scope, composer, changed) -> renderIcon((BoxLayoutScope) scope, (UiComposer) composer, (Integer) changed));
    public static Function2 sheetContent = ComposableLambdas.create(-1632390038, false,
            (Function2) (composer, changed) -> renderSheet((UiComposer) composer, (Integer) changed));
    
    public static Unit renderIcon(BoxLayoutScope scope, UiComposer composer, int changed) {
        // The first argument is false only when the changed bits masked with 0x11 equal 16. When
        // shouldExecute returns false, the body is skipped and skipToGroupEnd keeps the composer's
        // position in step.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(2137049827, changed, -1,
                        "uz.click.evo.screens.multi.payments.confirm.ComposableSingletons$MultiPaymentsConfirmScreenKt.lambda$2137049827.<anonymous> (MultiPaymentsConfirmScreen.kt:226)");
            }
            // The painter is loaded from a drawable resource and drawn at 16 dp with a null
            // content description.
            IconView.icon(Painters.fromResource(DrawableIds.multiPaymentsIcon, composer, 0), null,
                    SizeModifiers.size(UiModifier.Companion, Dimensions.dp(16.0F)), 0L, composer,
                    ImagePainter.stableFlags | 0x1b0, 8);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    public static Unit renderTitle(UiComposer composer, int changed) {
        // Here the mask is 3 and the compared value 2, so a changed value of 2 passes false as the
        // first argument to shouldExecute.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(244029607, changed, -1,
                        "uz.click.evo.screens.multi.payments.confirm.ComposableSingletons$MultiPaymentsConfirmScreenKt.lambda$244029607.<anonymous> (MultiPaymentsConfirmScreen.kt:154)");
            }
            // The visible text comes from a string resource; all other styling arguments are
            // passed as null, zero or false.
            TextLabel.text(StringResources.get(StringIds.multiPaymentsTitle, composer, 0), null, 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    public static Unit renderSheet(UiComposer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(-1632390038, changed, -1,
                        "uz.click.evo.screens.multi.payments.confirm.ComposableSingletons$MultiPaymentsConfirmScreenKt.lambda$-1632390038.<anonymous> (MultiPaymentsConfirmScreen.kt:403)");
            }
            // The sheet state is built only from null and false arguments plus trailing ints.
            ConfirmSheetState state = new ConfirmSheetState(null, false, false, null, null, null, null, null, null,
                    null, 1023, null);
            // Callbacks are remembered once so recomposition reuses the same instances
            Object confirmValue = composer.rememberedValue();
            UiComposer.Companion companion = UiComposer.Companion;
            // rememberedValue reads the composer's slots in call order, so the confirm, cancel and
            // dismiss lookups have to stay in this sequence. The empty marker means no callback is
            // stored yet, so a new one is created and stored.
            if (confirmValue == companion.getEmpty()) {
                confirmValue = (Function0) () -> onConfirmPreview();
                composer.updateRememberedValue(confirmValue);
            }
            Function0 onConfirm = (Function0) confirmValue;
            Object cancelValue = composer.rememberedValue();
            if (cancelValue == companion.getEmpty()) {
                cancelValue = (Function0) () -> onCancelPreview();
                composer.updateRememberedValue(cancelValue);
            }
            Function0 onCancel = (Function0) cancelValue;
            Object dismissValue = composer.rememberedValue();
            if (dismissValue == companion.getEmpty()) {
                dismissValue = (Function0) () -> onDismissPreview();
                composer.updateRememberedValue(dismissValue);
            }
            // The sheet receives the confirm, cancel and dismiss callbacks; each one only returns
            // Unit, so pressing them in this sheet has no effect.
            ConfirmSheet.show(null, state, null, onConfirm, onCancel, null, (Function0) dismissValue, composer, 1600560,
                    37);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    /**
     * Each of these callbacks does nothing and returns Unit.INSTANCE, the value a Kotlin Function0
     * returning Unit must give.
     */
    public static final Unit onConfirmPreview() {
        return Unit.INSTANCE;
    }
    
    public static final Unit onCancelPreview() {
        return Unit.INSTANCE;
    }
    
    public static final Unit onDismissPreview() {
        return Unit.INSTANCE;
    }
    
    /**
     * These getters return the title and icon lambdas held in the static fields.
     */
    public final Function2 getTitleContent() {
        return titleContent;
    }
    
    public final Function3 getIconContent() {
        return iconContent;
    }
}
