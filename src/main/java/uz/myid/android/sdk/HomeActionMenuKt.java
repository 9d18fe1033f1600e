/*
 * Renders a tappable action entry: a column, test-tagged with str, holding a 52 dp bordered box
 * with a centered 32 dp tinted icon from a drawable resource, a 6 dp spacer and a centered title.
 * HomeActionMenuContent compares its five inputs against the last run and skips the body when all
 * report same. HomeActionMenu is the re-entry callback that replays the original arguments and
 * flags.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class HomeActionMenuKt {
	/**
	 * Recomposition entry. i and i3 carry the saved flags and the default mask. ignored receives
	 * the scope's own flag and is not used.
	 */
	public static Unit HomeActionMenu(
		int icon,
		String title,
		Function0 function0,
		Modifier3 modifier,
		String str,
		int i,
		int i3,
		Composer2 composer,
		int ignored) {
		HomeActionMenuContent(icon, title, function0, modifier, str, composer, ChangedFlags.updateChangedFlags(i | 1), i3);
		return Unit.INSTANCE;
	}

	public static final void HomeActionMenuContent(
			int icon,
			String title,
			Function0 function0,
			Modifier3 modifier,
			String str,
			Composer2 composer,
			int i,
			int i3
	) {
		int i4;
		Composer2 current = composer.startRestartGroup(1698497126);
		// Unchanged copy of i, used for the str slot check.
		int i5 = i;
		if ((i & 6) == 0) {
			i4 = (current.changedInt(icon) ? 4 : 2) | i;
		} else {
			i4 = i;
		}
		if ((i & 48) == 0) {
			i4 |= current.changed(title) ? 32 : 16;
		}
		if ((i & 384) == 0) {
			i4 |= current.changedInstance(function0) ? 256 : 128;
		}
		// Bit 8 of i3 means modifier was omitted and bit 16 means str was. An omitted parameter's
		// slot is filled with 3072 or 24576, so it is never compared, and it takes its default
		// (Modifier3.Companion or null) before use.
		int i6 = i3 & 8;
		if (i6 != 0) {
			i4 |= 3072;
		} else if ((i & 3072) == 0) {
			i4 |= current.changed(modifier) ? 2048 : 1024;
		}
		int i7 = i3 & 16;
		if (i7 != 0) {
			i4 |= 24576;
		} else if ((i5 & 24576) == 0) {
			i4 |= current.changed(str) ? 16384 : 8192;
		}
		// 9363 covers the force bit and the low bit of all five slots. 9362, that is
		// 2|16|128|1024|8192, means every input reported same, so the body is skipped unless bit 0
		// forces it.
		if (current.shouldExecute((i4 & 9363) != 9362, i4 & 1)) {
			if (i6 != 0) {
				modifier = Modifier3.Companion;
			}
			if (i7 != 0) {
				str = null;
			}
			if (ComposerTracing.isTraceInProgress()) {
				ComposerTracing.traceEventStart(1698497126, i4, -1, "uz.click.evo.screens.myhome.main.componets.HomeActionMenu (HomeActionMenu.kt:33)");
			}
			// Outer column modifier: padding of 2 dp and 16 dp, a test tag from str, and a click
			// handler that calls function0.
			Modifier3 clickableModifier = ModifierExtKt.clickable(ModifierExtKt.testTag(PaddingKt.padding(modifier, Dp.of(2.0f), Dp.of(16.0f)), str), false, function0, 1, null);
			Alignment2.AlignmentCompanion alignmentCompanion = Alignment2.Companion;
			Alignment2.Vertical vertical = alignmentCompanion.centerHorizontally();
			Arrangement arrangement = Arrangement.INSTANCE;
			MeasurePolicy columnPolicy = BoxKt2.columnMeasurePolicy(arrangement.top(), vertical, current, 48);
			int keyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(current, 0));
			CompositionLocalMap localMap = current.getCurrentCompositionLocalMap();
			Modifier3 columnModifier = ComposedModifierKt.materializeModifier(current, clickableModifier);
			NodeApplier.Companion companion = NodeApplier.Companion;
			Function0 function02 = companion.getConstructor();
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
			StateUtils.set(updater, columnPolicy, companion.getSetMeasurePolicy());
			StateUtils.set(updater, localMap, companion.getSetCompositionLocalMap());
			StateUtils.set(updater, keyHash, companion.getSetCompositeKeyHash());
			StateUtils.attach(updater, companion.getAttachNode());
			StateUtils.set(updater, columnModifier, companion.getSetModifier());
			WeightAlignScopeImpl weightAlignScopeImpl = WeightAlignScopeImpl.instance;
			Modifier3.ModifierCompanion modifierCompanion = Modifier3.Companion;
			// Icon holder: a 52 dp square with a border in the theme's default shape and the
			// surface background.
			Modifier3 backgroundModifier = BackgroundKt.background(BorderKt.border(SizeModifiers.size(modifierCompanion, Dp.of(52.0f)), AppTheme.getShapes(current, 0).getDefault()), AppTheme.getColors(current, 0).getBackground().getSurface(), null, 2, null);
			MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(alignmentCompanion.topStart(), false);
			int keyHash2 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(current, 0));
			CompositionLocalMap localMap2 = current.getCurrentCompositionLocalMap();
			Modifier3 boxModifier = ComposedModifierKt.materializeModifier(current, backgroundModifier);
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
			StateUtils.set(updater2, boxPolicy, companion.getSetMeasurePolicy());
			StateUtils.set(updater2, localMap2, companion.getSetCompositionLocalMap());
			StateUtils.set(updater2, keyHash2, companion.getSetCompositeKeyHash());
			StateUtils.attach(updater2, companion.getAttachNode());
			StateUtils.set(updater2, boxModifier, companion.getSetModifier());
			ModifierFactory modifierFactory = BoxScopeInstance.INSTANCE;

			Modifier3 iconModifier = modifierFactory.align(SizeModifiers.size(modifierCompanion, Dp.of(32.0f)), alignmentCompanion.center());
			// i4 & 14 passes the icon's own change bits as painterResource's first-slot flags.
			ImageComposables.icon(
					PainterResources.painterResource(icon, current, i4 & 14),
					null,
					iconModifier,
					AppTheme.getColors(current, 0).getIcon().getTint(),
					current,
					Painter.MaxLayers | 48,
					0
			);
			// Closes the icon box, so the spacer and the title become children of the column.
			current.endNode();
			SpacerKt2.spacer(SizeModifiers.height(modifierCompanion, Dp.of(6.0f)), current, 6);
			TextStyle2 style = AppTheme.getTypography(current, 0).getCaption();
			long color = AppTheme.getColors(current, 0).getText().getPrimary();
			int textAlign = TextAlign.Companion.getCenter();
			int overflow = TextAlign2.Companion.getEllipsis();

			// The title is centered, ellipsized and held to at most two lines, the 2 in the
			// maxLines position. i4 >> 3 & 14 moves the title's flag bits into Text's first slot;
			// for example, changed 32 becomes 4.
			Text.text(
					title,
					null,
					color,
					0L,
					null,
					null,
					null,
					0L,
					null,
					TextAlign.box(textAlign),
					0L,
					overflow,
					false,
					2,
					0,
					null,
					style,
					current,
					i4 >> 3 & 14,
					3120,
					54778
			);
			current.endNode();
			if (ComposerTracing.isTraceInProgress()) {
				ComposerTracing.traceEventEnd();
			}
		} else {
			// Inputs are unchanged, so the previous output is kept.
			current.skipToGroupEnd();
		}
		ScopeUpdateScope scope = current.endRestartGroup();
		if (scope != null) {
			Modifier3 modifier3 = modifier;
			String str3 = str;
			// Captures modifier and str after their defaults were applied, along with the original
			// flags.
			scope.updateScope((composer3, changed) -> HomeActionMenu(
					icon,
					title,
					function0,
					modifier3,
					str3,
					i,
					i3,
					composer3,
					changed
			));

		}
	}
}
