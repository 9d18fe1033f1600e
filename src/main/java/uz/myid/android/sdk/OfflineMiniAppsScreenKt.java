/*
 * Builds the offline mini-apps screen with Jetpack Compose. OfflineMiniAppsRoute resolves a
 * MainViewModel when none is given and collects its offline mini-apps state with lifecycle
 * awareness. It passes the current value to OfflineMiniAppsScreen, which lays out a title, a
 * spacer and an adaptive lazy grid. gridContent fills that grid in a fixed order: full-width
 * title, shortcut tiles, a sticky tab header tied to a pager with one page per tab, full-width
 * info, then mini-app tiles. The static helpers supply keys, spans, content types, titles and icon
 * URLs, and the restart functions re-enter the composables on recomposition.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.Failures;
import unnamed.Unreachable;

public abstract class OfflineMiniAppsScreenKt {

    /**
     * A mini-app tile's key is the enum value itself. Lazy grid keys must be unique, so the
     * mini-app list may hold each value only once.
     */
    public static final Object identityOfMiniApp(MiniAppType miniApp) {
        return miniApp;
    }

    /**
     * Every mini-app tile takes one grid cell, whatever the column count.
     */
    public static final GridItemSpan miniAppSpan(GridSpanScope spanScope, MiniAppType miniApp) {
        return GridItemSpan.box(SpanUtils.toGridSpan(1));
    }

    /**
     * Mini-app and shortcut tiles share the content type "ITEM", so the grid may reuse
     * compositions between the two kinds of tile.
     */
    public static final Object getContentTypeOfMiniApp(MiniAppType miniApp) {
        return "ITEM";
    }

    public static final String getIconUrl(MiniAppType miniApp, Composer $composer, int $changed) {
        String str;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1149790074, $changed, -1, "uz.click.evo.screens.offline.miniapp.iconUrl (OfflineMiniAppsScreen.kt:236)");
        }
        switch (miniApp) {
            case MY_FAMILY:
                str = "file:///android_asset/offline_mini_apps_icons/my_family_a.svg";
                break;
            case MY_HOME:
                str = "file:///android_asset/offline_mini_apps_icons/my_home_a.svg";
                break;
            case MY_AUTO:
                str = "file:///android_asset/offline_mini_apps_icons/my_auto_a.svg";
                break;
            case MY_GOV:
                str = "file:///android_asset/offline_mini_apps_icons/gosuslugi_a.svg";
                break;
            case CLICK_TRAVEL:
                str = "file:///android_asset/offline_mini_apps_icons/travel_a.svg";
                break;
            case CLICK_PEOPLE:
                str = "file:///android_asset/offline_mini_apps_icons/inson_uchun_a.svg";
                break;
            case CLICK_CURRENCY:
                str = "file:///android_asset/offline_mini_apps_icons/money_exchange.svg";
                break;
            case CLICK_MONITORING:
                str = "file:///android_asset/offline_mini_apps_icons/card_monitoring_a.svg";
                break;
            default:
                Unreachable.throwUnsupported();
                return null;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return str;
    }

    public static final Object getContentTypeOfShortcut(ShortcutType shortcut) {
        return "ITEM";
    }

    /**
     * Shortcut tiles are keyed by the enum value, so each shortcut may appear only once in the
     * shortcut list.
     */
    public static final Object getIdentityOfShortcut(ShortcutType shortcut) {
        return shortcut;
    }

    /**
     * One grid cell per shortcut tile.
     */
    public static final GridItemSpan shortcutSpan(GridSpanScope spanScope, ShortcutType shortcut) {
        return GridItemSpan.box(SpanUtils.toGridSpan(1));
    }

    /**
     * Same asset-URL mapping as the mini-app overload, covering the three shortcut types.
     */
    public static final String getIconUrl(ShortcutType shortcut, Composer $composer, int $changed) {
        String str;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-231451654, $changed, -1, "uz.click.evo.screens.offline.miniapp.iconUrl (OfflineMiniAppsScreen.kt:224)");
        }
        switch (shortcut) {
            case CLICK_PASS:
                str = "file:///android_asset/offline_mini_apps_icons/click_pass.svg";
                break;
            case QR_SCANNER:
                str = "file:///android_asset/offline_mini_apps_icons/qr_scanner.svg";
                break;
            case HUMO_PAY:
                str = "file:///android_asset/offline_mini_apps_icons/humo_pay.svg";
                break;
            default:
                Unreachable.throwUnsupported();
                return null;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return str;
    }

    /**
     * Resolves the localized title through stringResource. Each case opens its own replace group
     * with a distinct key, so the composer treats the branches as separate groups when a tile's
     * shortcut changes.
     */
    public static final String getTitle(ShortcutType shortcut, Composer $composer, int $changed) {
        Composer $composer2;
        if (ComposerKt.isTraceInProgress()) {
            $composer2 = $composer;
            ComposerKt.traceEventStart(1429428632, $changed, -1, "uz.click.evo.screens.offline.miniapp.title (OfflineMiniAppsScreen.kt:248)");
        } else {
            $composer2 = $composer;
        }
        String str = null;
        switch (shortcut) {
            case CLICK_PASS:
                $composer2.startReplaceGroup(-708616312);
                str = StringResources_androidKt.stringResource(SdkResourceIds.clickPassTitle, $composer2, 0);
                $composer2.endReplaceGroup();
                break;
            case QR_SCANNER:
                $composer2.startReplaceGroup(-708613528);
                str = StringResources_androidKt.stringResource(SdkResourceIds.qrScannerTitle, $composer2, 0);
                $composer2.endReplaceGroup();
                break;
            case HUMO_PAY:
                $composer2.startReplaceGroup(-708610810);
                str = StringResources_androidKt.stringResource(SdkResourceIds.humoPayTitle, $composer2, 0);
                $composer2.endReplaceGroup();
                break;
            // The default branch still opens and closes a group, which keeps the group structure
            // balanced before Unreachable.throwUnsupported is reached.
            default:
                $composer2.startReplaceGroup(-708617752);
                $composer2.endReplaceGroup();
                Unreachable.throwUnsupported();
                return null;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return str;
    }

    /**
     * Mini-app counterpart of the shortcut title lookup: eight values, with one keyed replace
     * group per branch and the same balanced empty group in the default branch.
     */
    public static final String getTitle(MiniAppType miniApp, Composer $composer, int $changed) {
        String str;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1819692312, $changed, -1, "uz.click.evo.screens.offline.miniapp.title (OfflineMiniAppsScreen.kt:255)");
        }
        switch (miniApp) {
            case MY_FAMILY:
                $composer.startReplaceGroup(672625703);
                str = StringResources_androidKt.stringResource(SdkResourceIds.myFamilyTitle, $composer, 0);
                $composer.endReplaceGroup();
                break;
            case MY_HOME:
                $composer.startReplaceGroup(672628517);
                str = StringResources_androidKt.stringResource(SdkResourceIds.myHomeTitle, $composer, 0);
                $composer.endReplaceGroup();
                break;
            case MY_AUTO:
                $composer.startReplaceGroup(672631269);
                str = StringResources_androidKt.stringResource(SdkResourceIds.myAutoTitle, $composer, 0);
                $composer.endReplaceGroup();
                break;
            case MY_GOV:
                $composer.startReplaceGroup(672633988);
                str = StringResources_androidKt.stringResource(SdkResourceIds.myGovTitle, $composer, 0);
                $composer.endReplaceGroup();
                break;
            case CLICK_TRAVEL:
                $composer.startReplaceGroup(672636874);
                str = StringResources_androidKt.stringResource(SdkResourceIds.clickTravelTitle, $composer, 0);
                $composer.endReplaceGroup();
                break;
            case CLICK_PEOPLE:
                $composer.startReplaceGroup(672639939);
                str = StringResources_androidKt.stringResource(SdkResourceIds.clickPeopleTitle, $composer, 0);
                $composer.endReplaceGroup();
                break;
            case CLICK_CURRENCY:
                $composer.startReplaceGroup(672642854);
                str = StringResources_androidKt.stringResource(SdkResourceIds.clickCurrencyTitle, $composer, 0);
                $composer.endReplaceGroup();
                break;
            case CLICK_MONITORING:
                $composer.startReplaceGroup(672645928);
                str = StringResources_androidKt.stringResource(SdkResourceIds.clickMonitoringTitle, $composer, 0);
                $composer.endReplaceGroup();
                break;
            default:
                $composer.startReplaceGroup(672624602);
                $composer.endReplaceGroup();
                Unreachable.throwUnsupported();
                return null;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return str;
    }

    /**
     * Entry composable: it resolves defaults for the modifier and the view model, then renders
     * OfflineMiniAppsScreen from the view model's state. $changed carries three bits per parameter
     * slot plus a force bit at bit 0. $default marks omitted arguments: bit 0 for the modifier,
     * bit 1 for the view model.
     */
    public static final void OfflineMiniAppsRoute(Modifier modifier, MainViewModel mainViewModel, Function0 onClickPassClick, Function0 onHumoPayClick, Function0 onQrScannerClick, Composer $composer, int $changed, int $default) {
        int $dirty = $changed;
        Composer $composer2 = $composer.startRestartGroup(-179066543);
        int modifierDefault = $default & 1;
        Modifier modifier2;
        // An omitted modifier sets both flag bits of its slot (6). It is then never compared and
        // counts as unchanged in the skip test.
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 6) == 0) {
            modifier2 = modifier;
            $dirty = ($composer2.changed(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
        }
        MainViewModel mainViewModel2;
        if (($changed & 0x30) == 0) {
            int viewModelDirty;
            // A view model left to default is recorded as unchanged (16) without asking the
            // composer, because the instance is resolved further down.
            if (($default & 2) == 0) {
                mainViewModel2 = mainViewModel;
                if ($composer2.changedInstance(mainViewModel)) {
                    viewModelDirty = 32;
                } else {
                    viewModelDirty = 16;
                }
            } else {
                mainViewModel2 = mainViewModel;
                viewModelDirty = 16;
            }
            $dirty |= viewModelDirty;
        } else {
            mainViewModel2 = mainViewModel;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.changedInstance(onClickPassClick) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer2.changedInstance(onHumoPayClick) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer2.changedInstance(onQrScannerClick) ? 16384 : 8192;
        }
        // 0x2493 keeps bit 0 and the 'unchanged' bit of each of the five slots. Example: modifier
        // 2, view model 16 and callbacks 128, 1024 and 8192 sum to 9362, so with no forced run the
        // body is skipped and the last output stays.
        if ($composer2.shouldExecute(($dirty & 0x2493) != 9362, $dirty & 1)) {
            // Default-value resolution sits inside a defaults group, so a forced restart with
            // valid defaults can skip past it as one unit.
            $composer2.startDefaults();
            // On a forced restart whose defaults are still valid, the values computed last time
            // are kept. The view model's slot bits are cleared when it was defaulted, since they
            // describe no caller argument.
            if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                if (($default & 2) != 0) {
                    $dirty &= ~0x70;
                }
            } else {
                // An omitted modifier becomes the empty Modifier.Companion.
                modifier2 = modifierDefault != 0 ? Modifier.Companion : modifier2;
                if (($default & 2) != 0) {
                    // Default view model resolved from the current ViewModelStoreOwner
                    $composer2.startReplaceableGroup(1890788296);
                    ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer2, LocalViewModelStoreOwner.$stable);
                    // Without a ViewModelStoreOwner in the composition locals no view model can be
                    // looked up, so the route stops through Failures.throwIllegalState.
                    if (owner == null) {
                        Failures.throwIllegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        return;
                    }
                    androidx.lifecycle.ViewModelProvider.Factory factory = ViewModelFactories.createDefaultFactory(owner, $composer2, 0);
                    $composer2.startReplaceableGroup(1729797275);
                    // Owners that provide a default factory also contribute their default creation
                    // extras; any other owner gets CreationExtras.Empty.
                    CreationExtras defaultExtras = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory
                            ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                    // Looks up MainViewModel for that owner through ViewModelResolver, using the
                    // default factory and the extras chosen above.
                    ViewModel viewModel = ViewModelResolver.resolve(MainViewModel.class, owner, null, factory, defaultExtras, $composer2, 36936, 0);
                    $composer2.endReplaceableGroup();
                    $composer2.endReplaceableGroup();
                    mainViewModel2 = (MainViewModel) viewModel;
                    // The view model now comes from the owner rather than the caller, so its slot
                    // bits are cleared instead of being left to claim 'unchanged'.
                    $dirty &= ~0x70;
                }
            }
            $composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-179066543, $dirty, -1,
                        "uz.click.evo.screens.offline.miniapp.OfflineMiniAppsRoute (OfflineMiniAppsScreen.kt:53)");
            }
            // Collects the view model's state flow as lifecycle-aware Compose state. readState
            // reads the current value, so each new emission recomposes this route. The flags are
            // remapped to the screen's parameter order: the modifier bits move from slot 0 to slot
            // 1 (<< 3 & 0x70) and the three callback slots keep their positions. Slot 0, which
            // belongs to the state, is left empty so the screen compares the state itself.
            OfflineMiniAppsScreen(readState(FlowExtKt.collectAsStateWithLifecycle(mainViewModel2.getOfflineMiniAppsState(), null, null, null, $composer2, 0, 7)), modifier2, onClickPassClick, onHumoPayClick, onQrScannerClick, $composer2,
                    $dirty << 3 & 0x70 | $dirty & 0x380 | $dirty & 0x1c00 | 0xe000 & $dirty, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        MainViewModel mainViewModel3 = mainViewModel2;
        // When the composer returns a restart scope, it is given a lambda that re-runs the route
        // with the same arguments and default mask.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier3 = modifier2;
            endRestartGroup.updateScope((composer, changed) -> offlineMiniAppsRouteRestart(modifier3, mainViewModel3, onClickPassClick, onHumoPayClick, onQrScannerClick, $changed, $default, (Composer) composer, (Integer) changed));
        }
    }

    /**
     * Re-entry point for recomposition. It ORs in bit 0, the force bit, before updateChangedFlags,
     * so the route body runs again instead of being skipped.
     */
    public static Unit offlineMiniAppsRouteRestart(Modifier $modifier, MainViewModel $mainViewModel, Function0 $onClickPassClick, Function0 $onHumoPayClick, Function0 $onQrScannerClick, int $changed, int $default, Composer $composer, int changed) {
        OfflineMiniAppsRoute($modifier, $mainViewModel, $onClickPassClick, $onHumoPayClick, $onQrScannerClick, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    public static final OfflineMiniAppsState readState(State state) {
        return (OfflineMiniAppsState) state.getValue();
    }

    /**
     * Renders a column holding a themed background, the title text, a 16 dp spacer and the lazy
     * grid. The state uses slot 0 (4/2), the modifier slot 1 (32/16, or 0x30 when omitted), then
     * the three callbacks. The same 9362 skip test as in the route applies.
     */
    public static final void OfflineMiniAppsScreen(OfflineMiniAppsState state, Modifier modifier, Function0 onClickPassClick, Function0 onHumoPayClick, Function0 onQrScannerClick, Composer $composer, int $changed, int $default) {
        int $dirty = $changed;
        Composer $composer3 = $composer.startRestartGroup(1033067093);
        if (($changed & 6) == 0) {
            $dirty = ($composer3.changed(state) ? 4 : 2) | $changed;
        }
        int modifierDefault = $default & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0x30;
            modifier2 = modifier;
        } else if (($changed & 0x30) == 0) {
            modifier2 = modifier;
            $dirty |= $composer3.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer3.changedInstance(onClickPassClick) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer3.changedInstance(onHumoPayClick) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer3.changedInstance(onQrScannerClick) ? 16384 : 8192;
        }
        if ($composer3.shouldExecute(($dirty & 0x2493) != 9362, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1033067093, $dirty, -1,
                        "uz.click.evo.screens.offline.miniapp.OfflineMiniAppsScreen (OfflineMiniAppsScreen.kt:73)");
            }
            // The grid's scroll state starts at the first item with no offset and is kept across
            // recompositions.
            LazyGridState gridState = LazyGridStateKt.rememberLazyGridState(0, 0, $composer3, 0, 3);
            int stateDirty = $dirty & 0xe;
            // stateChanged is 1 only when the flags reported the state as different (4).
            int stateChanged = stateDirty == 4 ? 1 : 0;
            Object pageCount = $composer3.rememberedValue();
            // The page-count lambda is rebuilt whenever the state changes, so the pager reads
            // tabCount from the latest state. For example, a state with three tabs gives a
            // three-page pager.
            if (stateChanged != 0 || pageCount == Composer.Companion.getEmpty()) {
                pageCount = (Function0) () -> tabCount(state);
                $composer3.updateRememberedValue(pageCount);
            }
            // The pager starts on page 0 with zero page offset.
            PagerState pagerState = PagerStateKt.rememberPagerState(0, 0.0F, (Function0) pageCount, $composer3, 6, 2);
            // The column fills the width allowed by the caller's modifier and is painted with the
            // theme's base background colour.
            Modifier columnModifier = BackgroundKt.background$default(SizeKt.fillMaxWidth$default(modifier2, 0.0F, 1, null), AppTheme.colors($composer3, 0).getBackground().getBase(), null, 2, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), Alignment.Companion.getStart(), $composer3, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer3, 0));
            CompositionLocalMap localMap = $composer3.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer3, columnModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            if ($composer3.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The node is created only while inserting. On later passes the existing node is
            // reused, and only its measure policy, locals, key hash and modifier are applied
            // below.
            $composer3.startReusableNode();
            if ($composer3.getInserting()) {
                $composer3.createNode(constructor);
            } else {
                $composer3.useNode();
            }
            Composer updater = Updater.constructor($composer3);
            Updater.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            Updater.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            Updater.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            String title = StringResources_androidKt.stringResource(SdkResourceIds.offlineMiniAppsTitle, $composer3, 0);
            Modifier.Companion companion = Modifier.Companion;
            // The title gets 16 dp horizontal padding and the test tag "title" for UI tests.
            Modifier titleModifier = TestTagKt.testTag(PaddingKt.padding$default(companion, Dp.constructorImpl(16.0F), 0.0F, 2, null), "title");
            long titleColor = AppTheme.colors($composer3, 0).getText().getPrimary();
            TextStyle titleStyle = AppTheme.typography($composer3, 0).getTitle();
            PagerState pagerState2 = pagerState;
            TextKt.Text(title, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, $composer3, 48, 0, 65528);
            SpacerKt.Spacer(SizeKt.height(companion, Dp.constructorImpl(16.0F)), $composer3, 6);
            Modifier fillMaxWidth = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            // Columns are at least 80 dp wide. On a 360 dp screen, the 16 dp content padding on
            // each side leaves 328 dp, which gives 4 columns of 82 dp.
            GridCells.Adaptive adaptive = new GridCells.Adaptive(Dp.constructorImpl(80.0F), null);
            PaddingValues contentPadding = PaddingKt.PaddingValues(Dp.constructorImpl(16.0F));
            Arrangement.HorizontalOrVertical verticalArrangement = arrangement.spacedBy(Dp.constructorImpl(16.0F));
            // The grid builder is rebuilt when the state, any callback or the pager state changes.
            // The non-short-circuit | makes composer.changed(pagerState2) run on every pass, so
            // the composer's remembered comparison for it stays in step.
            boolean invalid = ($dirty & 0x380) == 256 | stateDirty == 4 | (0xe000 & $dirty) == 16384 | ($dirty & 0x1c00) == 2048 | $composer3.changed(pagerState2);
            Object content = $composer3.rememberedValue();
            if (invalid || content == Composer.Companion.getEmpty()) {
                Function1 gridBuilder = scope -> gridContent(state, onClickPassClick, onQrScannerClick, onHumoPayClick, pagerState2, (LazyGridScope) scope);
                $composer3.updateRememberedValue(gridBuilder);
                content = gridBuilder;
            }
            // LazyVerticalGrid runs the remembered builder to learn which items to lay out.
            LazyGridDslKt.LazyVerticalGrid(adaptive, fillMaxWidth, gridState, contentPadding, false, verticalArrangement, null, null, false, null, (Function1) content, $composer3, 199728, 0, 976);
            // Closes the Column node opened above; the grid is its last child.
            $composer3.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer3.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer3.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier3 = modifier2;
            // Same restart registration as the route, re-running the screen with its captured
            // arguments.
            endRestartGroup.updateScope((composer, changed) -> offlineMiniAppsScreenRestart(state, modifier3, onClickPassClick, onHumoPayClick, onQrScannerClick, $changed, $default, (Composer) composer, (Integer) changed));
        }
    }

    /**
     * Pager page count: one page per tab in the given state.
     */
    public static final int tabCount(OfflineMiniAppsState $state) {
        return $state.getTabs().size();
    }

    /**
     * Items are declared in on-screen order: title, shortcuts, sticky tab header, info, mini apps.
     * The shortcut and mini-app lists are read once per builder call and captured by the
     * index-based lookups. A new state therefore needs a rebuilt builder, which the remember keys
     * in OfflineMiniAppsScreen provide.
     */
    public static final Unit gridContent(OfflineMiniAppsState state, Function0 onClickPassClick, Function0 onQrScannerClick, Function0 onHumoPayClick, PagerState pagerState, LazyGridScope scope) {
        Function1 titleSpanFn = spanScope -> titleSpan((GridSpanScope) spanScope);
        OfflineMiniAppsScreenSingletons singletons = OfflineMiniAppsScreenSingletons.INSTANCE;
        // The title item has no key, spans the full row and uses content type "TITLE".
        LazyGridScope.item$default(scope, null, titleSpanFn, "TITLE", singletons.getTitleItem(), 1, null);
        List shortcuts = state.getShortcuts();
        Function1 shortcutKey = shortcut -> getIdentityOfShortcut((ShortcutType) shortcut);
        Function2 shortcutSpanFn = (spanScope, shortcut) -> shortcutSpan((GridSpanScope) spanScope, (ShortcutType) shortcut);
        Function1 shortcutContentType = shortcut -> getContentTypeOfShortcut((ShortcutType) shortcut);
        scope.items(shortcuts.size(), new ShortcutItemKeyLookup(shortcutKey, shortcuts), new ShortcutItemSpanLookup(shortcutSpanFn, shortcuts), new ShortcutItemTypeLookup(shortcutContentType, shortcuts),
                ComposableLambdaKt.composableLambdaInstance(-1117249557, true, new ShortcutGridItemContent(shortcuts, onClickPassClick, onQrScannerClick, onHumoPayClick)));
        // The tab strip is a sticky header of content type "TAB", so it stays pinned at the top of
        // the grid while the tiles below it scroll.
        LazyGridScope.stickyHeader$default(scope, null, "TAB",
                ComposableLambdaKt.composableLambdaInstance(-301743200, true,
                (LazyItemContent) (itemScope, index, composer, changed) -> tabsItemContentLambda(state, pagerState, (LazyGridItemScope) itemScope, (Integer) index,
                (Composer) composer, (Integer) changed)), 1, null);
        // The info item has no key, a full-row span and content type "INFO".
        LazyGridScope.item$default(scope, null, spanScope -> infoSpan((GridSpanScope) spanScope), "INFO", singletons.getInfoItem(), 1, null);
        List miniApps = state.getMiniApps();
        Function1 miniAppKey = miniApp -> identityOfMiniApp((MiniAppType) miniApp);
        Function2 miniAppSpanFn = (spanScope, miniApp) -> miniAppSpan((GridSpanScope) spanScope, (MiniAppType) miniApp);
        Function1 miniAppContentType = miniApp -> getContentTypeOfMiniApp((MiniAppType) miniApp);
        scope.items(miniApps.size(), new MiniAppItemKeyLookup(miniAppKey, miniApps), new MiniAppItemSpanLookup(miniAppSpanFn, miniApps), new MiniAppItemTypeLookup(miniAppContentType, miniApps),
                ComposableLambdaKt.composableLambdaInstance(-1117249557, true, new MiniAppGridItemContent(miniApps)));
        return Unit.INSTANCE;
    }

    /**
     * Full-row span: with 4 columns maxLineSpan is 4, so the title fills a whole row.
     */
    public static final GridItemSpan titleSpan(GridSpanScope spanScope) {
        return GridItemSpan.box(SpanUtils.toGridSpan(spanScope.getMaxLineSpan()));
    }

    public static Unit tabsItemContentLambda(OfflineMiniAppsState state, PagerState pagerState, LazyGridItemScope itemScope, int index, Composer $composer, int $changed) {
        return tabsItemContent(state, pagerState, itemScope, index, $composer, $changed);
    }

    /**
     * Draws the sticky header: a Column filling the available size, holding PagerTabs over the
     * state's tabs with the shared pagerState.
     */
    public static final Unit tabsItemContent(OfflineMiniAppsState state, PagerState pagerState, LazyGridItemScope itemScope, int index, Composer $composer, int $changed) {
        // Skips the header body when the flags mark the call as unchanged and not forced, keeping
        // the previous header.
        if ($composer.shouldExecute(($changed & 0x81) != 128, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-301743200, $changed, -1,
                        "uz.click.evo.screens.offline.miniapp.OfflineMiniAppsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfflineMiniAppsScreen.kt:139)");
            }
            Modifier columnModifier = SizeKt.fillMaxSize$default(Modifier.Companion, 0.0F, 1, null);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, columnModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Composer updater = Updater.constructor($composer);
            Updater.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            Updater.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            Updater.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            ImmutableList tabs = state.getTabs();
            // The tab-selection callback is remembered with no keys, so one instance is created on
            // first composition and kept.
            Object tabSelectedCallback = $composer.rememberedValue();
            if (tabSelectedCallback == Composer.Companion.getEmpty()) {
                tabSelectedCallback = (Function1) tab -> onTabSelected((int) tab);
                $composer.updateRememberedValue(tabSelectedCallback);
            }
            PagerTabsKt.PagerTabs(null, true, tabs, pagerState, (Function1) tabSelectedCallback, $composer, 24624, 1);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit onTabSelected(int tab) {
        return Unit.INSTANCE;
    }

    /**
     * Same full-row span as the title item.
     */
    public static final GridItemSpan infoSpan(GridSpanScope spanScope) {
        return GridItemSpan.box(SpanUtils.toGridSpan(spanScope.getMaxLineSpan()));
    }

    /**
     * Recomposition re-entry for the screen; forcing bit 0 makes the body run again with the
     * captured arguments.
     */
    public static Unit offlineMiniAppsScreenRestart(OfflineMiniAppsState $state, Modifier $modifier, Function0 $onClickPassClick, Function0 $onHumoPayClick, Function0 $onQrScannerClick, int $changed,
            int $default, Composer $composer, int changed) {
        OfflineMiniAppsScreen($state, $modifier, $onClickPassClick, $onHumoPayClick, $onQrScannerClick, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
