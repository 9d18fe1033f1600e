/*
 * Builds a Compose screen around MyHomeViewModel2. MyHomeWidgetRoute either receives the view
 * model or resolves it, collects its state, and renders MyHomeWidgetScreen with remembered
 * handlers. Each handler updates the view model first and then forwards to MyHomeCallbacks. When
 * the collected state asks for a dialog, the route also composes CreateHomeBottomSheet, whose
 * submit is bound to the view model's addMyHome. The sheet owns remembered text, touched and
 * enabled states and passes them into CreateHomeBottomSheetContent. Both composables follow the
 * changed-flag protocol: they skip when no argument changed, and they register a restart lambda
 * that re-enters them with the force bit set.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import uz.myid.android.sdk.unnamed.CoroutineGuard;

public abstract class MyHomeWidgetKt {
    /**
     * Wraps the caller's close callback so MyHomeWidgetRoute can remember it as a Function0.
     */
    public static final Unit triggerCloseCallback(MyHomeCallbacks callbacks) {
        callbacks.getCloseCallback().invoke();
        return Unit.INSTANCE;
    }

    /**
     * The view model opens its first screen before the clicked item's home id reaches the caller,
     * so the view model has already switched when the caller reacts.
     */
    public static final Unit onAddHomeClick(MyHomeViewModel2 viewModel, MyHomeCallbacks callbacks, MyHomeUiState item) {
        viewModel.openFirstScreen();
        callbacks.getItemCallback().invoke(item.getHomeId());
        return Unit.INSTANCE;
    }

    /**
     * The view model switches to its second screen first, then the caller's dismiss callback runs.
     */
    public static final Unit onDismissRequest(MyHomeViewModel2 viewModel, MyHomeCallbacks callbacks) {
        viewModel.openSecondScreen();
        callbacks.getDismissCallback().invoke();
        return Unit.INSTANCE;
    }

    /**
     * Restart entry used by the scope registered in MyHomeWidgetRoute. OR-ing 1 into the original
     * changed flags sets the force bit, so the body runs again instead of skipping.
     */
    public static Unit MyHomeWidgetRoute$lambda$4(MyHomeViewModel2 viewModel, MyHomeCallbacks callbacks, int i, int i2, Composer2 composer, int i3) {
        MyHomeWidgetRoute(viewModel, callbacks, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for CreateHomeBottomSheet. It replays the captured arguments and the original
     * default mask, with the force bit added.
     */
    public static Unit CreateHomeBottomSheet$lambda$1(Modifier3 modifier3, Function0 function0, Function2 function2, boolean z, int i, int i2, Composer2 composer2, int i3) {
        CreateHomeBottomSheet(modifier3, function0, function2, z, composer2, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Body composed inside the sheet's content lambda as one row node. The row holds the first
     * label and field, the second label and field, and the submit button. mutableState is the
     * touched flag, mutableState2 and mutableState3 are the first and second texts, and state is
     * the derived enabled flag, all owned by CreateHomeBottomSheet.
     */
    public static Unit CreateHomeBottomSheetContent(Modifier3 modifier3, Function2 function2, boolean z, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, State state, WeightModifier scope, Composer2 composer, int i) {
        // Runs the body unless the flags report no change and no forced run; when it does not run,
        // the composer skips to the group end and keeps the previous output.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                // Uses the same key 1662161120 under which CreateHomeBottomSheet remembers this
                // content lambda.
                ComposerTracing.traceEventStart(1662161120, i, -1, "uz.click.evo.screens.main.widget.myhomev2.CreateHomeBottomSheet.<anonymous> (MyHomeWidgetRouteV2.kt:77)");
            }

            // Adds 16 dp of padding to the caller's modifier; this padded modifier is the one
            // materialized for the row node below.
            Modifier3 padding = PaddingModifiers.padding(modifier3, Dp.h(16.0f), 0.0f, 2, null);

            // The measure policy is computed before the node starts because the updater pushes it
            // into the node.
            MeasurePolicy measurePolicy = Row.measurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment2.INSTANCE.getCenterVertically(), composer, 0);

            // Folds the composite key hash from long to int before it is stored on the node.
            int currentCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap compositionLocalMap = composer.getCompositionLocalMap();

            // Materializes composed modifiers against this composer, so the node receives a
            // resolved modifier chain.
            Modifier3 resolvedModifier = ComposedModifierKt.materialize(composer, padding);

            NodeApplier.Companion companion = NodeApplier.Companion;
            Function0 factory = companion.getNodeProvider();

            // A layout node cannot be emitted without an applier; the absence is reported through
            // CompositionKeys.
            if (composer.getApplier() == null)
                CompositionKeys.invalidApplier();

            // Everything emitted from here until endNode becomes a child of this row node.
            composer.startNode();

            // The first composition creates the node from the provider; later compositions reuse
            // the node already stored for this position.
            if (composer.getInserting())
                composer.createNode(factory);
            else
                composer.useNode();

            Composer2 updater = StateUtils.identity(composer);

            // Each setter pushes its value to the node only when it differs from the last stored
            // value, so recomposing with equal values does no node work.
            StateUtils.setIfChanged(updater, measurePolicy, companion.getLayoutDirectionSetter());
            StateUtils.setIfChanged(updater, compositionLocalMap, companion.getMeasurePolicySetter());
            StateUtils.setIfChanged(updater, currentCompositeKeyHash, companion.getZIndexSetter());
            StateUtils.emitUnit(updater, companion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(updater, resolvedModifier, companion.getViewConfigSetter());

            WeightAlignScopeImpl weightModifier = WeightAlignScopeImpl.instance;

            // Label, typography and color are read from resources and the app theme on every run
            // of the body, so a theme or locale change appears on recomposition.
            String firstLabel = StringResources2.stringResource(
                    SdkResourceIds.LABEL_FIRST,
                    composer,
                    0
            );

            TextStyle2 bodyMediumStyle = ThemeAliasKt.getAppTypo(composer, 0)
                    .getTextStyle();

            long textColor = ThemeAliasKt.getAppColor(composer, 0)
                    .getText()
                    .getColor();

            Text.text(
                    firstLabel,
                    null,
                    textColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    bodyMediumStyle,
                    composer,
                    0,
                    0,
                    65530
            );

            Modifier3.ModifierCompanion modifierCompanion = Modifier3.Companion;

            Modifier3 spacerWidth = SizeModifiers.requiredWidth(
                    modifierCompanion,
                    Dp.h(4.0f)
            );

            // Fixed 4 dp gap between the first label and its field.
            SpacerKt2.spacer(spacerWidth, composer, 6);

            // The placeholder resource is looked up only when needed. Distinct replaceable-group
            // keys let the composer tell the two branches apart when the condition flips.
            String firstPlaceholder;

            // The error is only shown once the field was touched and is blank again
            if (isVisible(mutableState) && StringsKt.isBlank(getFirstText(mutableState2))) {
                composer.startReplaceableGroup(1819857827);
                firstPlaceholder = StringResources2.stringResource(
                        SdkResourceIds.LABEL_PLACEHOLDER,
                        composer,
                        0
                );
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(1819946580);
                composer.endReplaceableGroup();
                firstPlaceholder = null;
            }

            String firstText = getFirstText(mutableState2);

            // Worked example: after touching, "" gives the placeholder as error. "   " is blank,
            // so the placeholder is looked up, but its length is 3, so the error stays null.
            // Before any non-blank input the touched flag is false, so the error is null.
            String firstError = getFirstText(mutableState2).length() == 0
                    ? firstPlaceholder
                    : null;

            // Each rememberedValue call reads the next remembered slot in order. With no key, this
            // listener is created once; it only captures remembered states, which are the same
            // objects on every composition.
            Object rememberedFirstListener = composer.rememberedValue();
            Composer2.Companion composerCompanion = Composer2.Companion;

            if (rememberedFirstListener == composerCompanion.getEmpty()) {
                // Stores the typed text and marks the field touched once non-blank text arrives.
                rememberedFirstListener = (Function1<String, Unit>) text ->
                        CreateHomeBottomSheet$lambda$24$lambda$17$lambda$12$lambda$11(mutableState2, mutableState, text);
                composer.updateRememberedValue(rememberedFirstListener);
            }

            Function1 firstListener = (Function1) rememberedFirstListener;

            // ComposableSingletons supplies the title composable for the first field and the
            // subtitle composable for the second.
            ComposableSingletons myHomePresenterCompanion = ComposableSingletons.INSTANCE;

            AppTextFieldKt.AppTextField(
                    firstText,
                    firstListener,
                    null,
                    firstError,
                    null,
                    null,
                    myHomePresenterCompanion.getTitleComposable(),
                    null,
                    false,
                    null,
                    null,
                    false,
                    false,
                    null,
                    null,
                    true,
                    false,
                    0,
                    0,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    composer,
                    1572912,
                    196608,
                    0,
                    67076020
            );

            // 16 dp gap separates the first field from the second label.
            SpacerKt2.spacer(
                    SizeModifiers.requiredWidth(
                            modifierCompanion,
                            Dp.h(16.0f)
                    ),
                    composer,
                    6
            );

            String secondLabel = StringResources2.stringResource(
                    SdkResourceIds.LABEL_SECOND,
                    composer,
                    0
            );

            TextStyle2 secondLabelStyle = ThemeAliasKt.getAppTypo(composer, 0)
                    .getTextStyle();

            long secondLabelColor = ThemeAliasKt.getAppColor(composer, 0)
                    .getText()
                    .getColor();

            Text.text(
                    secondLabel,
                    null,
                    secondLabelColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    secondLabelStyle,
                    composer,
                    0,
                    0,
                    65530
            );

            SpacerKt2.spacer(
                    SizeModifiers.requiredWidth(
                            modifierCompanion,
                            Dp.h(4.0f)
                    ),
                    composer,
                    6
            );

            // The second field never gets an error; its listener stores any text, blank included.
            String secondText = getSecondText(mutableState3);

            Object rememberedSecondListener = composer.rememberedValue();

            if (rememberedSecondListener == composerCompanion.getEmpty()) {
                rememberedSecondListener = (Function1<String, Unit>) text ->
                        CreateHomeBottomSheet$lambda$24$lambda$17$lambda$16$lambda$15(mutableState3, text);
                composer.updateRememberedValue(rememberedSecondListener);
            }

            AppTextFieldKt.AppTextField(
                    secondText,
                    (Function1) rememberedSecondListener,
                    null,
                    null,
                    null,
                    null,
                    myHomePresenterCompanion.getSubtitleComposable(),
                    null,
                    false,
                    null,
                    null,
                    false,
                    false,
                    null,
                    null,
                    true,
                    false,
                    0,
                    0,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    composer,
                    1572912,
                    196608,
                    0,
                    67076028
            );

            // 32 dp gap before the submit button.
            SpacerKt2.spacer(
                    SizeModifiers.requiredWidth(
                            modifierCompanion,
                            Dp.h(32.0f)
                    ),
                    composer,
                    6
            );

            // The button wraps its content width, aligned to the start.
            Modifier3 buttonWidth = SizeModifiers.wrapContentWidthStart(
                    modifierCompanion,
                    0.0f,
                    1,
                    null
            );

            String submitLabel = StringResources2.stringResource(
                    SdkResourceIds.BUTTON_SUBMIT,
                    composer,
                    0
            );

            // Reading the derived state makes this content recompose when the first text turns
            // blank or non-blank; for example, "a" enables the button and "  " disables it.
            boolean buttonEnabled = isSubmitEnabled(state);

            // The submit listener is rebuilt whenever function2 changes, so a new handler from the
            // caller replaces the old remembered lambda. The field listeners need no key because
            // they capture only remembered states.
            boolean functionChanged = composer.changed(function2);
            Object rememberedSubmitListener = composer.rememberedValue();

            if (functionChanged || rememberedSubmitListener == composerCompanion.getEmpty()) {
                // Submits both texts as read at click time, untrimmed, so surrounding whitespace
                // reaches function2 as typed.
                rememberedSubmitListener = (Function0<Unit>) () ->
                        CreateHomeBottomSheet$lambda$24$lambda$23$lambda$21$lambda$20$lambda$19(function2, mutableState2, mutableState3);
                composer.updateRememberedValue(rememberedSubmitListener);
            }

            // z goes to AppButton next to the enabled flag; the route passes the view model's
            // isCreatingHome as z.
            AppButtonKt.AppButton(
                    submitLabel,
                    (Function0) rememberedSubmitListener,
                    buttonWidth,
                    null,
                    null,
                    buttonEnabled,
                    z,
                    null,
                    0.0f,
                    null,
                    0,
                    composer,
                    384,
                    0,
                    1944
            );

            // 32 dp trailing gap after the button.
            SpacerKt2.spacer(
                    SizeModifiers.requiredWidth(
                            modifierCompanion,
                            Dp.h(32.0f)
                    ),
                    composer,
                    6
            );

            // Closes the row node opened by startNode.
            composer.endNode();

            if (ComposerTracing.isTraceInProgress())
                ComposerTracing.traceEventEnd();
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Titled bottom sheet that holds remembered form state and hands it to
     * CreateHomeBottomSheetContent. i carries changed bits, three per argument after the force
     * bit. i2 marks which of modifier (1), dismiss callback (2) and loading flag (8) were omitted.
     * function2 has no default bit, so callers must always supply it.
     */
    public static final void CreateHomeBottomSheet(Modifier3 modifier, Function0 function0, Function2 function2, boolean z, Composer2 composer, int i, int i2) {
        int i3 = i;
        Composer2 $composer = composer.startRestartGroup(1608252536);
        // An omitted modifier gets 6; that includes bit 2, which is the only modifier bit the skip
        // check reads, so it counts as unchanged. Otherwise, when the caller left the bits unset,
        // 4 marks the modifier changed and 2 unchanged.
        int modifierDefault = i2 & 1;
        Modifier3 modifier2;
        if (modifierDefault != 0) {
            i3 = i | 6;
            modifier2 = modifier;
        } else if ((i & 6) == 0) {
            modifier2 = modifier;
            i3 = ($composer.changed(modifier) ? 4 : 2) | i;
        } else {
            modifier2 = modifier;
        }
        // Dismiss callback bits: 48 when omitted, otherwise 32 for changed or 16 for unchanged.
        int dismissDefault = i2 & 2;
        Function0 function03;
        if (dismissDefault != 0) {
            i3 |= 48;
            function03 = function0;
        } else if ((i & 48) == 0) {
            function03 = function0;
            i3 |= $composer.changedInstance(function0) ? 32 : 16;
        } else {
            function03 = function0;
        }
        // function2 bits: 256 for changed, 128 for unchanged.
        if ((i & 384) == 0) {
            i3 |= $composer.changedInstance(function2) ? 256 : 128;
        }
        // Loading flag bits: 3072 when omitted, otherwise 2048 for changed or 1024 for unchanged.
        int loadingDefault = i2 & 8;
        if (loadingDefault != 0) {
            i3 |= 3072;
        } else if ((i & 3072) == 0) {
            i3 |= $composer.changedBoolean(z) ? 2048 : 1024;
        }
        // 1171 keeps the force bit plus the unchanged bits 2, 16, 128 and 1024. The body is
        // skipped only when the result is exactly 1170, meaning every argument reported unchanged
        // and no forced run.
        if ($composer.shouldExecute((i3 & 1171) != 1170, i3 & 1)) {
            // Defaults are applied only when the body runs; a skipped composition keeps its
            // previous output.
            if (modifierDefault != 0) {
                modifier2 = Modifier3.Companion;
            }
            if (dismissDefault != 0) {
                // An omitted dismiss callback becomes a remembered no-op, so the sheet receives
                // the same instance each time.
                Object $this$rememberedValue$iv = $composer.rememberedValue();
                if ($this$rememberedValue$iv == Composer2.Companion.getEmpty()) {
                    $this$rememberedValue$iv = (Function0<Unit>) () -> CreateHomeBottomSheet$lambda$0();
                    $composer.updateRememberedValue($this$rememberedValue$iv);
                }
                function03 = (Function0) $this$rememberedValue$iv;
            }
            if (loadingDefault != 0) {
                z = false;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1608252536, i3, -1, "uz.click.evo.screens.main.widget.myhomev2.CreateHomeBottomSheet (MyHomeWidgetRouteV2.kt:65)");
            }
            // These four remembers must keep their order, because each read takes the next slot:
            // first text, second text, derived enabled flag, touched flag.
            Object $this$rememberedValue$iv = $composer.rememberedValue();
            Composer2.Companion composerCompanion = Composer2.Companion;
            if ($this$rememberedValue$iv == composerCompanion.getEmpty()) {
                // Both texts start as empty strings.
                $this$rememberedValue$iv = ComposeStateHelper.mutableStateOf$default("", null, 2, null);
                $composer.updateRememberedValue($this$rememberedValue$iv);
            }
            MutableState mutableState = (MutableState) $this$rememberedValue$iv;
            $this$rememberedValue$iv = $composer.rememberedValue();
            if ($this$rememberedValue$iv == composerCompanion.getEmpty()) {
                $this$rememberedValue$iv = ComposeStateHelper.mutableStateOf$default("", null, 2, null);
                $composer.updateRememberedValue($this$rememberedValue$iv);
            }
            MutableState phoneNumber = (MutableState) $this$rememberedValue$iv;
            $this$rememberedValue$iv = $composer.rememberedValue();
            if ($this$rememberedValue$iv == composerCompanion.getEmpty()) {
                // The derived value recalculates when the first text changes: "" and "  " give
                // false, "a" gives true.
                $this$rememberedValue$iv = ComposeStateHelper.derivedStateOf(() -> hasFirstText(mutableState));
                $composer.updateRememberedValue($this$rememberedValue$iv);
            }
            State isButtonEnabled = (State) $this$rememberedValue$iv;
            $this$rememberedValue$iv = $composer.rememberedValue();
            if ($this$rememberedValue$iv == composerCompanion.getEmpty()) {
                // The touched flag starts false, so no error shows until non-blank text has been
                // entered once.
                $this$rememberedValue$iv = ComposeStateHelper.mutableStateOf$default(Boolean.FALSE, null, 2, null);
                $composer.updateRememberedValue($this$rememberedValue$iv);
            }
            MutableState visible = (MutableState) $this$rememberedValue$iv;
            String stringResource = StringResources2.stringResource(SdkResourceIds.TITLE_CREATE_HOME, $composer, 0);
            // Final copies hold the post-default values for the content lambda to capture.
            final Modifier3 modifier4 = modifier2;
            final boolean z4 = z;
            // i3 & 14 forwards the modifier's bits to argument slot 0. i3 << 12 & 458752 moves the
            // dismiss bits (16..112) to bits 16..18, which is slot 5, where function03 sits; for
            // example, 32 (changed) becomes 131072. The content lambda is remembered under key
            // 1662161120.
            AppBottomSheetKt.appBottomSheet(modifier2, stringResource, false, null, false, function03, null, null, false, 0L, null,
                    ComposableLambdaKt.rememberComposableLambda(1662161120, true,
                            (Function3<WeightModifier, Composer2, Integer, Unit>) (scope, contentComposer, changed) ->
                                    CreateHomeBottomSheetContent(modifier4, function2, z4, visible, mutableState, phoneNumber, isButtonEnabled, scope, contentComposer, changed),
                            $composer, 54),
                    $composer, i3 & 14 | i3 << 12 & 458752, 48, 2012);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        // When a restart scope exists, it replays this call with the post-default arguments and
        // the original i and i2.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier3 modifier3 = modifier2;
            final Function0 function02 = function03;
            final boolean z3 = z;
            endRestartGroup.updateScope((Function2<Composer2, Integer, Unit>) (restartComposer, changed) ->
                    CreateHomeBottomSheet$lambda$1(modifier3, function02, function2, z3, i, i2, restartComposer, changed));
        }
    }

    /**
     * No-op used as the default dismiss callback.
     */
    public static final Unit CreateHomeBottomSheet$lambda$0() {
        return Unit.INSTANCE;
    }

    /**
     * Unboxes the touched flag. It starts as Boolean.FALSE, and setVisible writes only primitive
     * booleans, so the stored value is not null.
     */
    public static final boolean isVisible(MutableState state) {
        return (Boolean) state.getValue();
    }

    public static final void setVisible(MutableState mutableState, boolean z) {
        mutableState.setValue(z);
    }

    /**
     * The text is stored first. The touched flag is switched on only here and never reset, so once
     * non-blank text has been typed, a later empty field shows the error.
     */
    public static final Unit CreateHomeBottomSheet$lambda$24$lambda$17$lambda$12$lambda$11(MutableState mutableState, MutableState mutableState2, String str) {
        setFirstText(mutableState, str);
        if (!StringsKt.isBlank(str)) {
            setVisible(mutableState2, true);
        }
        return Unit.INSTANCE;
    }

    /**
     * Stores the second text exactly as typed.
     */
    public static final Unit CreateHomeBottomSheet$lambda$24$lambda$17$lambda$16$lambda$15(MutableState mutableState, String str) {
        setSecondText(mutableState, str);
        return Unit.INSTANCE;
    }

    /**
     * Submit action, which passes the first and second texts in that order.
     */
    public static final Unit CreateHomeBottomSheet$lambda$24$lambda$23$lambda$21$lambda$20$lambda$19(Function2 function2, MutableState mutableState, MutableState mutableState2) {
        function2.invoke(getFirstText(mutableState), getSecondText(mutableState2));
        return Unit.INSTANCE;
    }

    /**
     * Casts the stored value to String; both text states start as "".
     */
    public static final String getFirstText(MutableState mutableState) {
        return (String) mutableState.getValue();
    }

    public static final void setFirstText(MutableState mutableState, String str) {
        mutableState.setValue(str);
    }

    public static final String getSecondText(MutableState mutableState) {
        return (String) mutableState.getValue();
    }

    public static final void setSecondText(MutableState mutableState, String str) {
        mutableState.setValue(str);
    }

    /**
     * True as soon as the text contains any non-whitespace character.
     */
    public static final boolean hasFirstText(MutableState state) {
        return !StringsKt.isBlank(getFirstText(state));
    }

    /**
     * Unboxes the derived enabled flag produced by hasFirstText.
     */
    public static final boolean isSubmitEnabled(State state) {
        return (Boolean) state.getValue();
    }

    /**
     * changed carries the view model's bits (4 changed, 2 unchanged) and the callbacks' bits (32
     * changed, 16 unchanged). Bit 1 of defaults means the view model was omitted and is resolved
     * here.
     */
    public static final void MyHomeWidgetRoute(MyHomeViewModel2 viewModel, MyHomeCallbacks callbacks, Composer2 composer, int changed, int defaults) {
        int skipDefaultsKey = changed;
        Composer2 restartComposer = composer.startRestartGroup(225036839);
        MyHomeViewModel2 viewModelInstance;

        // An omitted view model is recorded as unchanged (2); its bits are cleared again after the
        // default is resolved.
        if ((changed & 6) == 0) {
            int viewModelFlag;
            if ((defaults & 1) == 0) {
                viewModelInstance = viewModel;
                if (restartComposer.changedInstance(viewModel)) {
                    viewModelFlag = 4;
                } else {
                    viewModelFlag = 2;
                }
            } else {
                viewModelInstance = viewModel;
                viewModelFlag = 2;
            }
            skipDefaultsKey = viewModelFlag | changed;
        } else {
            viewModelInstance = viewModel;
        }

        // Callbacks are compared by equality through changed, while the view model is compared by
        // instance.
        if ((changed & 48) == 0) {
            skipDefaultsKey |= restartComposer.changed(callbacks) ? 32 : 16;
        }

        // 19 keeps the force bit, the view model's unchanged bit 2 and the callbacks' unchanged
        // bit 16; the body is skipped only on exactly 18.
        if (restartComposer.shouldExecute((skipDefaultsKey & 19) != 18, skipDefaultsKey & 1)) {
            restartComposer.startDefaults();

            // On a forced restart whose defaults are still valid, the defaults group is skipped
            // and the view model passed back by the restart lambda is reused, not resolved again.
            // -15 clears bits 1..3 because that instance came from a default, not from the caller.
            if ((changed & 1) != 0 && !restartComposer.defaultsInvalid()) {
                restartComposer.skipToGroupEnd();

                if ((defaults & 1) != 0)
                    skipDefaultsKey &= -15;
            } else if ((defaults & 1) != 0) {
                // Default view model resolved from the current ViewModelStoreOwner
                restartComposer.startReplaceGroup(1890788296);

                // The owner is read from the composition-local view model store.
                ViewModelStoreOwner owner = LocalViewModelStore.INSTANCE.currentOwner(restartComposer,
                        LocalViewModelStore.DEFAULT_INDEX);

                // Without an owner no view model can be resolved; the message goes to
                // CoroutineGuard.illegalState and the route returns.
                if (owner == null) {
                    CoroutineGuard.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }

                androidx.lifecycle.ViewModelProvider.Factory factory = ViewModelFactories2.createDefaultFactory(
                        owner,
                        restartComposer,
                        0
                );

                restartComposer.startReplaceGroup(1729797275);

                // Owners that provide default creation extras pass them on; any other owner falls
                // back to empty extras.
                CreationExtras defaultCreationExtras = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory
                        ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) owner)
                        .getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;

                // Resolves a MyHomeViewModel2 for the owner with the default factory and extras;
                // the two replace groups then close in reverse order of opening.
                BaseViewModel4 createdViewModel = ViewModelResolver.resolveViewModel(
                        MyHomeViewModel2.class,
                        owner,
                        null,
                        factory,
                        defaultCreationExtras,
                        restartComposer,
                        36936,
                        0
                );
                restartComposer.endReplaceGroup();
                restartComposer.endReplaceGroup();

                viewModelInstance = (MyHomeViewModel2) createdViewModel;
                // Clears the view model's bits now that the default is resolved.
                skipDefaultsKey &= -15;
            }

            restartComposer.endDefaults();

            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(
                        225036839,
                        skipDefaultsKey,
                        -1,
                        "uz.click.evo.screens.main.widget.myhomev2.MyHomeWidgetRouteV2 (MyHomeWidgetRouteV2.kt:32)"
                );
            }

            // Collects the view model's state as Compose State. Reading it through getState
            // subscribes this composition, so each new emission recomposes the route.
            State uiStateState = FlowStateCollector.collectAsState(
                    viewModelInstance.getState(),
                    null,
                    null,
                    null,
                    restartComposer,
                    0,
                    7
            );

            MyHomeWidgetUiState uiState = getState(uiStateState);

            // 112 isolates the callbacks' bits; a value of 32 means the caller's callbacks
            // changed.
            int callbacksFlag = skipDefaultsKey & 112;
            boolean closeStructChanged = callbacksFlag == 32;

            Object createdCallback = restartComposer.rememberedValue();

            // The close handler captures only callbacks, so it is rebuilt only when they change.
            if (closeStructChanged || createdCallback == Composer2.Companion.getEmpty()) {
                createdCallback = (Function0<Unit>) () -> triggerCloseCallback(callbacks);
                restartComposer.updateRememberedValue(createdCallback);
            }

            Function0 closeCallback = (Function0) createdCallback;

            // These handlers capture both the view model and the callbacks, so a change in either
            // rebuilds them. The non-short-circuit | makes changedInstance run every time, which
            // keeps the slot reads in order.
            boolean itemClickStructChanged = restartComposer.changedInstance(viewModelInstance) | callbacksFlag == 32;

            createdCallback = restartComposer.rememberedValue();

            if (itemClickStructChanged || createdCallback == Composer2.Companion.getEmpty()) {
                final MyHomeViewModel2 itemViewModel = viewModelInstance;
                createdCallback = (Function1<MyHomeUiState, Unit>) item -> onAddHomeClick(itemViewModel, callbacks, item);
                restartComposer.updateRememberedValue(createdCallback);
            }

            Function1 itemClickCallback = (Function1) createdCallback;

            boolean dismissStructChanged = restartComposer.changedInstance(viewModelInstance) | callbacksFlag == 32;

            createdCallback = restartComposer.rememberedValue();

            if (dismissStructChanged || createdCallback == Composer2.Companion.getEmpty()) {
                final MyHomeViewModel2 dismissViewModel = viewModelInstance;
                createdCallback = (Function0<Unit>) () -> onDismissRequest(dismissViewModel, callbacks);
                restartComposer.updateRememberedValue(createdCallback);
            }

            // The dismiss handler is passed straight from the last remembered value.
            MyHomeWidgetKt2.MyHomeWidgetScreen(
                    uiState,
                    closeCallback,
                    itemClickCallback,
                    (Function0) createdCallback,
                    restartComposer,
                    0,
                    0
            );

            // Each branch starts a replaceable group with its own key; the single
            // endReplaceableGroup after the if closes whichever group was started.
            if (getState(uiStateState).getShowDialog()) {
                restartComposer.startReplaceableGroup(-370907974);

                // The view model references capture nothing but the view model, so they are keyed
                // only on its instance.
                boolean closeDialogStructChanged = restartComposer.changedInstance(viewModelInstance);

                Object closeDialogRemembered = restartComposer.rememberedValue();

                if (closeDialogStructChanged || closeDialogRemembered == Composer2.Companion.getEmpty()) {
                    // Bound function reference of arity 0 to closeDialog on the captured view
                    // model; invoke returns Unit as Function0 requires.
                    final class CloseDialogReference extends FunctionReference implements Function0 {
                        public CloseDialogReference(Object o) {
                            super(0, o, MyHomeViewModel2.class, "closeDialog", "closeDialog()V", 0);
                        }

                        public final void callCloseDialog() {
                            ((MyHomeViewModel2) receiver).closeDialog();
                        }

                        @Override
                        public Object invoke() {
                            callCloseDialog();
                            return Unit.INSTANCE;
                        }
                    }

                    closeDialogRemembered = new CloseDialogReference(viewModelInstance);
                    restartComposer.updateRememberedValue(closeDialogRemembered);
                }

                Function0 closeDialog = (Function0) (FunctionModifiers) closeDialogRemembered;

                boolean addMyHomeStructChanged = restartComposer.changedInstance(viewModelInstance);

                Object addMyHomeRemembered = restartComposer.rememberedValue();

                if (addMyHomeStructChanged || addMyHomeRemembered == Composer2.Companion.getEmpty()) {
                    // Arity-2 reference whose invoke casts both arguments to String and forwards
                    // them to addMyHome, matching the first-text and second-text order used on
                    // submit.
                    final class AddMyHomeReference extends FunctionReference implements Function2 {
                        public AddMyHomeReference(Object o) {
                            super(2, o, MyHomeViewModel2.class, "addMyHome", "addMyHome(Ljava/lang/String;Ljava/lang/String;)V", 0);
                        }

                        public final void callAddMyHome(String p0, String p1) {
                            ((MyHomeViewModel2) receiver).addMyHome(p0, p1);
                        }

                        @Override
                        public Object invoke(Object p1, Object p2) {
                            callAddMyHome((String) p1, (String) p2);
                            return Unit.INSTANCE;
                        }
                    }

                    addMyHomeRemembered = new AddMyHomeReference(viewModelInstance);
                    restartComposer.updateRememberedValue(addMyHomeRemembered);
                }

                // A null modifier with default mask 1 gives the sheet its default modifier. The
                // loading flag follows isCreatingHome from the latest state. Changed flags of 0
                // leave every argument unset, so the sheet compares them itself.
                CreateHomeBottomSheet(
                        null,
                        closeDialog,
                        (Function2) (FunctionModifiers) addMyHomeRemembered,
                        getState(uiStateState).getIsCreatingHome(),
                        restartComposer,
                        0,
                        1
                );
            } else {
                restartComposer.startReplaceableGroup(-372768997);
            }

            restartComposer.endReplaceableGroup();

            if (ComposerTracing.isTraceInProgress())
                ComposerTracing.traceEventEnd();
        } else {
            restartComposer.skipToGroupEnd();
        }

        // The restart scope re-enters with the resolved view model and the original changed and
        // defaults values, plus the force bit.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();

        if (scope != null) {
            final MyHomeViewModel2 recomposeViewModel = viewModelInstance;
            scope.updateScope((Function2<Composer2, Integer, Unit>) (p0, p1) ->
                    MyHomeWidgetRoute$lambda$4(recomposeViewModel, callbacks, changed, defaults, p0, p1));
        }
    }

    /**
     * Reads the current value of the collected state and casts it to MyHomeWidgetUiState.
     */
    public static final MyHomeWidgetUiState getState(State state) {
        return (MyHomeWidgetUiState) state.getValue();
    }
}
