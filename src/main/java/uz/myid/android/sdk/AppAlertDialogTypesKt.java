/*
 * Builds two alert dialog variants in Jetpack Compose, both following the Composer restart-group
 * protocol. AppAlertWithCommonButton passes title and message text to AppAlertDialogWithText, with
 * the buttons side by side. AppAlertWithVerticalCommonButton passes title and message as
 * composable slots to AppAlertDialogWithSlots, with the buttons stacked. Each entry point records
 * per-parameter change bits and resolves defaults. It then wraps the icon, text and button bodies
 * in remembered lambdas whose keys match the trace keys inside the static content methods.
 * iconResource and iconBackgroundColor map an AlertType to the drawable and theme status color
 * that both icon bodies draw, and the restart methods re-enter an entry point with its resolved
 * values.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import unnamed.Unreachable;

/**
 * Declared abstract, so it cannot be instantiated directly; every member is static.
 */
public abstract class AppAlertDialogTypesKt {
    /**
     * Body of the horizontal button row, wrapped by AppAlertWithCommonButton under key -480122966,
     * which is also the trace key here. It emits a Row layout node directly. The measure policy,
     * composition locals, key hash and modifier are set on the node, the buttons are composed into
     * it, and endNode closes it.
     */
    public static Unit AppAlertCommonButtonContent(String cancelText, Function0 onDismissRequest, String confirmText,
            Function0 onConfirmClick, boolean confirmLoading, Composer composer, int changed) {
        // Bit 0 of changed forces execution and bit 1 means the inputs are unchanged. The body may
        // be skipped only when changed & 3 equals 2 (unchanged, not forced); in that case
        // skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-480122966, changed, -1,
                        "uz.click.evo.designsystem.components.dialog.AppAlertWithCommonButton.<anonymous> (AppAlertDialogTypes.kt:129)");
            }
            // 8dp gap between children; when both buttons are present it is the only space between
            // them.
            Arrangement.HorizontalOrVertical spacing = Arrangement.INSTANCE.spacedBy(Dp.constructorImpl(8.0F));
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Buttons of unequal height are aligned on their vertical centers.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(spacing, Alignment.Companion.getCenterVertically(),
                    composer, 6);
            // The 64-bit composite key is folded to an int with Long.hashCode before it is stored
            // on the node.
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            // Checked before startReusableNode, so no node is created or reused without an
            // applier.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a fresh layout node is built from the ComposeUiNode
            // constructor; on recomposition the existing node is reused and only refreshed by the
            // setters below.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Updater.set writes a value only when inserting or when it differs from the stored
            // one, and Updater.init runs only at insertion, so recomposing with equal inputs
            // leaves the node untouched.
            Composer updater = Updater.constructorImpl(composer);
            Updater.set(updater, measurePolicy, companion.getSetMeasurePolicy());
            Updater.set(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Updater.set(updater, currentCompositeKeyHash, companion.getSetCompositeKeyHash());
            Updater.init(updater, companion.getApplyOnDeactivatedNodeAssertion());
            Updater.set(updater, modifier, companion.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // The cancel button is only shown when a cancel text is given.
            if (cancelText != null && cancelText.length() != 0) {
                // Each branch opens a group with its own key, so switching between showing and
                // hiding the cancel button replaces the group instead of misaligning the slots
                // after it.
                composer.startReplaceableGroup(-1393007408);
                // Weight 1 on both buttons splits the row evenly after the gap; for example, a
                // 300dp row gives each button (300 - 8) / 2 = 146dp. A click on cancel calls
                // onDismissRequest.
                AppSecondaryButtonKt.AppSecondaryButton(
                        TestTagKt.testTag(RowScope.weight$default(rowScopeInstance, modifierCompanion, 1.0F, false, 2, null),
                                "cancel_btn"),
                        cancelText, 0L, null, onDismissRequest, 0.0F, null, null, null, false, false, 0.0F, composer, 0,
                        0, 4076);
            } else {
                // An empty group keeps the start and end calls paired when there is no cancel
                // button.
                composer.startReplaceableGroup(-1397508484);
            }
            composer.endReplaceableGroup();
            // The confirm button is always shown with weight 1, so without a cancel button it
            // fills the whole row. Flag 805306368 (0x30000000) sets both bits of parameter slot 9,
            // marking the constant "confirm_btn" tag as static. confirmLoading goes in slot 7 with
            // no change bits, so the callee compares it itself.
            AppButtonKt.AppButton(confirmText, onConfirmClick,
                    RowScope.weight$default(rowScopeInstance, modifierCompanion, 1.0F, false, 2, null), 0.0F, null,
                    null, false, confirmLoading, null, "confirm_btn", 0.0F, null, 0, null, composer, 805306368, 0,
                    15736);
            // Closes the node opened by startReusableNode; it must pair with that call on both the
            // create and the reuse path.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Adapter used by the icon lambda in AppAlertWithCommonButton; it forwards to
     * AppAlertIconContent.
     */
    public static Unit appAlertIcon(AlertType alertType, ModifierFactory scope, Composer composer, int changed) {
        return AppAlertIconContent(alertType, scope, composer, changed);
    }

    /**
     * Body of the stacked buttons, wrapped by AppAlertWithVerticalCommonButton under key
     * 1617344192. It builds a Column with the confirm button first and the optional cancel button
     * below it. Both are full width, 8dp apart and centered horizontally. The node is emitted with
     * the same create-or-reuse steps as the horizontal row.
     */
    public static Unit AppAlertVerticalBodyContent(String confirmText, Function0 onConfirmClick, boolean confirmLoading,
            String cancelText, Function0 onDismissRequest, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1617344192, changed, -1,
                        "uz.click.evo.designsystem.components.dialog.AppAlertWithVerticalCommonButton.<anonymous> (AppAlertDialogTypes.kt:75)");
            }
            Arrangement.HorizontalOrVertical spacing = Arrangement.INSTANCE.spacedBy(Dp.constructorImpl(8.0F));
            Modifier.Companion modifierCompanion = Modifier.Companion;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(spacing,
                    Alignment.Companion.getCenterHorizontally(), composer, 6);
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructorImpl(composer);
            Updater.set(updater, measurePolicy, companion.getSetMeasurePolicy());
            Updater.set(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Updater.set(updater, currentCompositeKeyHash, companion.getSetCompositeKeyHash());
            Updater.init(updater, companion.getApplyOnDeactivatedNodeAssertion());
            Updater.set(updater, modifier, companion.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // Flag 384 (0x180) marks slot 2, the fillMaxWidth modifier, as static. The confirm
            // button is always present, whatever cancelText holds.
            AppButtonKt.AppPrimaryButton(confirmText, onConfirmClick,
                    SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null), null, null, false, confirmLoading,
                    null, 0.0F, null, 0, composer, 384, 0, 1976);
            // The cancel button is only shown when a cancel text is given.
            if (cancelText != null && cancelText.length() != 0) {
                // Separate group keys per branch keep the slot structure stable when the cancel
                // button appears or disappears.
                composer.startReplaceableGroup(-1332948444);
                // Flag 6 marks slot 0, the modifier, as static; a click on cancel calls
                // onDismissRequest.
                AppSecondaryButtonKt.AppSecondaryButton(SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null),
                        cancelText, 0L, null, onDismissRequest, 0.0F, null, null, null, false, false, 0.0F, composer,
                        6, 0, 4076);
            } else {
                composer.startReplaceableGroup(-1335949864);
            }
            composer.endReplaceableGroup();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit appAlertVerticalIcon(AlertType alertType, ModifierFactory scope, Composer composer,
            int changed) {
        return AppAlertVerticalIconContent(alertType, scope, composer, changed);
    }

    /**
     * Re-entry point handed to updateScope. It calls AppAlertWithCommonButton again with the
     * values captured when the last run ended. OR-ing 1 into changed sets the force bit, so the
     * body runs instead of being skipped, and defaults is passed through as it was.
     */
    public static Unit restartAppAlertWithCommonButton(String title, String message, Function0 onDismissRequest,
            Function0 onConfirmClick, boolean confirmLoading, AlertType alertType, String confirmText,
            String cancelText, boolean showCloseIcon, int changed, int defaults, Composer composer, int force) {
        AppAlertWithCommonButton(title, message, onDismissRequest, onConfirmClick, confirmLoading, alertType,
                confirmText, cancelText, showCloseIcon, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Title slot for the vertical dialog, remembered under key 2134388515. It draws plain Text,
     * and the default mask 131070 (bits 1 to 16) leaves every argument after the text at its
     * default.
     */
    public static Unit AppAlertTitleContent(String title, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2134388515, changed, -1,
                        "uz.click.evo.designsystem.components.dialog.AppAlertWithVerticalCommonButton.<anonymous> (AppAlertDialogTypes.kt:65)");
            }
            TextKt.Text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Re-entry point for AppAlertWithVerticalCommonButton. Like restartAppAlertWithCommonButton,
     * it sets the force bit and replays the captured resolved values.
     */
    public static Unit restartAppAlertWithVerticalCommonButton(String title, String message,
            Function0 onDismissRequest, Function0 onConfirmClick, boolean confirmLoading, AlertType alertType,
            String confirmText, String cancelText, boolean showCloseIcon, int changed, int defaults,
            Composer composer, int force) {
        AppAlertWithVerticalCommonButton(title, message, onDismissRequest, onConfirmClick, confirmLoading, alertType,
                confirmText, cancelText, showCloseIcon, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Message slot, remembered under key 530384642. A null message emits only an empty group, so
     * the dialog gets a slot that draws nothing.
     */
    public static Unit AppAlertOptionalTitleContent(String message, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(530384642, changed, -1,
                        "uz.click.evo.designsystem.components.dialog.AppAlertWithVerticalCommonButton.<anonymous> (AppAlertDialogTypes.kt:67)");
            }
            if (message != null) {
                // Distinct keys for the text and empty branches keep the slot table aligned when
                // the message switches between null and non-null.
                composer.startReplaceableGroup(-495774805);
                TextKt.Text(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070);
            } else {
                composer.startReplaceableGroup(-498171136);
            }
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Entry point for the dialog with a side-by-side button row. Bits of defaults select defaults:
     * message (2) becomes null, confirmLoading (0x10) false, alertType (0x20) null, confirmText
     * (0x40) the uikit_confirm string, cancelText (0x80) null and showCloseIcon (0x100) false.
     * Title and both callbacks have no default. An icon slot is supplied only when the resolved
     * alertType is non-null.
     */
    public static final void AppAlertWithCommonButton(String title, String message, Function0 onDismissRequest,
            Function0 onConfirmClick, boolean confirmLoading, AlertType alertType, String confirmText,
            String cancelText, boolean showCloseIcon, Composer composer, int changed, int defaults) {
        int dirty = changed;
        // Opens the restart group; endRestartGroup at the end pairs with it on every path.
        Composer composerStartRestartGroup = composer.startRestartGroup(1042175390);
        // Record for each parameter whether it changed since the last composition.
        if ((changed & 6) == 0) {
            // Each parameter owns a three-bit slot from bit 1 upward: title in bits 1-3, message
            // in 4-6, and so on up to showCloseIcon in 25-27. In the low two bits of a slot, 2
            // means unchanged and 4 means changed. A slot is compared here only when the caller
            // left it 0.
            dirty = (composerStartRestartGroup.changed(title) ? 4 : 2) | changed;
        }
        int messageDefault = defaults & 2;
        String messageValue;
        if (messageDefault != 0) {
            // A defaulted message gets both slot bits (0x30), which marks it static, so it never
            // counts as a change.
            dirty |= 0x30;
            messageValue = message;
        } else if ((changed & 0x30) == 0) {
            messageValue = message;
            dirty |= composerStartRestartGroup.changed(message) ? 32 : 16;
        } else {
            messageValue = message;
        }
        if ((changed & 0x180) == 0) {
            // Lambdas are compared by instance with changedInstance, so a new lambda object on
            // each composition counts as a change.
            dirty |= composerStartRestartGroup.changedInstance(onDismissRequest) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onConfirmClick) ? 2048 : 1024;
        }
        int loadingDefault = defaults & 0x10;
        if (loadingDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerStartRestartGroup.changed(confirmLoading) ? 16384 : 8192;
        }
        int alertTypeDefault = defaults & 0x20;
        // 196608 is 0x30000, both bits of the alertType slot; it is used as is when alertType is
        // defaulted.
        int alertTypeDirty = 196608;
        if (alertTypeDefault == 0) {
            if ((0x30000 & changed) == 0) {
                // The enum is compared through its ordinal, with -1 standing for null.
                alertTypeDirty = composerStartRestartGroup.changed(alertType == null ? -1 : alertType.ordinal())
                        ? 131072 : 65536;
                dirty |= alertTypeDirty;
            }
        } else {
            dirty |= alertTypeDirty;
        }
        String confirmTextValue;
        if ((0x180000 & changed) == 0) {
            int confirmTextDirty;
            // A defaulted confirmText is recorded as unchanged (524288, the low bit of slot 6);
            // the real value is resolved from resources only later.
            if ((defaults & 0x40) == 0) {
                confirmTextValue = confirmText;
                if (composerStartRestartGroup.changed(confirmText)) {
                    confirmTextDirty = 1048576;
                } else {
                    confirmTextDirty = 524288;
                }
            } else {
                confirmTextValue = confirmText;
                confirmTextDirty = 524288;
            }
            dirty |= confirmTextDirty;
        } else {
            confirmTextValue = confirmText;
        }
        int cancelTextDefault = defaults & 0x80;
        if (cancelTextDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composerStartRestartGroup.changed(cancelText) ? 8388608 : 4194304;
        }
        int closeIconDefault = defaults & 0x100;
        if (closeIconDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= composerStartRestartGroup.changed(showCloseIcon) ? 67108864 : 33554432;
        }
        String cancelTextValue;
        AlertType alertTypeValue;
        // Skipping needs bit 0 clear and the low bit set in all nine slots. 0x2492493 selects bit
        // 0 plus those nine bits, and 38347922 (0x2492492) is the same mask without bit 0. Any
        // changed parameter or the force bit therefore runs the body.
        if (composerStartRestartGroup.shouldExecute((dirty & 0x2492493) != 38347922, dirty & 1)) {
            // Default resolution is bracketed by startDefaults and endDefaults, which let the
            // composer report through getDefaultsInvalid whether stored defaults still hold.
            composerStartRestartGroup.startDefaults();
            ComposableLambda iconContent = null;
            String resolvedCancelText;
            // When the call is forced, as on a restart, and the stored defaults are still valid,
            // the values passed in are already resolved. The defaults group is skipped and those
            // values are used as given.
            if ((changed & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                    alertTypeValue = alertType;
                } else {
                    alertTypeValue = alertType;
                }
                resolvedCancelText = cancelText;
            } else {
                if (messageDefault != 0) {
                    messageValue = null;
                }
                if (loadingDefault != 0) {
                    confirmLoading = false;
                }
                if (alertTypeDefault != 0) {
                    alertTypeValue = null;
                } else {
                    alertTypeValue = alertType;
                }
                if ((defaults & 0x40) != 0) {
                    // The default confirm label comes from a string resource, which needs the
                    // composer. Its slot bits are then cleared (~0x380000) because the resolved
                    // value was never compared.
                    confirmTextValue = StringResources_androidKt.stringResource(R.string.uikit_confirm,
                            composerStartRestartGroup, 0);
                    dirty &= ~0x380000;
                }
                // A defaulted cancelText becomes null, and a null cancelText hides the cancel
                // button in the row.
                resolvedCancelText = cancelTextDefault != 0 ? null : cancelText;
                if (closeIconDefault != 0) {
                    showCloseIcon = false;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1042175390, dirty, -1,
                        "uz.click.evo.designsystem.components.dialog.AppAlertWithCommonButton (AppAlertDialogTypes.kt:107)");
            }
            // Adjacent group keys separate the null and non-null cases. With a null type,
            // iconContent stays null, no icon is passed, and iconResource is never reached with
            // null.
            if (alertTypeValue == null) {
                composerStartRestartGroup.startReplaceableGroup(-871093265);
            } else {
                composerStartRestartGroup.startReplaceableGroup(-871093264);
                AlertType iconType = alertTypeValue;
                // Key -394629237 matches the trace key in AppAlertIconContent. The lambda captures
                // the resolved type through the iconType local.
                iconContent = ComposableLambdaKt.rememberComposableLambda(-394629237, true,
                        (Function3) (slotScope, slotComposer, slotChanged) -> appAlertIcon(iconType,
                                (ModifierFactory) slotScope, (Composer) slotComposer, (Integer) slotChanged),
                        composerStartRestartGroup, 54);
            }
            composerStartRestartGroup.endReplaceableGroup();
            String buttonCancelText = resolvedCancelText;
            String buttonConfirmText = confirmTextValue;
            boolean buttonLoading = confirmLoading;
            // The button body captures the resolved texts and loading flag. It is remembered under
            // key -480122966, the trace key of AppAlertCommonButtonContent.
            Function2 buttonsBody = (bodyComposer, bodyChanged) -> AppAlertCommonButtonContent(buttonCancelText,
                    onDismissRequest, buttonConfirmText, onConfirmClick, buttonLoading, (Composer) bodyComposer,
                    (Integer) bodyChanged);
            cancelTextValue = buttonCancelText;
            ComposableLambda buttonsContent = ComposableLambdaKt.rememberComposableLambda(-480122966, true,
                    buttonsBody, composerStartRestartGroup, 54);
            // Shifting left by 3 moves every slot up one parameter, because AppAlertDialogWithText
            // takes a leading modifier argument. Title lands in 0x70, message in 0x380 and
            // onDismissRequest in 0x1c00; a changed title, bit 2 (4), becomes bit 5 (32). 0x6000
            // marks the buttons lambda in slot 4 as static. dirty >> 6 & 0x380000 moves
            // showCloseIcon from slot 8 to slot 6. Default mask 385 (bits 0, 7 and 8) asks the
            // callee to resolve its own defaults for the first argument and the last two.
            int shiftedDirty = dirty << 3;
            AppAlertDialogKt.AppAlertDialogWithText(null, title, messageValue, onDismissRequest, buttonsContent,
                    iconContent, showCloseIcon, false, false, composerStartRestartGroup,
                    shiftedDirty & 0x1c00 | (shiftedDirty & 0x70 | 0x6000 | shiftedDirty & 0x380)
                            | dirty >> 6 & 0x380000,
                    385);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipped: nothing is redrawn, and the raw arguments are what the restart lambda
            // captures.
            composerStartRestartGroup.skipToGroupEnd();
            alertTypeValue = alertType;
            cancelTextValue = cancelText;
        }
        // endRestartGroup returns null when the group needs no restart; otherwise the scope gets a
        // lambda that re-invokes this method.
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the resolved values. With the force bit set, the
            // (changed & 1) branch keeps them instead of re-applying defaults.
            String scopeMessage = messageValue;
            boolean scopeLoading = confirmLoading;
            AlertType scopeAlertType = alertTypeValue;
            String scopeConfirmText = confirmTextValue;
            String scopeCancelText = cancelTextValue;
            boolean scopeShowCloseIcon = showCloseIcon;
            endRestartGroup.updateScope((scopeComposer, scopeForce) -> restartAppAlertWithCommonButton(title,
                    scopeMessage, onDismissRequest, onConfirmClick, scopeLoading, scopeAlertType, scopeConfirmText,
                    scopeCancelText, scopeShowCloseIcon, changed, defaults, (Composer) scopeComposer,
                    (Integer) scopeForce));
        }
    }

    /**
     * Draws the alert icon for the horizontal dialog under key -394629237. The icon sits in a 48dp
     * square filled with the type's status color and padded by 12dp, leaving 48 - 2 * 12 = 24dp
     * for the tinted drawable. The scope argument is not read.
     */
    public static final Unit AppAlertIconContent(AlertType alertType, ModifierFactory scope, Composer composer,
            int changed) {
        // Runs unless changed has bit 4 (16) set and bit 0 clear.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-394629237, changed, -1,
                        "uz.click.evo.designsystem.components.dialog.AppAlertWithCommonButton.<anonymous>.<anonymous> (AppAlertDialogTypes.kt:110)");
            }
            // The content description is null; the 0x30 in the flags marks that argument, slot 1,
            // as static.
            IconKt.Icon(PainterResources_androidKt.painterResource(iconResource(alertType), composer, 0), null,
                    PaddingKt.padding(BackgroundKt.background$default(
                            SizeKt.size(Modifier.Companion, Dp.constructorImpl(48.0F)),
                            iconBackgroundColor(alertType, composer, 0), null, 2, null), Dp.constructorImpl(12.0F)),
                    AppTheme.colors(composer, 0).getIcon().getTint(), composer, Painter.$stable | 0x30, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same parameters, defaults and change tracking as AppAlertWithCommonButton. Here, however,
     * title and message go to AppAlertDialogWithSlots as composable slots, and
     * AppAlertVerticalBodyContent stacks the buttons.
     */
    public static final void AppAlertWithVerticalCommonButton(String title, String message,
            Function0 onDismissRequest, Function0 onConfirmClick, boolean confirmLoading, AlertType alertType,
            String confirmText, String cancelText, boolean showCloseIcon, Composer composer, int changed,
            int defaults) {
        int dirty = changed;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1281363788);
        // Record for each parameter whether it changed since the last composition.
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(title) ? 4 : 2) | changed;
        }
        int messageDefault = defaults & 2;
        String messageValue;
        if (messageDefault != 0) {
            dirty |= 0x30;
            messageValue = message;
        } else if ((changed & 0x30) == 0) {
            messageValue = message;
            dirty |= composerStartRestartGroup.changed(message) ? 32 : 16;
        } else {
            messageValue = message;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onDismissRequest) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onConfirmClick) ? 2048 : 1024;
        }
        int loadingDefault = defaults & 0x10;
        if (loadingDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerStartRestartGroup.changed(confirmLoading) ? 16384 : 8192;
        }
        int alertTypeDefault = defaults & 0x20;
        int alertTypeDirty = 196608;
        if (alertTypeDefault == 0) {
            if ((0x30000 & changed) == 0) {
                alertTypeDirty = composerStartRestartGroup.changed(alertType == null ? -1 : alertType.ordinal())
                        ? 131072 : 65536;
                dirty |= alertTypeDirty;
            }
        } else {
            dirty |= alertTypeDirty;
        }
        String confirmTextValue;
        if ((0x180000 & changed) == 0) {
            int confirmTextDirty;
            if ((defaults & 0x40) == 0) {
                confirmTextValue = confirmText;
                if (composerStartRestartGroup.changed(confirmText)) {
                    confirmTextDirty = 1048576;
                } else {
                    confirmTextDirty = 524288;
                }
            } else {
                confirmTextValue = confirmText;
                confirmTextDirty = 524288;
            }
            dirty |= confirmTextDirty;
        } else {
            confirmTextValue = confirmText;
        }
        int cancelTextDefault = defaults & 0x80;
        if (cancelTextDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composerStartRestartGroup.changed(cancelText) ? 8388608 : 4194304;
        }
        int closeIconDefault = defaults & 0x100;
        if (closeIconDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= composerStartRestartGroup.changed(showCloseIcon) ? 67108864 : 33554432;
        }
        AlertType alertTypeValue;
        String cancelTextValue;
        // Same skip test as the horizontal variant: bit 0 clear and the low bit of all nine slots
        // set.
        if (composerStartRestartGroup.shouldExecute((dirty & 0x2492493) != 38347922, dirty & 1)) {
            composerStartRestartGroup.startDefaults();
            ComposableLambda iconContent = null;
            String resolvedCancelText;
            // A forced call with valid stored defaults reuses the already-resolved values passed
            // in.
            if ((changed & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                    alertTypeValue = alertType;
                } else {
                    alertTypeValue = alertType;
                }
                resolvedCancelText = cancelText;
            } else {
                if (messageDefault != 0) {
                    messageValue = null;
                }
                if (loadingDefault != 0) {
                    confirmLoading = false;
                }
                if (alertTypeDefault != 0) {
                    alertTypeValue = null;
                } else {
                    alertTypeValue = alertType;
                }
                if ((defaults & 0x40) != 0) {
                    confirmTextValue = StringResources_androidKt.stringResource(R.string.uikit_confirm,
                            composerStartRestartGroup, 0);
                    dirty &= ~0x380000;
                }
                resolvedCancelText = cancelTextDefault != 0 ? null : cancelText;
                if (closeIconDefault != 0) {
                    showCloseIcon = false;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1281363788, dirty, -1,
                        "uz.click.evo.designsystem.components.dialog.AppAlertWithVerticalCommonButton (AppAlertDialogTypes.kt:49)");
            }
            // A null type leaves iconContent null; the two adjacent keys keep the group structure
            // stable when the type toggles.
            if (alertTypeValue == null) {
                composerStartRestartGroup.startReplaceableGroup(561172505);
            } else {
                composerStartRestartGroup.startReplaceableGroup(561172506);
                AlertType iconType = alertTypeValue;
                // Key 875416993 matches the trace key in AppAlertVerticalIconContent.
                iconContent = ComposableLambdaKt.rememberComposableLambda(875416993, true,
                        (Function3) (slotScope, slotComposer, slotChanged) -> appAlertVerticalIcon(iconType,
                                (ModifierFactory) slotScope, (Composer) slotComposer, (Integer) slotChanged),
                        composerStartRestartGroup, 54);
            }
            composerStartRestartGroup.endReplaceableGroup();
            // The title is wrapped as a slot under key 2134388515, matching AppAlertTitleContent.
            ComposableLambda titleContent = ComposableLambdaKt.rememberComposableLambda(2134388515, true,
                    (Function2) (titleComposer, titleChanged) -> AppAlertTitleContent(title,
                            (Composer) titleComposer, (Integer) titleChanged),
                    composerStartRestartGroup, 54);
            // Captures the resolved message, which is null when defaulted, so the message slot
            // then draws nothing.
            String bodyMessage = messageValue;
            ComposableLambda messageContent = ComposableLambdaKt.rememberComposableLambda(530384642, true,
                    (Function2) (messageComposer, messageChanged) -> AppAlertOptionalTitleContent(bodyMessage,
                            (Composer) messageComposer, (Integer) messageChanged),
                    composerStartRestartGroup, 54);
            String buttonCancelText = resolvedCancelText;
            String buttonConfirmText = confirmTextValue;
            boolean buttonLoading = confirmLoading;
            Function2 buttonsBody = (bodyComposer, bodyChanged) -> AppAlertVerticalBodyContent(buttonConfirmText,
                    onConfirmClick, buttonLoading, buttonCancelText, onDismissRequest, (Composer) bodyComposer,
                    (Integer) bodyChanged);
            cancelTextValue = buttonCancelText;
            // onDismissRequest moves from slot 2 to slot 3 through dirty << 3 & 0x1c00. 0x61b0
            // marks the title lambda (slot 1, 0x30), the message lambda (slot 2, 0x180) and the
            // buttons lambda (slot 4, 0x6000) as static. dirty >> 6 & 0x380000 moves showCloseIcon
            // to slot 6. Title and message change bits are not forwarded, because those values
            // reach the callee inside the lambdas.
            AppAlertDialogKt.AppAlertDialogWithSlots(null, titleContent, messageContent, onDismissRequest,
                    ComposableLambdaKt.rememberComposableLambda(1617344192, true, buttonsBody,
                            composerStartRestartGroup, 54),
                    iconContent, showCloseIcon, false, false, composerStartRestartGroup,
                    dirty << 3 & 0x1c00 | 0x61b0 | dirty >> 6 & 0x380000, 385);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
            alertTypeValue = alertType;
            cancelTextValue = cancelText;
        }
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            String scopeMessage = messageValue;
            boolean scopeLoading = confirmLoading;
            AlertType scopeAlertType = alertTypeValue;
            String scopeConfirmText = confirmTextValue;
            String scopeCancelText = cancelTextValue;
            boolean scopeShowCloseIcon = showCloseIcon;
            endRestartGroup.updateScope((scopeComposer, scopeForce) -> restartAppAlertWithVerticalCommonButton(title,
                    scopeMessage, onDismissRequest, onConfirmClick, scopeLoading, scopeAlertType, scopeConfirmText,
                    scopeCancelText, scopeShowCloseIcon, changed, defaults, (Composer) scopeComposer,
                    (Integer) scopeForce));
        }
    }

    /**
     * Same 48dp icon as AppAlertIconContent, drawn under key 875416993 for the vertical dialog.
     */
    public static final Unit AppAlertVerticalIconContent(AlertType alertType, ModifierFactory scope,
            Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(875416993, changed, -1,
                        "uz.click.evo.designsystem.components.dialog.AppAlertWithVerticalCommonButton.<anonymous>.<anonymous> (AppAlertDialogTypes.kt:52)");
            }
            IconKt.Icon(PainterResources_androidKt.painterResource(iconResource(alertType), composer, 0), null,
                    PaddingKt.padding(BackgroundKt.background$default(
                            SizeKt.size(Modifier.Companion, Dp.constructorImpl(48.0F)),
                            iconBackgroundColor(alertType, composer, 0), null, 2, null), Dp.constructorImpl(12.0F)),
                    AppTheme.colors(composer, 0).getIcon().getTint(), composer, Painter.$stable | 0x30, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Maps each of the five listed AlertType constants to its drawable; CLICK uses
     * uikit_ic_loading. A null argument makes the Java switch throw NullPointerException, so
     * callers here pass only non-null types. Any other constant reaches Unreachable.fail, followed
     * by a return of 0.
     */
    public static final int iconResource(AlertType alertType) {
        switch (alertType) {
            case POSITIVE:
                return R.drawable.uikit_ic_check;
            case INFO:
                return R.drawable.uikit_ic_info;
            case WARNING:
                return R.drawable.uikit_ic_warning;
            case CLICK:
                return R.drawable.uikit_ic_loading;
            case NEGATIVE:
                return R.drawable.uikit_ic_clear;
            default:
                Unreachable.fail();
                return 0;
        }
    }

    /**
     * Reads the status color for the type from AppTheme. Each case reads the theme inside its own
     * replaceable group with a per-case key, because the theme read is composable and the branch
     * taken can change between compositions.
     */
    public static final long iconBackgroundColor(AlertType alertType, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1138319039, changed, -1,
                    "uz.click.evo.designsystem.components.dialog.iconBackgroundColor (AppAlertDialogTypes.kt:176)");
        }
        long color;
        switch (alertType) {
            case POSITIVE:
                composer.startReplaceableGroup(1399407670);
                color = AppTheme.colors(composer, 0).getStatus().getPositive();
                composer.endReplaceableGroup();
                break;
            case INFO:
                composer.startReplaceableGroup(1399489014);
                color = AppTheme.colors(composer, 0).getStatus().getInfo();
                composer.endReplaceableGroup();
                break;
            case WARNING:
                composer.startReplaceableGroup(1399573396);
                color = AppTheme.colors(composer, 0).getStatus().getWarning();
                composer.endReplaceableGroup();
                break;
            case CLICK:
                composer.startReplaceableGroup(1399740951);
                color = AppTheme.colors(composer, 0).getStatus().getClick();
                composer.endReplaceableGroup();
                break;
            case NEGATIVE:
                composer.startReplaceableGroup(1399660568);
                color = AppTheme.colors(composer, 0).getStatus().getNegative();
                composer.endReplaceableGroup();
                break;
            // The default branch still opens and closes a group before Unreachable.fail, keeping
            // group nesting balanced.
            default:
                composer.startReplaceableGroup(1292066777);
                composer.endReplaceableGroup();
                Unreachable.fail();
                return 0L;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return color;
    }
}
