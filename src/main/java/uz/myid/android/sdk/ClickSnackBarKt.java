/*
 * Renders a themed snack bar as a composable built from three pieces: a message text, an optional
 * action button and an optional dismiss icon, all handed to SnackBar.render. ClickSnackBar fills
 * in defaults for omitted arguments, keeps the action and dismiss lambdas in remembered slots, and
 * rebuilds them only when the values they capture change. The ints i3 and i4 pack three
 * change-tracking bits per parameter, and the i5 mask marks which parameters were omitted. The
 * other static methods are the bodies of those lambdas, and updateSnackBar re-enters ClickSnackBar
 * when its restart scope recomposes. Tapping the action calls performAction on the state, and
 * tapping the dismiss icon dismisses the state and then runs the caller's callback.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class ClickSnackBarKt {
    /**
     * ORing i3 with 1 sets the low bit that ClickSnackBar checks at startDefaults, so a restart
     * keeps the defaults it already resolved instead of computing them again.
     */
    public static Unit updateSnackBar(Modifier3 modifier, SnackBarState snackBarState, int i, long j, Function0 function0, boolean z, Shape shape, long j2, long j3, long j4, long j5, String str, int i2, int i3, int i4, int i5, Composer2 composer2, int i6) {
        ClickSnackBar(modifier, snackBarState, i, j, function0, z, shape, j2, j3, j4, j5, str, i2, composer2, ChangedFlags.update(i3 | 1), ChangedFlags.update(i4), i5);
        return Unit.INSTANCE;
    }

    public static Unit snackBarContent(SnackBarState snackBarState, int i, Composer2 composer2, int i2) {
        // The text is drawn unless the two low flag bits read 2, meaning the content is unchanged,
        // and the low bit does not force execution; in that case the group is skipped.
        if (composer2.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1632603021, i2, -1, "uz.click.evo.designsystem.components.snackbar.ClickSnackBar.<anonymous> (ClickSnackBar.kt:92)");
            }
            // i comes from ClickSnackBar's i2 argument, which defaults to 2, and overflowing
            // message text is ellipsized.
            Text.render(snackBarState.getData().getMessage(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflowMode.Companion.getEllipsis(), false, i, 0, null, ThemeAliasKt.getAppTypography(composer2, 0).body(), composer2, 0, 48, 55294);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final void ClickSnackBar(Modifier3 modifier3, SnackBarState snackBarState, int i, long j, Function0 function0, boolean z, Shape shape, long j2, long j3, long j4, long j5, String str, int i2, Composer2 composer2, int i3, int i4, int i5) {
        int i6 = i3;
        int i8 = i4;
        // Each parameter owns a three-bit slot in i6 (ten slots) or i8 (three slots), starting at
        // bit 1. A changed value sets the slot's upper code and an unchanged one sets its lower
        // code: for modifier these are 4 and 2 under mask 6, and for snackBarState they are 32 and
        // 16 under mask 48.
        Composer2 composer3 = composer2.startRestartGroup(-989498766);
        // In i5, bit n set means parameter n was omitted. Bit 0 is modifier, 4 is the icon id i, 8
        // is j, 16 is function0, 32 is z, 64 is shape, 128 to 1024 are j2 to j5, 2048 is str and
        // 4096 is i2; snackBarState has no bit.
        int i10 = i5 & 1;
        Modifier3 modifier32;
        if (i10 != 0) {
            // An omitted modifier is marked static (both bits, 6), so it is never compared.
            i6 = i3 | 6;
            modifier32 = modifier3;
        } else if ((i3 & 6) == 0) {
            modifier32 = modifier3;
            i6 = (composer3.changed(modifier3) ? 4 : 2) | i3;
        } else {
            modifier32 = modifier3;
        }
        if ((i3 & 48) == 0) {
            i6 |= composer3.changed(snackBarState) ? 32 : 16;
        }
        if ((i3 & 384) == 0) {
            // An omitted icon id is not compared and counts as unchanged (128) for now; its slot
            // is cleared once the default is filled in, and the shape and color slots below are
            // handled the same way.
            i6 |= (i5 & 4) == 0 && composer3.changed(i) ? 256 : 128;
        }
        int i12 = i5 & 8;
        if (i12 != 0) {
            i6 |= 3072;
        } else if ((i3 & 3072) == 0) {
            i6 |= composer3.changed(j) ? 2048 : 1024;
        }
        int i13 = i5 & 16;
        Function0 function03 = function0;
        if (i13 != 0) {
            i6 |= 24576;
        } else if ((i3 & 24576) == 0) {
            i6 |= composer3.changedInstance(function0) ? 16384 : 8192;
        }
        int i14 = i5 & 32;
        if (i14 != 0) {
            i6 |= 196608;
        } else if ((i3 & 196608) == 0) {
            i6 |= composer3.changed(z) ? 131072 : 65536;
        }
        Shape shape2 = shape;
        if ((i3 & 1572864) == 0) {
            i6 |= (i5 & 64) == 0 && composer3.changed(shape) ? 1048576 : 524288;
        }
        if ((i3 & 12582912) == 0) {
            i6 |= (i5 & 128) == 0 && composer3.changed(j2) ? 8388608 : 4194304;
        }
        if ((i3 & 100663296) == 0) {
            i6 |= (i5 & 256) == 0 && composer3.changed(j3) ? 67108864 : 33554432;
        }
        if ((i3 & 805306368) == 0) {
            i6 |= (i5 & 512) == 0 && composer3.changed(j4) ? 536870912 : 268435456;
        }
        if ((i4 & 6) == 0) {
            // j5 is the first slot of i8 (mask 6), str is the second (48) and i2 is the third
            // (384).
            i8 = ((i5 & 1024) == 0 && composer3.changed(j5) ? 4 : 2) | i4;
        }
        int i20 = i5 & 2048;
        if (i20 != 0) {
            i8 |= 48;
        } else if ((i4 & 48) == 0) {
            i8 |= composer3.changed(str) ? 32 : 16;
        }
        int i21 = i5 & 4096;
        if (i21 != 0) {
            i8 |= 384;
        } else if ((i4 & 384) == 0) {
            i8 |= composer3.changed(i2) ? 256 : 128;
        }
        // str4 takes the resolved str on both the executed and the skipped path, so the restart
        // lambda captures it. The guard below masks bit 0 and the lower bit of every slot
        // (306783379 for i6, 147 for i8), so the body is skipped only when each argument reads
        // unchanged or static and no restart was forced.
        String str4;
        // Skips recomposition when no parameter has changed
        if (composer3.shouldExecute((i6 & 306783379) != 306783378 || (i8 & 147) != 146, i6 & 1)) {
            composer3.startDefaults();
            String str2;
            // On a restart with defaults still valid, the earlier default values are kept, and
            // only the slots of omitted theme-based parameters are cleared so they count as
            // uncertain.
            if ((i3 & 1) != 0 && !composer3.getDefaultsInvalid()) {
                composer3.skipToGroupEnd();
                if ((i5 & 4) != 0) {
                    i6 &= ~0x380;
                }
                if ((i5 & 64) != 0) {
                    i6 &= ~0x380000;
                }
                if ((i5 & 128) != 0) {
                    i6 &= 0xfe3fffff;
                }
                if ((i5 & 256) != 0) {
                    i6 &= 0xf1ffffff;
                }
                str2 = str;
                i8 = (i5 & 1024) != 0 ? i8 & ~0xe : i8;
                i6 = (i5 & 512) != 0 ? i6 & 0x8fffffff : i6;
            } else {
                // On a first composition, or when defaults are invalid, each omitted parameter
                // takes its default, with the shape and colors read from the current theme through
                // the composer.
                modifier32 = i10 != 0 ? Modifier3.Companion : modifier32;
                if ((i5 & 4) != 0) {
                    i = DrawableIds.dismissIcon;
                    i6 &= ~0x380;
                }
                if (i12 != 0) {
                    j = Color2.Companion.getDefaultColor();
                }
                if (i13 != 0) {
                    // The no-op callback is stored in the composer's remembered slot, so the same
                    // instance is reused across recompositions and still compares equal in the
                    // change checks.
                    Object I = composer3.rememberedValue();
                    if (I == Composer2.Empty.getEmpty()) {
                        I = (Function0) () -> noop();
                        composer3.updateRememberedValue(I);
                    }
                    function03 = (Function0) I;
                }
                if (i14 != 0) {
                    z = false;
                }
                if ((i5 & 64) != 0) {
                    shape2 = ThemeAliasKt.getAppShape(composer3, 0).defaultShape();
                    i6 &= ~0x380000;
                }
                if ((i5 & 128) != 0) {
                    j2 = ThemeAliasKt.getAppColor(composer3, 0).containerColors().snackBarContainer();
                    i6 &= 0xfe3fffff;
                }
                if ((i5 & 256) != 0) {
                    j3 = ThemeAliasKt.getAppColor(composer3, 0).contentColors().snackBarContent();
                    i6 &= 0xf1ffffff;
                }
                if ((i5 & 512) != 0) {
                    j4 = Typography2.INSTANCE.actionColor(composer3, Typography2.STABLE);
                    i6 &= 0x8fffffff;
                }
                if ((i5 & 1024) != 0) {
                    j5 = Typography2.INSTANCE.dismissActionColor(composer3, Typography2.STABLE);
                    i8 &= ~0xe;
                }
                // An omitted str becomes null and is later passed to the dismiss icon together
                // with the icon id.
                str2 = i20 != 0 ? null : str;
                if (i21 != 0) {
                    i2 = 2;
                }
            }
            composer3.endDefaults();
            String str3 = str2;
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-989498766, i6, i8, "uz.click.evo.designsystem.components.snackbar.ClickSnackBar (ClickSnackBar.kt:39)");
            }
            String actionLabel = snackBarState.getData().getActionLabel();
            boolean changedLabel = composer3.changed(actionLabel);
            // True when j4's slot (bits 28-30) reads changed, or when the slot is not conclusive
            // and the composer sees a new j4.
            boolean changedColor = ((i6 & 0x70000000) ^ 0x30000000) > 536870912 && composer3.changed(j4) || (i6 & 0x30000000) == 536870912;
            int i22 = i6 & 112;
            // i22 == 32 means snackBarState's slot reads changed; any one of the three conditions
            // rebuilds the action lambda.
            boolean Z = changedLabel | changedColor | i22 == 32;
            Object I2 = composer3.rememberedValue();
            if (Z || I2 == Composer2.Empty.getEmpty()) {
                // Without an action label the slot holds null, and SnackBar.render receives no
                // action button.
                if (actionLabel != null) {
                    long j13 = j4;
                    I2 = ComposableLambdaKt.composableLambdaInstance(1156171304, true, (Function2) (given0, given1) -> actionButton(j13, snackBarState, actionLabel, (Composer2) given0, (Integer) given1));
                } else {
                    I2 = null;
                }
                composer3.updateRememberedValue(I2);
            }
            Function2 function2 = (Function2) I2;
            // The dismiss lambda is rebuilt when the dismiss flag or any value it captures
            // changes: the icon id, the tint j (0x1c00 == 2048), str (i8 0x70 == 32), the state,
            // or the callback (0xe000 == 16384).
            boolean c = composer3.changed(snackBarState.getData().getWithDismissAction()) | (((i6 & 0x380) ^ 0x180) > 256 && composer3.changed(i) || (i6 & 0x180) == 256)
                    | (i6 & 0x1c00) == 2048 | (i8 & 0x70) == 32 | i22 == 32 | (i6 & 0xe000) == 16384;
            Object I3 = composer3.rememberedValue();
            if (!c && I3 != Composer2.Empty.getEmpty()) {
                str4 = str3;
            } else {
                ComposableLambda dismissLambda = null;
                // When the state has no dismiss action, the remembered slot holds null.
                if (snackBarState.getData().getWithDismissAction()) {
                    Function0 function04 = function03;
                    int iconRes = i;
                    long j7 = j;
                    str4 = str3;
                    // The values were copied into locals above, so the lambda captures the values
                    // resolved in this composition.
                    dismissLambda = ComposableLambdaKt.composableLambdaInstance(671983948, true, (Function2) (given0, given1) -> dismissButton(snackBarState, function04, iconRes, str3, j7, (Composer2) given0, (Integer) given1));
                } else {
                    str4 = str3;
                }
                I3 = dismissLambda;
                composer3.updateRememberedValue(I3);
            }
            Function2 function22 = (Function2) I3;
            int i25 = i2;
            ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(1632603021, true, (Function2) (given0, given1) -> snackBarContent(snackBarState, i25, (Composer2) given0, (Integer) given1), composer3, 54);
            // Shifting i6 right by 6 moves the z, shape, j2 and j3 slots into render's parameter
            // slots 3 to 6. For example, z at bits 16-18 (0x70000) lands at bits 10-12 (0x1c00).
            // j5 moves from i8 bits 1-3 to bits 22-24, 0x30000000 marks the content lambda as
            // static, and the mask 256 leaves parameter 8 (0L) at its default.
            int i23 = i6 >> 6;
            SnackBar.render(modifier32, function2, function22, z, shape2, j2, j3, j5, 0L, rememberComposableLambda, composer3,
                    i6 & 0xe | 0x30000000 | i23 & 0x1c00 | i23 & 0xe000 | 0x70000 & i23 | i23 & 0x380000
                    | i8 << 21 & 0x1c00000, 256);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer3.skipToGroupEnd();
            str4 = str;
        }
        // A non-null scope receives a lambda that calls ClickSnackBar again through
        // updateSnackBar, with the values resolved in this pass and the original flags.
        RestartScope scope = composer3.endRestartGroup();
        if (scope != null) {
            Modifier3 modifier4 = modifier32;
            int i26 = i;
            long j17 = j;
            Function0 function05 = function03;
            boolean z6 = z;
            Shape shape6 = shape2;
            long j18 = j2;
            long j19 = j3;
            long j20 = j4;
            long j21 = j5;
            String str5 = str4;
            int i27 = i2;
            scope.updateScope((given0, given1) -> updateSnackBar(modifier4, snackBarState, i26, j17, function05, z6, shape6, j18, j19, j20, j21, str5, i27, i3, i4, i5, (Composer2) given0, (Integer) given1));
        }
    }

    public static final Unit noop() {
        return Unit.INSTANCE;
    }

    public static final Unit actionButton(long j, SnackBarState snackBarState, String str, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1156171304, i, -1, "uz.click.evo.designsystem.components.snackbar.ClickSnackBar.<anonymous>.<anonymous> (ClickSnackBar.kt:44)");
            }
            ButtonColors v = ButtonDefaults.INSTANCE.n(0L, j, 0L, 0L, composer2, ButtonDefaults.o << 12, 13);
            boolean Z = composer2.changed(snackBarState);
            Object I = composer2.rememberedValue();
            // The click handler is rebuilt only when the state instance changes.
            if (Z || I == Composer2.Empty.getEmpty()) {
                I = (Function0) () -> onAction(snackBarState);
                composer2.updateRememberedValue(I);
            }
            Button3.render((Function0) I, null, false, null, v, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1932630491, true, (Function3) (given0, given1, given2) -> messageText(str, (ColumnScope2) given0, (Composer2) given1, (Integer) given2), composer2, 54), composer2, 805306368, 494);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit onAction(SnackBarState snackBarState) {
        snackBarState.performAction();
        return Unit.INSTANCE;
    }

    public static final Unit messageText(String str, ColumnScope2 columnScope2, Composer2 composer2, int i) {
        // Here the scope receiver takes the first slot, so the unchanged pattern becomes 16 under
        // mask 17.
        if (composer2.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1932630491, i, -1, "uz.click.evo.designsystem.components.snackbar.ClickSnackBar.<anonymous>.<anonymous>.<anonymous> (ClickSnackBar.kt:47)");
            }
            Text.render(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit dismissButton(SnackBarState snackBarState, Function0 function0, int i, String str, long j, Composer2 composer2, int i2) {
        if (composer2.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(671983948, i2, -1, "uz.click.evo.designsystem.components.snackbar.ClickSnackBar.<anonymous>.<anonymous> (ClickSnackBar.kt:65)");
            }
            Modifier3 m = PaddingKt.m(Modifier3.Companion, Dp.h(12.0F));
            // The handler is rebuilt when the state or the callback changes, so the click uses the
            // current callback.
            boolean Z = composer2.changed(snackBarState) | composer2.changed(function0);
            Object I = composer2.rememberedValue();
            if (Z || I == Composer2.Empty.getEmpty()) {
                I = (Function0) () -> dismissAndRun(snackBarState, function0);
                composer2.updateRememberedValue(I);
            }
            Modifier3 n = ClickableKt2.clickable(m, false, null, null, null, (Function0) I, 15, null);
            Icon.render(PainterResources.painterResource(i, composer2, 0), str, n, j, composer2, Painter.g, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit dismissAndRun(SnackBarState snackBarState, Function0 function0) {
        // The state is dismissed first, so it is already cleared when the caller's callback runs.
        snackBarState.dismiss();
        function0.invoke();
        return Unit.INSTANCE;
    }
}
