/*
 * Builds the subscriptions screen with Jetpack Compose: a route resolves the view model and
 * collects its state, a screen draws a top bar over a lazy list, and row, badge, icon and
 * feature-grid composables draw each item. SubscriptionsScreenRoute wraps view-model calls around
 * the caller's callbacks as remembered handlers and passes them to SubscriptionsScreen, whose
 * remembered builder SubscriptionsScreenContent adds the list items. Every composable here that
 * opens a restart group folds per-parameter change bits into a dirty mask, skips its body when all
 * inputs report unchanged, and registers a lambda that calls it again with the force bit set. Node
 * and replace-group calls must stay balanced and in the same order on each composition.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import dagger.internal.Preconditions;

import android.graphics.Color;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class SubscriptionsUi {
    /**
     * Draws a one-line badge whose background and text colors come from the badge's color strings,
     * falling back to the theme's surface and onSurface colors when a string is missing or does
     * not parse. changed carries what the caller knows about each parameter in three-bit slots:
     * badge in mask 0xE, modifier in 0x70; defaults bit 2 means the modifier was omitted.
     */
    public static final void SubscriptionBadge(SubscriptionBadgeUiState badge, Modifier3 modifier, Composer2 composer,
            int changed, int defaults) {
        int dirty = changed;
        Composer2 group = composer.startRestartGroup(2052415718);
        // A zero slot means the caller cannot vouch for badge, so the composer compares it: 4
        // marks it different, 2 the same.
        if ((changed & 6) == 0) {
            dirty = (group.changed(badge) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier3 actualModifier;
        // An omitted modifier is flagged 0x30 so it never counts as changed, and is swapped for
        // the empty Modifier3.Companion once the body runs.
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        // Passes false only when the masked bits equal 18, that is badge same (2) plus modifier
        // same (16) with force bit 0 clear; a restart passing changed | 1 sets bit 0 and always
        // gives true.
        if (group.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(2052415718, dirty, -1,
                        "uz.click.evo.screens.subscriptions.SubscriptionBadge (SubscriptionsScreen.kt:394)");
            }
            // Each color branch opens a replace group with its own key, so when a color switches
            // between valid and invalid the theme lookup and the parsed path do not share slots.
            Color2 parsedBackground = parseColorOrNull(badge.getBackgroundColor());
            long background;
            if (parsedBackground == null) {
                group.startReplaceGroup(981522059);
                background = ThemeAliasKt.getAppColor(group, 0).getBackgrounds().getSurface();
                group.endReplaceGroup();
            } else {
                group.startReplaceGroup(981520199);
                group.endReplaceGroup();
                background = parsedBackground.unboxImpl();
            }
            Color2 parsedText = parseColorOrNull(badge.getTextColor());
            long textColor;
            if (parsedText == null) {
                group.startReplaceGroup(981524685);
                textColor = ThemeAliasKt.getAppColor(group, 0).getTexts().getOnSurface();
                group.endReplaceGroup();
            } else {
                group.startReplaceGroup(981522949);
                group.endReplaceGroup();
                textColor = parsedText.unboxImpl();
            }
            // Clip before background keeps the fill inside the badge shape; padding applied last
            // insets the text 6 dp horizontally and 3 dp vertically within that fill.
            Modifier3 badgeModifier = PaddingKt.paddingSymmetric(ColorKt2.background$default(
                    ClipKt.clip(actualModifier, ThemeAliasKt.getAppShape(group, 0).getBadgeShape()), background, null, 2,
                    null), Dp.of(6.0F), Dp.of(3.0F));
            String text = badge.getText();
            TextStyle style = ThemeAliasKt.getAppTypo(group, 0).getBadgeText();
            // The label is held to one line and ellipsized, so a long badge text never wraps.
            TextKt.Text(text, badgeModifier, textColor, 0L, null, null, null, 0L, null, null, 0L,
                    TextOverflow.Companion.getEllipsis(), false, 1, 0, null, style, group, 0, 3120, 55288);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            group.skipToGroupEnd();
        }
        // A null scope means no restart is registered; otherwise the lambda captures the resolved
        // modifier and the original changed and defaults so a restart replays the same call.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((scopeComposer, scopeFlags) -> updateBadge$0(badge, finalModifier, changed, defaults,
                    scopeComposer, scopeFlags));
        }
    }

    /**
     * Emits a 48 dp box clipped to the theme's icon shape over the icon background, holding a
     * cropped remote image of iconUrl, or the placeholder when the url is null or blank. iconUrl
     * uses slot mask 0xE and the modifier 0x70, with defaults bit 2 for an omitted modifier.
     */
    public static final void SubscriptionIcon(String iconUrl, Modifier3 modifier, Composer2 composer, int changed,
            int defaults) {
        Composer2 group = composer.startRestartGroup(-233821864);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (group.changed(iconUrl) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        // Passes false only when iconUrl and modifier both report the same (2 + 16 = 18) and no
        // restart forced the call.
        if (group.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-233821864, dirty, -1,
                        "uz.click.evo.screens.subscriptions.SubscriptionIcon (SubscriptionsScreen.kt:354)");
            }
            // Size comes before clip and background, so the shape and fill cover exactly the 48 dp
            // square whatever the caller's modifier adds.
            Modifier3 iconModifier = ColorKt2.background$default(ClipKt.clip(SizeModifiers.size(actualModifier,
                    Dp.of(48.0F)), ThemeAliasKt.getAppShape(group, 0).getIconShape()),
                    ThemeAliasKt.getAppColor(group, 0).getBackgrounds().getIconBackground(), null, 2, null);
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment2.Companion.getCenter(), false);
            int keyHash = Long.hashCode(CompositionKeys.currentHash(group, 0));
            CompositionLocalMap localMap = group.currentCompositionLocalMap();
            Modifier3 materialized = ComposedModifierKt.materialize(group, iconModifier);
            NodeApplier.Companion node = NodeApplier.Companion;
            Function0 factory = node.getNodeProvider();
            // Emitting a layout node needs an applier; without one the call is routed to
            // invalidNodeError instead of building a node.
            if (group.applier() == null) {
                CompositionKeys.invalidNodeError();
            }
            group.startNode();
            // On first composition the node is created from the factory; on recomposition the node
            // already in this slot is reused, which is why startNode and endNode must pair up at
            // the same position every time.
            if (group.inserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer2 updater = StateUtils.identity(group);
            // setIfChanged pushes a property to the node only when it differs from what was last
            // set, so a recomposition with the same policy, locals, key hash and modifier leaves
            // the node untouched.
            StateUtils.setIfChanged(updater, measurePolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(updater, localMap, node.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(updater, keyHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(updater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(updater, materialized, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // A url of spaces takes the placeholder path just like null, so RemoteImage is never
            // given a blank address.
            if (iconUrl != null && !StringsKt.isBlank(iconUrl)) {
                group.startReplaceGroup(-1281792412);
                Modifier3 imageModifier = SizeModifiers.fillMaxSize$default(Modifier3.Companion, 0.0F, 1, null);
                ContentScale crop = ContentScale.Companion.getCrop();
                SubscriptionsComposables singletons = SubscriptionsComposables.INSTANCE;
                // dirty & 0xe forwards iconUrl's change bits into RemoteImage's first slot, which
                // also receives the url, letting the image see when the url is known unchanged.
                RemoteImageKt.RemoteImage(iconUrl, null, imageModifier, null, singletons.getIconLoading(), null,
                        singletons.getIconError(), null, null, null, null, crop, 0.0F, null, 0, false, group,
                        dirty & 0xe | 0x1861b0, 48, 63400);
                group.endReplaceGroup();
            } else {
                group.startReplaceGroup(-1281873477);
                SubscriptionIconPlaceholder(null, group, 0, 1);
                group.endReplaceGroup();
            }
            // Closes the box node; the replace group of whichever branch ran has already been
            // closed.
            group.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            group.skipToGroupEnd();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((scopeComposer, scopeFlags) -> updateIcon$0(iconUrl, finalModifier, changed, defaults,
                    scopeComposer, scopeFlags));
        }
    }

    /**
     * Draws the placeholder drawable on a 48 dp surface-colored square, inset by the theme's
     * standard padding and tinted with the placeholder icon color. Its only parameter, modifier,
     * sits in slot mask 6, with defaults bit 1 meaning it was omitted.
     */
    public static final void SubscriptionIconPlaceholder(Modifier3 modifier, Composer2 composer, int changed,
            int defaults) {
        int dirty = changed;
        Composer2 group = composer.startRestartGroup(-2024143974);
        int modifierDefault = defaults & 1;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 6) == 0) {
            actualModifier = modifier;
            dirty = (group.changed(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
        }
        // Passes false when the modifier reports the same (2) and the force bit is clear; an
        // omitted modifier is flagged 6, so without a forced restart the test is false.
        if (group.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-2024143974, dirty, -1,
                        "uz.click.evo.screens.subscriptions.SubscriptionIconPlaceholder (SubscriptionsScreen.kt:378)");
            }
            // Background comes before size and padding, so the fill spans the full 48 dp while the
            // padding shrinks only the drawn icon.
            Modifier3 placeholderModifier = PaddingKt.paddingAll(SizeModifiers.size(ColorKt2.background$default(
                    actualModifier, ThemeAliasKt.getAppColor(group, 0).getBackgrounds().getSurface(), null, 2, null),
                    Dp.of(48.0F)), ThemeAliasKt.getAppPadding(group, 0).getStandard());
            IconKt.Icon(PainterResources.painterResource(SdkDrawables.icSubscriptionPlaceholder, group, 0), null,
                    placeholderModifier, ThemeAliasKt.getAppColor(group, 0).getIcons().getPlaceholder(), group,
                    Painter.$stable | 0x30, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            group.skipToGroupEnd();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((scopeComposer, scopeFlags) -> updateIconPlaceholder$0(finalModifier, changed, defaults,
                    scopeComposer, scopeFlags));
        }
    }

    /**
     * Draws one subscription card: a column whose header row holds the icon, a weighted column
     * with title and optional description, an optional badge and a chevron, followed by a divider
     * and feature grid when the item has features. item uses slot mask 0xE, onClick 0x70 (compared
     * by instance), modifier 0x380 with defaults bit 4.
     */
    public static final void SubscriptionRow(SubscriptionItemUiState item, Function0 onClick, Modifier3 modifier,
            Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 group = composer.startRestartGroup(841205229);
        if ((changed & 6) == 0) {
            dirty = (group.changed(item) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.changedInstance(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        // Passes false only when item, onClick and modifier all report the same, 2 + 16 + 128 =
        // 146, with force bit 0 clear.
        if (group.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(841205229, dirty, -1,
                        "uz.click.evo.screens.subscriptions.SubscriptionRow (SubscriptionsScreen.kt:230)");
            }
            // The card is clickable only when the item has a url
            Modifier3 cardModifier = ClickableKt2.clickable$default(ColorKt2.background$default(ClipKt.clip(
                    SizeModifiers.fillMaxWidth$default(actualModifier, 0.0F, 1, null),
                    ThemeAliasKt.getAppShape(group, 0).getCardShape()),
                    ThemeAliasKt.getAppColor(group, 0).getBackgrounds().getContainer(), null, 2, null),
                    !StringsKt.isBlank(item.getUrl()), null, null, null, onClick, 14, null);
            // The card is a top-arranged, start-aligned column; the header row, divider and grid
            // stack inside it in the order they are emitted.
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment2.Companion alignment = Alignment2.Companion;
            MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), group, 0);
            int cardHash = Long.hashCode(CompositionKeys.currentHash(group, 0));
            CompositionLocalMap cardLocals = group.currentCompositionLocalMap();
            Modifier3 cardMaterialized = ComposedModifierKt.materialize(group, cardModifier);
            NodeApplier.Companion node = NodeApplier.Companion;
            Function0 cardFactory = node.getNodeProvider();
            if (group.applier() == null) {
                CompositionKeys.invalidNodeError();
            }
            // Three nested nodes open here (card column, header row, text column) and close in
            // reverse order at the three endNode calls below; moving an emission across one of
            // those calls moves it into another layout.
            group.startNode();
            if (group.inserting()) {
                group.createNode(cardFactory);
            } else {
                group.useNode();
            }
            Composer2 cardUpdater = StateUtils.identity(group);
            StateUtils.setIfChanged(cardUpdater, cardPolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(cardUpdater, cardLocals, node.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(cardUpdater, cardHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(cardUpdater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(cardUpdater, cardMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier3.Companion companion = Modifier3.Companion;
            // The header fills the card width with an 80 dp size bound and 16 dp padding on every
            // side; the bound comes before the padding, so it includes the padding.
            Modifier3 headerModifier = PaddingKt.paddingAll(SizeModifiers.sizeBounds$default(
                    SizeModifiers.fillMaxWidth$default(companion, 0.0F, 1, null), 0.0F, Dp.of(80.0F), 1, null),
                    Dp.of(16.0F));
            Alignment2.AlignmentVertical centerVertically = alignment.getCenterVertically();
            // Children are centered vertically, so the icon, text column, badge and chevron share
            // one center line.
            MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, group, 48);
            int headerHash = Long.hashCode(CompositionKeys.currentHash(group, 0));
            CompositionLocalMap headerLocals = group.currentCompositionLocalMap();
            Modifier3 headerMaterialized = ComposedModifierKt.materialize(group, headerModifier);
            Function0 headerFactory = node.getNodeProvider();
            if (group.applier() == null) {
                CompositionKeys.invalidNodeError();
            }
            group.startNode();
            if (group.inserting()) {
                group.createNode(headerFactory);
            } else {
                group.useNode();
            }
            Composer2 headerUpdater = StateUtils.identity(group);
            StateUtils.setIfChanged(headerUpdater, headerPolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(headerUpdater, headerLocals, node.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(headerUpdater, headerHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(headerUpdater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(headerUpdater, headerMaterialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // defaults 2 omits the icon's modifier, so SubscriptionIcon substitutes the empty
            // modifier and keeps its own 48 dp size.
            SubscriptionIcon(item.getIconUrl(), null, group, 0, 2);
            SpacerKt2.Spacer(SizeModifiers.size(companion, Dp.of(12.0F)), group, 6);
            // Weight 1 gives the text column all width left after the icon, spacers, badge and
            // chevron, so long text is ellipsized and does not push the chevron out of the row.
            Modifier3 textsModifier = RowScope2.weight$default(rowScope, companion, 1.0F, false, 2, null);
            MeasurePolicy textsPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), group,
                    0);
            int textsHash = Long.hashCode(CompositionKeys.currentHash(group, 0));
            CompositionLocalMap textsLocals = group.currentCompositionLocalMap();
            Modifier3 textsMaterialized = ComposedModifierKt.materialize(group, textsModifier);
            Function0 textsFactory = node.getNodeProvider();
            if (group.applier() == null) {
                CompositionKeys.invalidNodeError();
            }
            group.startNode();
            if (group.inserting()) {
                group.createNode(textsFactory);
            } else {
                group.useNode();
            }
            Composer2 textsUpdater = StateUtils.identity(group);
            StateUtils.setIfChanged(textsUpdater, textsPolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(textsUpdater, textsLocals, node.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(textsUpdater, textsHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(textsUpdater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(textsUpdater, textsMaterialized, node.getSetModifier());
            String title = item.getTitle();
            TextStyle titleStyle = ThemeAliasKt.getAppTypo(group, 0).getTitle();
            long titleColor = ThemeAliasKt.getAppColor(group, 0).getTexts().getOnSurface();
            TextOverflow.Companion overflow = TextOverflow.Companion;
            // The title is held to two lines and ellipsized.
            TextKt.Text(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, overflow.getEllipsis(), false,
                    2, 0, null, titleStyle, group, 0, 3120, 55290);
            String description = item.getDescription();
            // Blank descriptions collapse to null, so "" and "   " both skip the description text
            // and its top padding.
            if (description == null || StringsKt.isBlank(description)) {
                description = null;
            }
            // The two branches use keys one apart, so a description appearing or disappearing
            // replaces only this group and leaves later slots in place.
            if (description == null) {
                group.startReplaceGroup(1634736996);
                group.endReplaceGroup();
            } else {
                group.startReplaceGroup(1634736997);
                // Mask 13 (1 + 4 + 8) leaves start, end and bottom at their defaults and sets only
                // the top padding, to the theme's standard value.
                Modifier3 descriptionModifier = PaddingKt.paddingEach$default(companion, 0.0F,
                        ThemeAliasKt.getAppPadding(group, 0).getStandard(), 0.0F, 0.0F, 13, null);
                TextStyle descriptionStyle = ThemeAliasKt.getAppTypo(group, 0).getSubtitle();
                TextKt.Text(description, descriptionModifier,
                        ThemeAliasKt.getAppColor(group, 0).getTexts().getOnSurfaceVariant(), 0L, null, null, null, 0L,
                        null, null, 0L, overflow.getEllipsis(), false, 2, 0, null, descriptionStyle, group, 0, 3120,
                        55288);
                Unit done = Unit.INSTANCE;
                group.endReplaceGroup();
            }
            // Closes the text column; the badge and chevron that follow are siblings in the header
            // row.
            group.endNode();
            SubscriptionBadgeUiState badge = item.getBadge();
            // Both branches open one replace group and share the single endReplaceGroup after the
            // if, so each must open exactly one.
            if (badge == null) {
                group.startReplaceGroup(-1008183907);
            } else {
                group.startReplaceGroup(-1008183906);
                // The theme's spacing value separates the badge from the text column only when a
                // badge exists.
                SpacerKt2.Spacer(SizeModifiers.size(companion, ThemeAliasKt.getAppPadding(group, 0).getSpacing()),
                        group, 0);
                SubscriptionBadge(badge, null, group, 0, 2);
                Unit done = Unit.INSTANCE;
            }
            group.endReplaceGroup();
            // A fixed 8 dp gap keeps the 16 dp chevron clear of the badge or text.
            SpacerKt2.Spacer(SizeModifiers.size(companion, Dp.of(8.0F)), group, 6);
            Modifier3 chevronModifier = SizeModifiers.size(companion, Dp.of(16.0F));
            IconKt.Icon(PainterResources.painterResource(SdkDrawables.icChevron, group, 0), null, chevronModifier,
                    ThemeAliasKt.getAppColor(group, 0).getIcons().getOutline(), group, Painter.$stable | 0x1b0, 0);
            // Closes the header row; the divider and grid below belong to the card column.
            group.endNode();
            // Features draw only when the list is non-empty, so an empty list shows neither
            // divider nor grid; getAdditional must return a list, since isEmpty is called on it.
            if (!item.getAdditional().isEmpty()) {
                group.startReplaceGroup(382987812);
                // Mask 2 leaves vertical padding at its default, so the divider is inset 16 dp at
                // each side, matching the header's horizontal padding.
                DividerKt.HorizontalDivider(PaddingKt.paddingSymmetric$default(companion, Dp.of(16.0F), 0.0F, 2, null),
                        0.0F, ThemeAliasKt.getAppColor(group, 0).getBackgrounds().getSurface(), group, 6, 2);
                Modifier3 gridModifier = PaddingKt.paddingAll(companion, ThemeAliasKt.getAppPadding(group, 0).getSmall());
                SubscriptionAdditionalGrid(item.getAdditional(), gridModifier, group, 0, 0);
            } else {
                group.startReplaceGroup(372853323);
            }
            group.endReplaceGroup();
            // Closes the card column.
            group.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            group.skipToGroupEnd();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((scopeComposer, scopeFlags) -> updateRow$0(item, onClick, finalModifier, changed,
                    defaults, scopeComposer, scopeFlags));
        }
    }

    /**
     * Draws a section title as full-width caption text in the onSurface color. sectionTitle uses
     * slot mask 0xE and the modifier 0x70, with defaults bit 2 for an omitted modifier.
     */
    public static final void SubscriptionSectionHeader(String sectionTitle, Modifier3 modifier, Composer2 composer,
            int changed, int defaults) {
        Composer2 group = composer.startRestartGroup(-2175173);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (group.changed(sectionTitle) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        // Passes false only when title and modifier both report the same (2 + 16 = 18) and no
        // restart forced the call.
        if (group.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-2175173, dirty, -1,
                        "uz.click.evo.screens.subscriptions.SubscriptionSectionHeader (SubscriptionsScreen.kt:214)");
            }
            // Mask 13 keeps start, end and bottom at their defaults; only the top gets 8 dp,
            // separating the title from the item above it.
            Modifier3 headerModifier = PaddingKt.paddingEach$default(SizeModifiers.fillMaxWidth$default(actualModifier,
                    0.0F, 1, null), 0.0F, Dp.of(8.0F), 0.0F, 0.0F, 13, null);
            TextStyle style = ThemeAliasKt.getAppTypo(group, 0).getCaption();
            // dirty & 0xe passes sectionTitle's change bits into Text's text slot, so Text knows
            // when the title is unchanged.
            TextKt.Text(sectionTitle, headerModifier, ThemeAliasKt.getAppColor(group, 0).getTexts().getOnSurface(), 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, group, dirty & 0xe, 0, 65528);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            group.skipToGroupEnd();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((scopeComposer, scopeFlags) -> updateSectionHeader$0(sectionTitle, finalModifier,
                    changed, defaults, scopeComposer, scopeFlags));
        }
    }

    /**
     * Lays out the top bar and a lazy list built from the state. Six slots: state 0xE, onBack
     * 0x70, onRegularPaymentsQuery 0x380, onAction 0x1C00, onRetry 0xE000 and modifier 0x70000,
     * with defaults bit 0x20 for an omitted modifier.
     */
    public static final void SubscriptionsScreen(SubscriptionsUiState state, Function0 onBack,
            Function1 onRegularPaymentsQuery, Function3 onAction, Function0 onRetry, Modifier3 modifier,
            Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 group = composer.startRestartGroup(-1126907938);
        if ((changed & 6) == 0) {
            dirty = (group.changed(state) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // Callbacks are compared by instance, so a new lambda object counts as changed even if
            // it behaves the same; remembering callbacks upstream is what lets this screen skip.
            dirty |= group.changedInstance(onBack) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.changedInstance(onRegularPaymentsQuery) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= group.changedInstance(onAction) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= group.changedInstance(onRetry) ? 16384 : 8192;
        }
        int modifierDefault = defaults & 0x20;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30000;
            actualModifier = modifier;
        } else if ((0x30000 & changed) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 131072 : 65536;
        } else {
            actualModifier = modifier;
        }
        // Passes false only when all six slots report the same, 2 + 16 + 128 + 1024 + 8192 + 65536
        // = 74898, with force bit 0 clear.
        if (group.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1126907938, dirty, -1,
                        "uz.click.evo.screens.subscriptions.SubscriptionsScreen (SubscriptionsScreen.kt:88)");
            }
            // The string-resource fallback runs inside its own replace group, so calling it or not
            // does not shift the slots that follow; a blank title such as "" gets the default
            // resource text.
            group.startReplaceGroup(-626758575);
            String regularPaymentsTitle = state.getRegularPaymentsTitle();
            if (StringsKt.isBlank(regularPaymentsTitle)) {
                regularPaymentsTitle = StringResources2.stringResource(SdkStrings.regularPaymentsDefaultTitle, group, 0);
            }
            group.endReplaceGroup();
            // fillMaxSize before background, so the surface color paints the whole screen behind
            // the bar and the list.
            Modifier3 screenModifier = ColorKt2.background$default(SizeModifiers.fillMaxSize$default(actualModifier,
                    0.0F, 1, null), ThemeAliasKt.getAppColor(group, 0).getBackgrounds().getSurface(), null, 2, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(),
                    Alignment2.Companion.getStart(), group, 0);
            int keyHash = Long.hashCode(CompositionKeys.currentHash(group, 0));
            CompositionLocalMap localMap = group.currentCompositionLocalMap();
            Modifier3 materialized = ComposedModifierKt.materialize(group, screenModifier);
            NodeApplier.Companion node = NodeApplier.Companion;
            Function0 factory = node.getNodeProvider();
            if (group.applier() == null) {
                CompositionKeys.invalidNodeError();
            }
            group.startNode();
            if (group.inserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer2 updater = StateUtils.identity(group);
            StateUtils.setIfChanged(updater, measurePolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(updater, localMap, node.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(updater, keyHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(updater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(updater, materialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // onBack sits in this function's 0x70 slot; shifting left by 9 moves those bits to
            // 0xE000, the slot of the bar's fifth parameter, where onBack is passed.
            TopNavBarKt.TopNavBarWithBackButton(StringResources2.stringResource(SdkStrings.subscriptionsTitle, group, 0),
                    null, null, null, onBack, null, null, group, dirty << 9 & 0xe000, 110);
            Modifier3 listModifier = ModifierChains.appendKeyNode(SizeModifiers.fillMaxSize$default(Modifier3.Companion,
                    0.0F, 1, null), ConstraintsKt.rememberConstraints(Constraints2.Companion, group, 6));
            // Values in start, top, end, bottom order: small at both sides, medium above the first
            // item and large below the last.
            PaddingValues2 contentPadding = PaddingKt.paddingValues(ThemeAliasKt.getAppPadding(group, 0).getSmall(),
                    ThemeAliasKt.getAppPadding(group, 0).getMedium(), ThemeAliasKt.getAppPadding(group, 0).getSmall(),
                    ThemeAliasKt.getAppPadding(group, 0).getLarge());
            // Every pair of adjacent items is 8 dp apart, including the regular payments row and
            // the first section header.
            Arrangement.Spaced itemSpacing = arrangement.spacedBy(Dp.of(8.0F));
            // The builder captures the title, state, onRegularPaymentsQuery, onRetry and onAction,
            // so it is rebuilt when the title compares different or any of those slots holds its
            // 'different' value (4, 256, 16384, 2048); onBack and the modifier are not captured
            // and do not rebuild it.
            boolean invalid = group.changed(regularPaymentsTitle) | (dirty & 0xe) == 4 | (dirty & 0x380) == 256
                    | (dirty & 0xe000) == 16384 | (dirty & 0x1c00) == 2048;
            Object content = group.rememberedValue();
            // The Empty marker means nothing has been stored in this slot yet, which happens on
            // first composition.
            if (invalid || content == Composer2.ComposerKey.getEmpty()) {
                String resolvedTitle = regularPaymentsTitle;
                Function1 builder = listScope -> SubscriptionsScreenContent(state, resolvedTitle,
                        onRegularPaymentsQuery, onRetry, onAction, (LazyListScope) listScope);
                group.updateRememberedValue(builder);
                content = builder;
            }
            // The remembered builder is passed as the list content, so the list gets the same
            // builder instance until one of its captured values changes.
            LazyListHost.LazyColumn(listModifier, null, contentPadding, false, itemSpacing, null, null, false, null,
                    (Function1) content, group, 24576, 490);
            group.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            group.skipToGroupEnd();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((scopeComposer, scopeFlags) -> updateScreen$0(state, onBack, onRegularPaymentsQuery,
                    onAction, onRetry, finalModifier, changed, defaults, scopeComposer, scopeFlags));
        }
    }

    // Fills the list: the regular payments row, then loading, error or the sections with their items
    public static final Unit SubscriptionsScreenContent(SubscriptionsUiState state, String regularPaymentsTitle,
            Function1 onRegularPaymentsQuery, Function0 onRetry, Function3 onAction, LazyListScope listScope) {
        // The regular payments row is always added first, whatever the loading or error state; its
        // key and content type are the same constant string.
        listScope.item("regular-payments", "regular-payments",
                ComposableLambdaKt.composableLambdaInstance(-5949527, true,
                (Function3) (itemScope, itemComposer, itemFlags) -> regularPaymentsLambda$0(regularPaymentsTitle, state,
                onRegularPaymentsQuery, (LazyItemScope) itemScope, (Composer2) itemComposer, (Integer) itemFlags)));
        // Loading takes priority: a state with both flags set shows only the loading item, and
        // sections appear only when neither flag is set.
        if (state.isLoading()) {
            listScope.item("loading", "loading", SubscriptionsComposables.INSTANCE.getLoadingItem());
        } else if (state.isError()) {
            listScope.item("error", "error",
                    ComposableLambdaKt.composableLambdaInstance(-1899877238, true,
                    (Function3) (itemScope, itemComposer, itemFlags) -> errorItemLambda$0(onRetry,
                    (LazyItemScope) itemScope, (Composer2) itemComposer, (Integer) itemFlags)));
        } else {
            // Keys are built from section and item ids, so two sections sharing an id, or two
            // items in one section sharing an id, give equal keys, which a lazy list does not
            // accept.
            for (SubscriptionSectionData section : (Iterable<SubscriptionSectionData>) state.getSections()) {
                // A section with id "active" gets key section-header-active; all headers share one
                // content type, so header slots are reused only by other headers.
                listScope.item("section-header-" + section.getId(), "section-header",
                        ComposableLambdaKt.composableLambdaInstance(-955147588, true,
                        (Function3) (itemScope, itemComposer, itemFlags) -> sectionHeaderLambda$0(section,
                        (LazyItemScope) itemScope, (Composer2) itemComposer, (Integer) itemFlags)));
                List items = section.getItems();
                Function1 keySelector = item -> subscriptionKey(section, (SubscriptionItemUiState) item);
                Function1 typeSelector = item -> subscriptionContentType((SubscriptionItemUiState) item);
                // Items are registered by count, and both mappers and SectionItemContent index
                // into this same list, so all three see the list captured for this section.
                listScope.items(items.size(), new ItemKeyMapper(keySelector, items),
                        new ItemTypeMapper(typeSelector, items),
                        ComposableLambdaKt.composableLambdaInstance(802480018, true,
                        new SectionItemContent(items, onAction, section)));
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the regular payments row as a list item, enabled only when the state's url is not
     * blank, with a remembered click handler that forwards that url.
     */
    public static final Unit RegularPaymentsItem(String regularPaymentsTitle, SubscriptionsUiState state,
            Function1 onRegularPaymentsQuery, LazyItemScope itemScope, Composer2 composer, int flags) {
        // Skips when the masked flags equal 16 and no restart forced the call.
        if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-5949527, flags, -1,
                        "uz.click.evo.screens.subscriptions.SubscriptionsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscriptionsScreen.kt:116)");
            }
            boolean enabled = !StringsKt.isBlank(state.getRegularPaymentsUrl());
            // The handler is rebuilt when the callback or state changes, so a click reads the url
            // of the state last drawn.
            boolean invalid = composer.changed(onRegularPaymentsQuery) | composer.changed(state);
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == Composer2.ComposerKey.getEmpty()) {
                onClick = (Function0) () -> openRegularPayments(onRegularPaymentsQuery, state);
                composer.updateRememberedValue(onClick);
            }
            // defaults 8 omits the row's modifier, so the row uses the empty one.
            RegularPaymentsRow(regularPaymentsTitle, enabled, (Function0) onClick, null, composer, 0, 8);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards the state's url, not its title; the row passes enabled false for a blank url, so
     * clicks on that row do not reach this.
     */
    public static final Unit openRegularPayments(Function1 onRegularPaymentsQuery, SubscriptionsUiState state) {
        onRegularPaymentsQuery.invoke(state.getRegularPaymentsUrl());
        return Unit.INSTANCE;
    }

    /**
     * Shows ErrorContent with the retry callback as a list item; defaults 2 leaves its modifier at
     * the default.
     */
    public static final Unit ErrorItem(Function0 onRetry, LazyItemScope itemScope, Composer2 composer, int flags) {
        if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1899877238, flags, -1,
                        "uz.click.evo.screens.subscriptions.SubscriptionsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscriptionsScreen.kt:132)");
            }
            ErrorContent(onRetry, null, composer, 0, 2);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the section's title header as a list item, with the header's modifier left at its
     * default.
     */
    public static final Unit SectionHeaderItem(SubscriptionSectionData section, LazyItemScope itemScope,
            Composer2 composer, int flags) {
        if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-955147588, flags, -1,
                        "uz.click.evo.screens.subscriptions.SubscriptionsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscriptionsScreen.kt:142)");
            }
            SubscriptionSectionHeader(section.getTitle(), null, composer, 0, 2);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Joins section and item ids with a colon, for example section "active" and item "base" give
     * "active:base", so equal item ids in different sections stay distinct.
     */
    public static final Object subscriptionKey(SubscriptionSectionData section, SubscriptionItemUiState item) {
        return section.getId() + ":" + item.getId();
    }

    /**
     * Every subscription row shares one content type, so rows from any section can reuse each
     * other's slots as the list scrolls.
     */
    public static final Object subscriptionContentType(SubscriptionItemUiState item) {
        return "subscription";
    }

    /**
     * Resolves SubscriptionViewModel2 when none is passed, collects its state, and wraps
     * view-model calls around the caller's callbacks before handing everything to
     * SubscriptionsScreen. Slots: onBack 0xE, onRegularPaymentsQuery 0x70, onSubscriptionAction
     * 0x380, modifier 0x1C00 (defaults bit 8) and viewModel 0xE000 (defaults bit 0x10).
     */
    public static final void SubscriptionsScreenRoute(Function0 onBack, Function1 onRegularPaymentsQuery,
            Function1 onSubscriptionAction, Modifier3 modifier, SubscriptionViewModel2 viewModel, Composer2 composer,
            int changed, int defaults) {
        int dirty = changed;
        Composer2 group = composer.startRestartGroup(948297664);
        if ((changed & 6) == 0) {
            dirty = (group.changedInstance(onBack) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.changedInstance(onRegularPaymentsQuery) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.changedInstance(onSubscriptionAction) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            actualModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 2048 : 1024;
        } else {
            actualModifier = modifier;
        }
        SubscriptionViewModel2 actualViewModel;
        // A view model left to its default is flagged the same (8192) because it is resolved
        // inside the body, so the passed value says nothing about change.
        if ((changed & 0x6000) == 0) {
            int viewModelFlag;
            if ((defaults & 0x10) == 0) {
                actualViewModel = viewModel;
                if (group.changedInstance(viewModel)) {
                    viewModelFlag = 16384;
                } else {
                    viewModelFlag = 8192;
                }
            } else {
                actualViewModel = viewModel;
                viewModelFlag = 8192;
            }
            dirty |= viewModelFlag;
        } else {
            actualViewModel = viewModel;
        }
        // Passes false only when all five slots report the same, 2 + 16 + 128 + 1024 + 8192 =
        // 9362, with force bit 0 clear.
        if (group.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            // Default values are worked out in a dedicated defaults group; on a restart (force bit
            // set) with valid defaults that group is skipped and the view model captured by the
            // restart lambda is kept.
            group.startDefaults();
            if ((changed & 1) != 0 && !group.getDefaultsInvalid()) {
                group.skipToGroupEnd();
                // Clearing the 0xE000 bits leaves the view model slot unknown, since its value
                // came from a default and not from the caller.
                dirty = (defaults & 0x10) != 0 ? dirty & ~0xe000 : dirty;
            } else {
                actualModifier = modifierDefault != 0 ? Modifier3.Companion : actualModifier;
                if ((defaults & 0x10) != 0) {
                    group.startReplaceableGroup(1890788296);
                    // The view model is scoped to the nearest ViewModelStoreOwner in composition;
                    // with none provided, Preconditions.fail is called with a message naming
                    // LocalViewModelStoreOwner.
                    ViewModelStoreOwner owner = LocalViewModelStore.INSTANCE.currentOwner(group,
                            LocalViewModelStore.DEFAULT_INDEX);
                    if (owner == null) {
                        unnamed.Preconditions.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        return;
                    }
                    androidx.lifecycle.ViewModelProvider.Factory factory = ViewModelFactories2.createDefaultFactory(owner,
                            group, 0);
                    group.startReplaceableGroup(1729797275);
                    // Owners that supply a default factory also supply their creation extras; any
                    // other owner gets the empty extras.
                    CreationExtras extras = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory
                            ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) owner)
                                    .getDefaultViewModelCreationExtras()
                            : CreationExtras.Empty.INSTANCE;
                    ViewModel resolved = ViewModelResolver.resolveViewModel(SubscriptionViewModel2.class, owner, null,
                            factory, extras, group, 36936, 0);
                    group.endReplaceableGroup();
                    group.endReplaceableGroup();
                    actualViewModel = (SubscriptionViewModel2) resolved;
                    dirty &= ~0xe000;
                }
            }
            group.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(948297664, dirty, -1,
                        "uz.click.evo.screens.subscriptions.SubscriptionsScreenRoute (SubscriptionsScreen.kt:60)");
            }
            // collectAsState subscribes to the view model's state flow; each new value recomposes
            // this function, and unwrapState casts it to SubscriptionsUiState.
            SubscriptionsUiState state = unwrapState(FlowStateCollector.collectAsState(actualViewModel.getState(), null,
                    null, null, group, 0, 7));
            // Rebuilt when the view model instance changes or onRegularPaymentsQuery's slot reads
            // 'different' (32).
            boolean queryInvalid = group.changedInstance(actualViewModel) | (dirty & 0x70) == 32;
            Object rememberedQuery = group.rememberedValue();
            if (queryInvalid || rememberedQuery == Composer2.ComposerKey.getEmpty()) {
                SubscriptionViewModel2 capturedViewModel = actualViewModel;
                rememberedQuery = (Function1) url -> handleRegularPaymentsClick(capturedViewModel,
                        onRegularPaymentsQuery, (String) url);
                group.updateRememberedValue(rememberedQuery);
            }
            Function1 regularPaymentsHandler = (Function1) rememberedQuery;
            // Rebuilt on a new view model instance or when onSubscriptionAction's slot reads
            // 'different' (256).
            boolean actionInvalid = group.changedInstance(actualViewModel) | (dirty & 0x380) == 256;
            Object rememberedAction = group.rememberedValue();
            if (actionInvalid || rememberedAction == Composer2.ComposerKey.getEmpty()) {
                SubscriptionViewModel2 capturedViewModel = actualViewModel;
                rememberedAction = (Function3) (sectionCategory, action, url) -> routeActionLambda$0(capturedViewModel,
                        onSubscriptionAction, (String) sectionCategory, (String) action, (String) url);
                group.updateRememberedValue(rememberedAction);
            }
            Function3 actionHandler = (Function3) rememberedAction;
            // Retry depends only on the view model, so a new reference is made only when the
            // instance changes.
            boolean retryInvalid = group.changedInstance(actualViewModel);
            Object rememberedRetry = group.rememberedValue();
            if (retryInvalid || rememberedRetry == Composer2.ComposerKey.getEmpty()) {
                // Bound reference to the view model's retry()
                final class RetryReference extends RefreshFunction implements Function0 {
                    public RetryReference(Object target) {
                        super(0, target, SubscriptionViewModel2.class, "retry", "retry()V", 0);
                    }

                    /**
                     * Calls retry on the receiver bound at construction, the view model current
                     * when the reference was remembered.
                     */
                    public final void callRetry() {
                        ((SubscriptionViewModel2) receiver).retry();
                    }

                    @Override
                    public Object invoke() {
                        callRetry();
                        return Unit.INSTANCE;
                    }
                }
                rememberedRetry = new RetryReference(actualViewModel);
                group.updateRememberedValue(rememberedRetry);
            }
            // onBack's 0xE bits shifted left by 3 land in the screen's onBack slot 0x70, and the
            // modifier's 0x1C00 bits shifted left by 6 land in its modifier slot 0x70000; the
            // state and handler slots stay zero, so the screen compares them itself.
            SubscriptionsScreen(state, onBack, regularPaymentsHandler, actionHandler,
                    (Function0) (FunctionModifiers) rememberedRetry, actualModifier, group,
                    dirty << 3 & 0x70 | 0x70000 & dirty << 6, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            group.skipToGroupEnd();
        }
        Modifier3 finalModifier = actualModifier;
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the resolved view model, so a restart reuses it instead
            // of resolving it again.
            SubscriptionViewModel2 finalViewModel = actualViewModel;
            scope.updateScope((scopeComposer, scopeFlags) -> updateRoute$0(onBack, onRegularPaymentsQuery,
                    onSubscriptionAction, finalModifier, finalViewModel, changed, defaults, scopeComposer, scopeFlags));
        }
    }

    /**
     * Casts the collected value; a flow emitting another type fails here with ClassCastException.
     */
    public static final SubscriptionsUiState unwrapState(State state) {
        return (SubscriptionsUiState) state.getValue();
    }

    /**
     * The view model is told first, then the caller's callback receives the url.
     */
    public static final Unit handleRegularPaymentsClick(SubscriptionViewModel2 viewModel,
            Function1 onRegularPaymentsQuery, String url) {
        viewModel.onRegularPaymentsOpened();
        onRegularPaymentsQuery.invoke(url);
        return Unit.INSTANCE;
    }

    /**
     * Reports category and action to the view model, then forwards only the url to the caller; the
     * action string is not passed on.
     */
    public static final Unit handleSubscriptionAction(SubscriptionViewModel2 viewModel,
            Function1 onSubscriptionAction, String sectionCategory, String action, String url) {
        viewModel.onSectionAction(sectionCategory, action);
        onSubscriptionAction.invoke(url);
        return Unit.INSTANCE;
    }

    /**
     * Plain forwarder to LoadingContent with the same flags and defaults.
     */
    public static final void accessLoadingContent(Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        LoadingContent(modifier, composer, changed, defaults);
    }

    public static final void accessSubscriptionIconPlaceholder(Modifier3 modifier, Composer2 composer, int changed,
            int defaults) {
        SubscriptionIconPlaceholder(modifier, composer, changed, defaults);
    }

    /**
     * Forwarder through which SectionItemContent draws each row.
     */
    public static final void accessSubscriptionRow(SubscriptionItemUiState item, Function0 onClick, Modifier3 modifier,
            Composer2 composer, int changed, int defaults) {
        SubscriptionRow(item, onClick, modifier, composer, changed, defaults);
    }

    /**
     * Forwarder to previewState.
     */
    public static final SubscriptionsUiState accessPreviewState() {
        return previewState();
    }

    /**
     * Builds a sample state with two sections of one item each; the second item carries four
     * features, which the grid chunks into two full rows of two, so no filler spacer appears.
     */
    public static final SubscriptionsUiState previewState() {
        SubscriptionPlanInfo plan = new SubscriptionPlanInfo(true, true, "Base", true);
        SubscriptionSectionData[] sections = new SubscriptionSectionData[2];
        SubscriptionItemUiState[] attentionItems = new SubscriptionItemUiState[1];
        SubscriptionBadgeUiState finesBadge = new SubscriptionBadgeUiState("Until 30.11.25", "#FF8A00", "#FFF0D9");
        attentionItems[0] = new SubscriptionItemUiState("fines", "Traffic fines", "Notifications about new fines", null,
                null, finesBadge, null, "avto", 88, null);
        PersistentList attentionList = PersistentLists.persistentListOf(attentionItems);
        sections[0] = new SubscriptionSectionData("attention", "Require attention", attentionList, "warning");
        SubscriptionItemUiState[] activeItems = new SubscriptionItemUiState[1];
        SubscriptionBadgeUiState activeBadge = new SubscriptionBadgeUiState("Active", "#00A84F", "#DDF8E9");
        PersistentList features = PersistentLists.persistentListOf(new SubscriptionFeature[]{
                new SubscriptionFeature("Price", "from 9 999 UZS"),
                new SubscriptionFeature("No commission", "up to 15m/month"),
                new SubscriptionFeature("Cashback", "up to 2%"), new SubscriptionFeature("Monitoring", "On 3 tariffs")});
        activeItems[0] = new SubscriptionItemUiState("base", "Plus Subscription Base", "Basic collection of benefits",
                null, "example://subscriptions/base", activeBadge, features, "subscription", 8, null);
        PersistentList activeList = PersistentLists.persistentListOf(activeItems);
        sections[1] = new SubscriptionSectionData("active", "Active", activeList, "active");
        PersistentList sectionList = PersistentLists.persistentListOf(sections);
        return new SubscriptionsUiState(false, false, "All regular payments", "https://example.com/autopay",
                sectionList, plan, 2, null);
    }

    // Returns null for a missing, blank or unparsable color string
    public static final Color2 parseColorOrNull(String value) {
        Color2 color = null;
        Object parsed = null;
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of color names and throws
        // IllegalArgumentException otherwise; "#FF8A00" from the preview parses, while "#FFF"
        // throws and yields null.
        if (value != null && !StringsKt.isBlank(value)) {
            Object result;
            try {
                Result3.Companion companion = Result3.INSTANCE;
                result = Result3.create(Color2.boxImpl(ColorKt.Color(Color.parseColor(value))));
            } catch (Throwable e) {
                Result3.Companion companion = Result3.INSTANCE;
                result = Result3.create(ResultKt.createFailure(e));
            }
            // Only a successful result is kept; after a failure parsed stays null, so the cast
            // below yields null.
            if (!Result3.isFailure(result)) {
                parsed = result;
            }
            color = (Color2) parsed;
            parsed = color;
        }
        return color;
    }

    /**
     * Adapter through which the section header list item calls SectionHeaderItem.
     */
    public static Unit sectionHeaderLambda$0(SubscriptionSectionData section, LazyItemScope itemScope,
            Composer2 composer, int flags) {
        return SectionHeaderItem(section, itemScope, composer, flags);
    }

    /**
     * Restart entry for ErrorContent: replays the original arguments and passes changed | 1
     * through updateChangedFlags, so the force bit makes the skip test true; changed 0 becomes 1,
     * and the masked value can no longer equal 18.
     */
    public static Unit updateErrorContent$0(Function0 onRetry, Modifier3 modifier, int changed, int defaults,
            Composer2 composer, int flags) {
        ErrorContent(onRetry, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SubscriptionsScreen, replaying every argument of the first call with the
     * force bit added.
     */
    public static Unit updateScreen$0(SubscriptionsUiState state, Function0 onBack, Function1 onRegularPaymentsQuery,
            Function3 onAction, Function0 onRetry, Modifier3 modifier, int changed, int defaults, Composer2 composer,
            int flags) {
        SubscriptionsScreen(state, onBack, onRegularPaymentsQuery, onAction, onRetry, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for RegularPaymentsRow, keeping title, enabled flag, click handler and
     * resolved modifier.
     */
    public static Unit updateRegularPaymentsRow$0(String title, boolean enabled, Function0 onClick, Modifier3 modifier,
            int changed, int defaults, Composer2 composer, int flags) {
        RegularPaymentsRow(title, enabled, onClick, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SubscriptionIconPlaceholder with the force bit added.
     */
    public static Unit updateIconPlaceholder$0(Modifier3 modifier, int changed, int defaults, Composer2 composer,
            int flags) {
        SubscriptionIconPlaceholder(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SubscriptionSectionHeader with the force bit added.
     */
    public static Unit updateSectionHeader$0(String sectionTitle, Modifier3 modifier, int changed, int defaults,
            Composer2 composer, int flags) {
        SubscriptionSectionHeader(sectionTitle, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SubscriptionAdditionalItem with the force bit added.
     */
    public static Unit updateAdditionalItem$0(SubscriptionFeature feature, Modifier3 modifier, int changed,
            int defaults, Composer2 composer, int flags) {
        SubscriptionAdditionalItem(feature, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SubscriptionBadge with the force bit added.
     */
    public static Unit updateBadge$0(SubscriptionBadgeUiState badge, Modifier3 modifier, int changed, int defaults,
            Composer2 composer, int flags) {
        SubscriptionBadge(badge, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Adapter through which the error list item calls ErrorItem.
     */
    public static Unit errorItemLambda$0(Function0 onRetry, LazyItemScope itemScope, Composer2 composer, int flags) {
        return ErrorItem(onRetry, itemScope, composer, flags);
    }

    /**
     * Restart entry for SubscriptionAdditionalGrid, replaying the same feature list.
     */
    public static Unit updateAdditionalGrid$0(List items, Modifier3 modifier, int changed, int defaults,
            Composer2 composer, int flags) {
        SubscriptionAdditionalGrid(items, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for LoadingContent with the force bit added.
     */
    public static Unit updateLoadingContent$0(Modifier3 modifier, int changed, int defaults, Composer2 composer,
            int flags) {
        LoadingContent(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Adapter that routes a row's category, action and url to handleSubscriptionAction.
     */
    public static Unit routeActionLambda$0(SubscriptionViewModel2 viewModel, Function1 onSubscriptionAction,
            String sectionCategory, String action, String url) {
        return handleSubscriptionAction(viewModel, onSubscriptionAction, sectionCategory, action, url);
    }

    /**
     * Adapter through which the first list item calls RegularPaymentsItem.
     */
    public static Unit regularPaymentsLambda$0(String regularPaymentsTitle, SubscriptionsUiState state,
            Function1 onRegularPaymentsQuery, LazyItemScope itemScope, Composer2 composer, int flags) {
        return RegularPaymentsItem(regularPaymentsTitle, state, onRegularPaymentsQuery, itemScope, composer, flags);
    }

    /**
     * Restart entry for SubscriptionIcon with the force bit added.
     */
    public static Unit updateIcon$0(String iconUrl, Modifier3 modifier, int changed, int defaults, Composer2 composer,
            int flags) {
        SubscriptionIcon(iconUrl, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SubscriptionRow, keeping the same item and click handler.
     */
    public static Unit updateRow$0(SubscriptionItemUiState item, Function0 onClick, Modifier3 modifier, int changed,
            int defaults, Composer2 composer, int flags) {
        SubscriptionRow(item, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SubscriptionsScreenRoute; the view model passed is the one resolved on the
     * earlier run.
     */
    public static Unit updateRoute$0(Function0 onBack, Function1 onRegularPaymentsQuery, Function1 onSubscriptionAction,
            Modifier3 modifier, SubscriptionViewModel2 viewModel, int changed, int defaults, Composer2 composer,
            int flags) {
        SubscriptionsScreenRoute(onBack, onRegularPaymentsQuery, onSubscriptionAction, modifier, viewModel, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Draws a horizontally centered column with the load-error message and a retry button. onRetry
     * uses slot mask 0xE and the modifier 0x70, with defaults bit 2 for an omitted modifier.
     */
    public static final void ErrorContent(Function0 onRetry, Modifier3 modifier, Composer2 composer, int changed,
            int defaults) {
        Composer2 group = composer.startRestartGroup(-1126003650);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (group.changedInstance(onRetry) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        // Passes false only when onRetry and modifier both report the same (2 + 16 = 18) and no
        // restart forced the call.
        if (group.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1126003650, dirty, -1,
                        "uz.click.evo.screens.subscriptions.ErrorContent (SubscriptionsScreen.kt:435)");
            }
            // Mask 1 leaves horizontal padding at its default, so the content gets 32 dp only
            // above and below.
            Modifier3 contentModifier = PaddingKt.paddingSymmetric$default(SizeModifiers.fillMaxWidth$default(
                    actualModifier, 0.0F, 1, null), 0.0F, Dp.of(32.0F), 1, null);
            Alignment2.AlignmentHorizontal centerHorizontally = Alignment2.Companion.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    centerHorizontally, group, 48);
            int keyHash = Long.hashCode(CompositionKeys.currentHash(group, 0));
            CompositionLocalMap localMap = group.currentCompositionLocalMap();
            Modifier3 materialized = ComposedModifierKt.materialize(group, contentModifier);
            NodeApplier.Companion node = NodeApplier.Companion;
            Function0 factory = node.getNodeProvider();
            if (group.applier() == null) {
                CompositionKeys.invalidNodeError();
            }
            group.startNode();
            if (group.inserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer2 updater = StateUtils.identity(group);
            StateUtils.setIfChanged(updater, measurePolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(updater, localMap, node.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(updater, keyHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(updater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(updater, materialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            String message = StringResources2.stringResource(SdkStrings.loadErrorMessage, group, 0);
            TextStyle messageStyle = ThemeAliasKt.getAppTypo(group, 0).getSubtitle();
            TextKt.Text(message, null, ThemeAliasKt.getAppColor(group, 0).getTexts().getOnSurfaceVariant(), 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, group, 0, 0, 65530);
            // Mask 13 keeps only a 12 dp top inset between message and button.
            Modifier3 buttonModifier = PaddingKt.paddingEach$default(Modifier3.Companion, 0.0F, Dp.of(12.0F), 0.0F,
                    0.0F, 13, null);
            // The button uses the card background with onPrimary text; dirty << 3 & 0x70 moves
            // onRetry's bits from slot 0 to the button's second slot, where onRetry is passed, so
            // 0x4 becomes 0x20.
            TaButtonKt.appStandardButtonWithSlots(StringResources2.stringResource(SdkStrings.retryLabel, group, 0),
                    onRetry, buttonModifier, null, null, false, false,
                    ButtonDefaults.INSTANCE.buttonColors(ThemeAliasKt.getAppColor(group, 0).getBackgrounds().getCard(),
                    ThemeAliasKt.getAppColor(group, 0).getTexts().getOnPrimary(), 0L, 0L, group,
                    ButtonDefaults.$stable << 12, 12), null, null, null, Dp.of(44.0F), null, 0, group,
                    dirty << 3 & 0x70 | 0x180, 48, 14200);
            group.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            group.skipToGroupEnd();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((scopeComposer, scopeFlags) -> updateErrorContent$0(onRetry, finalModifier, changed,
                    defaults, scopeComposer, scopeFlags));
        }
    }

    /**
     * Draws a 24 dp accent-colored progress indicator centered in a full-width box with 48 dp
     * vertical padding. The default is written back into the modifier parameter itself, and the
     * restart lambda captures that value.
     */
    public static final void LoadingContent(Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        Composer2 group = composer.startRestartGroup(485990974);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (group.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Passes false when the modifier reports the same (2) and the force bit is clear.
        if (group.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(485990974, dirty, -1,
                        "uz.click.evo.screens.subscriptions.LoadingContent (SubscriptionsScreen.kt:417)");
            }
            Modifier3 boxModifier = PaddingKt.paddingSymmetric$default(SizeModifiers.fillMaxWidth$default(modifier, 0.0F,
                    1, null), 0.0F, Dp.of(48.0F), 1, null);
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment2.Companion.getCenter(), false);
            int keyHash = Long.hashCode(CompositionKeys.currentHash(group, 0));
            CompositionLocalMap localMap = group.currentCompositionLocalMap();
            Modifier3 materialized = ComposedModifierKt.materialize(group, boxModifier);
            NodeApplier.Companion node = NodeApplier.Companion;
            Function0 factory = node.getNodeProvider();
            if (group.applier() == null) {
                CompositionKeys.invalidNodeError();
            }
            group.startNode();
            if (group.inserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer2 updater = StateUtils.identity(group);
            StateUtils.setIfChanged(updater, measurePolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(updater, localMap, node.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(updater, keyHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(updater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(updater, materialized, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            ProgressIndicatorKt.CircularProgressIndicator(SizeModifiers.size(Modifier3.Companion, Dp.of(24.0F)),
                    ThemeAliasKt.getAppColor(group, 0).getIcons().getAccent(), 0.0F, group, 6, 4);
            group.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            group.skipToGroupEnd();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = modifier;
            scope.updateScope((scopeComposer, scopeFlags) -> updateLoadingContent$0(finalModifier, changed, defaults,
                    scopeComposer, scopeFlags));
        }
    }

    /**
     * Draws a row with an icon, a weighted title and a forward arrow, clickable only when enabled.
     * Slots: title 0xE, enabled 0x70 (compared as a boolean), onClick 0x380 and modifier 0x1C00,
     * with defaults bit 8 for an omitted modifier.
     */
    public static final void RegularPaymentsRow(String title, boolean enabled, Function0 onClick, Modifier3 modifier,
            Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 group = composer.startRestartGroup(-1431396501);
        if ((changed & 6) == 0) {
            dirty = (group.changed(title) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.changedBoolean(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.changedInstance(onClick) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            actualModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 2048 : 1024;
        } else {
            actualModifier = modifier;
        }
        // Passes false only when all four slots report the same, 2 + 16 + 128 = 146 plus 1024
        // gives 1170, with force bit 0 clear.
        if (group.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1431396501, dirty, -1,
                        "uz.click.evo.screens.subscriptions.RegularPaymentsRow (SubscriptionsScreen.kt:174)");
            }
            // Chain order: full width, clip, background, clickable, 56 dp size bound, then small
            // padding; because clickable comes before the padding, the whole padded area responds
            // to touch.
            Modifier3 rowModifier = PaddingKt.paddingSymmetric(SizeModifiers.sizeBounds$default(
                    ClickableKt2.clickable$default(ColorKt2.background$default(ClipKt.clip(
                    SizeModifiers.fillMaxWidth$default(actualModifier, 0.0F, 1, null),
                    ThemeAliasKt.getAppShape(group, 0).getCardShape()),
                    ThemeAliasKt.getAppColor(group, 0).getBackgrounds().getContainer(), null, 2, null), enabled, null,
                    null, null, onClick, 14, null), 0.0F, Dp.of(56.0F), 1, null),
                    ThemeAliasKt.getAppPadding(group, 0).getSmall(), ThemeAliasKt.getAppPadding(group, 0).getSmall());
            Alignment2.AlignmentVertical centerVertically = Alignment2.Companion.getCenterVertically();
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically,
                    group, 48);
            int keyHash = Long.hashCode(CompositionKeys.currentHash(group, 0));
            CompositionLocalMap localMap = group.currentCompositionLocalMap();
            Modifier3 materialized = ComposedModifierKt.materialize(group, rowModifier);
            NodeApplier.Companion node = NodeApplier.Companion;
            Function0 factory = node.getNodeProvider();
            if (group.applier() == null) {
                CompositionKeys.invalidNodeError();
            }
            group.startNode();
            if (group.inserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer2 updater = StateUtils.identity(group);
            StateUtils.setIfChanged(updater, measurePolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(updater, localMap, node.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(updater, keyHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(updater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(updater, materialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier3.Companion companion = Modifier3.Companion;
            Modifier3 iconModifier = SizeModifiers.size(companion, Dp.of(24.0F));
            Painter regularPaymentsIcon = PainterResources.painterResource(SdkDrawables.icRegularPayments, group, 0);
            long iconTint = ThemeAliasKt.getAppColor(group, 0).getIcons().getAccent();
            int painterStable = Painter.$stable;
            // 0x1b0 is 0x30 plus 0x180, giving the null description and the fixed modifier the
            // same static mark that omitted modifiers get above.
            IconKt.Icon(regularPaymentsIcon, null, iconModifier, iconTint, group, painterStable | 0x1b0, 0);
            SpacerKt2.Spacer(SizeModifiers.size(companion, ThemeAliasKt.getAppPadding(group, 0).getSpacing()), group, 0);
            Modifier3 titleModifier = RowScope2.weight$default(rowScope, companion, 1.0F, false, 2, null);
            TextStyle titleStyle = ThemeAliasKt.getAppTypo(group, 0).getTitle();
            // dirty & 0xe passes the title's change bits into Text's text slot.
            TextKt.Text(title, titleModifier, ThemeAliasKt.getAppColor(group, 0).getTexts().getOnSurface(), 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, group, dirty & 0xe, 0, 65528);
            Modifier3 arrowModifier = SizeModifiers.size(companion, Dp.of(16.0F));
            IconKt.Icon(PainterResources.painterResource(SdkDrawables.icArrowForward, group, 0), null, arrowModifier,
                    ThemeAliasKt.getAppColor(group, 0).getIcons().getOutline(), group, painterStable | 0x1b0, 0);
            group.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            group.skipToGroupEnd();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((scopeComposer, scopeFlags) -> updateRegularPaymentsRow$0(title, enabled, onClick,
                    finalModifier, changed, defaults, scopeComposer, scopeFlags));
        }
    }

    /**
     * Lays features out in full-width rows of two, with the theme's spacing between rows and small
     * spacing between cells; each cell gets weight 1. features uses slot mask 0xE and is compared
     * by instance.
     */
    public static final void SubscriptionAdditionalGrid(List features, Modifier3 modifier, Composer2 composer,
            int changed, int defaults) {
        int dirty = changed;
        Composer2 group = composer.startRestartGroup(-1846537665);
        if ((changed & 6) == 0) {
            dirty = (group.changedInstance(features) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        if (group.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1846537665, dirty, -1,
                        "uz.click.evo.screens.subscriptions.SubscriptionAdditionalGrid (SubscriptionsScreen.kt:302)");
            }
            Modifier3 gridModifier = SizeModifiers.fillMaxWidth$default(actualModifier, 0.0F, 1, null);
            MeasurePolicy gridPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(
                    ThemeAliasKt.getAppPadding(group, 0).getSpacing()), Alignment2.Companion.getStart(), group, 0);
            int gridHash = Long.hashCode(CompositionKeys.currentHash(group, 0));
            CompositionLocalMap gridLocals = group.currentCompositionLocalMap();
            Modifier3 gridMaterialized = ComposedModifierKt.materialize(group, gridModifier);
            NodeApplier.Companion node = NodeApplier.Companion;
            Function0 gridFactory = node.getNodeProvider();
            if (group.applier() == null) {
                CompositionKeys.invalidNodeError();
            }
            group.startNode();
            if (group.inserting()) {
                group.createNode(gridFactory);
            } else {
                group.useNode();
            }
            Composer2 gridUpdater = StateUtils.identity(group);
            StateUtils.setIfChanged(gridUpdater, gridPolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(gridUpdater, gridLocals, node.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(gridUpdater, gridHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(gridUpdater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(gridUpdater, gridMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The rows are emitted in a loop inside one replace group, so they are matched to
            // slots by position.
            group.startReplaceGroup(-371804430);
            // Two features per row; a lone last feature gets a spacer in place of its pair
            for (List pair : (List<List>) CollectionsKt.chunked((Iterable) features, 2)) {
                // With three features the pairs are [a, b] and [c]; the second row places c at
                // weight 1 beside a weight-1 spacer, so c keeps half the width instead of filling
                // the row.
                Modifier3 rowModifier = SizeModifiers.fillMaxWidth$default(Modifier3.Companion, 0.0F, 1, null);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy(
                        ThemeAliasKt.getAppPadding(group, 0).getSmall()), Alignment2.Companion.getTop(), group, 0);
                int rowHash = Long.hashCode(CompositionKeys.currentHash(group, 0));
                CompositionLocalMap rowLocals = group.currentCompositionLocalMap();
                Modifier3 rowMaterialized = ComposedModifierKt.materialize(group, rowModifier);
                NodeApplier.Companion rowNode = NodeApplier.Companion;
                Function0 rowFactory = rowNode.getNodeProvider();
                if (group.applier() == null) {
                    CompositionKeys.invalidNodeError();
                }
                group.startNode();
                if (group.inserting()) {
                    group.createNode(rowFactory);
                } else {
                    group.useNode();
                }
                Composer2 rowUpdater = StateUtils.identity(group);
                StateUtils.setIfChanged(rowUpdater, rowPolicy, rowNode.getSetMeasurePolicy());
                StateUtils.setIfChanged(rowUpdater, rowLocals, rowNode.getSetResolvedCompositionLocals());
                StateUtils.setIfChanged(rowUpdater, rowHash, rowNode.getSetCompositeKeyHash());
                StateUtils.emitUnit(rowUpdater, rowNode.getApplyOnDeactivatedNodeAssertion());
                StateUtils.setIfChanged(rowUpdater, rowMaterialized, rowNode.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                group.startReplaceGroup(-1543039594);
                for (SubscriptionFeature feature : (List<SubscriptionFeature>) pair) {
                    SubscriptionAdditionalItem(feature, RowScope2.weight$default(rowScope, Modifier3.Companion, 1.0F,
                            false, 2, null), group, 0, 0);
                }
                group.endReplaceGroup();
                // Distinct keys for the filler and no-filler branches keep a row that goes from
                // two cells to one from reusing the wrong slots.
                if (pair.size() == 1) {
                    group.startReplaceGroup(-589353788);
                    SpacerKt2.Spacer(RowScope2.weight$default(rowScope, Modifier3.Companion, 1.0F, false, 2, null), group,
                            0);
                } else {
                    group.startReplaceGroup(-600568782);
                }
                group.endReplaceGroup();
                group.endNode();
            }
            group.endReplaceGroup();
            group.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            group.skipToGroupEnd();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((scopeComposer, scopeFlags) -> updateAdditionalGrid$0(features, finalModifier, changed,
                    defaults, scopeComposer, scopeFlags));
        }
    }

    /**
     * Draws a column with a one-line label above a value of up to two lines, both ellipsized.
     * feature uses slot mask 0xE and the modifier 0x70, with defaults bit 2 for an omitted
     * modifier.
     */
    public static final void SubscriptionAdditionalItem(SubscriptionFeature feature, Modifier3 modifier,
            Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 group = composer.startRestartGroup(-1263147689);
        if ((changed & 6) == 0) {
            dirty = (group.changed(feature) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier3 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= group.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        // Passes false only when feature and modifier both report the same (2 + 16 = 18) and no
        // restart forced the call.
        if (group.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1263147689, dirty, -1,
                        "uz.click.evo.screens.subscriptions.SubscriptionAdditionalItem (SubscriptionsScreen.kt:330)");
            }
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment2.Companion.getStart(), group, 0);
            int keyHash = Long.hashCode(CompositionKeys.currentHash(group, 0));
            CompositionLocalMap localMap = group.currentCompositionLocalMap();
            Modifier3 materialized = ComposedModifierKt.materialize(group, actualModifier);
            NodeApplier.Companion node = NodeApplier.Companion;
            Function0 factory = node.getNodeProvider();
            if (group.applier() == null) {
                CompositionKeys.invalidNodeError();
            }
            group.startNode();
            if (group.inserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer2 updater = StateUtils.identity(group);
            StateUtils.setIfChanged(updater, measurePolicy, node.getSetMeasurePolicy());
            StateUtils.setIfChanged(updater, localMap, node.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(updater, keyHash, node.getSetCompositeKeyHash());
            StateUtils.emitUnit(updater, node.getApplyOnDeactivatedNodeAssertion());
            StateUtils.setIfChanged(updater, materialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            String label = feature.getLabel();
            TextStyle labelStyle = ThemeAliasKt.getAppTypo(group, 0).getSubtitle();
            long labelColor = ThemeAliasKt.getAppColor(group, 0).getTexts().getOnSurfaceVariant();
            TextOverflow.Companion overflow = TextOverflow.Companion;
            TextKt.Text(label, null, labelColor, 0L, null, null, null, 0L, null, null, 0L, overflow.getEllipsis(), false,
                    1, 0, null, labelStyle, group, 0, 3120, 55290);
            // Mask 13 leaves only a 2 dp top inset between label and value.
            Modifier3 valueModifier = PaddingKt.paddingEach$default(Modifier3.Companion, 0.0F, Dp.of(2.0F), 0.0F, 0.0F,
                    13, null);
            String value = feature.getValue();
            TextStyle valueStyle = ThemeAliasKt.getAppTypo(group, 0).getLabel();
            // 48 is 0x30, the static mark for the value's fixed modifier.
            TextKt.Text(value, valueModifier, ThemeAliasKt.getAppColor(group, 0).getTexts().getOnSurface(), 0L, null,
                    null, null, 0L, null, null, 0L, overflow.getEllipsis(), false, 2, 0, null, valueStyle, group, 48,
                    3120, 55288);
            group.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            group.skipToGroupEnd();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier3 finalModifier = actualModifier;
            scope.updateScope((scopeComposer, scopeFlags) -> updateAdditionalItem$0(feature, finalModifier, changed,
                    defaults, scopeComposer, scopeFlags));
        }
    }
}
