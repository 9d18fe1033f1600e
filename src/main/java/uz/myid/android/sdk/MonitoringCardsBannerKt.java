/*
 * Draws a card-styled Compose banner: an icon beside a title and subtitle, then a row holding a
 * primary and a secondary button wired to onButtonClick and onIconClick. MonitoringCardsBanner
 * packs what it knows about each argument into a flags word, skips its body when every argument is
 * unchanged, fills in defaults for the arguments marked in defaults, and then emits nested layout
 * nodes. monitoringCardsBannerWrapper is what the restart scope calls to draw it again. Each
 * startReusableNode is closed by a matching endNode in reverse order, and the restart group opened
 * at the start is ended before the scope is registered.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class MonitoringCardsBannerKt {

    /**
     * Returns Unit because the updateScope lambda must yield a value. The scopeChanged value from
     * the restart is ignored. Instead, bit 0 is ORed into the original changed before it passes
     * through ChangedFlags.update, so the call is marked as forced.
     */
    public static Unit monitoringCardsBannerWrapper(Modifier3 modifier, int iconRes, String title, String subtitle, Function0 onButtonClick, Function0 onIconClick, int changed, int defaults, Composer2 composer, int scopeChanged) {
        MonitoringCardsBanner(modifier, iconRes, title, subtitle, onButtonClick, onIconClick, composer, ChangedFlags.update(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void MonitoringCardsBanner(Modifier3 modifier, int iconRes, String title, String subtitle, Function0<Unit> onButtonClick, Function0<Unit> onIconClick, Composer2 parentComposer, int changed, int defaults) {
        // Each argument owns a 3-bit field in flags, starting at bit 1: modifier is 6, iconRes 48,
        // title 384, subtitle 3072, onButtonClick 24576 and onIconClick 196608. In each field the
        // higher bit means changed and the lower bit means unchanged. For example, a changed title
        // adds 256, and an unchanged one adds 128.
        int flags = changed;
        Composer2 composer = parentComposer.startRestartGroup(2029094910);
        Modifier3 modifierCompanion = modifier;
        // defaults is a bit mask of omitted arguments: 1 is modifier, 2 is iconRes, 4 is title and
        // 8 is subtitle. An omitted modifier or title is marked as both bits of its field (6 or
        // 384), so it never counts as changed.
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            flags = changed | 6;
        } else if ((changed & 6) == 0) {
            flags = (composer.changed(modifier) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            int iconFlag;
            // A defaulted iconRes is marked unchanged (16) without asking the composer, because
            // its real value is only chosen later.
            if ((defaults & 2) == 0 && composer.changedInt(iconRes)) {
                iconFlag = 32;
            } else {
                iconFlag = 16;
            }
            flags |= iconFlag;
        }
        int titleDefault = defaults & 4;
        String titleText = title;
        if (titleDefault != 0) {
            flags |= 384;
        } else if ((changed & 384) == 0) {
            flags |= composer.changed(title) ? 256 : 128;
        }
        int subtitleDefault = defaults & 8;
        if (subtitleDefault != 0) {
            flags |= 3072;
        } else if ((changed & 3072) == 0) {
            flags |= composer.changed(subtitle) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            flags |= composer.changedInstance(onButtonClick) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            flags |= composer.changedInstance(onIconClick) ? 131072 : 65536;
        }
        int iconResId = iconRes;
        String subtitleText;
        // 74899 combines bit 0 with the unchanged bit of all six fields, and 74898 is the same
        // value without bit 0. The body therefore runs unless every argument is known to be
        // unchanged and no forced recompose was requested.
        if (composer.shouldExecute((flags & 74899) != 74898, flags & 1)) {
            composer.startDefaults();
            // A forced recompose with defaults still valid takes the values the caller passed. In
            // this case the default expressions are not evaluated again.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    // -113 is ~112, which clears the whole 3-bit iconRes field. The chosen default
                    // icon is then not reported downstream as a known value.
                    flags &= -113;
                }
                subtitleText = subtitle;
            } else {
                if (modifierDefault != 0) {
                    modifierCompanion = Modifier3.Companion;
                }
                if ((defaults & 2) != 0) {
                    iconResId = ResourceIds14.defaultIcon;
                    flags &= -113;
                }
                // subtitleText starts as "" and is replaced by the argument only when subtitle was
                // supplied. A missing title also becomes "".
                subtitleText = "";
                if (titleDefault != 0) {
                    titleText = "";
                }
                if (subtitleDefault == 0) {
                    subtitleText = subtitle;
                }
            }
            composer.endDefaults();
            // traceEventStart here is paired with the traceEventEnd after the last endNode. Its
            // key, 2029094910, is the same key used for the restart group.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(2029094910, flags, -1, "uz.click.evo.screens.reports.component.MonitoringCardsBanner (MonitoringCardsBanner.kt:34)");
            }
            // The outer column draws the card background clipped to the theme's large shape. It
            // stacks the content row above the button row, starting from the top and aligned to
            // the start.
            Modifier3 backgroundModifier = BackgroundKt.background(modifierCompanion, AppTheme.colors(composer, 0).background().card(), AppTheme.shapes(composer, 0).large());
            Arrangement arrangement = Arrangement.instance;
            Arrangement.ArrangementHorizontal topArrangement = arrangement.top();
            Alignment2.AlignmentCompanion alignmentCompanion = Alignment2.Companion;
            MeasurePolicy columnPolicy = BoxKt2.columnMeasurePolicy(topArrangement, alignmentCompanion.horizontalStart(), composer, 0);
            // The composite key is a long and is folded to an int with Long.hashCode before it is
            // stored on the node.
            int keyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materialized = ComposedModifierKt.materializeModifier(composer, backgroundModifier);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0<NodeApplier> nodeFactory = companion.getConstructor();
            // Every layout node here follows the same sequence: check the applier, start a
            // reusable node, create it when inserting or reuse the existing one otherwise, then
            // set the measure policy, the composition locals, the key hash, the deactivation check
            // and the modifier. Changing this order, or leaving out the matching endNode, breaks
            // the slot structure.
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer2 updater = StateUtils.beginUpdate(composer);
            StateUtils.set(updater, columnPolicy, companion.setMeasurePolicy());
            StateUtils.set(updater, localMap, companion.setCompositionLocalMap());
            StateUtils.set(updater, keyHash, companion.setCompositeKeyHash());
            StateUtils.apply(updater, companion.onDeactivatedCheck());
            StateUtils.set(updater, materialized, companion.setModifier());
            WeightAlignScopeImpl weightAlignScopeImpl = WeightAlignScopeImpl.instance;
            Modifier3.ModifierCompanion modifierCompanion2 = Modifier3.Companion;
            // The content row fills the width. With the default mask 8, only the fourth padding
            // value is left at its default, so the other three sides get 16 dp.
            Modifier3 rowModifier = PaddingKt.paddingWithDefaults(SizeModifiers.fillMaxWidth(modifierCompanion2, 0.0f, 1, null), Dp.dp(16.0f), Dp.dp(16.0f), Dp.dp(16.0f), 0.0f, 8, null);
            MeasurePolicy rowPolicy = BoxLayout.rowMeasurePolicy(arrangement.start(), alignmentCompanion.verticalTop(), composer, 0);
            int keyHash2 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier3 materialized2 = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0<NodeApplier> nodeFactory2 = companion.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory2);
            } else {
                composer.useNode();
            }
            Composer2 updater2 = StateUtils.beginUpdate(composer);
            StateUtils.set(updater2, rowPolicy, companion.setMeasurePolicy());
            StateUtils.set(updater2, localMap2, companion.setCompositionLocalMap());
            StateUtils.set(updater2, keyHash2, companion.setCompositeKeyHash());
            StateUtils.apply(updater2, companion.onDeactivatedCheck());
            StateUtils.set(updater2, materialized2, companion.setModifier());
            ColumnScope columnScope = ColumnScope.instance;
            // (flags >> 3) & 14 moves iconRes's field from bits 4-6 down to bits 1-3. That
            // position is the first-argument slot of painterResource.
            Icon.render(PainterResources.painterResource(iconResId, composer, (flags >> 3) & 14), null, null, AppTheme.colors(composer, 0).icon().accent(), composer, Painter.MaxLayers | 48, 4);
            // The default mask 14 keeps only the first padding value. This gives the text column a
            // 12 dp gap after the icon.
            Modifier3 textColumnModifier = PaddingKt.paddingWithDefaults(SizeModifiers.fillMaxWidth(modifierCompanion2, 0.0f, 1, null), Dp.dp(12.0f), 0.0f, 0.0f, 0.0f, 14, null);
            MeasurePolicy textColumnPolicy = BoxKt2.columnMeasurePolicy(arrangement.top(), alignmentCompanion.horizontalStart(), composer, 0);
            int keyHash3 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
            Modifier3 materialized3 = ComposedModifierKt.materializeModifier(composer, textColumnModifier);
            Function0<NodeApplier> nodeFactory3 = companion.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory3);
            } else {
                composer.useNode();
            }
            Composer2 updater3 = StateUtils.beginUpdate(composer);
            StateUtils.set(updater3, textColumnPolicy, companion.setMeasurePolicy());
            StateUtils.set(updater3, localMap3, companion.setCompositionLocalMap());
            StateUtils.set(updater3, keyHash3, companion.setCompositeKeyHash());
            StateUtils.apply(updater3, companion.onDeactivatedCheck());
            StateUtils.set(updater3, materialized3, companion.setModifier());
            TextStyle2 titleStyle = AppTheme.typography(composer, 0).titleMedium();
            // (flags >> 6) & 14 moves the title field into Text's first slot. The 48 sets both
            // bits of the second slot, because Modifier3.Companion is a constant.
            Text.render(titleText, modifierCompanion2, AppTheme.colors(composer, 0).text().primary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, ((flags >> 6) & 14) | 48, 0, 65528);
            // The default mask 13 keeps only the second padding value, which puts 2 dp between the
            // title and the subtitle.
            Modifier3 subtitleModifier = PaddingKt.paddingWithDefaults(modifierCompanion2, 0.0f, Dp.dp(2.0f), 0.0f, 0.0f, 13, null);
            TextStyle2 subtitleStyle = AppTheme.typography(composer, 0).bodySmall();
            // (flags >> 9) & 14 does the same shift for the subtitle field, which sits at bits
            // 10-12.
            Text.render(subtitleText, subtitleModifier, AppTheme.colors(composer, 0).text().primary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, ((flags >> 9) & 14) | 48, 0, 65528);
            // The first endNode closes the text column and the second closes the content row. The
            // buttons are therefore added to the outer column.
            composer.endNode();
            composer.endNode();
            // The button row uses explicit padding of 16, 12, 16 and 16 dp, with 8 dp between the
            // buttons.
            Modifier3 buttonRowModifier = PaddingKt.padding(SizeModifiers.fillMaxWidth(modifierCompanion2, 0.0f, 1, null), Dp.dp(16.0f), Dp.dp(12.0f), Dp.dp(16.0f), Dp.dp(16.0f));
            MeasurePolicy buttonRowPolicy = BoxLayout.rowMeasurePolicy(arrangement.spacedBy(Dp.dp(8.0f)), alignmentCompanion.verticalTop(), composer, 6);
            int keyHash4 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap localMap4 = composer.getCurrentCompositionLocalMap();
            Modifier3 materialized4 = ComposedModifierKt.materializeModifier(composer, buttonRowModifier);
            Function0<NodeApplier> nodeFactory4 = companion.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory4);
            } else {
                composer.useNode();
            }
            Composer2 updater4 = StateUtils.beginUpdate(composer);
            StateUtils.set(updater4, buttonRowPolicy, companion.setMeasurePolicy());
            StateUtils.set(updater4, localMap4, companion.setCompositionLocalMap());
            StateUtils.set(updater4, keyHash4, companion.setCompositeKeyHash());
            StateUtils.apply(updater4, companion.onDeactivatedCheck());
            StateUtils.set(updater4, materialized4, companion.setModifier());
            String buttonText = StringResources2.stringResource(SdkResourceIds.primaryActionText, composer, 0);
            // Both buttons get weight 1, so they share the row's width equally.
            Modifier3 buttonModifier = ColumnScope2.weight(columnScope, modifierCompanion2, 1.0f, false, 2, null);
            float buttonHeight = AppTheme.dimens(composer, 0).buttonHeight();
            // flags & 57344 keeps onButtonClick's field at bits 13-15 without shifting it. That
            // field lines up with PrimaryButton's fifth argument, which is the click lambda.
            PrimaryButton.render(buttonModifier, buttonText, 0L, null, onButtonClick, 0.0f, AppTheme.typography(composer, 0).labelButton(), null, null, false, false, buttonHeight, composer, flags & 57344, 0, 1964);
            // (flags >> 12) & 112 moves onIconClick's field from bits 16-18 to bits 4-6. That
            // position is SecondaryButton's second argument, which is where the lambda is passed.
            SecondaryButton.render(StringResources2.stringResource(SdkResourceIds.secondaryActionText, composer, 0), onIconClick, ColumnScope2.weight(columnScope, modifierCompanion2, 1.0f, false, 2, null), null, null, false, false, null, AppTheme.dimens(composer, 0).buttonHeight(), AppTheme.typography(composer, 0).labelButton(), 0, composer, (flags >> 12) & 112, 0, 1272);
            // These two endNode calls close the button row and then the outer column. That
            // balances the four startReusableNode calls.
            composer.endNode();
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // When nothing changed, the earlier output is kept. subtitleText still needs a value
            // for the restart lambda, while titleText and iconResId keep the arguments that were
            // passed in.
            composer.skipToGroupEnd();
            subtitleText = subtitle;
        }
        String finalTitle = titleText;
        // A non-null scope lets the runtime recompose this function by itself. The lambda passes
        // in the resolved values together with the original changed and defaults.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = modifierCompanion;
            int finalIconRes = iconResId;
            String finalSubtitle = subtitleText;
            scope.updateScope((nextComposer, nextChanged) -> monitoringCardsBannerWrapper(finalModifier, finalIconRes, finalTitle, finalSubtitle, onButtonClick, onIconClick, changed, defaults, nextComposer, nextChanged));
        }
    }
}
