/*
 * Draws a quick action button: a shaped, coloured box with an optional icon, a fixed gap and one
 * line of text, which calls onClick with its own text when clicked. QuickActionButton first
 * records per-parameter change state in dirty and dirty1, skips its body when nothing relevant
 * changed, fills in theme defaults for parameters flagged in defaults, then emits two nested
 * layout nodes. Its restart scope calls it again through QuickActionButtonDefault with the values
 * already resolved.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class QuickActionButtonKt {

    /**
     * Click body: passes the string to function1 and returns Unit so it can serve as the result of
     * a Function0.
     */
    public static final Unit invokeFunction(Function1 function1, String str) {
        function1.invoke(str);
        return Unit.INSTANCE;
    }

    public static Unit QuickActionButtonDefault(String text, sbi painterResource, Function1 onClick, Modifier3 modifier3, long containerColor, long contentColor, long borderColor, l2n shape, TextStyle2 qTextStyle, float iconSize, PaddingValues2 padding, int changed, int changed1, int defaults, Composer2 composer2, int forceFlags) {
        // ORing 1 into changed sets the lowest bit, which QuickActionButton passes to
        // shouldExecute and which, while defaults are valid, makes it keep the passed,
        // already-resolved values instead of reading the theme again.
        QuickActionButton(text, painterResource, onClick, modifier3, containerColor, contentColor, borderColor, shape, qTextStyle, iconSize, padding, composer2, ChangedFlags.update(changed | 1), ChangedFlags.update(changed1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * defaults has one bit per defaultable parameter: 8 modifier, 0x10 containerColor, 0x20
     * contentColor, 0x40 borderColor, 0x80 shape, 0x100 text style, 0x200 iconSize, 0x400 padding.
     * changed holds three bits per parameter in order, text at 0xe, painter at 0x70 and so on,
     * while padding alone sits in changed1.
     */
    public static final void QuickActionButton(final String text, final sbi painterResource, final Function1 onClick, final Modifier3 modifier3, long containerColor, long contentColor, long borderColor, final l2n shape, final TextStyle2 qTextStyle, float iconSize, final PaddingValues2 padding, Composer2 composer2, final int changed, final int changed1, final int defaults) {
        // Change-tracking bits for each parameter
        int dirty = changed;
        Composer2 composer2Impl = composer2.startRestartGroup(1952323873);
        if ((changed & 6) == 0) {
            // 4 means the argument differs from the last pass and 2 means it matched; later
            // parameters use the same pair shifted three bits per position, e.g. 32 or 16 for the
            // painter.
            dirty = (composer2Impl.changed(text) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // With bit 0x40 set by the caller, the painter is compared by instance rather than by
            // equality.
            dirty |= ((changed & 0x40) == 0 ? composer2Impl.changed(painterResource) : composer2Impl.changedInstance(painterResource)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer2Impl.changedInstance(onClick) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        if (modifierDefault != 0) {
            // A defaulted modifier gets both bits, 0xc00, instead of a comparison.
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer2Impl.changed(modifier3) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            int flag;
            // Only an explicitly passed colour is compared; a defaulted one is recorded as
            // matching, 8192.
            if ((defaults & 0x10) == 0 && composer2Impl.changed(containerColor)) {
                flag = 16384;
            } else {
                flag = 8192;
            }
            dirty |= flag;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= (defaults & 0x20) == 0 && composer2Impl.changed(contentColor) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= (defaults & 0x40) == 0 && composer2Impl.changed(borderColor) ? 1048576 : 524288;
        }
        // shape2 starts as the passed shape in every branch and may be replaced by the theme
        // button shape further down.
        l2n shape2;
        if ((changed & 0xc00000) == 0) {
            int flag;
            if ((defaults & 0x80) == 0) {
                shape2 = shape;
                if (composer2Impl.changed(shape)) {
                    flag = 8388608;
                } else {
                    flag = 4194304;
                }
            } else {
                shape2 = shape;
                flag = 4194304;
            }
            dirty |= flag;
        } else {
            shape2 = shape;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= (defaults & 0x100) == 0 && composer2Impl.changed(qTextStyle) ? 67108864 : 33554432;
        }
        int iconSizeDefault = defaults & 0x200;
        if (iconSizeDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composer2Impl.changed(iconSize) ? 536870912 : 268435456;
        }
        int paddingDefault = defaults & 0x400;
        int dirty1;
        if (paddingDefault != 0) {
            // Padding uses the same 4 or 2 in dirty1, and 6 when defaulted.
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer2Impl.changed(padding) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int changedBit = 1;
        TextStyle2 qTextStyle2;
        Modifier3 currentModifier;
        // The mask 0x12492493 keeps the lowest bit and the matched bit of each of the ten slots in
        // dirty; when every parameter matched, the result is 306783378 and dirty1 & 3 is 2, so
        // only the lowest bit, dirty & 1, can still run the body.
        PaddingValues2 paddingValues2VerticalHorizontal;
        // Skip the body when nothing relevant changed
        if (composer2Impl.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2, dirty & 1)) {
            composer2Impl.startDefaults();
            // On a forced pass with valid defaults the passed values are already resolved, so they
            // are kept and only the bits of defaulted parameters are cleared.
            if ((changed & 1) != 0 && !composer2Impl.getDefaultsInvalid()) {
                composer2Impl.skipToGroupEnd();
                if ((defaults & 0x10) != 0) {
                    dirty &= ~0xe000;
                }
                if ((defaults & 0x20) != 0) {
                    dirty &= ~0x70000;
                }
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    dirty &= 0xfe3fffff;
                }
                dirty = (defaults & 0x100) != 0 ? dirty & 0xf1ffffff : dirty;
                currentModifier = modifier3;
                qTextStyle2 = qTextStyle;
                paddingValues2VerticalHorizontal = padding;
            } else {
                // Otherwise each defaulted parameter is filled in: colours, shape and text style
                // from the theme, iconSize from fv8.h(16.0F), padding from t8i.f with fv8.h of
                // 16.0F and 13.0F; clearing a parameter's bits drops the caller's change state for
                // it.
                if (modifierDefault != 0) {
                    currentModifier = Modifier3.instance;
                } else {
                    currentModifier = modifier3;
                }
                if ((defaults & 0x10) != 0) {
                    containerColor = ThemeAliasKt.colors(composer2Impl, 0).getBackground().getSecondary();
                    dirty &= ~0xe000;
                }
                if ((defaults & 0x20) != 0) {
                    contentColor = ThemeAliasKt.colors(composer2Impl, 0).getText().getPrimary();
                    dirty &= ~0x70000;
                }
                if ((defaults & 0x40) != 0) {
                    borderColor = ThemeAliasKt.colors(composer2Impl, 0).getIcon().getPrimary();
                    dirty &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    shape2 = ThemeAliasKt.shapes(composer2Impl, 0).getButton();
                    dirty &= 0xfe3fffff;
                }
                if ((defaults & 0x100) != 0) {
                    qTextStyle2 = ThemeAliasKt.typography(composer2Impl, 0).getButton();
                    dirty &= 0xf1ffffff;
                } else {
                    qTextStyle2 = qTextStyle;
                }
                if (iconSizeDefault != 0) {
                    iconSize = fv8.h(16.0F);
                }
                if (paddingDefault != 0) {
                    paddingValues2VerticalHorizontal = t8i.f(fv8.h(16.0F), fv8.h(13.0F));
                } else {
                    paddingValues2VerticalHorizontal = padding;
                }
            }
            composer2Impl.endDefaults();
            if (qt5.j()) {
                qt5.m(1952323873, dirty, dirty1, "uz.click.evo.designsystem.components.button.QuickActionButton (QuickActionButton.kt:50)");
            }
            kr2 brush = (kr2) composer2Impl.consume(AppThemeKt.getTextStyleLocal());
            // Shape via th4.a and container colour via c12.d come first, then the click handler,
            // and the padding values last through t8i.l.
            Modifier3 modifier3D = c12.d(th4.a(currentModifier, shape2), containerColor, null, 2, null);
            int textDirty = dirty & 0xe;
            // The stored click lambda is rebuilt only when onClick's bits read 256 or text's bits
            // read 4, or when nothing is stored yet; otherwise the old one is reused.
            int invalid = ((dirty & 0x380) == 256 ? 1 : 0) | (textDirty != 4 ? 0 : changedBit);
            Object obj = composer2Impl.rememberedValue();
            if (invalid != 0 || obj == Composer2.ComposerKey.getEmpty()) {
                obj = (Function0) () -> invokeFunction(onClick, text);
                composer2Impl.updateRememberedValue(obj);
            }
            Modifier3 modifier3L = t8i.l(ClickableKt2.clickable(modifier3D, false, null, null, null, (Function0) obj, 15, null), paddingValues2VerticalHorizontal);
            Alignment2.AlignmentCompanion alignmentCompanion = Alignment2.instance;
            // Outer node: measure policy from hp2.h with centre alignment, carrying the full
            // modifier chain.
            iie measurePolicyH = hp2.h(alignmentCompanion.getCenter(), false);
            int compositeKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composer2Impl, 0));
            nu5 compositionLocalMapW = composer2Impl.getCurrentCompositionLocalMap();
            Modifier3 modifier3E = kt5.e(composer2Impl, modifier3L);
            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 function0B = companion.getConstructor();
            // The applier check, startReusableNode and the create-or-reuse choice precede the
            // setters; each node opened here is closed by one of the two endNode calls, inner one
            // first.
            if (composer2Impl.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer2Impl.startReusableNode();
            if (composer2Impl.getInserting()) {
                composer2Impl.createNode(function0B);
            } else {
                composer2Impl.useNode();
            }
            Composer2 composer2B = StateUtils.of(composer2Impl);
            StateUtils.set(composer2B, measurePolicyH, companion.getLayoutDirectionSetter());
            StateUtils.set(composer2B, compositionLocalMapW, companion.getMeasurePolicySetter());
            StateUtils.set(composer2B, compositeKeyHash, companion.getZIndexSetter());
            StateUtils.init(composer2B, companion.getDeactivatedNodeCheck());
            StateUtils.set(composer2B, modifier3E, companion.getViewConfigSetter());
            np2 boxScopeInstance = np2.a;
            Alignment2.AlignmentVertical alignmentVerticalI = alignmentCompanion.getCenterVertically();
            Modifier3.ModifierCompanion modifierCompanion2 = Modifier3.instance;
            // Inner node: BoxLayout.measurePolicy with vertical centring and a plain modifier,
            // holding the icon, gap and text.
            iie measurePolicyB = BoxLayout.measurePolicy(de1.a.l(), alignmentVerticalI, composer2Impl, 48);
            int compositeKeyHash2 = Long.hashCode(CompositionKeys.currentKeyHash(composer2Impl, 0));
            nu5 compositionLocalMapW2 = composer2Impl.getCurrentCompositionLocalMap();
            Modifier3 modifier3E2 = kt5.e(composer2Impl, modifierCompanion2);
            Function0 function0B2 = companion.getConstructor();
            if (composer2Impl.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer2Impl.startReusableNode();
            if (composer2Impl.getInserting()) {
                composer2Impl.createNode(function0B2);
            } else {
                composer2Impl.useNode();
            }
            Composer2 composer2B2 = StateUtils.of(composer2Impl);
            StateUtils.set(composer2B2, measurePolicyB, companion.getLayoutDirectionSetter());
            StateUtils.set(composer2B2, compositionLocalMapW2, companion.getMeasurePolicySetter());
            StateUtils.set(composer2B2, compositeKeyHash2, companion.getZIndexSetter());
            StateUtils.init(composer2B2, companion.getDeactivatedNodeCheck());
            StateUtils.set(composer2B2, modifier3E2, companion.getViewConfigSetter());
            btl columnScope = btl.a;
            // Distinct group keys for null and non-null painter keep the two branches as separate
            // groups, so switching between them replaces the group.
            if (painterResource == null) {
                composer2Impl.startReplaceGroup(276902659);
                composer2Impl.endReplaceGroup();
            } else {
                composer2Impl.startReplaceGroup(276902660);
                // dirty >> 9 & 0x1c00 moves borderColor's bits from 0x380000 into the fourth
                // argument's slot, where borderColor is passed; the gap of fv8.h(10.0F) follows
                // only when an icon is drawn.
                cvb.c(painterResource, null, AppThemeKt.withStyle(SizeModifiers.size(modifierCompanion2, iconSize), brush, 0, 2, null), borderColor, composer2Impl, sbi.g | 0x30 | dirty >> 9 & 0x1c00, 0);
                SpacerKt2.spacer(SizeModifiers.width(modifierCompanion2, fv8.h(10.0F)), composer2Impl, 6);
                Unit unit = Unit.INSTANCE;
                composer2Impl.endReplaceGroup();
            }
            // Text's bits pass straight through, contentColor's move from 0x70000 to 0x380 for the
            // third argument, and the text style's move from 0xe000000 to 0x380000 in the second
            // mask.
            a3p.b(text, null, contentColor, 0L, null, null, null, 0L, null, avo.h(avo.b.a()), 0L, 0, false, 2, 0, null, qTextStyle2, composer2Impl, textDirty | dirty >> 9 & 0x380, dirty >> 6 & 0x380000 | 0xc00, 56826);
            composer2Impl.endNode();
            composer2Impl.endNode();
            if (qt5.j()) {
                qt5.l();
            }
        } else {
            // When skipped, the passed values are kept so the restart lambda still has them.
            composer2Impl.skipToGroupEnd();
            currentModifier = modifier3;
            qTextStyle2 = qTextStyle;
            paddingValues2VerticalHorizontal = padding;
        }
        n7m scopeUpdateScopeP = composer2Impl.endRestartGroup();
        if (scopeUpdateScopeP != null) {
            // Copies into finals are needed because the lambda captures only effectively final
            // locals; it passes the resolved values with the original changed, changed1 and
            // defaults.
            final Modifier3 finalModifier = currentModifier;
            final long finalContainerColor = containerColor;
            final long finalContentColor = contentColor;
            final long finalBorderColor = borderColor;
            final l2n finalShape = shape2;
            final TextStyle2 finalTextStyle = qTextStyle2;
            final float finalIconSize = iconSize;
            final PaddingValues2 finalPadding = paddingValues2VerticalHorizontal;
            scopeUpdateScopeP.a((composerArg, forceFlags) -> QuickActionButtonDefault(text, painterResource, onClick, finalModifier, finalContainerColor, finalContentColor, finalBorderColor, finalShape, finalTextStyle, finalIconSize, finalPadding, changed, changed1, defaults, composerArg, forceFlags));
        }
    }
}
