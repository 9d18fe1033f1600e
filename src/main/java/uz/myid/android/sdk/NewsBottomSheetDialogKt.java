/*
 * Composes the bottom sheet for a news item. newsBottomSheetDialog opens an app bottom sheet whose
 * content slot, newsSheetBody, draws newsBottomSheetContent. The content shows an optional image
 * under a drag handle, the date, the title and an optional full description, then an optional
 * call-to-action button that passes its NewsButton to onAction. Each composable takes packed
 * change flags (i) and default flags (i2) and skips its body when the composer allows. Each also
 * registers a restart lambda that calls it again with the same arguments. onDismiss is handed to
 * the sheet, while onAction reaches the button through the body lambda.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class NewsBottomSheetDialogKt {
    /**
     * The 320 dp width bound passed to widthIn for the scrolling content column.
     */
    public static final float sheetWidth = Dp.of(320.0f);

    public static final void newsBottomSheetDialog(final NewsItemState item, Modifier3 modifier, final Function0 onDismiss, final Function1 onAction, Composer2 composer, final int i, final int i2) {
        int i3;
        Modifier3 modifier2;
        Modifier3 companion;
        Composer2 k = composer.startRestartGroup(1568899179);
        // The flags use three bits per parameter: item in mask 6, modifier in 48, onDismiss in 384
        // and onAction in 3072. For any slot the caller left zero, the composer is asked, which
        // sets the lower bit (2, 16, 128, 1024) for unchanged or the upper bit (4, 32, 256, 2048)
        // for changed.
        if ((i & 6) == 0) {
            i3 = (k.changed(item) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        // Bit 2 of i2 marks the modifier as omitted. Its slot is then filled with 48, which the
        // skip test treats as unchanged, and the body uses Modifier3.Companion.
        if ((i2 & 2) != 0) {
            i3 |= 48;
            modifier2 = modifier;
        } else if ((i & 48) == 0) {
            modifier2 = modifier;
            i3 |= k.changed(modifier2) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ((i & 384) == 0) {
            i3 |= k.changedInstance(onDismiss) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= k.changedInstance(onAction) ? 2048 : 1024;
        }
        // 1170 is the sum of the four unchanged bits, 2 + 16 + 128 + 1024. The body may skip only
        // when the flags masked by 1171 equal it, so a set bit 1 always forces the body to run.
        // For example, with all four parameters unchanged and bit 1 clear, shouldExecute gets
        // false and skipToGroupEnd runs.
        if (k.shouldExecute((i3 & 1171) != 1170, i3 & 1)) {
            if ((i2 & 2) != 0) {
                companion = Modifier3.Companion;
            } else {
                companion = modifier2;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1568899179, i3, -1, "uz.click.evo.screens.notifications.news.dialogs.NewsBottomSheetDialog (NewsBottomSheetDialog.kt:39)");
            }
            // Shifting left by 9 moves onDismiss's bits (mask 384) into mask 458752, the slot of
            // the sixth argument, which is where onDismiss is passed. The content is a remembered
            // composable lambda keyed -456507693, the same key newsSheetBody traces with.
            AppBottomSheetKt.appBottomSheet(SizeModifiers.fillMaxWidth(companion, 0.0f, 1, null), "", false, null, false, onDismiss, null, null, true, 0L, SheetDefaults.INSTANCE.getStyle(), ComposableLambdaKt.rememberComposableLambda(-456507693, true, (Function3) (scope, it, changed) -> newsSheetBody(item, onAction, (WeightModifier) scope, (Composer2) it, (Integer) changed), k, 54), k, (i3 << 9) & 458752 | 113246256, 54, 604);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // A skipped body keeps the caller's modifier for the restart lambda.
            k.skipToGroupEnd();
            companion = modifier2;
        }
        // When a scope comes back, it is given a lambda that calls this function again with the
        // captured item, resolved modifier, callbacks and flags.
        ScopeUpdateScope p = k.endRestartGroup();
        if (p != null) {
            final Modifier3 modifier3 = companion;
            p.updateScope((Function2) (obj, obj2) -> NewsBottomSheetDialogKt.newsBottomSheetDialog$lambda$2(item, modifier3, onDismiss, onAction, i, i2, (Composer2) obj, (Integer) obj2));
        }
    }

    public static Unit newsSheetBody(NewsItemState newsItemState, Function1 function1, WeightModifier weightModifier, Composer2 composer2, int i) {
        // Skips when the flags masked by 17 equal 16 with bit 1 clear. Otherwise it draws the
        // content with a null modifier, i2 = 2 so the default modifier applies, and i = 0 so every
        // parameter is compared again.
        if (composer2.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-456507693, i, -1, "uz.click.evo.screens.notifications.news.dialogs.NewsBottomSheetDialog.<anonymous> (NewsBottomSheetDialog.kt:48)");
            }
            newsBottomSheetContent(newsItemState, null, function1, composer2, 0, 2);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit newsBottomSheetDialog$lambda$2(NewsItemState newsItemState, Modifier3 modifier3, Function0 function0, Function1 function1, int i, int i2, Composer2 composer2, int i3) {
        // Reruns the dialog with the caller's flags plus bit 1, passed through
        // ChangedFlags.update, and the same default flags, so an omitted modifier stays defaulted.
        newsBottomSheetDialog(newsItemState, modifier3, function0, function1, composer2, ChangedFlags.update(i | 1), i2);
        return Unit.INSTANCE;
    }

    public static final void newsBottomSheetContent(final NewsItemState item, Modifier3 modifier3, final Function1 onAction, Composer2 composer, final int i, final int i2) {
        int i3;
        Modifier3 modifier2;
        Modifier3 companion;
        Composer2 k = composer.startRestartGroup(-1932159838);
        // The flags follow the dialog's layout for item (6) and modifier (48), with onAction in
        // 384; bit 2 of i2 again defaults the modifier.
        if ((i & 6) == 0) {
            i3 = (k.changed(item) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
            modifier2 = modifier3;
        } else if ((i & 48) == 0) {
            modifier2 = modifier3;
            i3 |= k.changed(modifier2) ? 32 : 16;
        } else {
            modifier2 = modifier3;
        }
        if ((i & 384) == 0) {
            i3 |= k.changedInstance(onAction) ? 256 : 128;
        }
        // 147 masks the unchanged bits 2 + 16 + 128 plus bit 1, and only equality with 146 allows
        // skipping.
        if (k.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if ((i2 & 2) != 0) {
                companion = Modifier3.Companion;
            } else {
                companion = modifier2;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1932159838, i3, -1, "uz.click.evo.screens.notifications.news.dialogs.NewsBottomSheetContent (NewsBottomSheetDialog.kt:60)");
            }
            // The outermost column scrolls vertically, using a remembered scroll state that starts
            // at 0, and takes sheetWidth as its first widthIn bound.
            Modifier3 modifier4 = ScrollModifiers.verticalScroll(SizeModifiers.widthIn(companion, sheetWidth, 0.0f, 2, null), ScrollModifiers.rememberScrollState(0, k, 0, 1), false, null, false, 14, null);
            Arrangement arrangement = Arrangement.instance;
            Arrangement.Vertical j = arrangement.getSheetArrangement();
            Alignment2.Companion alignmentCompanion = Alignment2.Companion;
            // Each layout node follows the same steps. It builds a measure policy, reads the
            // composite key hash and the current local map, and materializes the modifier. It then
            // creates the node while inserting or reuses the existing one. Through the updater it
            // writes the policy, local map and hash, runs the deactivated-node check, and writes
            // the modifier last.
            MeasurePolicy a = BoxKt2.columnMeasurePolicy(j, alignmentCompanion.getStart(), k, 6);
            int hashCode = Long.hashCode(CompositionKeys.currentCompositeKeyHash(k, 0));
            CompositionLocalMap w = k.getCurrentCompositionLocalMap();
            Modifier3 modifier5 = ComposedModifierKt.materializeModifier(k, modifier4);
            NodeApplier.Companion companion2 = NodeApplier.Companion;
            Function0 nodeProvider = companion2.getNodeProvider();
            // A null applier goes to invalidApplier before the node is started.
            if (k.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            k.startReusableNode();
            if (k.getInserting()) {
                k.createNode(nodeProvider);
            } else {
                k.useNode();
            }
            Composer2 composer3 = StateUtils.updaterOf(k);
            StateUtils.set(composer3, a, companion2.getLayoutDirectionSetter());
            StateUtils.set(composer3, w, companion2.getMeasurePolicySetter());
            StateUtils.set(composer3, hashCode, companion2.getZIndexSetter());
            StateUtils.run(composer3, companion2.getDeactivatedNodeCheck());
            StateUtils.set(composer3, modifier5, companion2.getViewConfigSetter());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.instance;
            Modifier3.Companion companion3 = Modifier3.Companion;
            // The nodes nest as an outer scrolling column, an inner column, a top box holding the
            // image and drag handle, and a padded text column. The endNode calls close the box
            // first, then the text column, then the inner column, and finally the outer column
            // after the button.
            MeasurePolicy a2 = BoxKt2.columnMeasurePolicy(arrangement.getColumnDefault(), alignmentCompanion.getStart(), k, 0);
            int hashCode2 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(k, 0));
            CompositionLocalMap w2 = k.getCurrentCompositionLocalMap();
            Modifier3 modifier6 = ComposedModifierKt.materializeModifier(k, companion3);
            Function0 nodeProvider2 = companion2.getNodeProvider();
            if (k.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            k.startReusableNode();
            if (k.getInserting()) {
                k.createNode(nodeProvider2);
            } else {
                k.useNode();
            }
            Composer2 composer4 = StateUtils.updaterOf(k);
            StateUtils.set(composer4, a2, companion2.getLayoutDirectionSetter());
            StateUtils.set(composer4, w2, companion2.getMeasurePolicySetter());
            StateUtils.set(composer4, hashCode2, companion2.getZIndexSetter());
            StateUtils.run(composer4, companion2.getDeactivatedNodeCheck());
            StateUtils.set(composer4, modifier6, companion2.getViewConfigSetter());
            // The box aligns its children at the top start; the image is added first and the drag
            // handle after it.
            MeasurePolicy h = Box.measurePolicy(alignmentCompanion.getTopStart(), false);
            int hashCode3 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(k, 0));
            CompositionLocalMap w3 = k.getCurrentCompositionLocalMap();
            Modifier3 modifier7 = ComposedModifierKt.materializeModifier(k, companion3);
            Function0 nodeProvider3 = companion2.getNodeProvider();
            if (k.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            k.startReusableNode();
            if (k.getInserting()) {
                k.createNode(nodeProvider3);
            } else {
                k.useNode();
            }
            Composer2 composer5 = StateUtils.updaterOf(k);
            StateUtils.set(composer5, h, companion2.getLayoutDirectionSetter());
            StateUtils.set(composer5, w3, companion2.getMeasurePolicySetter());
            StateUtils.set(composer5, hashCode3, companion2.getZIndexSetter());
            StateUtils.run(composer5, companion2.getDeactivatedNodeCheck());
            StateUtils.set(composer5, modifier7, companion2.getViewConfigSetter());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.instance;
            if (item.getImageUrl() != null) {
                // The image branch and the empty branch use distinct replace-group keys, so the
                // composer never matches one branch's slots against the other's.
                k.startReplaceGroup(-613357392);
                // The image fills the width, is clipped with 16 dp radii on its first two corners
                // and is tagged for lookup.
                ImageComposables.image(item.getImageUrl(), null, ModifierExtKt.tag(BorderKt.clip(SizeModifiers.fillMaxWidth(companion3, 0.0f, 1, null), PaddingDefaults.roundedCorners(Dp.of(16.0f), Dp.of(16.0f), 0.0f, 0.0f, 12, null)), "bottom_news_image"), null, null, null, ContentScale.Companion.getImageScale(), 0.0f, null, 0, false, k, 1572912, 0, 1976);
            } else {
                k.startReplaceGroup(-615841422);
            }
            k.endReplaceGroup();
            AppBottomSheetKt.bottomSheetDragHandle(k, 0);
            k.endNode();
            Modifier3 o = PaddingKt.symmetricPadding(companion3, Dp.of(16.0f), 0.0f, 2, null);
            MeasurePolicy a3 = BoxKt2.columnMeasurePolicy(arrangement.getColumnDefault(), alignmentCompanion.getStart(), k, 0);
            int hashCode4 = Long.hashCode(CompositionKeys.currentCompositeKeyHash(k, 0));
            CompositionLocalMap w4 = k.getCurrentCompositionLocalMap();
            Modifier3 modifier8 = ComposedModifierKt.materializeModifier(k, o);
            Function0 nodeProvider4 = companion2.getNodeProvider();
            if (k.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            k.startReusableNode();
            if (k.getInserting()) {
                k.createNode(nodeProvider4);
            } else {
                k.useNode();
            }
            Composer2 composer6 = StateUtils.updaterOf(k);
            StateUtils.set(composer6, a3, companion2.getLayoutDirectionSetter());
            StateUtils.set(composer6, w4, companion2.getMeasurePolicySetter());
            StateUtils.set(composer6, hashCode4, companion2.getZIndexSetter());
            StateUtils.run(composer6, companion2.getDeactivatedNodeCheck());
            StateUtils.set(composer6, modifier8, companion2.getViewConfigSetter());
            SpacerKt2.spacer(SizeModifiers.requiredWidth(companion3, Dp.of(8.0f)), k, 6);
            // The date and then the title are separated by 8 dp spacers, using the secondary and
            // primary text colours with the caption and title styles.
            Text.text(item.getDate(), ModifierExtKt.tag(companion3, "bottom_news_date"), ThemeAliasKt.getAppColor(k, 0).getText().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeAliasKt.getAppTypo(k, 0).getCaption(), k, 48, 0, 65528);
            SpacerKt2.spacer(SizeModifiers.requiredWidth(companion3, Dp.of(8.0f)), k, 6);
            Text.text(item.getTitle(), ModifierExtKt.tag(companion3, "bottom_news_title"), ThemeAliasKt.getAppColor(k, 0).getText().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeAliasKt.getAppTypo(k, 0).getTitle(), k, 48, 0, 65528);
            // The full description must be non-null, because length() is called on it. An empty
            // description emits no spacer or text and takes the empty replace group.
            if (item.getFullDescription().length() > 0) {
                k.startReplaceGroup(-1574288352);
                SpacerKt2.spacer(SizeModifiers.requiredWidth(companion3, Dp.of(8.0f)), k, 6);
                Text.text(item.getFullDescription(), ModifierExtKt.tag(companion3, "bottom_news_message"), ThemeAliasKt.getAppColor(k, 0).getText().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeAliasKt.getAppTypo(k, 0).getBody(), k, 48, 0, 65528);
            } else {
                k.startReplaceGroup(-1578156222);
            }
            k.endReplaceGroup();
            SpacerKt2.spacer(SizeModifiers.requiredWidth(companion3, Dp.of(16.0f)), k, 6);
            // Closes the padded text column, then the inner column.
            k.endNode();
            k.endNode();
            // The button appears only when the item has a call to action, and a null button text
            // shows as an empty label.
            final NewsButton ctaButton = item.getCtaButton();
            if (ctaButton != null) {
                k.startReplaceGroup(-851128309);
                String e = ctaButton.getText();
                if (e == null) {
                    e = "";
                }
                Modifier3 y = PaddingKt.sidePadding(PaddingKt.symmetricPadding(SizeModifiers.fillMaxWidth(companion3, 0.0f, 1, null), Dp.of(16.0f), 0.0f, 2, null), 0.0f, 0.0f, 0.0f, Dp.of(16.0f), 7, null);
                // 896 masks onAction's three bits, and 256 means the caller reported onAction as
                // changed. The click lambda is rebuilt when that holds, when ctaButton differs, or
                // when the slot holds the empty marker on first composition. For example, an
                // unchanged onAction (128) with the same button reuses the remembered lambda.
                boolean K = k.changed(ctaButton) | (i3 & 896) == 256;
                Object I = k.rememberedValue();
                if (K || I == Composer2.Companion.getEmpty()) {
                    I = (Function0) () -> NewsBottomSheetDialogKt.invokeOpenAction(onAction, ctaButton);
                    k.updateRememberedValue(I);
                }
                AppButton.primary(e, (Function0) I, y, 0.0f, null, null, false, false, null, "bottom_news_open_btn", 0.0f, null, 0, null, k, 805306752, 0, 15864);
                k.endReplaceGroup();
            } else {
                k.startReplaceGroup(-855563882);
                k.endReplaceGroup();
            }
            // Closes the outer scrolling column.
            k.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            k.skipToGroupEnd();
            companion = modifier2;
        }
        ScopeUpdateScope p = k.endRestartGroup();
        if (p != null) {
            final Modifier3 modifier9 = companion;
            p.updateScope((Function2) (obj, obj2) -> NewsBottomSheetDialogKt.newsBottomSheetContent$lambda$10(item, modifier9, onAction, i, i2, (Composer2) obj, (Integer) obj2));
        }
    }

    /**
     * Click handler body that passes the tapped NewsButton to onAction.
     */
    public static final Unit invokeOpenAction(Function1 function1, NewsButton newsButton) {
        function1.invoke(newsButton);
        return Unit.INSTANCE;
    }

    public static final Unit newsBottomSheetContent$lambda$10(NewsItemState newsItemState, Modifier3 modifier3, Function1 function1, int i, int i2, Composer2 composer2, int i3) {
        // Follows the dialog's restart path: the caller's flags plus bit 1, with the same default
        // flags.
        newsBottomSheetContent(newsItemState, modifier3, function1, composer2, ChangedFlags.update(i | 1), i2);
        return Unit.INSTANCE;
    }
}
