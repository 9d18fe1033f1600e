/*
 * Draws a clickable card from up to eight inputs, fills in defaults for omitted ones, and skips
 * its work when the Compose change flags show nothing changed. drawChat first folds per-argument
 * change information into i3, using i2 as a mask of omitted arguments. It then either emits three
 * nested layout nodes or skips the group. The card shows a TextFieldKt element built from str2 and
 * str, the title str, a divider when z is true, and captions from str4 and str3. function0 handles
 * clicks and str5 feeds a test tag. renderChat is the entry that the restart scope calls to run
 * drawChat again.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class TransferChatComponent {
    /**
     * Ignores its own i3. It calls drawChat with the captured arguments, the original i with bit 0
     * set through i | 1 and passed to ChangedFlags.update, and the original mask i2.
     */
    public static final Unit renderChat(Modifier3 modifier3, final String str, final String str2, final String str3, final String str4, final boolean z, final Function0<Unit> function0, final String str5, int i, int i2, Composer2 composer2, int i3) {
        drawChat(modifier3, str, str2, str3, str4, z, function0, str5, composer2, ChangedFlags.update(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * i holds three flag bits per argument, starting at bit 1 for modifier3 (mask 6), bit 4 for
     * str (mask 48), bit 7 for str2 (mask 384), and so on up to str5 (mask 12582912). i2 has one
     * bit per omitted argument: bit 0 for modifier3 and bits 2 to 7 for str2 through str5. Bit 1
     * is never tested, so str is always required.
     */
    public static final void drawChat(Modifier3 modifier3, String str, String str2, String str3, String str4, boolean z, Function0<Unit> function0, String str5, Composer2 composer2, final int i, final int i2) {
        int i3;
        String str6;
        String str7;
        String str8;
        Function0<Unit> function02;
        String str9;
        final Modifier3 modifier32;
        String str10;
        String str11;
        final boolean z2;
        String str12;
        Object objI;
        // Every path, including the skip path, must reach the endRestartGroup call that closes
        // this group.
        Composer2 composer23 = composer2.startRestartGroup(1081940892);
        int i4 = i2 & 1;
        // An omitted modifier gets 6 in its slot. Otherwise, if the caller left the slot at 0,
        // composer.changed sets 4 for changed or 2 for unchanged. The same pattern repeats for
        // each later argument, three bits higher each time.
        if (i4 != 0) {
            i3 = i | 6;
        } else {
            i3 = i;
            if ((i & 6) == 0) {
                i3 |= composer23.changed(modifier3) ? 4 : 2;
            }
        }
        // str has no default bit, so its slot is set either by the caller or by this check: 32
        // means changed, 16 means unchanged.
        if ((i & 48) == 0) {
            i3 |= composer23.changed(str) ? 32 : 16;
        }
        int i5 = i2 & 4;
        if (i5 != 0) {
            i3 |= 384;
            str6 = str2;
        } else if ((i & 384) == 0) {
            str6 = str2;
            i3 |= composer23.changed(str6) ? 256 : 128;
        } else {
            str6 = str2;
        }
        int i6 = i2 & 8;
        if (i6 != 0) {
            i3 |= 3072;
            str7 = str3;
        } else {
            str7 = str3;
            if ((i & 3072) == 0) {
                i3 |= composer23.changed(str7) ? 2048 : 1024;
            }
        }
        int i7 = i2 & 16;
        if (i7 != 0) {
            i3 |= 24576;
            str8 = str4;
        } else {
            str8 = str4;
            if ((i & 24576) == 0) {
                i3 |= composer23.changed(str8) ? 16384 : 8192;
            }
        }
        int i8 = i2 & 32;
        if (i8 != 0) {
            i3 |= 196608;
        } else if ((i & 196608) == 0) {
            i3 |= composer23.changed(z) ? 131072 : 65536;
        }
        int i9 = i2 & 64;
        if (i9 != 0) {
            i3 |= 1572864;
            function02 = function0;
        } else {
            function02 = function0;
            if ((i & 1572864) == 0) {
                i3 |= composer23.changedInstance(function02) ? 1048576 : 524288;
            }
        }
        int i10 = i2 & 128;
        if (i10 != 0) {
            i3 |= 12582912;
            str9 = str5;
        } else {
            str9 = str5;
            if ((i & 12582912) == 0) {
                i3 |= composer23.changed(str9) ? 8388608 : 4194304;
            }
        }
        // 4793491 selects bit 0 plus the low bit of each of the eight slots (2, 16, 128 and so on
        // up to 4194304). The first argument is false only when every slot reports unchanged or
        // omitted and bit 0 is clear. For example, if str changed, its slot holds 32, so bit 4 is
        // missing from the masked value, the result differs from 4793490, and the body runs.
        if (composer23.shouldExecute((4793491 & i3) != 4793490, i3 & 1)) {
            // Defaults are substituted only on this path: Modifier3.Companion, null for str2 and
            // str5, empty strings for str3 and str4, and false for z.
            modifier32 = i4 != 0 ? Modifier3.Companion : modifier3;
            str11 = i5 != 0 ? null : str6;
            str10 = i6 != 0 ? "" : str7;
            // str8 is reused to hold the effective str4, so the restart lambda receives the
            // substituted value.
            str8 = i7 != 0 ? "" : str8;
            z2 = i8 != 0 ? false : z;
            // An omitted click handler becomes a remembered no-op lambda, so the same instance is
            // reused on later runs.
            if (i9 != 0) {
                objI = composer23.rememberedValue();
                if (objI == Composer2.Companion.getEmpty()) {
                    objI = (Function0) new Function0() {
                        @Override
                        public final Object invoke() {
                            return TransferChatComponent.noOpClick();
                        }
                    };
                    composer23.updateRememberedValue(objI);
                }
            } else {
                objI = function02;
            }
            function02 = (Function0<Unit>) objI;
            str12 = i10 != 0 ? null : str9;
            if (ComposerTrace.isTraceInProgress()) {
                ComposerTrace.traceEventStart(1081940892, i3, -1, "uz.click.evo.screens.transfer.component.TransferChat (TransferChat.kt:35)");
            }
            // Modifiers are chained as clip to the card shape, card background colour, click
            // handling with function02, then 16 dp padding.
            Modifier3 modifierM = Padding.padding(ClickableKt2.clickable(Background.background(Clip.clip(modifier32, AppTheme.getAppShape(composer23, 0).getCard()), AppTheme.getAppColor(composer23, 0).getBackground().getCard(), null, 2, null), false, null, null, null, function02, 15, null), Dp.dp(16.0f));
            Alignment2.Companion companion = Alignment2.Companion;
            Alignment2.Vertical verticalAlignmentI = companion.getCenterVertically();
            Arrangement arrangement = Arrangement.instance;
            MeasurePolicy measurePolicyB = ColumnLayout.measurePolicy(arrangement.getStart(), verticalAlignmentI, composer23, 48);
            int iA = Long.hashCode(CompositionKt.currentCompositeKeyHash(composer23, 0));
            CompositionLocalMap locals = composer23.getCurrentLocals();
            Modifier3 modifierE = ComposedModifierKt.materializeModifier(composer23, modifierM);
            NodeApplier.Companion companion2 = NodeApplier.Companion;
            Function0 function04 = companion2.getConstructor();
            // Each node emission checks the applier, creates a node while inserting or reuses the
            // existing one, then sets the measure policy, locals, key hash, init and modifier. The
            // two inner nodes repeat the same sequence.
            if (composer23.getApplier() == null) {
                CompositionKt.invalidApplier();
            }
            composer23.startReusableNode();
            if (composer23.getInserting()) {
                composer23.createNode(function04);
            } else {
                composer23.useNode();
            }
            Composer2 composer2B = Updater.wrap(composer23);
            Updater.set(composer2B, measurePolicyB, companion2.getSetMeasurePolicy());
            Updater.set(composer2B, locals, companion2.getSetLocals());
            Updater.set(composer2B, iA, companion2.getSetKeyHash());
            Updater.init(composer2B, companion2.getInitNode());
            Updater.set(composer2B, modifierE, companion2.getSetModifier());
            ColumnScope columnScope = ColumnScope.instance;
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            Modifier3 modifier3H = Size2.fillMaxSize(modifierCompanion, Dp.dp(40.0f));
            // The flags move str2's slot (bits 7 to 9) down by 6 to bits 1 to 3 for the first
            // argument, keep str's slot at bits 4 to 6 for the second, and add 196608, which is 6
            // shifted into the sixth argument's slot for the constant modifier.
            TextFieldKt.draw(str11, str, 0L, 0L, AppTheme.getAppTypo(composer23, 0).getLabel(), modifier3H, null, null, composer23, ((i3 >> 6) & 14) | 196608 | (i3 & 112), 204);
            Modifier3 modifier3Q = Padding.paddingDefault(Size2.wrapContentSizeTopStart(modifierCompanion, 0.0f, 1, null), Dp.dp(10.0f), 0.0f, 0.0f, 0.0f, 14, null);
            MeasurePolicy measurePolicyA = Row.measurePolicy(arrangement.getTop(), companion.getStart(), composer23, 0);
            int iA2 = Long.hashCode(CompositionKt.currentCompositeKeyHash(composer23, 0));
            CompositionLocalMap locals2 = composer23.getCurrentLocals();
            Modifier3 modifierE2 = ComposedModifierKt.materializeModifier(composer23, modifier3Q);
            Function0 function05 = companion2.getConstructor();
            if (composer23.getApplier() == null) {
                CompositionKt.invalidApplier();
            }
            composer23.startReusableNode();
            if (composer23.getInserting()) {
                composer23.createNode(function05);
            } else {
                composer23.useNode();
            }
            Composer2 composer2B2 = Updater.wrap(composer23);
            Updater.set(composer2B2, measurePolicyA, companion2.getSetMeasurePolicy());
            Updater.set(composer2B2, locals2, companion2.getSetLocals());
            Updater.set(composer2B2, iA2, companion2.getSetKeyHash());
            Updater.init(composer2B2, companion2.getInitNode());
            Updater.set(composer2B2, modifierE2, companion2.getSetModifier());
            RowScope rowScope = RowScope.instance;
            Modifier3 modifier3WrapContentSizeTopStart = Size2.wrapContentSizeTopStart(modifierCompanion, 0.0f, 1, null);
            Alignment2.Vertical verticalAlignmentI2 = companion.getCenterVertically();
            MeasurePolicy measurePolicyB2 = ColumnLayout.measurePolicy(arrangement.getStart(), verticalAlignmentI2, composer23, 48);
            int iA3 = Long.hashCode(CompositionKt.currentCompositeKeyHash(composer23, 0));
            CompositionLocalMap locals3 = composer23.getCurrentLocals();
            Modifier3 modifierE3 = ComposedModifierKt.materializeModifier(composer23, modifier3WrapContentSizeTopStart);
            Function0 function06 = companion2.getConstructor();
            if (composer23.getApplier() == null) {
                CompositionKt.invalidApplier();
            }
            composer23.startReusableNode();
            if (composer23.getInserting()) {
                composer23.createNode(function06);
            } else {
                composer23.useNode();
            }
            Composer2 composer2B3 = Updater.wrap(composer23);
            Updater.set(composer2B3, measurePolicyB2, companion2.getSetMeasurePolicy());
            Updater.set(composer2B3, locals3, companion2.getSetLocals());
            Updater.set(composer2B3, iA3, companion2.getSetKeyHash());
            Updater.init(composer2B3, companion2.getInitNode());
            Updater.set(composer2B3, modifierE3, companion2.getSetModifier());
            long jH = AppTheme.getAppColor(composer23, 0).getText().getPrimary();
            TextStyle textStyleE = AppTheme.getAppTypo(composer23, 0).getTitle();
            Modifier3 modifier3TestTagIfEnabled = ModifierKt.testTagIfEnabled(modifierCompanion, str12);
            // (i3 >> 3) & 14 moves str's slot from bits 4 to 6 down to bits 1 to 3, the slot of
            // the first argument.
            Text.draw(str, modifier3TestTagIfEnabled, jH, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyleE, composer23, (i3 >> 3) & 14, 0, 65528);
            // The two branches open replace groups with different keys, so the divider's slots are
            // kept separate from the branch without it.
            if (z2) {
                composer23.startReplaceGroup(-1208749895);
                Modifier3 modifier3Q2 = Padding.paddingDefault(modifierCompanion, Dp.dp(8.0f), 0.0f, 0.0f, 0.0f, 14, null);
                DividerKt.draw(Size2.fillMaxSize(modifier3Q2, Dp.dp(20.0f)), 0.0f, 0.0f, composer23, 6, 6);
            } else {
                composer23.startReplaceGroup(-1211077468);
            }
            composer23.endReplaceGroup();
            Spacer.draw(RowScope2.weight(columnScope, modifierCompanion, 1.0f, false, 2, null), composer23, 0);
            long jI = AppTheme.getAppColor(composer23, 0).getText().getSecondary();
            TextStyle textStylePI = AppTheme.getAppTypo(composer23, 0).getCaption();
            // (i3 >> 12) & 14 moves str4's slot from bits 13 to 15 down to bits 1 to 3, and 48
            // puts 6 in the second argument's slot for the padding modifier built here.
            Text.draw(str8, Padding.paddingDefault(modifierCompanion, 0.0f, Dp.dp(8.0f), 0.0f, 0.0f, 13, null), jI, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStylePI, composer23, ((i3 >> 12) & 14) | 48, 0, 65528);
            // Closes the innermost node, so the str10 caption that follows belongs to the middle
            // node.
            composer23.endNode();
            // (i3 >> 9) & 14 moves str3's slot from bits 10 to 12 down for this caption.
            Text.draw(str10, null, AppTheme.getAppColor(composer23, 0).getText().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.getAppTypo(composer23, 0).getCaption(), composer23, (i3 >> 9) & 14, 0, 65530);
            // These two calls close the middle and outer nodes, matching the three
            // startReusableNode calls.
            composer23.endNode();
            composer23.endNode();
            if (ComposerTrace.isTraceInProgress()) {
                ComposerTrace.traceEventEnd();
            }
        } else {
            // On skip, the incoming arguments are kept unchanged so the restart lambda repeats the
            // same call; str8 already holds str4.
            composer23.skipToGroupEnd();
            modifier32 = modifier3;
            str10 = str7;
            str11 = str6;
            z2 = z;
            str12 = str9;
        }
        // Copies into final locals so the anonymous class below can capture them.
        final String str16 = str11;
        final String str17 = str10;
        final String str18 = str12;
        // When a scope is returned, it is given a lambda that calls renderChat with the resolved
        // arguments and the original i and i2.
        RestartScope scope = composer23.endRestartGroup();
        if (scope != null) {
            final String str19 = str;
            final String str20 = str8;
            final Function0<Unit> function07 = function02;
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return TransferChatComponent.renderChat(modifier32, str19, str16, str17, str20, z2, function07, str18, i, i2, (Composer2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    public static final Unit noOpClick() {
        return Unit.INSTANCE;
    }
}
