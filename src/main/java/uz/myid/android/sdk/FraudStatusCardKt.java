/*
 * Draws a fraud status card: an icon, a spacer, a centered title, a secondary message, another
 * spacer and an action button wired to onAction, laid out with a row measure policy.
 * FraudStatusCard is the restart entry point and forwards to FraudStatusCardContent with bit 0 of
 * the changed flags set through updateChangedFlags. The content function computes dirty flags for
 * its two parameters, skips drawing when neither changed, and otherwise emits one layout node and
 * its children between startReusableNode and endNode. On exit it registers a restart lambda that
 * calls FraudStatusCard again with the same arguments.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class FraudStatusCardKt {
    public static Unit FraudStatusCard(Modifier3 modifier, Function0 onAction, int changed, int defaults, Composer2 composer, int scopeChanged) {
        FraudStatusCardContent(modifier, onAction, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void FraudStatusCardContent(Modifier3 modifier, Function0 onAction, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restartComposer = composer.startRestartGroup(-1688785609);
        // Bit 0 of defaults means the caller left modifier at its default; Modifier3.Companion is
        // substituted only once the body runs.
        int modifierDefault = defaults & 1;
        Modifier3 currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            // With no change information from the caller, the composer is asked: 4 marks modifier
            // as changed, 2 as unchanged.
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        // The same is done for onAction in the 0x30 mask: 32 when the instance changed, 16 when it
        // did not.
        int flags = (changed & 0x30) == 0 ? dirty | (restartComposer.changedInstance(onAction) ? 32 : 16) : dirty;
        // Skipping needs flags & 0x13 to equal 18, meaning modifier unchanged (2), onAction
        // unchanged (16) and bit 0 clear; e.g. 2 | 16 = 18 may skip, while 2 | 32 = 34 masks to 2
        // and runs the body.
        if (restartComposer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier3.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1688785609, flags, -1,
                        "uz.click.evo.designsystem.components.fraud.FraudStatusCard (FraudStatusCard.kt:26)");
            }
            // The modifier wraps content from the top start, paints the theme surface color, adds
            // symmetric medium padding, then medium padding as the fourth padding value, with mask
            // 7 leaving the other three at their defaults.
            Modifier3 cardModifier = PaddingKt.padding(PaddingKt.paddingSymmetric(BackgroundKt.background(SizeModifiers.wrapContentSizeTopStart(currentModifier, 0.0F, 1, null), ThemeAliasKt.getAppColor(restartComposer, 0).getBackground().getSurface(), null, 2, null),
                    ThemeAliasKt.getAppPadding(restartComposer, 0).getMedium(), 0.0F, 2, null), 0.0F, 0.0F, 0.0F, ThemeAliasKt.getAppPadding(restartComposer, 0).getMedium(), 7, null);
            Alignment2.Vertical alignment = Alignment2.Companion.getCenterVertically();
            MeasurePolicy measurePolicy = Row.rowMeasurePolicy(Arrangement.Companion.getStart(), alignment, restartComposer, 48);
            int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.currentCompositionLocalMap();
            Modifier3 materializedModifier = LayoutNode2.modifierMaterializerOf(restartComposer, cardModifier);
            NodeApplier.Companion nodeCompanion = NodeApplier.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // invalidApplier is called when no applier is present, before any node is started.
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            // Applies the layout policy, locals, key hash and modifier to the new node
            Composer2 updater = StateUtils.updaterOf(restartComposer);
            StateUtils.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            StateUtils.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            StateUtils.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            StateUtils.init(updater, nodeCompanion.getInitBlock());
            StateUtils.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            WeightAlignScopeImpl scopeInstance = WeightAlignScopeImpl.instance;
            Modifier3.Companion companion = Modifier3.Companion;
            // Everything emitted from here until endNode becomes a child of this node, in this
            // order.
            Icon.drawIcon(PainterResources.painterResource(R.drawable.fraudStatusIcon, restartComposer, 0), null, companion, ThemeAliasKt.getAppColor(restartComposer, 0).getIcon().getBackground(), restartComposer, PainterFlags.stable | 0x1b0, 0);
            SpacerKt2.Spacer(SizeModifiers.requiredWidth(companion, ThemeAliasKt.getAppPadding(restartComposer, 0).getSmall()), restartComposer, 0);
            String title = StringResources2.stringResource(SdkResourceIds.fraudStatusTitle, restartComposer, 0);
            TextStyle titleStyle = ThemeAliasKt.getAppTypo(restartComposer, 0).getTitle();
            long titleColor = ThemeAliasKt.getAppColor(restartComposer, 0).getText().getValue();
            TextAlign.Companion textAlign = TextAlign.Companion;
            TextKt.text(title, null, titleColor, 0L, null, null, null, 0L, null, TextAlign.box_impl(textAlign.getCenter()), 0L, 0, false, 0, 0, null, titleStyle, restartComposer, 0, 0,
                    65018);
            // Large theme padding goes in the second padding slot, with mask 13 leaving the other
            // three at their defaults.
            Modifier3 messageModifier = PaddingKt.padding(companion, 0.0F, ThemeAliasKt.getAppPadding(restartComposer, 0).getLarge(), 0.0F, 0.0F, 13, null);
            String message = StringResources2.stringResource(SdkResourceIds.fraudStatusMessage, restartComposer, 0);
            TextStyle messageStyle = ThemeAliasKt.getAppTypo(restartComposer, 0).getBody();
            TextKt.text(message, messageModifier, ThemeAliasKt.getAppColor(restartComposer, 0).getText().getSecondary(), 0L, null, null, null, 0L, null, TextAlign.box_impl(textAlign.getCenter()), 0L, 0, false, 0, 0,
                    null, messageStyle, restartComposer, 0, 0, 65016);
            SpacerKt2.Spacer(SizeModifiers.requiredWidth(companion, ThemeAliasKt.getAppPadding(restartComposer, 0).getSmall()), restartComposer, 0);
            // flags & 0x70 passes this card's onAction change bits on for the Button's onAction
            // argument, combined with the constant 0x180.
            ButtonKt.Button(StringResources2.stringResource(SdkResourceIds.fraudStatusAction, restartComposer, 0), onAction, SizeModifiers.wrapContentSizeTopStart(companion, 0.0F, 1, null), null, null, false, false, null, 0.0F,
                    null, 0, restartComposer, flags & 0x70 | 0x180, 0, 2040);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The lambda needs a final copy; it holds Modifier3.Companion if the body substituted
            // the default, otherwise the modifier as passed.
            Modifier3 finalModifier = currentModifier;
            // On recomposition the scope calls FraudStatusCard with the original changed and
            // defaults values, which sets bit 0 again before re-entering this function.
            scopeUpdateScope.updateScope((updatedComposer, updatedChanged) -> FraudStatusCard(finalModifier, onAction, changed, defaults, updatedComposer, updatedChanged));
        }
    }
}
