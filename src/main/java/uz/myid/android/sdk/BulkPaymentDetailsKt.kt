/*
 * Renders the bulk payment details screen in Compose's low-level form. The route takes or resolves
 * a BulkPaymentDetailsViewModel, collects its state, forwards its events to onEvent and binds its
 * amount, suggestion and payment methods as callbacks before calling the screen. The screen lays
 * out a column with a top bar, a lazy list of accounts keyed by account id, and a continue button
 * that summarises the state. Each composable packs per-parameter change marks into an Int and can
 * skip its body when nothing changed. Each also registers a restart lambda that re-enters through
 * updateRoute or updateScreen with the arguments it captured.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.unit.Dp

import androidx.lifecycle.HasDefaultViewModelProviderFactory

/**
 * Restart entry for the screen: it passes the captured arguments back in, setting bit 0 of the
 * change flags before ChangedFlags.update.
 */
fun updateScreen(state: MyHomeBulkPaymentDetailsUiState, modifier: Modifier3, onBackClick: () -> Unit, onAmountChanged: (Long, TextFieldValue) -> Unit, onSuggestionClicked: (Long, String) -> Unit, onPayClick: () -> Unit, changed: Int, default: Int, composer: Composer2, force: Int) {
    MyHomeBulkPaymentDetailsScreen(state, modifier, onBackClick, onAmountChanged, onSuggestionClicked, onPayClick, composer, ChangedFlags.update(changed or 1), default)
}

/**
 * Restart entry for the route, mirroring updateScreen with the captured modifier and view model.
 */
fun updateRoute(modifier: Modifier3, viewModel: BulkPaymentDetailsViewModel, onBackClick: () -> Unit, onEvent: (Any?) -> Unit, changed: Int, default: Int, composer: Composer2, force: Int) {
    MyHomeBulkPaymentDetailsRoute(modifier, viewModel, onBackClick, onEvent, composer, ChangedFlags.update(changed or 1), default)
}

/**
 * Bit 0 of default replaces the modifier with Modifier3. Bit 1 asks for the view model to be
 * resolved, which then needs a ViewModelStoreOwner in the composition.
 */
