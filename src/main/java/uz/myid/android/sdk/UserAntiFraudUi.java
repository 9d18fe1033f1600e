/*
 * Shows an anti-fraud confirmation sheet with Jetpack Compose. UserAntiFraudBottomSheet resolves a
 * UserAntiFraudViewModel from the current ViewModelStore owner when none is passed, collects its
 * state flow and hands appBottomSheet a remembered content lambda. That lambda runs
 * bottomSheetContent, which reads the current UserAntiFraudUiState through uiState and feeds its
 * fields and a remembered request-callback function to UserAntiFraudContent. UserAntiFraudContent
 * emits one column with an illustration, a title, an optional user cell, a warning, a confirm
 * button and a callback area. Both composables build a dirty mask of per-parameter change bits,
 * skip their body when nothing changed and nothing forces a run, and register a restart lambda
 * that re-enters them through the matching restart method.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import unnamed.CoroutineGuard;

/**
 * Top-level content composable for the user anti-fraud bottom sheet.
 */
public abstract class UserAntiFraudUi {

    /**
     * Target of the restart scope registered at the end of UserAntiFraudContent, called with the
     * arguments of its last run. changed | 1 sets bit 0 before ChangedFlags.updateChangedFlags,
     * and since the skip comparison value in UserAntiFraudContent has bit 0 clear, the body runs
     * instead of being skipped.
     */
    public static Unit restartUserAntiFraudContent(Modifier3 modifier, boolean isIdentified, String userName,
            String userPhoneNumber, String userImageUrl, Long lastCallbackFinishedTimeSupport,
            boolean isRequestCallbackLoading, Function0 onConfirm, boolean showRequestCallback,
            Function0 onRequestCallback, int changed, int defaults, Composer2 composer, int restartFlags) {
        UserAntiFraudContent(modifier, isIdentified, userName, userPhoneNumber, userImageUrl,
                lastCallbackFinishedTimeSupport, isRequestCallbackLoading, onConfirm, showRequestCallback,
                onRequestCallback, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.a;
    }

    public static Unit bottomSheetContent(Function0 onConfirm, UserAntiFraudViewModel viewModel, ValueState state,
            ColumnLayoutScope scope, Composer2 composer, int changed) {
        // The first argument is false only when the bits of changed under mask 0x11 equal 16, that
        // is bit 4 set and bit 0 clear. In that case the composer may skip to the group end and
        // keep what was emitted before.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1953011723, changed, -1,
                        "uz.click.evo.screens.core.UserAntiFraudBottomSheet.<anonymous> (UserAntiFraudBottomSheet.kt:56)");
            }
            // Each uiState call reads the value the state holds at this composition, so all six
            // fields come from the same current UserAntiFraudUiState.
            boolean isIdentified = uiState(state).getIsIdentified();
            String userName = uiState(state).getUserName();
            String userPhoneNumber = uiState(state).getUserPhoneNumber();
            String userImageUrl = uiState(state).getUserImageUrl();
            Long lastCallbackFinishedTimeSupport = uiState(state).getLastCallbackFinishedTimeSupport();
            boolean isRequestCallbackLoading = uiState(state).isLoadingRequestCallback();
            // The callback object lives in the composer's remembered slot and is rebuilt only when
            // viewModel is a different instance or nothing has been stored yet. Because of this,
            // UserAntiFraudContent gets the same onRequestCallback across recompositions, and its
            // changedInstance check can report that slot as unchanged.
            boolean invalid = composer.changedInstance(viewModel);
            Object onRequestCallback = composer.rememberedValue();
            if (invalid || onRequestCallback == Composer2.COMPANION.getEmpty()) {
                onRequestCallback = new RequestCallbackFunction(viewModel);
                composer.updateRememberedValue(onRequestCallback);
            }
            // defaults 257 is 0x100 | 1. Bit 0 makes UserAntiFraudContent use Modifier3.instance
            // for the null modifier, and bit 8 forces showRequestCallback to false. So on this
            // path the request-callback button is never drawn, and identified users see the
            // callback time row when a time exists. changed 0 leaves every slot for the callee to
            // compare.
            UserAntiFraudContent(null, isIdentified, userName, userPhoneNumber, userImageUrl,
                    lastCallbackFinishedTimeSupport, isRequestCallbackLoading, onConfirm, false,
                    (Function0) onRequestCallback, composer, 0, 257);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    /**
     * Slot target for the user cell's avatar; forwards its arguments to avatarContent.
     */
    public static Unit avatarSlot(String userImageUrl, CellSlotScope scope, Composer2 composer, int changed) {
        return avatarContent(userImageUrl, scope, composer, changed);
    }

