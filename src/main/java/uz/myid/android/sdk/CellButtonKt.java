/*
 * Draws a full-width clickable cell as a row: an optional leading icon, a text column with a title
 * and an optional subtitle, and an optional trailing icon. CellButton is the entry the restart
 * scope calls, and it forwards to CellButtonImpl. CellButtonImpl works out which arguments
 * changed, fills unset arguments from theme values, and remembers an interaction source. It then
 * wraps CellButtonImpl$lambda$4 in a tertiary content color, and that lambda builds the row node
 * and calls the two icon helpers. Each helper puts its icon in a centered box. The restart scope
 * calls CellButton again with the resolved values, so a recomposition can rerun just this call.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class CellButtonKt {
    /**
     * Dimension constant built from 64 through Dimens.dp.
     */
    public static final float cellHeight = Dimens.dp(64.0F);
    public static final float cellMinHeight = Dimens.dp(66.0F);

    /**
     * Body of the content lambda that CellButtonImpl remembers under key 1216585454, the same key
     * this method traces with. Every value arrives already resolved, so nothing here reads
     * defaults. When the low bits of changed equal 2, no input is marked changed, and
     * shouldExecute can decide to skip. In that case skipToGroupEnd moves the composer past the
     * group, so the nodes from the last pass stay as they were.
     */
    public static Unit CellButtonImpl$lambda$4(Modifier3 modifier, String testTag, long backgroundColor,
            InteractionSource2 interactionSource, boolean enabled, Function0 onClick, float verticalPadding,
            Function3 leadingIcon, Function3 trailingIcon, float iconSize, String title, long titleColor,
            int titleMaxLines, TextStyle2 titleStyle, String subtitle, long subtitleColor, TextStyle2 subtitleStyle,
            Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(1216585454, changed, -1,
                        "uz.click.evo.designsystem.components.button.cellbutton.CellButton.<anonymous> (CellButton.kt:74)");
            }
            Modifier3.Companion companion = Modifier3.INSTANCE;
            Modifier3 combinedModifier = companion.then(modifier);
            // On the first composition rememberedValue returns the empty marker, so the semantics
            // lambda is created and stored. Later passes reuse that same instance, so the
            // semantics modifier receives an equal block each time.
            Object semanticsBlock = composer.rememberedValue();
            if (semanticsBlock == Composer2.Companion.getEmpty()) {
                semanticsBlock = (Function1) receiver -> applyButtonRole((SemanticsReceiver) receiver);
                composer.updateRememberedValue(semanticsBlock);
            }
            // The chain runs from the outside in: button-role semantics, test tag, full width, a
            // clip to the theme's medium shape, background, clickable with a ripple, then padding.
            // Because the clip comes before the background, the color follows the rounded shape.
            // Because the padding comes last, the background and the click area include the 16 dp
            // horizontal and verticalPadding vertical insets, while the children sit inside them.
            Modifier3 cellModifier = PaddingModifiers.padding(ClickModifiers.clickable$default(
                    BackgroundModifiers.background$default(ClipModifiers.clip(SizeModifiers.fillMaxWidth$default(
                    ModifierExtKt.testTagIfEnabled(SemanticsModifiers.semantics$default(combinedModifier, false,
                    (Function1) semanticsBlock, 1, null), testTag), 0.0F, 1, null),
                    ThemeAliasKt.getAppShape(composer, 0).getMedium()), backgroundColor, null, 2, null),
                    interactionSource, RippleFactory.ripple$default(false, 0.0F, 0L, 7, null), enabled, null, null,
                    onClick, 24, null), Dimens.dp(16.0F), verticalPadding);
            Alignment2.Companion alignment = Alignment2.INSTANCE;
            Alignment2.Vertical centerVertically = alignment.getCenterVertically();
            Arrangement2 arrangement = Arrangement2.INSTANCE;
            // Children of the row are packed from the start and centered vertically.
            MeasurePolicy2 rowPolicy = RowLayout.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
            // These steps emit a layout node. The key hash, the locals and the materialized
            // modifier are read before the node starts. The node is created on first insertion and
            // reused afterwards. Its policy, locals, key, init and modifier are then written
            // through the updater. The endNode that closes this row comes after the trailing icon.
            int compositeKeyHash = Long.hashCode(ComposeNodes.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap2 localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materializedModifier = ModifierMaterializer.materialize(composer, cellModifier);
            UiNode.Companion node = UiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposeNodes.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer2 updater = NodeUpdater.constructorImpl(composer);
            NodeUpdater.setImpl(updater, rowPolicy, node.getSetMeasurePolicy());
            NodeUpdater.setImpl(updater, localMap, node.getSetResolvedCompositionLocals());
            NodeUpdater.setImpl(updater, compositeKeyHash, node.getSetCompositeKeyHash());
            NodeUpdater.initImpl(updater, node.getInitNode());
            NodeUpdater.setImpl(updater, materializedModifier, node.getSetModifier());
            RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
            // Each branch opens a replace group with its own key, so the slot table tells the
            // with-icon and without-icon layouts apart. Switching leadingIcon between null and
            // non-null therefore replaces the group instead of matching stale slots. Both branches
            // close at the shared endReplaceGroup.
            if (leadingIcon == null) {
                composer.startReplaceGroup(269840617);
            } else {
                composer.startReplaceGroup(269840618);
                // The leading icon is drawn with the palette's primary color as its content color,
                // inside a square box sized by iconSize.
                SurfaceComposables.ProvideContentColor(
                        ContentColorLocal.getCurrent().provides(
                                Color2.box(ThemeAliasKt.getAppColor(composer, 0).getPalette().getPrimary())),
                        ComposableLambdas.rememberComposableLambda(-96637511, true,
                                (Function2) (iconComposer, iconChanged) -> CellButton$lambda$4$lambda$3$lambda$2$lambda$1(
                                        iconSize, leadingIcon, (Composer2) iconComposer, (int) iconChanged),
                                composer, 54),
                        composer, ProvidedValue2.$stable | 0x30);
                Unit unit = Unit.INSTANCE;
            }
            composer.endReplaceGroup();
            // This 12 dp gap is emitted even when there is no leading icon, so the text always
            // starts 12 dp after the start padding.
            Spacers.Spacer(SizeModifiers.width(companion, Dimens.dp(12.0F)), composer, 6);
            // A weight of 1 gives the text column all the width left over, which pushes the
            // trailing slot to the end of the row.
            Modifier3 textColumnModifier = RowScopes.weight$default(rowScope, companion, 1.0F, false, 2, null);
            MeasurePolicy2 columnPolicy = ColumnLayout.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(),
                    composer, 0);
            // Same node-emission steps as for the row, this time for the text column. This node is
            // closed after the subtitle group.
            int columnKeyHash = Long.hashCode(ComposeNodes.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap2 columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materializedColumnModifier = ModifierMaterializer.materialize(composer, textColumnModifier);
            Function0 columnConstructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposeNodes.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.useNode();
            }
            Composer2 columnUpdater = NodeUpdater.constructorImpl(composer);
            NodeUpdater.setImpl(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            NodeUpdater.setImpl(columnUpdater, columnLocalMap, node.getSetResolvedCompositionLocals());
            NodeUpdater.setImpl(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
            NodeUpdater.initImpl(columnUpdater, node.getInitNode());
            NodeUpdater.setImpl(columnUpdater, materializedColumnModifier, node.getSetModifier());
            ColumnScopeImpl columnScope = ColumnScopeImpl.INSTANCE;
            TextOverflow2.Companion overflow = TextOverflow2.Companion;
            // The title is cut with an ellipsis after titleMaxLines lines.
            Text.text(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, overflow.getEllipsis(), false,
                    titleMaxLines, 0, null, titleStyle, composer, 0, 48, 55290);
            // Only null hides the subtitle. An empty string still emits the 4 dp spacer and a
            // text, which is capped at two lines.
            if (subtitle != null) {
                composer.startReplaceGroup(-2055197119);
                Spacers.Spacer(SizeModifiers.height(companion, Dimens.dp(4.0F)), composer, 6);
                Text.text(subtitle, null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L,
                        overflow.getEllipsis(), false, 2, 0, null, subtitleStyle, composer, 0, 3120, 55290);
            } else {
                composer.startReplaceGroup(-2059738278);
            }
            composer.endReplaceGroup();
            composer.endNode();
            // This 8 dp gap before the trailing slot is always emitted, like the 12 dp gap.
            Spacers.Spacer(SizeModifiers.width(companion, Dimens.dp(8.0F)), composer, 6);
            if (trailingIcon == null) {
                composer.startReplaceGroup(270983680);
            } else {
                composer.startReplaceGroup(270983681);
                // The trailing icon gets the palette's secondary color, in a fixed 16 dp box that
                // ignores iconSize.
                SurfaceComposables.ProvideContentColor(
                        ContentColorLocal.getCurrent().provides(
                                Color2.box(ThemeAliasKt.getAppColor(composer, 0).getPalette().getSecondary())),
                        ComposableLambdas.rememberComposableLambda(-149846096, true,
                                (Function2) (iconComposer, iconChanged) -> CellButton$lambda$4$lambda$3$lambda$2$lambda$1$lambda$0function32(
                                        trailingIcon, (Composer2) iconComposer, (int) iconChanged),
                                composer, 54),
                        composer, ProvidedValue2.$stable | 0x30);
                Unit unit1 = Unit.INSTANCE;
            }
            composer.endReplaceGroup();
            composer.endNode();
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Entry point for the restart scope. It ORs bit 0 into the first change mask. CellButtonImpl
     * reads that bit as a sign that the values passed in already hold resolved defaults, so it
     * reuses them while the composer reports the defaults as valid. changedIgnored is not
     * forwarded.
     */
    public static Unit CellButton(String title, Modifier3 modifier, long titleColor, long backgroundColor,
            Function3 leadingIcon, float iconSize, TextStyle2 titleStyle, int titleMaxLines, String subtitle,
            TextStyle2 subtitleStyle, long subtitleColor, Function3 trailingIcon, boolean enabled, String testTag,
            float verticalPadding, Function0 onClick, int changed, int changed1, int defaults, Composer2 composer,
            int changedIgnored) {
        CellButtonImpl(title, modifier, titleColor, backgroundColor, leadingIcon, iconSize, titleStyle, titleMaxLines,
                subtitle, subtitleStyle, subtitleColor, trailingIcon, enabled, testTag, verticalPadding, onClick,
                composer, ChangedFlags.updateChangedFlags(changed | 1), ChangedFlags.updateChangedFlags(changed1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * The remaining steps must run in order: build the change masks, decide whether to skip,
     * resolve defaults inside startDefaults and endDefaults, emit the content, then register the
     * restart scope.
     */
    public static final void CellButtonImpl(String title, Modifier3 modifier, long titleColor, long backgroundColor,
            Function3 leadingIcon, float iconSize, TextStyle2 titleStyle, int titleMaxLines, String subtitle,
            TextStyle2 subtitleStyle, long subtitleColor, Function3 trailingIcon, boolean enabled, String testTag,
            float verticalPadding, Function0 onClick, Composer2 composer, int changed, int changed1, int defaults) {
        // Each parameter owns bits in the change masks; the defaults mask marks parameters left at their default.
        int dirty = changed;
        // The first mask holds ten 3-bit slots, from title at mask 6 up to subtitleStyle at
        // 0x30000000. The second holds six, from subtitleColor at 6 up to onClick at 0x30000.
        int dirty1 = changed1;
        Composer2 restartComposer = composer.startRestartGroup(-883086802);
        // A slot that is zero in the caller's mask is unknown, so the composer compares the value.
        // For title's slot, 4 means changed and 2 means same.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(title) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            // An argument left at its default gets both bits of its slot set and is never
            // compared.
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // Theme-backed arguments such as titleColor are compared only when the caller passed
            // them. When they are defaulted, the slot records 128 (same), and the default branch
            // clears it again after the theme value is read.
            dirty |= (defaults & 4) == 0 && restartComposer.changed(titleColor) ? 256 : 128;
        }
        // 2048 is the changed value for the slot at 0xc00. It is reused for testTag in the second
        // mask.
        int changedBit2048 = 2048;
        if ((changed & 0xc00) == 0) {
            dirty |= (defaults & 8) == 0 && restartComposer.changed(backgroundColor) ? 2048 : 1024;
        }
        int leadingIconDefault = defaults & 0x10;
        // 8192 is the same-value for the slot at 0x6000. It is reused for verticalPadding.
        int unchangedBit8192 = 8192;
        Function3 leadingIconValue;
        if (leadingIconDefault != 0) {
            dirty |= 0x6000;
            leadingIconValue = leadingIcon;
        } else if ((changed & 0x6000) == 0) {
            leadingIconValue = leadingIcon;
            dirty |= restartComposer.changedInstance(leadingIcon) ? 16384 : 8192;
        } else {
            leadingIconValue = leadingIcon;
        }
        int iconSizeDefault = defaults & 0x20;
        // 65536 is the same-value for the slot at 0x30000. It is reused for onClick.
        int unchangedBit65536 = 65536;
        if (iconSizeDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= restartComposer.changed(iconSize) ? 131072 : 65536;
        }
        TextStyle2 titleStyleValue;
        if ((changed & 0x180000) == 0) {
            titleStyleValue = titleStyle;
            dirty |= (defaults & 0x40) == 0 && restartComposer.changed(titleStyle) ? 1048576 : 524288;
        } else {
            titleStyleValue = titleStyle;
        }
        int maxLinesDefault = defaults & 0x80;
        if (maxLinesDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= restartComposer.changed(titleMaxLines) ? 8388608 : 4194304;
        }
        int subtitleDefault = defaults & 0x100;
        if (subtitleDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= restartComposer.changed(subtitle) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= (defaults & 0x200) == 0 && restartComposer.changed(subtitleStyle) ? 536870912 : 268435456;
        }
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | ((defaults & 0x400) == 0 && restartComposer.changed(subtitleColor) ? 4 : 2);
        }
        int trailingIconDefault = defaults & 0x800;
        if (trailingIconDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= restartComposer.changedInstance(trailingIcon) ? 32 : 16;
        }
        int enabledDefault = defaults & 0x1000;
        int dirty2;
        if (enabledDefault != 0) {
            dirty2 = dirty1 | 0x180;
        } else {
            dirty2 = (changed1 & 0x180) == 0 ? dirty1 | (restartComposer.changed(enabled) ? 256 : 128) : dirty1;
        }
        int testTagDefault = defaults & 0x2000;
        if (testTagDefault != 0) {
            dirty2 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            // The test is written inverted but gives the usual result: 1024 when testTag is
            // unchanged and 2048 when it changed.
            dirty2 |= !restartComposer.changed(testTag) ? 1024 : changedBit2048;
        }
        int verticalPaddingDefault = defaults & 0x4000;
        if (verticalPaddingDefault != 0) {
            dirty2 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirty2 |= restartComposer.changed(verticalPadding) ? 16384 : unchangedBit8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty2 |= restartComposer.changedInstance(onClick) ? 131072 : unchangedBit65536;
        }
        Modifier3 modifierValue;
        Function3 trailingIconValue;
        String subtitleValue;
        TextStyle2 subtitleStyleValue;
        String testTagValue;
        // 0x12492493 picks the lower bit of every slot plus bit 0. Matching 0x12492492 means every
        // slot reads as same or default and the force bit is clear. For example, a new title
        // leaves 4 in its slot, which clears bit 1, so the body runs. The second mask is checked
        // the same way over its six slots.
        if (restartComposer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty2 & 0x12493) != 74898,
                dirty & 1)) {
            restartComposer.startDefaults();
            // On a restart the values are already resolved, so the theme lookups are skipped. The
            // slots of the five theme-backed arguments are still cleared, as on the default path.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                }
                if ((defaults & 0x200) != 0) {
                    // This clears bits 28 to 30, the subtitleStyle slot.
                    dirty &= 0x8fffffff;
                }
                modifierValue = modifier;
                subtitleValue = subtitle;
                subtitleStyleValue = subtitleStyle;
                dirty2 = (defaults & 0x400) != 0 ? dirty2 & ~0xe : dirty2;
                trailingIconValue = trailingIcon;
                testTagValue = testTag;
            } else {
                // The defaults are: an empty modifier, theme title and background colors, no
                // icons, a 32 dp icon size, body typography with one line, no subtitle, caption
                // typography, the tertiary subtitle color, enabled, an empty test tag and 12 dp
                // vertical padding.
                modifierValue = modifierDefault != 0 ? Modifier3.INSTANCE : modifier;
                if ((defaults & 4) != 0) {
                    titleColor = ThemeSpacing.INSTANCE.getTitleColor(restartComposer, 6);
                    dirty &= ~0x380;
                }
                if ((defaults & 8) != 0) {
                    backgroundColor = ThemeSpacing.INSTANCE.getBackgroundColor(restartComposer, 6);
                    dirty &= ~0x1c00;
                }
                if (leadingIconDefault != 0) {
                    leadingIconValue = null;
                }
                if (iconSizeDefault != 0) {
                    iconSize = Dimens.dp(32.0F);
                }
                if ((defaults & 0x40) != 0) {
                    titleStyleValue = ThemeAliasKt.getAppTypography(restartComposer, 0).getBody();
                    dirty &= ~0x380000;
                }
                if (maxLinesDefault != 0) {
                    titleMaxLines = 1;
                }
                subtitleValue = subtitleDefault != 0 ? null : subtitle;
                if ((defaults & 0x200) != 0) {
                    subtitleStyleValue = ThemeAliasKt.getAppTypography(restartComposer, 0).getCaption();
                    dirty &= 0x8fffffff;
                } else {
                    subtitleStyleValue = subtitleStyle;
                }
                if ((defaults & 0x400) != 0) {
                    subtitleColor = ThemeSpacing.INSTANCE.getColorTertiary(restartComposer, 6);
                    dirty2 &= ~0xe;
                }
                trailingIconValue = trailingIconDefault != 0 ? null : trailingIcon;
                enabled = enabledDefault != 0 ? true : enabled;
                if (testTagDefault != 0) {
                    testTagValue = "";
                } else {
                    testTagValue = testTag;
                }
                if (verticalPaddingDefault != 0) {
                    verticalPadding = Dimens.dp(12.0F);
                }
            }
            restartComposer.endDefaults();
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(-883086802, dirty, dirty2,
                        "uz.click.evo.designsystem.components.button.cellbutton.CellButton (CellButton.kt:68)");
            }
            // The interaction source is created once per call site and reused, so the clickable
            // keeps its press and ripple state across recompositions.
            Object remembered = restartComposer.rememberedValue();
            if (remembered == Composer2.Companion.getEmpty()) {
                remembered = InteractionSourceFactory.create();
                restartComposer.updateRememberedValue(remembered);
            }
            InteractionSource2 interactionSource = (InteractionSource2) remembered;
            // Java lambdas can only capture effectively final locals. Several parameters were
            // reassigned during default resolution, so they are copied into fresh locals before
            // the lambda captures them.
            Modifier3 contentModifier = modifierValue;
            String contentTestTag = testTagValue;
            long contentBackgroundColor = backgroundColor;
            boolean contentEnabled = enabled;
            float contentVerticalPadding = verticalPadding;
            Function3 contentLeadingIcon = leadingIconValue;
            Function3 contentTrailingIcon = trailingIconValue;
            float contentIconSize = iconSize;
            long contentTitleColor = titleColor;
            int contentMaxLines = titleMaxLines;
            TextStyle2 contentTitleStyle = titleStyleValue;
            String contentSubtitle = subtitleValue;
            long contentSubtitleColor = subtitleColor;
            TextStyle2 contentSubtitleStyle = subtitleStyleValue;
            // The whole cell is drawn with the palette's tertiary color as its content color. The
            // icon slots override it with their own primary or secondary providers.
            SurfaceComposables.ProvideContentColor(
                    ContentColorLocal.getCurrent().provides(
                            Color2.box(ThemeAliasKt.getAppColor(restartComposer, 0).getPalette().getTertiary())),
                    ComposableLambdas.rememberComposableLambda(1216585454, true,
                            (Function2) (contentComposer, contentChanged) -> CellButtonImpl$lambda$4(contentModifier,
                                    contentTestTag, contentBackgroundColor, interactionSource, contentEnabled, onClick,
                                    contentVerticalPadding, contentLeadingIcon, contentTrailingIcon, contentIconSize,
                                    title, contentTitleColor, contentMaxLines, contentTitleStyle, contentSubtitle,
                                    contentSubtitleColor, contentSubtitleStyle, (Composer2) contentComposer,
                                    (int) contentChanged),
                            restartComposer, 54),
                    restartComposer, ProvidedValue2.$stable | 0x30);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            // When skipped, the restart scope gets the caller's raw arguments, because no defaults
            // were resolved in this pass.
            restartComposer.skipToGroupEnd();
            modifierValue = modifier;
            trailingIconValue = trailingIcon;
            testTagValue = testTag;
            subtitleValue = subtitle;
            subtitleStyleValue = subtitleStyle;
        }
        // When a restart group is returned, its scope calls CellButton with the resolved values
        // and the caller's original masks. Because the defaults mask is unchanged, the bit
        // CellButton adds sends that later call down the reuse path.
        RestartScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier3 scopeModifier = modifierValue;
            long scopeTitleColor = titleColor;
            long scopeBackgroundColor = backgroundColor;
            Function3 scopeLeadingIcon = leadingIconValue;
            float scopeIconSize = iconSize;
            TextStyle2 scopeTitleStyle = titleStyleValue;
            int scopeMaxLines = titleMaxLines;
            String scopeSubtitle = subtitleValue;
            TextStyle2 scopeSubtitleStyle = subtitleStyleValue;
            long scopeSubtitleColor = subtitleColor;
            Function3 scopeTrailingIcon = trailingIconValue;
            boolean scopeEnabled = enabled;
            String scopeTestTag = testTagValue;
            float scopeVerticalPadding = verticalPadding;
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> CellButton(title, scopeModifier,
                    scopeTitleColor, scopeBackgroundColor, scopeLeadingIcon, scopeIconSize, scopeTitleStyle,
                    scopeMaxLines, scopeSubtitle, scopeSubtitleStyle, scopeSubtitleColor, scopeTrailingIcon,
                    scopeEnabled, scopeTestTag, scopeVerticalPadding, onClick, changed, changed1, defaults,
                    (Composer2) scopeComposer, (int) scopeChanged));
        }
    }

    /**
     * Marks the cell's semantics with the button role. Its only caller is the remembered semantics
     * block in the content lambda.
     */
    public static final Unit applyButtonRole(SemanticsReceiver semantics) {
        SemanticsSetters.setRole(semantics, Role2.INSTANCE.getButton());
        return Unit.INSTANCE;
    }

    /**
     * Builds the leading-icon box: a square of iconSize with its content centered. The caller's
     * icon lambda runs inside it with the box scope and a change value of 6. The node is closed
     * right after the icon is drawn.
     */
    public static final Unit CellButton$lambda$4$lambda$3$lambda$2$lambda$1(float iconSize, Function3 icon,
            Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(-96637511, changed, -1,
                        "uz.click.evo.designsystem.components.button.cellbutton.CellButton.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CellButton.kt:95)");
            }
            Modifier3 boxModifier = SizeModifiers.size(Modifier3.INSTANCE, iconSize);
            MeasurePolicy2 boxPolicy = BoxLayout.boxMeasurePolicy(Alignment2.INSTANCE.getCenter(), false);
            int compositeKeyHash = Long.hashCode(ComposeNodes.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap2 localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materializedModifier = ModifierMaterializer.materialize(composer, boxModifier);
            UiNode.Companion node = UiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposeNodes.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer2 updater = NodeUpdater.constructorImpl(composer);
            NodeUpdater.setImpl(updater, boxPolicy, node.getSetMeasurePolicy());
            NodeUpdater.setImpl(updater, localMap, node.getSetResolvedCompositionLocals());
            NodeUpdater.setImpl(updater, compositeKeyHash, node.getSetCompositeKeyHash());
            NodeUpdater.initImpl(updater, node.getInitNode());
            NodeUpdater.setImpl(updater, materializedModifier, node.getSetModifier());
            icon.invoke(BoxScopeImpl.INSTANCE, composer, 6);
            composer.endNode();
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the trailing-icon box the same way as the leading one, except that both sides are a
     * fixed 16 dp. Changing iconSize has no effect on this slot.
     */
    public static final Unit CellButton$lambda$4$lambda$3$lambda$2$lambda$1$lambda$0function32(Function3 icon,
            Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(-149846096, changed, -1,
                        "uz.click.evo.designsystem.components.button.cellbutton.CellButton.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CellButton.kt:127)");
            }
            Modifier3 boxModifier = SizeModifiers.sizeInDp(Modifier3.INSTANCE, Dimens.dp(16.0F), Dimens.dp(16.0F));
            MeasurePolicy2 boxPolicy = BoxLayout.boxMeasurePolicy(Alignment2.INSTANCE.getCenter(), false);
            int compositeKeyHash = Long.hashCode(ComposeNodes.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap2 localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materializedModifier = ModifierMaterializer.materialize(composer, boxModifier);
            UiNode.Companion node = UiNode.Companion;
            Function0 constructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposeNodes.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer2 updater = NodeUpdater.constructorImpl(composer);
            NodeUpdater.setImpl(updater, boxPolicy, node.getSetMeasurePolicy());
            NodeUpdater.setImpl(updater, localMap, node.getSetResolvedCompositionLocals());
            NodeUpdater.setImpl(updater, compositeKeyHash, node.getSetCompositeKeyHash());
            NodeUpdater.initImpl(updater, node.getInitNode());
            NodeUpdater.setImpl(updater, materializedModifier, node.getSetModifier());
            icon.invoke(BoxScopeImpl.INSTANCE, composer, 6);
            composer.endNode();
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