fun MyHomeBulkPaymentDetailsRoute(modifier: Modifier3, viewModel: BulkPaymentDetailsViewModel, onBackClick: () -> Unit, onEvent: (Any?) -> Unit, composer: Composer2, changed: Int, default: Int) {
    var changed2 = changed
    val composer1 = composer.startRestartGroup(-1901850547)
    var modifier2 = modifier
    val useDefaultModifier = default and 1
    var viewModel2 = viewModel
    // Each parameter owns a three-bit slot above bit 0. The modifier's slot uses mask 6, where 4
    // records a change and 2 no change; the view model, onBackClick and onEvent use 48, 384 and
    // 3072. A slot the caller already filled is not checked again.
    if (useDefaultModifier != 0) {
        changed2 = changed2 or 6
    } else if ((changed and 6) == 0) {
        changed2 = (if (composer1.changed(modifier)) 4 else 2) or changed2
    }
    if ((changed and 48) == 0) {
        // A defaulted view model is not compared here, so its slot is marked unchanged with 16.
        changed2 = changed2 or (if ((default and 2) == 0 && composer1.changedInstance(viewModel)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        changed2 = changed2 or (if (composer1.changedInstance(onBackClick)) 256 else 128)
    }
    if ((changed and 3072) == 0) {
        changed2 = changed2 or (if (composer1.changedInstance(onEvent)) 2048 else 1024)
    }
    // 1170 is the sum of the four unchanged marks 2, 16, 128 and 1024. If every slot reads
    // unchanged and bit 0 is clear, the first argument is false and the body may be skipped.
    if (composer1.shouldExecute((changed2 and 1171) != 1170, changed2 and 1)) {
        composer1.startDefaults()
        // Defaults are computed when bit 0 of changed is clear or the composer reports them
        // invalid; otherwise skipToGroupEnd keeps the ones from the previous pass.
        if ((changed and 1) == 0 || composer1.defaultsInvalid()) {
            if (useDefaultModifier != 0) {
                modifier2 = Modifier3
            }
            if ((default and 2) != 0) {
                composer1.startReplaceableGroup(1890788296)
                val owner = LocalViewModelStore.currentOwner(composer1, LocalViewModelStore.DEFAULT_INDEX)
                if (owner == null) {
                    CoroutineGuard.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    return
                }
                val factory = ViewModelFactories2.createDefaultFactory(owner, composer1, 0)
                composer1.startReplaceableGroup(1729797275)
                val creationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtrasEmpty
                // Resolves the view model through the owner with its default factory. The owner's
                // own creation extras are used when it offers them, and CreationExtrasEmpty
                // otherwise.
                val resolvedViewModel = ViewModelResolver.resolve(BulkPaymentDetailsViewModel::class.java, owner, null, factory, creationExtras, composer1, 36936, 0)
                composer1.endReplaceableGroup()
                composer1.endReplaceableGroup()
                viewModel2 = resolvedViewModel as BulkPaymentDetailsViewModel
                // 112 covers the view model's slot; clearing it drops the caller's marks for a
                // value the caller did not supply.
                changed2 = changed2 and 112.inv()
            }
        } else {
            composer1.skipToGroupEnd()
            if ((default and 2) != 0) {
                changed2 = changed2 and 112.inv()
            }
        }
        composer1.endDefaults()
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-1901850547, changed2, -1, "uz.click.evo.screens.myhome.bulkpaymentdetails.MyHomeBulkPaymentDetailsRoute (MyHomeBulkPaymentDetailsScreen.kt:45)")
        }
        val state = FlowStateCollector.collectAsState(viewModel2.state, null, null, null, composer1, 0, 7)
        // The event collector is rebuilt when the view model instance changes or when onEvent's
        // slot reads 2048, meaning the caller reported a new onEvent.
        val effectInvalid = composer1.changedInstance(viewModel2) or ((changed2 and 7168) == 2048)
        var effect = composer1.rememberedValue()
        if (effectInvalid || effect == Composer2.empty()) {
            val viewModel3 = viewModel2
            // Forwards every event of the view model to onEvent for as long as the effect runs
            val collectEvents: suspend CoroutineScope3.() -> Unit = {
                viewModel3.events.collect(ActionCollector(onEvent))
            }
            effect = collectEvents
            composer1.updateRememberedValue(effect)
        }
        ComposeEffects.launchedEffect(Unit, effect as suspend CoroutineScope3.() -> Unit, composer1, 6)
        val uiState = stateOf(state)
        // Each method reference is remembered and rebuilt only when the view model instance
        // changes, so the screen receives the same callback objects across recompositions and can
        // compare them as unchanged.
        val amountInvalid = composer1.changedInstance(viewModel2)
        var amountHandler = composer1.rememberedValue()
        if (amountInvalid || amountHandler == Composer2.empty()) {
            amountHandler = viewModel2::onAmountChanged
            composer1.updateRememberedValue(amountHandler)
        }
        val onAmountChanged: (Long, TextFieldValue) -> Unit = amountHandler as (Long, TextFieldValue) -> Unit
        val suggestionInvalid = composer1.changedInstance(viewModel2)
        var suggestionHandler = composer1.rememberedValue()
        if (suggestionInvalid || suggestionHandler == Composer2.empty()) {
            suggestionHandler = viewModel2::onSuggestionClicked
            composer1.updateRememberedValue(suggestionHandler)
        }
        val onSuggestionClicked: (Long, String) -> Unit = suggestionHandler as (Long, String) -> Unit
        val payInvalid = composer1.changedInstance(viewModel2)
        var payHandler = composer1.rememberedValue()
        if (payInvalid || payHandler == Composer2.empty()) {
            payHandler = viewModel2::proceedToPayment
            composer1.updateRememberedValue(payHandler)
        }
        val onPayClick: () -> Unit = payHandler as () -> Unit
        // The modifier's slot sits in bits 1–3; shifting left by 3 and masking with 112 moves it
        // to the screen's modifier slot in bits 4–6, so 4 becomes 32. Mask 896 keeps onBackClick's
        // slot, which sits in the same place in both functions. The state slot stays 0 because
        // uiState is read afresh.
        MyHomeBulkPaymentDetailsScreen(uiState, modifier2, onBackClick, onAmountChanged, onSuggestionClicked, onPayClick, composer1, ((changed2 shl 3) and 112) or (changed2 and 896), 0)
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd()
        }
    } else {
        composer1.skipToGroupEnd()
    }
    // A non-null scope lets this group recompose on its own; the lambda captures the modifier and
    // view model chosen in this pass.
    val endRestartGroup = composer1.endRestartGroup()
    if (endRestartGroup != null) {
        val modifier3 = modifier2
        val viewModel3 = viewModel2
        endRestartGroup.updateScope { restartComposer: Composer2, force: Int ->
            updateRoute(modifier3, viewModel3, onBackClick, onEvent, changed, default, restartComposer, force)
        }
    }
}

/**
 * Fails if the collected value is null or is not a MyHomeBulkPaymentDetailsUiState.
 */
internal fun stateOf(state: State<*>): MyHomeBulkPaymentDetailsUiState {
    return state.value as MyHomeBulkPaymentDetailsUiState
}

