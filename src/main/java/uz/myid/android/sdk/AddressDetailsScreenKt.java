/*
 * Renders an address details screen with Compose. A Scaffold holds a top bar whose title depends
 * on edit mode and which shows a delete button only in edit mode, a bottom save bar, and a
 * LazyColumn form. The form has a summary row, one top field, two rows of paired fields and a
 * multiline comment field. Values and flags flow in from AddressDetailsUiState, and each edit or
 * tap goes back out through the matching callback on AddressDetailsActions, so form values are
 * never stored here. Most composables open a restart group and fold parameter checks into a dirty
 * bitmask. They skip their body when every checked parameter reports unchanged, and they register
 * a lambda that re-enters them with the force bit set. The comment box grows between two and five
 * lines by measuring its text, and a preview renders a fixed sample state with no-op callbacks.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Holds only static members, and being abstract it is never instantiated. Each composable takes a
 * Composer2 and a changed bitmask. Bit 0 of that mask forces execution, and each parameter then
 * gets its own three-bit slot in declaration order (bits 1-3, 4-6, 7-9, and so on). In a slot, 2
 * means unchanged, 4 means changed and 0b011 means static.
 */
public abstract class AddressDetailsScreenKt {

    /**
     * Side of the square that AddressSummaryRow clips to a circle behind the summary icon, so this
     * value is also the circle's diameter.
     */
    public static final float MinTouchSize = Dp.of(44.0F);

    /**
     * Size of the summary icon centered in the MinTouchSize circle; 44 minus 24 leaves 10 free on
     * each side.
     */
    public static final float IconSize = Dp.of(24.0F);

    /**
     * Square size of the clear IconButton in AddressTextField's trailing slot. It has the same
     * value as MinTouchSize but is read separately, so changing one leaves the other as it is.
     */
    public static final float MinTouchTarget = Dp.of(44.0F);

    /**
     * No layout in this class reads it; it is only exposed through getScreenPadding.
     */
    public static final float ScreenPadding = Dp.of(16.0F);

    /**
     * Used as the side length of the MultilineTextFieldIndicator icon, not as a gap between
     * elements.
     */
    public static final float SmallSpacing = Dp.of(8.0F);

    /**
     * Subtracted from the comment box's max width before its text is measured, so wrapping is
     * estimated against a narrower width than the box; for example, a maxWidth of 300 is measured
     * against 276.
     */
    public static final float TextFieldInset = Dp.of(24.0F);

    /**
     * Vertical gap between the comment label and the bordered box beneath it.
     */
    public static final float SpacerHeight = Dp.of(6.0F);

    /**
     * End padding for both the comment BasicTextField and its placeholder. It keeps text away from
     * the end edge, where MultilineTextFieldIndicator sits at the bottom end.
     */
    public static final float HorizontalPadding = Dp.of(16.0F);

    /**
     * Height of the comment box at the minimum line count; rememberExpandableTextFieldHeight
     * starts from this value.
     */
    public static final float MinFieldHeight = Dp.of(88.0F);

    /**
     * Height added per measured line above the minimum; with limits of 2 and 5 lines, the box can
     * grow by at most 3 × 22 = 66, to 154.
     */
    public static final float LineHeight = Dp.of(22.0F);

    /**
     * Restart entry stored in the form's update scope. It re-runs AddressDetailsForm with the
     * original changed value plus bit 0, so shouldExecute runs the body even if every parameter
     * reports unchanged; the updated argument is not read.
     */
    public static Unit AddressDetailsForm$restart(AddressDetailsUiState state, AddressDetailsActions actions, Modifier3 modifier, int changed, int defaults, Composer2 composer, int updated) {
        AddressDetailsForm(state, actions, modifier, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the preview; OR-ing in 1 makes the flags non-zero, which is exactly what
     * AddressDetailsPreviewContent needs in order to run its body.
     */
    public static Unit AddressDetailsPreviewContent$restart(int changed, Composer2 composer, int updated) {
        AddressDetailsPreviewContent(composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Passes every argument straight to AddressDetailsForm$summaryItem; the first item lambda
     * built in AddressDetailsForm$content calls this forwarder rather than the body.
     */
    public static Unit summaryItemLambda(String title, String subtitle, AddressDetailsActions actions, LazyItemScope itemScope, Composer2 composer, int changed) {
        return AddressDetailsForm$summaryItem(title, subtitle, actions, itemScope, composer, changed);
    }

    /**
     * Forwarder called by the lambda that AddressDetailsForm$secondRowItem hands to
     * AddressInputRow as row content.
     */
    public static Unit secondRowContentLambda(AddressDetailsUiState state, AddressDetailsActions actions, RowScope rowScope, Composer2 composer, int changed) {
        return AddressDetailsForm$secondRowContent(state, actions, rowScope, composer, changed);
    }

    /**
     * Restart entry for the comment field: same spec, modifier and defaults, original flags with
     * the force bit set.
     */
    public static Unit AddressCommentTextField$restart(AddressTextFieldSpec spec, Modifier3 modifier, int changed, int defaults, Composer2 composer, int updated) {
        AddressCommentTextField(spec, modifier, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Forwarder for the fifth list item, the comment field.
     */
    public static Unit commentItemLambda(AddressDetailsUiState state, AddressDetailsActions actions, LazyItemScope itemScope, Composer2 composer, int changed) {
        return AddressDetailsForm$commentItem(state, actions, itemScope, composer, changed);
    }

    /**
     * Restart entry for AddressInputRow; content is passed back unchanged so the same row lambda
     * is invoked again.
     */
    public static Unit AddressInputRow$restart(Function3 content, int changed, Composer2 composer, int updated) {
        AddressInputRow(content, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Scaffold top bar slot. The body is skipped only when (changed & 3) == 2, meaning the slot
     * reports unchanged and bit 0 does not force; for example, changed 3 runs it.
     */
    public static Unit AddressDetailsScreen$lambda$28$lambda$25$lambda$24(boolean isEditMode, AddressDetailsActions actions, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-244930915, changed, -1,
                        "uz.click.evo.screens.address.details.AddressDetailsScreen.<anonymous> (AddressDetailsScreen.kt:89)");
            }
            // Only the back and delete callbacks are taken from actions; the top bar never
            // receives the form state.
            AddressDetailsTopBar(isEditMode, actions.getOnBackClick(), actions.getOnDeleteAddressClick(), composer, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the delete dialog; isDeleting and both callbacks are replayed as captured
     * at registration.
     */
    public static Unit AddressDeleteDialog$lambda$42(boolean isDeleting, Function0 onConfirm, Function0 onDismiss, int changed, Composer2 composer, int updated) {
        AddressDeleteDialog(isDeleting, onConfirm, onDismiss, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Renders the multiline comment field. It remembers an interaction source and derives the
     * focus state, text style and selection colors from it. It then hands these to
     * AddressCommentTextField$content inside BoxWithConstraints, so the content can size itself
     * from the available width. The text shown is spec's value, and edits leave only through
     * spec's onValueChange.
     */
    public static final void AddressCommentTextField(AddressTextFieldSpec spec, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restartComposer = composer.startRestartGroup(-354560325);
        // The spec slot is bits 1-3. Only when the caller left it at 0 is spec compared here,
        // writing 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(spec) ? 4 : 2) | changed;
        }
        // A defaults value with bit value 2 set marks the modifier as omitted. Its slot is then
        // filled with 0x30, whose bit 4 makes an omitted modifier count as unchanged in the skip
        // test.
        int modifierDefault = defaults & 2;
        Modifier3 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        // The 0x13 mask keeps bit 0, bit 1 (spec unchanged) and bit 4 (modifier unchanged). Only
        // 18 = 2 + 16 skips; for example, spec reported changed leaves 0x10 and the body runs.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                // The empty modifier replaces an omitted one only on the executing path. The
                // restart lambda still passes the same defaults, so a restart applies this again.
                currentModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-354560325, dirty, -1,
                        "uz.click.evo.screens.address.details.AddressCommentTextField (AddressDetailsScreen.kt:360)");
            }
            // All colors come from TextFieldDefaults: the trailing masks flag every color argument
            // as omitted, so the theme defaults are used rather than the zero longs.
            TextFieldColors colors = TextFieldDefaults.INSTANCE.colors(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, restartComposer, 0, 0,
                    0, TextFieldDefaults.stable << 12, Integer.MAX_VALUE, 7);
            // Remembered once at this position, so the same MutableInteractionSource feeds both
            // the focus state below and the BasicTextField in
            // AddressCommentTextField$innerTextField. A new source on each pass would disconnect
            // focus tracking from the field.
            Object rememberedSource = restartComposer.rememberedValue();
            Composer2.Companion composerCompanion = Composer2.Companion;
            if (rememberedSource == composerCompanion.getEmpty()) {
                rememberedSource = InteractionSources.mutableInteractionSource();
                restartComposer.updateRememberedValue(rememberedSource);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) rememberedSource;
            // Turns true while the text field holds focus. Every color lookup below passes it
            // through isFocused, so gaining or losing focus recolors the label, container, border,
            // placeholder and text.
            State focusedState = FocusInteractions.collectIsFocusedAsState(interactionSource, restartComposer, 6);
            // Body typography with only the text color replaced: mask 16777214 has every bit set
            // except bit 0, so all arguments other than the color keep the style's own values.
            TextStyle2 textStyle = TextStyle2.copy$default(AppTheme.typography(restartComposer, 0).body(),
                    colors.textColor(true, false, isFocused(focusedState)), 0L, null, null, null, null, null, 0L, null,
                    null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
            // Selection colors are rebuilt only on first composition or when the cursor color
            // changes. The handle uses the cursor color, and the selection background uses the
            // same color at alpha 0.4 (mask 14 omits the other components).
            boolean cursorColorChanged = restartComposer.changed(colors.cursorColor());
            Object rememberedSelectionColors = restartComposer.rememberedValue();
            if (cursorColorChanged || rememberedSelectionColors == composerCompanion.getEmpty()) {
                TextSelectionColors newSelectionColors = new TextSelectionColors(colors.cursorColor(),
                        Color2.copy$default(colors.cursorColor(), 0.4F, 0.0F, 0.0F, 0.0F, 14, null), null);
                restartComposer.updateRememberedValue(newSelectionColors);
                rememberedSelectionColors = newSelectionColors;
            }
            TextSelectionColors selectionColors = (TextSelectionColors) rememberedSelectionColors;
            // BoxWithConstraints fills the width and passes its constraints to the content lambda;
            // that lambda reads maxWidth to measure how many lines the text needs.
            BoxWithConstraintsKt.BoxWithConstraints(SizeKt2.fillMaxWidth(currentModifier, 0.0F, 1, null), null, false,
                    ComposableLambdaKt.rememberComposableLambda(-650932827, true,
                    (Function3) (scope, innerComposer, innerChanged) -> AddressCommentTextField$content(spec, colors,
                    focusedState, selectionColors, textStyle, interactionSource, (BoxWithConstraintsScope) scope,
                    (Composer2) innerComposer, (Integer) innerChanged), restartComposer, 54), restartComposer, 3072, 6);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // Non-null only when this group can be recomposed by itself. The registered lambda passes
        // the original changed value, not dirty, so each restart checks spec and modifier again.
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            Modifier3 finalModifier = currentModifier;
            updateScope.updateScope((nextComposer, force) -> AddressCommentTextField$restart(spec, finalModifier, changed,
                    defaults, nextComposer, force));
        }
    }

    /**
     * Reads the focus State during composition, which subscribes the caller so that a focus change
     * schedules recomposition; the cast requires the State to hold a Boolean.
     */
    public static final boolean isFocused(State focusedState) {
        return (Boolean) focusedState.getValue();
    }

    /**
     * Text input drawn inside the comment box, within the LocalTextSelectionColors its caller
     * provides. It fills the box, keeps an end padding of HorizontalPadding and shares the
     * remembered interaction source, so its focus reaches focusedState.
     */
    public static final Unit AddressCommentTextField$innerTextField(AddressTextFieldSpec spec, TextFieldColors colors, TextStyle2 textStyle, MutableInteractionSource interactionSource, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(285205993, changed, -1,
                        "uz.click.evo.screens.address.details.AddressCommentTextField.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AddressDetailsScreen.kt:419)");
            }
            // Padding mask 11 omits start, top and bottom, leaving only the end edge padded by
            // HorizontalPadding.
            Modifier3 fieldModifier = PaddingKt.paddingEdges(SizeKt2.fillMaxSize(Modifier3.Companion, 0.0F, 1, null), 0.0F,
                    0.0F, HorizontalPadding, 0.0F, 11, null);
            String value = spec.getValue();
            Function1 onValueChange = spec.getOnValueChange();
            // The cursor is painted in the theme cursor color, the same color the remembered
            // selection colors were built from.
            SolidColor cursorBrush = new SolidColor(colors.cursorColor(), null);
            // The explicit line limits 5 and 2 match the 2..5 range that
            // AddressCommentTextField$content passes to rememberExpandableTextFieldHeight, so the
            // field's limits agree with the measured box height.
            BasicTextFieldKt.BasicTextField(value, onValueChange, fieldModifier, false, false, textStyle,
                    spec.getKeyboardOptions(), null, false, 5, 2, null, null, interactionSource, cursorBrush, null,
                    composer, 805306752, 3078, 39320);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the delete confirmation dialog, with title, confirm and cancel texts from string
     * resources. Confirm and dismiss call straight through to the given callbacks, and isDeleting
     * is forwarded unchanged.
     */
    public static final void AddressDeleteDialog(boolean isDeleting, Function0 onConfirm, Function0 onDismiss, Composer2 composer, int changed) {
        int dirty = changed;
        Composer2 restartComposer = composer.startRestartGroup(-1079407707);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(isDeleting) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // Callbacks are compared by instance with changedInstance, so a newly created lambda
            // counts as changed even if its behavior is the same.
            dirty |= restartComposer.changedInstance(onConfirm) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onDismiss) ? 256 : 128;
        }
        // Mask 0x93 holds bit 0 plus the low bit of all three slots. 146 = 2 + 16 + 128, so the
        // body is skipped only when isDeleting, onConfirm and onDismiss all report unchanged.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1079407707, dirty, -1,
                        "uz.click.evo.screens.address.details.AddressDeleteDialog (AddressDetailsScreen.kt:131)");
            }
            // Forwarded flags move each slot to the callee's position. dirty << 3 & 0x1f80 moves
            // onConfirm (bits 4-6) to 7-9 and onDismiss (bits 7-9) to 10-12, the third and fourth
            // parameters; dirty << 12 & 0xe000 moves isDeleting (bits 1-3) to 13-15, the fifth.
            AppAlertDialogTypesKt.AppAlertWithCommonButton(
                    StringResources_androidKt.getString(SdkResourceIds.address_delete_title, restartComposer, 0), null,
                    onConfirm, onDismiss, isDeleting, null,
                    StringResources_androidKt.getString(SdkResourceIds.address_delete_confirm, restartComposer, 0),
                    StringResources_androidKt.getString(SdkResourceIds.address_delete_cancel, restartComposer, 0), false,
                    restartComposer, dirty << 3 & 0x1f80 | dirty << 12 & 0xe000, 290);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, force) -> AddressDeleteDialog$lambda$42(isDeleting, onConfirm, onDismiss,
                    changed, nextComposer, force));
        }
    }

