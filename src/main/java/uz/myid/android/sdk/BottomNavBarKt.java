/*
 * Draws a bottom navigation bar with one item per TopLevelRoute in the given list, and shows as
 * selected the item whose route matches the current NavEntry. BottomNavBar is the re-entry point
 * and forwards to BottomNavBarContent. That method resolves the default modifier and theme colors,
 * emits a full-width box, and nests BottomNavSurface and then BottomNavRow inside it through
 * remembered lambdas. BottomNavRow builds each item and sends clicks through onRouteClick to the
 * caller's callback, while RouteIcon and RouteLabel draw each item's icon and title. Every
 * composable method checks its changed flags first and lets the composer skip its body when
 * nothing changed.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uz.click.evo.designsystem.navigation.TopLevelRoute;

/**
 * Static-only holder for the bar's composable functions.
 */
public abstract class BottomNavBarKt {
    /**
     * Re-entry used by the update scope registered at the end of BottomNavBarContent. It passes
     * the caller's flags i, with bit 1 forced on and then run through ChangedFlags.update, along
     * with the unchanged default mask i2. It returns Unit so it can act as that lambda's result.
     */
    public static Unit BottomNavBar(Modifier3 modifier3, NavItemColors colors, Function1 function1, List list, NavEntry navEntry, int i, int i2, Composer2 composer2, int i3) {
        BottomNavBarContent(modifier3, colors, function1, list, navEntry, composer2, ChangedFlags.update(i | 1), i2);
        return Unit.INSTANCE;
    }

