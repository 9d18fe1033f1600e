/*
 * Builds notification-style dialogs with Jetpack Compose. Each alert variant picks an icon
 * drawable and a status colour from the app theme, then calls NotificationDialog.
 * NotificationDialog wraps the title, an optional message, the action button and the icon into
 * slot lambdas for AppAlertDialogWithSlots. Every composable here opens a restart group and folds
 * per-parameter change bits into a local mask. It skips its body when the composer allows, and on
 * exit registers a restart lambda that calls it again with the same arguments. The static helpers
 * at the top are those restart lambdas and the slot bodies.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class NotificationDialogs {
    /**
     * Slot body for the title. shouldExecute receives whether (i & 3) differs from 2 and the low
     * bit of i. When it returns false, the existing group is skipped instead of drawing the text
     * again.
     */
    public static Unit titleContent(String str, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(847775989, i, -1, "uz.click.evo.designsystem.components.dialog.NotificationDialog.<anonymous> (NotificationDialogs.kt:39)");
            }
            // The trailing 131070 sets bits 1 through 16 of the default mask, so every Text
            // parameter except the string takes its default.
            TextKt.Text$default(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Slot body for the action button. It is a full-width Button labelled str, receives function0
     * as its action and is given the fixed string alert_action_btn.
     */
    public static Unit buttonContent(String str, Function0 function0, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1406871470, i, -1, "uz.click.evo.designsystem.components.dialog.NotificationDialog.<anonymous> (NotificationDialogs.kt:43)");
            }
            // The same key, -1406871470, is traced here and used when NotificationDialog remembers
            // this lambda.
            ButtonKt.Button(str, function0, SizeModifiers.fillMaxWidth$default(Modifier.Companion, 0.0f, 1, null), 0.0f, null, null, false, false, null, "alert_action_btn", 0.0f, null, 0, null, composer2, 805306752, 0, 15864);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs when the restart scope recomposes. It calls NotificationDialog again with the arguments
     * captured at the first call and the new composer. i | 1 sets bit 0 before updateChangedFlags,
     * so the callee's defaults block takes its else branch and keeps the defaults it already
     * resolved unless the composer reports them invalid. The defaults mask i2 passes through
     * unchanged.
     */
    public static Unit restartNotificationDialog(String str, String str2, Painter painter, long j, String str3, Function0 function0, int i, int i2, Composer2 composer2, int i3) {
        NotificationDialog(str, str2, painter, j, str3, function0, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Same restart pattern as restartNotificationDialog, aimed at AlertErrorDialog.
     */
    public static Unit restartAlertErrorDialog(String str, String str2, String str3, Function0 function0, int i, int i2, Composer2 composer2, int i3) {
        AlertErrorDialog(str, str2, str3, function0, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Same restart pattern, aimed at AlertWarningDialog.
     */
    public static Unit restartAlertWarningDialog(String str, String str2, String str3, Function0 function0, int i, int i2, Composer2 composer2, int i3) {
        AlertWarningDialog(str, str2, str3, function0, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Same restart pattern, aimed at AlertSuccessDialog.
     */
    public static Unit restartAlertSuccessDialog(String str, String str2, String str3, Function0 function0, int i, int i2, Composer2 composer2, int i3) {
        AlertSuccessDialog(str, str2, str3, function0, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Slot body for the icon. The painter sits in a 48 dp square filled with colour j and padded
     * by 12 dp, which leaves 48 − 2 × 12 = 24 dp for the icon. The icon is tinted with the theme's
     * secondary brand colour.
     */
    public static Unit iconContent(Painter painter, long j, ModifierFactory modifierFactory, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-264384006, i, -1, "uz.click.evo.designsystem.components.dialog.NotificationDialog.<anonymous> (NotificationDialogs.kt:51)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // background comes before paddingAll in the chain, so colour j fills the whole 48 dp
            // square and only the icon is inset.
            Modifier paddingAll = PaddingKt.paddingAll(BackgroundKt.background$default(SizeModifiers.size(companion, Dp.of(48.0f)), j, null, 2, null), Dp.of(12.0f));
            long secondary = ThemeAliasKt.getAppColor(composer2, 0).getBrand().getSecondary();
            IconKt.Icon(painter, null, paddingAll, secondary, composer2, Painter.MaxLayers | 48, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Error variant. It loads icAlertError and the theme's status error colour, then passes
     * everything to NotificationDialog. In i2, the bit (i2 & 2) marks str2 as omitted, which makes
     * it null. The bit (i2 & 4) marks str3 as omitted, which replaces it with the
     * defaultActionText string resource.
     */
    public static final void AlertErrorDialog(String str, String str2, String str3, Function0 function0, Composer2 composer2, int i, int i2) {
        int i3 = i;
        Composer2 startRestartGroup = composer2.startRestartGroup(-1152845231);
        // Each parameter owns two bits of i3. When the caller gives no change information for str
        // (i & 6 is 0), the composer's comparison adds 4 if str changed or 2 if it is the same.
        if ((i & 6) == 0) {
            i3 = (startRestartGroup.changed(str) ? 4 : 2) | i;
        }
        int i4 = i2 & 2;
        String str4 = str2;
        if (i4 != 0) {
            // An omitted str2 sets both of its bits (16 and 32) without asking the composer.
            // Against the skip mask below, only its 16 counts, so an omitted message never blocks
            // skipping.
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(str2) ? 32 : 16;
        }
        String str5 = str3;
        if ((i & 384) == 0) {
            // str3 reports changed (256) only when the caller supplied it and the composer sees a
            // difference. An omitted str3 always reports 128.
            i3 |= ((i2 & 4) == 0 && startRestartGroup.changed(str3)) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            // function0 is compared with changedInstance and uses bits 1024 and 2048.
            i3 |= startRestartGroup.changedInstance(function0) ? 2048 : 1024;
        }
        // 1171 = 1024 + 128 + 16 + 2 + 1, which keeps bit 0 and the low bit of each parameter
        // pair. The first argument is false only when the masked value is exactly 1170, meaning
        // all four parameters report unchanged and bit 0 is clear. Example: if str changed, i3
        // holds 4 instead of 2, the masked value becomes 1168 and the body runs.
        if (startRestartGroup.shouldExecute((i3 & 1171) != 1170, i3 & 1)) {
            startRestartGroup.startDefaults();
            // Defaults are resolved only on a first call (bit 0 of i clear) or when the composer
            // reports stored defaults as invalid. Otherwise the defaults group is skipped and the
            // passed values stand.
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                if (i4 != 0) {
                    str4 = null;
                }
                if ((i2 & 4) != 0) {
                    str5 = StringResources2.stringResource(SdkResourceIds.defaultActionText, startRestartGroup, 0);
                    // -897 is ~896 and clears bits 128, 256 and 512. This drops str3's change
                    // bits, because its value came from the resource and not from the caller.
                    i3 &= -897;
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    // The change bits are also cleared on the skip path so that a defaulted str3
                    // is reported the same way on both paths.
                    i3 &= -897;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1152845231, i3, -1, "uz.click.evo.designsystem.components.dialog.AlertErrorDialog (NotificationDialogs.kt:103)");
            }
            Painter painterResource = PainterResources.painterResource(Drawables.icAlertError, startRestartGroup, 0);
            long error = ThemeAliasKt.getAppColor(startRestartGroup, 0).getStatus().getError();
            // Shifting by 6 moves str3's bits (128 and 256 become 8192 and 16384, kept by 57344)
            // and function0's bits (1024 and 2048 become 65536 and 131072, kept by 458752). These
            // are the positions NotificationDialog uses for its fifth and sixth parameters. i3 &
            // 126 passes the bits for str and str2 through in place.
            int i5 = i3 << 6;
            NotificationDialog(str, str4, painterResource, error, str5, function0, startRestartGroup, (i3 & 126) | (Painter.MaxLayers << 6) | (i5 & 57344) | (i5 & 458752), 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // When a scope is returned, the lambda lets the runtime recompose just this call with the
        // same inputs.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Copies go into new locals because str4 and str5 were reassigned above, and Java
            // lambdas capture only effectively final variables. They hold the resolved values, so
            // a restart reuses them.
            String str6 = str4;
            String str7 = str5;
            endRestartGroup.updateScope((given0, given1) -> restartAlertErrorDialog(str, str6, str7, function0, i, i2, (Composer2) given0, (Integer) given1));
        }
    }

    /**
     * Success variant. It handles flags exactly as AlertErrorDialog does and differs only in its
     * group key, the icAlertSuccess drawable and the status success colour.
     */
    public static final void AlertSuccessDialog(String str, String str2, String str3, Function0 function0, Composer2 composer2, int i, int i2) {
        int i3 = i;
        Composer2 startRestartGroup = composer2.startRestartGroup(736739724);
        if ((i & 6) == 0) {
            i3 = (startRestartGroup.changed(str) ? 4 : 2) | i;
        }
        int i4 = i2 & 2;
        String str4 = str2;
        if (i4 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(str2) ? 32 : 16;
        }
        String str5 = str3;
        if ((i & 384) == 0) {
            i3 |= ((i2 & 4) == 0 && startRestartGroup.changed(str3)) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= startRestartGroup.changedInstance(function0) ? 2048 : 1024;
        }
        if (startRestartGroup.shouldExecute((i3 & 1171) != 1170, i3 & 1)) {
            startRestartGroup.startDefaults();
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                if (i4 != 0) {
                    str4 = null;
                }
                if ((i2 & 4) != 0) {
                    str5 = StringResources2.stringResource(SdkResourceIds.defaultActionText, startRestartGroup, 0);
                    i3 &= -897;
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    i3 &= -897;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(736739724, i3, -1, "uz.click.evo.designsystem.components.dialog.AlertSuccessDialog (NotificationDialogs.kt:69)");
            }
            Painter painterResource = PainterResources.painterResource(Drawables.icAlertSuccess, startRestartGroup, 0);
            long success = ThemeAliasKt.getAppColor(startRestartGroup, 0).getStatus().getSuccess();
            int i5 = i3 << 6;
            NotificationDialog(str, str4, painterResource, success, str5, function0, startRestartGroup, (i3 & 126) | (Painter.MaxLayers << 6) | (i5 & 57344) | (i5 & 458752), 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            String str6 = str4;
            String str7 = str5;
            endRestartGroup.updateScope((given0, given1) -> restartAlertSuccessDialog(str, str6, str7, function0, i, i2, (Composer2) given0, (Integer) given1));
        }
    }

    /**
     * Warning variant. It handles flags exactly as AlertErrorDialog does and differs only in its
     * group key, the icAlertWarning drawable and the status warning colour.
     */
    public static final void AlertWarningDialog(String str, String str2, String str3, Function0 function0, Composer2 composer2, int i, int i2) {
        int i3 = i;
        Composer2 startRestartGroup = composer2.startRestartGroup(735353957);
        if ((i & 6) == 0) {
            i3 = (startRestartGroup.changed(str) ? 4 : 2) | i;
        }
        int i4 = i2 & 2;
        String str4 = str2;
        if (i4 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(str2) ? 32 : 16;
        }
        String str5 = str3;
        if ((i & 384) == 0) {
            i3 |= ((i2 & 4) == 0 && startRestartGroup.changed(str3)) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= startRestartGroup.changedInstance(function0) ? 2048 : 1024;
        }
        if (startRestartGroup.shouldExecute((i3 & 1171) != 1170, i3 & 1)) {
            startRestartGroup.startDefaults();
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                if (i4 != 0) {
                    str4 = null;
                }
                if ((i2 & 4) != 0) {
                    str5 = StringResources2.stringResource(SdkResourceIds.defaultActionText, startRestartGroup, 0);
                    i3 &= -897;
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    i3 &= -897;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(735353957, i3, -1, "uz.click.evo.designsystem.components.dialog.AlertWarningDialog (NotificationDialogs.kt:86)");
            }
            Painter painterResource = PainterResources.painterResource(Drawables.icAlertWarning, startRestartGroup, 0);
            long warning = ThemeAliasKt.getAppColor(startRestartGroup, 0).getStatus().getWarning();
            int i5 = i3 << 6;
            NotificationDialog(str, str4, painterResource, warning, str5, function0, startRestartGroup, (i3 & 126) | (Painter.MaxLayers << 6) | (i5 & 57344) | (i5 & 458752), 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            String str6 = str4;
            String str7 = str5;
            endRestartGroup.updateScope((given0, given1) -> restartAlertWarningDialog(str, str6, str7, function0, i, i2, (Composer2) given0, (Integer) given1));
        }
    }

    /**
     * Takes six tracked parameters, so i3 holds six bit pairs: str 2/4, str2 16/32, painter
     * 128/256, j 1024/2048, str3 8192/16384 and function0 65536/131072. In i2, the value 2 omits
     * str2, which becomes null. The value 16 omits str3, which becomes the defaultActionText
     * resource.
     */
    public static final void NotificationDialog(String str, String str2, Painter painter, long j, String str3, Function0 function0, Composer2 composer2, int i, int i2) {
        int i3 = i;
        Composer2 startRestartGroup = composer2.startRestartGroup(-752430778);
        if ((i & 6) == 0) {
            i3 = (startRestartGroup.changed(str) ? 4 : 2) | i;
        }
        int i4 = i2 & 2;
        String str4 = str2;
        if (i4 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(str2) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // When the caller sets bit 512, the painter is checked with changedInstance instead of
            // changed.
            i3 |= ((i & 512) == 0 ? startRestartGroup.changed(painter) : startRestartGroup.changedInstance(painter)) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= startRestartGroup.changed(j) ? 2048 : 1024;
        }
        String str5 = str3;
        if ((i & 24576) == 0) {
            i3 |= ((i2 & 16) == 0 && startRestartGroup.changed(str3)) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i3 |= startRestartGroup.changedInstance(function0) ? 131072 : 65536;
        }
        // 74899 = 65536 + 8192 + 1024 + 128 + 16 + 2 + 1. The body is skippable only when the
        // masked value equals 74898, meaning all six parameters report unchanged with bit 0 clear.
        if (startRestartGroup.shouldExecute((i3 & 74899) != 74898, i3 & 1)) {
            startRestartGroup.startDefaults();
            ComposableLambda messageSlot = null;
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                if (i4 != 0) {
                    str4 = null;
                }
                if ((i2 & 16) != 0) {
                    str5 = StringResources2.stringResource(SdkResourceIds.defaultActionText, startRestartGroup, 0);
                    // -57345 is ~57344 and clears 8192, 16384 and 32768, which are str3's bits
                    // once str3 has taken the default resource text.
                    i3 &= -57345;
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                if ((i2 & 16) != 0) {
                    i3 &= -57345;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-752430778, i3, -1, "uz.click.evo.designsystem.components.dialog.NotificationDialog (NotificationDialogs.kt:32)");
            }
            // The message slot is only provided when a message is set
            if (str4 == null) {
                // Each branch opens a group with its own key, so slots are not shared between the
                // null and non-null cases. With no message, messageSlot stays null and the dialog
                // receives null for that slot.
                startRestartGroup.startReplaceableGroup(-230701707);
            } else {
                startRestartGroup.startReplaceableGroup(-230701706);
                // str4 is copied to a final local because it is reassigned in the defaults block.
                String str6 = str4;
                messageSlot = ComposableLambdaKt.rememberComposableLambda(-1633133688, true, (Function2) (given0, given1) -> messageContent(str6, (Composer2) given0, (Integer) given1), startRestartGroup, 54);
            }
            startRestartGroup.endReplaceableGroup();
            // Each slot lambda is remembered under the same key that its body traces (title
            // 847775989, message -1633133688, button -1406871470, icon -264384006). Each slot is
            // therefore kept across recompositions rather than rebuilt.
            ComposableLambda titleSlot = ComposableLambdaKt.rememberComposableLambda(847775989, true, (Function2) (given0, given1) -> titleContent(str, (Composer2) given0, (Integer) given1), startRestartGroup, 54);
            String str7 = str5;
            // ((i3 >> 6) & 7168) moves function0's bits from 65536 and 131072 down to 1024 and
            // 2048, because function0 is the fourth argument of AppAlertDialogWithSlots.
            AppAlertDialogKt.AppAlertDialogWithSlots(null, titleSlot, messageSlot, function0,
                    ComposableLambdaKt.rememberComposableLambda(-1406871470, true, (Function2) (given0, given1) -> buttonContent(str7, function0, (Composer2) given0, (Integer) given1), startRestartGroup, 54),
                    ComposableLambdaKt.rememberComposableLambda(-264384006, true, (Function3) (given0, given1, given2) -> iconContent(painter, j, (ModifierFactory) given0, (Composer2) given1, (Integer) given2), startRestartGroup, 54),
                    false, false, false, startRestartGroup, ((i3 >> 6) & 7168) | 221232, 449);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            String str8 = str4;
            String str9 = str5;
            // Captures the resolved message and button text, so a restart skips recomputing them.
            endRestartGroup.updateScope((given0, given1) -> restartNotificationDialog(str, str8, painter, j, str9, function0, i, i2, (Composer2) given0, (Integer) given1));
        }
    }

    /**
     * Slot body for the optional message, using the same skip test as titleContent.
     * NotificationDialog creates it only when the message is non-null.
     */
    public static final Unit messageContent(String str, Composer2 composer2, int i) {
        if (composer2.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1633133688, i, -1, "uz.click.evo.designsystem.components.dialog.NotificationDialog.<anonymous>.<anonymous> (NotificationDialogs.kt:35)");
            }
            TextKt.Text$default(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
