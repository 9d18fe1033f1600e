/*
 * Supplies composable pieces for a grid screen: a header, a content block and a preview. Each
 * piece is a static method wrapped once, at class load, in a composable lambda with its own fixed
 * key. content emits one layout node whose children are an icon, a title and a subtitle. header
 * draws a section title. preview passes a default state and three no-op callbacks to
 * OfflineMiniAppsScreen.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OfflineMiniAppsComposables {
    public static final OfflineMiniAppsComposables INSTANCE = new OfflineMiniAppsComposables();
    public static Function3<LazyGridItemScope, Composer2, Integer, Unit> headerLambda = ComposableLambdaKt.createComposableLambda(-2103147241, false,
            (Function3) (scope, composer, changed) -> header((LazyGridItemScope) scope, (Composer2) composer, (Integer) changed));
    public static Function3<LazyGridItemScope, Composer2, Integer, Unit> contentLambda = ComposableLambdaKt.createComposableLambda(-1902630784, false,
            (Function3) (scope, composer, changed) -> content((LazyGridItemScope) scope, (Composer2) composer, (Integer) changed));
    public static Function2<Composer2, Integer, Unit> previewLambda = ComposableLambdaKt.createComposableLambda(-1225388492, false,
            (Function2) (composer, changed) -> preview((Composer2) composer, (Integer) changed));

    public static Unit content(LazyGridItemScope scope, Composer2 composer2, int i) {
        // The first shouldExecute argument is false only when, of bits 0x11, just 0x10 is set: i =
        // 16 gives false, while i = 0 or 17 gives true. When shouldExecute returns false, the
        // whole group is skipped with skipToGroupEnd.
        if (composer2.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1902630784, i, -1, "uz.click.evo.screens.offline.miniapp.ComposableSingletons$OfflineMiniAppsScreenKt.lambda$-1902630784.<anonymous> (OfflineMiniAppsScreen.kt:155)");
            }
            Modifier3.ModifierCompanion companion = Modifier3.Companion;
            Modifier3 paddingModifier = PaddingKt.padding(companion, Dp.of(16.0F), Dp.of(24.0F));
            Arrangement.ArrangementHorizontal arrangement = Arrangement.INSTANCE.getStart();
            Alignment2.AlignmentCompanion alignmentCompanion = Alignment2.Companion;
            MeasurePolicy measurePolicy = BoxKt2.measurePolicy(arrangement, alignmentCompanion.getStart(), composer2, 0);
            // The key hash, current composition locals and materialized modifier are captured
            // before the node starts so they can be applied to it below.
            int hashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer2, 0));
            CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
            Modifier3 materializedModifier = ComposedModifierKt.materializeModifier(composer2, paddingModifier);
            NodeApplier.Companion nodeCompanion = NodeApplier.Companion;
            Function0 nodeFactory = nodeCompanion.getConstructor();
            if (composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            // startReusableNode must be matched by the endNode after the last child. Between them,
            // a new node is created only while inserting; otherwise the existing node is reused.
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            Composer2 composer2Identity = StateUtils.identity(composer2);
            // Each captured value goes to the node companion's matching setter before any child is
            // emitted.
            StateUtils.setIfChanged(composer2Identity, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            StateUtils.setIfChanged(composer2Identity, localMap, nodeCompanion.getSetCompositionLocals());
            StateUtils.setIfChanged(composer2Identity, hashCode, nodeCompanion.getSetCompositeKeyHash());
            StateUtils.emitUnit(composer2Identity, nodeCompanion.getApplyOnDeactivated());
            StateUtils.setIfChanged(composer2Identity, materializedModifier, nodeCompanion.getSetModifier());
            WeightModifier weightModifier = WeightAlignScopeImpl.INSTANCE;
            // The icon box is sized to 48 dp, clipped to IconShape and filled with the icon
            // background color. It is then padded 12 dp inside that background, so the painter
            // gets 48 - 2 x 12 = 24 dp. The box is centered horizontally.
            Icon.icon(PainterResources.painterResource(ResourceIds14.offlineIcon, composer2, 0), null, weightModifier.align(PaddingKt.padding(BackgroundKt.backgroundDefault(BorderKt.clip(SizeModifiers.size(companion, Dp.of(48.0F)), new IconShape()), ThemeAliasKt.colors(composer2, 0).getBackgrounds().getIconBackground(), null, 2, null), Dp.of(12.0F)), alignmentCompanion.getCenterHorizontally()), ThemeAliasKt.colors(composer2, 0).getIcons().getIconTint(), composer2, Painter.stable | 0x30, 0);
            SpacerKt2.spacer(SizeModifiers.height(companion, Dp.of(32.0F)), composer2, 6);
            // Both texts fill the width and center their lines, so wrapped lines stay centered.
            // The title uses the primary color and title style; the subtitle uses the secondary
            // color and body style.
            Modifier3 titleModifier = weightModifier.align(SizeModifiers.fillMaxWidthDefault(companion, 0.0F, 1, null), alignmentCompanion.getCenterHorizontally());
            String title = StringResources2.stringResource(SdkResourceIds.offlineTitleText, composer2, 0);
            long titleColor = ThemeAliasKt.colors(composer2, 0).getTexts().getPrimary();
            TextStyle2 titleStyle = ThemeAliasKt.typography(composer2, 0).getTitle();
            TextAlign.Companion textAlignCompanion = TextAlign.Companion;
            Text.text(title, titleModifier, titleColor, 0L, null, null, null, 0L, null, TextAlign.of(textAlignCompanion.getCenter()), 0L, 0, false, 0, 0, null, titleStyle, composer2, 0, 0, 65016);
            SpacerKt2.spacer(SizeModifiers.height(companion, Dp.of(16.0F)), composer2, 6);
            Text.text(StringResources2.stringResource(SdkResourceIds.offlineSubtitleText, composer2, 0), weightModifier.align(SizeModifiers.fillMaxWidthDefault(companion, 0.0F, 1, null), alignmentCompanion.getCenterHorizontally()), ThemeAliasKt.colors(composer2, 0).getTexts().getSecondary(), 0L, null, null, null, 0L, null, TextAlign.of(textAlignCompanion.getCenter()), 0L, 0, false, 0, 0, null, ThemeAliasKt.typography(composer2, 0).getBody(), composer2, 0, 0, 65016);
            composer2.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit header(LazyGridItemScope scope, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-2103147241, i, -1, "uz.click.evo.screens.offline.miniapp.ComposableSingletons$OfflineMiniAppsScreenKt.lambda$-2103147241.<anonymous> (OfflineMiniAppsScreen.kt:104)");
            }
            // Mask 5 leaves the first and third padding values at their defaults, so only the 16
            // dp and 8 dp values apply.
            SectionTitle.title(PaddingKt.paddingDefault(Modifier3.Companion, 0.0F, Dp.of(16.0F), 0.0F, Dp.of(8.0F), 5, null), StringResources2.stringResource(SdkResourceIds.offlineHeaderText, composer2, 0), null, composer2, 6, 4);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit preview(Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1225388492, i, -1, "uz.click.evo.screens.offline.miniapp.ComposableSingletons$OfflineMiniAppsScreenKt.lambda$-1225388492.<anonymous> (OfflineMiniAppsScreen.kt:270)");
            }
            // Mask 7 leaves all three state arguments at their defaults.
            OfflineMiniAppsState offlineMiniAppsState = new OfflineMiniAppsState(null, null, null, 7, null);
            // The three callbacks take three remembered slots read in this order, so each is
            // created only on first composition and kept afterwards. Reordering or dropping one
            // read would shift which slot each callback receives.
            Object firstCached = composer2.rememberedValue();
            Composer2.ComposerCompanion composerCompanion = Composer2.Companion;
            if (firstCached == composerCompanion.getEmpty()) {
                firstCached = (Function0) () -> onFirstAction();
                composer2.updateRememberedValue(firstCached);
            }
            Function0 function0 = (Function0) firstCached;
            Object secondCached = composer2.rememberedValue();
            if (secondCached == composerCompanion.getEmpty()) {
                secondCached = (Function0) () -> onSecondAction();
                composer2.updateRememberedValue(secondCached);
            }
            Function0 function02 = (Function0) secondCached;
            Object thirdCached = composer2.rememberedValue();
            if (thirdCached == composerCompanion.getEmpty()) {
                thirdCached = (Function0) () -> onThirdAction();
                composer2.updateRememberedValue(thirdCached);
            }
            OfflineMiniAppsScreenKt.OfflineMiniAppsScreen(offlineMiniAppsState, null, function0, function02, (Function0) thirdCached, composer2, 28038, 2);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The three handlers do nothing and return Unit, so actions on the previewed screen have no
     * effect.
     */
    public static final Unit onFirstAction() {
        return Unit.INSTANCE;
    }

    public static final Unit onSecondAction() {
        return Unit.INSTANCE;
    }

    public static final Unit onThirdAction() {
        return Unit.INSTANCE;
    }

    public final Function3<LazyGridItemScope, Composer2, Integer, Unit> getContentLambda() {
        return contentLambda;
    }

    public final Function3<LazyGridItemScope, Composer2, Integer, Unit> getHeaderLambda() {
        return headerLambda;
    }
}