    public static final void BottomNavBarContent(Modifier3 modifier3, NavItemColors colors, Function1 function1, List list, NavEntry navEntry, Composer2 composer2, int i, int i2) {
        // i3 collects change bits per parameter, starting from the caller's i. Each parameter owns
        // a slot: modifier 2/4, colors 16/32, function1 128/256, list 1024/2048, navEntry
        // 8192/16384. The lower value means unchanged and the higher means changed, and a slot the
        // caller already filled is kept without asking the composer.
        int i3 = i;
        Composer2 $composer2 = composer2.startRestartGroup(-440850064);
        // Bit 1 of i2 marks the modifier as omitted by the caller. It is then flagged as settled
        // (6) without a comparison and replaced with Modifier3.Companion further down.
        int modifierDefault = i2 & 1;
        Modifier3 modifier;
        if (modifierDefault != 0) {
            i3 = i | 6;
            modifier = modifier3;
        } else if ((i & 6) == 0) {
            modifier = modifier3;
            i3 = ($composer2.changed(modifier3) ? 4 : 2) | i;
        } else {
            modifier = modifier3;
        }
        NavItemColors colors2;
        if ((i & 48) == 0) {
            int colorsFlag;
            // Bit 2 of i2 means colors were omitted, so the passed value is a placeholder and is
            // recorded as unchanged (16) instead of being compared.
            if ((i2 & 2) == 0) {
                colors2 = colors;
                if ($composer2.changed(colors)) {
                    colorsFlag = 32;
                } else {
                    colorsFlag = 16;
                }
            } else {
                colors2 = colors;
                colorsFlag = 16;
            }
            i3 |= colorsFlag;
        } else {
            colors2 = colors;
        }
        if ((i & 384) == 0) {
            i3 |= $composer2.changedInstance(function1) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= $composer2.changedInstance(list) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i3 |= $composer2.changedInstance(navEntry) ? 16384 : 8192;
        }
        // 9363 masks bit 0 plus the low bit of every slot. The result equals 9362 only when every
        // slot reads unchanged (2+16+128+1024+8192), so the first argument is false only in that
        // all-unchanged case, which is what lets the composer skip the body.
        if ($composer2.shouldExecute((i3 & 9363) != 9362, i3 & 1)) {
            $composer2.startDefaults();
            // When the caller marked defaults as already applied (bit 0 of i) and the composer's
            // defaults are still valid, the stored defaults are kept. Only the colors slot is
            // cleared, and only if colors were omitted.
            if ((i & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                if ((i2 & 2) != 0) {
                    // -113 is the complement of 112, so this clears the colors slot bits 16, 32
                    // and 64 and the defaulted colors are no longer reported as a known unchanged
                    // value.
                    i3 &= -113;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier3.Companion;
                }
                // Selected and unselected icon and text share one navigation color each, disabled
                // text uses the muted text color, and the indicator is left unspecified.
                if ((i2 & 2) != 0) {
                    // Default item colors come from the app theme
                    long selectedIcon = ThemeAliasKt.getAppColor($composer2, 0).getNavigation().getSelected();
                    long selectedText = ThemeAliasKt.getAppColor($composer2, 0).getNavigation().getSelected();
                    long unselectedIcon = ThemeAliasKt.getAppColor($composer2, 0).getNavigation().getUnselected();
                    long unselectedText = ThemeAliasKt.getAppColor($composer2, 0).getNavigation().getUnselected();
                    long disabledIcon = ThemeAliasKt.getAppColor($composer2, 0).getNavigation().getDisabled();
                    long disabledText = ThemeAliasKt.getAppColor($composer2, 0).getText().getMuted();
                    long indicator = Color2.Companion.getUnspecified();
                    colors2 = new NavItemColors(selectedIcon, selectedText, indicator, unselectedIcon, unselectedText, disabledIcon, disabledText, null);
                    i3 &= -113;
                }
            }
            $composer2.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-440850064, i3, -1, "uz.click.evo.designsystem.components.navbar.BottomNavBar (BottomNavBar.kt:56)");
            }
            // Outer container: full width, height wrapped to its content and aligned to the
            // bottom, primary background, then 8 dp passed as the first padding argument.
            Modifier3 modifierFill = SizeModifiers.fillMaxWidth(modifier, 0.0f, 1, null);
            Alignment2.Companion alignment = Alignment2.Companion;
            Modifier3 modifierO = PaddingModifiers.padding(BackgroundModifiers.background(SizeModifiers.wrapContentHeight(modifierFill, alignment.getBottom(), false, 2, null), ThemeAliasKt.getAppColor($composer2, 0).getBackground().getPrimary(), null, 2, null), DpUnits.of(8.0f), 0.0f, 2, null);
            // Box with top-start alignment. The node below is created on first insertion and
            // reused afterwards, and each property setter runs only when its value differs from
            // the stored one.
            MeasurePolicy2 measurePolicyH = BoxPolicies.boxMeasurePolicy(alignment.getTopStart(), false);
            int hashCode = Long.hashCode(CompositionKeys.currentKeyHash($composer2, 0));
            CompositionLocalMap2 compositionLocalMapW = $composer2.getCurrentCompositionLocalMap();
            Modifier3 modifierMaterialized = ModifierMaterializer.materialize($composer2, modifierO);
            NodeApplier.Companion nodeCompanion = NodeApplier.Companion;
            Function0 nodeProvider = nodeCompanion.getNodeProvider();
            // Emitting a node needs an attached applier; without one, invalidApplier is called
            // before any node work.
            if ($composer2.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(nodeProvider);
            } else {
                $composer2.useNode();
            }
            Composer2 composerB = StateUtils.identity($composer2);
            StateUtils.setIfChanged(composerB, measurePolicyH, nodeCompanion.getMeasurePolicySetter());
            StateUtils.setIfChanged(composerB, compositionLocalMapW, nodeCompanion.getLocalMapSetter());
            StateUtils.setIfChanged(composerB, hashCode, nodeCompanion.getZIndexSetter());
            StateUtils.emitUnit(composerB, nodeCompanion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(composerB, modifierMaterialized, nodeCompanion.getViewConfigSetter());
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            // Provides null for the local returned by CompositionLocals.getLocal() to everything
            // below it, which is the surface and the row.
            ProvidedValue2 providedValue = CompositionLocals.getLocal().provides(null);
            // These copies are needed because modifier and colors2 are reassigned above, and Java
            // lambdas can only capture locals that are never reassigned.
            Modifier3 modifier2 = modifier;
            NavItemColors colors3 = colors2;
            SurfaceComposables.provide(providedValue,
                    ComposableLambdas.remember(1684969962, true, (Function2) (composer, changed) -> BottomNavSurface(modifier2, list, navEntry, function1, colors3, (Composer2) composer, (int) changed),
                    $composer2, 54), $composer2, ProvidedValue2.$stable | 48);
            $composer2.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when this group can be recomposed. The registered
        // lambda passes the resolved modifier and colors together with the original i and i2, so
        // on a restart omitted parameters are still treated as defaults and the colors are taken
        // from the theme again.
        ScopeUpdateScope2 scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier3 modifier22 = modifier;
            NavItemColors colors32 = colors2;
            scopeUpdateScope.updateScope((composer, changed) -> BottomNavBar(modifier22, colors32, function1, list, navEntry, i, i2, (Composer2) composer, (int) changed));
        }
    }