    /**
     * Target of the sheet's restart scope. It receives the modifier and view model as resolved on
     * the last run, plus the original changed and defaults, with bit 0 of changed set so the skip
     * comparison cannot match.
     */
    public static Unit restartUserAntiFraudBottomSheet(Modifier3 modifier, UserAntiFraudViewModel viewModel,
            Function0 onDismiss, Function0 onConfirm, int changed, int defaults, Composer2 composer,
            int restartFlags) {
        UserAntiFraudBottomSheet(modifier, viewModel, onDismiss, onConfirm, composer,
                ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.a;
    }

    /**
     * Slots in changed and dirty: modifier under 0x6, viewModel under 0x30, onDismiss under 0x180
     * and onConfirm under 0xc00. In each slot the lower bit means unchanged and the upper bit
     * means changed, for example 2 or 4 for the modifier. Bit 0 of defaults marks the modifier as
     * defaulted, and bit 1 marks the view model.
     */
    public static final void UserAntiFraudBottomSheet(Modifier3 modifier, UserAntiFraudViewModel viewModel,
            Function0 onDismiss, Function0 onConfirm, Composer2 composer, int changed, int defaults) {
        // Bit mask recording which parameters are known to be unchanged since the last composition
        int dirty = changed;
        // The group opened here is closed by endRestartGroup at the end, which yields the scope
        // used for later restarts.
        Composer2 restartComposer = composer.startRestartGroup(-17600141);
        int defaultModifier = defaults & 1;
        Modifier3 currentModifier;
        // A defaulted modifier takes 6, whose bit 1 reads as unchanged in the skip test. A
        // modifier whose slot the caller left at 0 is compared by the composer: 4 if it changed, 2
        // if not.
        if (defaultModifier != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        UserAntiFraudViewModel currentViewModel;
        // A passed view model is compared by instance (32 changed, 16 same). A defaulted one is
        // marked 16, unchanged, because its value is resolved below rather than taken from the
        // caller.
        if ((changed & 0x30) == 0) {
            int viewModelFlag;
            if ((defaults & 2) == 0) {
                currentViewModel = viewModel;
                if (restartComposer.changedInstance(viewModel)) {
                    viewModelFlag = 32;
                } else {
                    viewModelFlag = 16;
                }
            } else {
                currentViewModel = viewModel;
                viewModelFlag = 16;
            }
            dirty |= viewModelFlag;
        } else {
            currentViewModel = viewModel;
        }
        // Both callbacks are compared by instance only when the caller gave no flag for their
        // slot.
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onDismiss) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedInstance(onConfirm) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 and the unchanged bit of each of the four slots. The masked value
        // equals 1170 (0x492) only when all four are unchanged and bit 0 is clear, and only then
        // may the body be skipped. Example: a new onConfirm adds 2048 instead of 1024, bit 10 is
        // missing, the masked value is 0x92, and the body runs.
        if (restartComposer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            restartComposer.startDefaults();
            // On a forced restart, when the composer still holds valid defaults, resolution is
            // skipped. The restart lambda already passes the modifier and view model resolved the
            // previous time.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    // The view model's slot bits are cleared because its value came from
                    // resolution, not from the caller.
                    dirty &= ~0x70;
                }
            } else {
                // A defaulted modifier becomes Modifier3.instance; a passed one is kept.
                currentModifier = defaultModifier != 0 ? Modifier3.instance : currentModifier;
                if ((defaults & 2) != 0) {
                    // Resolve the view model from the current owner when none was passed
                    restartComposer.startReplaceableGroup(1890788296);
                    // If LocalViewModelStore has no owner, CoroutineGuard.fail is called with the
                    // message and the method returns before the sheet is emitted.
                    ViewModelStoreHolder owner = LocalViewModelStore.INSTANCE.currentOwner(restartComposer,
                            LocalViewModelStore.DEFAULT_INDEX);
                    if (owner == null) {
                        CoroutineGuard.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        return;
                    }
                    // The owner's default factory and creation extras go to
                    // ViewModelResolver.resolve. Owners of type androidx.lifecycle.e give their
                    // getDefaultViewModelCreationExtras(); any other owner gets
                    // EmptyExtras.INSTANCE. The result is cast to UserAntiFraudViewModel.
                    androidx.lifecycle.t.c factory = ViewModelFactories2.createDefaultFactory(owner, restartComposer, 0);
                    restartComposer.startReplaceableGroup(1729797275);
                    ViewModelExtras extras = owner instanceof androidx.lifecycle.e
                            ? ((androidx.lifecycle.e) owner).getDefaultViewModelCreationExtras()
                            : ViewModelExtras.EmptyExtras.INSTANCE;
                    BaseViewModel4 resolved = ViewModelResolver.resolve(UserAntiFraudViewModel.class, owner, null,
                            factory, extras, restartComposer, 36936, 0);
                    // These close the two replaceable groups opened above, innermost first.
                    restartComposer.endReplaceableGroup();
                    restartComposer.endReplaceableGroup();
                    currentViewModel = (UserAntiFraudViewModel) resolved;
                    // Cleared for the same reason as in the skip branch: the view model was
                    // resolved, not passed.
                    dirty &= ~0x70;
                }
            }
            restartComposer.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-17600141, dirty, -1,
                        "uz.click.evo.screens.core.UserAntiFraudBottomSheet (UserAntiFraudBottomSheet.kt:48)");
            }
            // The same ValueState object is captured by the content lambda below, so uiState sees
            // the state's value whenever that lambda runs.
            ValueState state = FlowStateCollector.collectAsState(currentViewModel.stateFlow(), null, null, null,
                    restartComposer, 0, 7);
            // A separate local is needed because currentViewModel is reassigned above, and Java
            // lambdas can only capture effectively final locals.
            UserAntiFraudViewModel sheetViewModel = currentViewModel;
            // appBottomSheet gets the modifier, an empty string, onDismiss and the remembered
            // content lambda. In the flags, dirty & 0xe copies the modifier slot as the first
            // argument's slot, and 0x30 fills the second argument's slot for the "" literal. dirty
            // << 9 & 0x70000 moves the onDismiss slot from bits 7-9 to bits 16-18, the slot of the
            // sixth argument where onDismiss is passed.
            AppBottomSheetKt.appBottomSheet(currentModifier, "", false, null, false, onDismiss, null, null, false, 0L,
                    null,
                    ComposableBlocks.remember(1953011723, true,
                    (Function3) (columnScope, innerComposer, innerChanged) -> bottomSheetContent(onConfirm,
                    sheetViewModel, state, (ColumnLayoutScope) columnScope, (Composer2) innerComposer,
                    (Integer) innerChanged), restartComposer, 54),
                    restartComposer, dirty & 0xe | 0x30 | dirty << 9 & 0x70000, 48, 2012);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Nothing changed and nothing forced a run, so the previous output is kept.
            restartComposer.skipToGroupEnd();
        }
        RestartScope restartScope = restartComposer.endRestartGroup();
        // When a scope is returned, the lambda stored in it recomposes with the resolved modifier
        // and view model. These are copied into effectively final locals first because the
        // originals were reassigned.
        if (restartScope != null) {
            Modifier3 finalModifier = currentModifier;
            UserAntiFraudViewModel finalViewModel = currentViewModel;
            restartScope.updateScope((nextComposer, nextChanged) -> restartUserAntiFraudBottomSheet(finalModifier,
                    finalViewModel, onDismiss, onConfirm, changed, defaults, nextComposer, nextChanged));
        }
    }

    /**
     * Casts whatever the state holds; a value of another type throws ClassCastException.
     */
    public static final UserAntiFraudUiState uiState(ValueState state) {
        return (UserAntiFraudUiState) state.getValue();
    }

    /**
     * Ten slots, three bits apart, in changed and dirty: modifier 0x6, isIdentified 0x30, userName
     * 0x180, userPhoneNumber 0xc00, userImageUrl 0x6000, lastCallbackFinishedTimeSupport 0x30000,
     * isRequestCallbackLoading 0x180000, onConfirm 0xc00000, showRequestCallback 0x6000000,
     * onRequestCallback 0x30000000. Bit 0 of defaults covers the modifier, and bit 8 (0x100)
     * covers showRequestCallback.
     */
    public static final void UserAntiFraudContent(Modifier3 modifier, boolean isIdentified, String userName,
            String userPhoneNumber, String userImageUrl, Long lastCallbackFinishedTimeSupport,
            boolean isRequestCallbackLoading, Function0 onConfirm, boolean showRequestCallback,
            Function0 onRequestCallback, Composer2 composer, int changed, int defaults) {
        // Bit mask recording which parameters are known to be unchanged since the last composition
        int dirty = changed;
        Composer2 restartComposer = composer.startRestartGroup(672907452);
        int defaultModifier = defaults & 1;
        Modifier3 currentModifier;
        // Same modifier handling as in UserAntiFraudBottomSheet: 6 when defaulted, otherwise 4 or
        // 2 after comparison.
        if (defaultModifier != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        // Booleans are compared by value with changedFlag, strings and the Long time with changed,
        // and both callbacks by instance. Each comparison runs only when the caller left that slot
        // at 0.
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedFlag(isIdentified) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(userName) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(userPhoneNumber) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changed(userImageUrl) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= restartComposer.changed(lastCallbackFinishedTimeSupport) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= restartComposer.changedFlag(isRequestCallbackLoading) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onConfirm) ? 8388608 : 4194304;
        }
        int defaultShowRequest = defaults & 0x100;
        // A defaulted showRequestCallback gets both bits of its slot, just as a defaulted modifier
        // does.
        if (defaultShowRequest != 0) {
            dirty |= 0x6000000;
        } else if ((0x6000000 & changed) == 0) {
            dirty |= restartComposer.changedFlag(showRequestCallback) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= restartComposer.changedInstance(onRequestCallback) ? 536870912 : 268435456;
        }
        // 0x12492493 keeps bit 0 and the unchanged bit of all ten slots. 306783378 is 0x12492492,
        // meaning every unchanged bit is set and bit 0 is clear. Example: a new userName sets 256
        // instead of 128, bit 7 is missing from the masked value, the comparison is true, and the
        // body runs.
        if (restartComposer.shouldExecute((dirty & 0x12492493) != 306783378, dirty & 1)) {
            // Defaults take effect only inside the executed body: Modifier3.instance for the
            // modifier and false for showRequestCallback.
            if (defaultModifier != 0) {
                currentModifier = Modifier3.instance;
            }
            if (defaultShowRequest != 0) {
                showRequestCallback = false;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(672907452, dirty, -1,
                        "uz.click.evo.screens.core.UserAntiFraudContent (UserAntiFraudBottomSheet.kt:81)");
            }
            String title;
            // Each title branch sits in its own replace group with a distinct key, so switching
            // isIdentified replaces that group instead of reusing the other branch's slots.
            if (isIdentified) {
                restartComposer.startReplaceGroup(1973928437);
                title = StringResources2.stringResource(SdkResourceIds.identifiedTitle, restartComposer, 0);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(1974014307);
                title = StringResources2.stringResource(SdkResourceIds.unidentifiedTitle, restartComposer, 0);
                restartComposer.endReplaceGroup();
            }
            // A null time, or a null formatting result, gives an empty string. Otherwise the time
            // is shown as date, hours and minutes, for example "21/12/2026 14:05".
            String timerText;
            if (lastCallbackFinishedTimeSupport == null
                    || (timerText = FormatUtils.formatDate(lastCallbackFinishedTimeSupport, "dd/MM/yyyy HH:mm")) == null) {
                timerText = "";
            }
            // The column fills the width, takes paddings of 16, 12, 16 and 24 dp through
            // paddingEdges, and carries the "bottom_sheet" test tag.
            Modifier3 columnModifier = SemanticsModifiers.testTag(
                    Paddings.paddingEdges(SizeModifiers.fillMaxWidth(currentModifier, 0.0F, 1, null),
                            Dimens.dp(16.0F), Dimens.dp(12.0F), Dimens.dp(16.0F), Dimens.dp(24.0F)),
                    "bottom_sheet");
            Arrangements arrangements = Arrangements.INSTANCE;
            Arrangements.Vertical top = arrangements.getTop();
            Alignment2.AlignmentCompanion alignment = Alignment2.instance;
            // The column node is emitted directly. Its measure policy (top arrangement, start
            // alignment), composite key hash, local map and materialized modifier are applied
            // below through the node setters, each only when its value changed.
            LayoutPolicy columnPolicy = ColumnLayouts.measurePolicy(top, alignment.getStart(), restartComposer, 0);
            int keyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            LocalValueMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier3 materialized = ModifierMaterializer.materialize(restartComposer, columnModifier);
            UiNodes.Setters nodes = UiNodes.SETTERS;
            Function0 factory = nodes.getFactory();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.checkApplier();
            }
            restartComposer.startReusableNode();
            // A node is created through the factory only while inserting; on recomposition the
            // existing node is reused.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer2 updater = StateUtils.identity(restartComposer);
            // Stays empty unless the identified branch finds a non-null userName.
            String userNameText = "";
            StateUtils.setIfChanged(updater, columnPolicy, nodes.getMeasurePolicySetter());
            StateUtils.setIfChanged(updater, localMap, nodes.getLocalMapSetter());
            StateUtils.setIfChanged(updater, keyHash, nodes.getKeyHashSetter());
            StateUtils.emitUnit(updater, nodes.getDeactivationCheck());
            StateUtils.setIfChanged(updater, materialized, nodes.getModifierSetter());
            ColumnLayoutScope columnScope = ColumnLayoutScopeImpl.INSTANCE;
            Modifier3.Companion modifiers = Modifier3.instance;
            // The 146 by 156 dp illustration is centered horizontally, followed by a 16 dp gap and
            // the full-width, centered title in the primary text color.
            Modifier3 imageModifier = columnScope.align(
                    SizeModifiers.size(modifiers, Dimens.dp(146.0F), Dimens.dp(156.0F)),
                    alignment.getCenterHorizontally());
            ImagePainter illustration = PainterResources.painterResource(DrawableIds.antiFraudIllustration,
                    restartComposer, 0);
            int painterStable = ImagePainter.STABLE;
            AppImage.image(illustration, null, imageModifier, null, null, 0.0F, null, restartComposer,
                    painterStable | 0x30, 120);
            SpacerKt2.spacer(SizeModifiers.height(modifiers, Dimens.dp(16.0F)), restartComposer, 6);
            int textAlign = TextAlignment.COMPANION.getCenter();
            Modifier3 titleModifier = SizeModifiers.fillMaxWidth(modifiers, 0.0F, 1, null);
            long titleColor = ThemeAliasKt.getAppColor(restartComposer, 0).getText().getPrimary();
            AppTextStyle titleStyle = ThemeAliasKt.getAppTypo(restartComposer, 0).getBody();
            AppText.text(title, titleModifier, titleColor, 0L, null, null, null, 0L, null,
                    TextAlignment.box(textAlign), 0L, 0, false, 0, 0, null, titleStyle, restartComposer, 48, 0,
                    65016);
            // Identified users get a 12 dp gap and a cell that shows userName (or an empty string
            // when it is null), the avatar slot and userPhoneNumber. Unidentified users get only
            // an empty replace group, so each branch opens exactly one group for the shared
            // endReplaceGroup below.
            if (isIdentified) {
                restartComposer.startReplaceGroup(31034534);
                SpacerKt2.spacer(SizeModifiers.height(modifiers, Dimens.dp(12.0F)), restartComposer, 6);
                if (userName != null) {
                    userNameText = userName;
                }
                AppTextStyle cellTextStyle = ThemeAliasKt.getAppTypo(restartComposer, 0).getBody();
                float avatarSize = Dimens.dp(48.0F);
                // The avatar lambda is remembered under its key and captures userImageUrl, which
                // avatarSlot hands to avatarContent.
                ComposableBlock avatar = ComposableBlocks.remember(-56938647, true,
                        (Function3) (slotScope, slotComposer, slotChanged) -> avatarSlot(userImageUrl,
                        (CellSlotScope) slotScope, (Composer2) slotComposer, (Integer) slotChanged),
                        restartComposer, 54);
                // The click handler does nothing and is stored once, with no dependency check, so
                // the same instance is passed on every recomposition.
                Object onCellClick = restartComposer.rememberedValue();
                if (onCellClick == Composer2.COMPANION.getEmpty()) {
                    onCellClick = (Function0) () -> doNothing();
                    restartComposer.updateRememberedValue(onCellClick);
                }
                // dirty << 15 & 0xe000000 moves the userPhoneNumber slot from bits 10-12 to bits
                // 25-27. That is the slot of the ninth argument, where the phone number is passed.
                CellButtonKt.CellButtonImpl(userNameText, null, 0L, 0L, avatar, avatarSize, cellTextStyle, 2,
                        userPhoneNumber, null, 0L, null, false, null, 0.0F, (Function0) onCellClick, restartComposer,
                        dirty << 15 & 0xe000000 | 0xc36000, 196992, 28174);
            } else {
                // An empty group keeps the group count the same in both branches, to match the
                // endReplaceGroup after the if.
                restartComposer.startReplaceGroup(26740848);
            }
            restartComposer.endReplaceGroup();
            SpacerKt2.spacer(SizeModifiers.height(modifiers, Dimens.dp(12.0F)), restartComposer, 6);
            // After a 12 dp gap, a full-width info block shows the warning text, followed by a 32
            // dp gap before the confirm button.
            String warning = StringResources2.stringResource(SdkResourceIds.warningText, restartComposer, 0);
            InfoBlockKt.infoBlock(SizeModifiers.fillMaxWidth(modifiers, 0.0F, 1, null), warning, null, 0L,
                    restartComposer, 6, 12);
            SpacerKt2.spacer(SizeModifiers.height(modifiers, Dimens.dp(32.0F)), restartComposer, 6);
            // The confirm button has the "confirm_btn" tag. dirty >> 18 & 0x70 moves the onConfirm
            // slot from bits 22-24 to bits 4-6, the second argument's slot, where onConfirm is
            // passed.
            PrimaryButtonKt.PrimaryButton(
                    StringResources2.stringResource(SdkResourceIds.confirmButton, restartComposer, 0), onConfirm,
                    SizeModifiers.fillMaxWidth(modifiers, 0.0F, 1, null), 0.0F, null, null, false, false, null,
                    "confirm_btn", 0.0F, null, 0, null, restartComposer, dirty >> 18 & 0x70 | 0x30000180, 0, 15864);
            // For identified users, the area under an 8 dp gap shows the request-callback button
            // when showRequestCallback is true. Otherwise it shows, when a last callback time
            // exists, a row with an icon and that time. In every other case only empty groups are
            // emitted.
            if (isIdentified) {
                restartComposer.startReplaceGroup(32170219);
                SpacerKt2.spacer(SizeModifiers.height(modifiers, Dimens.dp(8.0F)), restartComposer, 6);
                if (showRequestCallback) {
                    restartComposer.startReplaceGroup(32240713);
                    // The button calls onRequestCallback and shows isRequestCallbackLoading as its
                    // loading state. dirty >> 24 & 0x70 moves the onRequestCallback slot from bits
                    // 28-30 to the second argument's slot. 0x380000 & dirty keeps the
                    // isRequestCallbackLoading slot at bits 19-21, the seventh argument's slot.
                    SecondaryButtonKt.SecondaryButtonWithSlots(
                            StringResources2.stringResource(SdkResourceIds.requestCallbackButton, restartComposer, 0),
                            onRequestCallback, SizeModifiers.fillMaxWidth(modifiers, 0.0F, 1, null), null, null,
                            false, isRequestCallbackLoading, Paddings.paddingAll(Dimens.dp(8.0F)), 0.0F, null, null,
                            null, restartComposer, dirty >> 24 & 0x70 | 0xc00180 | 0x380000 & dirty, 0, 3896);
                    restartComposer.endReplaceGroup();
                } else {
                    // The time is non-null here, but timerText can still be empty when formatDate
                    // returned null. It is passed as the format argument of callbackTimerText.
                    if (lastCallbackFinishedTimeSupport != null) {
                        // Row with an icon and the formatted callback time
                        restartComposer.startReplaceGroup(32653292);
                        // The row fills the width, has the theme's secondary surface color with
                        // medium shape behind it, and 8 dp inner padding.
                        Modifier3 rowModifier = Paddings.padding(
                                Backgrounds.background(SizeModifiers.fillMaxWidth(modifiers, 0.0F, 1, null),
                                        ThemeAliasKt.getAppColor(restartComposer, 0).getSurface().getSecondary(),
                                        ThemeAliasKt.getAppShapes(restartComposer, 0).getMedium()),
                                Dimens.dp(8.0F));
                        // The row node is emitted the same way as the column: a measure policy
                        // with start arrangement and top alignment, then the setters.
                        LayoutPolicy rowPolicy = RowLayouts.measurePolicy(arrangements.getStart(), alignment.getTop(),
                                restartComposer, 0);
                        int rowKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
                        LocalValueMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
                        Modifier3 rowMaterialized = ModifierMaterializer.materialize(restartComposer, rowModifier);
                        Function0 rowFactory = nodes.getFactory();
                        if (restartComposer.getApplier() == null) {
                            CompositionKeys.checkApplier();
                        }
                        restartComposer.startReusableNode();
                        if (restartComposer.getInserting()) {
                            restartComposer.createNode(rowFactory);
                        } else {
                            restartComposer.useNode();
                        }
                        Composer2 rowUpdater = StateUtils.identity(restartComposer);
                        StateUtils.setIfChanged(rowUpdater, rowPolicy, nodes.getMeasurePolicySetter());
                        StateUtils.setIfChanged(rowUpdater, rowLocalMap, nodes.getLocalMapSetter());
                        StateUtils.setIfChanged(rowUpdater, rowKeyHash, nodes.getKeyHashSetter());
                        StateUtils.emitUnit(rowUpdater, nodes.getDeactivationCheck());
                        StateUtils.setIfChanged(rowUpdater, rowMaterialized, nodes.getModifierSetter());
                        RowLayoutScope rowScope = RowLayoutScopeImpl.INSTANCE;
                        // A 16 dp square icon, centered vertically and tinted with the theme's
                        // primary icon color, followed by an 8 dp gap and the caption-styled timer
                        // text.
                        AppImage.image(PainterResources.painterResource(DrawableIds.callbackIcon, restartComposer, 0),
                                null,
                                rowScope.align(SizeModifiers.squareSize(modifiers, Dimens.dp(16.0F)),
                                        alignment.getCenterVertically()),
                                null, null, 0.0F,
                                ((TintFilter.Factory) null).tint(TintFilter.FACTORY,
                                        ThemeAliasKt.getAppColor(restartComposer, 0).getIcon().getPrimary(), 0, 2,
                                        null),
                                restartComposer, painterStable | 0x30, 56);
                        SpacerKt2.spacer(SizeModifiers.width(modifiers, Dimens.dp(8.0F)), restartComposer, 6);
                        AppText.text(
                                StringResources2.stringResourceWithArgs(SdkResourceIds.callbackTimerText,
                                        new Object[]{timerText}, restartComposer, 0),
                                SizeModifiers.fillMaxWidth(modifiers, 0.0F, 1, null),
                                ThemeAliasKt.getAppColor(restartComposer, 0).getText().getPrimary(), 0L, null, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                ThemeAliasKt.getAppTypo(restartComposer, 0).getCaption(), restartComposer, 48, 0,
                                65528);
                        // Closes the row node; the column node is closed after the outer groups
                        // end.
                        restartComposer.endNode();
                    } else {
                        restartComposer.startReplaceGroup(26740848);
                    }
                    restartComposer.endReplaceGroup();
                }
            } else {
                restartComposer.startReplaceGroup(26740848);
            }
            restartComposer.endReplaceGroup();
            restartComposer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // finalModifier and finalShowRequestCallback hold the values after defaults may have
        // replaced them. They are effectively final copies that the restart lambda can capture,
        // since the parameters were reassigned.
        Modifier3 finalModifier = currentModifier;
        RestartScope restartScope = restartComposer.endRestartGroup();
        if (restartScope != null) {
            boolean finalShowRequestCallback = showRequestCallback;
            restartScope.updateScope((nextComposer, nextChanged) -> restartUserAntiFraudContent(finalModifier,
                    isIdentified, userName, userPhoneNumber, userImageUrl, lastCallbackFinishedTimeSupport,
                    isRequestCallbackLoading, onConfirm, finalShowRequestCallback, onRequestCallback, changed,
                    defaults, nextComposer, nextChanged));
        }
    }

    /**
     * Draws the avatar for userImageUrl. Like bottomSheetContent, it may be skipped when the bits
     * of changed under 0x11 equal 16.
     */
    public static final Unit avatarContent(String userImageUrl, CellSlotScope scope, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-56938647, changed, -1,
                        "uz.click.evo.screens.core.UserAntiFraudContent.<anonymous>.<anonymous> (UserAntiFraudBottomSheet.kt:123)");
            }
            AvatarKt.avatar(true, userImageUrl, 0L, 0L, null, false, null, composer, 6, 124);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    /**
     * Target of the user cell's remembered click handler; it only returns Unit, as Function0
     * requires.
     */
    public static final Unit doNothing() {
        return Unit.a;
    }
}
