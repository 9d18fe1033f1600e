/*
 * Holds two Compose lambdas, each created once through composableLambdaInstance with a fixed key.
 * One draws an icon tinted with the app's primary icon color. The other renders a DebtScheduleRow
 * with a fixed date string, two remembered no-op click handlers, and a full-width modifier on the
 * primary background with medium padding. Both bodies share one pattern: skip the group when
 * Compose allows it, otherwise open an optional trace event, emit the UI and close the trace.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DebtScheduleComposables {
    public static final DebtScheduleComposables INSTANCE = new DebtScheduleComposables();
    /**
     * The keys given here match the keys each body passes to traceEventStart, so trace events line
     * up with their lambda instances.
     */
    public static Function2<Composer, Integer, Unit> iconLambda = ComposableLambdaKt.composableLambdaInstance(768177436, false, (Function2<Composer, Integer, Unit>) DebtScheduleComposables::iconContent);
    public static Function2<Composer, Integer, Unit> rowLambda = ComposableLambdaKt.composableLambdaInstance(54339819, false, (Function2<Composer, Integer, Unit>) DebtScheduleComposables::rowContent);

    public static Unit rowContent(Composer composer, int i) {
        // The body runs unless the low two bits of i equal 2. In the skip case, skipToGroupEnd
        // keeps the composer's position consistent.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(54339819, i, -1, "uz.click.evo.screens.transfer.p2p.component.ComposableSingletons$DebtScheduleRowKt.lambda$54339819.<anonymous> (DebtScheduleRow.kt:99)");
            }
            // The click lambda is created only when the slot holds the empty sentinel, which
            // happens on the first composition. Later recompositions reuse the same Function0
            // instance.
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = (Function0) () -> onFirstClick();
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onFirst = (Function0) rememberedValue;
            // The second remembered slot is read after the first. The order of rememberedValue
            // calls must stay the same across compositions, because slots are matched by position.
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = (Function0) () -> onSecondClick();
                composer.updateRememberedValue(rememberedValue2);
            }
            // The mask 1 in fillMaxWidth$default marks the fraction argument as defaulted, so this
            // 0 is not used.
            float f = 0;
            DebtScheduleRowKt.DebtScheduleRow("12.09.2026", onFirst, (Function0) rememberedValue2, PaddingKt.padding(SizeModifiers.fillMaxWidth$default(BackgroundKt.background$default(Modifier3.Companion, ThemeAliasKt.getAppColor(composer, 0).getBackgrounds().getPrimary(), null, 2, null), f, 1, null), ThemeAliasKt.getAppPadding(composer, 0).getMedium()), composer, 438, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit iconContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(768177436, i, -1, "uz.click.evo.screens.transfer.p2p.component.ComposableSingletons$DebtScheduleRowKt.lambda$768177436.<anonymous> (DebtScheduleRow.kt:73)");
            }
            // Loads the icon painter and fills the size from getIconSize with the primary icon
            // tint. The content description is null.
            Painter painter = PainterResources_androidKt.painterResource(ResourceIds14.debtScheduleIcon, composer, 0);
            long tint = ThemeAliasKt.getAppColor(composer, 0).getIcons().getPrimary();
            IconKt.Icon(painter, (String) null, SizeModifiers.fillMaxSize(Modifier3.Companion, DebtScheduleRowKt.getIconSize()), tint, composer, Painter.$stable | 432, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Both click handlers do nothing and return Unit.
     */
    public static final Unit onFirstClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onSecondClick() {
        return Unit.INSTANCE;
    }

    /**
     * Only the icon lambda has a getter; the row lambda is reached through its public static
     * field.
     */
    public final Function2<Composer, Integer, Unit> getIconLambda() {
        return iconLambda;
    }
}
