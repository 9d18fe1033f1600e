/*
 * Renders a gamification level card as composable UI through a composer, using Compose-style bit
 * masks for changed and defaulted arguments. renderUserLevelDetailsCard works out which arguments
 * changed, fills in defaults, picks side padding from the card's position and wraps
 * UserLevelDetailsCardContent in a surface; when it can skip, it jumps to the group end instead.
 * The content is a column: a title row with either a current-level badge or a percent badge, the
 * description, the privileges list, and an action button that passes the level's deep link and
 * title to onLevelClick. A restart scope re-invokes the card with the same arguments.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class UserLevelDetailsCardKt {

	/**
	 * Parameters 0 to 5 each own a three-bit slot in the changed flags, starting at bit 1. Bit i
	 * of $default marks parameter i as omitted, and bit 0 of the flags asks for the body to run.
	 */
	public static final void renderUserLevelDetailsCard(@NonNull Function2 onLevelClick, @NonNull UserLevel level, int currentLevel, int totalLevels, int userBalancePercent, @Nullable Modifier3 modifier, @NonNull UiComposer $composer, int $changed, int $default) {
		int $changed$iv = $changed;
		UiComposer $composer$iv = $composer.startRestartGroup(1727973652);
		// When the slot in $changed is already non-zero, it is kept as given. Otherwise the
		// composer is asked, which sets 4 when onLevelClick differs from the last composition and
		// 2 when it is the same.
		if (($changed & 6) == 0) {
			$changed$iv = ($composer$iv.changedInstance(onLevelClick) ? 4 : 2) | $changed;
		}

		if (($changed & 48) == 0) {
			$changed$iv |= ($composer$iv.changedInstance(level) ? 32 : 16);
		}

		// A defaulted parameter gets its whole slot set (384 here) without asking the composer,
		// because its value will be the fixed default. The next three parameters follow the same
		// pattern with 3072, 24576 and 196608.
		int currentLevelDefault = $default & 4;
		if (currentLevelDefault != 0) {
			$changed$iv |= 384;
		} else if (($changed & 384) == 0) {
			$changed$iv |= ($composer$iv.changed(currentLevel) ? 256 : 128);
		}

		int totalLevelsDefault = $default & 8;
		if (totalLevelsDefault != 0) {
			$changed$iv |= 3072;
		} else if (($changed & 3072) == 0) {
			$changed$iv |= ($composer$iv.changed(totalLevels) ? 2048 : 1024);
		}

		int userBalancePercentDefault = $default & 16;
		if (userBalancePercentDefault != 0) {
			$changed$iv |= 24576;
		} else if (($changed & 24576) == 0) {
			$changed$iv |= ($composer$iv.changed(userBalancePercent) ? 16384 : 8192);
		}

		int modifierDefault = $default & 32;
		if (modifierDefault != 0) {
			$changed$iv |= 196608;
		} else if (($changed & 196608) == 0) {
			$changed$iv |= $composer$iv.changed(modifier) ? 131072 : 65536;
		}

		// 74899 selects bit 0 and the low bit of each slot. The masked flags equal 74898 only when
		// every slot has its low bit set (same or defaulted) and bit 0 is clear. Example: all six
		// the same gives 2|16|128|1024|8192|65536 = 74898, so the first argument is false. If
		// level changed, 32 replaces 16, the masked value is 74882, and the argument is true.
		if ($composer$iv.shouldExecute(($changed$iv & 74899) != 74898, $changed$iv & 1)) {
			// Defaults apply only inside the execute branch: currentLevel 0, totalLevels 0,
			// userBalancePercent 1 and the base modifier. With totalLevels 0 the padding below is
			// 4dp on both sides. With totalLevels 3, card 0 gets 16dp start and 4dp end, and card
			// 2 gets 4dp start and 0dp end.
			if (currentLevelDefault != 0) {
				currentLevel = 0;
			}

			if (totalLevelsDefault != 0) {
				totalLevels = 0;
			}

			if (userBalancePercentDefault != 0) {
				userBalancePercent = 1;
			}

			if (modifierDefault != 0) {
				modifier = Modifier3.instance;
			}

			if (CompositionTracing.isTraceInProgress()) {
				CompositionTracing.traceEventStart(1727973652, $changed$iv, -1, "uz.click.evo.screens.gamification.components.UserLevelDetailsCard (UserLevelDetailsCard.kt:36)");
			}

			// Wider start padding on the first card and no end padding on the last one when several levels are shown.
			Modifier3 paddedModifier = Padding.paddingSides(modifier, totalLevels > 1 && currentLevel == 0 ? Dimens.dp(16.0F) : Dimens.dp(4.0F), 0.0F, Dimens.dp(totalLevels > 1 && currentLevel == totalLevels - 1 ? 0.0F : 4.0F), 0.0F, 10, null);
			// All four surface colors read the same card surface color, so the surface looks the
			// same whether enabled or disabled.
			long top = AppTheme.getAppColor($composer$iv, 0).getAccent().getCardSurface();
			long bottom = AppTheme.getAppColor($composer$iv, 0).getAccent().getCardSurface();
			long topDisabled = AppTheme.getAppColor($composer$iv, 0).getAccent().getCardSurface();
			long bottomDisabled = AppTheme.getAppColor($composer$iv, 0).getAccent().getCardSurface();
			// Copied into a new local because userBalancePercent is reassigned above, and a Java
			// lambda can only capture effectively final variables. The restart copies below exist
			// for the same reason.
			int contentPercent = userBalancePercent;
			ClickableSurface.surface(paddedModifier, null, new TwoToneColors(top, bottom, bottomDisabled, topDisabled, null), null, null,
					ComposableLambdas.rememberComposableLambda(2133129862, true,
							(Function3) (weightScope, composer, changed) -> UserLevelDetailsCardContent(level, onLevelClick, contentPercent,
									(WeightModifier) weightScope, (UiComposer) composer, (Integer) changed), $composer$iv, 54),
					$composer$iv, 196608, 26);
			if (CompositionTracing.isTraceInProgress()) {
				CompositionTracing.traceEventEnd();
			}
		} else {
			// Skipping leaves the UI emitted last time in place. The restart group below is ended
			// in both branches.
			$composer$iv.skipToGroupEnd();
		}

		RestartScope endRestartGroup = $composer$iv.endRestartGroup();
		// A null scope means there is nothing to restart. Otherwise the lambda re-invokes the card
		// with the already defaulted values and the original $default, and passes $changed with
		// bit 0 set through updateChangedFlags.
		if (endRestartGroup != null) {
			int restartLevel = currentLevel;
			int restartTotalLevels = totalLevels;
			int restartPercent = userBalancePercent;
			Modifier3 restartModifier = modifier;
			endRestartGroup.updateScope((composer, changed) -> userLevelDetailsCardWrapper(onLevelClick, level, restartLevel, restartTotalLevels, restartPercent, restartModifier, $changed, $default, (UiComposer) composer, (Integer) changed));
		}

	}

	public static final Unit onLevelActionClick(Function2 $onLevelClick, UserLevel $level) {
		// The action and its deep link are read when the click happens, not when the lambda was
		// remembered.
		$onLevelClick.invoke($level.getAction().getDeepLink(), $level.getTitle());
		return Unit.INSTANCE;
	}

	public static Unit userLevelDetailsCardWrapper(Function2 onLevelClick,
	                                               UserLevel level,
	                                               int currentLevel,
	                                               int totalLevels,
	                                               int userBalancePercent,
	                                               Modifier3 modifier,
	                                               int $changed,
	                                               int $default,
	                                               UiComposer $composer,
	                                               int changed) {
		renderUserLevelDetailsCard(onLevelClick, level, currentLevel, totalLevels, userBalancePercent, modifier, $composer, ChangedFlags.updateChangedFlags($changed | 1), $default);
		return Unit.INSTANCE;
	}

	public static Unit UserLevelDetailsCardContent(UserLevel level, Function2 onLevelClick, int userBalancePercent, WeightModifier weightScope, UiComposer $composer, int $changed) {
		// The body runs unless bit 4 of $changed is set and bit 0 is clear. For example, $changed
		// 16 skips, while 17 or 0 runs.
		if ($composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
			if (CompositionTracing.isTraceInProgress()) {
				CompositionTracing.traceEventStart(2133129862, $changed, -1, "uz.click.evo.screens.gamification.components.UserLevelDetailsCard.<anonymous> (UserLevelDetailsCard.kt:50)");
			}

			Modifier3.Companion base = Modifier3.instance;
			// The column fills the width with 16dp padding on every side and stacks its children
			// from the top, aligned to the start.
			Modifier3 columnModifier = Padding.padding(Size2.fillMaxWidth$default(base, 0.0F, 1, null), Dimens.dp(16.0F));
			Arrangements arrangements = Arrangements.instance;
			Arrangements.Vertical verticalArrangement = arrangements.getTop();
			Alignment2.AlignmentCompanion alignments = Alignment2.instance;
			LayoutPolicy columnPolicy = ColumnLayout.columnMeasurePolicy(verticalArrangement, alignments.getStart(), $composer, 0);
			int columnKeyHash = Long.hashCode(ComposerHelpers.currentCompositeKeyHash($composer, 0));
			LocalValues columnLocals = $composer.currentCompositionLocalMap();
			Modifier3 columnMaterialized = ModifierMaterializer.materialize($composer, columnModifier);
			UiNodeFactory.Companion nodes = UiNodeFactory.Companion;
			Function0 columnFactory = nodes.getNodeProvider();
			// Each node here follows the same steps: check that an applier exists, start a
			// reusable node, create it when inserting or reuse it otherwise, then write the
			// policy, locals, key hash and materialized modifier through setIfChanged. Nodes are
			// closed with endNode in reverse order: box, then row, then column.
			if ($composer.getApplier() == null) {
				ComposerHelpers.invalidApplier();
			}

			$composer.startReusableNode();
			if ($composer.inserting()) {
				$composer.createNode(columnFactory);
			} else {
				$composer.useNode();
			}

			UiComposer columnUpdater = StateUtils.identity($composer);
			StateUtils.setIfChanged(columnUpdater, columnPolicy, nodes.getLayoutDirectionSetter());
			StateUtils.setIfChanged(columnUpdater, columnLocals, nodes.getMeasurePolicySetter());
			StateUtils.setIfChanged(columnUpdater, columnKeyHash, nodes.getZIndexSetter());
			StateUtils.emitUnit(columnUpdater, nodes.getDeactivatedNodeCheck());
			StateUtils.setIfChanged(columnUpdater, columnMaterialized, nodes.getViewConfigSetter());
			ColumnScopeImpl columnScope = ColumnScopeImpl.instance;

			// Title row with the level badge.
			LayoutPolicy rowPolicy = Row.rowMeasurePolicy(arrangements.getStart(), alignments.getCenterVertically(), $composer, 0);
			int rowKeyHash = Long.hashCode(ComposerHelpers.currentCompositeKeyHash($composer, 0));
			LocalValues rowLocals = $composer.currentCompositionLocalMap();
			Modifier3 rowMaterialized = ModifierMaterializer.materialize($composer, base);
			Function0 rowFactory = nodes.getNodeProvider();
			if ($composer.getApplier() == null) {
				ComposerHelpers.invalidApplier();
			}

			$composer.startReusableNode();
			if ($composer.inserting()) {
				$composer.createNode(rowFactory);
			} else {
				$composer.useNode();
			}

			UiComposer rowUpdater = StateUtils.identity($composer);
			StateUtils.setIfChanged(rowUpdater, rowPolicy, nodes.getLayoutDirectionSetter());
			StateUtils.setIfChanged(rowUpdater, rowLocals, nodes.getMeasurePolicySetter());
			StateUtils.setIfChanged(rowUpdater, rowKeyHash, nodes.getZIndexSetter());
			StateUtils.emitUnit(rowUpdater, nodes.getDeactivatedNodeCheck());
			StateUtils.setIfChanged(rowUpdater, rowMaterialized, nodes.getViewConfigSetter());
			RowScopeImpl rowScope = RowScopeImpl.instance;
			String title = level.getTitle();
			TextStyleSpec titleStyle = AppTheme.getAppTypo($composer, 0).getTitle();
			Text.text(title, null, AppTheme.getAppColor($composer, 0).getTextColors().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, $composer, 0, 0, 65530);
			Spacer.spacer(Size2.size(base, Dimens.dp(12.0F)), $composer, 6);
			// The current level gets a bordered badge with a fixed label, and other levels get a
			// percent badge. Each branch, and each nested colour choice, opens its own replaceable
			// group with a distinct key and ends it before leaving, so switching branches between
			// compositions does not mix their slots.
			if (level.getAction().isCurrentLevel()) {
				$composer.startReplaceableGroup(1233116675);
				Modifier3 badgeModifier = BorderDrawing.borderWithColor(base, Dimens.dp(1.0F), AppTheme.getAppColor($composer, 0).getAccent().getBorder(), CornerShapes.rounded(Dimens.dp(10.0F)));
				LayoutPolicy boxPolicy = BoxLayout.boxMeasurePolicy(alignments.getCenter(), false);
				int boxKeyHash = Long.hashCode(ComposerHelpers.currentCompositeKeyHash($composer, 0));
				LocalValues boxLocals = $composer.currentCompositionLocalMap();
				Modifier3 boxMaterialized = ModifierMaterializer.materialize($composer, badgeModifier);
				Function0 boxFactory = nodes.getNodeProvider();
				if ($composer.getApplier() == null) {
					ComposerHelpers.invalidApplier();
				}

				$composer.startReusableNode();
				if ($composer.inserting()) {
					$composer.createNode(boxFactory);
				} else {
					$composer.useNode();
				}

				UiComposer boxUpdater = StateUtils.identity($composer);
				StateUtils.setIfChanged(boxUpdater, boxPolicy, nodes.getLayoutDirectionSetter());
				StateUtils.setIfChanged(boxUpdater, boxLocals, nodes.getMeasurePolicySetter());
				StateUtils.setIfChanged(boxUpdater, boxKeyHash, nodes.getZIndexSetter());
				StateUtils.emitUnit(boxUpdater, nodes.getDeactivatedNodeCheck());
				StateUtils.setIfChanged(boxUpdater, boxMaterialized, nodes.getViewConfigSetter());
				BoxScopeImpl boxScope = BoxScopeImpl.instance;
				String label = ResourceStrings.text(SdkResourceIds.currentLevelLabel, $composer, 0);
				TextStyleSpec labelStyle = AppTheme.getAppTypo($composer, 0).getLabel();
				Text.text(label, Padding.padding(base, Dimens.dp(6.0F)), AppTheme.getAppColor($composer, 0).getAccent().getBorder(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, $composer, 48, 0, 65528);
				$composer.endNode();
				$composer.endReplaceableGroup();
			} else {
				$composer.startReplaceableGroup(1233677434);
				Modifier3 badgeModifier;
				// Enabled levels get a 1dp rounded border in the divider colour. Disabled levels
				// get a rounded clip filled with the disabled accent colour and no border.
				if (level.getAction().isEnabled()) {
					$composer.startReplaceableGroup(1233772480);
					badgeModifier = BorderDrawing.borderWithColor(base, Dimens.dp(1.0F), AppTheme.getAppColor($composer, 0).getDivider().getBorder(), CornerShapes.rounded(Dimens.dp(10.0F)));
					$composer.endReplaceableGroup();
				} else {
					$composer.startReplaceableGroup(1233940097);
					badgeModifier = Backgrounds.background$default(Clip.clip(base, CornerShapes.rounded(Dimens.dp(10.0F))), AppTheme.getAppColor($composer, 0).getAccent().getDisabled(), null, 2, null);
					$composer.endReplaceableGroup();
				}

				LayoutPolicy boxPolicy = BoxLayout.boxMeasurePolicy(alignments.getCenter(), false);
				int boxKeyHash = Long.hashCode(ComposerHelpers.currentCompositeKeyHash($composer, 0));
				LocalValues boxLocals = $composer.currentCompositionLocalMap();
				Modifier3 boxMaterialized = ModifierMaterializer.materialize($composer, badgeModifier);
				Function0 boxFactory = nodes.getNodeProvider();
				if ($composer.getApplier() == null) {
					ComposerHelpers.invalidApplier();
				}

				$composer.startReusableNode();
				if ($composer.inserting()) {
					$composer.createNode(boxFactory);
				} else {
					$composer.useNode();
				}

				UiComposer boxUpdater = StateUtils.identity($composer);
				StateUtils.setIfChanged(boxUpdater, boxPolicy, nodes.getLayoutDirectionSetter());
				StateUtils.setIfChanged(boxUpdater, boxLocals, nodes.getMeasurePolicySetter());
				StateUtils.setIfChanged(boxUpdater, boxKeyHash, nodes.getZIndexSetter());
				StateUtils.emitUnit(boxUpdater, nodes.getDeactivatedNodeCheck());
				StateUtils.setIfChanged(boxUpdater, boxMaterialized, nodes.getViewConfigSetter());
				BoxScopeImpl boxScope = BoxScopeImpl.instance;
				// The text is the value levelPercent returns for the balance with a percent sign
				// appended; for example, 40 becomes "40%".
				String percentText = level.levelPercent(userBalancePercent) + "%";
				TextStyleSpec labelStyle = AppTheme.getAppTypo($composer, 0).getLabel();
				Modifier3 textModifier = Padding.padding(base, Dimens.dp(6.0F));
				long textColor;
				// The percent text uses the secondary text colour when the action is enabled and
				// the tertiary colour otherwise.
				if (level.getAction().isEnabled()) {
					$composer.startReplaceableGroup(-2114894975);
					textColor = AppTheme.getAppColor($composer, 0).getTextColors().getSecondary();
					$composer.endReplaceableGroup();
				} else {
					$composer.startReplaceableGroup(-2114802657);
					textColor = AppTheme.getAppColor($composer, 0).getTextColors().getTertiary();
					$composer.endReplaceableGroup();
				}

				Text.text(percentText, textModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, $composer, 48, 0, 65528);
				$composer.endNode();
				$composer.endReplaceableGroup();
			}

			// Closes the title row. The spacer, description, privileges and button that follow are
			// children of the column.
			$composer.endNode();
			Spacer.spacer(Size2.size(base, Dimens.dp(16.0F)), $composer, 6);
			String description = level.getDescription();
			TextStyleSpec bodyStyle = AppTheme.getAppTypo($composer, 0).getBody();
			Text.text(description, null, AppTheme.getAppColor($composer, 0).getTextColors().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, $composer, 0, 0, 65530);
			// A weight of 1 inside the column scope gives the privileges list the height left over
			// by the other children of the column.
			UserPrivilegesKt.drawUserPrivileges(level.getPrivileges(), WeightModifier.weight$default(columnScope, base, 1.0F, false, 2, null), $composer, 0);
			String buttonText = level.getAction().getText();
			Modifier3 buttonModifier = Size2.fillAvailable$default(base, 0.0F, 1, null);
			boolean disabled = !level.getAction().isEnabled();
			// The non-short-circuit | runs both comparisons so each one records its current value,
			// even when the first already reports a change.
			boolean invalid = $composer.changed(onLevelClick) | $composer.changedInstance(level);
			Object onClick = $composer.rememberedValue();
			// The click lambda is rebuilt only when onLevelClick or level changed, or when nothing
			// has been remembered yet. Otherwise the button receives the same remembered instance.
			if (invalid || onClick == UiComposer.Companion.getEmpty()) {
				onClick = (Function0) () -> onLevelActionClick(onLevelClick, level);
				$composer.updateRememberedValue(onClick);
			}

			ActionButtonKt.ActionButton(buttonText, (Function0) onClick, buttonModifier, null, null, disabled, false, null, 0.0F, null, 0, $composer, 384, 0, 2008);
			// Closes the column opened at the top of this method.
			$composer.endNode();
			if (CompositionTracing.isTraceInProgress()) {
				CompositionTracing.traceEventEnd();
			}
		} else {
			$composer.skipToGroupEnd();
		}

		return Unit.INSTANCE;
	}
}
