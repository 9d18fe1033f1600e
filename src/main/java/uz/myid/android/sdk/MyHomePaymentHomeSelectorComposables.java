/*
 * Holds four composable lambdas for a home selector screen: a title, a section header row, a
 * tinted icon and a preview. Each is built once as a static field through uu4.c with a fixed key,
 * and three of them are exposed through getters on INSTANCE. Each body skips when its changed
 * flags report nothing new, otherwise emits its UI, and brackets the work in trace events while
 * tracing is active. The preview builds sample state and passes remembered no-op callbacks to
 * HomeSelectorScreen.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MyHomePaymentHomeSelectorComposables {
    public static final MyHomePaymentHomeSelectorComposables INSTANCE = new MyHomePaymentHomeSelectorComposables();
    /**
     * Each key passed to uu4.c matches the trace key inside the corresponding body, which pairs
     * every lambda with its trace event.
     */
    public static Function2 titleLambda = uu4.c(1857797046, false, (Function2) MyHomePaymentHomeSelectorComposables::TitleContent);
    /**
     * Arguments arrive untyped and are cast to the body's parameter types, so passing any other
     * type throws ClassCastException.
     */
    public static Function3 sectionLambda = uu4.c(1663457684, false, (Function3) (scope, composer, changed) -> SectionContent((nid) scope, (Composer2) composer, (Integer) changed));
    public static Function3 iconLambda = uu4.c(1946988395, false, (Function3) (modifier, composer, changed) -> PaymentIconContent((ModifierFactory) modifier, (Composer2) composer, (Integer) changed));
    public static Function2 previewLambda = uu4.c(-1794085085, false, (Function2) MyHomePaymentHomeSelectorComposables::PreviewContent);

    public final Function3 getSectionLambda() {
        return sectionLambda;
    }

    public final Function2 getTitleLambda() {
        return titleLambda;
    }

    public final Function3 getIconLambda() {
        return iconLambda;
    }

    /**
     * Shows the screenTitle string resource as text.
     */
    public static Unit TitleContent(Composer2 composer, int i) {
        // (i & 3) != 2 is false when the low two flag bits equal 2, meaning nothing changed, so
        // the body is skipped unless the low bit forces it.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1857797046, i, -1, "uz.click.evo.screens.myhome.paymentselector.ComposableSingletons$MyHomePaymentHomeSelectorScreenKt.lambda$1857797046.<anonymous> (MyHomePaymentHomeSelectorScreen.kt:88)");
            }
            Text.Text(StringResources2.stringResource(SdkResourceIds.screenTitle, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits a padded row node whose children are spaced by an 8-unit arrangement and centered
     * vertically. It holds the section title in the title style and primary text color, then the
     * caption in the caption style and secondary text color.
     */
    public static Unit SectionContent(nid lazyItemScope, Composer2 composer, int i) {
        // Skips when the flag bits under mask 17 equal 16, unless the low bit forces execution.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1663457684, i, -1, "uz.click.evo.screens.myhome.paymentselector.ComposableSingletons$MyHomePaymentHomeSelectorScreenKt.lambda$1663457684.<anonymous> (MyHomePaymentHomeSelectorScreen.kt:165)");
            }
            Modifier3 padding = t8i.q(Modifier3.Companion, 0.0f, 0.0f, 0.0f, fv8.h(8.0F), 7, null);
            iie rowMeasurePolicy = BoxKt2.rowMeasurePolicy(de1.a.t(fv8.h(8.0F)), Alignment2.Companion.getCenterVertically(), composer, 6);
            int keyHash = Long.hashCode(CompositionKeys.getCurrentCompositeKeyHash(composer, 0));
            nu5 currentLocals = composer.getCurrentLocalMap();
            Modifier3 composedMod = kt5.e(composer, padding);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 applierConstructor = companion.getNodeProvider();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            // Both Text calls run between startNode and endNode, so the texts become children of
            // the row node in title-then-caption order.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(applierConstructor);
            } else {
                composer.useNode();
            }
            Composer2 nodeScope = StateUtils.identity(composer);
            StateUtils.setIfChanged(nodeScope, rowMeasurePolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(nodeScope, currentLocals, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(nodeScope, keyHash, companion.getZIndexSetter());
            StateUtils.emitUnit(nodeScope, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(nodeScope, composedMod, companion.getViewConfigSetter());
            WeightAlignScopeImpl rowScope = WeightAlignScopeImpl.instance;
            String stringResource = StringResources2.stringResource(SdkResourceIds.sectionTitle, composer, 0);
            TextStyle2 textStyle = ThemeAliasKt.getAppTypo(composer, 0).getTitle();
            Text.Text(stringResource, null, ThemeAliasKt.getAppColor(composer, 0).getText().getValue(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
            String caption1 = StringResources2.stringResource(SdkResourceIds.sectionCaption, composer, 0);
            TextStyle2 textStyle2 = ThemeAliasKt.getAppTypo(composer, 0).getCaption();
            Text.Text(caption1, null, ThemeAliasKt.getAppColor(composer, 0).getText().getSecondaryValue(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 0, 0, 65530);
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the selectorIcon painter tinted with the theme icon color and sized through
     * SizeModifiers.fillMaxSize with 24.
     */
    public static Unit PaymentIconContent(ModifierFactory modifierFactory, Composer2 composer, int i) {
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1946988395, i, -1, "uz.click.evo.screens.myhome.paymentselector.ComposableSingletons$MyHomePaymentHomeSelectorScreenKt.lambda$1946988395.<anonymous> (MyHomePaymentHomeSelectorScreen.kt:189)");
            }
            sbi painterResource = PainterResources.painterResource(ResourceIds14.selectorIcon, composer, 0);
            long value = ThemeAliasKt.getAppColor(composer, 0).getIcon().getValue();
            Icon.render(painterResource, null, SizeModifiers.fillMaxSize(Modifier3.Companion, fv8.h(24.0F)), value, composer, sbi.g | 432, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders HomeSelectorScreen with fixed sample data: two homes with ids 1 and 2 that share a
     * name and address, and 2L as the state's second argument.
     */
    public static Unit PreviewContent(Composer2 composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1794085085, i, -1, "uz.click.evo.screens.myhome.paymentselector.ComposableSingletons$MyHomePaymentHomeSelectorScreenKt.lambda$-1794085085.<anonymous> (MyHomePaymentHomeSelectorScreen.kt:225)");
            }
            HomeSelectorUiState uiState = new HomeSelectorUiState(PersistentCollections.persistentListOf(new MyHomeDetailsState(1L, "My Home", "Address, 123", null, false, 24, null), new MyHomeDetailsState(2L, "My Home", "Address, 123", null, false, 24, null)), 2L, false, 4, null);
            // Each of the three callbacks is remembered in its own slot, and the slots are read in
            // this fixed order. Reordering or removing a block would change which slot each read
            // returns on recomposition.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer2.ComposerKey.getEmpty()) {
                rememberedValue = (Function0) MyHomePaymentHomeSelectorComposables::PreviewContent$lambda$1$lambda$0;
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == Composer2.ComposerKey.getEmpty()) {
                // The boxed Long argument is unboxed before it reaches the no-op handler.
                rememberedValue2 = (Function1) id -> PreviewContent$lambda$3$lambda$2(((Long) id).longValue());
                composer.updateRememberedValue(rememberedValue2);
            }
            Function1 function1 = (Function1) rememberedValue2;
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == Composer2.ComposerKey.getEmpty()) {
                rememberedValue3 = (Function0) MyHomePaymentHomeSelectorComposables::PreviewContent$lambda$5$lambda$4;
                composer.updateRememberedValue(rememberedValue3);
            }
            HomeSelectorScreenKt.HomeSelectorScreen(uiState, null, function0, function1, (Function0) rememberedValue3, composer, 28038, 2);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * These three static methods are the preview's callbacks and return Unit without doing
     * anything.
     */
    public static final Unit PreviewContent$lambda$1$lambda$0() {
        return Unit.INSTANCE;
    }

    public static final Unit PreviewContent$lambda$3$lambda$2(long id) {
        return Unit.INSTANCE;
    }

    public static final Unit PreviewContent$lambda$5$lambda$4() {
        return Unit.INSTANCE;
    }
}