    /**
     * Builds the scrolling form. It first resolves the summary title and subtitle with fallbacks,
     * then emits a LazyColumn whose five items are declared by AddressDetailsForm$content. That
     * content lambda is stored with remember and rebuilt only when one of the values it captures
     * changes.
     */
    public static final void AddressDetailsForm(AddressDetailsUiState state, AddressDetailsActions actions, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restartComposer = composer.startRestartGroup(1756030685);
        if ((changed & 6) == 0) {
            // Bit 3 of the caller's state slot selects the comparison: clear means comparison by
            // equals through changed, set means comparison by identity through changedInstance.
            dirty = (((changed & 8) == 0 ? restartComposer.changed(state) : restartComposer.changedInstance(state)) ? 4 : 2)
                    | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(actions) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier3 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        boolean defaultInvalid = false;
        // Same skip rule as the other three-parameter composables: 146 means state, actions and
        // modifier all report unchanged and nothing forces a run.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1756030685, dirty, -1,
                        "uz.click.evo.screens.address.details.AddressDetailsForm (AddressDetailsScreen.kt:201)");
            }
            // The title falls back to the address_default_title string when there is no address,
            // or when the address has no title.
            AddressInfo address = state.getAddress();
            String title;
            if (address != null) {
                title = address.getTitle();
            } else {
                title = null;
            }
            if (title == null) {
                // Each branch opens a replaceable group with its own key, so the string lookup
                // takes slots only on the fallback path and the two paths never share stored
                // state.
                restartComposer.startReplaceableGroup(-376652718);
                title = StringResources_androidKt.getString(SdkResourceIds.address_default_title, restartComposer, 0);
                restartComposer.endReplaceableGroup();
            } else {
                restartComposer.startReplaceableGroup(-376653958);
                restartComposer.endReplaceableGroup();
            }
            AddressInfo addressForSubtitle = state.getAddress();
            String subtitle;
            if (addressForSubtitle != null) {
                subtitle = addressForSubtitle.getSubtitle();
            } else {
                subtitle = null;
            }
            // Blank subtitles are treated like missing ones; for example, a subtitle of three
            // spaces becomes null here and is then replaced by formatted coordinates.
            if (subtitle == null || StringsKt.isBlank(subtitle)) {
                subtitle = null;
            }
            // Without a usable subtitle the coordinates are shown instead.
            if (subtitle == null) {
                subtitle = AddressFormatting.formatCoordinates(state.getLocation());
            }
            // The list fills the given modifier, which AddressDetailsScreen supplies already
            // carrying the Scaffold's inner padding.
            Modifier3 listModifier = SizeKt2.fillMaxSize(currentModifier, 0.0F, 1, null);
            // Arguments are start, top, end and bottom. The horizontal theme value is used for
            // start, end and bottom, and only the top edge uses the theme's top value.
            PaddingValues contentPadding = PaddingKt.paddingValues(AppTheme.padding(restartComposer, 0).horizontal(),
                    AppTheme.padding(restartComposer, 0).top(), AppTheme.padding(restartComposer, 0).horizontal(),
                    AppTheme.padding(restartComposer, 0).horizontal());
            // spacedBy places the theme spacing between neighboring items, not before the first
            // item or after the last.
            Arrangement.HorizontalOrVertical verticalArrangement = Arrangement.INSTANCE
                    .spacedBy(AppTheme.padding(restartComposer, 0).spacing());
            // True when actions report changed (slot value 32), when title or subtitle differ from
            // the last pass, or when state changed by slot (value 4) or, with bit 3 set, by
            // identity. The non-short-circuit | makes both changed calls run every time, since
            // each reads and updates its own stored slot. Example: dirty 0x92 with the same
            // strings keeps the stored lambda.
            boolean invalid = (dirty & 0x70) == 32 | (restartComposer.changed(title) | restartComposer.changed(subtitle))
                    | ((dirty & 0xe) == 4 || (dirty & 8) != 0 && restartComposer.changedInstance(state) ? true
                    : defaultInvalid);
            Object rememberedContent = restartComposer.rememberedValue();
            // On first composition rememberedValue returns the empty marker, so a lambda is always
            // stored then.
            if (invalid || rememberedContent == Composer2.Companion.getEmpty()) {
                // Title and subtitle were reassigned above, so Java needs these effectively final
                // copies before the lambda can capture them.
                String itemTitle = title;
                String itemSubtitle = subtitle;
                rememberedContent = (Function1) scope -> AddressDetailsForm$content(itemTitle, itemSubtitle, actions, state,
                        (LazyListScope) scope);
                restartComposer.updateRememberedValue(rememberedContent);
            }
            // LazyColumn calls the remembered lambda to learn its items. A reused lambda therefore
            // keeps its old title, subtitle, state and actions until invalid turns true.
            LazyDslKt.LazyColumn(listModifier, null, contentPadding, false, verticalArrangement, null, null, false, null,
                    (Function1) rememberedContent, restartComposer, 0, 490);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            Modifier3 finalModifier = currentModifier;
            // Restart with the resolved modifier and the original flags; the default bit in
            // defaults still turns an omitted modifier back into the empty one.
            updateScope.updateScope((nextComposer, force) -> AddressDetailsForm$restart(state, actions, finalModifier,
                    changed, defaults, nextComposer, force));
        }
    }

    /**
     * Declares five single items in a fixed order: summary row, top field, first row pair, second
     * row pair and comment field. No keys are passed, so each item is identified by its position,
     * and inserting one shifts the identity of those after it.
     */
    public static final Unit AddressDetailsForm$content(String title, String subtitle, AddressDetailsActions actions, AddressDetailsUiState state, LazyListScope scope) {
        // Each item is a composableLambdaInstance with a fixed key that only forwards the captured
        // values to the matching $-named body through its forwarder.
        LazyListScope.item(scope, null, null,
                ComposableLambdaKt.composableLambdaInstance(1497360296, true,
                (Function3) (itemScope, composer, changed) -> summaryItemLambda(title, subtitle, actions,
                (LazyItemScope) itemScope, (Composer2) composer, (Integer) changed)), 3, null);
        LazyListScope.item(scope, null, null,
                ComposableLambdaKt.composableLambdaInstance(49998161, true,
                (Function3) (itemScope, composer, changed) -> topFieldItemLambda(state, actions,
                (LazyItemScope) itemScope, (Composer2) composer, (Integer) changed)), 3, null);
        LazyListScope.item(scope, null, null,
                ComposableLambdaKt.composableLambdaInstance(-987012240, true,
                (Function3) (itemScope, composer, changed) -> firstRowItemLambda(state, actions,
                (LazyItemScope) itemScope, (Composer2) composer, (Integer) changed)), 3, null);
        LazyListScope.item(scope, null, null,
                ComposableLambdaKt.composableLambdaInstance(-2024022641, true,
                (Function3) (itemScope, composer, changed) -> secondRowItemLambda(state, actions,
                (LazyItemScope) itemScope, (Composer2) composer, (Integer) changed)), 3, null);
        LazyListScope.item(scope, null, null,
                ComposableLambdaKt.composableLambdaInstance(1233934254, true,
                (Function3) (itemScope, composer, changed) -> commentItemLambda(state, actions,
                (LazyItemScope) itemScope, (Composer2) composer, (Integer) changed)), 3, null);
        return Unit.INSTANCE;
    }

    /**
     * Summary item: shows title and subtitle and routes a tap to onSummaryClick; mask 8 omits the
     * modifier, so the row uses its default.
     */
    public static final Unit AddressDetailsForm$summaryItem(String title, String subtitle, AddressDetailsActions actions, LazyItemScope itemScope, Composer2 composer, int changed) {
        // The body runs unless changed masked with 0x11 equals 16; for example, 16 skips, while 17
        // (force bit set) or 0 runs it.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1497360296, changed, -1,
                        "uz.click.evo.screens.address.details.AddressDetailsForm.<anonymous>.<anonymous>.<anonymous> (AddressDetailsScreen.kt:219)");
            }
            AddressSummaryRow(title, subtitle, actions.getOnSummaryClick(), null, composer, 0, 8);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Top single field: a spacer of the theme spacing above it, then an AddressTextField bound to
     * the form's top field and onTopFieldChange, with words capitalized.
     */
    public static final Unit AddressDetailsForm$topFieldItem(AddressDetailsUiState state, AddressDetailsActions actions, LazyItemScope itemScope, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(49998161, changed, -1,
                        "uz.click.evo.screens.address.details.AddressDetailsForm.<anonymous>.<anonymous>.<anonymous> (AddressDetailsScreen.kt:226)");
            }
            SpacerKt2.Spacer(SizeKt2.height(Modifier3.Companion, AppTheme.padding(composer, 0).spacing()), composer, 0);
            KeyboardOptions keyboardOptions;
            // Spec mask 112 omits the boolean and the two int arguments but supplies the keyboard
            // options. The outer mask 2 omits the modifier, so the field simply fills the list
            // width.
            AddressTextField(new AddressTextFieldSpec(state.getForm().getTopField(), actions.getOnTopFieldChange(),
                    StringResources_androidKt.getString(SdkResourceIds.address_top_field_label, composer, 0),
                    StringResources_androidKt.getString(SdkResourceIds.address_top_field_hint, composer, 0), false, 0, 0,
                    keyboardOptions = new KeyboardOptions(KeyboardCapitalization.Companion.getWords(), null, 0, 0, null,
                    null, null, 126, null), 112, null), null, composer, 0, 2);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Places the first-row pair inside AddressInputRow. The row content is a remembered composable
     * lambda that forwards to AddressDetailsForm$firstRowContent.
     */
    public static final Unit AddressDetailsForm$firstRowItem(AddressDetailsUiState state, AddressDetailsActions actions, LazyItemScope itemScope, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-987012240, changed, -1,
                        "uz.click.evo.screens.address.details.AddressDetailsForm.<anonymous>.<anonymous>.<anonymous> (AddressDetailsScreen.kt:240)");
            }
            AddressInputRow(ComposableLambdaKt.rememberComposableLambda(1543725663, true,
                    (Function3) (rowScope, rowComposer, rowChanged) -> firstRowContentLambda(state, actions,
                    (RowScope) rowScope, (Composer2) rowComposer, (Integer) rowChanged), composer, 54), composer, 6);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Two fields side by side for the form's first-row start and end values, each with its own
     * label, hint and change callback. Spec mask 240 omits the boolean, both ints and the keyboard
     * options, so all four keep their defaults.
     */
    public static final Unit AddressDetailsForm$firstRowContent(AddressDetailsUiState state, AddressDetailsActions actions, RowScope rowScope, Composer2 composer, int changed) {
        // rowScope is the lambda's only parameter, so it is the only slot checked; 4 marks it
        // changed and 2 unchanged.
        if ((changed & 6) == 0) {
            changed |= composer.changed(rowScope) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1543725663, changed, -1,
                        "uz.click.evo.screens.address.details.AddressDetailsForm.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AddressDetailsScreen.kt:241)");
            }
            AddressTextFieldSpec startSpec = new AddressTextFieldSpec(state.getForm().getFirstRowStart(),
                    actions.getOnFirstRowStartChange(),
                    StringResources_androidKt.getString(SdkResourceIds.address_first_row_start_label, composer, 0),
                    StringResources_androidKt.getString(SdkResourceIds.address_first_row_start_hint, composer, 0), false,
                    0, 0, null, 240, null);
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            // Both fields get weight 1, so they share the row width equally after the small gap
            // AddressInputRow puts between them; mask 2 omits the literal false, leaving the
            // default fill.
            AddressTextField(startSpec, RowScope.weight(rowScope, modifierCompanion, 1.0F, false, 2, null), composer, 0, 0);
            AddressTextField(new AddressTextFieldSpec(state.getForm().getFirstRowEnd(), actions.getOnFirstRowEndChange(),
                    StringResources_androidKt.getString(SdkResourceIds.address_first_row_end_label, composer, 0),
                    StringResources_androidKt.getString(SdkResourceIds.address_first_row_end_hint, composer, 0), false, 0,
                    0, null, 240, null), RowScope.weight(rowScope, modifierCompanion, 1.0F, false, 2, null), composer, 0,
                    0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Second row item: the same AddressInputRow wrapper as the first row, with content from
     * AddressDetailsForm$secondRowContent.
     */
    public static final Unit AddressDetailsForm$secondRowItem(AddressDetailsUiState state, AddressDetailsActions actions, LazyItemScope itemScope, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-2024022641, changed, -1,
                        "uz.click.evo.screens.address.details.AddressDetailsForm.<anonymous>.<anonymous>.<anonymous> (AddressDetailsScreen.kt:262)");
            }
            AddressInputRow(ComposableLambdaKt.rememberComposableLambda(506715262, true,
                    (Function3) (rowScope, rowComposer, rowChanged) -> secondRowContentLambda(state, actions,
                    (RowScope) rowScope, (Composer2) rowComposer, (Integer) rowChanged), composer, 54), composer, 6);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the save bar: the same enablement, loading flag and callback, with the
     * force bit set.
     */
    public static Unit AddressDetailsSaveBar$restart(boolean isEnabled, boolean isLoading, Function0 onSaveClick, int changed, Composer2 composer, int updated) {
        AddressDetailsSaveBar(isEnabled, isLoading, onSaveClick, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Mirrors AddressDetailsForm$firstRowContent, using the second row's start and end values,
     * labels, hints and callbacks.
     */
    public static final Unit AddressDetailsForm$secondRowContent(AddressDetailsUiState state, AddressDetailsActions actions, RowScope rowScope, Composer2 composer, int changed) {
        if ((changed & 6) == 0) {
            changed |= composer.changed(rowScope) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(506715262, changed, -1,
                        "uz.click.evo.screens.address.details.AddressDetailsForm.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AddressDetailsScreen.kt:263)");
            }
            AddressTextFieldSpec startSpec = new AddressTextFieldSpec(state.getForm().getSecondRowStart(),
                    actions.getOnSecondRowStartChange(),
                    StringResources_androidKt.getString(SdkResourceIds.address_second_row_start_label, composer, 0),
                    StringResources_androidKt.getString(SdkResourceIds.address_second_row_start_hint, composer, 0), false,
                    0, 0, null, 240, null);
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            AddressTextField(startSpec, RowScope.weight(rowScope, modifierCompanion, 1.0F, false, 2, null), composer, 0, 0);
            AddressTextField(new AddressTextFieldSpec(state.getForm().getSecondRowEnd(), actions.getOnSecondRowEndChange(),
                    StringResources_androidKt.getString(SdkResourceIds.address_second_row_end_label, composer, 0),
                    StringResources_androidKt.getString(SdkResourceIds.address_second_row_end_hint, composer, 0), false, 0,
                    0, null, 240, null), RowScope.weight(rowScope, modifierCompanion, 1.0F, false, 2, null), composer, 0,
                    0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Last list item: the multiline comment field bound to the form comment and onCommentChange,
     * with sentence capitalization. It uses AddressCommentTextField rather than AddressTextField,
     * so it gets the measured, growing box.
     */
    public static final Unit AddressDetailsForm$commentItem(AddressDetailsUiState state, AddressDetailsActions actions, LazyItemScope itemScope, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1233934254, changed, -1,
                        "uz.click.evo.screens.address.details.AddressDetailsForm.<anonymous>.<anonymous>.<anonymous> (AddressDetailsScreen.kt:284)");
            }
            AddressCommentTextField(new AddressTextFieldSpec(state.getForm().getComment(), actions.getOnCommentChange(),
                    StringResources_androidKt.getString(SdkResourceIds.address_comment_label, composer, 0),
                    StringResources_androidKt.getString(SdkResourceIds.address_comment_hint, composer, 0), false, 0, 0,
                    new KeyboardOptions(KeyboardCapitalization.Companion.getSentences(), null, 0, 0, null, null, null,
                    126, null), 112, null), null, composer, 0, 2);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwarder used by the second list item's lambda.
     */
    public static Unit topFieldItemLambda(AddressDetailsUiState state, AddressDetailsActions actions, LazyItemScope itemScope, Composer2 composer, int changed) {
        return AddressDetailsForm$topFieldItem(state, actions, itemScope, composer, changed);
    }

    /**
     * Preview body without parameters. It builds a fixed sample state and a full
     * AddressDetailsActions made of no-op callbacks, then renders AddressDetailsScreen in add
     * mode.
     */
    public static final void AddressDetailsPreviewContent(Composer2 composer, int changed) {
        Composer2 restartComposer = composer.startRestartGroup(-1659029221);
        // With no parameters to compare, the body runs whenever changed is non-zero and skips only
        // when it is 0.
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1659029221, changed, -1,
                        "uz.click.evo.screens.address.details.AddressDetailsPreviewContent (AddressDetailsScreen.kt:579)");
            }
            // Mask 7 omits the three leading booleans, so their defaults apply. The form gets
            // seven sample strings, the address supplies a title and subtitle with its remaining
            // fields omitted by mask 60, and a coordinate pair completes the state.
            AddressDetailsUiState previewState = new AddressDetailsUiState(false, false, false,
                    new AddressForm("Home", "10", "12", "1", "3", "1234", "Call 10 minutes before arrival"),
                    new AddressInfo("2-\u0439 \u043f\u0440\u043e\u0435\u0437\u0434 \u041f\u0443\u0448\u043a\u0438\u043d\u0430, 45\u0410",
                    "\u0422\u0430\u0448\u043a\u0435\u043d\u0442", null, null, null, null, 60, null),
                    new Coordinates(41.311081, 69.240562), 7, null);
            // Each callback is remembered in its own slot, read in this fixed order, so its
            // identity stays the same across recompositions of the preview. Remembered values are
            // positional, so reordering these blocks would change which stored lambda each read
            // returns.
            Object rememberedBackClick = restartComposer.rememberedValue();
            Composer2.Companion composerCompanion = Composer2.Companion;
            if (rememberedBackClick == composerCompanion.getEmpty()) {
                rememberedBackClick = (Function0) () -> onPreviewBackClick();
                restartComposer.updateRememberedValue(rememberedBackClick);
            }
            Function0 backClick = (Function0) rememberedBackClick;
            Object rememberedEditClick = restartComposer.rememberedValue();
            if (rememberedEditClick == composerCompanion.getEmpty()) {
                rememberedEditClick = (Function0) () -> onPreviewEditClick();
                restartComposer.updateRememberedValue(rememberedEditClick);
            }
            Function0 editClick = (Function0) rememberedEditClick;
            Object rememberedStreetChange = restartComposer.rememberedValue();
            if (rememberedStreetChange == composerCompanion.getEmpty()) {
                rememberedStreetChange = (Function1) value -> onPreviewStreetChange((String) value);
                restartComposer.updateRememberedValue(rememberedStreetChange);
            }
            Function1 streetChange = (Function1) rememberedStreetChange;
            Object rememberedHouseChange = restartComposer.rememberedValue();
            if (rememberedHouseChange == composerCompanion.getEmpty()) {
                rememberedHouseChange = (Function1) value -> onPreviewHouseChange((String) value);
                restartComposer.updateRememberedValue(rememberedHouseChange);
            }
            Function1 houseChange = (Function1) rememberedHouseChange;
            Object rememberedApartmentChange = restartComposer.rememberedValue();
            if (rememberedApartmentChange == composerCompanion.getEmpty()) {
                rememberedApartmentChange = (Function1) value -> onPreviewApartmentChange((String) value);
                restartComposer.updateRememberedValue(rememberedApartmentChange);
            }
            Function1 apartmentChange = (Function1) rememberedApartmentChange;
            Object rememberedEntranceChange = restartComposer.rememberedValue();
            if (rememberedEntranceChange == composerCompanion.getEmpty()) {
                rememberedEntranceChange = (Function1) value -> onPreviewEntranceChange((String) value);
                restartComposer.updateRememberedValue(rememberedEntranceChange);
            }
            Function1 entranceChange = (Function1) rememberedEntranceChange;
            Object rememberedFloorChange = restartComposer.rememberedValue();
            if (rememberedFloorChange == composerCompanion.getEmpty()) {
                rememberedFloorChange = (Function1) value -> onPreviewFloorChange((String) value);
                restartComposer.updateRememberedValue(rememberedFloorChange);
            }
            Function1 floorChange = (Function1) rememberedFloorChange;
            Object rememberedCommentChange = restartComposer.rememberedValue();
            if (rememberedCommentChange == composerCompanion.getEmpty()) {
                rememberedCommentChange = (Function1) value -> onPreviewCommentChange((String) value);
                restartComposer.updateRememberedValue(rememberedCommentChange);
            }
            Function1 commentChange = (Function1) rememberedCommentChange;
            Object rememberedSaveClick = restartComposer.rememberedValue();
            if (rememberedSaveClick == composerCompanion.getEmpty()) {
                rememberedSaveClick = (Function0) () -> onPreviewSaveClick();
                restartComposer.updateRememberedValue(rememberedSaveClick);
            }
            Function0 saveClick = (Function0) rememberedSaveClick;
            Object rememberedDeleteClick = restartComposer.rememberedValue();
            if (rememberedDeleteClick == composerCompanion.getEmpty()) {
                rememberedDeleteClick = (Function0) () -> onPreviewDeleteClick();
                restartComposer.updateRememberedValue(rememberedDeleteClick);
            }
            Function0 deleteClick = (Function0) rememberedDeleteClick;
            Object rememberedDeleteConfirmClick = restartComposer.rememberedValue();
            if (rememberedDeleteConfirmClick == composerCompanion.getEmpty()) {
                rememberedDeleteConfirmClick = (Function0) () -> onPreviewDeleteConfirmClick();
                restartComposer.updateRememberedValue(rememberedDeleteConfirmClick);
            }
            Function0 deleteConfirmClick = (Function0) rememberedDeleteConfirmClick;
            Object rememberedDeleteDismiss = restartComposer.rememberedValue();
            if (rememberedDeleteDismiss == composerCompanion.getEmpty()) {
                rememberedDeleteDismiss = (Function0) () -> onPreviewDeleteDismiss();
                restartComposer.updateRememberedValue(rememberedDeleteDismiss);
            }
            Function0 deleteDismiss = (Function0) rememberedDeleteDismiss;
            // isEditMode false selects the add-address title and hides the delete button. Flag 48
            // marks that argument static, and mask 8 omits the modifier.
            AddressDetailsScreen(previewState, false,
                    new AddressDetailsActions(backClick, editClick, streetChange, houseChange, apartmentChange,
                    entranceChange, floorChange, commentChange, saveClick, deleteClick, deleteConfirmClick,
                    deleteDismiss), null, restartComposer, 48, 8);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, force) -> AddressDetailsPreviewContent$restart(changed, nextComposer, force));
        }
    }

    /**
     * Restart entry for the indicator icon, replaying its modifier and defaults with the force bit
     * set.
     */
    public static Unit MultilineTextFieldIndicator$lambda$5(Modifier3 modifier, int changed, int defaults, Composer2 composer, int updated) {
        MultilineTextFieldIndicator(modifier, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Every preview callback ignores any input and only returns Unit, so interacting with the
     * preview changes nothing.
     */
    public static final Unit onPreviewBackClick() {
        return Unit.INSTANCE;
    }

    /**
     * Forwarder used by the third list item's lambda.
     */
    public static Unit firstRowItemLambda(AddressDetailsUiState state, AddressDetailsActions actions, LazyItemScope itemScope, Composer2 composer, int changed) {
        return AddressDetailsForm$firstRowItem(state, actions, itemScope, composer, changed);
    }

    public static final Unit onPreviewEditClick() {
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for AddressTextField, replaying spec, modifier and defaults.
     */
    public static Unit AddressTextField$lambda$55(AddressTextFieldSpec spec, Modifier3 modifier, int changed, int defaults, Composer2 composer, int updated) {
        AddressTextField(spec, modifier, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final Unit onPreviewDeleteConfirmClick() {
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the top bar, replaying the edit flag and both callbacks.
     */
    public static Unit AddressDetailsTopBar$lambda$18(boolean isEditMode, Function0 onBackClick, Function0 onDeleteClick, int changed, Composer2 composer, int updated) {
        AddressDetailsTopBar(isEditMode, onBackClick, onDeleteClick, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static final Unit onPreviewDeleteDismiss() {
        return Unit.INSTANCE;
    }

    public static final Unit onPreviewStreetChange(String value) {
        return Unit.INSTANCE;
    }

    public static final Unit onPreviewHouseChange(String value) {
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the summary row, replaying all of its arguments with the original flags
     * and the force bit set.
     */
    public static Unit AddressSummaryRow$lambda$45(String title, String subtitle, Function0 onClick, Modifier3 modifier, int changed, int defaults, Composer2 composer, int updated) {
        AddressSummaryRow(title, subtitle, onClick, modifier, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final Unit onPreviewApartmentChange(String value) {
        return Unit.INSTANCE;
    }

    /**
     * Forwarder used by the fourth list item's lambda.
     */
    public static Unit secondRowItemLambda(AddressDetailsUiState state, AddressDetailsActions actions, LazyItemScope itemScope, Composer2 composer, int changed) {
        return AddressDetailsForm$secondRowItem(state, actions, itemScope, composer, changed);
    }

    public static final Unit onPreviewEntranceChange(String value) {
        return Unit.INSTANCE;
    }

    public static final Unit onPreviewFloorChange(String value) {
        return Unit.INSTANCE;
    }

    /**
     * Lays out the comment field as a column: a label, a gap, then a bordered box whose height
     * comes from rememberExpandableTextFieldHeight for the current text and maxWidth. Inside the
     * box, the placeholder (only while empty), the BasicTextField and the indicator are added in
     * that order, so later children draw over earlier ones.
     */
    public static Unit AddressCommentTextField$content(AddressTextFieldSpec spec, TextFieldColors colors, State focusedState, TextSelectionColors selectionColors, TextStyle2 textStyle, MutableInteractionSource interactionSource, BoxWithConstraintsScope scope, Composer2 composer, int changed) {
        // scope is the only slot checked. It carries the constraints from BoxWithConstraints, so a
        // width change reports it as changed and reruns the measurement.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-650932827, changed, -1,
                        "uz.click.evo.screens.address.details.AddressCommentTextField.<anonymous> (AddressDetailsScreen.kt:375)");
            }
            float maxWidth = scope.getMaxWidth();
            // Example: with line limits 2 and 5, text that measures 4 lines gives 88 + 2 × 22 =
            // 132, and empty text gives 88.
            float fieldHeight = rememberExpandableTextFieldHeight(spec.getValue(), maxWidth, 2, 5, composer, 3456);
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment2.Companion alignmentCompanion = Alignment2.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignmentCompanion.getStart(), composer, 0);
            int columnKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier3 columnModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 columnConstructor = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            // The node opened here is closed by the second endNode near the end of this method.
            // The box node opened later is closed first, so the two endNode calls must stay in
            // that order.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.useNode();
            }
            Composer2 columnUpdater = StateUtils.identity(composer);
            // Node properties are written only when they differ from the values stored last time,
            // so an unchanged layout does no work on reuse.
            StateUtils.setIfChanged(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            StateUtils.setIfChanged(columnUpdater, columnLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(columnUpdater, columnKeyHash, nodeCompanion.getSetCompositeKeyHash());
            StateUtils.emitUnit(columnUpdater, nodeCompanion.getApplyOnDeferredSetCompositeKeyHash());
            StateUtils.setIfChanged(columnUpdater, columnModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            String label = spec.getLabel();
            TextStyle2 labelStyle = AppTheme.typography(composer, 0).caption();
            // The label uses caption typography and the focus-aware label color; mask 65530 omits
            // every other argument.
            TextKt.Text(label, null, colors.labelColor(true, false, isFocused(focusedState)), 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530);
            SpacerKt2.Spacer(SizeKt2.height(modifierCompanion, SpacerHeight), composer, 6);
            // Order matters here. Width and the measured height come first, then a clip to the
            // text-field shape so the background follows that shape. A border of thickness 1 in
            // the focus-aware indicator color follows, and the padding comes last so the content
            // sits inside the border.
            Modifier3 boxModifier = PaddingKt.paddingAll(BorderKt.border(BackgroundKt.background(
                    ClipKt.clip(SizeKt2.height(SizeKt2.fillMaxWidth(modifierCompanion, 0.0F, 1, null), fieldHeight),
                    AppTheme.shapes(composer, 0).textField()),
                    colors.containerColor(true, false, isFocused(focusedState)), null, 2, null), Dp.of(1.0F),
                    colors.indicatorColor(true, false, isFocused(focusedState)), AppTheme.shapes(composer, 0).textField()),
                    AppTheme.padding(composer, 0).spacing());
            // Children are aligned to the top start unless they set their own alignment, as the
            // indicator does below.
            MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(alignmentCompanion.getTopStart(), false);
            int boxKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(composer, 0));
            CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier3 boxMaterializedModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
            Function0 boxConstructor = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxConstructor);
            } else {
                composer.useNode();
            }
            Composer2 boxUpdater = StateUtils.identity(composer);
            StateUtils.setIfChanged(boxUpdater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
            StateUtils.setIfChanged(boxUpdater, boxLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(boxUpdater, boxKeyHash, nodeCompanion.getSetCompositeKeyHash());
            StateUtils.emitUnit(boxUpdater, nodeCompanion.getApplyOnDeferredSetCompositeKeyHash());
            StateUtils.setIfChanged(boxUpdater, boxMaterializedModifier, nodeCompanion.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // The placeholder is drawn only while the field is empty.
            if (spec.getValue().length() == 0) {
                composer.startReplaceableGroup(1389221061);
                Modifier3 placeholderModifier = PaddingKt.paddingEdges(SizeKt2.fillMaxWidth(modifierCompanion, 0.0F, 1, null),
                        0.0F, 0.0F, HorizontalPadding, 0.0F, 11, null);
                String placeholder = spec.getPlaceholder();
                TextStyle2 placeholderStyle = AppTheme.typography(composer, 0).body();
                TextKt.Text(placeholder, placeholderModifier, colors.placeholderColor(true, false, isFocused(focusedState), true),
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, placeholderStyle, composer, 48, 0,
                        65528);
            } else {
                // The non-empty branch still opens a replaceable group with its own key, so the
                // shared endReplaceableGroup below always has a group to close.
                composer.startReplaceableGroup(1373994233);
            }
            composer.endReplaceableGroup();
            // Selection colors are provided only around the text field, so its handles and
            // highlight use the remembered cursor-based colors.
            CompositionLocalKt.CompositionLocalProvider(TextSelectionColorsKt.getLocalTextSelectionColors().provides(selectionColors),
                    ComposableLambdaKt.rememberComposableLambda(285205993, true,
                    (Function2) (innerComposer, innerChanged) -> AddressCommentTextField$innerTextField(spec, colors,
                    textStyle, interactionSource, (Composer2) innerComposer, (int) innerChanged), composer, 54), composer,
                    ProvidedValue.stable | 0x30);
            // The indicator is pinned to the bottom end of the box, in the area kept clear by the
            // HorizontalPadding at the text's end.
            MultilineTextFieldIndicator(boxScope.align(modifierCompanion, alignmentCompanion.getBottomEnd()), composer, 0, 0);
            composer.endNode();
            composer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit onPreviewCommentChange(String value) {
        return Unit.INSTANCE;
    }

    public static Unit firstRowContentLambda(AddressDetailsUiState state, AddressDetailsActions actions, RowScope rowScope, Composer2 composer, int changed) {
        return AddressDetailsForm$firstRowContent(state, actions, rowScope, composer, changed);
    }

    public static final Unit onPreviewSaveClick() {
        return Unit.INSTANCE;
    }

    /**
     * Placeholder slot for AddressTextField: shows the spec placeholder with default text styling,
     * since mask 131070 omits every argument except the text.
     */
    public static Unit AddressTextField$lambda$52(AddressTextFieldSpec spec, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1359970425, changed, -1,
                        "uz.click.evo.screens.address.details.AddressTextField.<anonymous> (AddressDetailsScreen.kt:320)");
            }
            TextKt.Text(spec.getPlaceholder(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 131070);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit onPreviewDeleteClick() {
        return Unit.INSTANCE;
    }

    /**
     * Bottom bar holding one full-width primary button. Enablement and loading state come from the
     * caller, and taps go to onSaveClick.
     */
    public static final void AddressDetailsSaveBar(boolean isEnabled, boolean isLoading, Function0 onSaveClick, Composer2 composer, int changed) {
        int dirty = changed;
        Composer2 restartComposer = composer.startRestartGroup(262449620);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(isEnabled) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(isLoading) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onSaveClick) ? 256 : 128;
        }
        // Three-slot skip test: 146 means isEnabled, isLoading and onSaveClick all report
        // unchanged and nothing forces a run.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(262449620, dirty, -1,
                        "uz.click.evo.screens.address.details.AddressDetailsSaveBar (AddressDetailsScreen.kt:178)");
            }
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            // The navigation-bar inset padding is applied before the background, so the background
            // covers only the area inside the inset. The symmetric padding inside it then keeps
            // the button off the edges by the horizontal and spacing theme values.
            Modifier3 barModifier = PaddingKt.paddingSymmetric(BackgroundKt.background(WindowInsetsPaddingKt.windowInsetsPadding(
                    SizeKt2.fillMaxWidth(modifierCompanion, 0.0F, 1, null),
                    WindowInsetsKt.getNavigationBars(WindowInsets.Companion, restartComposer, 6)),
                    AppTheme.colors(restartComposer, 0).background().screen(), null, 2, null),
                    AppTheme.padding(restartComposer, 0).horizontal(), AppTheme.padding(restartComposer, 0).spacing());
            MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(Alignment2.Companion.getTopStart(), false);
            int boxKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap boxLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier3 boxModifier = ComposedModifierKt.materializeModifier(restartComposer, barModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 boxConstructor = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(boxConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer2 boxUpdater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(boxUpdater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
            StateUtils.setIfChanged(boxUpdater, boxLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(boxUpdater, boxKeyHash, nodeCompanion.getSetCompositeKeyHash());
            StateUtils.emitUnit(boxUpdater, nodeCompanion.getApplyOnDeferredSetCompositeKeyHash());
            StateUtils.setIfChanged(boxUpdater, boxModifier, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier3 buttonModifier = SizeKt2.fillMaxWidth(modifierCompanion, 0.0F, 1, null);
            String buttonText = StringResources_androidKt.getString(SdkResourceIds.address_save, restartComposer, 0);
            // The shift feeds two forwarded slots at once: isEnabled (bits 1-3) lands on 16-18 and
            // isLoading (bits 4-6) on 19-21. These are the sixth and seventh parameters of
            // PrimaryButton.
            int shiftedDirty = dirty << 15;
            // dirty >> 3 & 0x70 moves onSaveClick (bits 7-9) to 4-6, the button's second
            // parameter. 0x180 marks the modifier slot static, and the two masks keep the shifted
            // isEnabled and isLoading slots.
            PrimaryButtonKt.PrimaryButton(buttonText, onSaveClick, buttonModifier, null, null, isEnabled, isLoading, null,
                    0.0F, null, 0, restartComposer,
                    dirty >> 3 & 0x70 | 0x180 | 0x70000 & shiftedDirty | shiftedDirty & 0x380000, 0, 1944);
            // Closes the box opened above; the button is its only child.
            restartComposer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            // Restart entry capturing the raw flags, so on restart all three parameters are
            // compared again.
            updateScope.updateScope((nextComposer, force) -> AddressDetailsSaveBar$restart(isEnabled, isLoading, onSaveClick,
                    changed, nextComposer, force));
        }
    }

    /**
     * Trailing clear button of size MinTouchTarget. Its click lambda is rebuilt whenever spec
     * reports changed, so a click always clears through the latest onValueChange.
     */
    public static Unit AddressTextField$lambda$50$lambda$49(AddressTextFieldSpec spec, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-121168381, changed, -1,
                        "uz.click.evo.screens.address.details.AddressTextField.<anonymous> (AddressDetailsScreen.kt:323)");
            }
            Modifier3 buttonModifier = SizeKt2.size(Modifier3.Companion, MinTouchTarget);
            boolean specChanged = composer.changed(spec);
            Object rememberedClear = composer.rememberedValue();
            if (specChanged || rememberedClear == Composer2.Companion.getEmpty()) {
                rememberedClear = (Function0) () -> AddressTextField$lambda$50$lambda$49$lambda$48$lambda$47(spec);
                composer.updateRememberedValue(rememberedClear);
            }
            IconButtonKt.IconButton((Function0) rememberedClear, buttonModifier, false, null, null,
                    AddressDetailsComposables.INSTANCE.getClearIcon(), composer, 196656, 28);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Top-level screen. When state asks for it, the delete dialog is shown first. A Scaffold
     * follows, with the top bar, the save bar as bottom bar and the form as content, all on the
     * screen background color.
     */
    public static final void AddressDetailsScreen(AddressDetailsUiState state, boolean isEditMode, AddressDetailsActions actions, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restartComposer = composer.startRestartGroup(1005229025);
        // Same state comparison as AddressDetailsForm: bit 3 of the caller's slot switches from
        // equality to identity.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? restartComposer.changed(state) : restartComposer.changedInstance(state)) ? 4 : 2)
                    | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(isEditMode) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(actions) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier3 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            currentModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 2048 : 1024;
        } else {
            currentModifier = modifier;
        }
        // Four-slot skip test: mask 0x493 holds bit 0 plus the low bit of each slot, and 1170 = 2
        // + 16 + 128 + 1024 means every parameter reports unchanged.
        if (restartComposer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            currentModifier = modifierDefault != 0 ? Modifier3.Companion : currentModifier;
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1005229025, dirty, -1,
                        "uz.click.evo.screens.address.details.AddressDetailsScreen (AddressDetailsScreen.kt:76)");
            }
            // The dialog is composed before the Scaffold and outside it, driven only by
            // getIsDeleteDialogVisible; its confirm and dismiss go to the matching actions.
            if (state.getIsDeleteDialogVisible()) {
                restartComposer.startReplaceableGroup(-2028863562);
                AddressDeleteDialog(state.getIsDeleting(), actions.getOnDeleteConfirmClick(),
                        actions.getOnDeleteDialogDismiss(), restartComposer, 0);
            } else {
                restartComposer.startReplaceableGroup(-2032579935);
            }
            restartComposer.endReplaceableGroup();
            long containerColor = AppTheme.colors(restartComposer, 0).background().screen();
            // dirty >> 9 & 0xe moves the modifier slot (bits 10-12) down to bits 1-3, the
            // Scaffold's first parameter. 0x300001b0 marks the top bar, bottom bar and content
            // lambdas (slots 1, 2 and 9) as static.
            ScaffoldKt.Scaffold(currentModifier,
                    ComposableLambdaKt.rememberComposableLambda(-244930915, true,
                    (Function2) (innerComposer, innerChanged) -> AddressDetailsScreen$lambda$28$lambda$25$lambda$24(
                    isEditMode, actions, (Composer2) innerComposer, (Integer) innerChanged), restartComposer, 54),
                    ComposableLambdaKt.rememberComposableLambda(57956476, true,
                    (Function2) (innerComposer, innerChanged) -> AddressDetailsScreen$lambda$28$lambda$25$lambda$26(
                    state, actions, (Composer2) innerComposer, (Integer) innerChanged), restartComposer, 54),
                    null, null, 0, containerColor, 0L, null,
                    ComposableLambdaKt.rememberComposableLambda(-1321030030, true,
                    (Function3) (innerPadding, innerComposer, innerChanged) -> AddressDetailsScreen$lambda$28$lambda$27(
                    state, actions, (PaddingValues) innerPadding, (Composer2) innerComposer, (Integer) innerChanged),
                    restartComposer, 54), restartComposer, dirty >> 9 & 0xe | 0x300001b0, 440);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            Modifier3 finalModifier = currentModifier;
            // Restart entry capturing the resolved modifier and the raw flags for the whole
            // screen.
            updateScope.updateScope((nextComposer, force) -> AddressDetailsScreen$lambda$29(state, isEditMode, actions,
                    finalModifier, changed, defaults, nextComposer, force));
        }
    }

    public static Unit AddressDetailsScreen$lambda$29(AddressDetailsUiState state, boolean isEditMode, AddressDetailsActions actions, Modifier3 modifier, int changed, int defaults, Composer2 composer, int updated) {
        AddressDetailsScreen(state, isEditMode, actions, modifier, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Top navigation bar with a back button. The title is edit_address in edit mode and
     * add_new_address otherwise, back goes to onBackClick, and the actions slot shows delete only
     * in edit mode.
     */
    public static final void AddressDetailsTopBar(boolean isEditMode, Function0 onBackClick, Function0 onDeleteClick, Composer2 composer, int changed) {
        Composer2 restartComposer = composer.startRestartGroup(-289888124);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(isEditMode) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onBackClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onDeleteClick) ? 256 : 128;
        }
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-289888124, dirty, -1,
                        "uz.click.evo.screens.address.details.AddressDetailsTopBar (AddressDetailsScreen.kt:148)");
            }
            // dirty << 9 & 0xe000 moves onBackClick (bits 4-6) to bits 13-15, the callee's fifth
            // parameter, and 0x30000 marks the actions lambda, the sixth, as static.
            TopNavBarKt.TopNavBarWithBackButton(
                    StringResources_androidKt.getString(isEditMode ? SdkResourceIds.edit_address : SdkResourceIds.add_new_address,
                    restartComposer, 0), null, null, null, onBackClick,
                    ComposableLambdaKt.rememberComposableLambda(-1288061392, true,
                    (Function3) (rowScope, innerComposer, innerChanged) -> AddressDetailsTopBar$lambda$17(isEditMode,
                    onDeleteClick, (RowScope) rowScope, (Composer2) innerComposer, (Integer) innerChanged),
                    restartComposer, 54), null, restartComposer, dirty << 9 & 0xe000 | 0x30000, 78);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, force) -> AddressDetailsTopBar$lambda$18(isEditMode, onBackClick,
                    onDeleteClick, changed, nextComposer, force));
        }
    }

    /**
     * Full-width row that spaces its children by the theme's small padding, aligns them to the top
     * and calls content with a RowScope.
     */
    public static final void AddressInputRow(Function3 content, Composer2 composer, int changed) {
        Composer2 restartComposer = composer.startRestartGroup(-2098170084);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Only content is a parameter: 2 in bits 0-1 means it is unchanged and not forced, which
        // skips the whole row.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-2098170084, dirty, -1,
                        "uz.click.evo.screens.address.details.AddressInputRow (AddressDetailsScreen.kt:302)");
            }
            Modifier3 rowModifier = SizeKt2.fillMaxWidth(Modifier3.Companion, 0.0F, 1, null);
            Arrangement.HorizontalOrVertical horizontalArrangement = Arrangement.INSTANCE
                    .spacedBy(AppTheme.padding(restartComposer, 0).small());
            // Moves content's slot from bits 1-3 up to 10-12. The invoke below shifts it back down
            // by 6 to bits 4-6, while 6 marks the scope slot static.
            int rowFlags = dirty << 9 & 0x1c00 | 6;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, Alignment2.Companion.getTop(),
                    restartComposer, 0);
            int rowKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier3 rowMaterializedModifier = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 rowConstructor = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer2 rowUpdater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
            StateUtils.setIfChanged(rowUpdater, rowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(rowUpdater, rowKeyHash, nodeCompanion.getSetCompositeKeyHash());
            StateUtils.emitUnit(rowUpdater, nodeCompanion.getApplyOnDeferredSetCompositeKeyHash());
            StateUtils.setIfChanged(rowUpdater, rowMaterializedModifier, nodeCompanion.getSetModifier());
            // Content runs between node start and endNode, so every field it emits becomes a child
            // of this row.
            content.invoke(RowScopeInstance.INSTANCE, restartComposer, rowFlags >> 6 & 0x70 | 6);
            restartComposer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, force) -> AddressInputRow$restart(content, changed, nextComposer, force));
        }
    }

    /**
     * Clickable summary row: a circular icon, a weighted column with a one-line title and a
     * one-line subtitle, and a chevron, with an 8-high spacer and a 1-high divider beneath.
     * Tapping anywhere in the full-width column calls onClick.
     */
    public static final void AddressSummaryRow(String title, String subtitle, Function0 onClick, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restartComposer = composer.startRestartGroup(-1388439523);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(title) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(subtitle) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier3 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            currentModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 2048 : 1024;
        } else {
            currentModifier = modifier;
        }
        // Four-slot skip test matching AddressDetailsScreen: 1170 means title, subtitle, onClick
        // and modifier all report unchanged.
        if (restartComposer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1388439523, dirty, -1,
                        "uz.click.evo.screens.address.details.AddressSummaryRow (AddressDetailsScreen.kt:485)");
            }
            // The clickable modifier wraps the whole outer column, so the divider area under the
            // row also responds to taps.
            Modifier3 clickableModifier = ClickableKt.clickable(SizeKt2.fillMaxWidth(currentModifier, 0.0F, 1, null), false,
                    null, null, null, onClick, 15, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment2.Companion alignmentCompanion = Alignment2.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignmentCompanion.getStart(), restartComposer, 0);
            int columnKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap columnLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier3 columnModifier = ComposedModifierKt.materializeModifier(restartComposer, clickableModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 columnConstructor = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer2 columnUpdater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            StateUtils.setIfChanged(columnUpdater, columnLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(columnUpdater, columnKeyHash, nodeCompanion.getSetCompositeKeyHash());
            StateUtils.emitUnit(columnUpdater, nodeCompanion.getApplyOnDeferredSetCompositeKeyHash());
            StateUtils.setIfChanged(columnUpdater, columnModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier3.Companion modifierCompanion = Modifier3.Companion;
            // The row gets vertical padding of the theme's small value; mask 1 omits the
            // horizontal value.
            Modifier3 rowPaddingModifier = PaddingKt.paddingSymmetricWithDefaults(
                    SizeKt2.fillMaxWidth(modifierCompanion, 0.0F, 1, null), 0.0F,
                    AppTheme.padding(restartComposer, 0).small(), 1, null);
            Alignment2.Vertical centerVertically = alignmentCompanion.getCenterVertically();
            // Children are centered vertically, so the circle, the text column and the chevron
            // share one center line.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, restartComposer, 48);
            int rowKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier3 rowModifier = ComposedModifierKt.materializeModifier(restartComposer, rowPaddingModifier);
            Function0 rowConstructor = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer2 rowUpdater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
            StateUtils.setIfChanged(rowUpdater, rowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(rowUpdater, rowKeyHash, nodeCompanion.getSetCompositeKeyHash());
            StateUtils.emitUnit(rowUpdater, nodeCompanion.getApplyOnDeferredSetCompositeKeyHash());
            StateUtils.setIfChanged(rowUpdater, rowModifier, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // A MinTouchSize square clipped to a circle and then filled with the surface color;
            // clipping before the background keeps the fill round.
            Modifier3 iconBackgroundModifier = BackgroundKt.background(
                    ClipKt.clip(SizeKt2.size(modifierCompanion, MinTouchSize), RoundedCornerShapeKt.getCircleShape()),
                    AppTheme.colors(restartComposer, 0).background().surface(), null, 2, null);
            MeasurePolicy iconBoxPolicy = BoxKt.boxMeasurePolicy(alignmentCompanion.getCenter(), false);
            int iconBoxKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap iconBoxLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier3 iconBoxModifier = ComposedModifierKt.materializeModifier(restartComposer, iconBackgroundModifier);
            Function0 iconBoxConstructor = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(iconBoxConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer2 iconBoxUpdater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(iconBoxUpdater, iconBoxPolicy, nodeCompanion.getSetMeasurePolicy());
            StateUtils.setIfChanged(iconBoxUpdater, iconBoxLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(iconBoxUpdater, iconBoxKeyHash, nodeCompanion.getSetCompositeKeyHash());
            StateUtils.emitUnit(iconBoxUpdater, nodeCompanion.getApplyOnDeferredSetCompositeKeyHash());
            StateUtils.setIfChanged(iconBoxUpdater, iconBoxModifier, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier3 iconModifier = SizeKt2.size(modifierCompanion, IconSize);
            Painter summaryPainter = PainterResources_androidKt.painterResource(SdkDrawableIds.ic_address_summary,
                    restartComposer, 0);
            long unspecifiedTint = Color2.Companion.getUnspecified();
            int painterStable = Painter.stable;
            // An unspecified tint leaves the summary icon in its painter's own colors.
            Icon.Icon(summaryPainter, null, iconModifier, unspecifiedTint, restartComposer, painterStable | 0xdb0, 0);
            // Closes the icon box; the spacer and text column that follow are siblings inside the
            // row.
            restartComposer.endNode();
            SpacerKt2.Spacer(SizeKt2.size(modifierCompanion, AppTheme.padding(restartComposer, 0).spacing()),
                    restartComposer, 0);
            // Weight 1 gives the text column all the width left after the icon, spacer and
            // chevron, so long texts are cut off with an ellipsis instead of pushing the chevron
            // out.
            Modifier3 textColumnWeightModifier = RowScope.weight(rowScope, modifierCompanion, 1.0F, false, 2, null);
            MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(),
                    alignmentCompanion.getStart(), restartComposer, 0);
            int textColumnKeyHash = Long.hashCode(CompositionKeys.currentCompositeKeyHash(restartComposer, 0));
            CompositionLocalMap textColumnLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier3 textColumnModifier = ComposedModifierKt.materializeModifier(restartComposer, textColumnWeightModifier);
            Function0 textColumnConstructor = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                CompositionKeys.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(textColumnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer2 textColumnUpdater = StateUtils.identity(restartComposer);
            StateUtils.setIfChanged(textColumnUpdater, textColumnPolicy, nodeCompanion.getSetMeasurePolicy());
            StateUtils.setIfChanged(textColumnUpdater, textColumnLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            StateUtils.setIfChanged(textColumnUpdater, textColumnKeyHash, nodeCompanion.getSetCompositeKeyHash());
            StateUtils.emitUnit(textColumnUpdater, nodeCompanion.getApplyOnDeferredSetCompositeKeyHash());
            StateUtils.setIfChanged(textColumnUpdater, textColumnModifier, nodeCompanion.getSetModifier());
            TextStyle2 titleStyle = AppTheme.typography(restartComposer, 0).title();
            long titleColor = AppTheme.colors(restartComposer, 0).text().primary();
            TextOverflow.Companion overflowCompanion = TextOverflow.Companion;
            // dirty & 0xe passes the title's own slot through unchanged. The literal 1 is maxLines
            // (the false before it is omitted by mask 55290), so a long title ends in an ellipsis
            // on one line.
            TextKt.Text(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, overflowCompanion.getEllipsis(),
                    false, 1, 0, null, titleStyle, restartComposer, dirty & 0xe, 3120, 55290);
            SpacerKt2.Spacer(SizeKt2.height(modifierCompanion, AppTheme.padding(restartComposer, 0).extraSmall()),
                    restartComposer, 0);
            TextStyle2 subtitleStyle = AppTheme.typography(restartComposer, 0).caption();
            // dirty >> 3 & 0xe moves the subtitle slot from bits 4-6 to bits 1-3, the text
            // parameter of this call; it is limited to one ellipsized line like the title.
            TextKt.Text(subtitle, null, AppTheme.colors(restartComposer, 0).text().secondary(), 0L, null, null, null, 0L,
                    null, null, 0L, overflowCompanion.getEllipsis(), false, 1, 0, null, subtitleStyle, restartComposer,
                    dirty >> 3 & 0xe, 3120, 55290);
            // Closes the text column; the chevron follows as the row's last child.
            restartComposer.endNode();
            Modifier3 chevronModifier = SizeKt2.size(modifierCompanion, Dp.of(24.0F));
            Icon.Icon(PainterResources_androidKt.painterResource(SdkDrawableIds.ic_chevron, restartComposer, 0), null,
                    chevronModifier, AppTheme.colors(restartComposer, 0).icon().tint(), restartComposer,
                    painterStable | 0x1b0, 0);
            // Closes the row. The 8-high spacer and the 1-high divider below are children of the
            // column, so they run under the whole row.
            restartComposer.endNode();
            SpacerKt2.Spacer(SizeKt2.height(modifierCompanion, Dp.of(8.0F)), restartComposer, 6);
            SpacerKt2.Spacer(BackgroundKt.background(SizeKt2.height(SizeKt2.fillMaxWidth(modifierCompanion, 0.0F, 1, null),
                    Dp.of(1.0F)), AppTheme.colors(restartComposer, 0).background().divider(), null, 2, null),
                    restartComposer, 0);
            // Closes the clickable column opened first in this method.
            restartComposer.endNode();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            Modifier3 finalModifier = currentModifier;
            updateScope.updateScope((nextComposer, force) -> AddressSummaryRow$lambda$45(title, subtitle, onClick,
                    finalModifier, changed, defaults, nextComposer, force));
        }
    }

    /**
     * A single OutlinedTextField driven entirely by spec: value and onValueChange, label and
     * placeholder lambdas, line limits, keyboard options, and a clear button that appears only
     * when it applies.
     */
    public static final void AddressTextField(AddressTextFieldSpec spec, Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        int dirty = changed;
        Composer2 restartComposer = composer.startRestartGroup(-807954168);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(spec) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier3 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        // Two-slot skip test: 18 means spec and modifier are both reported unchanged and nothing
        // forces a run.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-807954168, dirty, -1,
                        "uz.click.evo.screens.address.details.AddressTextField (AddressDetailsScreen.kt:314)");
            }
            Modifier3 fieldModifier = SizeKt2.fillMaxWidth(currentModifier, 0.0F, 1, null);
            String value = spec.getValue();
            ComposableLambda trailingIcon = null;
            Function1 onValueChange = spec.getOnValueChange();
            // The clear button is only offered for clearable, non-empty fields.
            if (spec.isClearable() && spec.getValue().length() > 0) {
                // Both branches open replaceable groups with different keys, so the remembered
                // clear-button lambda has slots only while the button is shown.
                restartComposer.startReplaceableGroup(-765481197);
                trailingIcon = ComposableLambdaKt.rememberComposableLambda(-121168381, true,
                        (Function2) (innerComposer, innerChanged) -> AddressTextField$lambda$50$lambda$49(spec,
                        (Composer2) innerComposer, (Integer) innerChanged), restartComposer, 54);
                restartComposer.endReplaceableGroup();
            } else {
                restartComposer.startReplaceableGroup(-764944866);
                restartComposer.endReplaceableGroup();
            }
            int maxLines = spec.getMaxLines();
            int minLines = spec.getMinLines();
            // singleLine is derived from the limits, not read from spec; for example, maxLines 1
            // gives true and maxLines 3 gives false.
            boolean singleLine = spec.getMaxLines() == 1;
            KeyboardOptions keyboardOptions = spec.getKeyboardOptions();
            // The label and placeholder lambdas read spec each time they run, so they always show
            // spec's current label and placeholder text.
            TextField2.OutlinedTextField(value, onValueChange, fieldModifier, null, null,
                    ComposableLambdaKt.rememberComposableLambda(1986507142, true,
                    (Function2) (innerComposer, innerChanged) -> AddressTextField$lambda$51(spec,
                    (Composer2) innerComposer, (Integer) innerChanged), restartComposer, 54),
                    ComposableLambdaKt.rememberComposableLambda(-1359970425, true,
                    (Function2) (innerComposer, innerChanged) -> AddressTextField$lambda$52(spec,
                    (Composer2) innerComposer, (Integer) innerChanged), restartComposer, 54), null,
                    false, null, trailingIcon, false, false, keyboardOptions, null, singleLine, false, minLines, maxLines,
                    null, null, null, null, null, null, null, restartComposer, 1769472, 0, 0, 66673560);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            Modifier3 finalModifier = currentModifier;
            updateScope.updateScope((nextComposer, force) -> AddressTextField$lambda$55(spec, finalModifier, changed,
                    defaults, nextComposer, force));
        }
    }

    /**
     * Label slot for AddressTextField: shows the spec label with default styling (mask 131070
     * omits every argument except the text).
     */
    public static Unit AddressTextField$lambda$51(AddressTextFieldSpec spec, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1986507142, changed, -1,
                        "uz.click.evo.screens.address.details.AddressTextField.<anonymous> (AddressDetailsScreen.kt:319)");
            }
            TextKt.Text(spec.getLabel(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Sends an empty string through onValueChange. Once the state holds "", the length check in
     * AddressTextField removes the clear button on the next composition.
     */
    public static final Unit AddressTextField$lambda$50$lambda$49$lambda$48$lambda$47(AddressTextFieldSpec spec) {
        spec.getOnValueChange().invoke("");
        return Unit.INSTANCE;
    }

    /**
     * Actions slot of the top bar: the delete IconButton is composed only in edit mode, and each
     * branch uses its own replaceable-group key.
     */
    public static Unit AddressDetailsTopBar$lambda$17(boolean isEditMode, Function0 onDeleteClick, RowScope rowScope, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1288061392, changed, -1,
                        "uz.click.evo.screens.address.details.AddressDetailsTopBar.<anonymous> (AddressDetailsScreen.kt:159)");
            }
            if (isEditMode) {
                composer.startReplaceableGroup(-1399058711);
                IconButtonKt.IconButton(onDeleteClick, null, false, null, null,
                        AddressDetailsComposables.INSTANCE.getDeleteIcon(), composer, 196608, 30);
            } else {
                composer.startReplaceableGroup(-1405281806);
            }
            composer.endReplaceableGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Small indicator icon of side SmallSpacing, drawn in its painter's own colors; the modifier
     * is its only input and is omitted when bit 0 of defaults is set.
     */
    public static final void MultilineTextFieldIndicator(Modifier3 modifier, Composer2 composer, int changed, int defaults) {
        Composer2 restartComposer = composer.startRestartGroup(1322568472);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            // An omitted modifier fills its slot with 6, which leaves (dirty & 3) at 2, so it
            // counts as unchanged in the skip test below.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1322568472, dirty, -1,
                        "uz.click.evo.screens.address.details.MultilineTextFieldIndicator (AddressDetailsScreen.kt:470)");
            }
            Modifier3 iconModifier = SizeKt2.size(modifier, SmallSpacing);
            Icon.Icon(PainterResources_androidKt.painterResource(SdkDrawableIds.ic_multiline_indicator, restartComposer, 0),
                    null, iconModifier, Color2.Companion.getUnspecified(), restartComposer, Painter.stable | 0xc30, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            Modifier3 finalModifier = modifier;
            updateScope.updateScope((nextComposer, force) -> MultilineTextFieldIndicator$lambda$5(finalModifier, changed,
                    defaults, nextComposer, force));
        }
    }

    /**
     * Scaffold content slot: innerPadding becomes padding on the form's modifier, so the list is
     * laid out between the top and bottom bars.
     */
    public static Unit AddressDetailsScreen$lambda$28$lambda$27(AddressDetailsUiState state, AddressDetailsActions actions, PaddingValues innerPadding, Composer2 composer, int changed) {
        if ((changed & 6) == 0) {
            // innerPadding is the only checked slot; new padding reruns the form with the new
            // modifier.
            changed |= composer.changed(innerPadding) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1321030030, changed, -1,
                        "uz.click.evo.screens.address.details.AddressDetailsScreen.<anonymous> (AddressDetailsScreen.kt:103)");
            }
            // Flags 0 and defaults 0 make AddressDetailsForm compare state, actions and modifier
            // itself and use the supplied modifier.
            AddressDetailsForm(state, actions, PaddingKt.paddingFrom(Modifier3.Companion, innerPadding), composer, 0, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Preview entry that passes its composer and flags unchanged to AddressDetailsPreviewContent.
     */
    public static final void AddressDetailsPreview(Composer2 composer, int changed) {
        AddressDetailsPreviewContent(composer, changed);
    }

    public static final float getScreenPadding() {
        return ScreenPadding;
    }

    /**
     * Bottom bar slot: the save button is enabled by getIsSubmittable, shows loading from
     * getIsSaving and saves through onSaveClick.
     */
    public static Unit AddressDetailsScreen$lambda$28$lambda$25$lambda$26(AddressDetailsUiState state, AddressDetailsActions actions, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(57956476, changed, -1,
                        "uz.click.evo.screens.address.details.AddressDetailsScreen.<anonymous> (AddressDetailsScreen.kt:96)");
            }
            // Flag 0 leaves all three save-bar parameters to be compared inside
            // AddressDetailsSaveBar.
            AddressDetailsSaveBar(state.getIsSubmittable(), state.getIsSaving(), actions.getOnSaveClick(), composer, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Estimates the comment box height: it measures the text in body typography at the available
     * width, clamps the line count to [minLines, maxLines] and converts the result to a height.
     * Only the TextMeasurer is remembered; the measurement itself runs on every call.
     */
    public static final float rememberExpandableTextFieldHeight(String text, float maxWidth, int minLines, int maxLines, Composer2 composer, int changed) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-349302924, changed, -1,
                    "uz.click.evo.screens.address.details.rememberExpandableTextFieldHeight (AddressDetailsScreen.kt:448)");
        }
        // Density is read from the composition local, so a density change gives a different pixel
        // width on the next composition.
        Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
        // The TextMeasurer is remembered at this position with its default cache size, since mask
        // 1 omits that argument.
        TextMeasurer textMeasurer = TextMeasurerKt.rememberTextMeasurer(0, composer, 0, 1);
        // Wrapping width is maxWidth minus TextFieldInset, converted to pixels with the current
        // density and floored at 0; for example, a maxWidth of 20 gives a negative value that
        // becomes 0.
        int availableWidth = RangesKt.coerceAtLeast(density.roundToPx(Dp.of(maxWidth - TextFieldInset)), 0);
        // Blank text is measured as a single space, so the measurement still returns one line,
        // which the clamp then raises to minLines.
        String measuredText = StringsKt.isBlank(text) ? " " : text;
        // Mask 13 bounds only the maximum width, so text wraps at availableWidth and the raw line
        // count is limited only by the clamp; for example, 7 measured lines clamp to 5, giving 88
        // + 3 × 22 = 154.
        int lineCount = RangesKt.coerceIn(TextMeasurer.measure(textMeasurer, new AnnotatedString(measuredText, null, 2, null),
                AppTheme.typography(composer, 0).body(), 0, false, 0, null,
                ConstraintsKt.Constraints(0, availableWidth, 0, 0, 13, null), null, null, null, false, 1980, null)
                .getLineCount(), minLines, maxLines);
        // Base height for the minimum lines plus one line height per extra line.
        float height = Dp.of(MinFieldHeight + Dp.of(LineHeight * (lineCount - minLines)));
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return height;
    }
}
