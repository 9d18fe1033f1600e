/*
 * Draws the services section of the home screen. ServicesSection builds a rounded column holding a
 * header row (a title that fills the width and a 16 dp see-all icon), a 12 dp spacer, and a
 * horizontal lazy row of items. For each item, the row uses ItemKeyMapper for keys, ItemTypeMapper
 * with NoOpKeyFunction for content types, and ServiceItemsContent for the body, which in turn
 * renders ServiceItemCard. Both composables record change bits for their parameters, draw or skip,
 * and finally register a restart lambda that calls them again with the same arguments. Every node
 * they open is closed in reverse order.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ServicesSectionKt {
    /**
     * Bits of i describe the caller's knowledge of each parameter; bit 2 of i2 marks modifier as
     * omitted.
     */
    public static final void ServicesSection(List items, Modifier3 modifier, Function1 onItemClick, Function0 onSeeAllClick, Composer2 composer, int i, int i2) {
        int i3 = i;
        // Opens a restart group that must be closed by endRestartGroup below on both the draw and
        // the skip path.
        Composer2 composerStartRestartGroup = composer.startRestartGroup(-1194101342);
        if ((i & 6) == 0) {
            // Items are compared by instance: 4 marks changed, 2 unchanged.
            i3 = (composerStartRestartGroup.changedInstance(items) ? 4 : 2) | i;
        }
        int i4 = i2 & 2;
        Modifier3 modifier2;
        // An omitted modifier is reported as unchanged (48), because it is later replaced by the
        // same default every time.
        if (i4 != 0) {
            i3 |= 48;
            modifier2 = modifier;
        } else if ((i & 48) == 0) {
            modifier2 = modifier;
            i3 |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        // onItemClick uses 256 for changed and 128 for unchanged; onSeeAllClick uses 2048 and
        // 1024.
        if ((i & 384) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(onItemClick) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(onSeeAllClick) ? 2048 : 1024;
        }
        // 1170 is 1024 + 128 + 16 + 2, every parameter unchanged. In that case the first argument
        // is false; any changed bit, or the low bit 1 within the mask 1171, makes it true.
        if (composerStartRestartGroup.shouldExecute((i3 & 1171) != 1170, i3 & 1)) {
            // The default is substituted only when drawing, so modifier2 still holds the caller's
            // value on the skip path.
            if (i4 != 0) {
                modifier2 = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1194101342, i3, -1, "uz.click.evo.screens.myhome.main.componets.ServicesSection (ServicesSection.kt:41)");
            }
            // Outer modifier chain, in order: clip to the theme's rounded shape, fill with the
            // section background colour, then padding with the second argument at 16 dp and the
            // first at its default (mask 1).
            Modifier3 modifier3PaddingWithDefaults$default = PaddingKt.paddingWithDefaults$default(BackgroundKt.background$default(ClipKt.clip(modifier2, AppTheme.getAppShape(composerStartRestartGroup, 0).getRounded()), AppTheme.getAppColor(composerStartRestartGroup, 0).getSurface().getSectionBackground(), null, 2, null), 0.0f, Dp.constructorImpl(16.0f), 1, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment2.Companion alignment = Alignment2.INSTANCE;
            // The column stacks children from the top and aligns them to the start edge.
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composerStartRestartGroup, 0);
            int iCurrentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier3 modifier3MaterializeModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifier3PaddingWithDefaults$default);
            UiNode.Companion companion = UiNode.INSTANCE;
            Function0 constructor = companion.getConstructor();
            // Checks that an applier is present before any node is created or reused.
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            // While inserting, a new layout node is created; during recomposition, the existing
            // node at this position is reused instead.
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            // Writes the measure policy, composition locals, key hash and modifier into the node.
            // The skip-on-resume initialiser sits before the modifier, matching the order used for
            // every node in this file.
            Composer2 composerConstructorImpl = ComposerUpdater.constructorImpl(composerStartRestartGroup);
            ComposerUpdater.setImpl(composerConstructorImpl, measurePolicyColumnMeasurePolicy, companion.getSetMeasurePolicy());
            ComposerUpdater.setImpl(composerConstructorImpl, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            ComposerUpdater.setImpl(composerConstructorImpl, iCurrentCompositeKeyHash, companion.getSetCompositeKeyHash());
            ComposerUpdater.initImpl(composerConstructorImpl, companion.getSkipToGroupEndOnResume());
            ComposerUpdater.setImpl(composerConstructorImpl, modifier3MaterializeModifier, companion.getSetModifier());
            ColumnScope columnScope = ColumnScope.INSTANCE;
            Modifier3.ModifierCompanion modifierCompanion3 = Modifier3.Companion;
            // The header row fills the width, takes 16 dp as its first padding argument, and
            // centres its children vertically.
            Modifier3 modifier3PaddingWithDefaults$default2 = PaddingKt.paddingWithDefaults$default(SizeModifiers.fillMaxWidth$default(modifierCompanion3, 0.0f, 1, null), Dp.constructorImpl(16.0f), 0.0f, 2, null);
            Alignment2.Vertical centerVertically = alignment.getCenterVertically();
            MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composerStartRestartGroup, 48);
            int iCurrentCompositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier3 modifier3MaterializeModifier2 = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifier3PaddingWithDefaults$default2);
            Function0 constructor2 = companion.getConstructor();
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor2);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 composerConstructorImpl2 = ComposerUpdater.constructorImpl(composerStartRestartGroup);
            ComposerUpdater.setImpl(composerConstructorImpl2, measurePolicyRowMeasurePolicy, companion.getSetMeasurePolicy());
            ComposerUpdater.setImpl(composerConstructorImpl2, currentCompositionLocalMap2, companion.getSetResolvedCompositionLocals());
            ComposerUpdater.setImpl(composerConstructorImpl2, iCurrentCompositeKeyHash2, companion.getSetCompositeKeyHash());
            ComposerUpdater.initImpl(composerConstructorImpl2, companion.getSkipToGroupEndOnResume());
            ComposerUpdater.setImpl(composerConstructorImpl2, modifier3MaterializeModifier2, companion.getSetModifier());
            RowScope rowScope = RowScope.INSTANCE;
            String strStringResource = StringResources2.stringResource(StringIds.servicesSectionTitle, composerStartRestartGroup, 0);
            TextStyle2 textStyleTitle = AppTheme.getAppTypo(composerStartRestartGroup, 0).getTitle();
            long jTextColor = AppTheme.getAppColor(composerStartRestartGroup, 0).getText().getTextColor();
            // A weight of 1 lets the title take all width the icon leaves free, so a long title
            // cannot push the icon out of the row. The test tag is applied only through
            // testTagIfEnabled.
            TextComposables.text(strStringResource, ModifierExtKt.testTagIfEnabled(RowScopeKt.weight$default(rowScope, modifierCompanion3, 1.0f, false, 2, null), "section_title"), jTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyleTitle, composerStartRestartGroup, 0, 0, 65528);
            // The see-all target is a 16 dp box that calls onSeeAllClick without a ripple and is
            // tagged for tests.
            Modifier3 modifier3SeeAll = ModifierExtKt.testTagIfEnabled(ModifierExtKt.clickableWithOutRippleDefaults$default(SizeModifiers.size(modifierCompanion3, Dp.constructorImpl(16.0f)), false, onSeeAllClick, 1, null), "see_all_services");
            IconKt.icon(PainterResources.painterResource(DrawableIds.icSeeAll, composerStartRestartGroup, 0), null, modifier3SeeAll, AppTheme.getAppColor(composerStartRestartGroup, 0).getIcons().getTint(), composerStartRestartGroup, Painter.$stable | 48, 0);
            // Closes the header row; the column stays open until the second endNode below.
            composerStartRestartGroup.endNode();
            SpacerKt2.Spacer(SizeModifiers.height(modifierCompanion3, Dp.constructorImpl(12.0f)), composerStartRestartGroup, 6);
            // Items are spaced 12 dp apart, and the row's content padding is 16 dp in its first
            // argument.
            Arrangement.HorizontalOrVertical arrangementSpacedBy = arrangement.spacedBy(Dp.constructorImpl(12.0f));
            PaddingValues2 paddingValues = PaddingKt.paddingValues$default(Dp.constructorImpl(16.0f), 0.0f, 2, null);
            // The content lambda is rebuilt when items is a new instance or when onItemClick's
            // changed bit is set. For example, 256 in i3 & 896 forces a rebuild, while 128 does
            // not.
            boolean z = composerStartRestartGroup.changedInstance(items) | (i3 & 896) == 256;
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (z || objRememberedValue == Composer2.INSTANCE.getEmpty()) {
                // The lambda captures the current items and onItemClick, which is why it must be
                // rebuilt when either one changes.
                objRememberedValue = new Function1() {
                    @Override
                    public final Object invoke(Object obj2) {
                        return ServicesSectionKt.ServicesSection$lambda$4$lambda$3$lambda$2(items, onItemClick, (LazyListScope) obj2);
                    }
                };
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            LazyDsl2.LazyRow(null, null, paddingValues, false, arrangementSpacedBy, null, null, false, null, (Function1) objRememberedValue, composerStartRestartGroup, 24960, 491);
            // Closes the column node, after the lazy row has been added to it.
            composerStartRestartGroup.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // A null scope means there is nothing to restart; otherwise the lambda re-runs
        // ServicesSection with the original arguments and flags.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // modifier2 is reassigned above, so a final copy is captured; it holds the default
            // when the caller omitted the modifier.
            final Modifier3 modifier4 = modifier2;
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj2, Object obj3) {
                    return ServicesSectionKt.ServicesSection$lambda$5(items, modifier4, onItemClick, onSeeAllClick, i, i2, (Composer2) obj2, ((Integer) obj3).intValue());
                }
            });
        }
    }

    /**
     * Adds list.size() items to the lazy row; an empty list adds none. Keys come from each item's
     * getKey, content types are all null, and each body is a ServiceItemsContent wrapped under the
     * key 802480018, the same key that body traces with.
     */
    public static final Unit ServicesSection$lambda$4$lambda$3$lambda$2(List list, Function1 function1, LazyListScope LazyRow) {
        Function1 function12 = new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return ServicesSectionKt.ServicesSection$lambda$4$lambda$3$lambda$2$lambda$0((LazyItem) obj);
            }
        };
        NoOpKeyFunction noOpKeyFunction = NoOpKeyFunction.INSTANCE;
        LazyRow.items(list.size(), new ItemKeyMapper(function12, list), new ItemTypeMapper(noOpKeyFunction, list), ComposableLambdaKt.composableLambdaInstance(802480018, true, new ServiceItemsContent(list, function1)));
        return Unit.INSTANCE;
    }

    /**
     * Key extractor: the lazy row identifies an item by the value of its getKey.
     */
    public static final Object ServicesSection$lambda$4$lambda$3$lambda$2$lambda$0(LazyItem LazyRow) {
        return LazyRow.getKey();
    }

    /**
     * Restart entry: ORs 1 into the original flags before passing them through updateChangedFlags,
     * and keeps the default mask i2 unchanged.
     */
    public static Unit ServicesSection$lambda$5(List list, Modifier3 modifier3, Function1 function1, Function0 function0, int i, int i2, Composer2 composer2, int i3) {
        ServicesSection(list, modifier3, function1, function0, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Same flag scheme as ServicesSection, for item (4/2), modifier (32/16, 48 when omitted) and
     * onClick (256/128).
     */
    public static final void ServiceItemCard(LazyItem item, Modifier3 modifier, Function0 onClick, Composer2 composer, int i, int i2) {
        int i3 = i;
        Composer2 composerStartRestartGroup = composer.startRestartGroup(-1740267439);
        if ((i & 6) == 0) {
            i3 = (composerStartRestartGroup.changed(item) ? 4 : 2) | i;
        }
        int i4 = i2 & 2;
        Modifier3 modifier2;
        if (i4 != 0) {
            i3 |= 48;
            modifier2 = modifier;
        } else if ((i & 48) == 0) {
            modifier2 = modifier;
            i3 |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ((i & 384) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(onClick) ? 256 : 128;
        }
        // 146 is 128 + 16 + 2, meaning item, modifier and onClick are all unchanged.
        if (composerStartRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (i4 != 0) {
                modifier2 = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1740267439, i3, -1, "uz.click.evo.screens.myhome.main.componets.ServiceItemCard (ServicesSection.kt:91)");
            }
            // Card modifier, in order: fixed size of 125 by 160 dp, clip to the rounded shape,
            // fill with the surface background, then a click without ripple calling onClick.
            Modifier3 modifier3ClickableWithOutRippleDefaults$default = ModifierExtKt.clickableWithOutRippleDefaults$default(BackgroundKt.background$default(ClipKt.clip(SizeModifiers.size(modifier2, Dp.constructorImpl(125.0f), Dp.constructorImpl(160.0f)), AppTheme.getAppShape(composerStartRestartGroup, 0).getRounded()), AppTheme.getAppColor(composerStartRestartGroup, 0).getSurface().getBackground(), null, 2, null), false, onClick, 1, null);
            Alignment2.Companion alignment = Alignment2.INSTANCE;
            // The box centres its children by default; each child below sets its own alignment.
            MeasurePolicy measurePolicyBoxMeasurePolicy = BoxKt.boxMeasurePolicy(alignment.getCenter(), false);
            int iCurrentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0));
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier3 modifier3MaterializeModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifier3ClickableWithOutRippleDefaults$default);
            UiNode.Companion companion = UiNode.INSTANCE;
            Function0 constructor = companion.getConstructor();
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 composerConstructorImpl = ComposerUpdater.constructorImpl(composerStartRestartGroup);
            ComposerUpdater.setImpl(composerConstructorImpl, measurePolicyBoxMeasurePolicy, companion.getSetMeasurePolicy());
            ComposerUpdater.setImpl(composerConstructorImpl, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            ComposerUpdater.setImpl(composerConstructorImpl, iCurrentCompositeKeyHash, companion.getSetCompositeKeyHash());
            ComposerUpdater.initImpl(composerConstructorImpl, companion.getSkipToGroupEndOnResume());
            ComposerUpdater.setImpl(composerConstructorImpl, modifier3MaterializeModifier, companion.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            String title = item.getTitle();
            Modifier3.ModifierCompanion modifierCompanion = Modifier3.Companion;
            // The image sits at the top-start with 16 dp padding and a 32 dp size, tinted with the
            // theme's icon colour.
            ImageComposables.asyncImage(title, null, boxScope.align(SizeModifiers.size(PaddingKt.padding(modifierCompanion, Dp.constructorImpl(16.0f)), Dp.constructorImpl(32.0f)), alignment.getTopStart()), null, null, null, null, 0.0f, ((ColorFilter.Companion) null).tint$default(ColorFilter.INSTANCE, AppTheme.getAppColor(composerStartRestartGroup, 0).getIcons().getColor(), 0, 2, null), 0, false, composerStartRestartGroup, 48, 0, 1784);
            String subtitle = item.getSubtitle();
            // The subtitle is centred in the card with 12 dp padding and drawn in the body style
            // and main text colour.
            Modifier3 modifier3Padding = PaddingKt.padding(boxScope.align(modifierCompanion, alignment.getCenter()), Dp.constructorImpl(12.0f));
            TextStyle2 textStyleBody = AppTheme.getAppTypo(composerStartRestartGroup, 0).getBody();
            TextComposables.text(subtitle, modifier3Padding, AppTheme.getAppColor(composerStartRestartGroup, 0).getText().getTextColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyleBody, composerStartRestartGroup, 0, 0, 65528);
            // Closes the box node opened above; it must come before endRestartGroup.
            composerStartRestartGroup.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // Registers a restart that calls ServiceItemCard again with the same item, modifier and
        // click action.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final Modifier3 modifier4 = modifier2;
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return ServicesSectionKt.ServiceItemCard$lambda$8(item, modifier4, onClick, i, i2, (Composer2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Restart entry: ORs 1 into the original flags, passes them through updateChangedFlags, and
     * keeps i2 as given.
     */
    public static Unit ServiceItemCard$lambda$8(LazyItem lazyItem, Modifier3 modifier3, Function0 function0, int i, int i2, Composer2 composer2, int i3) {
        ServiceItemCard(lazyItem, modifier3, function0, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