    /**
     * Wraps the row in a surface colored with the theme's primary background. Its content color is
     * derived from the color scheme for that same background, and the row lambda is remembered
     * under its own key so it is reused across recompositions.
     */
    public static final Unit BottomNavSurface(Modifier3 modifier3, List list, NavEntry navEntry, Function1 function1, NavItemColors colors, Composer2 $composer, int $changed) {
        // Two-bit changed flag: a low-bits value of 2 means the caller reports no change, and that
        // is the only case in which skipping is allowed.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1684969962, $changed, -1, "uz.click.evo.designsystem.components.navbar.BottomNavBar.<anonymous>.<anonymous> (BottomNavBar.kt:65)");
            }
            Surfaces.surface(modifier3, null, ThemeAliasKt.getAppColor($composer, 0).getBackground().getPrimary(), ContentColors.contentColorFor(ThemeDefaults.INSTANCE.getColorScheme($composer, ThemeDefaults.$stable), ThemeAliasKt.getAppColor($composer, 0).getBackground().getPrimary()), 0.0f, 0.0f, null,
                    ComposableLambdas.remember(-232981009, true, (Function2) (composer, changed) -> BottomNavRow(list, navEntry, function1, colors, (Composer2) composer, (int) changed), $composer,
                    54), $composer, 12582912, 114);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Lays out all routes in one row. An item is marked selected when navEntry is non-null and
     * hasRoute matches that item's route, so a null navEntry leaves every item unselected.
     */
    public static final Unit BottomNavRow(List list, NavEntry navEntry, Function1 function1, NavItemColors colors, Composer2 $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-232981009, $changed, -1, "uz.click.evo.designsystem.components.navbar.BottomNavBar.<anonymous>.<anonymous>.<anonymous> (BottomNavBar.kt:70)");
            }
            // The row fills the width, adds the navigation bar window insets, and uses 80 dp as
            // its height bound. It is marked as a selectable group so the items are exposed
            // together to accessibility services.
            Modifier3 modifierW = SemanticsModifiers.selectableGroup(SizeModifiers.heightIn(ModifierChains.appendKeyNode(SizeModifiers.fillMaxWidth(Modifier3.Companion, 0.0f, 1, null), NavBarDefaults.INSTANCE.getWindowInsets($composer, NavBarDefaults.$stable)), 0.0f, DpUnits.of(80.0f), 1,
                    null));
            Alignment2.AlignmentVertical alignmentVerticalI = Alignment2.Companion.getCenterVertically();
            // Items are spaced by the arrangement's item spacing and centered vertically.
            MeasurePolicy2 measurePolicyB = BoxLayout.rowMeasurePolicy(Arrangement2.INSTANCE.getItemSpacing(), alignmentVerticalI, $composer, 48);
            int hashCode = Long.hashCode(CompositionKeys.currentKeyHash($composer, 0));
            CompositionLocalMap2 compositionLocalMapW = $composer.getCurrentCompositionLocalMap();
            Modifier3 modifierMaterialized = ModifierMaterializer.materialize($composer, modifierW);
            NodeApplier.Companion nodeCompanion = NodeApplier.Companion;
            Function0 nodeProvider = nodeCompanion.getNodeProvider();
            if ($composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(nodeProvider);
            } else {
                $composer.useNode();
            }
            Composer2 composerB = StateUtils.identity($composer);
            StateUtils.setIfChanged(composerB, measurePolicyB, nodeCompanion.getMeasurePolicySetter());
            StateUtils.setIfChanged(composerB, compositionLocalMapW, nodeCompanion.getLocalMapSetter());
            StateUtils.setIfChanged(composerB, hashCode, nodeCompanion.getZIndexSetter());
            StateUtils.emitUnit(composerB, nodeCompanion.getDeactivatedNodeCheck());
            StateUtils.setIfChanged(composerB, modifierMaterialized, nodeCompanion.getViewConfigSetter());
            RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
            // The loop sits in its own replace group so the number of items emitted can differ
            // between compositions.
            $composer.startReplaceGroup(423742600);
            for (TopLevelRoute route : (List<TopLevelRoute>) list) {
                Modifier3 modifierTestTagIfEnabled = ModifierExtKt.testTagIfEnabled(Modifier3.Companion, route.getTestTag());
                boolean zHasRoute = navEntry != null && ExternalIntentsKt.hasRoute(navEntry, route.getRoute());
                // Uses | rather than || so changed is called for both values on every pass. The
                // composer records each compared value, and skipping one call would shift later
                // reads.
                boolean changedInstance = $composer.changed(function1) | $composer.changed(route);
                Object objI = $composer.rememberedValue();
                // Reuse the remembered click handler unless the callback or route changed
                if (changedInstance || objI == Composer2.Companion.getEmpty()) {
                    objI = (Function0) () -> onRouteClick(function1, route);
                    $composer.updateRememberedValue(objI);
                }
                // Items get the shared colors and the test-tag modifier built above. Icon and
                // label are separate remembered lambdas, so each can recompose on its own.
                NavBarItems.navigationBarItem(rowScope, zHasRoute, (Function0) objI,
                        ComposableLambdas.remember(-627516549, true, (Function2) (composer, changed) -> RouteIcon(route, (Composer2) composer, (int) changed), $composer, 54), modifierTestTagIfEnabled, true,
                        ComposableLambdas.remember(303041240, true, (Function2) (composer, changed) -> RouteLabel(route, (Composer2) composer, (int) changed), $composer, 54), false, colors,
                        null, $composer, 1772550, 320);
            }
            $composer.endReplaceGroup();
            $composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Click target for one item: it hands the tapped route to the caller's callback. The bar keeps
     * no selection state of its own, so selection changes only when navEntry changes.
     */
    public static final Unit onRouteClick(Function1 function1, TopLevelRoute topLevelRoute) {
        function1.invoke(topLevelRoute);
        return Unit.INSTANCE;
    }

    /**
     * Draws the route's icon resource at 26 dp.
     */
    public static final Unit RouteIcon(TopLevelRoute topLevelRoute, Composer2 $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-627516549, $changed, -1, "uz.click.evo.designsystem.components.navbar.BottomNavBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomNavBar.kt:82)");
            }
            Modifier3 modifierT = SizeModifiers.size(Modifier3.Companion, DpUnits.of(26.0f));
            IconComposables.icon(PainterResources.painterResource(topLevelRoute.getIcon(), $composer, 0), null, modifierT, 0L, $composer, Painter2.$stable | 432, 8);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the route's title string resource at full width, centered, in the theme's label style,
     * and ellipsizes text that does not fit.
     */
    public static final Unit RouteLabel(TopLevelRoute topLevelRoute, Composer2 $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(303041240, $changed, -1, "uz.click.evo.designsystem.components.navbar.BottomNavBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomNavBar.kt:90)");
            }
            Modifier3 modifierH = SizeModifiers.fillMaxWidth(Modifier3.Companion, 0.0f, 1, null);
            int iA = TextAlignment.Companion.getCenter();
            String strB = StringResources2.stringResource(topLevelRoute.getTitle(), $composer, 0);
            TextStyle2 textStyle2H = ThemeAliasKt.getAppTypo($composer, 0).getLabel();
            int iE = TextOverflowMode.Companion.getEllipsis();
            TextComposables.text(strB, modifierH, 0L, 0L, null, null, null, 0L, null, TextAlignment.box(iA), 0L, iE, false, 1, 0, null, textStyle2H, $composer, 48, 3120,
                    54780);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
