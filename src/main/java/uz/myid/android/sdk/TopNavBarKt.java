package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Top bars: a generic bar whose title slot can stack a subtitle, a back-button variant, and
 * stand-alone back and support buttons.
 */
public abstract class TopNavBarKt {
    /**
     * Fixed bar height passed to appBar on every call.
     */
    public static final float TopNavBarHeight = Dp.h(48.0f);

    /**
     * Restart entry. It reruns TopNavBar with the captured arguments. i | 1 sets bit 0, so already
     * resolved defaults are reused rather than recomputed.
     */
    public static final Unit TopNavBar$lambda$6(Function2 function2, Modifier3 modifier, Function2 function22, Function2 function23, Function3 function3, Constraints2 constraints2, TopBarColors colors, Stateful stateful, int i, int i2, Composer2 composer, int i3) {
        TopNavBar(function2, modifier, function22, function23, function3, constraints2, colors, stateful, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * function22 is always shown in title style. When function2 is non-null, a centered column is
     * emitted instead, holding function22 and then function2 in subtitle style with secondary text
     * color.
     */
    public static final Unit TopNavBarContent(Function2 function2, Function2 function22, Composer2 composer, int i) {
        // Skipped only when bits 0-1 of i equal 2, meaning nothing changed and bit 0 is clear.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1035496372, i, -1, "uz.click.evo.designsystem.components.navbar.TopNavBar.<anonymous> (TopNavBar.kt:102)");
            }
            if (function2 == null) {
                // The two branches use distinct group keys, so a subtitle appearing or
                // disappearing swaps the whole group.
                composer.startReplaceGroup(-2017261705);
                LocalProviders.provide(Text.localTextStyle().provides(ThemeAliasKt.getAppTypography(composer, 0).getTitle()), function22, composer, ProvidedLocal.stableFlags);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2017087454);
                // Title and subtitle stacked in a centered column
                Alignments.Horizontal horizontal = Alignments.instance.centerHorizontally();
                Modifier3.Companion companion = Modifier3.instance;
                LayoutPolicy layoutPolicy = ColumnLayout.measurePolicy(Arrangements.instance.top(), horizontal, composer, 48);
                int hashCode = Long.hashCode(ComposeNodes.currentKeyHash(composer, 0));
                LocalValuesMap localValuesMap = composer.getCurrentLocalMap();
                Modifier3 modifier = ModifierMaterializer.materialize(composer, companion);
                UiNode.Companion nodeCompanion = UiNode.companion;
                Function0 constructor = nodeCompanion.getConstructor();
                // A node can only be emitted with an applier attached.
                if (composer.getApplier() == null) {
                    ComposeNodes.invalidApplier();
                }
                composer.startReusableNode();
                // The first composition creates the column node; later passes reuse it.
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Composer2 updater = NodeUpdater.of(composer);
                NodeUpdater.set(updater, layoutPolicy, nodeCompanion.getSetMeasurePolicy());
                NodeUpdater.set(updater, localValuesMap, nodeCompanion.getSetLocalMap());
                NodeUpdater.set(updater, hashCode, nodeCompanion.getSetKeyHash());
                NodeUpdater.init(updater, nodeCompanion.getInitNode());
                NodeUpdater.set(updater, modifier, nodeCompanion.getSetModifier());
                ColumnScopeImpl columnScope = ColumnScopeImpl.instance;
                ProvidedLocal titleStyle = Text.localTextStyle().provides(ThemeAliasKt.getAppTypography(composer, 0).getTitle());
                int stableFlags = ProvidedLocal.stableFlags;
                // Title first, then subtitle, so the column places the subtitle below.
                LocalProviders.provide(titleStyle, function22, composer, stableFlags);
                LocalProviders.provideAll(new ProvidedLocal[]{Text.localTextStyle().provides(ThemeAliasKt.getAppTypography(composer, 0).getSubtitle()), ContentColors.localContentColor().provides(ColorValue.box(ThemeAliasKt.getAppColor(composer, 0).getText().getSecondary()))}, function2, composer, stableFlags);
                composer.endNode();
                composer.endReplaceGroup();
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * i holds three change bits per parameter from bit 1 up (2 = same, 4 = changed, 6 =
     * static/defaulted) plus bit 0. i2 has one bit per defaulted parameter, e.g. 2 for modifier,
     * 128 for stateful.
     */
    public static final void TopNavBar(final Function2 function2, Modifier3 modifier, Function2 function22, Function2 function23, Function3 function3, Constraints2 constraints2, TopBarColors colors, Stateful stateful, Composer2 composer2, final int i, final int i2) {
        Composer2 composer22 = composer2.startRestartGroup(-865204953);
        int i3;
        // A slot the caller already filled is kept; only empty slots are probed with changed().
        if ((i & 6) == 0) {
            i3 = (composer22.changedInstance(function2) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        int i7 = i2 & 2;
        if (i7 != 0) {
            // A defaulted parameter gets both bits of its slot: 48 = 6 << 3.
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composer22.changed(modifier) ? 32 : 16;
        }
        int i8 = i2 & 4;
        if (i8 != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= composer22.changedInstance(function22) ? 256 : 128;
        }
        int i9 = i2 & 8;
        if (i9 != 0) {
            i3 |= 3072;
        } else if ((i & 3072) == 0) {
            i3 |= composer22.changedInstance(function23) ? 2048 : 1024;
        }
        int i10 = i2 & 16;
        if (i10 != 0) {
            i3 |= 24576;
        } else if ((i & 24576) == 0) {
            i3 |= composer22.changedInstance(function3) ? 16384 : 8192;
        }
        // constraints2 and colors default to values read during composition, so a defaulted one is
        // marked "same" here and its slot is cleared once the default is computed.
        if ((196608 & i) == 0) {
            int i4;
            if ((i2 & 32) == 0) {
                if (composer22.changed(constraints2)) {
                    i4 = 131072;
                } else {
                    i4 = 65536;
                }
            } else {
                i4 = 65536;
            }
            i3 |= i4;
        }
        if ((1572864 & i) == 0) {
            int i5;
            if ((i2 & 64) == 0) {
                if (composer22.changed(colors)) {
                    i5 = 1048576;
                } else {
                    i5 = 524288;
                }
            } else {
                i5 = 524288;
            }
            i3 |= i5;
        }
        int i12 = i2 & 128;
        if (i12 != 0) {
            i3 |= 12582912;
        } else if ((i & 12582912) == 0) {
            i3 |= composer22.changed(stateful) ? 8388608 : 4194304;
        }
        // 4793490 = 0x492492, the "same" bit of all eight slots. The body is skipped only when
        // every slot reads same and bit 0 is clear.
        if (composer22.shouldExecute((i3 & 4793491) != 4793490, i3 & 1)) {
            composer22.startDefaults();
            // Bit 0 comes from the restart lambda. Unless defaults were invalidated, the values
            // captured there are used as they are.
            if ((i & 1) != 0 && !composer22.getDefaultsInvalid()) {
                composer22.skipToGroupEnd();
                if ((i2 & 32) != 0) {
                    // -458753 = ~(7 << 16), which clears constraints2's slot because its value
                    // isn't the caller's.
                    i3 &= -458753;
                }
                if ((i2 & 64) != 0) {
                    // -3670017 = ~(7 << 19), which clears colors' slot.
                    i3 &= -3670017;
                }
            } else {
                if (i7 != 0) {
                    modifier = Modifier3.instance;
                }
                if (i8 != 0) {
                    function22 = null;
                }
                function23 = i9 != 0 ? TopNavBarComposables.INSTANCE.getNavigationIcon() : function23;
                function3 = i10 != 0 ? TopNavBarComposables.INSTANCE.getActions() : function3;
                if ((i2 & 32) != 0) {
                    constraints2 = TopBarDefaults.instance.windowInsets(composer22, TopBarDefaults.stableFlags);
                    i3 &= -458753;
                }
                if ((i2 & 64) != 0) {
                    // Default mask 31 sets all five color bits, so every 0L is ignored and each
                    // color comes from the theme.
                    colors = appDefaultColor(TopBarDefaults.instance, 0L, 0L, 0L, 0L, 0L, composer22, TopBarDefaults.stableFlags, 31);
                    i3 &= -3670017;
                }
                if (i12 != 0) {
                    stateful = null;
                }
            }
            composer22.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-865204953, i3, -1, "uz.click.evo.designsystem.components.navbar.TopNavBar (TopNavBar.kt:100)");
            }
            final Function2 function24 = function22;
            // The remembered lambda puts function22 in TopNavBarContent's optional subtitle
            // position and function2 in its title position.
            ComposableLambda composableLambda = ComposableLambdaKt.rememberComposableLambda(-1035496372, true, new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TopNavBarKt.TopNavBarContent(function24, function2, (Composer2) obj, ((Integer) obj2).intValue());
                }
            }, composer22, 54);
            float f = TopNavBarHeight;
            int i13 = i3 >> 3;
            // Worked flags: slot 0 (the lambda) and slot 4 (the height) are 6 = static. i3 >> 3
            // moves function23 and function3 down one slot, since function22 is folded into the
            // lambda. constraints2, colors and stateful keep slots 5-7.
            TopAppBarLayout.appBar(composableLambda, modifier, function23, function3, f, constraints2, colors, stateful, composer22, (i3 & 112) | 24582 | (i13 & 896) | (i13 & 7168) | (458752 & i3) | (3670016 & i3) | (i3 & 29360128), 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer22.skipToGroupEnd();
        }
        // The resolved values are captured, so a restart reuses this pass's defaults.
        final Modifier3 modifier5 = modifier;
        final Function2 function29 = function22;
        final Function2 function210 = function23;
        final Function3 function39 = function3;
        final Constraints2 constraints26 = constraints2;
        final TopBarColors colors5 = colors;
        final Stateful stateful3 = stateful;
        ScopeUpdateScope scopeUpdateScopeP = composer22.endRestartGroup();
        // A null scope means no restart lambda is registered.
        if (scopeUpdateScopeP != null) {
            scopeUpdateScopeP.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TopNavBarKt.TopNavBar$lambda$6(function2, modifier5, function29, function210, function39, constraints26, colors5, stateful3, i, i2, (Composer2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Wraps TopNavBar. str is the title, str2 an optional subtitle, and function0 runs on the back
     * button. Actions default to the back-button actions, and stateful is always null.
     */
    public static final void TopNavBarWithBackButton(final String str, Modifier3 modifier, String str2, Constraints2 constraints2, final Function0 function0, Function3 function3, TopBarColors colors, Composer2 composer2, final int i, final int i2) {
        int i5 = i;
        Composer2 composer22 = composer2.startRestartGroup(-1640136149);
        if ((i & 6) == 0) {
            i5 = (composer22.changed(str) ? 4 : 2) | i;
        }
        int i7 = i2 & 2;
        if (i7 != 0) {
            i5 |= 48;
        } else if ((i & 48) == 0) {
            i5 |= composer22.changed(modifier) ? 32 : 16;
        }
        int i8 = i2 & 4;
        if (i8 != 0) {
            i5 |= 384;
        } else if ((i & 384) == 0) {
            i5 |= composer22.changed(str2) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            int i4;
            if ((i2 & 8) == 0) {
                if (composer22.changed(constraints2)) {
                    i4 = 2048;
                } else {
                    i4 = 1024;
                }
            } else {
                i4 = 1024;
            }
            i5 |= i4;
        }
        if ((i & 24576) == 0) {
            i5 |= composer22.changedInstance(function0) ? 16384 : 8192;
        }
        int i10 = i2 & 32;
        if (i10 != 0) {
            i5 |= 196608;
        } else if ((196608 & i) == 0) {
            i5 |= composer22.changedInstance(function3) ? 131072 : 65536;
        }
        if ((1572864 & i) == 0) {
            int i6;
            if ((i2 & 64) == 0) {
                if (composer22.changed(colors)) {
                    i6 = 1048576;
                } else {
                    i6 = 524288;
                }
            } else {
                i6 = 524288;
            }
            i5 |= i6;
        }
        // 599186 = 0x92492, the "same" bit of all seven slots.
        if (composer22.shouldExecute((599187 & i5) != 599186, i5 & 1)) {
            composer22.startDefaults();
            if ((i & 1) != 0 && !composer22.getDefaultsInvalid()) {
                composer22.skipToGroupEnd();
                if ((i2 & 8) != 0) {
                    // -7169 = ~(7 << 10), which clears constraints2's slot.
                    i5 &= -7169;
                }
                if ((i2 & 64) != 0) {
                    i5 &= -3670017;
                }
            } else {
                if (i7 != 0) {
                    modifier = Modifier3.instance;
                }
                if (i8 != 0) {
                    str2 = null;
                }
                if ((i2 & 8) != 0) {
                    constraints2 = TopBarDefaults.instance.windowInsets(composer22, TopBarDefaults.stableFlags);
                    i5 &= -7169;
                }
                function3 = i10 != 0 ? TopNavBarComposables.INSTANCE.getBackButtonActions() : function3;
                if ((i2 & 64) != 0) {
                    colors = appDefaultColor(TopBarDefaults.instance, 0L, 0L, 0L, 0L, 0L, composer22, TopBarDefaults.stableFlags, 31);
                    i5 &= -3670017;
                }
            }
            composer22.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1640136149, i5, -1, "uz.click.evo.designsystem.components.navbar.TopNavBarWithBackButton (TopNavBar.kt:48)");
            }
            // A final copy so the lambda captures str2 after its default is applied.
            final String str6 = str2;
            TopNavBar(ComposableLambdaKt.rememberComposableLambda(779004145, true, new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TopNavBarKt.TopNavBarWithBackButton$lambda$1(str, (Composer2) obj, ((Integer) obj2).intValue());
                }
            }, composer22, 54), modifier, ComposableLambdaKt.rememberComposableLambda(-945838093, true, new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TopNavBarKt.TopNavBarWithBackButton$lambda$2(str6, (Composer2) obj, ((Integer) obj2).intValue());
                }
            }, composer22, 54), ComposableLambdaKt.rememberComposableLambda(339224436, true, new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TopNavBarKt.TopNavBarWithBackButton$lambda$3(function0, (Composer2) obj, ((Integer) obj2).intValue());
                }
            }, composer22, 54), function3, constraints2, colors, null, composer22, (i5 & 112) | 3462 | ((i5 >> 3) & 57344) | (458752 & (i5 << 6)) | (i5 & 3670016), 128);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer22.skipToGroupEnd();
        }
        final Modifier3 modifier4 = modifier;
        final String str7 = str2;
        final Constraints2 constraints23 = constraints2;
        final Function3 function33 = function3;
        final TopBarColors colors4 = colors;
        ScopeUpdateScope scopeUpdateScopeP = composer22.endRestartGroup();
        if (scopeUpdateScopeP != null) {
            scopeUpdateScopeP.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TopNavBarKt.TopNavBarWithBackButton$lambda$4(str, modifier4, str7, constraints23, function0, function33, colors4, i, i2, (Composer2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Restart entry with bit 0 set, as for TopNavBar.
     */
    public static final Unit TopNavBarWithBackButton$lambda$4(String str, Modifier3 modifier, String str2, Constraints2 constraints2, Function0 function0, Function3 function3, TopBarColors colors, int i, int i2, Composer2 composer, int i3) {
        TopNavBarWithBackButton(str, modifier, str2, constraints2, function0, function3, colors, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    public static final Unit TopNavBarWithBackButton$lambda$1(String str, Composer2 composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(779004145, i, -1, "uz.click.evo.designsystem.components.navbar.TopNavBarWithBackButton.<anonymous> (TopNavBar.kt:51)");
            }
            int ellipsis = TextOverflows.instance.ellipsis();
            // Overflowing title text is ellipsized.
            Text.text(str, ModifierExtKt.testTag(Modifier3.instance, "title"), 0L, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, null, composer, 48, 3120, 120828);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit TopNavBarWithBackButton$lambda$2(String str, Composer2 composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-945838093, i, -1, "uz.click.evo.designsystem.components.navbar.TopNavBarWithBackButton.<anonymous> (TopNavBar.kt:60)");
            }
            // Distinct group keys for present and absent subtitle keep the slot table consistent
            // when str switches between null and a value.
            if (str != null) {
                composer.startReplaceGroup(1817861007);
                int ellipsis = TextOverflows.instance.ellipsis();
                Text.text(str, ModifierExtKt.testTag(Modifier3.instance, "sub_title"), 0L, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, null, composer, 48, 3120, 120828);
            } else {
                composer.startReplaceGroup(1815454415);
            }
            composer.endReplaceGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit TopNavBarWithBackButton$lambda$3(final Function0 function0, Composer2 composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(339224436, i, -1, "uz.click.evo.designsystem.components.navbar.TopNavBarWithBackButton.<anonymous> (TopNavBar.kt:70)");
            }
            // A 44dp back button tagged "back_btn" that invokes function0.
            IconButtons.iconButton(function0, ModifierExtKt.testTag(SizeModifiers.size(Modifier3.instance, Dp.h(44.0f)), "back_btn"), false, null, null, TopNavBarComposables.INSTANCE.getBackButtonIcon(), composer, 196656, 28);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Stand-alone back button. The "back_btn" tag is appended to the caller's modifier.
     */
    public static final void NavBarBackButton(final Function0 function0, Modifier3 modifier, Composer2 composer2, final int i, final int i2) {
        int i3;
        Composer2 composer22;
        final Modifier3 modifier2;
        Composer2 composer23 = composer2.startRestartGroup(-147898277);
        if ((i & 6) == 0) {
            i3 = (composer23.changedInstance(function0) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        int i4 = i2 & 2;
        if (i4 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composer23.changed(modifier) ? 32 : 16;
        }
        if (!composer23.shouldExecute((i3 & 19) != 18, i3 & 1)) {
            composer23.skipToGroupEnd();
            composer22 = composer23;
            modifier2 = modifier;
        } else {
            final Modifier3 modifier3 = i4 != 0 ? Modifier3.instance : modifier;
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-147898277, i3, -1, "uz.click.evo.designsystem.components.navbar.NavBarBackButton (TopNavBar.kt:137)");
            }
            // (i3 & 14) forwards function0's slot, and 196608 = 6 << 15 marks the icon slot
            // static.
            IconButtons.iconButton(function0, ModifierExtKt.testTag(modifier3, "back_btn"), false, null, null, TopNavBarComposables.INSTANCE.getBackIcon(), composer23, (i3 & 14) | 196608, 28);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
            composer22 = composer23;
            modifier2 = modifier3;
        }
        ScopeUpdateScope scopeUpdateScopeP = composer22.endRestartGroup();
        if (scopeUpdateScopeP != null) {
            scopeUpdateScopeP.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TopNavBarKt.NavBarBackButton$lambda$7(function0, modifier2, i, i2, (Composer2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    public static final Unit NavBarBackButton$lambda$7(Function0 function0, Modifier3 modifier, int i, int i2, Composer2 composer, int i3) {
        NavBarBackButton(function0, modifier, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * z is a loading flag and defaults to false. While it is true, the button is disabled and
     * shows a 24dp progress indicator instead of the support icon.
     */
    public static final void NavBarSupportButton(final Function0 function0, Modifier3 modifier, boolean z, Composer2 composer2, final int i, final int i2) {
        int i3;
        Composer2 composer22;
        final Modifier3 modifier2;
        Composer2 composer23 = composer2.startRestartGroup(-1369897429);
        if ((i & 6) == 0) {
            i3 = i | (composer23.changedInstance(function0) ? 4 : 2);
        } else {
            i3 = i;
        }
        int i4 = i2 & 2;
        if (i4 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composer23.changed(modifier) ? 32 : 16;
        }
        int i5 = i2 & 4;
        if (i5 != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= composer23.changedBoolean(z) ? 256 : 128;
        }
        if (!composer23.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            composer23.skipToGroupEnd();
            modifier2 = modifier;
            composer22 = composer23;
        } else {
            final Modifier3 modifier3 = i4 != 0 ? Modifier3.instance : modifier;
            if (i5 != 0) {
                z = false;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1369897429, i3, -1, "uz.click.evo.designsystem.components.navbar.NavBarSupportButton (TopNavBar.kt:157)");
            }
            final boolean z2 = z;
            IconButtons.iconButton(function0, modifier3, !z2, null, null, ComposableLambdaKt.rememberComposableLambda(2020219784, true, new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TopNavBarKt.NavBarSupportButton$lambda$10(z2, (Composer2) obj, ((Integer) obj2).intValue());
                }
            }, composer23, 54), composer23, (i3 & 14) | 196608 | (i3 & 112), 24);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
            modifier2 = modifier3;
            z = z2;
            composer22 = composer23;
        }
        final boolean z3 = z;
        ScopeUpdateScope scopeUpdateScopeP = composer22.endRestartGroup();
        if (scopeUpdateScopeP != null) {
            scopeUpdateScopeP.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TopNavBarKt.NavBarSupportButton$lambda$11(function0, modifier2, z3, i, i2, (Composer2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    public static final Unit NavBarSupportButton$lambda$11(Function0 function0, Modifier3 modifier, boolean z, int i, int i2, Composer2 composer, int i3) {
        NavBarSupportButton(function0, modifier, z, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    public static final Unit NavBarSupportButton$lambda$10(boolean z, Composer2 composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(2020219784, i, -1, "uz.click.evo.designsystem.components.navbar.NavBarSupportButton.<anonymous> (TopNavBar.kt:163)");
            }
            if (z) {
                composer.startReplaceGroup(-1009103694);
                ProgressIndicators.circular(SizeModifiers.size(Modifier3.instance, Dp.h(24.0f)), 0.0f, false, ThemeAliasKt.getAppColor(composer, 0).getIcon().getLoader(), 0L, 0.0f, 0, 0, 0, composer, 6, 502);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1008915214);
                Modifier3 modifier = SizeModifiers.size(Modifier3.instance, Dp.h(24.0f));
                Icon.icon(PainterResources.painterResource(ResourceIds14.supportIcon, composer, 0), null, modifier, ThemeAliasKt.getAppColor(composer, 0).getIcon().getTint(), composer, PainterFlags.stableFlags | 432, 0);
                composer.endReplaceGroup();
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each set bit of i2 swaps its argument for a theme color. Bits 0-1 give bar background, bit 2
     * secondary text, bit 3 primary text and bit 4 action background.
     */
    public static final TopBarColors appDefaultColor(TopBarDefaults defaults, long j, long j2, long j3, long j4, long j5, Composer2 composer2, int i, int i2) {
        long appColor;
        long appColor2;
        long appColor3;
        long appColor4;
        long appColor5;
        if ((i2 & 1) != 0) {
            appColor = ThemeAliasKt.getAppColor(composer2, 0).getBackground().getBar();
        } else {
            appColor = j;
        }
        if ((i2 & 2) != 0) {
            appColor2 = ThemeAliasKt.getAppColor(composer2, 0).getBackground().getBar();
        } else {
            appColor2 = j2;
        }
        if ((i2 & 4) != 0) {
            appColor3 = ThemeAliasKt.getAppColor(composer2, 0).getText().getSecondary();
        } else {
            appColor3 = j3;
        }
        if ((i2 & 8) != 0) {
            appColor4 = ThemeAliasKt.getAppColor(composer2, 0).getText().getPrimary();
        } else {
            appColor4 = j4;
        }
        if ((i2 & 16) != 0) {
            appColor5 = ThemeAliasKt.getAppColor(composer2, 0).getBackground().getAction();
        } else {
            appColor5 = j5;
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-851862481, i, -1, "uz.click.evo.designsystem.components.navbar.appDefaultColor (TopNavBar.kt:187)");
        }
        // (i >> 3) & 65534 moves the slots of j..j5 from 1-5 down to 0-4 and drops bit 0.
        // TopBarDefaults.stableFlags is placed from bit 15 up.
        TopBarColors colors = TopBarDefaults.instance.colors(appColor, appColor2, appColor3, appColor4, appColor5, composer2, ((i >> 3) & 65534) | (TopBarDefaults.stableFlags << 15), 0);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return colors;
    }
}
