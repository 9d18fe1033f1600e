/*
 * Renders a Compose widget with a Ramadan day title, a region selector and fajr and maghrib times,
 * plus an optional region picker. RamadanWidgetRoute takes or resolves the view model, collects
 * its UI state, shows nothing unless the widget is active, and wires remembered callbacks into
 * RamadanWidgetScreen and RegionPicker. RamadanWidgetScreen emits its layout nodes by hand: a row
 * with a title column and a clickable card that holds a loading box or an image with both prayer
 * times. Both track per-parameter change bits in int flags, skip unchanged work, and register
 * restart lambdas that re-run them.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class RamadanWidgetScreenKt {
  /**
   * Restart entry for RamadanWidgetScreen: it forwards the captured arguments, passes the original
   * flags with bit 0 set through ChangedFlags.update, and does not read the flags the restart
   * supplies.
   */
  public static Unit RamadanWidgetScreenComposable(RamadanWidgetUIState uiState, Modifier3 modifier, Function0 onClickA,
      Function0 onClickB, int current, int current2, Composer2 composer2, int unusedFlags) {
    RamadanWidgetScreen(uiState, modifier, onClickA, onClickB, composer2, ChangedFlags.update(current | 1), current2);
    return Unit.INSTANCE;
  }

  /**
   * Restart entry for RamadanWidgetRoute, built the same way as the screen's.
   */
  public static Unit RamadanWidgetRouteComposable(RamadanWidgetViewModel ramadanWidgetViewModel, RamadanWidgetCallbacks callbacks,
      int current, int current2, Composer2 composer2, int unusedFlags) {
    RamadanWidgetRoute(ramadanWidgetViewModel, callbacks, composer2, ChangedFlags.update(current | 1), current2);
    return Unit.INSTANCE;
  }

  /**
   * In current, mask 6 holds the view model's change bits, mask 0x30 the callbacks' and bit 0 is
   * set on restarts; bit 0 of current2 means the view model was left to its default and must be
   * resolved from the nearest ViewModelStoreOwner.
   */
  public static final void RamadanWidgetRoute(RamadanWidgetViewModel ramadanWidgetViewModel, RamadanWidgetCallbacks callbacks, Composer2 composer2, int current, int current2) {
    int changed = current;
    Composer2 composerStartRestartGroup = composer2.startRestartGroup(595740663);
    RamadanWidgetViewModel ramadanWidgetViewModel2;

    // When the caller left the view model slot empty, it is marked 4 if the composer sees a
    // different instance and 2 otherwise; a defaulted view model is marked 2 because it gets
    // resolved below.
    if ((current & 6) == 0) {
      int viewModelFlag;
      if ((current2 & 1) == 0) {
        ramadanWidgetViewModel2 = ramadanWidgetViewModel;
        if (composerStartRestartGroup.changed(ramadanWidgetViewModel)) {
          viewModelFlag = 4;
        } else {
          viewModelFlag = 2;
        }
      } else {
        ramadanWidgetViewModel2 = ramadanWidgetViewModel;
        viewModelFlag = 2;
      }
      changed = viewModelFlag | current;
    } else {
      ramadanWidgetViewModel2 = ramadanWidgetViewModel;
    }
    // Callbacks slot: 32 when changedInstance reports a new object, 16 when not, and left as
    // passed when the caller already set bits in 0x30.
    int dirty = (current & 0x30) == 0 ? changed | (composerStartRestartGroup.changedInstance(callbacks) ? 32 : 16) : changed;
    boolean callbacksChanged = false;
    // The body may be skipped only when dirty masked by 0x13 equals 18, meaning both slots report
    // unchanged (2 and 16) and bit 0 is clear; e.g. 2|16 = 18 may skip, while 2|32 = 34 masks to 2
    // and forces execution.
    if (composerStartRestartGroup.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
      composerStartRestartGroup.startDefaults();
      // On a restart with valid defaults the defaults group is skipped and the view model captured
      // by the restart lambda is kept; if it had been defaulted, its slot bits are cleared.
      if ((current & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
        composerStartRestartGroup.skipToGroupEnd();
        if ((current2 & 1) != 0) {
          dirty &= ~0xe;
        }
      } else if ((current2 & 1) != 0) {
        // Resolution runs inside two nested replaceable groups, closed in reverse order right
        // after the view model is obtained.
        composerStartRestartGroup.startReplaceableGroup(1890788296);

        ViewModelStoreOwner owner = LocalViewModelStore.INSTANCE.currentOwner(composerStartRestartGroup, LocalViewModelStore.DEFAULT_INDEX);

        // Without an owner the call fails with this message and returns.
        if (owner == null) {
          unnamed.StateFailer.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
          return;
        }

        ViewModelProvider.Factory factory = ViewModelFactories2.createDefaultFactory(owner, composerStartRestartGroup, 0);

        composerStartRestartGroup.startReplaceableGroup(1729797275);

        CreationExtras extras;
        // Creation extras come from the owner when it supplies default ones, otherwise the empty
        // instance is used.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
          extras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
        } else extras = CreationExtras.Empty.INSTANCE;

        BaseViewModel4 baseViewModel = ViewModelResolver.resolveViewModel(RamadanWidgetViewModel.class, owner, null, factory, extras, composerStartRestartGroup, 36936, 0);

        composerStartRestartGroup.endReplaceableGroup();
        composerStartRestartGroup.endReplaceableGroup();

        ramadanWidgetViewModel2 = (RamadanWidgetViewModel) baseViewModel;
        // Clears bits 1 to 3, the view model slot, because the value now comes from resolution
        // rather than from the caller.
        dirty &= ~0xe;
      }
      composerStartRestartGroup.endDefaults();

      // Trace hooks run only while a trace is in progress and use the same key as
      // startRestartGroup.
      if (ComposerTracing.isTraceInProgress()) {
        ComposerTracing.traceEventStart(595740663, dirty, -1, "uz.click.evo.screens.main.widget.ramadan.RamadanWidgetRoute (RamadanWidgetScreen.kt:47)");
      }

      // The view model's UI state becomes a State; every later read goes through unwrapState so
      // each one sees the latest value.
      final State<RamadanWidgetUIState> uiState$delegate = FlowStateCollector.collectAsState(
              ramadanWidgetViewModel2.getUiState(), null, null, null, composerStartRestartGroup, 0, 7);
      // An inactive widget opens an empty replace group with key 903249291 instead, so the
      // endReplaceGroup after this block always has a matching start.
      if (unwrapState(uiState$delegate).isActiveWidget()) {
        composerStartRestartGroup.startReplaceGroup(905455747);

        RamadanWidgetUIState ramadanWidgetUIState = unwrapState(uiState$delegate);
        Modifier3 modifier = PaddingKt.padding(Modifier3.Companion, Dp.of(16.0F), 0.0F, Dp.of(16.0F), Dp.of(16.0F), 2, null);
        boolean changed2 = composerStartRestartGroup.changed(ramadanWidgetViewModel2);

        // The show-regions callback lives in the composer's remembered slot and is rebuilt only
        // when the view model changes or the slot is empty, so RamadanWidgetScreen gets the same
        // instance across recompositions and can skip.
        Object value = composerStartRestartGroup.rememberedValue();
        if (changed2 || value == Composer2.Companion.empty()) {
          value = new ShowRegionsCallback(ramadanWidgetViewModel2);
          composerStartRestartGroup.updateRememberedValue(value);
        }

        Function0 showRegions = (Function0) (FunctionModifiers) value;
        // The URL callback is rebuilt when the State object changes or when the callbacks bits of
        // dirty read 32; e.g. dirty 0x22 masked by 0x70 gives 32, so it is rebuilt.
        boolean changed3 = composerStartRestartGroup.changedInstance(uiState$delegate) | ((dirty & 0x70) == 32 ? true : callbacksChanged);

        Object openUrl = composerStartRestartGroup.rememberedValue();
        if (changed3 || openUrl == Composer2.Companion.empty()) {
          // The lambda reads the state when clicked, so it opens the URL current at click time,
          // not the one seen during composition.
          openUrl = (Function0) () -> copyRamadanTime(uiState$delegate, callbacks);
          composerStartRestartGroup.updateRememberedValue(openUrl);
        }

        // Flags 48 mark the modifier slot as settled, so RamadanWidgetScreen does not compare the
        // modifier but still compares uiState and both click callbacks.
        RamadanWidgetScreen(ramadanWidgetUIState, modifier, showRegions, (Function0) openUrl, composerStartRestartGroup, 48, 0);
        // The picker is composed only while the state asks for it; otherwise an empty group with
        // key 903249291 keeps endReplaceGroup balanced.
        if (unwrapState(uiState$delegate).isShowRegionPicker()) {
          composerStartRestartGroup.startReplaceGroup(905797677);
          PaymentResult regions = unwrapState(uiState$delegate).getRegions();
          boolean changed4 = composerStartRestartGroup.changed(ramadanWidgetViewModel2);

          Object value2 = composerStartRestartGroup.rememberedValue();
          if (changed4 || value2 == Composer2.Companion.empty()) {
            // Copied into an effectively final local so the lambda can capture it, since
            // ramadanWidgetViewModel2 is reassigned above.
            RamadanWidgetViewModel viewModel = ramadanWidgetViewModel2;
            value2 = (Function1) option -> onRegionSelected(viewModel, (RegionOption) option);
            composerStartRestartGroup.updateRememberedValue(value2);
          }
          Function1 onSelect = (Function1) value2;

          // The hide-regions callback is remembered under the same rule as the show-regions one.
          boolean changed5 = composerStartRestartGroup.changed(ramadanWidgetViewModel2);
          Object value3 = composerStartRestartGroup.rememberedValue();
          if (changed5 || value3 == Composer2.Companion.empty()) {
            value3 = new HideRegionsCallback(ramadanWidgetViewModel2);
            composerStartRestartGroup.updateRememberedValue(value3);
          }

          // RegionPicker receives the regions, the remembered select handler and the hide-regions
          // callback as its Function0 argument.
          RegionPickerKt.RegionPicker(0, regions, onSelect, (Function0) (FunctionModifiers) value3, false, composerStartRestartGroup, 0, 17);
        } else composerStartRestartGroup.startReplaceGroup(903249291);
        composerStartRestartGroup.endReplaceGroup();
      } else composerStartRestartGroup.startReplaceGroup(903249291);
      composerStartRestartGroup.endReplaceGroup();

      if (ComposerTracing.isTraceInProgress()) ComposerTracing.traceEventEnd();
    }
    else composerStartRestartGroup.skipToGroupEnd();

    ScopeUpdateScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
    // A non-null scope gets a lambda that re-runs this route with the same view model, callbacks
    // and flags.
    if (scopeUpdateScope != null) {
      // Final copy for lambda capture, because ramadanWidgetViewModel2 may be reassigned during
      // resolution.
      RamadanWidgetViewModel ramadanWidgetViewModel4 = ramadanWidgetViewModel2;
      scopeUpdateScope.updateScope((nextComposer, nextFlags) -> RamadanWidgetRouteComposable(ramadanWidgetViewModel4, callbacks, current, current2, (Composer2) nextComposer, (Integer) nextFlags));
    }
  }

  /**
   * Casts the State's value; a State holding any other type throws ClassCastException.
   */
  public static final RamadanWidgetUIState unwrapState(State state) {
    return (RamadanWidgetUIState) state.getValue();
  }

  /**
   * A null URL invokes nothing; otherwise the callbacks' URL handler receives it.
   */
  public static final Unit copyRamadanTime(State state$delegate, RamadanWidgetCallbacks callbacks) {
    String url = unwrapState(state$delegate).getUrl();
    if (url != null) {
      Function1 onUrlClick = callbacks.getOnUrlClick();
      onUrlClick.invoke(url);
    }
    return Unit.INSTANCE;
  }

  /**
   * Forwards the picked option to the view model and returns Unit so it can act as a Function1.
   */
  public static final Unit onRegionSelected(RamadanWidgetViewModel ramadanWidgetViewModel, RegionOption option) {
    ramadanWidgetViewModel.selectRegion(option);
    return Unit.INSTANCE;
  }

  /**
   * Change slots in current: uiState mask 6, modifier 0x30, clickA 0x180, clickB 0xC00; bits 2, 4
   * and 8 of current2 mark the modifier, clickA and clickB as defaulted.
   */
  public static final void RamadanWidgetScreen(RamadanWidgetUIState uiState, Modifier3 modifier, Function0 onClickA,
      Function0 onClickB, Composer2 composer2, int current, int current2) {
    int changed = current;
    Function0 clickA = onClickA;
    Function0 clickB = onClickB;
    Composer2 realComposer = composer2.startRestartGroup(1747602441);

    if ((current & 6) == 0) {
      changed = (realComposer.changedInstance(uiState) ? 4 : 2) | current;
    }
    int modifierDefault = current2 & 2;
    // A defaulted parameter gets both its bits, which the skip mask reduces to the unchanged
    // value: 48 & 1171 = 16, 384 & 1171 = 128, 3072 & 1171 = 1024.
    if (modifierDefault != 0) changed |= 48;

    else if ((current & 48) == 0) changed |= realComposer.changedInstance(modifier) ? 32 : 16;

    int clickADefault = current2 & 4;
    if (clickADefault != 0) changed |= 384;

    else if ((current & 384) == 0) {
      changed |= realComposer.changed(clickA) ? 256 : 128;
    }
    int clickBDefault = current2 & 8;

    if (clickBDefault != 0) changed |= 3072;

    else if ((current & 3072) == 0) {
      changed |= realComposer.changed(clickB) ? 2048 : 1024;
    }
    // Mask 1171 keeps bit 0 and the low bit of each slot; the body may be skipped only when the
    // result is 1170 = 2+16+128+1024, i.e. every slot unchanged and bit 0 clear.
    if (realComposer.shouldExecute((changed & 1171) != 1170, changed & 1)) {
      // Defaults are filled in only when the body runs; on a skipped pass the passed values stay
      // as they are and go into the restart lambda.
      if (modifierDefault != 0) modifier = Modifier3.Companion;
      if (clickADefault != 0) {
        // The no-op default click is remembered once, so every recomposition hands out the same
        // lambda.
        Object value = realComposer.rememberedValue();
        if (value == Composer2.Companion.empty()) {
          value = (Function0) () -> ignoreClickA();
          realComposer.updateRememberedValue(value);
        }
        clickA = (Function0) value;
      }

      if (clickBDefault != 0) {
        Object value = realComposer.rememberedValue();
        if (value == Composer2.Companion.empty()) {
          value = (Function0) () -> ignoreClickB();
          realComposer.updateRememberedValue(value);
        }
        clickB = (Function0) value;
      }

      if (ComposerTracing.isTraceInProgress()) {

        ComposerTracing.traceEventStart(1747602441, changed, -1, "uz.click.evo.screens.main.widget.ramadan.RamadanWidgetScreen (RamadanWidgetScreen.kt:78)");
      }

      Arrangement arrangement = Arrangement.instance;
      Arrangement.Horizontal horizontalArrangement = arrangement.start();
      Alignment2.AlignmentCompanion alignmentCompanion = Alignment2.Companion;

      // Outer row lays its children out from the start and centers them vertically.
      MeasurePolicy measurePolicy = Row.rowLayout(horizontalArrangement, alignmentCompanion.centerVertically(), realComposer, 0);

      // Long.hashCode folds the 64-bit composite key hash into an int by XORing its two halves.
      int currentCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(realComposer, 0));

      CompositionLocalMap compositionLocalMap = realComposer.currentCompositionLocalMap();

      Modifier3 rowModifier = ComposedModifierKt.materialize(realComposer, modifier);

      NodeApplier.Companion companion = NodeApplier.Companion;

      Function0 factory = companion.getNodeProvider();

      // Emitting a node needs an applier; invalidApplier is called when none is present.
      if (realComposer.getApplier() == null) CompositionKeys.invalidApplier();

      realComposer.startNode();

      // On first composition the node is created from the provider; on later passes the node
      // already in the slot is reused.
      if (realComposer.getInserting()) realComposer.createNode(factory);

      else realComposer.useNode();

      Composer2 composerAfterNodeChange = Updater.identity(realComposer);

      // Pushes the measure policy, composition locals, key hash and materialized modifier into the
      // new node through Updater, with an emitUnit step between them.
      Updater.setIfChanged(composerAfterNodeChange, measurePolicy, companion.getLayoutDirectionSetter());
      Updater.setIfChanged(composerAfterNodeChange, compositionLocalMap, companion.getMeasurePolicySetter());
      Updater.setIfChanged(composerAfterNodeChange, currentCompositeKeyHash, companion.getZIndexSetter());
      Updater.emitUnit(composerAfterNodeChange, companion.getDeactivatedNodeCheck());
      Updater.setIfChanged(composerAfterNodeChange, rowModifier, companion.getViewConfigSetter());
      RowScope rowScope = RowScope.instance;
      Alignment2.Vertical alignmentVertical = alignmentCompanion.start();
      Modifier3.ModifierCompanion modifierCompanion = Modifier3.Companion;

      // Left column: the title text, then the region name and its arrow icon.
      MeasurePolicy measurePolicy2 = Column.columnLayout(arrangement.top(), alignmentVertical, realComposer, 48);

      int currentCompositeKeyHash2 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(realComposer, 0));

      CompositionLocalMap compositionLocalMap2 = realComposer.currentCompositionLocalMap();

      Modifier3 verticalModifier = ComposedModifierKt.materialize(realComposer, modifierCompanion);

      Function0 verticalFactory = companion.getNodeProvider();

      if (realComposer.getApplier() == null) CompositionKeys.invalidApplier();

      realComposer.startNode();

      if (realComposer.getInserting()) realComposer.createNode(verticalFactory);
      else realComposer.useNode();


      Composer2 composerAfterVertical = Updater.identity(realComposer);

      Updater.setIfChanged(composerAfterVertical, measurePolicy2, companion.getLayoutDirectionSetter());
      Updater.setIfChanged(composerAfterVertical, compositionLocalMap2, companion.getMeasurePolicySetter());
      Updater.setIfChanged(composerAfterVertical, currentCompositeKeyHash2, companion.getZIndexSetter());
      Updater.emitUnit(composerAfterVertical, companion.getDeactivatedNodeCheck());
      Updater.setIfChanged(composerAfterVertical, verticalModifier, companion.getViewConfigSetter());
      RowScope2 rowScope2 = Unit2.instance;

      // Title is the title string, a space, then the day-format string filled with getRamadanDay,
      // in parentheses.
      String text = StringResources.stringResource(R2.ramadanTitle, realComposer, 0) + " (" + StringResources.stringResource(R2.ramadanDayFormat, new Object[] { uiState.getRamadanDay() }, realComposer, 0) + ")";
      long titleColor = AppTheme.getAppColor(realComposer, 0).getText().getPrimary();
      TextStyle textStyle = AppTheme.getAppTypo(realComposer, 0).getBody();

      TextAlign2.Companion companion2 = TextAlign2.Companion;
      int titleAlign = companion2.center();

      Text.text(text, RowScope2.weight(rowScope2, modifierCompanion, 1.0F, false, 2, null), titleColor, 0L, null, null, null, 0L, null, null,
              0L, titleAlign, false, 1, 0, null, textStyle, realComposer, 0, 3120, 55288);

      text = uiState.getRegionName();
      long regionColor = AppTheme.getAppColor(realComposer, 0).getText().getAccent();
      textStyle = AppTheme.getAppTypo(realComposer, 0).getBody();
      int regionAlign = companion2.center();

      // Region name and arrow icon both run clickA without a ripple; the icon adds 8dp of padding
      // and a 16dp size.
      Text.text(text, ClickableModifiers.clickableWithoutRipple(modifierCompanion, false, clickA, 1, null), regionColor, 0L,
              null, null, null, 0L, null, null, 0L, regionAlign, false, 1, 0, null, textStyle, realComposer, 0, 3120, 55288);

      Painter painter = PainterResources.painterResource(Drawables.regionArrowIcon, realComposer, 0);
      long iconColor = AppTheme.getAppColor(realComposer, 0).getIcon().getAccent();
      Modifier3 modifier3 = ClickableModifiers.clickableWithoutRipple(PaddingKt.padding(modifierCompanion, Dp.of(8.0F), 0.0F, 0.0F, 0.0F, 14, null), false, clickA, 1, null);
      Modifier3 modifier4 = SizeModifiers.sizeInBounds(modifier3, Dp.of(16.0F));
      int painterFlags = Painter.MaxLayers;

      Icon.icon(painter, null, modifier4, iconColor, realComposer, painterFlags | 0x30, 0);
      // Closes the left column; the outer row stays open for the card.
      realComposer.endNode();

      Alignment2.Vertical alignmentHorizontal = alignmentCompanion.start();
      // Card modifier: full height, 8dp padding, height set from the minimum intrinsic size,
      // clipped to the medium shape, card background, and clickB on click.
      Modifier3 modifier5 = SizeModifiers.fillMaxHeight(modifierCompanion, 0.0F, 1, null);

      modifier5 = PaddingKt.padding(modifier5, 0.0F, Dp.of(8.0F), 0.0F, 0.0F, 13, null);
      modifier5 = Clip.clip(IntrinsicModifiers.height(modifier5, IntrinsicSize.Min), AppTheme.getAppShapes(realComposer, 0).getMedium());
      modifier5 = Background.backgroundColor(modifier5, AppTheme.getAppColor(realComposer, 0).getBackground().getCard(), null, 2, null);
      modifier4 = ModifierKt.clickable(modifier5, false, null, null, null, clickB, 15, null);

      MeasurePolicy measurePolicy3 = Column.columnLayout(arrangement.top(), alignmentHorizontal, realComposer, 48);
      currentCompositeKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(realComposer, 0));

      compositionLocalMap = realComposer.currentCompositionLocalMap();
      rowModifier = ComposedModifierKt.materialize(realComposer, modifier4);

      Function0 factory2 = companion.getNodeProvider();
      if (realComposer.getApplier() == null) CompositionKeys.invalidApplier();

      realComposer.startNode();

      if (realComposer.getInserting()) realComposer.createNode(factory2);
      else realComposer.useNode();

      Composer2 composerAfterColumnNode = Updater.identity(realComposer);

      Updater.setIfChanged(composerAfterColumnNode, measurePolicy3, companion.getLayoutDirectionSetter());
      Updater.setIfChanged(composerAfterColumnNode, compositionLocalMap, companion.getMeasurePolicySetter());
      Updater.setIfChanged(composerAfterColumnNode, currentCompositeKeyHash, companion.getZIndexSetter());
      Updater.emitUnit(composerAfterColumnNode, companion.getDeactivatedNodeCheck());
      Updater.setIfChanged(composerAfterColumnNode, rowModifier, companion.getViewConfigSetter());

      // While loading, the card shows a full-height box 64dp wide in place of the image and the
      // times.
      if (uiState.isLoading()) {

        // Each branch has its own replace-group key, so their slots stay apart when isLoading
        // flips.
        realComposer.startReplaceGroup(1882517278);
        Modifier3 modifier7 = SizeModifiers.fillMaxHeight(modifierCompanion, 0.0F, 1, null);

        Modifier3 modifier6 = SizeModifiers.requiredWidth(modifier7, Dp.of(64.0F));

        ScrollState scrollState = ScrollStateKt.rememberScrollState(false, 0.0F, realComposer, 0, 3);
        Modifier3 modifier8 = Background.background(modifier6, scrollState, null, 0.0F, 6, null);

        Box.Box(modifier8, realComposer, 0);
        realComposer.endReplaceGroup();
      }
      else {

        realComposer.startReplaceGroup(1882848668);

        Painter painter2 = PainterResources.painterResource(Drawables.ramadanImage, realComposer, 0);

        ContentScale contentScale = ContentScale.Companion.fit();
        Alignment2 alignment3 = alignmentCompanion.center();

        // The image takes weight 1 of the card, scales to fit, is centered and clipped to its
        // bounds.
        Modifier3 modifier9 = RowScope2.weight(rowScope2, SizeModifiers.fillMaxSize(modifierCompanion, 0.0F, 1, null), 1.0F, false, 2, null);

        ImageKt.imageCore(painter2, null, Clip.clipToBounds(modifier9), alignment3, contentScale, 0.0F, null, realComposer, painterFlags | 0x6c30, 96);

        Spacer.Spacer(SizeModifiers.heightInBounds(modifierCompanion, Dp.of(16.0F)), realComposer, 6);
        alignmentHorizontal = alignmentCompanion.start();
        Modifier3 modifier11 = PaddingKt.paddingSymmetric(modifierCompanion, 0.0F, Dp.of(10.0F), 1, null);

        MeasurePolicy measurePolicy4 = Column.columnLayout(arrangement.top(), alignmentHorizontal, realComposer, 48);
        int currentCompositeKeyHash3 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(realComposer, 0));
        compositionLocalMap2 = realComposer.currentCompositionLocalMap();
        verticalModifier = ComposedModifierKt.materialize(realComposer, modifier11);
        Function0 verticalCompanion = companion.getNodeProvider();

        if (realComposer.getApplier() == null) CompositionKeys.invalidApplier();

        // Fajr block: a column with the icon above a row holding the label and the time.
        realComposer.startNode();

        if (realComposer.getInserting()) realComposer.createNode(verticalCompanion);

        else realComposer.useNode();

        Composer2 colComposer = Updater.identity(realComposer);
        Updater.setIfChanged(colComposer, measurePolicy4, companion.getLayoutDirectionSetter());
        Updater.setIfChanged(colComposer, compositionLocalMap2, companion.getMeasurePolicySetter());
        Updater.setIfChanged(colComposer, currentCompositeKeyHash3, companion.getZIndexSetter());
        Updater.emitUnit(colComposer, companion.getDeactivatedNodeCheck());
        Updater.setIfChanged(colComposer, verticalModifier, companion.getViewConfigSetter());

        Painter painter3 = PainterResources.painterResource(Drawables.fajrIcon, realComposer, 0);
        Modifier3 modifier12 = rowScope2.align(modifierCompanion, alignmentCompanion.start());
        Modifier3 modifier13 = SizeModifiers.sizeInBounds(modifier12, Dp.of(24.0F));

        ImageKt.imageCore(painter3, null, modifier13, null, null, 0.0F, null, realComposer, painterFlags | 0x30, 120);
        Modifier3 modifier15 = PaddingKt.padding(modifierCompanion, Dp.of(12.0F), 0.0F, 0.0F, 0.0F, 14, null);

        MeasurePolicy measurePolicy5 = Row.rowLayout(arrangement.start(), alignmentCompanion.centerVertically(), realComposer, 0);

        int currentCompositeKeyHash4 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(realComposer, 0));

        CompositionLocalMap compositionLocalMap6 = realComposer.currentCompositionLocalMap();

        Modifier3 modifier16 = ComposedModifierKt.materialize(realComposer, modifier15);

        Function0 factory4 = companion.getNodeProvider();
        if (realComposer.getApplier() == null) CompositionKeys.invalidApplier();

        realComposer.startNode();
        if (realComposer.getInserting()) realComposer.createNode(factory4);
        else realComposer.useNode();

        Composer2 rowComposer = Updater.identity(realComposer);

        Updater.setIfChanged(rowComposer, measurePolicy5, companion.getLayoutDirectionSetter());
        Updater.setIfChanged(rowComposer, compositionLocalMap6, companion.getMeasurePolicySetter());
        Updater.setIfChanged(rowComposer, currentCompositeKeyHash4, companion.getZIndexSetter());
        Updater.emitUnit(rowComposer, companion.getDeactivatedNodeCheck());
        Updater.setIfChanged(rowComposer, modifier16, companion.getViewConfigSetter());
        String fajrLabel = StringResources.stringResource(R2.fajrLabel, realComposer, 0);

        long labelColor = AppTheme.getAppColor(realComposer, 0).getText().getSecondary();
        TextStyle labelStyle = AppTheme.getAppTypo(realComposer, 0).getCaption();
        Text.text(fajrLabel, null, labelColor, 0L, null, null, null, 0L, null, null, 0L, companion2.center(), false, 1, 0, null, labelStyle, realComposer, 0, 3120, 55290);
        long timeColor = AppTheme.getAppColor(realComposer, 0).getText().getPrimary();
        TextStyle timeStyle = AppTheme.getAppTypo(realComposer, 0).getTitle();

        Text.text(uiState.getFajrTime(), null, timeColor, 0L, null, null, null, 0L, null, null,
                0L, companion2.center(), false, 1, 0, null, timeStyle, realComposer, 0, 3120, 55290);
        // Closes the fajr row, then its column.
        realComposer.endNode();
        realComposer.endNode();

        // 20dp gap between the two prayer-time blocks.
        Spacer.Spacer(SizeModifiers.heightInBounds(modifierCompanion, Dp.of(20.0F)), realComposer, 6);

        alignmentHorizontal = alignmentCompanion.start();
        Modifier3 modifier22 = PaddingKt.paddingSymmetric(modifierCompanion, 0.0F, Dp.of(10.0F), 1, null);

        MeasurePolicy measurePolicy8 = Column.columnLayout(arrangement.top(), alignmentHorizontal, realComposer, 48);

        int currentCompositeKeyHash6 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(realComposer, 0));

        CompositionLocalMap compositionLocalMap7 = realComposer.currentCompositionLocalMap();

        Modifier3 modifier23 = ComposedModifierKt.materialize(realComposer, modifier22);

        Function0 factory6 = companion.getNodeProvider();

        if (realComposer.getApplier() == null) CompositionKeys.invalidApplier();

        realComposer.startNode();
        if (realComposer.getInserting()) realComposer.createNode(factory6);

        else realComposer.useNode();

        Composer2 columnComposer2 = Updater.identity(realComposer);

        Updater.setIfChanged(columnComposer2, measurePolicy8, companion.getLayoutDirectionSetter());
        Updater.setIfChanged(columnComposer2, compositionLocalMap7, companion.getMeasurePolicySetter());
        Updater.setIfChanged(columnComposer2, currentCompositeKeyHash6, companion.getZIndexSetter());
        Updater.emitUnit(columnComposer2, companion.getDeactivatedNodeCheck());
        Updater.setIfChanged(columnComposer2, modifier23, companion.getViewConfigSetter());
        // Maghrib block repeats the fajr layout with its own icon, label and time.
        Painter painter4 = PainterResources.painterResource(Drawables.maghribIcon, realComposer, 0);
        Modifier3 modifier24 = rowScope2.align(modifierCompanion, alignmentCompanion.start());
        Modifier3 modifier25 = SizeModifiers.sizeInBounds(modifier24, Dp.of(24.0F));

        ImageKt.imageCore(painter4, null, modifier25, null, null, 0.0F, null, realComposer, painterFlags | 0x30, 120);

        Modifier3 modifier27 = PaddingKt.padding(modifierCompanion, Dp.of(12.0F), 0.0F, 0.0F, 0.0F, 14, null);

        MeasurePolicy measurePolicy9 = Row.rowLayout(arrangement.start(), alignmentCompanion.centerVertically(), realComposer, 0);

        int currentCompositeKeyHash10 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(realComposer, 0));

        CompositionLocalMap compositionLocalMap11 = realComposer.currentCompositionLocalMap();

        Modifier3 modifier28 = ComposedModifierKt.materialize(realComposer, modifier27);

        Function0 factory10 = companion.getNodeProvider();

        if (realComposer.getApplier() == null)  CompositionKeys.invalidApplier();

        realComposer.startNode();
        if (realComposer.getInserting()) realComposer.createNode(factory10);
        else realComposer.useNode();

        Composer2 nestedRowComposer = Updater.identity(realComposer);

        Updater.setIfChanged(nestedRowComposer, measurePolicy9, companion.getLayoutDirectionSetter());
        Updater.setIfChanged(nestedRowComposer, compositionLocalMap11, companion.getMeasurePolicySetter());
        Updater.setIfChanged(nestedRowComposer, currentCompositeKeyHash10, companion.getZIndexSetter());
        Updater.emitUnit(nestedRowComposer, companion.getDeactivatedNodeCheck());
        Updater.setIfChanged(nestedRowComposer, modifier28, companion.getViewConfigSetter());
        String maghribLabel = StringResources.stringResource(R2.maghribLabel, realComposer, 0);
        long labelColor2 = AppTheme.getAppColor(realComposer, 0).getText().getSecondary();
        TextStyle labelStyle2 = AppTheme.getAppTypo(realComposer, 0).getCaption();
        Text.text(maghribLabel, null, labelColor2, 0L, null, null, null, 0L, null, null, 0L, companion2.center(), false, 1, 0, null, labelStyle2, realComposer, 0, 3120, 55290);
        long timeColor2 = AppTheme.getAppColor(realComposer, 0).getText().getPrimary();
        TextStyle timeStyle2 = AppTheme.getAppTypo(realComposer, 0).getTitle();

        Text.text(uiState.getMaghribTime(), null, timeColor2, 0L, null, null, null, 0L, null, null, 0L, companion2.center(), false, 1, 0, null, timeStyle2, realComposer, 0, 3120, 55290);
        realComposer.endNode();
        realComposer.endNode();
        Spacer.Spacer(SizeModifiers.heightInBounds(modifierCompanion, Dp.of(16.0F)), realComposer, 6);

        realComposer.endReplaceGroup();
      }
      // Closes the card column and then the outer row, balancing the startNode calls made for
      // each.
      realComposer.endNode();
      realComposer.endNode();

      if (ComposerTracing.isTraceInProgress()) ComposerTracing.traceEventEnd();
    }
    else realComposer.skipToGroupEnd();

    // The restart lambda captures the modifier and clicks in effect after defaults, copied to
    // final locals because the originals are reassigned.
    ScopeUpdateScope scopeUpdateScope = realComposer.endRestartGroup();

    if (scopeUpdateScope != null) {

      Modifier3 modifier2 = modifier;
      Function0 clickA2 = clickA;
      Function0 clickB2 = clickB;
      scopeUpdateScope.updateScope((nextComposer, nextFlags) -> RamadanWidgetScreenComposable(uiState, modifier2, clickA2, clickB2, current, current2, (Composer2) nextComposer, (Integer) nextFlags));
    }
  }

  /**
   * No-op used as the default for clickA; ignoreClickB does the same for clickB.
   */
  public static final Unit ignoreClickA() {
    return Unit.INSTANCE;
  }

  public static final Unit ignoreClickB() {
    return Unit.INSTANCE;
  }

  /**
   * Function reference bound to a view model; invoke calls its showRegions and returns Unit.
   */
  private static class ShowRegionsCallback extends FunctionReference implements Function0 {
    public ShowRegionsCallback(Object receiver) {
        super(0, receiver, RamadanWidgetViewModel.class, "showRegions", "showRegions()V", 0);
    }

    public final void invokeReference() {
        ((RamadanWidgetViewModel) this.receiver).showRegions();
    }

    @Override
    public Object invoke() {
        this.invokeReference();
        return Unit.INSTANCE;
    }
}

  /**
   * Function reference bound to a view model; invoke calls its hideRegions and returns Unit.
   */
  private static class HideRegionsCallback extends FunctionReference  implements Function0 {

      public HideRegionsCallback(Object receiver) {
          super(0, receiver, RamadanWidgetViewModel.class, "hideRegions", "hideRegions()V", 0);
      }

      public final void invokeReference() {
          ((RamadanWidgetViewModel) receiver).hideRegions();
      }

      @Override
      public Object invoke() {
          this.invokeReference();
          return Unit.INSTANCE;
      }
  }
}
