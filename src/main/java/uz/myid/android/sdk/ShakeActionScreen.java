/*
 * Draws a settings screen where the user turns shake gestures on or off and picks which action a
 * shake triggers, using Jetpack Compose. SettingsShakeActionScreenRoute resolves a
 * ShortcutsViewModel, collects its UI state into Compose State, and logs a screen-view event on
 * each ON_START. It then passes the state and remembered callbacks into
 * SettingsShakeActionScreenContent. Content draws a top bar, a ShakeEnableCard switch and one
 * ShakeActionCard per action, and sends taps back through the callbacks to selectAction and
 * setShakeEnabled. Each composable packs per-parameter change bits into an int and re-runs itself
 * through a restart lambda that calls it again with the same arguments.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds only static members; the Compose runtime drives them through the Composer2 passed into
 * each one.
 */
public abstract class ShakeActionScreen {
    /**
     * Restart entry point for ShakeActionCard. It sets bit 0 of the caller's flags, which makes
     * the body run instead of skipping, then passes them through updateChangedFlags. The default
     * mask is forwarded unchanged.
     */
    public static Unit ShakeActionCard$lambda$33(Modifier3 modifier, ShakeAction2 action, boolean isSelected, boolean isEnabled, Function0 onClick, Shape shape, int changed, int defaults, Composer2 composer, int scopeChanged) {
        ShakeActionCard(modifier, action, isSelected, isEnabled, onClick, shape, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Despite its name, this re-enters SettingsShakeActionScreenContent with the captured
     * arguments and bit 0 forced on. Content registers it as its restart scope.
     */
    public static Unit SettingsShakeActionScreen$lambda$13(Modifier3 modifier, ShakeActionUiState shakeActionUiState, boolean shakeEnabled, List shakeActionsList, Function1 onActionToggled, Function1 onShakeEnabledChanged, Function0 onBackClicked, int changed, int defaults, Composer2 composer, int scopeChanged) {
        SettingsShakeActionScreenContent(modifier, shakeActionUiState, shakeEnabled, shakeActionsList, onActionToggled, onShakeEnabledChanged, onBackClicked, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point for the route. The view model it receives is the one resolved on the
     * previous pass, so a restart reuses that instance.
     */
    public static Unit SettingsShakeActionScreenRoute$lambda$28(Modifier3 modifier, ShortcutsViewModel shortcutsViewModel, Function0 onBackClicked, int changed, int defaults, Composer2 composer, int scopeChanged) {
        SettingsShakeActionScreenRoute(modifier, shortcutsViewModel, onBackClicked, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point for ShakeEnableCard, forwarding the captured title and subtitle strings
     * unchanged.
     */
    public static Unit ShakeEnableCard$lambda$38(Modifier3 modifier, boolean isChecked, Function1 onClick, String titleText, String subText, int changed, int defaults, Composer2 composer, int scopeChanged) {
        ShakeEnableCard(modifier, isChecked, onClick, titleText, subText, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Lays out the whole screen from values the caller supplies: a full-size column with the top
     * bar, then a vertically scrolling column with the enable card and the action list. Every
     * change flows out through onActionToggled, onShakeEnabledChanged and onBackClicked, and the
     * function keeps no state of its own. $dirty gives each parameter a 3-bit slot, starting at
     * bit 1. In a slot, 2 means unchanged, 4 means changed, 6 means static, and 0 means unknown,
     * so it must be compared here.
     */
    public static final void SettingsShakeActionScreenContent(Modifier3 modifier, ShakeActionUiState shakeActionUiState, boolean shakeEnabled, List shakeActionsList, Function1 onActionToggled, Function1 onShakeEnabledChanged, Function0 onBackClicked, Composer2 composer, int changed, int defaults) {
        int $dirty = changed;
        Composer2 $composer2 = composer.startRestartGroup(-313764682);
        // Bit 0 of defaults means the caller left modifier out. Its slot is then marked static
        // (6), and Modifier3.Companion is put in later.
        int defaultModifier = defaults & 1;
        Modifier3 modifier2;
        if (defaultModifier != 0) {
            $dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            $dirty = ($composer2.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        // Each check runs only when the caller's slot is 0 (unknown). Example: for
        // shakeActionUiState the slot mask is 0x30, and the composer's answer sets 32 (changed) or
        // 16 (unchanged). Lists and lambdas use changedInstance, which compares by identity.
        if ((changed & 0x30) == 0) {
            $dirty |= $composer2.changed(shakeActionUiState) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $dirty |= $composer2.changed(shakeEnabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            $dirty |= $composer2.changedInstance(shakeActionsList) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            $dirty |= $composer2.changedInstance(onActionToggled) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            $dirty |= $composer2.changedInstance(onShakeEnabledChanged) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            $dirty |= $composer2.changedInstance(onBackClicked) ? 1048576 : 524288;
        }
        // The mask 0x92493 covers bit 0 and the "unchanged" bit of all seven slots, and 599186
        // (0x92492) is every "unchanged" bit set with bit 0 clear. So the body is skipped only
        // when all seven arguments are known unchanged and no forced restart is pending.
        if ($composer2.shouldExecute((0x92493 & $dirty) != 599186, $dirty & 1)) {
            if (defaultModifier != 0) {
                // The default modifier is put in only on an executing pass. A skipped pass keeps
                // the caller's value for the restart lambda.
                modifier2 = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-313764682, $dirty, -1,
                        "uz.click.evo.screens.settings.shakeAction.SettingsShakeActionScreen (ShakeActionScreen.kt:89)");
            }
            // Chain order: fill max size, then paint the theme's screen background, then pad for
            // the system bars. The background therefore extends under the bars while the content
            // sits inside them.
            Modifier3 modifier4 = InsetsModifiers.windowInsetsPadding(BackgroundModifiers.background(SizeModifiers.fillMaxSizeDefault(modifier2, 0.0F, 1, null), ThemeAliasKt.getAppColor($composer2, 0).getBackgrounds().getScreen(), null, 2, null),
                    SystemInsets.systemBars(WindowInsets2.Companion, $composer2, 6));
            Alignment2.Companion companion = Alignment2.Companion;
            Alignment2.Horizontal centerHorizontally = companion.getCenterHorizontally();
            LayoutArrangement arrangement = LayoutArrangement.INSTANCE;
            // Top-arranged column that centres its children horizontally. 48 is the flag value
            // passed to the measure-policy helper.
            MeasurePolicy asColumn = BoxKt2.columnMeasurePolicy(arrangement.getTop(), centerHorizontally, $composer2, 48);
            int compositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer2, 0));
            CompositionLocalMap compositionLocalMap$iv = $composer2.getCurrentCompositionLocalMap();
            Modifier3 it3 = ModifierMaterializer.materializeModifier($composer2, modifier4);
            UiNodeSetters.Companion compositionKeys = UiNodeSetters.Companion;
            Function0 nodeProvider$iv = compositionKeys.getConstructor();
            // The layout node can only be built under a valid applier. Otherwise invalidApplier is
            // called before any node work.
            if ($composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            // On the first composition a new node is created from the constructor. On later passes
            // the existing node is reused, and the setters below update it only where a value
            // changed.
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(nodeProvider$iv);
            } else {
                $composer2.useNode();
            }
            // Pushes the measure policy, composition locals, key hash and modifier into the node.
            // setIfChanged skips a write when the stored value is equal.
            Composer2 $composer3 = StateUtils.identity($composer2);
            StateUtils.setIfChanged($composer3, asColumn, compositionKeys.getSetMeasurePolicy());
            StateUtils.setIfChanged($composer3, compositionLocalMap$iv, compositionKeys.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged($composer3, compositeKeyHash, compositionKeys.getSetCompositeKeyHash());
            StateUtils.reconcile($composer3, compositionKeys.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged($composer3, it3, compositionKeys.getSetModifier());
            ColumnScope2 columnScope = ColumnScope2.INSTANCE;
            // The top bar gets its title from a shared lambda and a remembered composable slot
            // holding the back button. That slot forwards onBackClicked.
            TopNavBarKt.TopNavBar(ShakeActionSingletons.INSTANCE.getTitleLambda(), null, null,
                    ComposableLambdas.rememberComposableLambda(-839645693, true, (Function2<Composer2, Integer, Unit>) (navComposer, navChanged) -> SettingsShakeActionScreenContent$lambda$9$lambda$8$lambda$5(onBackClicked, navComposer, navChanged), $composer2, 54), null, null,
                    null, null, $composer2, 3078, 246);
            Modifier3.Companion companion2 = Modifier3.Companion;
            // The inner column scrolls vertically from position 0, with 20 dp of horizontal and 12
            // dp of vertical padding. Its children align to the start edge, not the centre.
            Modifier3 modifier5 = PaddingModifiers.paddingSymmetric(ScrollModifiers.verticalScrollDefault(companion2, ScrollModifiers.rememberScrollStateDefault(0, $composer2, 0, 1), false, null, false, 14, null), DpUnits.of(20.0F), DpUnits.of(12.0F));
            MeasurePolicy columnScope2 = BoxKt2.columnMeasurePolicy(arrangement.getTop(), companion.getStart(), $composer2, 0);
            int compositeKeyHash2 = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer2, 0));
            CompositionLocalMap compositionLocalMap$iv$iv = $composer2.getCurrentCompositionLocalMap();
            Modifier3 it4 = ModifierMaterializer.materializeModifier($composer2, modifier5);
            Function0 nodeProvider$iv2 = compositionKeys.getConstructor();
            if ($composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(nodeProvider$iv2);
            } else {
                $composer2.useNode();
            }
            Composer2 $composer4 = StateUtils.identity($composer2);
            StateUtils.setIfChanged($composer4, columnScope2, compositionKeys.getSetMeasurePolicy());
            StateUtils.setIfChanged($composer4, compositionLocalMap$iv$iv, compositionKeys.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged($composer4, compositeKeyHash2, compositionKeys.getSetCompositeKeyHash());
            StateUtils.reconcile($composer4, compositionKeys.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged($composer4, it4, compositionKeys.getSetModifier());
            // 131072 (0x20000) is the "changed" value in slot 5, which is onShakeEnabledChanged.
            // The wrapping lambda is rebuilt only when that callback is known to have changed, or
            // when nothing was remembered yet. Otherwise the cached instance is reused, so
            // ShakeEnableCard sees a stable onClick.
            int enabledCallbackChanged = (0x70000 & $dirty) == 131072 ? 1 : 0;
            Object it5 = $composer2.rememberedValue();
            if (enabledCallbackChanged != 0 || it5 == Composer2.Companion.getEmpty()) {
                it5 = (Function1<Boolean, Unit>) enabled -> SettingsShakeActionScreenContent$lambda$9$lambda$8$lambda$7$lambda$6(onShakeEnabledChanged, enabled);
                $composer2.updateRememberedValue(it5);
            }
            // $dirty >> 3 & 0x70 moves shakeEnabled's flags from slot 2 (0x380) to slot 1 (0x70),
            // which is isChecked in ShakeEnableCard. The trailing 1 tells the card to use its
            // default modifier.
            ShakeEnableCard(null, shakeEnabled, (Function1) it5, StringResources2.stringResource(SdkResourceIds.shakeEnableTitle, $composer2, 0), StringResources2.stringResource(SdkResourceIds.shakeEnableDescription, $composer2, 0), $composer2, $dirty >> 3 & 0x70, 1);
            // A 0.5 dp full-width divider separates the enable card from the first action card.
            Dividers.horizontalDivider(SizeModifiers.fillMaxWidthDefault(companion2, 0.0F, 1, null), DpUnits.of(0.5F), ThemeAliasKt.getAppColor($composer2, 0).getDivider().getColor(), $composer2, 54, 0);
            // A replace group around the loop keeps the variable number of cards in their own
            // group. A change in list length then does not shift the slots of anything after it.
            $composer2.startReplaceGroup(227080409);
            // One card per action, with a divider between neighbouring cards.
            int index$iv = 0;
            for (Object item$iv : shakeActionsList) {
                int index = index$iv + 1;
                // index$iv goes negative only if the int counter overflows past Int.MAX_VALUE
                // items. In that case the loop stops through throwIndexOverflow.
                if (index$iv < 0) {
                    CollectionsKt2.throwIndexOverflow();
                }
                ShakeAction2 it6 = (ShakeAction2) item$iv;
                Shape shape;
                // Only the last card gets 8 dp rounded corners at the bottom, and the rest are
                // plain rectangles. Together with the enable card's rounded top corners, the stack
                // reads as one panel. Example: with 7 actions, index 6 gets the rounded shape and
                // indices 0–5 the rectangle.
                if (index$iv == CollectionsKt2.getLastIndex(shakeActionsList)) {
                    float bottom = DpUnits.of(8.0F);
                    shape = PaddingDefaults.roundedCornerShapeDefault(0.0F, 0.0F, DpUnits.of(8.0F), bottom, 3, null);
                } else {
                    shape = RectangleShapes.getRectangle();
                }
                // When shake is off, no card shows as selected, even if the state still holds a
                // selected action.
                boolean isSelected = shakeEnabled && shakeActionUiState.getSelectedAction() == it6;
                // 16384 (0x4000) is the "changed" value in slot 4, which is onActionToggled.
                boolean toggleChanged = ($dirty & 0xe000) == 16384;
                // The per-card click lambda is keyed on the action's ordinal plus the toggle
                // callback. Each card's cached lambda therefore stays bound to its own action, and
                // it is rebuilt when either one changes.
                boolean invalid = $composer2.changed(it6.ordinal()) | toggleChanged;
                Object it7 = $composer2.rememberedValue();
                if (invalid || it7 == Composer2.Companion.getEmpty()) {
                    it7 = (Function0<Unit>) () -> SettingsShakeActionScreenContent$lambda$9$lambda$8$lambda$1$lambda$0(onActionToggled, it6);
                    $composer2.updateRememberedValue(it7);
                }
                // $dirty << 3 & 0x1c00 moves shakeEnabled from slot 2 to slot 3, which is
                // isEnabled in ShakeActionCard. So a disabled master switch greys out and disables
                // every card.
                ShakeActionCard(null, it6, isSelected, shakeEnabled, (Function0) it7, shape, $composer2, $dirty << 3 & 0x1c00, 1);
                // Dividers go only between neighbouring cards, so none follows the last one. The
                // two branches open groups with different keys so the composer can tell them
                // apart.
                if (index$iv < CollectionsKt2.getLastIndex(shakeActionsList)) {
                    $composer2.startReplaceGroup(1883217764);
                    Dividers.horizontalDivider(SizeModifiers.fillMaxWidthDefault(Modifier3.Companion, 0.0F, 1, null), DpUnits.of(0.5F), ThemeAliasKt.getAppColor($composer2, 0).getDivider().getColor(), $composer2, 54, 0);
                } else {
                    $composer2.startReplaceGroup(1877655093);
                }
                $composer2.endReplaceGroup();
                index$iv = index;
            }
            $composer2.endReplaceGroup();
            $composer2.endNode();
            $composer2.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // All inputs are unchanged, so the previously emitted UI is kept as is.
            $composer2.skipToGroupEnd();
        }
        // endRestartGroup returns null when the body read no state that could invalidate it. In
        // that case no restart lambda is registered.
        RestartScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier3 modifier3 = modifier2;
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> SettingsShakeActionScreen$lambda$13(modifier3, shakeActionUiState, shakeEnabled, shakeActionsList, onActionToggled, onShakeEnabledChanged, onBackClicked, changed, defaults, scopeComposer, scopeChanged));
        }
    }

    /**
     * Content of the top bar's navigation slot: a back button that calls the captured
     * onBackClicked.
     */
    public static final Unit SettingsShakeActionScreenContent$lambda$9$lambda$8$lambda$5(Function0 $onBackClicked, Composer2 $composer, int $changed) {
        // In a composable lambda, bits 0–1 of $changed encode the forced and unchanged states. A
        // value of 2 means nothing changed, so the button is skipped.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-839645693, $changed, -1, "uz.click.evo.screens.settings.shakeAction.SettingsShakeActionScreen.<anonymous>.<anonymous> (ShakeActionScreen.kt:106)");
            }
            TopNavBarKt.BackButton($onBackClicked, null, $composer, 0, 2);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Adapts the card's boolean callback to the caller's Function1 by boxing the value.
     */
    public static final Unit SettingsShakeActionScreenContent$lambda$9$lambda$8$lambda$7$lambda$6(Function1 $onShakeEnabledChanged, boolean it) {
        $onShakeEnabledChanged.invoke(Boolean.valueOf(it));
        return Unit.INSTANCE;
    }

    /**
     * Binds one action to the shared toggle callback, so each card's click reports which action it
     * belongs to.
     */
    public static final Unit SettingsShakeActionScreenContent$lambda$9$lambda$8$lambda$1$lambda$0(Function1 $onActionToggled, ShakeAction2 $action) {
        $onActionToggled.invoke($action);
        return Unit.INSTANCE;
    }

    /**
     * Links the view model to the content composable. It collects the view model's UI state,
     * remembers callbacks bound to the view-model instance, and logs a view event on ON_START.
     * Defaults bit 0 means the modifier was left out, and bit 1 means the view model was left out
     * and must be resolved from the composition.
     */
    public static final void SettingsShakeActionScreenRoute(Modifier3 modifier, ShortcutsViewModel shortcutsViewModel, Function0 onBackClicked, Composer2 composer, int changed, int defaults) {
        int $changed = changed;
        Composer2 $composer2 = composer.startRestartGroup(-100548622);
        int defaultModifier = defaults & 1;
        if (defaultModifier != 0) {
            $changed = changed | 6;
        } else if ((changed & 6) == 0) {
            $changed = ($composer2.changed(modifier) ? 4 : 2) | changed;
        }
        // Starts as the passed-in instance and is replaced below only when the default has to be
        // resolved.
        ShortcutsViewModel viewModel = shortcutsViewModel;
        if ((changed & 0x30) == 0) {
            // When the view model is left out, its slot is always marked unchanged (16), because
            // the argument passed in is not the one that will be used.
            $changed |= (defaults & 2) == 0 ? $composer2.changedInstance(shortcutsViewModel) ? 32 : 16 : 16;
        }
        if ((changed & 0x180) == 0) {
            $changed |= $composer2.changedInstance(onBackClicked) ? 256 : 128;
        }
        Modifier3 modifier2;
        // The mask 0x93 covers bit 0 plus the "unchanged" bits of the three slots. The body is
        // skipped only when 146 (0x92) shows all three unchanged and no forced restart is pending.
        if ($composer2.shouldExecute(($changed & 0x93) != 146, $changed & 1)) {
            $composer2.startDefaults();
            // On a forced restart with valid defaults, the defaults group is skipped. Its view
            // model is the instance already handed back by the restart lambda, so it is not looked
            // up again. The view model's slot is then cleared to unknown.
            if ((changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    $changed &= ~0x70;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier = Modifier3.Companion;
                }
                if ((defaults & 2) != 0) {
                    $composer2.startReplaceableGroup(1890788296);
                    // Looks up the nearest ViewModelStoreOwner. Without one the function calls
                    // fail and returns before drawing anything.
                    ViewModelStoreOwner current$iv = LocalViewModelStore.INSTANCE.currentOwner($composer2, LocalViewModelStore.DEFAULT_INDEX);
                    if (current$iv == null) {
                        unnamed.CoroutineGuard.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        return;
                    }
                    androidx.lifecycle.ViewModelProvider.Factory defaultFactory$iv = ViewModelFactories2.createDefaultFactory(current$iv, $composer2, 0);
                    $composer2.startReplaceableGroup(1729797275);
                    ViewModelCreationExtras defaultExtras$iv = current$iv instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory
                            ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) current$iv).getDefaultViewModelCreationExtras() : ViewModelCreationExtras.Empty.INSTANCE;
                    // Resolves the view model from the owner's store with the default factory and
                    // the owner's default creation extras, or the empty extras when the owner has
                    // none. The same owner therefore yields the same instance across passes.
                    BaseViewModel4 baseViewModel$iv = ViewModelResolver.resolve(ShortcutsViewModel.class, current$iv, null, defaultFactory$iv, defaultExtras$iv, $composer2, 36936, 0);
                    $composer2.endReplaceableGroup();
                    $composer2.endReplaceableGroup();
                    viewModel = (ShortcutsViewModel) baseViewModel$iv;
                    // Clears the view model's slot to 0 (unknown), because a resolved instance was
                    // not compared against the previous one.
                    $changed &= ~0x70;
                }
            }
            // Ends the defaults section. Code after this runs whether the defaults were just
            // computed or skipped.
            $composer2.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-100548622, $changed, -1, "uz.click.evo.screens.settings.shakeAction.SettingsShakeActionScreenRoute (ShakeActionScreen.kt:57)");
            }
            // Collects the view model's uiState flow into Compose State. Reading it through
            // getUiState makes this scope recompose whenever a new state is emitted.
            State uiState$delegate = FlowStateCollector.collectAsState(viewModel.getUiState(), null, null, null, $composer2, 0, 7);
            // Each ON_START of the current lifecycle, such as returning from the background, sends
            // ACTIONS_SCREEN_VIEW through trackEvent.
            androidx.lifecycle.Lifecycle.Event aVar = androidx.lifecycle.Lifecycle.Event.ON_START;
            // The remembered lambdas capture the view model. They are rebuilt only when a
            // different instance arrives, so the children receive stable callbacks.
            boolean z = $composer2.changedInstance(viewModel);
            Object value$iv = $composer2.rememberedValue();
            if (z || value$iv == Composer2.Companion.getEmpty()) {
                ShortcutsViewModel shortcutsViewModel3 = viewModel;
                value$iv = (Function0<Unit>) () -> SettingsShakeActionScreenRoute$lambda$17$lambda$14(shortcutsViewModel3);
                $composer2.updateRememberedValue(value$iv);
            }
            LifecycleEventEffect.observe(aVar, null, (Function0) value$iv, $composer2, 6, 2);
            ShakeActionUiState uiState = getUiState(uiState$delegate);
            // The list of actions comes from a fixed default list on the view model's companion,
            // not from the UI state. Only the selection and the enabled flag come from state.
            List shakeActionsList = ShortcutsViewModel.Companion.getDefaultShortcuts();
            boolean shakeEnabled = getUiState(uiState$delegate).isShakeEnabled();
            boolean z3 = $composer2.changedInstance(viewModel);
            Object value$iv2 = $composer2.rememberedValue();
            if (z3 || value$iv2 == Composer2.Companion.getEmpty()) {
                ShortcutsViewModel shortcutsViewModel4 = viewModel;
                value$iv2 = (Function1<ShakeAction2, Unit>) action -> SettingsShakeActionScreenRoute$lambda$21$lambda$18(shortcutsViewModel4, action);
                $composer2.updateRememberedValue(value$iv2);
            }
            Function1 onActionToggled = (Function1) value$iv2;
            boolean z4 = $composer2.changedInstance(viewModel);
            Object value$iv3 = $composer2.rememberedValue();
            if (z4 || value$iv3 == Composer2.Companion.getEmpty()) {
                ShortcutsViewModel shortcutsViewModel5 = viewModel;
                value$iv3 = (Function1<Boolean, Unit>) enabled -> SettingsShakeActionScreenRoute$lambda$25$lambda$22(shortcutsViewModel5, enabled);
                $composer2.updateRememberedValue(value$iv3);
            }
            Function1 onShakeEnabledChanged = (Function1) value$iv3;
            modifier2 = modifier;
            // The flag expression keeps the modifier's slot (0xe) and shifts onBackClicked from
            // slot 2 (0x380) by 12 bits into slot 6 (0x380000), where Content expects it. Example:
            // an unchanged onBackClicked is 256 here and becomes 1048576 there. The other Content
            // slots stay 0, so Content compares them itself.
            SettingsShakeActionScreenContent(modifier2, uiState, shakeEnabled, shakeActionsList, onActionToggled, onShakeEnabledChanged, onBackClicked, $composer2, $changed & 0xe | $changed << 12 & 0x380000, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
            modifier2 = modifier;
        }
        // The possibly resolved view model is captured for the restart lambda. A later restart
        // then reuses it instead of resolving it again.
        ShortcutsViewModel viewModel2 = viewModel;
        RestartScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier3 modifier3 = modifier2;
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> SettingsShakeActionScreenRoute$lambda$28(modifier3, viewModel2, onBackClicked, changed, defaults, scopeComposer, scopeChanged));
        }
    }

    /**
     * Reads the collected State. A read inside a composable subscribes that scope to changes.
     */
    public static final ShakeActionUiState getUiState(State state) {
        return (ShakeActionUiState) state.getValue();
    }

    /**
     * Runs on each ON_START event registered by the route.
     */
    public static final Unit SettingsShakeActionScreenRoute$lambda$17$lambda$14(ShortcutsViewModel $viewModel) {
        $viewModel.trackEvent(AnalyticsEvent2.ACTIONS_SCREEN_VIEW);
        return Unit.INSTANCE;
    }

    /**
     * Forwards a card tap to the view model as the newly selected action.
     */
    public static final Unit SettingsShakeActionScreenRoute$lambda$21$lambda$18(ShortcutsViewModel $viewModel, ShakeAction2 it) {
        $viewModel.selectAction(it);
        return Unit.INSTANCE;
    }

    /**
     * Forwards the switch's new checked value to the view model.
     */
    public static final Unit SettingsShakeActionScreenRoute$lambda$25$lambda$22(ShortcutsViewModel $viewModel, boolean it) {
        $viewModel.setShakeEnabled(it);
        return Unit.INSTANCE;
    }

    /**
     * Draws one action row: a full-width row with the action's icon, its localized title filling
     * the remaining width, and a checkbox. Tapping the row or the checkbox calls the same onClick.
     * When isEnabled is false, the row and checkbox reject clicks and the icon and text use the
     * theme's disabled colours. Bit 5 of defaults means shape was left out, and a rectangle is
     * used.
     */
    public static final void ShakeActionCard(Modifier3 modifier, ShakeAction2 action, boolean isSelected, boolean isEnabled, Function0 onClick, Shape shape, Composer2 composer, int changed, int defaults) {
        int $dirty = changed;
        Composer2 $composer2 = composer.startRestartGroup(-1383468229);
        int defaultModifier = defaults & 1;
        Modifier3 modifier2;
        if (defaultModifier != 0) {
            $dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            $dirty = ($composer2.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        if ((changed & 0x30) == 0) {
            $dirty |= $composer2.changed(action.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $dirty |= $composer2.changed(isSelected) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            $dirty |= $composer2.changed(isEnabled) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            $dirty |= $composer2.changedInstance(onClick) ? 16384 : 8192;
        }
        // The shape is parameter 5, so its default bit is 0x20. When shape is left out, its slot
        // 0x70000 is set to static (0x30000).
        int defaultShape = defaults & 0x20;
        Shape shape2;
        if (defaultShape != 0) {
            $dirty |= 0x30000;
            shape2 = shape;
        } else if ((0x30000 & changed) == 0) {
            shape2 = shape;
            $dirty |= $composer2.changed(shape) ? 131072 : 65536;
        } else {
            shape2 = shape;
        }
        // The mask 0x12493 covers bit 0 and the "unchanged" bits of the six slots. The body is
        // skipped only when 74898 (0x12492) shows all six unchanged.
        if ($composer2.shouldExecute((0x12493 & $dirty) != 74898, $dirty & 1)) {
            if (defaultModifier != 0) {
                modifier2 = Modifier3.Companion;
            }
            if (defaultShape != 0) {
                shape2 = RectangleShapes.getRectangle();
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1383468229, $dirty, -1, "uz.click.evo.screens.settings.shakeAction.ShakeActionCard (ShakeActionScreen.kt:221)");
            }
            // Clipping comes before the card-colour background so the background follows the given
            // shape. Clicks are enabled only when isEnabled is true.
            Modifier3 $this$ShakeActionCard_u24lambda_u2431_u24lambda_u2430 = ClickableKt2.clickableDefault(PaddingModifiers.paddingSymmetric(BackgroundModifiers.background(ClipModifiers.clip(SizeModifiers.fillMaxWidthDefault(modifier2, 0.0F, 1, null), shape2), ThemeAliasKt.getAppColor($composer2, 0).getBackgrounds().getCard(), null, 2, null),
                    DpUnits.of(14.0F), DpUnits.of(12.0F)), isEnabled, null, null, null, onClick, 14, null);
            Alignment2.Vertical it3 = Alignment2.Companion.getCenterVertically();
            MeasurePolicy columnScope = BoxLayout.rowMeasurePolicy(LayoutArrangement.INSTANCE.getStart(), it3, $composer2, 48);
            int it4 = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer2, 0));
            CompositionLocalMap compositionLocalMap$iv = $composer2.getCurrentCompositionLocalMap();
            Modifier3 it5 = ModifierMaterializer.materializeModifier($composer2, $this$ShakeActionCard_u24lambda_u2431_u24lambda_u2430);
            UiNodeSetters.Companion compositionKeys = UiNodeSetters.Companion;
            Function0 nodeProvider$iv = compositionKeys.getConstructor();
            if ($composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(nodeProvider$iv);
            } else {
                $composer2.useNode();
            }
            Composer2 $composer3 = StateUtils.identity($composer2);
            StateUtils.setIfChanged($composer3, columnScope, compositionKeys.getSetMeasurePolicy());
            StateUtils.setIfChanged($composer3, compositionLocalMap$iv, compositionKeys.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged($composer3, it4, compositionKeys.getSetCompositeKeyHash());
            StateUtils.reconcile($composer3, compositionKeys.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged($composer3, it5, compositionKeys.getSetModifier());
            RowScope2 $this$ShakeActionCard_u24lambda_u2431_u24lambda_u2430_u24lambda_u2429 = RowScope2.INSTANCE;
            // The icon comes from getIconRes, so an action outside its cases never reaches this
            // line with a valid drawable.
            IconPainter painter = PainterResources.painterResource(getIconRes(action), $composer2, 0);
            long colorPrimary;
            // The two colour branches use separate replace groups because each one reads the theme
            // differently.
            if (isEnabled) {
                $composer2.startReplaceGroup(-790243515);
                colorPrimary = ThemeAliasKt.getAppColor($composer2, 0).getIcon().getPrimary();
            } else {
                $composer2.startReplaceGroup(-790242681);
                colorPrimary = ThemeAliasKt.getAppColor($composer2, 0).getIcon().getDisabled();
            }
            $composer2.endReplaceGroup();
            Modifier3.Companion companion = Modifier3.Companion;
            Icon.render(painter, null, SizeModifiers.size(companion, DpUnits.of(24.0F)), colorPrimary, $composer2, IconPainter.STABILITY | 0x1b0, 0);
            SpacerKt2.Spacer(SizeModifiers.width(companion, DpUnits.of(12.0F)), $composer2, 6);
            // $dirty >> 3 & 0xe moves the action's flags from slot 1 to slot 0, the action
            // parameter of getTitle.
            String title = getTitle(action, $composer2, $dirty >> 3 & 0xe);
            TextStyle2 b = ThemeAliasKt.getAppTypo($composer2, 0).getBody();
            long primary;
            if (isEnabled) {
                $composer2.startReplaceGroup(-790234362);
                primary = ThemeAliasKt.getAppColor($composer2, 0).getText().getPrimary();
            } else {
                $composer2.startReplaceGroup(-790233497);
                primary = ThemeAliasKt.getAppColor($composer2, 0).getText().getDisabled();
            }
            $composer2.endReplaceGroup();
            // A weight of 1 makes the title take all width left after the icon and spacer, which
            // pushes the checkbox to the end edge.
            Text.render(title, RowWeights.weightDefault($this$ShakeActionCard_u24lambda_u2431_u24lambda_u2430_u24lambda_u2429, companion, 1.0F, false, 2, null), primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, b, $composer2, 0, 0, 65528);
            // The test tag is "shake_" plus the enum constant name, for example "shake_QR_SCAN".
            // The flags map isSelected from slot 2 to 0 and onClick from slot 4 to 2 (both by >>
            // 6, mask 0x38e), and keep isEnabled at slot 3 (0x1c00).
            SelectionComposables.checkbox(isSelected, ModifierExtKt.testTag(SizeModifiers.size(companion, DpUnits.of(24.0F)), "shake_" + action.name()), onClick, isEnabled, $composer2,
                    $dirty >> 6 & 0x38e | $dirty & 0x1c00, 0);
            $composer2.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier3 modifier3 = modifier2;
            Shape shape3 = shape2;
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> ShakeActionCard$lambda$33(modifier3, action, isSelected, isEnabled, onClick, shape3, changed, defaults, scopeComposer, scopeChanged));
        }
    }

    /**
     * Draws the header card: a row with a shake icon, the title and a switch, then the subtitle
     * below. The switch reports each new checked value through onClick, and nothing here changes
     * isChecked itself, so the caller must feed the new value back in. Defaults bit 0 picks the
     * default modifier.
     */
    public static final void ShakeEnableCard(Modifier3 modifier, boolean isChecked, Function1 onClick, String titleText, String subText, Composer2 composer, int changed, int defaults) {
        int $dirty = changed;
        Composer2 $composer2 = composer.startRestartGroup(-944726680);
        int defaultModifier = defaults & 1;
        Modifier3 modifier2;
        if (defaultModifier != 0) {
            $dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            $dirty = ($composer2.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        if ((changed & 0x30) == 0) {
            $dirty |= $composer2.changed(isChecked) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $dirty |= $composer2.changedInstance(onClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            $dirty |= $composer2.changed(titleText) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            $dirty |= $composer2.changed(subText) ? 16384 : 8192;
        }
        // The mask 0x2493 covers bit 0 and the "unchanged" bits of the five slots. The body is
        // skipped only when 9362 (0x2492) shows all five unchanged.
        if ($composer2.shouldExecute(($dirty & 0x2493) != 9362, $dirty & 1)) {
            if (defaultModifier != 0) {
                modifier2 = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-944726680, $dirty, -1, "uz.click.evo.screens.settings.shakeAction.ShakeEnableCard (ShakeActionScreen.kt:160)");
            }
            Modifier3 fillWidth = SizeModifiers.fillMaxWidthDefault(modifier2, 0.0F, 1, null);
            float topStart = DpUnits.of(8.0F);
            float topEnd = DpUnits.of(8.0F);
            float bottomStart = DpUnits.of(0.0F);
            // Only the top corners are rounded (8 dp) and the bottom ones are square, so the card
            // joins the divider and action cards below it. Padding is 14 dp on the first side and
            // 10 dp on the other three.
            Modifier3 $this$invoke_u24default$iv = PaddingModifiers.padding(BackgroundModifiers.background(ClipModifiers.clip(fillWidth, PaddingDefaults.roundedCornerShape(topStart, topEnd, DpUnits.of(0.0F), bottomStart)), ThemeAliasKt.getAppColor($composer2, 0).getBackgrounds().getCard(), null, 2, null),
                    DpUnits.of(14.0F), DpUnits.of(10.0F), DpUnits.of(10.0F), DpUnits.of(10.0F));
            LayoutArrangement arrangement = LayoutArrangement.INSTANCE;
            LayoutArrangement.Vertical l = arrangement.getTop();
            Alignment2.Companion companion3 = Alignment2.Companion;
            MeasurePolicy columnScope2 = BoxKt2.columnMeasurePolicy(l, companion3.getStart(), $composer2, 0);
            int it = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer2, 0));
            CompositionLocalMap compositionLocalMap$iv = $composer2.getCurrentCompositionLocalMap();
            Modifier3 it2 = ModifierMaterializer.materializeModifier($composer2, $this$invoke_u24default$iv);
            UiNodeSetters.Companion compositionKeys = UiNodeSetters.Companion;
            Function0 nodeProvider$iv = compositionKeys.getConstructor();
            if ($composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(nodeProvider$iv);
            } else {
                $composer2.useNode();
            }
            Composer2 $composer3 = StateUtils.identity($composer2);
            StateUtils.setIfChanged($composer3, columnScope2, compositionKeys.getSetMeasurePolicy());
            StateUtils.setIfChanged($composer3, compositionLocalMap$iv, compositionKeys.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged($composer3, it, compositionKeys.getSetCompositeKeyHash());
            StateUtils.reconcile($composer3, compositionKeys.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged($composer3, it2, compositionKeys.getSetModifier());
            ColumnScope2 columnScope = ColumnScope2.INSTANCE;
            Modifier3.Companion companion2 = Modifier3.Companion;
            // Inner full-width row holding the icon, the title and the switch, centred vertically.
            Modifier3 $this$invoke_u24default$iv2 = SizeModifiers.fillMaxWidthDefault(companion2, 0.0F, 1, null);
            Alignment2.Vertical i$iv = companion3.getCenterVertically();
            MeasurePolicy columnScope3 = BoxLayout.rowMeasurePolicy(arrangement.getStart(), i$iv, $composer2, 48);
            int it3 = Long.hashCode(CompositionKeys.currentCompositeKeyHash($composer2, 0));
            CompositionLocalMap compositionLocalMap$iv$iv = $composer2.getCurrentCompositionLocalMap();
            Modifier3 it4 = ModifierMaterializer.materializeModifier($composer2, $this$invoke_u24default$iv2);
            Function0 nodeProvider$iv2 = compositionKeys.getConstructor();
            if ($composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(nodeProvider$iv2);
            } else {
                $composer2.useNode();
            }
            Composer2 $composer4 = StateUtils.identity($composer2);
            StateUtils.setIfChanged($composer4, columnScope3, compositionKeys.getSetMeasurePolicy());
            StateUtils.setIfChanged($composer4, compositionLocalMap$iv$iv, compositionKeys.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged($composer4, it3, compositionKeys.getSetCompositeKeyHash());
            StateUtils.reconcile($composer4, compositionKeys.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged($composer4, it4, compositionKeys.getSetModifier());
            RowScope2 $this$ShakeEnableCard_u24lambda_u2436_u24lambda_u2433_u24lambda_u2432 = RowScope2.INSTANCE;
            // The icon is fixed, unlike the action cards, and always uses the primary icon colour
            // whatever isChecked is.
            IconPainter painter = PainterResources.painterResource(ResourceIds14.icShake, $composer2, 0);
            long colorPrimary = ThemeAliasKt.getAppColor($composer2, 0).getIcon().getPrimary();
            Icon.render(painter, null, SizeModifiers.size(companion2, DpUnits.of(20.0F)), colorPrimary, $composer2, IconPainter.STABILITY | 0x1b0, 0);
            SpacerKt2.Spacer(SizeModifiers.width(companion2, DpUnits.of(8.0F)), $composer2, 6);
            TextStyle2 b = ThemeAliasKt.getAppTypo($composer2, 0).getBody();
            // $dirty >> 9 & 0xe moves titleText from slot 3 to slot 0 of the text call. A weight
            // of 1 pushes the switch to the end edge.
            Text.render(titleText, RowWeights.weightDefault($this$ShakeEnableCard_u24lambda_u2436_u24lambda_u2433_u24lambda_u2432, companion2, 1.0F, false, 2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, b, $composer2, $dirty >> 9 & 0xe, 0, 65532);
            // The switch is laid out without the minimum interactive size.
            CompositionLocals.CompositionLocalProvider(InteractiveSize.getLocalMinimumInteractiveComponentSize().provides(DpUnits.box(DpUnits.Companion.getUnspecified())),
                    ComposableLambdas.rememberComposableLambda(-2014253566, true, (Function2<Composer2, Integer, Unit>) (switchComposer, switchChanged) -> ShakeEnableCard$lambda$36$lambda$35$lambda$34$lambda$31$lambda$30(isChecked, onClick, switchComposer, switchChanged), $composer2, 54), $composer2,
                    ProvidedLocal.STABILITY | 0x30);
            $composer2.endNode();
            // Closes the inner row. The spacer and subtitle below belong to the outer column.
            SpacerKt2.Spacer(SizeModifiers.height(companion2, DpUnits.of(12.0F)), $composer2, 6);
            TextStyle2 e2 = ThemeAliasKt.getAppTypo($composer2, 0).getCaption();
            long subtitleColor = ThemeAliasKt.getAppColor($composer2, 0).getText().getSecondary();
            // The subtitle uses the caption style and secondary text colour. Padding mask 11
            // (binary 1011) leaves only the third padding argument, 38 dp, explicit. subText's
            // flags move from slot 4 to slot 0 with >> 12 & 0xe.
            Text.render(subText, PaddingModifiers.paddingDefault(SizeModifiers.fillMaxWidthDefault(companion2, 0.0F, 1, null), 0.0F, 0.0F, DpUnits.of(38.0F), 0.0F, 11, null), subtitleColor, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, e2, $composer2, $dirty >> 12 & 0xe | 0x30, 0, 65528);
            // Closes the outer column node opened before the row.
            $composer2.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier3 modifier3 = modifier2;
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> ShakeEnableCard$lambda$38(modifier3, isChecked, onClick, titleText, subText, changed, defaults, scopeComposer, scopeChanged));
        }
    }

    /**
     * Content lambda for the switch, run inside the provider that removes the minimum touch size.
     */
    public static final Unit ShakeEnableCard$lambda$36$lambda$35$lambda$34$lambda$31$lambda$30(boolean $isChecked, Function1 $onClick, Composer2 $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-2014253566, $changed, -1, "uz.click.evo.screens.settings.shakeAction.ShakeEnableCard.<anonymous>.<anonymous>.<anonymous> (ShakeActionScreen.kt:192)");
            }
            // The switch is drawn at 80% opacity and tagged "shake_toggle_switch" for tests.
            // onClick receives the new checked value directly.
            CheckboxComposables.toggleSwitch($isChecked, ModifierExtKt.testTag(ModifierAlphaKt.alpha(Modifier3.Companion, 0.8F), "shake_toggle_switch"), $onClick, false, $composer, 48, 8);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Maps each of the seven actions to its icon drawable id. The result is passed straight to
     * painterResource.
     */
    public static final int getIconRes(ShakeAction2 action) {
        switch (action) {
            case CLICK_PASS:
                return ResourceIds14.icClickPass;
            case CLICK_RADAR:
                return ResourceIds14.icClickRadar;
            case QR_SCAN:
                return ResourceIds14.icQrScan;
            case INDOOR:
                return ResourceIds14.icIndoor;
            case TRANSFER:
                return ResourceIds14.icTransfer;
            case FAVORITE:
                return ResourceIds14.icFavorite;
            case BIG_CASHBACK:
                return ResourceIds14.icBigCashback;
            // Any value outside the seven listed cases goes to noBranchMatched, with 0 as the
            // fallback return.
            default:
                unnamed.WhenGuards.noBranchMatched();
                return 0;
        }
    }

    /**
     * Resolves the localized title for an action. It is composable because stringResource reads
     * the current configuration from the composition.
     */
    public static final String getTitle(ShakeAction2 action, Composer2 composer, int changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(250362924, changed, -1, "uz.click.evo.screens.settings.shakeAction.getTitle (ShakeActionScreen.kt:256)");
        }
        String title;
        // Each branch wraps its lookup in its own replace group. A different action at the same
        // call site then swaps the group instead of misaligning slots.
        switch (action) {
            case CLICK_PASS:
                composer.startReplaceGroup(80604504);
                title = StringResources2.stringResource(SdkResourceIds.clickPassTitle, composer, 0);
                composer.endReplaceGroup();
                break;
            case CLICK_RADAR:
                composer.startReplaceGroup(80607082);
                title = StringResources2.stringResource(SdkResourceIds.clickRadarTitle, composer, 0);
                composer.endReplaceGroup();
                break;
            case QR_SCAN:
                composer.startReplaceGroup(80610072);
                title = StringResources2.stringResource(SdkResourceIds.qrScanTitle, composer, 0);
                composer.endReplaceGroup();
                break;
            case INDOOR:
                composer.startReplaceGroup(80612472);
                title = StringResources2.stringResource(SdkResourceIds.indoorTitle, composer, 0);
                composer.endReplaceGroup();
                break;
            case TRANSFER:
                composer.startReplaceGroup(80614940);
                title = StringResources2.stringResource(SdkResourceIds.transferTitle, composer, 0);
                composer.endReplaceGroup();
                break;
            case FAVORITE:
                composer.startReplaceGroup(80617526);
                title = StringResources2.stringResource(SdkResourceIds.favoriteTitle, composer, 0);
                composer.endReplaceGroup();
                break;
            case BIG_CASHBACK:
                composer.startReplaceGroup(80620058);
                title = StringResources2.stringResource(SdkResourceIds.bigCashbackTitle, composer, 0);
                composer.endReplaceGroup();
                break;
            // The fallback path opens and closes an empty group, calls noBranchMatched and returns
            // null, so it never reaches the trace end below.
            default:
                composer.startReplaceGroup(80603510);
                composer.endReplaceGroup();
                unnamed.WhenGuards.noBranchMatched();
                return null;
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return title;
    }
}