/**
 * The slot masks are 6 for state, 48 for modifier, 384 for onBackClick, 3072 for onAmountChanged,
 * 24576 for onSuggestionClicked and 196608 for onPayClick. Bit 1 of default replaces the modifier
 * with Modifier3.
 */
fun MyHomeBulkPaymentDetailsScreen(state: MyHomeBulkPaymentDetailsUiState, modifier: Modifier3, onBackClick: () -> Unit, onAmountChanged: (Long, TextFieldValue) -> Unit, onSuggestionClicked: (Long, String) -> Unit, onPayClick: () -> Unit, composer: Composer2, changed: Int, default: Int) {
    var changed2 = changed
    val composer1 = composer.startRestartGroup(-990104294)
    if ((changed and 6) == 0) {
        changed2 = changed2 or (if (composer1.changedInstance(state)) 4 else 2)
    }
    val useDefaultModifier = default and 2
    if (useDefaultModifier != 0) {
        changed2 = changed2 or 48
    } else if ((changed and 48) == 0) {
        changed2 = changed2 or (if (composer1.changed(modifier)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        changed2 = changed2 or (if (composer1.changedInstance(onBackClick)) 256 else 128)
    }
    if ((changed and 3072) == 0) {
        changed2 = changed2 or (if (composer1.changedInstance(onAmountChanged)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        changed2 = changed2 or (if (composer1.changedInstance(onSuggestionClicked)) 16384 else 8192)
    }
    if ((changed and 196608) == 0) {
        changed2 = changed2 or (if (composer1.changedInstance(onPayClick)) 131072 else 65536)
    }
    val modifier2: Modifier3
    // 74898 is the sum of the six unchanged marks: 2, 16, 128, 1024, 8192 and 65536. The body may
    // be skipped only when all six hold and bit 0 is clear.
    if (composer1.shouldExecute((74899 and changed2) != 74898, changed2 and 1)) {
        modifier2 = if (useDefaultModifier != 0) Modifier3 else modifier
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-990104294, changed2, -1, "uz.click.evo.screens.myhome.bulkpaymentdetails.MyHomeBulkPaymentDetailsScreen (MyHomeBulkPaymentDetailsScreen.kt:73)")
        }
        // The column fills the available size, paints the theme's background colour and pads for
        // the system bars, then passes through ModifierExtKt.decorate.
        val columnModifier = ModifierExtKt.decorate(ModifierChains.insetsPadding(BackgroundKt.background(SizeModifiers.fillMaxSize(modifier2, 0.0F, 1, null), ThemeAliasKt.getAppColor(composer1, 0).palette().background(), null, 2, null), WindowInsetsProvider.systemBars(Constraints2, composer1, 6)), composer1, 0)
        val arrangement = Arrangements
        val measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(arrangement.top(), Alignments.start(), composer1, 0)
        val compositeKeyHash = CompositionKeys.currentCompositeKeyHash(composer1, 0).hashCode()
        val localMap = composer1.currentCompositionLocalMap()
        val materializedModifier = ComposedModifiers.materialize(composer1, columnModifier)
        val node = NodeApplier.Companion
        val nodeFactory = node.factory()
        // A missing applier is reported before any node is emitted.
        if (composer1.applier() == null) {
            CompositionKeys.invalidApplier()
        }
        // A new layout node is inserted on first composition and reused afterwards. The updater
        // then writes the measure policy, composition locals, key hash and modifier onto it, and
        // endNode closes it after the children.
        composer1.startReusableNode()
        if (composer1.inserting()) {
            composer1.createNode(nodeFactory)
        } else {
            composer1.useNode()
        }
        val updater = StateUtils.updater(composer1)
        StateUtils.set(updater, measurePolicy, node.measurePolicySetter())
        StateUtils.set(updater, localMap, node.compositionLocalsSetter())
        StateUtils.set(updater, compositeKeyHash, node.compositeKeyHashSetter())
        StateUtils.reconcile(updater, node.deactivatedNodeCheck())
        StateUtils.set(updater, materializedModifier, node.modifierSetter())
        val columnScope = WeightAlignScopeImpl
        // The navigation icon is a remembered composable lambda that hands onBackClick to
        // topBarNavigationIcon.
        TopNavBarKt.TopNavBar(MyHomeBulkPaymentComposables.getLambda1(), null, null, ComposableLambdas.rememberComposableLambda(777822573, true, { iconComposer: Composer2, iconChanged: Int ->
            topBarNavigationIcon(onBackClick, iconComposer, iconChanged)
        }, composer1, 54), null, null, null, null, composer1, 3078, 246)
        // Weight 1 gives the list whatever height the top bar and the button leave.
        val listModifier = WeightModifier.weightWithDefaults(columnScope, Modifier3, 1.0F, false, 2, null)
        val contentPadding = PaddingKt.paddingValues(Dp.of(16.0F))
        val spacing = arrangement.spacedBy(Dp.of(8.0F))
        // The list content is rebuilt when the state instance changes or when the caller reports a
        // new onAmountChanged (2048) or onSuggestionClicked (16384); onPayClick is not captured,
        // so its slot is not checked.
        val contentInvalid = composer1.changedInstance(state) or ((changed2 and 7168) == 2048) or ((57344 and changed2) == 16384)
        var content = composer1.rememberedValue()
        if (contentInvalid || content == Composer2.empty()) {
            content = { scope: LazyListScope ->
                items(state, onAmountChanged, onSuggestionClicked, scope)
            }
            composer1.updateRememberedValue(content)
        }
        val listContent = content as Function1<LazyListScope, Unit>
        // Filled below with the valid count, item count, formatted total and a unit string, for
        // the button's summary text.
        val formatArgs = arrayOfNulls<Any>(4)
        LazyListHost.lazyColumn(listModifier, null, contentPadding, false, spacing, null, null, false, null, listContent, composer1, 24960, 490)
        // The button spans the full width with 16dp of bottom padding and then 16dp of horizontal
        // padding, and is tagged pay_continue_btn through testTagIfEnabled.
        val buttonModifier = ModifierExtKt.testTagIfEnabled(PaddingKt.symmetricPadding(PaddingKt.padding(SizeModifiers.fillMaxWidth(Modifier3, 0.0F, 1, null), 0.0F, 0.0F, 0.0F, Dp.of(16.0F), 7, null), Dp.of(16.0F), 0.0F, 2, null), "pay_continue_btn")
        val title = StringResources2.stringResource(SdkResourceIds.payContinueTitle, composer1, 0)
        val summaryRes = SdkResourceIds.payContinueSummary
        formatArgs[0] = state.validCount
        formatArgs[1] = state.itemCount
        formatArgs[2] = state.formattedTotal
        formatArgs[3] = StringResources2.stringResource(SdkResourceIds.summaryUnit, composer1, 0)
        // Mask 458752 keeps onPayClick's slot unshifted, because onPayClick is also the button's
        // sixth argument; 6 fills the first slot for the freshly built modifier.
        ContinueButtonKt.ContinueButton(buttonModifier, title, StringResources2.formattedStringResource(summaryRes, formatArgs, composer1, 0), state.hasValidItems, false, onPayClick, composer1, (458752 and changed2) or 6, 16)
        composer1.endNode()
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd()
        }
    } else {
        composer1.skipToGroupEnd()
        // On a skip, the caller's modifier is kept for the restart lambda.
        modifier2 = modifier
    }
    val endRestartGroup = composer1.endRestartGroup()
    if (endRestartGroup != null) {
        val modifier3 = modifier2
        endRestartGroup.updateScope { restartComposer: Composer2, force: Int ->
            updateScreen(state, modifier3, onBackClick, onAmountChanged, onSuggestionClicked, onPayClick, changed, default, restartComposer, force)
        }
    }
}

/**
 * The body may be skipped only when changed and 3 equals 2, that is, bit 1 is set and bit 0 is
 * clear.
 */
internal fun topBarNavigationIcon(onBackClick: () -> Unit, composer: Composer2, changed: Int) {
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(777822573, changed, -1, "uz.click.evo.screens.myhome.bulkpaymentdetails.MyHomeBulkPaymentDetailsScreen.<anonymous>.<anonymous> (MyHomeBulkPaymentDetailsScreen.kt:90)")
        }
        TopNavBarKt.BackNavigationIcon(onBackClick, null, composer, 0, 2)
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

/**
 * Keys rows by account id through itemKey and reports no content type. Each row is drawn by
 * ItemsIndexedContent, bound to the same list and callbacks.
 */
internal fun items(state: MyHomeBulkPaymentDetailsUiState, onAmountChanged: (Long, TextFieldValue) -> Unit, onSuggestionClicked: (Long, String) -> Unit, scope: LazyListScope) {
    val items = state.items
    val keyGetter = ListItemGetter({ index, bulkPaymentAccount ->
        itemKey(index, bulkPaymentAccount)
    }, items)
    val typeGetter = ListItemTypeGetter(items)
    val count = items.size
    val itemContent = ComposableLambdas.composableLambdaInstance(2039820996, true, ItemsIndexedContent(items, onAmountChanged, onSuggestionClicked))
    scope.items(count, keyGetter, typeGetter, itemContent)
}

/**
 * The index is ignored, so account ids must be unique across the list for the keys to be distinct.
 */
internal fun itemKey(index: Int, item: BulkPaymentAccount): Any {
    return item.account().id()
}
