/*
 * Renders a QR-code widget with Jetpack Compose and connects it to a QrCodeViewModel.
 * MyQrCodeWidgetRoute collects the view model's state flow and builds stable callbacks for card
 * picking and sharing. It then hands the current QrCodeState to MyQrCodeWidgetScreen, which lays
 * out a title, the QR code content and an info column. That column shows either an add-card button
 * or MyQrCodeCardInfo, followed by a footer chosen by status. While the state marks the picker
 * visible, the route also shows a card picker bottom sheet, whose selection is stored in the view
 * model before the sheet is hidden. Each composable follows Compose's restart-group protocol, and
 * the three Wrapper methods are the restart entry points that call them again.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModelStoreOwner;

import android.content.Context;
import android.content.Intent;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import unnamed.StateFailer;
import unnamed.UnsupportedThrower;

/**
 * Holds the composables and their helpers as static methods.
 */
public abstract class MyQrCodeWidgetScreenKt {
    /**
     * Restart entry point that MyQrCodeCardInfo registers through updateScope. When Compose
     * recomposes only that scope, it calls back here with a fresh composer. OR-ing 1 into changed
     * sets the force bit, so the body runs even if every argument compares as unchanged. defaults
     * is replayed as received, so an omitted modifier is resolved again.
     */
    public static Unit MyQrCodeCardInfoWrapper(QrCodeState state, Function0 onClick, Modifier modifier, int changed,
            int defaults, Composer composer, int force) {
        MyQrCodeCardInfo(state, onClick, modifier, composer, RecomposeFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point for MyQrCodeWidgetScreen. It replays all six arguments and both masks
     * exactly as first received, with the force bit added.
     */
    public static Unit MyQrCodeWidgetScreenWrapper(QrCodeState state, Modifier modifier, Function0 onAddCard,
            Function1 onQrCodeClick, Function0 onCardClick, Function0 onShare, int changed, int defaults,
            Composer composer, int force) {
        MyQrCodeWidgetScreen(state, modifier, onAddCard, onQrCodeClick, onCardClick, onShare, composer,
                RecomposeFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point for MyQrCodeWidgetRoute. It replays the captured view model and
     * callbacks together with the original changed and defaults masks, with the force bit added.
     */
    public static Unit MyQrCodeWidgetRouteWrapper(Modifier modifier, QrCodeViewModel viewModel,
            ItemCallbacks callbacks, Function0 onSheetAction, int changed, int defaults, Composer composer,
            int force) {
        MyQrCodeWidgetRoute(modifier, viewModel, callbacks, onSheetAction, composer,
                RecomposeFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Draws one clickable card row. A weighted column holds the card image and name on one line,
     * and an optional logo and the card number on the next. A 24 dp chevron follows the column.
     * Tapping anywhere on the row runs onClick. A null name or number is shown as empty text.
     */
    public static final void MyQrCodeCardInfo(QrCodeState state, Function0 onClick, Modifier modifier,
            Composer composer, int changed, int defaults) {
        // dirty starts from the caller's change flags and gains one 3-bit slot per parameter: bits
        // 1-3 for state, bits 4-6 for onClick and bits 7-9 for modifier. In a slot, a value of 1
        // means the argument equals last time's and 2 means it differs. That gives 2 or 4 for
        // state, 16 or 32 for onClick, and 128 or 256 for modifier.
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-248397109);
        // The composer is asked only when the caller left the state slot undecided (bits 1 and 2
        // both clear); otherwise the caller's verdict is kept.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(state) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 32 : 16;
        }
        // Bit 2 of defaults is set when the caller omitted modifier, as MyQrCodeWidgetScreen does
        // by passing null with defaults 4.
        int modifierDefault = defaults & 4;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            // 0x180 marks the modifier slot as static, so an omitted modifier never stops this
            // call from skipping.
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        // Skips the body when nothing changed. The mask 0x93 selects the force bit and the low
        // "same" bit of each of the three slots; 146 (0x2|0x10|0x80) means all three are same and
        // force is clear. Example: dirty 0x92 skips, but 0x94 (state differs) or 0x93 (forced)
        // runs the body.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // Swaps an omitted modifier for the empty Modifier before any layout uses it. The
            // restart lambda at the end captures this resolved value.
            if (modifierDefault != 0) {
                actualModifier = Modifier.INSTANCE;
            }
            // Trace events are recorded only while a composition trace is active. The start here
            // must pair with the end inside the same branch.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-248397109, dirty, -1,
                        "uz.click.evo.screens.main.widget.qrcode.MyQrCodeCardInfo (MyQrCodeWidgetScreen.kt:202)");
            }
            // The chain applies from the inside out: full width; 6 dp top padding (mask 13 leaves
            // start, end and bottom at their defaults); a clip to a 12 dp rounded shape; a
            // ripple-free click running onClick; the card background; then 12 dp horizontal and 6
            // dp vertical inner padding. Because the background comes after the clip, it is drawn
            // inside the rounded shape.
            Modifier rowModifier = PaddingKt.paddingSymmetric(Background.background$default(
                    ModifierKt.clickableWithOutRipple$default(Clip.clip(PaddingKt.padding$default(
                            SizeModifiers.fillMaxWidth$default(actualModifier, 0.0F, 1, null), 0.0F, Dp.dp(6.0F), 0.0F,
                            0.0F, 13, null), RoundedCornerShape.roundedCornerShape(Dp.dp(12.0F))), false, onClick, 1,
                            null),
                    AppTheme.getAppColor(restartComposer, 0).getBackgrounds().getCardBackground(), null, 2, null),
                    Dp.dp(12.0F), Dp.dp(6.0F));
            Alignment.Companion alignment = Alignment.INSTANCE;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            Arrangement arrangement = Arrangement.INSTANCE;
            // The outer row places children from the leading edge and centres them vertically, so
            // the two-line text column and the chevron line up on their middles.
            MeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(arrangement.getStart(), centerVertically,
                    restartComposer, 48);
            // Every emitted layout node is set up the same way. First take the composite key hash,
            // the current composition locals and the modifier materialized against this composer.
            // Then either create a node (while inserting, on first composition) or reuse the
            // existing one. Finally push each property through setIfChanged, so an existing node
            // is touched only where a value differs.
            int rowKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materialize(restartComposer, rowModifier);
            NodeApplier.Companion node = NodeApplier.INSTANCE;
            Function0 rowConstructor = node.getConstructor();
            // invalidApplier reports the misuse when nodes are emitted without an applier; every
            // node block below repeats this check.
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            // Opens the outer row node. Everything up to the endNode after the chevron becomes its
            // children.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(rowUpdater, rowLocals, node.getSetCompositionLocalMap());
            StateUtils.setIfChanged(rowUpdater, rowKeyHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(rowUpdater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(rowUpdater, rowMaterialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The number colour is chosen here, before any children are emitted, because the
            // number text two nodes deeper needs it.
            long numberColor;
            if (state.getStatus() == QrCodeStatus.CARD_NOT_ACTIVE) {
                // Each branch has its own replace-group key, so the composer keeps the two
                // branches' slots apart. The shared endReplaceGroup below closes whichever group
                // was opened.
                restartComposer.startReplaceGroup(1542189044);
                // CARD_NOT_ACTIVE dims the card number to the inactive text colour; every other
                // status uses the secondary colour.
                numberColor = AppTheme.getAppColor(restartComposer, 0).getTextColors().getInactive();
            } else {
                restartComposer.startReplaceGroup(1542189848);
                numberColor = AppTheme.getAppColor(restartComposer, 0).getTextColors().getSecondary();
            }
            restartComposer.endReplaceGroup();
            Modifier.Companion modifierCompanion = Modifier.INSTANCE;
            // Weight 1 gives the text column all the width the chevron does not take; fill keeps
            // its default through mask 2. The my_qr_card_cell test tag is added through
            // testTagIfEnabled.
            Modifier cellModifier = ModifierKt.testTagIfEnabled(
                    RowScopes.weight$default(rowScope, modifierCompanion, 1.0F, false, 2, null), "my_qr_card_cell");
            MeasurePolicy cellPolicy = ColumnLayout.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(),
                    restartComposer, 0);
            int cellKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap cellLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier cellMaterialized = ComposedModifierKt.materialize(restartComposer, cellModifier);
            Function0 cellConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(cellConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer cellUpdater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(cellUpdater, cellPolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(cellUpdater, cellLocals, node.getSetCompositionLocalMap());
            StateUtils.setIfChanged(cellUpdater, cellKeyHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(cellUpdater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(cellUpdater, cellMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The name line is a plain row aligned to the top, holding the image, a 6 dp gap and
            // the name.
            MeasurePolicy namePolicy = RowLayout.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(),
                    restartComposer, 0);
            int nameKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap nameLocals = restartComposer.getCurrentCompositionLocalMap();
            // The name row has no modifier of its own, so the empty Modifier is materialized.
            Modifier nameMaterialized = ComposedModifierKt.materialize(restartComposer, modifierCompanion);
            Function0 nameConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nameConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer nameUpdater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(nameUpdater, namePolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(nameUpdater, nameLocals, node.getSetCompositionLocalMap());
            StateUtils.setIfChanged(nameUpdater, nameKeyHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(nameUpdater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(nameUpdater, nameMaterialized, node.getSetModifier());
            // The card image loads asynchronously into an 18 dp square. Fit scaling keeps the
            // whole image visible inside the square, whatever its aspect ratio.
            AsyncImages.asyncImage(state.getCardImage(), null, SizeModifiers.size(modifierCompanion, Dp.dp(18.0F)),
                    null, null, null, ContentScale.INSTANCE.getFit(), 0.0F, null, 0, false, restartComposer, 1573296,
                    0, 1976);
            Spacer.spacer(SizeModifiers.width(modifierCompanion, Dp.dp(6.0F)), restartComposer, 6);
            String cardName = state.getCardName();
            // A missing name falls back to an empty string, so the text call never gets null.
            String nameText = cardName == null ? "" : cardName;
            TextStyle nameStyle = AppTheme.getTypography(restartComposer, 0).getBody();
            TextOverflow.Companion overflow = TextOverflow.INSTANCE;
            int ellipsis = overflow.getEllipsis();
            // maxLines 1 with ellipsis overflow cuts a long card name short instead of letting it
            // wrap onto a second line.
            Texts.text(nameText, null, AppTheme.getAppColor(restartComposer, 0).getTextColors().getSecondary(), 0L,
                    null, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, nameStyle, restartComposer, 0,
                    3120, 55290);
            // Closes the name row. The column continues with a 2 dp gap and then the number row.
            restartComposer.endNode();
            Spacer.spacer(SizeModifiers.height(modifierCompanion, Dp.dp(2.0F)), restartComposer, 6);
            MeasurePolicy numberPolicy = RowLayout.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(),
                    restartComposer, 0);
            int numberKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap numberLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier numberMaterialized = ComposedModifierKt.materialize(restartComposer, modifierCompanion);
            Function0 numberConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(numberConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer numberUpdater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(numberUpdater, numberPolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(numberUpdater, numberLocals, node.getSetCompositionLocalMap());
            StateUtils.setIfChanged(numberUpdater, numberKeyHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(numberUpdater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(numberUpdater, numberMaterialized, node.getSetModifier());
            // The logo is drawn only when it is non-null and not blank. Otherwise an empty replace
            // group with another key takes its place, so the composer can tell the two layouts
            // apart.
            String cardLogo = state.getCardLogo();
            if (cardLogo != null && !StringsKt.isBlank(cardLogo)) {
                restartComposer.startReplaceGroup(-1453087050);
                AsyncImages.asyncImage(state.getCardLogo(), null, SizeModifiers.size(modifierCompanion, Dp.dp(18.0F)),
                        null, null, null, null, 0.0F, null, 0, false, restartComposer, 432, 0, 2040);
            } else {
                restartComposer.startReplaceGroup(-1462417182);
            }
            restartComposer.endReplaceGroup();
            // This 6 dp gap is emitted whether or not a logo was drawn, so the number is always
            // indented by it.
            Spacer.spacer(SizeModifiers.width(modifierCompanion, Dp.dp(6.0F)), restartComposer, 6);
            // Adds the my_qr_card_number test tag; 48 in the call below marks this modifier's slot
            // as static.
            Modifier numberModifier = ModifierKt.testTagIfEnabled(modifierCompanion, "my_qr_card_number");
            String cardNumber = state.getCardNumber();
            // A missing number also becomes empty text. Like the name, it is limited to one
            // ellipsized line, and it uses the status colour picked earlier.
            String numberText = cardNumber == null ? "" : cardNumber;
            TextStyle numberStyle = AppTheme.getTypography(restartComposer, 0).getBody();
            Texts.text(numberText, numberModifier, numberColor, 0L, null, null, null, 0L, null, null, 0L,
                    overflow.getEllipsis(), false, 1, 0, null, numberStyle, restartComposer, 48, 3120, 55288);
            // Closes the number row and then the weighted column, in that order; swapping them
            // would attach later children to the wrong parent.
            restartComposer.endNode();
            restartComposer.endNode();
            // The chevron sits outside the weighted column, so it keeps its 24 dp and stays at the
            // trailing edge.
            Painter chevron = PainterResources.painterResource(Drawables.chevronIcon, restartComposer, 0);
            long chevronTint = AppTheme.getAppColor(restartComposer, 0).getIconColors().getTint();
            Icon.icon(chevron, null, SizeModifiers.size(modifierCompanion, Dp.dp(24.0F)), chevronTint,
                    restartComposer, Painter.MaxLayers | 0x1b0, 0);
            // Closes the outer clickable row opened at the start of the body.
            restartComposer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // When skipping, the nodes emitted earlier stay as they are.
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup may return null, and then nothing is registered. Otherwise the wrapper
        // is registered, so Compose can rerun only this function with the captured arguments.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = actualModifier;
            scope.updateScope((nextComposer, force) -> MyQrCodeCardInfoWrapper(state, onClick, finalModifier, changed,
                    defaults, nextComposer, force));
        }
    }

    /**
     * Connects QrCodeViewModel to the widget. It collects the view model's state and derives the
     * card-click, share and selection callbacks. It renders MyQrCodeWidgetScreen and, while the
     * state says so, a card picker bottom sheet. defaults bit 0 means modifier was omitted and bit
     * 1 means the view model was omitted. callbacks supplies the add-card and QR-click handlers,
     * and onSheetAction goes unchanged to the sheet.
     */
    public static final void MyQrCodeWidgetRoute(Modifier modifier, QrCodeViewModel viewModel,
            ItemCallbacks callbacks, Function0 onSheetAction, Composer composer, int changed, int defaults) {
        // Slot layout for this call: modifier in bits 1-3, viewModel in bits 4-6, callbacks in
        // bits 7-9 and onSheetAction in bits 10-12.
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(463825677);
        int modifierDefault = defaults & 1;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 6) == 0) {
            actualModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
        }
        QrCodeViewModel actualViewModel;
        // A defaulted view model is marked "same" (16) for now. The real instance is only resolved
        // inside the defaults block, which then clears this slot.
        if ((changed & 0x30) == 0) {
            int viewModelFlag;
            if ((defaults & 2) == 0) {
                actualViewModel = viewModel;
                if (restartComposer.changedInstance(viewModel)) {
                    viewModelFlag = 32;
                } else {
                    viewModelFlag = 16;
                }
            } else {
                actualViewModel = viewModel;
                viewModelFlag = 16;
            }
            dirty |= viewModelFlag;
        } else {
            actualViewModel = viewModel;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(callbacks) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedInstance(onSheetAction) ? 2048 : 1024;
        }
        // 0x493 picks the force bit plus the "same" bit of all four slots; 1170 is 0x492, meaning
        // every slot is same and nothing is forced.
        if (restartComposer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // startDefaults and endDefaults bracket the default-value work, so the composer can
            // keep resolved defaults across recompositions.
            restartComposer.startDefaults();
            // On a forced restart with still-valid defaults, the default computation is skipped.
            // The view model slot is then cleared (0x70), because no comparison backs it.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    actualModifier = Modifier.INSTANCE;
                }
                if ((defaults & 2) != 0) {
                    // Default view model, resolved from the current ViewModelStoreOwner
                    restartComposer.startReplaceableGroup(1890788296);
                    // The owner comes from the view-model-store composition local. With no owner,
                    // StateFailer.fail is called with that message and the method returns before
                    // rendering anything.
                    ViewModelStoreOwner owner = LocalViewModelStore.INSTANCE.getCurrent(restartComposer,
                            LocalViewModelStore.DEFAULT_INDEX);
                    if (owner == null) {
                        StateFailer.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        return;
                    }
                    // The default factory is built from the owner. Creation extras come from the
                    // owner when it implements HasDefaultViewModelProviderFactory, and are empty
                    // otherwise. resolveViewModel then looks up QrCodeViewModel.class with that
                    // owner, factory and extras.
                    ViewModelProvider.Factory factory = ViewModelFactories.createDefaultFactory(owner,
                            restartComposer, 0);
                    restartComposer.startReplaceableGroup(1729797275);
                    CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                            : CreationExtras.Empty.INSTANCE;
                    BaseViewModel resolved = ViewModelResolver.resolveViewModel(QrCodeViewModel.class, owner, null,
                            factory, extras, restartComposer, 36936, 0);
                    restartComposer.endReplaceableGroup();
                    restartComposer.endReplaceableGroup();
                    actualViewModel = (QrCodeViewModel) resolved;
                    // The resolved instance was never compared with a previous argument, so its
                    // dirty slot is cleared.
                    dirty &= ~0x70;
                }
            }
            restartComposer.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(463825677, dirty, -1,
                        "uz.click.evo.screens.main.widget.qrcode.MyQrCodeWidgetRoute (MyQrCodeWidgetScreen.kt:57)");
            }
            // collectAsState turns the view model's state into Compose State (mask 7 leaves its
            // three optional arguments at their defaults). Reading it through getCardState during
            // composition makes this function recompose when the value changes.
            State cardState = FlowStateCollector.collectAsState(actualViewModel.getState(), null, null, null,
                    restartComposer, 0, 7);
            // The Context from LocalContext is used only by the share callback.
            Context context = (Context) restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            QrCodeState state = getCardState(cardState);
            Function0 onAddCard = callbacks.getOnAddCard();
            Function1 onQrCodeClick = callbacks.getOnQrCodeClick();
            // The showCardPicker reference is remembered and rebuilt only when the view model
            // instance changes. This way MyQrCodeWidgetScreen gets the same onCardClick object
            // across recompositions and can skip.
            boolean showChanged = restartComposer.changedInstance(actualViewModel);
            Object showPicker = restartComposer.rememberedValue();
            if (showChanged || showPicker == Composer.INSTANCE.getEmpty()) {
                // A function reference bound to the view model. Invoking it calls showCardPicker
                // on the captured receiver and returns Unit.
                final class ShowCardPickerReference extends FunctionReferenceBase implements Function0 {
                    public ShowCardPickerReference(Object target) {
                        super(0, target, QrCodeViewModel.class, "showCardPicker", "showCardPicker()V", 0);
                    }

                    public final void invokeInternal() {
                        ((QrCodeViewModel) receiver).showCardPicker();
                    }

                    @Override
                    public Object invoke() {
                        invokeInternal();
                        return Unit.INSTANCE;
                    }
                }
                showPicker = new ShowCardPickerReference(actualViewModel);
                restartComposer.updateRememberedValue(showPicker);
            }
            Function0 onCardClick = (Function0) (FunctionModifiers) showPicker;
            // The share lambda captures the context and the State holder rather than a snapshot,
            // so a click shares whatever state is current then. It is rebuilt when the context
            // instance or the State object changes.
            boolean shareChanged = restartComposer.changedInstance(context) | restartComposer.changed(cardState);
            Object share = restartComposer.rememberedValue();
            if (shareChanged || share == Composer.INSTANCE.getEmpty()) {
                share = (Function0) () -> shareCurrentCard(context, cardState);
                restartComposer.updateRememberedValue(share);
            }
            Function0 onShare = (Function0) share;
            // Shifting dirty left by 3 moves each slot one parameter to the right. The modifier
            // slot (bits 1-3) lands on bits 4-6, which is the screen's modifier slot, hence the
            // 0x70 mask. The other screen arguments are passed as undecided and compared by the
            // screen itself; defaults 0 because a modifier is always supplied.
            int shiftedDirty = dirty << 3;
            MyQrCodeWidgetScreen(state, actualModifier, onAddCard, onQrCodeClick, onCardClick, onShare,
                    restartComposer, shiftedDirty & 0x70, 0);
            // Picker visibility is read from the collected state; the sheet is composed only while
            // it is true.
            if (getCardState(cardState).isCardPickerVisible()) {
                restartComposer.startReplaceGroup(921620699);
                boolean pickerVisible = getCardState(cardState).isCardPickerVisible();
                boolean hideChanged = restartComposer.changedInstance(actualViewModel);
                Object hidePicker = restartComposer.rememberedValue();
                if (hideChanged || hidePicker == Composer.INSTANCE.getEmpty()) {
                    // Bound reference to hideCardPicker, remembered like the show reference and
                    // used as the sheet's dismiss handler.
                    final class HideCardPickerReference extends FunctionReferenceBase implements Function0 {
                        public HideCardPickerReference(Object target) {
                            super(0, target, QrCodeViewModel.class, "hideCardPicker", "hideCardPicker()V", 0);
                        }

                        public final void invokeInternal() {
                            ((QrCodeViewModel) receiver).hideCardPicker();
                        }

                        @Override
                        public Object invoke() {
                            invokeInternal();
                            return Unit.INSTANCE;
                        }
                    }
                    hidePicker = new HideCardPickerReference(actualViewModel);
                    restartComposer.updateRememberedValue(hidePicker);
                }
                FunctionModifiers onDismiss = (FunctionModifiers) hidePicker;
                CardUIState selectedCard = getCardState(cardState).getSelectedCard();
                // With no selected card, the sheet receives a null id, meaning no card is marked
                // as selected.
                Long selectedId = selectedCard != null ? Long.valueOf(selectedCard.getId()) : null;
                // The selection handler is remembered per view model instance, like the other
                // callbacks. It routes through selectCard, which stores the card and then hides
                // the sheet.
                boolean selectChanged = restartComposer.changedInstance(actualViewModel);
                Object onSelect = restartComposer.rememberedValue();
                if (selectChanged || onSelect == Composer.INSTANCE.getEmpty()) {
                    QrCodeViewModel selectingViewModel = actualViewModel;
                    onSelect = (Function1<CardUIState, Unit>) card -> selectCard(selectingViewModel, card);
                    restartComposer.updateRememberedValue(onSelect);
                }
                // onSheetAction's slot (bits 10-12) shifted by 3 becomes bits 13-15 (0xe000), the
                // slot of the sheet's fifth parameter, where onSheetAction is passed.
                // pickerVisible repeats the check that opened this branch.
                CardPickerBottomSheetKt.cardPickerBottomSheet(null, false, null, null, onSheetAction, false, null,
                        (Function1) onSelect, selectedId, pickerVisible, false, false, (Function0) onDismiss, null,
                        null, restartComposer, shiftedDirty & 0xe000, 0, 27759);
            } else {
                // While hidden, an empty group with a different key takes the sheet's place. The
                // sheet's group and the callbacks remembered inside it are therefore dropped, and
                // recreated the next time it shows.
                restartComposer.startReplaceGroup(918585365);
            }
            restartComposer.endReplaceGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // The resolved view model is captured for restart together with the original changed and
        // defaults masks.
        QrCodeViewModel finalViewModel = actualViewModel;
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = actualModifier;
            scope.updateScope((nextComposer, force) -> MyQrCodeWidgetRouteWrapper(finalModifier, finalViewModel,
                    callbacks, onSheetAction, changed, defaults, nextComposer, force));
        }
    }

    /**
     * Casts the State's current value to QrCodeState. A value of another type fails with
     * ClassCastException; null passes through. Called during composition, the read subscribes the
     * caller to changes.
     */
    public static final QrCodeState getCardState(State state) {
        return (QrCodeState) state.getValue();
    }

    /**
     * Reads the state when the share callback runs, so the text shared is the latest getShareText
     * value, not the one present when the lambda was created.
     */
    public static final Unit shareCurrentCard(Context context, State state) {
        shareText(context, getCardState(state).getShareText());
        return Unit.INSTANCE;
    }

    /**
     * Stores the selection first and then hides the picker, so the sheet closes with the new card
     * already set.
     */
    public static final Unit selectCard(QrCodeViewModel viewModel, CardUIState card) {
        viewModel.setSelectedCard(card);
        viewModel.hideCardPicker();
        return Unit.INSTANCE;
    }

    /**
     * Lays out a title, then a rounded widget row holding the QR code content and an info column.
     * The column shows an add-card button when status is CARD_NOT_AVAILABLE and MyQrCodeCardInfo
     * otherwise. A footer then depends on status: a centred message for CARD_NOT_ACTIVE, a
     * start-aligned message for CARD_NOT_AVAILABLE, and a tappable share row for QR_CODE_READY and
     * QR_CODE_ERROR.
     */
    public static final void MyQrCodeWidgetScreen(QrCodeState state, Modifier modifier, Function0 onAddCard,
            Function1 onQrCodeClick, Function0 onCardClick, Function0 onShare, Composer composer, int changed,
            int defaults) {
        // Slot layout: state in bits 1-3, modifier 4-6, onAddCard 7-9, onQrCodeClick 10-12,
        // onCardClick 13-15 and onShare 16-18. Each slot is 2 or 4 shifted into place, for "same"
        // or "different".
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(488139862);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(state) ? 4 : 2) | changed;
        }
        // Bit 1 of defaults marks an omitted modifier; the route always passes defaults 0.
        int modifierDefault = defaults & 2;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onAddCard) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedInstance(onQrCodeClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changedInstance(onCardClick) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onShare) ? 131072 : 65536;
        }
        // 0x12493 selects the force bit plus the "same" bit of all six slots. 74898 is 0x12492,
        // meaning every slot is same and nothing is forced; any other combination runs the body.
        if (restartComposer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier.INSTANCE;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(488139862, dirty, -1,
                        "uz.click.evo.screens.main.widget.qrcode.MyQrCodeWidgetScreen (MyQrCodeWidgetScreen.kt:94)");
            }
            // The screen fills all available space, then pads 16 dp at start and end and 24 dp at
            // the bottom; mask 2 leaves top at its default.
            Modifier screenModifier = PaddingKt.padding$default(
                    SizeModifiers.fillMaxSize$default(actualModifier, 0.0F, 1, null), Dp.dp(16.0F), 0.0F,
                    Dp.dp(16.0F), Dp.dp(24.0F), 2, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignment = Alignment.INSTANCE;
            MeasurePolicy screenPolicy = ColumnLayout.columnMeasurePolicy(top, alignment.getStart(), restartComposer,
                    0);
            int screenKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap screenLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier screenMaterialized = ComposedModifierKt.materialize(restartComposer, screenModifier);
            NodeApplier.Companion node = NodeApplier.INSTANCE;
            Function0 screenConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(screenConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer screenUpdater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(screenUpdater, screenPolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(screenUpdater, screenLocals, node.getSetCompositionLocalMap());
            StateUtils.setIfChanged(screenUpdater, screenKeyHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(screenUpdater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(screenUpdater, screenMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.INSTANCE;
            Modifier titleModifier = ModifierKt.testTagIfEnabled(modifierCompanion, "title");
            // The title text has no line limit and carries the "title" test tag (48 marks that
            // modifier static).
            String title = StringResources.stringResource(Strings.myQrCodeTitle, restartComposer, 0);
            TextStyle titleStyle = AppTheme.getTypography(restartComposer, 0).getTitle();
            Texts.text(title, titleModifier, AppTheme.getAppColor(restartComposer, 0).getTextColors().getPrimary(),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, restartComposer, 48, 0,
                    65528);
            Spacer.spacer(SizeModifiers.height(modifierCompanion, Dp.dp(10.0F)), restartComposer, 6);
            // The widget row is full width and sized with height(IntrinsicSize.Min), which gives
            // it a defined height from its children. This lets the info column's fillMaxHeight
            // match that height. The row is clipped to the theme's widget shape, filled with the
            // widget background and padded 10 dp on all sides.
            Modifier widgetModifier = PaddingKt.paddingAll(Background.background$default(Clip.clip(
                    IntrinsicModifiers.height(SizeModifiers.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null),
                            IntrinsicSize.Min),
                    AppTheme.getShapes(restartComposer, 0).getWidget()),
                    AppTheme.getAppColor(restartComposer, 0).getBackgrounds().getWidgetBackground(), null, 2, null),
                    Dp.dp(10.0F));
            MeasurePolicy widgetPolicy = RowLayout.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(),
                    restartComposer, 0);
            int widgetKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap widgetLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier widgetMaterialized = ComposedModifierKt.materialize(restartComposer, widgetModifier);
            Function0 widgetConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(widgetConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer widgetUpdater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(widgetUpdater, widgetPolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(widgetUpdater, widgetLocals, node.getSetCompositionLocalMap());
            StateUtils.setIfChanged(widgetUpdater, widgetKeyHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(widgetUpdater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(widgetUpdater, widgetMaterialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            QrCodeStatus status = state.getStatus();
            String qrCodeData = state.getQrCodeData();
            // Null QR data is passed as empty text. Status, info text and the click handler go to
            // qrCodeContent unchanged.
            String qrCodeText = qrCodeData == null ? "" : qrCodeData;
            // dirty & 0x1c00 forwards onQrCodeClick's slot unchanged because it is the fourth
            // argument here too. 0x6000 marks the fifth argument, the empty Modifier, as static.
            QrCodeViews.qrCodeContent(status, qrCodeText, state.getQrCodeInfo(), onQrCodeClick, modifierCompanion,
                    restartComposer, dirty & 0x1c00 | 0x6000, 0);
            Spacer.spacer(SizeModifiers.width(modifierCompanion, Dp.dp(10.0F)), restartComposer, 6);
            // The info column takes the remaining width and, through the row's intrinsic height,
            // the row's full height.
            Modifier infoModifier = SizeModifiers.fillMaxHeight$default(
                    SizeModifiers.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null), 0.0F, 1, null);
            MeasurePolicy infoPolicy = ColumnLayout.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(),
                    restartComposer, 0);
            int infoKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap infoLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier infoMaterialized = ComposedModifierKt.materialize(restartComposer, infoModifier);
            Function0 infoConstructor = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(infoConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer infoUpdater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(infoUpdater, infoPolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(infoUpdater, infoLocals, node.getSetCompositionLocalMap());
            StateUtils.setIfChanged(infoUpdater, infoKeyHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(infoUpdater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(infoUpdater, infoMaterialized, node.getSetModifier());
            // This choice between button and card info depends only on CARD_NOT_AVAILABLE. The
            // status footer below is added after it for every handled status.
            if (state.getStatus() == QrCodeStatus.CARD_NOT_AVAILABLE) {
                restartComposer.startReplaceGroup(-322396946);
                // dirty >> 3 & 0x70 moves onAddCard's slot (bits 7-9) to bits 4-6, the button's
                // second parameter. 0x180 marks the padded full-width modifier as static.
                ActionButtonKt.actionButton(StringResources.stringResource(Strings.addCard, restartComposer, 0),
                        onAddCard,
                        PaddingKt.padding$default(SizeModifiers.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null),
                                0.0F, Dp.dp(6.0F), 0.0F, 0.0F, 13, null),
                        null, null, false, false, null, 0.0F, null, 0, restartComposer, dirty >> 3 & 0x70 | 0x180, 0,
                        2040);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-322064409);
                // dirty & 0xe passes the state slot through unchanged. dirty >> 9 & 0x70 moves
                // onCardClick's slot (bits 13-15) into MyQrCodeCardInfo's onClick slot. A null
                // modifier with defaults 4 makes the card use the empty Modifier.
                MyQrCodeCardInfo(state, onCardClick, null, restartComposer, dirty & 0xe | dirty >> 9 & 0x70, 4);
                restartComposer.endReplaceGroup();
            }
            QrCodeStatus currentStatus = state.getStatus();
            // Picks the footer under the card info or button; each case has its own replace-group
            // key.
            switch (currentStatus) {
                case CARD_NOT_ACTIVE:
                    {
                        restartComposer.startReplaceGroup(-321755463);
                        String message = StringResources.stringResource(Strings.cardNotActive, restartComposer, 0);
                        TextStyle messageStyle = AppTheme.getTypography(restartComposer, 0).getBody();
                        long messageColor = AppTheme.getAppColor(restartComposer, 0).getTextColors().getSecondary();
                        int center = TextAlign.INSTANCE.getCenter();
                        // CARD_NOT_ACTIVE shows its message centred in all the remaining space.
                        Texts.text(message, SizeModifiers.fillMaxSize$default(modifierCompanion, 0.0F, 1, null),
                                messageColor, 0L, null, null, null, 0L, null, TextAlign.box(center), 0L, 0, false, 0,
                                0, null, messageStyle, restartComposer, 48, 0, 65016);
                        restartComposer.endReplaceGroup();
                        Unit result = Unit.INSTANCE;
                        break;
                    }
                case CARD_NOT_AVAILABLE:
                    {
                        restartComposer.startReplaceGroup(-321267368);
                        String message = StringResources.stringResource(Strings.cardNotAvailable, restartComposer, 0);
                        TextStyle messageStyle = AppTheme.getTypography(restartComposer, 0).getBody();
                        long messageColor = AppTheme.getAppColor(restartComposer, 0).getTextColors().getSecondary();
                        int start = TextAlign.INSTANCE.getStart();
                        // CARD_NOT_AVAILABLE shows its message start-aligned, below the add-card
                        // button.
                        Texts.text(message, SizeModifiers.fillMaxSize$default(modifierCompanion, 0.0F, 1, null),
                                messageColor, 0L, null, null, null, 0L, null, TextAlign.box(start), 0L, 0, false, 0,
                                0, null, messageStyle, restartComposer, 48, 0, 65016);
                        restartComposer.endReplaceGroup();
                        Unit result = Unit.INSTANCE;
                        break;
                    }
                case QR_CODE_READY:
                case QR_CODE_ERROR:
                    {
                        restartComposer.startReplaceGroup(-320730603);
                        // Ready and error both offer sharing. The whole remaining area is a
                        // ripple-free click target that runs onShare.
                        Modifier shareModifier = ModifierKt.clickableWithOutRipple$default(
                                SizeModifiers.fillMaxSize$default(modifierCompanion, 0.0F, 1, null), false, onShare, 1,
                                null);
                        Alignment.Vertical centerVertically = alignment.getCenterVertically();
                        // The share row centres its icon and label both ways; 54 marks both
                        // arguments static.
                        MeasurePolicy sharePolicy = RowLayout.rowMeasurePolicy(arrangement.getCenter(),
                                centerVertically, restartComposer, 54);
                        int shareKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
                        CompositionLocalMap shareLocals = restartComposer.getCurrentCompositionLocalMap();
                        Modifier shareMaterialized = ComposedModifierKt.materialize(restartComposer, shareModifier);
                        Function0 shareConstructor = node.getConstructor();
                        if (restartComposer.getApplier() == null) {
                            CompositionKeys.invalidApplier();
                        }
                        restartComposer.startReusableNode();
                        if (restartComposer.getInserting()) {
                            restartComposer.createNode(shareConstructor);
                        } else {
                            restartComposer.useNode();
                        }
                        Composer shareUpdater = StateUtils.identity(restartComposer);
                        StateUtils.setIfChanged(shareUpdater, sharePolicy, node.getSetMeasurePolicy());
                        StateUtils.setIfChanged(shareUpdater, shareLocals, node.getSetCompositionLocalMap());
                        StateUtils.setIfChanged(shareUpdater, shareKeyHash, node.getSetCompositeKeyHash());
                        StateUtils.emitUnit(shareUpdater, node.getApplyOnDeactivatedNodeAssertion());
                        StateUtils.setIfChanged(shareUpdater, shareMaterialized, node.getSetModifier());
                        Painter sharePainter = PainterResources.painterResource(Drawables.shareIcon, restartComposer,
                                0);
                        long shareTint = AppTheme.getAppColor(restartComposer, 0).getIconColors().getTint();
                        Icon.icon(sharePainter, null, SizeModifiers.size(modifierCompanion, Dp.dp(16.0F)), shareTint,
                                restartComposer, Painter.MaxLayers | 0x1b0, 0);
                        Spacer.spacer(SizeModifiers.width(modifierCompanion, Dp.dp(6.0F)), restartComposer, 6);
                        String shareLabel = StringResources.stringResource(Strings.shareQrCode, restartComposer, 0);
                        TextStyle shareStyle = AppTheme.getTypography(restartComposer, 0).getCaption();
                        int ellipsis = TextOverflow.INSTANCE.getEllipsis();
                        // The share label is one ellipsized line in the accent colour, beside a 16
                        // dp tinted share icon.
                        Texts.text(shareLabel, null,
                                AppTheme.getAppColor(restartComposer, 0).getTextColors().getAccent(), 0L, null, null,
                                null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, shareStyle, restartComposer, 0,
                                3120, 55290);
                        // Closes the share row before its replace group ends.
                        restartComposer.endNode();
                        restartComposer.endReplaceGroup();
                        Unit result = Unit.INSTANCE;
                        break;
                    }
                // A status outside the four handled opens and closes an empty group, calls
                // throwUnsupported, and returns before the closing endNode calls and
                // endRestartGroup.
                default:
                    restartComposer.startReplaceGroup(1652187343);
                    restartComposer.endReplaceGroup();
                    UnsupportedThrower.throwUnsupported();
                    return;
            }
            // Closes, in order, the info column, the widget row and the screen column.
            restartComposer.endNode();
            restartComposer.endNode();
            restartComposer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // Registers the wrapper, so a restart replays this screen with the same state, callbacks
        // and masks.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = actualModifier;
            scope.updateScope((nextComposer, force) -> MyQrCodeWidgetScreenWrapper(state, finalModifier, onAddCard,
                    onQrCodeClick, onCardClick, onShare, changed, defaults, nextComposer, force));
        }
    }

    /**
     * Builds an ACTION_SEND intent of type text/plain, with a localized subject and the given text
     * as the body. It launches the intent through a system chooser whose title is another
     * localized string, so the user picks the target app.
     */
    public static final void shareText(Context context, String text) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", context.getString(Strings.shareSubject));
        intent.putExtra("android.intent.extra.TEXT", text);
        // Failures to start the chooser are captured and ignored
        try {
            ResultWrapper.Companion companion = ResultWrapper.INSTANCE;
            // startActivity runs inside the try, so an exception thrown while launching the
            // chooser ends up in the catch branch below.
            context.startActivity(Intent.createChooser(intent, context.getString(Strings.shareChooserTitle)));
            ResultWrapper.of(Unit.INSTANCE);
            return;
        } catch (Throwable throwable) {
            ResultWrapper.Companion companion = ResultWrapper.INSTANCE;
            ResultWrapper.of(ResultKt.createFailure(throwable));
            return;
        }
    }
}
