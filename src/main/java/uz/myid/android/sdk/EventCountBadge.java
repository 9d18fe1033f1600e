/*
 * Draws a status badge as a composable. drawBadge first works out from the changed and defaults
 * bits which arguments changed, then either skips or emits a centred box. The box's shape,
 * colours, size and padding come from the BadgeShape (ISLAND or CIRCLE). It holds an icon for
 * NORMAL status and the count as text otherwise. getBadgeColor maps a status to the theme's
 * matching status colour. A restart scope re-enters through drawBadgeUpdate with the resolved
 * arguments, so the badge can be redrawn on its own, and WhenMappings turns shape ordinals into
 * the case numbers that the shape switches use.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class EventCountBadge {

    /**
     * Re-enters drawBadge with the arguments captured on the previous pass; bit 0 is set on
     * changed before updateChangedFlags normalises it, and Unit is returned so the call fits a
     * Function2.
     */
    public static Unit drawBadgeUpdate(SmpHomeUiItem.Status status, Modifier3 modifier, int count, BadgeShape shape, int changed, int defaults, Composer2 composer, int changed2) {
        drawBadge(status, modifier, count, shape, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * changed carries two bits per argument from the caller, and defaults has bit 2, 4 or 8 set
     * when modifier, count or shape was omitted. flags collects the per-argument change state that
     * decides whether the body runs.
     */
    public static final void drawBadge(final SmpHomeUiItem.Status status, Modifier3 modifier, int count, BadgeShape shape, Composer2 composer, final int changed, final int defaults) {
        int flags = changed;
        Composer2 restartComposer = composer.startRestartGroup(-1369016825);
        // When the caller left the status bits empty, the composer is asked: 4 is stored if status
        // changed, 2 if not.
        if ((changed & 6) == 0) {
            flags = (restartComposer.changed(status.ordinal()) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier3 actualModifier;
        // An omitted argument gets both of its bits (0x30, 0x180, 0xc00), so its lower bit is set
        // and it never makes the body run by itself.
        if (modifierDefault != 0) {
            flags |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            flags |= restartComposer.changedInstance(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        int countDefault = defaults & 4;
        if (countDefault != 0) {
            flags |= 0x180;
        } else if ((changed & 0x180) == 0) {
            flags |= restartComposer.changed(count) ? 256 : 128;
        }
        int shapeDefault = defaults & 8;
        if (shapeDefault != 0) {
            flags |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            // A null shape is compared as -1, so null still takes part in change detection.
            flags |= restartComposer.changed(shape == null ? -1 : shape.ordinal()) ? 2048 : 1024;
        }
        BadgeShape actualShape;
        // Worked case: if every argument ended with only its lower bit set (2 | 0x10 | 0x80 |
        // 0x400 = 1170) and bit 0 is clear, the masked value equals 1170 and the body is skipped.
        // A changed argument sets its higher bit instead, which breaks the equality. flags & 1,
        // which drawBadgeUpdate sets, is passed alongside.
        if (restartComposer.shouldExecute((flags & 0x493) != 1170, flags & 1)) {
            // Default values are substituted only on the executing path; on the skip path the raw
            // arguments are kept.
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (countDefault != 0) {
                count = 0;
            }
            if (shapeDefault != 0) {
                actualShape = BadgeShape.ISLAND;
            } else {
                actualShape = shape;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1369016825, flags, -1, "uz.click.evo.screens.smp.main.screen.widget.SmpEventCountBadge (SmpEventCountBadge.kt:39)");
            }
            int[] shapeMapping = WhenMappings.$EnumSwitchMapping$0;
            Shape2 badgeShape;
            long backgroundColor;
            long contentColor;
            Modifier3.Companion companion;
            Modifier3 contentPadding;
            // The first switch picks shape, colours and padding. ISLAND uses the rounded app
            // shape, a background made from the status colour through copyDefault with 0.16,
            // status-coloured content and symmetric padding built from 2 dp. CIRCLE uses a circle
            // filled with the status colour, the theme's on-status text colour and 0 dp padding.
            switch (shapeMapping[actualShape.ordinal()]) {
                case 1: {
                    restartComposer.startReplaceGroup(629522529);
                    badgeShape = ThemeAliasKt.getAppShape(restartComposer, 0).getRounded();
                    // Only the status bits are passed on, so getBadgeColor sees the same change
                    // state for status.
                    int statusFlags = flags & 0xe;
                    backgroundColor = Color2.copyDefault(getBadgeColor(status, restartComposer, statusFlags), 0.16F, 0.0F, 0.0F, 0.0F, 14, null);
                    contentColor = getBadgeColor(status, restartComposer, statusFlags);
                    companion = Modifier3.Companion;
                    contentPadding = Paddings.paddingSymmetricDefault(companion, 0.0F, Dimens.dp(2.0F), 1, null);
                    restartComposer.endReplaceGroup();
                    break;
                }
                case 2:
                    restartComposer.startReplaceGroup(629771521);
                    badgeShape = CommonShapes.circle();
                    backgroundColor = getBadgeColor(status, restartComposer, flags & 0xe);
                    contentColor = ThemeAliasKt.getAppColor(restartComposer, 0).getText().getOnStatus();
                    companion = Modifier3.Companion;
                    contentPadding = Paddings.paddingAll(companion, Dimens.dp(0.0F));
                    restartComposer.endReplaceGroup();
                    break;
                // A shape whose ordinal has no entry in the mapping reads 0; its group is closed
                // and throwUnsupported is called before the return.
                default:
                    restartComposer.startReplaceGroup(-1365167374);
                    restartComposer.endReplaceGroup();
                    unnamed.UnsupportedThrower.throwUnsupported();
                    return;
            }
            Modifier3 sizeModifier;
            // The second switch reads the same mapping to choose the size: ISLAND is built from 28
            // and 20 dp, CIRCLE is 20 by 20 dp.
            switch (shapeMapping[actualShape.ordinal()]) {
                case 1:
                    sizeModifier = SizeModifiers.fillMaxSizeRect(companion, Dimens.dp(28.0F), Dimens.dp(20.0F));
                    break;
                case 2:
                    sizeModifier = SizeModifiers.sizeInDp(companion, Dimens.dp(20.0F), Dimens.dp(20.0F));
                    break;
                default:
                    unnamed.UnsupportedThrower.throwUnsupported();
                    return;
            }
            // The caller's modifier comes first, then the size, then the background in the chosen
            // shape, then the padding, so the padding sits inside the coloured area.
            Modifier3 backgroundModifier = Backgrounds.background(actualModifier.then(sizeModifier), backgroundColor, badgeShape).then(contentPadding);
            LayoutPolicy measurePolicy = Boxes.measurePolicy(Alignment2.Companion.getCenter(), false);
            int keyHash = Long.hashCode(CompositionKeys.currentKeyHash(restartComposer, 0));
            LocalValues localValues = restartComposer.currentCompositionLocalMap();
            Modifier3 materializedModifier = ModifierMaterializer.materialize(restartComposer, backgroundModifier);
            UiNodeFactory.Companion nodeFactory = UiNodeFactory.Companion;
            Function0 constructor = nodeFactory.getConstructor();
            // A new node is created while inserting and the existing node is reused otherwise;
            // each setter below touches the node only when its value differs.
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer2 updater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
            StateUtils.setIfChanged(updater, localValues, nodeFactory.getSetLocals());
            StateUtils.setIfChanged(updater, keyHash, nodeFactory.getSetKeyHash());
            StateUtils.emitUnit(updater, nodeFactory.getInitializer());
            StateUtils.setIfChanged(updater, materializedModifier, nodeFactory.getSetModifier());
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            // NORMAL shows a 12 dp icon tinted with the on-accent icon colour; every other status
            // shows the count as caption text in contentColor.
            if (status == SmpHomeUiItem.Status.NORMAL) {
                restartComposer.startReplaceGroup(485232601);
                IconPainter painter = PainterLoader.load(ResourceIds14.badgeIcon, restartComposer, 0);
                long tint = ThemeAliasKt.getAppColor(restartComposer, 0).getIcon().getOnAccent();
                IconView.draw(painter, null, SizeModifiers.fillMaxSize(companion, Dimens.dp(12.0F)), tint, restartComposer, IconPainter.STABLE | 0x1b0, 0);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(485489715);
                Texts.draw(String.valueOf(count), null, contentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        ThemeAliasKt.getAppTypo(restartComposer, 0).getCaption(), restartComposer, 0, 0, 65530);
                restartComposer.endReplaceGroup();
            }
            restartComposer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Skip path: the earlier output stays and the raw arguments are recorded for the
            // restart scope.
            restartComposer.skipToGroupEnd();
            actualShape = shape;
        }
        // The restart lambda captures the resolved modifier, count and shape plus the original
        // changed and defaults, so a later pass redraws with the same inputs.
        RestartScope restartScope = restartComposer.endRestartGroup();
        if (restartScope != null) {
            final Modifier3 finalModifier = actualModifier;
            final int finalCount = count;
            final BadgeShape finalShape = actualShape;
            restartScope.updateScope(new Function2() {
                @Override // kotlin.jvm.functions.Function2
                public final Object invoke(Object obj, Object obj2) {
                    return EventCountBadge.drawBadgeUpdate(status, finalModifier, finalCount, finalShape, changed, defaults, (Composer2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * CRITICAL, WARNING and NORMAL each read the theme's matching status colour inside their own
     * replace group; any other status calls throwUnsupported. When tracing is active, the lookup
     * is wrapped in trace start and end.
     */
    public static final long getBadgeColor(SmpHomeUiItem.Status status, Composer2 composer, int changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-454694071, changed, -1, "uz.click.evo.screens.smp.main.screen.widget.<get-badgeColor> (SmpEventCountBadge.kt:92)");
        }
        long color;
        switch (status) {
            case CRITICAL:
                composer.startReplaceGroup(1125664494);
                color = ThemeAliasKt.getAppColor(composer, 0).getStatus().getCritical();
                composer.endReplaceGroup();
                break;
            case WARNING:
                composer.startReplaceGroup(1125665970);
                color = ThemeAliasKt.getAppColor(composer, 0).getStatus().getWarning();
                composer.endReplaceGroup();
                break;
            case NORMAL:
                composer.startReplaceGroup(1125667537);
                color = ThemeAliasKt.getAppColor(composer, 0).getStatus().getNormal();
                composer.endReplaceGroup();
                break;
            default:
                composer.startReplaceGroup(1125662893);
                composer.endReplaceGroup();
                unnamed.UnsupportedThrower.throwUnsupported();
                return 0L;
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return color;
    }

    /**
     * Filled once when the class loads. Slots not set stay 0, and a NoSuchFieldError is swallowed
     * so that a missing enum constant leaves its slot at 0, which the shape switches send to their
     * default branch.
     */
    public abstract static class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;
        public static final int[] $EnumSwitchMapping$1;

        static {
            int[] shapeMapping = new int[BadgeShape.values().length];
            try {
                shapeMapping[BadgeShape.ISLAND.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                shapeMapping[BadgeShape.CIRCLE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            $EnumSwitchMapping$0 = shapeMapping;
            int[] statusMapping = new int[SmpHomeUiItem.Status.values().length];
            try {
                statusMapping[SmpHomeUiItem.Status.CRITICAL.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                statusMapping[SmpHomeUiItem.Status.WARNING.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                statusMapping[SmpHomeUiItem.Status.NORMAL.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            $EnumSwitchMapping$1 = statusMapping;
        }
    }
}
