/*
 * Renders a clickable card for a lazy item: a box 114 dp high holding a tinted remote image in its
 * top-end corner and a column with the title and, when present, the subtitle.
 * CategoryGridItemRowContent does the work inside a restart group and skips the body when none of
 * its three inputs changed. It registers CategoryGridItemRow as the callback that re-runs it with
 * the same arguments.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class CategoryGridItemRowKt {
	/**
	 * Re-entry point for recomposition. The saved flags come back as changed and defaultChanged.
	 * The scope's own flag lands in ignored, which is not used.
	 */
	public static Unit CategoryGridItemRow(
		Modifier3 modifier,
		LazyItem lazyItem,
		Function0 onClick,
		int changed,
		int defaultChanged,
		Composer2 composer,
		int ignored
	) {
		// Sets bit 0 of the flags before they pass through updateChangedFlags. Content later hands
		// bit 0 to shouldExecute.
		CategoryGridItemRowContent(modifier, lazyItem, onClick, composer, ChangedFlags.updateChangedFlags(changed | 1), defaultChanged);
		return Unit.INSTANCE;
	}

	public static final void CategoryGridItemRowContent(Modifier3 modifier, LazyItem lazyItem, Function0 function0, Composer2 composer, int i, int i3) {
		int i4;
		Modifier3 modifier2;
		Composer2 current = composer.startRestartGroup(-1915456206);
		// Bit 0 of i3 marks modifier as not supplied. Its slot is then set to 6, so it is never
		// compared, and it is replaced by Modifier3.Companion before use.
		int i5 = i3 & 1;
		if (i5 != 0) {
			i4 = i | 6;
			modifier2 = modifier;
		} else if ((i & 6) == 0) {
			modifier2 = modifier;
			i4 = (current.changed(modifier) ? 4 : 2) | i;
		} else {
			modifier2 = modifier;
			i4 = i;
		}
		// Each parameter owns a slot (6, 48, 384). When the caller left a slot empty, the composer
		// compares the value and writes the changed code (4, 32, 256) or the same code (2, 16,
		// 128).
		if ((i & 48) == 0) {
			i4 |= current.changed(lazyItem) ? 32 : 16;
		}
		if ((i & 384) == 0) {
			i4 |= current.changedInstance(function0) ? 256 : 128;
		}

		// 147 masks the force bit plus the low bit of each slot. 146, that is 2|16|128, means all
		// three inputs reported same, so the body runs only if something changed or bit 0 is set.
		if (current.shouldExecute((i4 & 147) != 146, i4 & 1)) {
			if (i5 != 0) {
				modifier2 = Modifier3.Companion;
			}
			if (ComposerTracing.isTraceInProgress()) {
				ComposerTracing.traceEventStart(-1915456206, i4, -1, "uz.click.evo.screens.myhome.service.componets.CategoryGridItemRow (CategoryGridItemRow.kt:29)");
			}
			// Card modifier: 114 dp height, a border in the theme's default shape, the card
			// background color, and a click handler that calls function0.
			Modifier3 clickableModifier = ModifierExtKt.clickable(BackgroundKt.background(BorderKt.border(SizeModifiers.height(modifier2, Dp.of(114.0f)), AppTheme.getShapes(current, 0).getDefault()), AppTheme.getColors(current, 0).getBackground().getCard(), null, 2, null), false, function0, 1, null);
			Alignment2.AlignmentCompanion alignmentCompanion = Alignment2.Companion;

			MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(alignmentCompanion.topStart(), false);
			int keyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(current, 0));
			CompositionLocalMap localMap = current.getCurrentCompositionLocalMap();

			Modifier3 boxModifier = ComposedModifierKt.materializeModifier(current, clickableModifier);
			NodeApplier.Companion companion = NodeApplier.Companion;
			Function0 function02 = companion.getConstructor();
			// Each startReusableNode here is matched by an endNode at the end of the body, with
			// the inner column closed before this box.
			if (current.getApplier() == null) {
				CompositionKeys.invalidApplier();
			}
			current.startReusableNode();
			if (current.getInserting()) {
				current.createNode(function02);
			} else {
				current.useNode();
			}
			Composer2 updater = StateUtils.updater(current);
			StateUtils.set(updater, boxPolicy, companion.getSetMeasurePolicy());
			StateUtils.set(updater, localMap, companion.getSetCompositionLocalMap());
			StateUtils.set(updater, keyHash, companion.getSetCompositeKeyHash());
			StateUtils.attach(updater, companion.getAttachNode());
			StateUtils.set(updater, boxModifier, companion.getSetModifier());
			ModifierFactory modifierFactory = BoxScopeInstance.INSTANCE;
			String imageUrl = lazyItem.getImageUrl();
			Modifier3.ModifierCompanion modifierCompanion = Modifier3.Companion;
			// 32 dp image with 16 dp padding, aligned top-end in the box and tinted with the theme
			// icon color.
			RemoteImageKt.remoteImage(
					imageUrl,
					null,
					modifierFactory.align(SizeModifiers.size(PaddingKt.paddingAll(modifierCompanion, Dp.of(16.0f)), Dp.of(32.0f)), alignmentCompanion.topEnd()),
					null,
					null,
					null,
					null,
					0.0f,
					((ComposeColor.Factory) null).tint(ComposeColor.FACTORY, AppTheme.getColors(current, 0).getIcon().getTint(), 0, 2, null),
					0,
					false,
					current,
					48,
					0,
					1784
			);
			// The column fills the box width from the top-start corner, with 12 dp padding and 4
			// dp between the title and the subtitle.
			Modifier3 columnModifier = PaddingKt.paddingAll(modifierFactory.align(SizeModifiers.fillMaxWidth(modifierCompanion, 0.0f, 1, null), alignmentCompanion.topStart()), Dp.of(12.0f));
			Arrangement arrangement = Arrangement.INSTANCE;
			MeasurePolicy columnPolicy = BoxKt2.columnMeasurePolicy(arrangement.spacedBy(Dp.of(4.0f)), alignmentCompanion.start(), current, 6);
			int keyHash2 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(current, 0));
			CompositionLocalMap localMap2 = current.getCurrentCompositionLocalMap();
			Modifier3 columnModifier2 = ComposedModifierKt.materializeModifier(current, columnModifier);
			Function0 function03 = companion.getConstructor();
			if (current.getApplier() == null) {
				CompositionKeys.invalidApplier();
			}
			current.startReusableNode();
			if (current.getInserting()) {
				current.createNode(function03);
			} else {
				current.useNode();
			}
			Composer2 updater2 = StateUtils.updater(current);
			StateUtils.set(updater2, columnPolicy, companion.getSetMeasurePolicy());
			StateUtils.set(updater2, localMap2, companion.getSetCompositionLocalMap());
			StateUtils.set(updater2, keyHash2, companion.getSetCompositeKeyHash());
			StateUtils.attach(updater2, companion.getAttachNode());
			StateUtils.set(updater2, columnModifier2, companion.getSetModifier());
			WeightAlignScopeImpl weightAlignScopeImpl = WeightAlignScopeImpl.instance;
			String title = lazyItem.getTitle();
			TextStyle2 titleStyle = AppTheme.getTypography(current, 0).getBody();
			Text.text(
					title,
					null,
					AppTheme.getColors(current, 0).getText().getPrimary(),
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
					titleStyle,
					current,
					0,
					0,
					65530
			);
			CharSequence subtitle = lazyItem.getSubtitle();
			// Both branches open a replace group, each with a different key, so showing or hiding
			// the subtitle swaps that slot. endReplaceGroup then closes whichever group was
			// opened.
			if (subtitle != null && subtitle.length() != 0) {
				current.startReplaceGroup(1717902085);
				String subtitleText = lazyItem.getSubtitle();
				TextStyle2 subtitleStyle = AppTheme.getTypography(current, 0).getCaption();
				Text.text(
						subtitleText,
						null,
						AppTheme.getColors(current, 0).getText().getPrimary(),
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
						subtitleStyle,
						current,
						0,
						0,
						65530
				);
			} else {
				current.startReplaceGroup(1715761132);
			}
			current.endReplaceGroup();
			current.endNode();
			current.endNode();
			if (ComposerTracing.isTraceInProgress()) {
				ComposerTracing.traceEventEnd();
			}
		} else {
			// Inputs are unchanged, so the previous output of this group is kept.
			current.skipToGroupEnd();
		}
		ScopeUpdateScope scope = current.endRestartGroup();
		if (scope != null) {
			Modifier3 modifier3 = modifier2;
			// Captures the resolved modifier and the original flags, so a later recomposition
			// calls the same content again.
			scope.updateScope((composer3, changed) -> CategoryGridItemRow(modifier3, lazyItem, function0, i, i3, composer3, changed));
		}
	}
}
