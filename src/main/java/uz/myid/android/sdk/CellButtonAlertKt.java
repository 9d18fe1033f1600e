/*
 * Renders a clickable cell button made of a left icon, a title with an optional subtitle, and a
 * trailing area that shows either a caller-supplied icon or a loading indicator. CellButtonAlert
 * resolves defaulted parameters and change flags, remembers one interaction source and provides
 * the theme's primary content colour. It then hands everything to cellButtonAlertContent, which
 * emits a row holding the icon, a weighted text column and the state-dependent trailing content.
 * Each restartable composable registers a lambda with its restart scope. That lambda re-enters it
 * through one of the *Update methods with bit 0 of the first changed word set.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class CellButtonAlertKt {
    /**
     * Restart entry for the loading content. It sets bit 0 of the saved changed word, passes the
     * word through ChangedFlags.updateChangedFlags, then re-runs
     * CellButtonAlertLoadingStateContent with the new composer.
     */
    public static Unit loadingStateContentUpdate(int changed, Composer2 composer, int force) {
        CellButtonAlertLoadingStateContent(composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Body of the primary-colour provider set up by CellButtonAlert. It receives parameters that
     * are already resolved and lays out the button row. Here changed is the flag word for this
     * lambda call, not the one given to CellButtonAlert.
     */
    public static Unit cellButtonAlertContent(Modifier3 modifier, String testTag, CellButtonAlertType type,
            MutableInteractionSource interactionSource, boolean enabled, Function0 onClick,
            CellButtonAlertSize size, CellButtonAlertState state, Function3 trailingIcon, float iconSize,
            String title, long titleColor, int titleMaxLines, TextStyle2 titleStyle, String subtitle,
            long subtitleColor, TextStyle2 subtitleStyle, Composer2 composer, int changed) {
        // The first argument is false only when the low two bits of changed equal exactly 2, as in
        // 2 or 6 but not 3 or 0. Bit 0 goes in as the second argument.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing is opt-in: the start event is emitted only while a trace is in progress. The
            // end event is guarded by the same check after the row node is closed.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1541797525, changed, -1,
                        "uz.click.evo.designsystem.components.button.cellbutton.CellButtonAlert.<anonymous> (CellButtonAlert.kt:73)");
            }
            Modifier3.Companion companion = Modifier3.Companion;
            Modifier3 mod = companion.then(modifier);
            // Caches the role-setting lambda in the composer on first composition, when
            // rememberedValue returns the Empty sentinel. Later recompositions then pass the same
            // Function1 instance to applyFocusProperties instead of a new one.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer2.Companion.getEmpty()) {
                remembered = (Function1<ScreenState4, Unit>) receiver -> setButtonRole(receiver);
                composer.updateRememberedValue(remembered);
            }
            // Builds the button modifier innermost-first. The order is the caller's modifier with
            // the role lambda, the test tag, top-start wrap-content sizing, clipping to the
            // theme's default shape, and the background colour from type.getColor(). Next come
            // click handling with the remembered interactionSource, the enabled flag and onClick,
            // and finally the padding from size. Reordering changes which decorations the clip,
            // click area and padding cover.
            Modifier3 paddedModifier = PaddingKt.padding(ClickableKt2.clickable(BackgroundKt.background(
                    ShapesKt.clip(SizeModifiers.wrapContentSizeTopStart(ModifierExtKt.testTagIfEnabled(
                                    FocusChangedKt.applyFocusProperties(mod, false, (Function1) remembered, 1, null),
                                    testTag), 0.0F, 1, null),
                            ThemeAliasKt.getAppShape(composer, 0).defaultShape()),
                    ((Color2) type.getColor().invoke(composer, 0)).unboxImpl(), null, 2, null),
                    interactionSource, IndicationProvider.createIndication(false, 0.0F, 0L, 7, null), enabled,
                    null, null, onClick, 24, null), size.getPadding());
            Alignment2.Companion alignments = Alignment2.Companion;
            // The row lays out children from the start edge and centres them vertically. The other
            // node-emission blocks in this file follow the same steps with their own policy and
            // modifier.
            Alignment2.Vertical shape = alignments.centerVertically();
            Arrangement arrangement = Arrangement.Default;
            MeasurePolicy shapeSize = BoxLayout.rowMeasurePolicy(arrangement.horizontalStart(), shape, composer, 48);
            // The key hash, the current composition-local map and the materialized modifier are
            // gathered before the node starts, because they are written into it right after
            // creation or reuse.
            int modifierOnly = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap composer$iv = composer.getCurrentCompositionLocalMap();
            Modifier3 then$iv = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            NodeApplier.Companion CELLBUTTON_H_BORDER_WIDTH2 = NodeApplier.Companion;
            Function0 applier$iv = CELLBUTTON_H_BORDER_WIDTH2.getNodeProvider();
            // A null applier is reported through CompositionKeys.invalidApplier before any node is
            // started.
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            // On insertion a new node is created from the NodeApplier provider; otherwise the
            // existing node at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(applier$iv);
            } else {
                composer.useNode();
            }
            Composer2 $this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u241 = StateUtils.identity(composer);
            // Writes the measure policy, the composition-local map, the key hash and the modifier
            // into the node with setIfChanged, through the NodeApplier setters as named. An
            // emitUnit deactivated-node check comes before the modifier, which is written last.
            StateUtils.setIfChanged($this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u241, shapeSize, CELLBUTTON_H_BORDER_WIDTH2.getPolicySetter());
            StateUtils.setIfChanged($this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u241, composer$iv, CELLBUTTON_H_BORDER_WIDTH2.getMeasurePolicySetter());
            StateUtils.setIfChanged($this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u241, modifierOnly, CELLBUTTON_H_BORDER_WIDTH2.getZIndexSetter());
            StateUtils.emitUnit($this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u241, CELLBUTTON_H_BORDER_WIDTH2.getDeactivatedNodeCheck());
            StateUtils.setIfChanged($this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u241, then$iv, CELLBUTTON_H_BORDER_WIDTH2.getViewConfigSetter());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // The left icon is composed under a content colour overridden to the theme's accent.
            // Its body is remembered as a lambda, so the same instance is reused across
            // recompositions.
            SurfaceComposables.provide(LocalContentColor.getLocal().provides(Color2.boxImpl(
                            ThemeAliasKt.getAppColor(composer, 0).contentColors().accent())),
                    ComposableLambdas.rememberLambda(1056487865, true,
                            (Function2<Composer2, Integer, Unit>) (innerComposer, innerChanged) ->
                                    leftIconContent(iconSize, type, innerComposer, innerChanged),
                            composer, 54),
                    composer, 0x30 | MaterialDefaults.providedFlags);
            // Fixed 12 dp spacer between the left icon and the text column.
            SpacerKt2.spacer(SizeModifiers.heightInBounds(companion, Dp.dp(12.0F)), composer, 6);
            // Weight 1.0 with fill set to false, applied to the text column node emitted next.
            Modifier3 weight = ColumnScope2.weight(columnScopeInstance, companion, 1.0F, false, 2, null);
            // The column stacks title and subtitle from the top and aligns them to the start edge.
            MeasurePolicy shape2 = BoxKt2.columnMeasurePolicy(arrangement.verticalTop(), alignments.start(), composer, 0);
            int modifierOnly2 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap composer$iv2 = composer.getCurrentCompositionLocalMap();
            Modifier3 then$iv2 = ComposedModifierKt.materializeModifier(composer, weight);
            Function0 applier$iv2 = CELLBUTTON_H_BORDER_WIDTH2.getNodeProvider();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(applier$iv2);
            } else {
                composer.useNode();
            }
            Composer2 $this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u248 = StateUtils.identity(composer);
            StateUtils.setIfChanged($this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u248, shape2, CELLBUTTON_H_BORDER_WIDTH2.getPolicySetter());
            StateUtils.setIfChanged($this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u248, composer$iv2, CELLBUTTON_H_BORDER_WIDTH2.getMeasurePolicySetter());
            StateUtils.setIfChanged($this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u248, modifierOnly2, CELLBUTTON_H_BORDER_WIDTH2.getZIndexSetter());
            StateUtils.emitUnit($this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u248, CELLBUTTON_H_BORDER_WIDTH2.getDeactivatedNodeCheck());
            StateUtils.setIfChanged($this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u248, then$iv2, CELLBUTTON_H_BORDER_WIDTH2.getViewConfigSetter());
            ColumnScopeHolder columnScope = ColumnScopeHolder.INSTANCE;
            TextAlign2.Companion textAlign = TextAlign2.Companion;
            // The title uses the caller's colour, style and titleMaxLines.
            Text.text(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L,
                    textAlign.defaultAlign(), false, titleMaxLines, 0, null, titleStyle, composer, 0, 48, 55290);
            // Each branch opens a replace group with its own key, so the composer can tell whether
            // the subtitle was composed. A null subtitle leaves only an empty group.
            if (subtitle != null) {
                composer.startReplaceGroup(-1728945734);
                // A 4 dp spacer separates title and subtitle, and the subtitle is capped at 2
                // lines regardless of titleMaxLines.
                SpacerKt2.spacer(SizeModifiers.requiredWidth(companion, Dp.dp(4.0F)), composer, 6);
                Text.text(subtitle, null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L,
                        textAlign.defaultAlign(), false, 2, 0, null, subtitleStyle, composer, 0, 3120, 55290);
            } else {
                composer.startReplaceGroup(-1733923373);
            }
            // Closes the shared replace group, then the column node. The endNode after the
            // trailing content closes the row.
            composer.endReplaceGroup();
            composer.endNode();
            // An 8 dp spacer sits between the text column and the trailing content.
            SpacerKt2.spacer(SizeModifiers.heightInBounds(companion, Dp.dp(8.0F)), composer, 6);
            // NORMAL draws the optional trailing icon and LOADING draws the indicator, each inside
            // its own replace group. A null state makes this switch throw NullPointerException, as
            // switching on a null enum does in Java.
            switch (state) {
                case NORMAL:
                    composer.startReplaceGroup(-1046391859);
                    CellButtonAlertNormalStateContent(trailingIcon, composer, 0);
                    composer.endReplaceGroup();
                    break;
                case LOADING:
                    composer.startReplaceGroup(-1046388643);
                    CellButtonAlertLoadingStateContent(composer, 0);
                    composer.endReplaceGroup();
                    break;
                // Any other constant goes through Unreachable.throwUnsupported; the null return is
                // reached only if that call returns.
                default:
                    composer.startReplaceGroup(-1046393682);
                    composer.endReplaceGroup();
                    unnamed.Unreachable.throwUnsupported();
                    return null;
            }
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // When skipped, the composer jumps past this group and the row emitted earlier stays
            // as it was.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the normal trailing content. It forces bit 0 of the saved changed word the
     * same way as the loading entry.
     */
    public static Unit normalStateContentUpdate(Function3 trailingIcon, int changed, Composer2 composer,
            int force) {
        CellButtonAlertNormalStateContent(trailingIcon, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for CellButtonAlert. Bit 0 is set only on the first changed word, and defaults
     * is passed as given, so it still marks the same parameters as on the first pass.
     */
    public static Unit cellButtonAlertUpdate(String title, Modifier3 modifier, long titleColor,
            CellButtonAlertState state, CellButtonAlertType type, CellButtonAlertSize size, float leftIconSize,
            TextStyle2 titleStyle, int titleMaxLines, String subtitle, TextStyle2 subtitleStyle,
            long subtitleColor, Function3 trailingIcon, boolean enabled, String testTag, Function0 onClick,
            int changed, int changed1, int defaults, Composer2 composer, int force) {
        CellButtonAlert(title, modifier, titleColor, state, type, size, leftIconSize, titleStyle, titleMaxLines,
                subtitle, subtitleStyle, subtitleColor, trailingIcon, enabled, testTag, onClick, composer,
                ChangedFlags.updateChangedFlags(changed | 1), ChangedFlags.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Entry point where title and onClick are required. changed carries caller-known change states
     * for the first ten parameters and changed1 for the last six. The method fills in the unknown
     * ones before deciding to run, and when defaults are resolved each parameter with a bit in
     * defaults gets its fallback.
     */
    public static final void CellButtonAlert(String title, Modifier3 modifier, long titleColor,
            CellButtonAlertState state, CellButtonAlertType type, CellButtonAlertSize size, float leftIconSize,
            TextStyle2 titleStyle, int titleMaxLines, String subtitle, TextStyle2 subtitleStyle,
            long subtitleColor, Function3 trailingIcon, boolean enabled, String testTag, Function0 onClick,
            Composer2 composer, int changed, int changed1, int defaults) {
        // Compose change tracking: "dirty" bits per parameter, "defaults" marks parameters left at their default.
        int dirty = changed;
        int dirty1 = changed1;
        // Opens the restart group that endRestartGroup closes below; the body between them is what
        // the returned scope can re-run.
        Composer2 tempState = composer.startRestartGroup(385708501);
        // Each parameter owns a 3-bit slot. When the caller left the slot at zero, the composer
        // compares the value with the last one. For title, changed 0 with a different title gives
        // dirty 4, and the same title gives 2.
        if ((changed & 6) == 0) {
            dirty = (tempState.changed(title) ? 4 : 2) | changed;
        }
        // A defaulted parameter marks its slot with both check bits, here 0x30, without asking the
        // composer, because its real value is not known yet.
        int modifierDefaulted = defaults & 2;
        Modifier3 mod;
        if (modifierDefaulted != 0) {
            dirty |= 0x30;
            mod = modifier;
        } else if ((changed & 0x30) == 0) {
            mod = modifier;
            dirty |= tempState.changed(modifier) ? 32 : 16;
        } else {
            mod = modifier;
        }
        if ((changed & 0x180) == 0) {
            // titleColor is compared only when it is not defaulted. A defaulted colour is recorded
            // as 128, the same mark as an unchanged one, since its value comes from the theme
            // later.
            dirty |= (defaults & 4) == 0 && tempState.changedLong(titleColor) ? 256 : 128;
        }
        int stateDefaulted = defaults & 8;
        int noOrdinal = -1;
        int enabledUnchanged = 1024;
        if (stateDefaulted != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            // Enum parameters are compared by ordinal, with -1 standing for null. For example,
            // switching state from NORMAL to LOADING sets 2048 in the slot.
            dirty |= tempState.changedInt(state == null ? -1 : state.ordinal()) ? 2048 : 1024;
        }
        int typeDefaulted = defaults & 0x10;
        int testTagUnchanged = 8192;
        CellButtonAlertType currentType;
        if (typeDefaulted != 0) {
            dirty |= 0x6000;
            currentType = type;
        } else if ((changed & 0x6000) == 0) {
            currentType = type;
            dirty |= tempState.changed(type) ? 16384 : 8192;
        } else {
            currentType = type;
        }
        int sizeDefaulted = defaults & 0x20;
        int onClickUnchanged = 65536;
        if (sizeDefaulted != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            // size uses the same ordinal comparison as state, with noOrdinal for null.
            dirty |= tempState.changedInt(size != null ? size.ordinal() : noOrdinal) ? 131072 : 65536;
        }
        int iconSizeDefaulted = defaults & 0x40;
        if (iconSizeDefaulted != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= tempState.changedFloat(leftIconSize) ? 1048576 : 524288;
        }
        TextStyle2 txtStyle;
        // titleStyle follows the titleColor pattern: it is compared only when not defaulted, and
        // otherwise marked 4194304.
        if ((changed & 0xc00000) == 0) {
            int styleFlag;
            if ((defaults & 0x80) == 0) {
                txtStyle = titleStyle;
                if (tempState.changed(titleStyle)) {
                    styleFlag = 8388608;
                } else {
                    styleFlag = 4194304;
                }
            } else {
                txtStyle = titleStyle;
                styleFlag = 4194304;
            }
            dirty |= styleFlag;
        } else {
            txtStyle = titleStyle;
        }
        int maxLinesDefaulted = defaults & 0x100;
        if (maxLinesDefaulted != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= tempState.changedInt(titleMaxLines) ? 67108864 : 33554432;
        }
        int subtitleDefaulted = defaults & 0x200;
        if (subtitleDefaulted != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= tempState.changed(subtitle) ? 536870912 : 268435456;
        }
        // The remaining six parameters use the second word, starting again at bit 1 with
        // subtitleStyle.
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | ((defaults & 0x400) == 0 && tempState.changed(subtitleStyle) ? 4 : 2);
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= (defaults & 0x800) == 0 && tempState.changedLong(subtitleColor) ? 32 : 16;
        }
        int trailingIconDefaulted = defaults & 0x1000;
        if (trailingIconDefaulted != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= tempState.changedInstance(trailingIcon) ? 256 : 128;
        }
        int enabledDefaulted = defaults & 0x2000;
        if (enabledDefaulted != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1 |= tempState.changedBoolean(enabled) ? 2048 : enabledUnchanged;
        }
        int testTagDefaulted = defaults & 0x4000;
        if (testTagDefaulted != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirty1 |= tempState.changed(testTag) ? 16384 : testTagUnchanged;
        }
        if ((changed1 & 0x30000) == 0) {
            // onClick has no defaults bit and is compared by instance whenever its slot is empty.
            dirty1 |= tempState.changedInstance(onClick) ? 131072 : onClickUnchanged;
        }
        TextStyle2 currentSubtitleStyle;
        CellButtonAlertSize currentSize;
        CellButtonAlertState currentState;
        Function3 currentTrailingIcon;
        String currentSubtitle;
        String currentTestTag;
        // The body runs unless both dirty words match the fixed patterns tested here, which
        // shouldExecute weighs together with bit 0 of dirty. Otherwise the else branch skips the
        // group.
        if (tempState.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x12493) != 74898, dirty & 1)) {
            // Defaults are resolved inside their own group, between startDefaults and endDefaults.
            tempState.startDefaults();
            // With bit 0 set and defaults still valid, the caller's values are kept as passed; the
            // restart lambda passes values already resolved. Only the slots of theme-derived
            // defaults are cleared.
            if ((changed & 1) != 0 && !tempState.getDefaultsInvalid()) {
                tempState.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // Clears the titleColor slot (bits 7–9). The next test clears bits 22–24 for
                    // titleStyle, and the second word loses bits 1–3 for subtitleStyle and bits
                    // 4–6 for subtitleColor.
                    dirty &= ~0x380;
                }
                if ((defaults & 0x80) != 0) {
                    dirty &= 0xfe3fffff;
                }
                if ((defaults & 0x400) != 0) {
                    dirty1 &= ~0xe;
                }
                dirty1 = (defaults & 0x800) != 0 ? dirty1 & ~0x70 : dirty1;
                currentState = state;
                currentSubtitle = subtitle;
                currentSubtitleStyle = subtitleStyle;
                currentTrailingIcon = trailingIcon;
                currentTestTag = testTag;
                currentSize = size;
            } else {
                // Each parameter flagged in defaults gets its fallback. For example, defaults 0x28
                // sets state to NORMAL and size to MEDIUM while keeping the caller's type.
                if (modifierDefaulted != 0) {
                    mod = Modifier3.Companion;
                }
                if ((defaults & 4) != 0) {
                    // Theme-derived defaults also clear their slot in the dirty word.
                    titleColor = ColorDefaults.Instance.titleColor(tempState, 6);
                    dirty &= ~0x380;
                }
                if (stateDefaulted != 0) {
                    currentState = CellButtonAlertState.NORMAL;
                } else {
                    currentState = state;
                }
                if (typeDefaulted != 0) {
                    // A defaulted type is the companion's success type.
                    currentType = CellButtonAlertType.Companion.getSuccess();
                }
                if (sizeDefaulted != 0) {
                    currentSize = CellButtonAlertSize.MEDIUM;
                } else {
                    currentSize = size;
                }
                if (iconSizeDefaulted != 0) {
                    // A defaulted left icon is 24 dp and a defaulted titleMaxLines is 1. Defaulted
                    // subtitle and trailing icon are null, so they are not drawn.
                    leftIconSize = Dp.dp(24.0F);
                }
                if ((defaults & 0x80) != 0) {
                    txtStyle = ThemeAliasKt.getAppTypo(tempState, 0).titleStyle();
                    dirty = 0xfe3fffff & dirty;
                }
                if (maxLinesDefaulted != 0) {
                    titleMaxLines = 1;
                }
                if (subtitleDefaulted != 0) {
                    currentSubtitle = null;
                } else {
                    currentSubtitle = subtitle;
                }
                if ((defaults & 0x400) != 0) {
                    currentSubtitleStyle = ThemeAliasKt.getAppTypo(tempState, 0).subtitleStyle();
                    dirty1 &= ~0xe;
                } else {
                    currentSubtitleStyle = subtitleStyle;
                }
                if ((defaults & 0x800) != 0) {
                    subtitleColor = ColorDefaults.Instance.subtitleColor(tempState, 6);
                    dirty1 &= ~0x70;
                }
                if (trailingIconDefaulted != 0) {
                    currentTrailingIcon = null;
                } else {
                    currentTrailingIcon = trailingIcon;
                }
                if (enabledDefaulted != 0) {
                    enabled = true;
                }
                if (testTagDefaulted != 0) {
                    currentTestTag = "";
                } else {
                    currentTestTag = testTag;
                }
            }
            tempState.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(385708501, dirty, dirty1,
                        "uz.click.evo.designsystem.components.button.cellbutton.CellButtonAlert (CellButtonAlert.kt:67)");
            }
            // One MutableInteractionSource is created on first composition and returned from the
            // slot on later ones, so the clickable keeps the same source.
            Object remembered = tempState.rememberedValue();
            if (remembered == Composer2.Companion.getEmpty()) {
                remembered = MutableInteractionSourceFactory.create();
                tempState.updateRememberedValue(remembered);
            }
            MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) remembered;
            // These copies are new locals because a Java lambda may capture only effectively final
            // variables, and mod, titleColor, leftIconSize and others are reassigned above.
            Modifier3 capturedModifier = mod;
            String capturedTestTag = currentTestTag;
            CellButtonAlertType capturedType = currentType;
            boolean capturedEnabled = enabled;
            CellButtonAlertSize capturedSize = currentSize;
            CellButtonAlertState capturedState = currentState;
            Function3 capturedTrailingIcon = currentTrailingIcon;
            float capturedIconSize = leftIconSize;
            long capturedTitleColor = titleColor;
            int capturedMaxLines = titleMaxLines;
            TextStyle2 capturedTitleStyle = txtStyle;
            String capturedSubtitle = currentSubtitle;
            long capturedSubtitleColor = subtitleColor;
            TextStyle2 capturedSubtitleStyle = currentSubtitleStyle;
            // The whole button is composed under the theme's primary content colour, with the body
            // remembered as a lambda.
            SurfaceComposables.provide(LocalContentColor.getLocal().provides(Color2.boxImpl(
                            ThemeAliasKt.getAppColor(tempState, 0).contentColors().primary())),
                    ComposableLambdas.rememberLambda(1541797525, true,
                            (Function2<Composer2, Integer, Unit>) (innerComposer, innerChanged) ->
                                    cellButtonAlertContent(capturedModifier, capturedTestTag, capturedType,
                                            mutableInteractionSource, capturedEnabled, onClick, capturedSize,
                                            capturedState, capturedTrailingIcon, capturedIconSize, title,
                                            capturedTitleColor, capturedMaxLines, capturedTitleStyle,
                                            capturedSubtitle, capturedSubtitleColor, capturedSubtitleStyle,
                                            innerComposer, innerChanged),
                            tempState, 54),
                    tempState, MaterialDefaults.providedFlags | 0x30);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // On skip, the raw parameters become the current ones, so the restart lambda still has
            // values to pass.
            tempState.skipToGroupEnd();
            currentSize = size;
            currentSubtitleStyle = subtitleStyle;
            currentTestTag = testTag;
            currentTrailingIcon = trailingIcon;
            currentState = state;
            currentSubtitle = subtitle;
        }
        // When a scope is returned, the lambda re-enters through cellButtonAlertUpdate with the
        // resolved values and the original changed, changed1 and defaults words.
        ScopeUpdateScope tempState2 = tempState.endRestartGroup();
        if (tempState2 != null) {
            Modifier3 capturedModifier = mod;
            long capturedTitleColor = titleColor;
            CellButtonAlertState capturedState = currentState;
            CellButtonAlertType capturedType = currentType;
            CellButtonAlertSize capturedSize = currentSize;
            float capturedIconSize = leftIconSize;
            TextStyle2 capturedTitleStyle = txtStyle;
            int capturedMaxLines = titleMaxLines;
            String capturedSubtitle = currentSubtitle;
            TextStyle2 capturedSubtitleStyle = currentSubtitleStyle;
            long capturedSubtitleColor = subtitleColor;
            Function3 capturedTrailingIcon = currentTrailingIcon;
            boolean capturedEnabled = enabled;
            String capturedTestTag = currentTestTag;
            tempState2.updateScope((Function2<Composer2, Integer, Unit>) (innerComposer, innerChanged) ->
                    cellButtonAlertUpdate(title, capturedModifier, capturedTitleColor, capturedState, capturedType,
                            capturedSize, capturedIconSize, capturedTitleStyle, capturedMaxLines, capturedSubtitle,
                            capturedSubtitleStyle, capturedSubtitleColor, capturedTrailingIcon, capturedEnabled,
                            capturedTestTag, onClick, changed, changed1, defaults, innerComposer, innerChanged));
        }
    }

    /**
     * Loading indicator for the trailing area. It has no parameters, so changed itself is the only
     * flag input.
     */
    public static final void CellButtonAlertLoadingStateContent(Composer2 composer, int changed) {
        Composer2 tempState = composer.startRestartGroup(1650313260);
        // A non-zero changed asks shouldExecute to run the body; changed 0 asks it to skip.
        if (tempState.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1650313260, changed, -1,
                        "uz.click.evo.designsystem.components.button.cellbutton.CellButtonAlertLoadingStateContent (CellButtonAlert.kt:155)");
            }
            // The indicator is sized through fillMaxSize with 24 dp and drawn in the theme accent
            // colour.
            LoadingIndicator.draw(SizeModifiers.fillMaxSize(Modifier3.Companion, Dp.dp(24.0F)),
                    ThemeAliasKt.getAppColor(tempState, 0).contentColors().accent(), 0.0F, tempState, 6, 4);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            tempState.skipToGroupEnd();
        }
        ScopeUpdateScope tempState2 = tempState.endRestartGroup();
        if (tempState2 != null) {
            tempState2.updateScope((Function2<Composer2, Integer, Unit>) (innerComposer, innerChanged) ->
                    loadingStateContentUpdate(changed, innerComposer, innerChanged));
        }
    }

    /**
     * Trailing content for the NORMAL state: nothing when trailingIcon is null, otherwise the icon
     * under the accent content colour.
     */
    public static final void CellButtonAlertNormalStateContent(Function3 trailingIcon, Composer2 composer,
            int changed) {
        Composer2 tempState = composer.startRestartGroup(947940667);
        int dirty;
        // trailingIcon is compared by instance only when the caller left its slot (bits 1–2)
        // empty.
        if ((changed & 6) == 0) {
            dirty = (tempState.changedInstance(trailingIcon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (tempState.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(947940667, dirty, -1,
                        "uz.click.evo.designsystem.components.button.cellbutton.CellButtonAlertNormalStateContent (CellButtonAlert.kt:140)");
            }
            // Separate group keys for the null and non-null cases keep the composer's slots apart
            // when the icon appears or disappears.
            if (trailingIcon == null) {
                tempState.startReplaceGroup(690553571);
            } else {
                tempState.startReplaceGroup(690553572);
                SurfaceComposables.provide(LocalContentColor.getLocal().provides(Color2.boxImpl(
                                ThemeAliasKt.getAppColor(tempState, 0).contentColors().accent())),
                        ComposableLambdas.rememberLambda(1892149410, true,
                                (Function2<Composer2, Integer, Unit>) (innerComposer, innerChanged) ->
                                        normalStateIconContent(trailingIcon, innerComposer, innerChanged),
                                tempState, 54),
                        tempState, MaterialDefaults.providedFlags | 0x30);
            }
            tempState.endReplaceGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            tempState.skipToGroupEnd();
        }
        ScopeUpdateScope tempState2 = tempState.endRestartGroup();
        if (tempState2 != null) {
            tempState2.updateScope((Function2<Composer2, Integer, Unit>) (innerComposer, innerChanged) ->
                    normalStateContentUpdate(trailingIcon, changed, innerComposer, innerChanged));
        }
    }

    /**
     * Remembered body that boxes the trailing icon. The caller composes it only when trailingIcon
     * is non-null, and the invoke below depends on that.
     */
    public static final Unit normalStateIconContent(Function3 trailingIcon, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1892149410, changed, -1,
                        "uz.click.evo.designsystem.components.button.cellbutton.CellButtonAlertNormalStateContent.<anonymous>.<anonymous> (CellButtonAlert.kt:145)");
            }
            // Box fixed at 16 by 16 dp with centred content.
            Modifier3 sizeInDp = SizeModifiers.sizeInDp(Modifier3.Companion, Dp.dp(16.0F), Dp.dp(16.0F));
            MeasurePolicy shapeSize = BoxKt.boxMeasurePolicy(Alignment2.Companion.center(), false);
            int modifierOnly = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap composer$iv = composer.getCurrentCompositionLocalMap();
            Modifier3 then$iv = ComposedModifierKt.materializeModifier(composer, sizeInDp);
            NodeApplier.Companion CELLBUTTON_H_BORDER_WIDTH2 = NodeApplier.Companion;
            Function0 applier$iv = CELLBUTTON_H_BORDER_WIDTH2.getNodeProvider();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(applier$iv);
            } else {
                composer.useNode();
            }
            Composer2 $this$CellButtonAlertNormalStateContent_u24lambda_u2413_u24lambda_u2412_u24lambda_u2411 = StateUtils.identity(composer);
            StateUtils.setIfChanged($this$CellButtonAlertNormalStateContent_u24lambda_u2413_u24lambda_u2412_u24lambda_u2411, shapeSize, CELLBUTTON_H_BORDER_WIDTH2.getPolicySetter());
            StateUtils.setIfChanged($this$CellButtonAlertNormalStateContent_u24lambda_u2413_u24lambda_u2412_u24lambda_u2411, composer$iv, CELLBUTTON_H_BORDER_WIDTH2.getMeasurePolicySetter());
            StateUtils.setIfChanged($this$CellButtonAlertNormalStateContent_u24lambda_u2413_u24lambda_u2412_u24lambda_u2411, modifierOnly, CELLBUTTON_H_BORDER_WIDTH2.getZIndexSetter());
            StateUtils.emitUnit($this$CellButtonAlertNormalStateContent_u24lambda_u2413_u24lambda_u2412_u24lambda_u2411, CELLBUTTON_H_BORDER_WIDTH2.getDeactivatedNodeCheck());
            StateUtils.setIfChanged($this$CellButtonAlertNormalStateContent_u24lambda_u2413_u24lambda_u2412_u24lambda_u2411, then$iv, CELLBUTTON_H_BORDER_WIDTH2.getViewConfigSetter());
            // The icon lambda receives the box scope as its first argument.
            trailingIcon.invoke(BoxScopeInstance.Instance, composer, 6);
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
     * Role lambda remembered by cellButtonAlertContent. It marks the receiver with the button role
     * through FocusPropertiesSetter.
     */
    public static final Unit setButtonRole(ScreenState4 screenState4) {
        FocusPropertiesSetter.setRole(screenState4, Role.Companion.button());
        return Unit.INSTANCE;
    }

    /**
     * Left icon: a box of iconSize with centred content, holding the painter resource chosen by
     * type.getResId().
     */
    public static final Unit leftIconContent(float iconSize, CellButtonAlertType type, Composer2 composer,
            int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1056487865, changed, -1,
                        "uz.click.evo.designsystem.components.button.cellbutton.CellButtonAlert.<anonymous>.<anonymous>.<anonymous> (CellButtonAlert.kt:93)");
            }
            Modifier3.Companion companion = Modifier3.Companion;
            Modifier3 fillMaxSize = SizeModifiers.fillMaxSize(companion, iconSize);
            MeasurePolicy shapeSize = BoxKt.boxMeasurePolicy(Alignment2.Companion.center(), false);
            int modifierOnly = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap composer$iv = composer.getCurrentCompositionLocalMap();
            Modifier3 then$iv = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            NodeApplier.Companion CELLBUTTON_H_BORDER_WIDTH2 = NodeApplier.Companion;
            Function0 applier$iv = CELLBUTTON_H_BORDER_WIDTH2.getNodeProvider();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(applier$iv);
            } else {
                composer.useNode();
            }
            Composer2 $this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u241_u24lambda_u240_u24lambda_u239 = StateUtils.identity(composer);
            StateUtils.setIfChanged($this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u241_u24lambda_u240_u24lambda_u239, shapeSize, CELLBUTTON_H_BORDER_WIDTH2.getPolicySetter());
            StateUtils.setIfChanged($this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u241_u24lambda_u240_u24lambda_u239, composer$iv, CELLBUTTON_H_BORDER_WIDTH2.getMeasurePolicySetter());
            StateUtils.setIfChanged($this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u241_u24lambda_u240_u24lambda_u239, modifierOnly, CELLBUTTON_H_BORDER_WIDTH2.getZIndexSetter());
            StateUtils.emitUnit($this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u241_u24lambda_u240_u24lambda_u239, CELLBUTTON_H_BORDER_WIDTH2.getDeactivatedNodeCheck());
            StateUtils.setIfChanged($this$CellButtonAlert_u24lambda_u2410_u24lambda_u249_u24lambda_u242_u24lambda_u241_u24lambda_u240_u24lambda_u239, then$iv, CELLBUTTON_H_BORDER_WIDTH2.getViewConfigSetter());
            // The alignment modifier comes from BoxScopeInstance.align applied to the bare
            // Modifier companion.
            Modifier3 h = BoxScopeInstance.Instance.align(companion);
            // The icon carries a fixed content description string.
            Icon.icon(PainterResources.painterResource(type.getResId(), composer, 0),
                    "Cell Button Alert left icon", h, 0L, composer, Painter.painterFlags | 0x30, 8);
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
