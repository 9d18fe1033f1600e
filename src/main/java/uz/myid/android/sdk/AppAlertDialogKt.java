/*
 * Renders a Compose alert dialog in two forms. The text form wraps its title and message strings
 * in remembered composable lambdas and hands them to the slot form. The slot form resolves
 * defaults, caches a wrapped header and shows a Dialog whose content is a bordered box holding a
 * centered column (header, title, message, buttons) plus an optional close icon. Each public
 * composable first builds a dirty bitmask from the caller's change flags and a defaults mask, and
 * skips its body when no parameter changed. On exit it registers a restart lambda that calls the
 * matching restart helper to recompose it alone; the render helpers are the lambda bodies and use
 * the same run-or-skip test.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class AppAlertDialogKt {
    /**
     * Restart entry registered by AppAlertDialogWithSlots through updateScope; it replays the call
     * with the values resolved on the last pass and ORs 1 into the original flags, setting bit 0
     * (force) so the body runs instead of skipping.
     */
    public static Unit restartAppAlertDialogWithSlots(Modifier3 modifier, Function2 title, Function2 message,
            Function0 onDismissRequest, Function2 buttons, Function3 header, boolean showCloseButton,
            boolean dismissOnBackPress, boolean dismissOnClickOutside, int changed, int defaults, Composer composer,
            int updateChanged) {
        AppAlertDialogWithSlots(modifier, title, message, onDismissRequest, buttons, header, showCloseButton,
                dismissOnBackPress, dismissOnClickOutside, composer, ChangedFlags.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the text form; same replay as the slot helper above, with bit 0 forced on
     * before the flags go through ChangedFlags.updateChangedFlags.
     */
    public static Unit restartAppAlertDialogWithText(Modifier3 modifier, String title, String message,
            Function0 onDismissRequest, Function2 buttons, Function3 header, boolean showCloseButton,
            boolean dismissOnBackPress, boolean dismissOnClickOutside, int changed, int defaults, Composer composer,
            int updateChanged) {
        AppAlertDialogWithText(modifier, title, message, onDismissRequest, buttons, header, showCloseButton,
                dismissOnBackPress, dismissOnClickOutside, composer, ChangedFlags.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    public static Unit renderTitle(String title, Composer composer, int changed) {
        // Bit 0 of changed forces a run; when it is clear and bit 1 is set (changed & 3 equals 2)
        // nothing new arrived, so the group is skipped and the text emitted earlier stays.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                // Uses the same key, 333919445, that AppAlertDialogWithText passes to
                // rememberComposableLambda for this body.
                ComposerTracing.traceEventStart(333919445, changed, -1, "uz.click.evo.designsystem.components.dialog.AppAlertDialog.<anonymous> (AppAlertDialog.kt:63)");
            }
            // Tags the text "alert_title" so UI tests can find it; 48 sets the flags of the fixed
            // modifier argument, and the zero and null arguments are left for Text to fill from
            // its defaults.
            TextKt.Text(title, TestTagKt.testTag(Modifier3.Companion, "alert_title"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderMessage(String message, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(456823382, changed, -1, "uz.click.evo.designsystem.components.dialog.AppAlertDialog.<anonymous> (AppAlertDialog.kt:70)");
            }
            // The text form always passes this lambda, so a null message gives an empty group
            // rather than a missing slot; the two distinct group keys let the composer replace the
            // content when the message switches between null and non-null.
            if (message != null) {
                composer.startReplaceGroup(-1525950505);
                TextKt.Text(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.startReplaceGroup(-1528802164);
            }
            // Closes whichever replace group was opened above; each branch opens exactly one so
            // the group stack stays balanced.
            composer.endReplaceGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderDialogContent(Modifier3 modifier, boolean showCloseButton, Function0 onDismissRequest,
            Function2 header, Function2 title, Function2 message, Function2 buttons, Composer composer, int changed) {
        // Boxed zero passed as the changed flags to the header and buttons slots; with neither bit
        // 0 nor bit 1 set, a slot using the (changed & 3) != 2 test above always runs its body.
        Integer noChanges = 0;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-441992935, changed, -1, "uz.click.evo.designsystem.components.dialog.AppAlertDialog.<anonymous> (AppAlertDialog.kt:117)");
            }
            // Outer box takes 90% of the available width, is bordered with the theme's dialog
            // shape, filled with the primary surface color and tagged "dialog_box" for tests.
            Modifier3 boxModifier = TestTagKt.testTag(SurfaceKt.background(BorderKt.border(SizeKt.fillMaxWidth(modifier, 0.9F), ThemeAliasKt.getAppShapes(composer, 0).getDialog()), ThemeAliasKt.getAppColor(composer, 0).getSurface().getPrimary(), null, 2, null), "dialog_box");
            Alignment2.Companion alignment = Alignment2.Companion;
            // Top-start alignment places the column at the box origin; only the close icon
            // overrides it with TopEnd.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int boxKeyHash = Long.hashCode(Composables.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier3 boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeNode.Companion nodeCompanion = ComposeNode.Companion;
            Function0 boxConstructor = nodeCompanion.getConstructor();
            // Node emission follows Compose's layout steps: a missing applier is reported, a new
            // node is created while inserting (first composition) and the existing one is reused
            // otherwise, then measure policy, composition locals, key hash and modifier are pushed
            // onto it.
            if (composer.getApplier() == null) {
                Composables.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxConstructor);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = Updater.constructorImpl(composer);
            Updater.setImpl(boxUpdater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.setImpl(boxUpdater, boxLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Updater.setImpl(boxUpdater, boxKeyHash, nodeCompanion.getSetCompositeKeyHash());
            Updater.initImpl(boxUpdater, nodeCompanion.getInitCompositeKeyHash());
            Updater.setImpl(boxUpdater, boxMaterialized, nodeCompanion.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            // Inner column spans the box width with 16 dp padding on every side, stacks children
            // from the top and centers them horizontally.
            Modifier3 columnModifier = PaddingKt.padding(SizeKt.fillMaxWidthDefault(modifierCompanion, 0.0F, 1, null), Dp.dp(16.0F));
            Alignment2.Horizontal horizontalAlignment = alignment.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composer, 48);
            int columnKeyHash = Long.hashCode(Composables.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier3 columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            Function0 columnConstructor = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                Composables.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = Updater.constructorImpl(composer);
            Updater.setImpl(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.setImpl(columnUpdater, columnLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Updater.setImpl(columnUpdater, columnKeyHash, nodeCompanion.getSetCompositeKeyHash());
            Updater.initImpl(columnUpdater, nodeCompanion.getInitCompositeKeyHash());
            Updater.setImpl(columnUpdater, columnMaterialized, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // With a header the column starts with 8 dp, the header, then 24 dp; without one a
            // single 16 dp spacer precedes the title.
            if (header != null) {
                composer.startReplaceGroup(-1572015427);
                SpacerKt.Spacer(SizeKt.height(modifierCompanion, Dp.dp(8.0F)), composer, 6);
                header.invoke(composer, noChanges);
                SpacerKt.Spacer(SizeKt.height(modifierCompanion, Dp.dp(24.0F)), composer, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1571837828);
                SpacerKt.Spacer(SizeKt.height(modifierCompanion, Dp.dp(16.0F)), composer, 6);
                composer.endReplaceGroup();
            }
            // The title slot runs under a LocalTextStyle copied from the theme title style with
            // only the alignment changed to center, and under the primary text color, so a plain
            // Text such as renderTitle picks both up without arguments.
            if (title != null) {
                composer.startReplaceGroup(-1571713735);
                CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{TextKt.getLocalTextStyle()
                        .provides(TextStyle.copyDefault(ThemeAliasKt.getAppTypography(composer, 0).getTitle(), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                        null, null, TextAlign.Companion.getCenter(), 0, 0L, null, null, null, 0, 0, null, 16744447, null)),
                        ContentColorKt.getLocalContentColor().provides(Color2.box(ThemeAliasKt.getAppColor(composer, 0).getText().getPrimary()))}, title, composer, ProvidedValue.STABILITY);
            } else {
                composer.startReplaceGroup(-1576754707);
            }
            composer.endReplaceGroup();
            // Message gets 12 dp above it, the theme body style centered and the secondary text
            // color. The text form never passes a null slot here, so on that path the spacer is
            // drawn even when the message string is null.
            if (message != null) {
                composer.startReplaceGroup(-1571366473);
                SpacerKt.Spacer(SizeKt.height(modifierCompanion, Dp.dp(12.0F)), composer, 6);
                CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{TextKt.getLocalTextStyle()
                        .provides(TextStyle.copyDefault(ThemeAliasKt.getAppTypography(composer, 0).getBody(), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                        null, null, TextAlign.Companion.getCenter(), 0, 0L, null, null, null, 0, 0, null, 16744447, null)),
                        ContentColorKt.getLocalContentColor().provides(Color2.box(ThemeAliasKt.getAppColor(composer, 0).getText().getSecondary()))}, message, composer, ProvidedValue.STABILITY);
            } else {
                composer.startReplaceGroup(-1576754707);
            }
            composer.endReplaceGroup();
            // Fixed 32 dp gap before the buttons slot, which is invoked without a null check, so
            // buttons must be non-null.
            SpacerKt.Spacer(SizeKt.height(modifierCompanion, Dp.dp(32.0F)), composer, 6);
            buttons.invoke(composer, noChanges);
            // Ends the column node before the close icon, so the icon becomes a child of the box
            // and sits at its top end over the column instead of being stacked under the buttons.
            composer.endNode();
            if (showCloseButton) {
                composer.startReplaceGroup(-643505360);
                // The icon button calls onDismissRequest directly, the same callback handed to
                // Dialog.
                IconButtonKt.IconButton(onDismissRequest, boxScope.align(modifierCompanion, alignment.getTopEnd()), false, null, null, ComposableSingletons.INSTANCE.getCloseIcon(), composer, 196608, 28);
            } else {
                composer.startReplaceGroup(-649403389);
            }
            composer.endReplaceGroup();
            // Closes the box node opened at the top of the body.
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
     * Text form of the dialog. Defaults mask bits: 1 modifier, 4 message, 16 buttons, 32 header,
     * 64 close button, 128 back press, 256 outside click; title and onDismissRequest have no
     * default. Each parameter owns three bits of dirty from bit 1 upward; the lower value (2, 16,
     * 128, ...) means unchanged, the doubled one (4, 32, 256, ...) means changed, and a defaulted
     * parameter gets both.
     */
    public static final void AppAlertDialogWithText(Modifier3 modifier, String title, String message,
            Function0 onDismissRequest, Function2 buttons, Function3 header, boolean showCloseButton,
            boolean dismissOnBackPress, boolean dismissOnClickOutside, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-609696796);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // Example: a modifier that differs from the last composition stores 4 in bits 1-2, an
            // equal one stores 2; if the caller already set either bit, its verdict is kept and no
            // comparison is made.
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(title) ? 32 : 16;
        }
        int messageDefault = defaults & 4;
        String currentMessage;
        if (messageDefault != 0) {
            dirty |= 384;
            currentMessage = message;
        } else if ((changed & 384) == 0) {
            currentMessage = message;
            dirty |= restartComposer.changed(message) ? 256 : 128;
        } else {
            currentMessage = message;
        }
        // onDismissRequest has no default, so unless the caller already settled its slot it is
        // compared by instance, as lambdas are.
        if ((changed & 3072) == 0) {
            dirty |= restartComposer.changedInstance(onDismissRequest) ? 2048 : 1024;
        }
        int buttonsDefault = defaults & 16;
        Function2 currentButtons;
        if (buttonsDefault != 0) {
            dirty |= 24576;
            currentButtons = buttons;
        } else if ((changed & 24576) == 0) {
            currentButtons = buttons;
            dirty |= restartComposer.changedInstance(buttons) ? 16384 : 8192;
        } else {
            currentButtons = buttons;
        }
        int headerDefault = defaults & 32;
        Function3 currentHeader;
        if (headerDefault != 0) {
            dirty |= 196608;
            currentHeader = header;
        } else if ((196608 & changed) == 0) {
            currentHeader = header;
            dirty |= restartComposer.changedInstance(header) ? 131072 : 65536;
        } else {
            currentHeader = header;
        }
        int showCloseDefault = defaults & 64;
        if (showCloseDefault != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= restartComposer.changed(showCloseButton) ? 1048576 : 524288;
        }
        int dismissOnBackDefault = defaults & 128;
        if (dismissOnBackDefault != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= restartComposer.changed(dismissOnBackPress) ? 8388608 : 4194304;
        }
        int dismissOnOutsideDefault = defaults & 256;
        if (dismissOnOutsideDefault != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= restartComposer.changed(dismissOnClickOutside) ? 67108864 : 33554432;
        }
        Modifier3 currentModifier;
        // The mask 38347923 keeps bit 0 and the unchanged bit of each of the nine slots; the body
        // is skipped only when all nine unchanged bits are set and the force bit is clear. If only
        // the title changed, its slot holds 32 instead of 16, bit 4 is missing from the masked
        // value and the body runs.
        if (restartComposer.shouldExecute((dirty & 38347923) != 38347922, dirty & 1)) {
            // Defaults are resolved only when the body runs: modifier becomes Modifier3.Companion,
            // message and header null, buttons the shared default buttons, the close button off
            // and both dismiss options on.
            if (modifierDefault != 0) {
                currentModifier = Modifier3.Companion;
            } else {
                currentModifier = modifier;
            }
            if (messageDefault != 0) {
                currentMessage = null;
            }
            if (buttonsDefault != 0) {
                currentButtons = ComposableSingletons.INSTANCE.getDefaultButtons();
            }
            if (headerDefault != 0) {
                currentHeader = null;
            }
            if (showCloseDefault != 0) {
                showCloseButton = false;
            }
            if (dismissOnBackDefault != 0) {
                dismissOnBackPress = true;
            }
            if (dismissOnOutsideDefault != 0) {
                dismissOnClickOutside = true;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-609696796, dirty, -1, "uz.click.evo.designsystem.components.dialog.AppAlertDialog (AppAlertDialog.kt:59)");
            }
            // Wraps the title string in a remembered composable lambda, so the slot form receives
            // a lambda that keeps its identity across recompositions.
            ComposableLambda titleContent = ComposableLambdaKt.rememberComposableLambda(333919445, true,
                    (Function2<Composer, Integer, Unit>) (titleComposer, titleChanged) -> renderTitle(title, titleComposer, titleChanged),
                    restartComposer, 54);
            // Copy the lambda can capture; currentMessage is reassigned above, and Java lambdas
            // need effectively final captures.
            String messageText = currentMessage;
            // Forwards each parameter's slot of dirty unchanged except title and message, whose
            // verdicts on the strings do not apply to the new lambdas; 432 writes the fixed values
            // 48 and 384 into those two slots instead.
            AppAlertDialogWithSlots(currentModifier, titleContent, ComposableLambdaKt.rememberComposableLambda(456823382, true,
                    (Function2<Composer, Integer, Unit>) (messageComposer, messageChanged) -> renderMessage(messageText, messageComposer, messageChanged),
                    restartComposer, 54), onDismissRequest,
                    currentButtons, currentHeader, showCloseButton, dismissOnBackPress, dismissOnClickOutside, restartComposer,
                    dirty & 14 | 432 | dirty & 7168 | 57344 & dirty | 458752 & dirty | 3670016 & dirty | 29360128 & dirty
                    | 234881024 & dirty, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // On skip the passed values stay unresolved; the restart lambda resends the original
            // defaults mask, so they are resolved again on the next run.
            restartComposer.skipToGroupEnd();
            currentModifier = modifier;
        }
        // endRestartGroup returns null when there is nothing to restart; otherwise the registered
        // lambda replays this call through restartAppAlertDialogWithText with this pass's values
        // and the caller's original changed and defaults masks.
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // Final snapshots of reassigned locals, because the lambda can capture only
            // effectively final variables.
            Modifier3 finalModifier = currentModifier;
            String finalMessage = currentMessage;
            Function2 finalButtons = currentButtons;
            Function3 finalHeader = currentHeader;
            boolean finalShowCloseButton = showCloseButton;
            boolean finalDismissOnBackPress = dismissOnBackPress;
            boolean finalDismissOnClickOutside = dismissOnClickOutside;
            scopeUpdateScope.updateScope((Function2<Composer, Integer, Unit>) (scopeComposer, updateChanged) -> restartAppAlertDialogWithText(finalModifier, title, finalMessage, onDismissRequest, finalButtons, finalHeader,
                    finalShowCloseButton, finalDismissOnBackPress, finalDismissOnClickOutside, changed, defaults, scopeComposer, updateChanged));
        }
    }

    /**
     * Slot form. Unlike the text form, title (defaults bit 2) has a default that resolves to null,
     * and buttons has no default and is compared by instance unless the caller settled it. The
     * dirty layout and skip test match AppAlertDialogWithText.
     */
    public static final void AppAlertDialogWithSlots(Modifier3 modifier, Function2 title, Function2 message,
            Function0 onDismissRequest, Function2 buttons, Function3 header, boolean showCloseButton,
            boolean dismissOnBackPress, boolean dismissOnClickOutside, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-429026558);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        }
        int titleDefault = defaults & 2;
        Function2 currentTitle;
        if (titleDefault != 0) {
            dirty |= 48;
            currentTitle = title;
        } else if ((changed & 48) == 0) {
            currentTitle = title;
            dirty |= restartComposer.changedInstance(title) ? 32 : 16;
        } else {
            currentTitle = title;
        }
        int messageDefault = defaults & 4;
        Function2 currentMessage;
        if (messageDefault != 0) {
            dirty |= 384;
            currentMessage = message;
        } else if ((changed & 384) == 0) {
            currentMessage = message;
            dirty |= restartComposer.changedInstance(message) ? 256 : 128;
        } else {
            currentMessage = message;
        }
        if ((changed & 3072) == 0) {
            dirty |= restartComposer.changedInstance(onDismissRequest) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= restartComposer.changedInstance(buttons) ? 16384 : 8192;
        }
        int headerDefault = defaults & 32;
        Function3 currentHeader;
        if (headerDefault != 0) {
            dirty |= 196608;
            currentHeader = header;
        } else if ((196608 & changed) == 0) {
            currentHeader = header;
            dirty |= restartComposer.changedInstance(header) ? 131072 : 65536;
        } else {
            currentHeader = header;
        }
        int showCloseDefault = defaults & 64;
        if (showCloseDefault != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= restartComposer.changed(showCloseButton) ? 1048576 : 524288;
        }
        int dismissOnBackDefault = defaults & 128;
        if (dismissOnBackDefault != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= restartComposer.changed(dismissOnBackPress) ? 8388608 : 4194304;
        }
        int dismissOnOutsideDefault = defaults & 256;
        if (dismissOnOutsideDefault != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= restartComposer.changed(dismissOnClickOutside) ? 67108864 : 33554432;
        }
        Modifier3 currentModifier;
        if (restartComposer.shouldExecute((dirty & 38347923) != 38347922, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier3.Companion;
            } else {
                currentModifier = modifier;
            }
            // Stays null for a null header, so null is cached and renderDialogContent falls back
            // to its 16 dp spacer.
            ComposableLambda headerContent = null;
            if (titleDefault != 0) {
                currentTitle = null;
            }
            if (messageDefault != 0) {
                currentMessage = null;
            }
            if (headerDefault != 0) {
                currentHeader = null;
            }
            if (showCloseDefault != 0) {
                showCloseButton = false;
            }
            if (dismissOnBackDefault != 0) {
                dismissOnBackPress = true;
            }
            if (dismissOnOutsideDefault != 0) {
                dismissOnClickOutside = true;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-429026558, dirty, -1, "uz.click.evo.designsystem.components.dialog.AppAlertDialog (AppAlertDialog.kt:94)");
            }
            // The header slot is remembered and only rebuilt when the header lambda changes
            boolean headerChanged = (458752 & dirty) == 131072;
            Object rememberedValue = restartComposer.rememberedValue();
            // 458752 isolates the header's three bits (16-18) and 131072 is its changed value; the
            // wrapper is rebuilt when the header instance differs or on first composition, when
            // the slot still holds Composer.Companion.getEmpty(), while an unchanged or defaulted
            // header reuses the cached one.
            if (headerChanged || rememberedValue == Composer.Companion.getEmpty()) {
                if (currentHeader != null) {
                    Function3 headerSlot = currentHeader;
                    // Adapts the three-argument header into a two-argument slot by running it
                    // inside renderContentBox, which supplies the box scope.
                    headerContent = ComposableLambdaKt.composableLambdaInstance(1908123648, true,
                            (Function2<Composer, Integer, Unit>) (headerComposer, headerChangedFlags) -> renderContentBox(headerSlot, headerComposer, headerChangedFlags));
                }
                restartComposer.updateRememberedValue(headerContent);
                rememberedValue = headerContent;
            }
            Function2 rememberedHeader = (Function2) rememberedValue;
            // Dialog properties carry the back-press and outside-click dismiss switches; the third
            // argument is fixed to false.
            BasicAlertDialogWithCustomisableActions properties = new BasicAlertDialogWithCustomisableActions(dismissOnBackPress, dismissOnClickOutside, false);
            // Effectively final copies for the content lambda to capture.
            Modifier3 contentModifier = currentModifier;
            boolean contentShowCloseButton = showCloseButton;
            Function2 titleSlot = currentTitle;
            Function2 messageSlot = currentMessage;
            // dirty >> 9 & 14 moves onDismissRequest's slot (bits 10-12) into bits 1-3, the slot
            // of Dialog's first parameter, and 384 fixes the flags of the remembered content
            // lambda in the third slot.
            DialogKt.Dialog(onDismissRequest, properties,
                    ComposableLambdaKt.rememberComposableLambda(-441992935, true,
                    (Function2<Composer, Integer, Unit>) (contentComposer, contentChanged) -> renderDialogContent(contentModifier, contentShowCloseButton, onDismissRequest, rememberedHeader, titleSlot, messageSlot, buttons,
                    contentComposer, contentChanged), restartComposer, 54), restartComposer, dirty >> 9 & 14 | 384, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            currentModifier = modifier;
        }
        // Same restart registration as the text form, replaying through
        // restartAppAlertDialogWithSlots.
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier3 finalModifier = currentModifier;
            Function2 finalTitle = currentTitle;
            Function2 finalMessage = currentMessage;
            Function3 finalHeader = currentHeader;
            boolean finalShowCloseButton = showCloseButton;
            boolean finalDismissOnBackPress = dismissOnBackPress;
            boolean finalDismissOnClickOutside = dismissOnClickOutside;
            scopeUpdateScope.updateScope((Function2<Composer, Integer, Unit>) (scopeComposer, updateChanged) -> restartAppAlertDialogWithSlots(finalModifier, finalTitle, finalMessage, onDismissRequest, buttons, finalHeader,
                    finalShowCloseButton, finalDismissOnBackPress, finalDismissOnClickOutside, changed, defaults, scopeComposer, updateChanged));
        }
    }

    /**
     * Body of the header wrapper: a box bordered with a RoundedShape, filled with the theme
     * background surface color and centering its content, into which the header is emitted with
     * BoxScope as its receiver.
     */
    public static final Unit renderContentBox(Function3 content, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1908123648, changed, -1, "uz.click.evo.designsystem.components.dialog.AppAlertDialog.<anonymous>.<anonymous>.<anonymous> (AppAlertDialog.kt:98)");
            }
            Modifier3 boxModifier = SurfaceKt.background(BorderKt.border(Modifier3.Companion, new RoundedShape()), ThemeAliasKt.getAppColor(composer, 0).getSurface().getBackground(), null, 2, null);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment2.Companion.getCenter(), false);
            int keyHash = Long.hashCode(Composables.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier3 materializedModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeNode.Companion nodeCompanion = ComposeNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                Composables.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructorImpl(composer);
            Updater.setImpl(updater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.setImpl(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Updater.setImpl(updater, keyHash, nodeCompanion.getSetCompositeKeyHash());
            Updater.initImpl(updater, nodeCompanion.getInitCompositeKeyHash());
            Updater.setImpl(updater, materializedModifier, nodeCompanion.getSetModifier());
            // BoxScopeInstance gives the header access to box-scoped modifiers; 6 is passed as the
            // flags for that receiver argument.
            content.invoke(BoxScopeInstance.INSTANCE, composer, 6);
            // Closes the box node; it must pair with startReusableNode above.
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
