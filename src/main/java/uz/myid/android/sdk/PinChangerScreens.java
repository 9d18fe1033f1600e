/*
 * Compose UI for a PIN change flow driven by a PinChangerUiState. PinChangerScreen draws a
 * full-size screen with a top bar holding a back button and a column whose content animates
 * between PinStep values. The slide direction of that animation depends on whether the step
 * ordinal goes up or down. Each step renders PinChangerStepContent: a title (with an info icon
 * except on the verify step), the PIN field, a fixed-height error box and a keypad, spaced by
 * weighted spacers. User input leaves only through the onDigit, onBackspace, onForgotPin,
 * onInfoClick and onBack callbacks. The two restartable composables register restart lambdas, so
 * Compose can recompose each of them alone with its original arguments.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.Unreachable;

public abstract class PinChangerScreens {
    /**
     * Adapter for the AnimatedContent lambda: it passes the animated target step, not
     * state.getStep(), to stepContent, so an outgoing step keeps drawing its own title while it
     * slides out.
     */
    public static Unit stepContentLambda(PinChangerUiState state, Function1 onDigit, Function0 onBackspace,
            Function0 onForgotPin, Function0 onInfoClick, AnimatedContentScope scope, PinStep step,
            Composer composer, int changed) {
        return stepContent(state, onDigit, onBackspace, onForgotPin, onInfoClick, scope, step, composer, changed);
    }

    /**
     * Restart entry registered by PinChangerScreen. It ORs in bit 0 of the original flags, which
     * shouldExecute receives as its force argument, so the restarted call does not skip.
     */
    public static Unit restartPinChangerScreen(PinChangerUiState state, Function1 onDigit, Function0 onBackspace,
            Function0 onForgotPin, Function0 onBack, Function0 onInfoClick, int changed, Composer composer,
            int force) {
        PinChangerScreen(state, onDigit, onBackspace, onForgotPin, onBack, onInfoClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.a;
    }

    /**
     * Column body of one PIN step. It lays out the title area, PIN field, error box and keypad in
     * a column whose free height is split by weighted spacers.
     */
    public static Unit stepContentBody(PinStep step, PinChangerUiState state, Function0 onForgotPin,
            Function1 onDigit, Function0 onBackspace, Function0 onInfoClick, ColumnScope column, Composer composer,
            int changed) {
        // When the caller left the column's slot at 0, the column is compared here: 4 records a
        // change and 2 records no change.
        if ((changed & 6) == 0) {
            changed |= composer.changed(column) ? 4 : 2;
        }
        // The body is skipped only when the masked flags equal 18. For example, changed = 18
        // (column unchanged, no force bit) skips to the group end, while changed = 20 gives 16
        // after masking and runs.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1995029608, changed, -1,
                        "uz.click.evo.screens.pinchanger.PinChangerStepContent.<anonymous> (PinChangerScreen.kt:107)");
            }
            Modifier.Companion modifier = Modifier.INSTANCE;
            // Free height is shared by weights 0.22 above the title, 1.0 between the error box and
            // the keypad, and 0.17 below the keypad. With 139 dp free, that gives 22 dp, 100 dp
            // and 17 dp.
            Spacers.spacer(ColumnScope.weightDefault(column, modifier, 0.22F, false, 2, null), composer, 0);
            String title;
            // Each branch opens its own replace group with a distinct key, so Compose treats a
            // step change as a different group. A step value outside the three cases throws
            // through Unreachable.
            switch (step) {
                case VERIFY_PIN:
                    composer.startReplaceGroup(-1668035022);
                    title = StringResources.stringResource(StringIds.pinVerifyTitle, composer, 0);
                    composer.endReplaceGroup();
                    break;
                case CREATE_PIN:
                    composer.startReplaceGroup(-1668031826);
                    title = StringResources.stringResource(StringIds.pinCreateTitle, composer, 0);
                    composer.endReplaceGroup();
                    break;
                case CONFIRM_PIN:
                    composer.startReplaceGroup(-1668028720);
                    title = StringResources.stringResource(StringIds.pinConfirmTitle, composer, 0);
                    composer.endReplaceGroup();
                    break;
                default:
                    composer.startReplaceGroup(-1668036522);
                    composer.endReplaceGroup();
                    Unreachable.throwUnreachable();
                    return null;
            }
            // The create and confirm steps show the title in a centered row with a clickable info
            // icon. The verify step shows the title alone.
            if (step != PinStep.VERIFY_PIN) {
                // Title row with an info icon.
                composer.startReplaceGroup(-169142956);
                Alignment.Vertical verticalAlignment = Alignment.INSTANCE.getCenterVertically();
                MeasurePolicy rowPolicy = RowLayouts.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(),
                        verticalAlignment, composer, 48);
                int rowKeyHash = Long.hashCode(Composables.currentCompositeKeyHash(composer, 0));
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowModifier = ComposedModifiers.materializeModifier(composer, modifier);
                ComposeUiNode.Companion rowNode = ComposeUiNode.INSTANCE;
                Function0 rowFactory = rowNode.getConstructor();
                // Emitting a layout node requires an applier; without one,
                // Composables.invalidApplier is called before any node work.
                if (composer.getApplier() == null) {
                    Composables.invalidApplier();
                }
                composer.startReusableNode();
                // A node is created only while the composer is inserting, on first composition.
                // Later compositions reuse the existing node and only update its measure policy,
                // locals, key hash and modifier.
                if (composer.getInserting()) {
                    composer.createNode(rowFactory);
                } else {
                    composer.useNode();
                }
                Composer rowUpdater = Updater.of(composer);
                Updater.set(rowUpdater, rowPolicy, rowNode.getSetMeasurePolicy());
                Updater.set(rowUpdater, rowLocals, rowNode.getSetResolvedCompositionLocals());
                Updater.set(rowUpdater, rowKeyHash, rowNode.getSetCompositeKeyHash());
                Updater.reconcile(rowUpdater, rowNode.getSetDeferredLocals());
                Updater.set(rowUpdater, rowModifier, rowNode.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                TextStyle titleStyle = AppTheme.typography(composer, 0).getBody();
                long titleColor = AppTheme.colors(composer, 0).getText().getSecondary();
                // The sub_title, exclamation_mark and error_message test tags let UI tests find
                // the title, the icon and the error text.
                Texts.text(title, Modifiers.testTag(modifier, "sub_title"), titleColor, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65528);
                Spacers.spacer(Sizes.width(modifier, Dp.of(8.0F)), composer, 6);
                Painter infoIcon = PainterResources.painterResource(DrawableIds.icExclamationMark, composer, 0);
                long iconColor = AppTheme.colors(composer, 0).getIcon().getPrimary();
                Modifier iconModifier = Sizes.size(modifier, Dp.of(24.0F));
                // The click lambda is rebuilt only when onInfoClick changes or nothing is
                // remembered yet. Otherwise the same instance is reused, so the clickable modifier
                // stays stable.
                boolean infoClickChanged = composer.changed(onInfoClick);
                Object onIconClick = composer.rememberedValue();
                if (infoClickChanged || onIconClick == Composer.INSTANCE.getEmpty()) {
                    onIconClick = (Function0) () -> invokeCallback(onInfoClick);
                    composer.updateRememberedValue(onIconClick);
                }
                Icons.icon(infoIcon, null,
                        Modifiers.testTag(Modifiers.clickable(iconModifier, false, (Function0) onIconClick, 1, null),
                        "exclamation_mark"), iconColor, composer, Painter.STABLE | 0x30, 0);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-168264261);
                TextStyle titleStyle = AppTheme.typography(composer, 0).getBody();
                long titleColor = AppTheme.colors(composer, 0).getText().getSecondary();
                Texts.text(title, Modifiers.testTag(modifier, "sub_title"), titleColor, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65528);
                composer.endReplaceGroup();
            }
            Spacers.spacer(Sizes.height(modifier, Dp.of(24.0F)), composer, 6);
            String pin = state.getPin();
            boolean completed = state.isCompleted();
            int pinLength = state.getPinLength();
            // Any non-null error, of any subtype, puts the PIN field into its error state.
            boolean hasError = state.getError() != null;
            PinField.pinField(pin, null, state.isLoading(), null, hasError, pinLength, completed, false, onForgotPin,
                    composer, 0, 138);
            // Box that holds the error message.
            Modifier errorAreaModifier = Sizes.height(modifier, Dp.of(60.0F));
            // The box keeps a fixed 60 dp height whether or not a message is shown, so the keypad
            // below does not move when an error appears or clears.
            MeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(Alignment.INSTANCE.getCenter(), false);
            int boxKeyHash = Long.hashCode(Composables.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifiers.materializeModifier(composer, errorAreaModifier);
            ComposeUiNode.Companion boxNode = ComposeUiNode.INSTANCE;
            Function0 boxFactory = boxNode.getConstructor();
            if (composer.getApplier() == null) {
                Composables.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = Updater.of(composer);
            Updater.set(boxUpdater, boxPolicy, boxNode.getSetMeasurePolicy());
            Updater.set(boxUpdater, boxLocals, boxNode.getSetResolvedCompositionLocals());
            Updater.set(boxUpdater, boxKeyHash, boxNode.getSetCompositeKeyHash());
            Updater.reconcile(boxUpdater, boxNode.getSetDeferredLocals());
            Updater.set(boxUpdater, boxModifier, boxNode.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Mismatch shows a string resource, while Server and Local errors show the message
            // they carry. Any other PinError subtype throws through Unreachable.
            if (state.getError() != null) {
                composer.startReplaceGroup(1245262774);
                PinError error = state.getError();
                String message;
                if (error instanceof PinError.Mismatch) {
                    composer.startReplaceGroup(1287098519);
                    message = StringResources.stringResource(StringIds.pinErrorMessage, composer, 0);
                    composer.endReplaceGroup();
                } else if (error instanceof PinError.Server) {
                    composer.startReplaceGroup(1287102405);
                    composer.endReplaceGroup();
                    message = ((PinError.Server) state.getError()).getMessage();
                } else {
                    if (!(error instanceof PinError.Local)) {
                        composer.startReplaceGroup(1287096360);
                        composer.endReplaceGroup();
                        Unreachable.throwUnreachable();
                        return null;
                    }
                    composer.startReplaceGroup(1287104805);
                    composer.endReplaceGroup();
                    message = ((PinError.Local) state.getError()).getMessage();
                }
                TextStyle errorStyle = AppTheme.typography(composer, 0).getCaption();
                long errorColor = AppTheme.colors(composer, 0).getText().getError();
                int centerAlign = TextAlign.INSTANCE.getCenter();
                Texts.text(message, Modifiers.testTag(Sizes.fillMaxWidth(modifier, 0.8F), "error_message"),
                        errorColor, 0L, null, null, null, 0L, null, TextAlign.box(centerAlign), 0L, 0, false, 0, 0,
                        null, errorStyle, composer, 48, 0, 65016);
            } else {
                // The no-error branch opens an empty group. The endReplaceGroup after the if/else
                // closes whichever group was opened, keeping starts and ends paired.
                composer.startReplaceGroup(1239336132);
            }
            composer.endReplaceGroup();
            composer.endNode();
            Spacers.spacer(ColumnScope.weightDefault(column, modifier, 1.0F, false, 2, null), composer, 0);
            // Besides the two callbacks, the keypad receives whether the PIN has at least one
            // digit and whether the state is not loading.
            PinKeypad.keypad(onDigit, onBackspace, null, null, state.getPin().length() > 0, !state.isLoading(), false,
                    composer, 0, 76);
            Spacers.spacer(ColumnScope.weightDefault(column, modifier, 0.17F, false, 2, null), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    /**
     * Content column of the screen. It fills the remaining height with weight 1 and runs
     * AnimatedContent keyed on the current PinStep, labelled PinChangerStepTransition, with
     * stepContentLambda as the content of each step.
     */
    public static Unit screenContent(PinChangerUiState state, Function1 onDigit, Function0 onBackspace,
            Function0 onForgotPin, Function0 onInfoClick, ColumnScope column, Composer composer, int changed) {
        if ((changed & 6) == 0) {
            changed |= composer.changed(column) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(325904160, changed, -1,
                        "uz.click.evo.screens.pinchanger.PinChangerScreen.<anonymous> (PinChangerScreen.kt:70)");
            }
            Modifier contentModifier = ColumnScope.weightDefault(column, Modifier.INSTANCE, 1.0F, false, 2, null);
            PinStep step = state.getStep();
            Object transition = composer.rememberedValue();
            if (transition == Composer.INSTANCE.getEmpty()) {
                // The transition lambda captures nothing and reads both steps from its scope, so
                // it is remembered once and never rebuilt.
                transition = (Function1) scope -> stepTransition((AnimatedContentTransitionScope) scope);
                composer.updateRememberedValue(transition);
            }
            AnimatedContents.animatedContent(step, contentModifier, (Function1) transition, null,
                    "PinChangerStepTransition", null,
                    ComposableLambdaKt.rememberComposableLambda(-1113617262, true,
                    (QuadFunction) (animScope, target, innerComposer, innerChanged) -> stepContentLambda(state,
                    onDigit, onBackspace, onForgotPin, onInfoClick, (AnimatedContentScope) animScope,
                    (PinStep) target, (Composer) innerComposer, (Integer) innerChanged), composer, 54),
                    composer, 1597824, 40);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    /**
     * Top bar content: it shows the title from PinChangerComposables and passes a navigation icon
     * lambda that draws a back button calling onBack.
     */
    public static Unit pinChangerTopBar(Function0 onBack, Composer composer, int changed) {
        // Skips when the two low bits equal 2, meaning the parameters were reported unchanged and
        // no recomposition was forced.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1395685363, changed, -1,
                        "uz.click.evo.screens.pinchanger.PinChangerScreen.<anonymous> (PinChangerScreen.kt:56)");
            }
            TopBars.topBar(PinChangerComposables.INSTANCE.getTitle(), null, null,
                    ComposableLambdaKt.rememberComposableLambda(-857283548, true,
                    (Function2) (innerComposer, innerChanged) -> pinChangerNavigationIcon(onBack,
                    (Composer) innerComposer, (Integer) innerChanged), composer, 54), null, null,
                    null, null, composer, 3078, 246);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    public static Unit restartPinChangerStepContent(PinStep step, PinChangerUiState state, Function1 onDigit,
            Function0 onBackspace, Function0 onForgotPin, Function0 onInfoClick, int changed, Composer composer,
            int force) {
        PinChangerStepContent(step, state, onDigit, onBackspace, onForgotPin, onInfoClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.a;
    }

    public static final void PinChangerScreen(PinChangerUiState state, Function1 onDigit, Function0 onBackspace,
            Function0 onForgotPin, Function0 onBack, Function0 onInfoClick, Composer composer, int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(7521560);
        // Two bits per parameter record whether it changed since the last composition.
        if ((changed & 6) == 0) {
            // Each parameter has a 3-bit slot starting at bit 1: state uses bits 1-2 (mask 6),
            // onDigit bits 4-5 (0x30), and so on, three bits further for each parameter. A slot
            // left at 0 by the caller is compared here and set to its 4-bit (changed) or 2-bit
            // (unchanged) value.
            dirty = (restartComposer.changed(state) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onDigit) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onBackspace) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedInstance(onForgotPin) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changedInstance(onBack) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onInfoClick) ? 131072 : 65536;
        }
        // 0x12493 keeps bit 0 and the unchanged bit of all six slots, and 74898 is 0x12492, every
        // unchanged bit set with no force. So the body is skipped only when all six parameters are
        // unchanged and bit 0 is clear.
        if (restartComposer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(7521560, dirty, -1,
                        "uz.click.evo.screens.pinchanger.PinChangerScreen (PinChangerScreen.kt:48)");
            }
            // The screen fills the available size, paints the theme's primary background and pads
            // for the system bars.
            Modifier screenModifier = WindowInsetsModifiers.systemBarsPadding(Backgrounds.background(
                    Sizes.fillMaxSizeDefault(Modifier.INSTANCE, 0.0F, 1, null),
                    AppTheme.colors(restartComposer, 0).getBackground().getPrimary(), null, 2, null));
            Alignment.Horizontal alignment = Alignment.INSTANCE.getCenterHorizontally();
            // The top bar and content lambdas use the same keys as the trace events in
            // pinChangerTopBar and screenContent. rememberComposableLambda keeps one instance per
            // key across recompositions.
            Screens.screen(screenModifier,
                    ComposableLambdaKt.rememberComposableLambda(-1395685363, true,
                    (Function2) (innerComposer, innerChanged) -> pinChangerTopBar(onBack, (Composer) innerComposer,
                    (Integer) innerChanged), restartComposer, 54),
                    false, alignment,
                    ComposableLambdaKt.rememberComposableLambda(325904160, true,
                    (Function3) (column, innerComposer, innerChanged) -> screenContent(state, onDigit, onBackspace,
                    onForgotPin, onInfoClick, (ColumnScope) column, (Composer) innerComposer,
                    (Integer) innerChanged), restartComposer, 54), restartComposer, 27696, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // When Compose returns a scope, the registered lambda lets it recompose this function
        // alone, with the same arguments and the original flags.
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((innerComposer, force) -> restartPinChangerScreen(state, onDigit, onBackspace,
                    onForgotPin, onBack, onInfoClick, changed, (Composer) innerComposer, (Integer) force));
        }
    }

    public static final Unit pinChangerNavigationIcon(Function0 onBack, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-857283548, changed, -1,
                        "uz.click.evo.screens.pinchanger.PinChangerScreen.<anonymous>.<anonymous> (PinChangerScreen.kt:65)");
            }
            TopBars.backButton(onBack, null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    /**
     * Moving to a lower ordinal slides backward, and any other move, including an equal ordinal,
     * slides forward. With a width of 400, backward brings the new step in from x = 400 and moves
     * the old one out to -400. Forward brings the new step in from -400 and moves the old one out
     * to 400.
     */
    public static final ContentTransform stepTransition(AnimatedContentTransitionScope scope) {
        if (((PinStep) scope.getInitialState()).ordinal() > ((PinStep) scope.getTargetState()).ordinal()) {
            return AnimatedContents.togetherWith(
                    Transitions.slideInHorizontally(null, width -> backwardEnterOffset((Integer) width), 1, null),
                    Transitions.slideOutHorizontally(null, width -> backwardExitOffset((Integer) width), 1, null));
        }
        return AnimatedContents.togetherWith(
                Transitions.slideInHorizontally(null, width -> forwardEnterOffset((Integer) width), 1, null),
                Transitions.slideOutHorizontally(null, width -> forwardExitOffset((Integer) width), 1, null));
    }

    public static final int backwardEnterOffset(int width) {
        return width;
    }

    public static final int backwardExitOffset(int width) {
        return -width;
    }

    public static final int forwardEnterOffset(int width) {
        return -width;
    }

    public static final int forwardExitOffset(int width) {
        return width;
    }

    public static final Unit stepContent(PinChangerUiState state, Function1 onDigit, Function0 onBackspace,
            Function0 onForgotPin, Function0 onInfoClick, AnimatedContentScope scope, PinStep step,
            Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1113617262, changed, -1,
                    "uz.click.evo.screens.pinchanger.PinChangerScreen.<anonymous>.<anonymous> (PinChangerScreen.kt:82)");
        }
        // Shifting right by 3 moves the target's slot (bits 4-6) into the first slot of
        // PinChangerStepContent, which is step. For example, 0x20 becomes 4, meaning step changed.
        // The other slots become 0 and are compared again inside.
        PinChangerStepContent(step, state, onDigit, onBackspace, onForgotPin, onInfoClick, composer,
                changed >> 3 & 0xe);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.a;
    }

    /**
     * Restartable step screen: it compares its six parameters like PinChangerScreen, then draws a
     * full-size column with stepContentBody as its content.
     */
    public static final void PinChangerStepContent(PinStep step, PinChangerUiState state, Function1 onDigit,
            Function0 onBackspace, Function0 onForgotPin, Function0 onInfoClick, Composer composer, int changed) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(1605962640);
        if ((changed & 6) == 0) {
            // The step is compared by its ordinal int rather than by object, which gives the same
            // result for the same enum constant.
            dirty = (restartComposer.changed(step.ordinal()) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onDigit) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedInstance(onBackspace) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changedInstance(onForgotPin) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onInfoClick) ? 131072 : 65536;
        }
        if (restartComposer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1605962640, dirty, -1,
                        "uz.click.evo.screens.pinchanger.PinChangerStepContent (PinChangerScreen.kt:102)");
            }
            // No top bar is passed here: the step content fills the area below the outer screen's
            // bar.
            Screens.screen(Sizes.fillMaxSizeDefault(Modifier.INSTANCE, 0.0F, 1, null), null, false,
                    Alignment.INSTANCE.getCenterHorizontally(),
                    ComposableLambdaKt.rememberComposableLambda(-1995029608, true,
                    (Function3) (column, innerComposer, innerChanged) -> stepContentBody(step, state, onForgotPin,
                    onDigit, onBackspace, onInfoClick, (ColumnScope) column, (Composer) innerComposer,
                    (Integer) innerChanged), restartComposer, 54), restartComposer, 27654, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((innerComposer, force) -> restartPinChangerStepContent(step, state, onDigit,
                    onBackspace, onForgotPin, onInfoClick, changed, (Composer) innerComposer, (Integer) force));
        }
    }

    /**
     * Runs the given callback. It is used as the body of the remembered info-icon click lambda.
     */
    public static final Unit invokeCallback(Function0 callback) {
        callback.invoke();
        return Unit.a;
    }
}
