/*
 * Renders a themed text input in two forms, one holding a plain String and one holding a
 * TextFieldValue; the two paths mirror each other step for step. AppTextField first fills in any
 * defaulted arguments. It then derives the focus state, selection colours, text style, the
 * visually transformed text and the side paddings, and opens a BoxWithConstraints. Inside it, the
 * box-content function provides the selection colours and builds a BasicTextField whose edits pass
 * through a regex filter. The decoration lambda computes heights and vertical padding and calls
 * AppFieldDecorationBox. That box lays out the label, a bordered row holding the icons,
 * placeholder and inner field, and any error or supporting text beneath. Each composable registers
 * a restart lambda that re-enters through its matching Internal method with the values it
 * resolved.
 */
package uz.myid.android.sdk;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Holds only static composables and helpers with no instance state. The one shared value is
 * MinTouchTarget, which the decoration box and both decorate helpers read.
 */
public abstract class AppTextFieldKt {
    /**
     * Dp.h applied to 44. It serves three purposes: the width handed to SizeKt.b for the leading
     * and trailing icon boxes, the per-line unit for the minimum height (multiplied by minLines),
     * and the maximum height of a single-line field. Changing it moves all three at once.
     */
    public static final float MinTouchTarget = Dp.h(44.0F);

    /**
     * Content of the BoxWithConstraints for the String variant. It reads two values from the
     * constraints scope, provides selectionColors through LocalTextSelectionColors, and runs
     * textFieldContent as the provider's content. Every other argument is captured from
     * AppTextField rather than tracked in changed, so only the scope's slot takes part in the skip
     * decision here.
     */
    public static Unit textFieldBoxContent(TextSelectionColors selectionColors, String testTag, TextFieldColors colors,
            String value, Regex regex, Function1 onValueChange, boolean enabled, boolean readOnly, TextStyle textStyle,
            KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines,
            int minLines, VisualTransformation visualTransformation, MutableInteractionSource interactionSource,
            TransformedText transformedText, boolean fillHeight, boolean isSingleLine, float leadingPadding,
            float trailingPadding, Function2 label, Function2 placeholder, Function2 supportingText,
            boolean supportingInRow, Function2 leadingIcon, Function2 trailingIcon, String errorMessage,
            boolean hasError, Shape shape, Alignment.Vertical verticalAlignment, Alignment contentAlignment,
            State focusedState, BoxWithConstraintsScope scope, Composer composer, int changed) {
        // Only the scope's slot (bits 1 and 2) is resolved here, and only when the caller left it
        // empty. 4 marks the scope as changed and 2 marks it unchanged; a value the caller already
        // set is kept as is.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        // The mask 0x13 keeps bits 0, 1 and 4. The body is skipped only when the result is exactly
        // 18, that is bits 1 and 4 set and bit 0 clear. Bit 1 set means the scope reported
        // unchanged, and bit 0 is the force bit that shouldExecute also receives.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(854101939, changed, -1,
                        "uz.click.evo.designsystem.components.textfield.AppTextField.<anonymous> (AppTextField.kt:103)");
            }
            // scope.d() becomes maxWidth and scope.k() becomes minWidth. Both are read on each run
            // of this body and captured by the content lambda, which passes them on to the
            // decoration box, where SizeKt.v receives them.
            float maxWidth = scope.d();
            float minWidth = scope.k();
            // The lambda key 351233139 matches the trace key in textFieldContent. Wrapping the
            // field in this provider means text selection inside the BasicTextField reads
            // selectionColors, the value built and remembered in AppTextField.
            CompositionLocalKt.CompositionLocalProvider(
                    TextSelectionColorsKt.getLocalTextSelectionColors().provides(selectionColors),
                    ComposableLambdaKt.rememberComposableLambda(351233139, true,
                    (Function2) (contentComposer, contentChanged) -> textFieldContent(testTag, colors, value, regex,
                    onValueChange, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine,
                    maxLines, minLines, visualTransformation, interactionSource, transformedText, minWidth, maxWidth,
                    fillHeight, scope, isSingleLine, leadingPadding, trailingPadding, label, placeholder,
                    supportingText, supportingInRow, leadingIcon, trailingIcon, errorMessage, hasError, shape,
                    verticalAlignment, contentAlignment, focusedState, (Composer) contentComposer,
                    (Integer) contentChanged), composer, 54), composer, ProvidedValue.$stable | 0x30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the content emitted last time stays in place unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry used by the lambda AppFieldDecorationBox registers. It re-invokes the box with
     * bit 0 of changed set through updateChangedFlags, so the rerun is forced. changed1 and
     * changed2 go through updateChangedFlags without that bit, and defaults passes through
     * untouched.
     */
    public static Unit AppFieldDecorationBoxInternal(TransformedText transformedText, float minWidth, float maxWidth,
            float minHeight, float maxHeight, float startPadding, float endPadding, float topPadding,
            float bottomPadding, Function2 innerTextField, Function2 label, Function2 placeholder,
            Function2 supportingText, boolean supportingInRow, Function2 leadingIcon, Function2 trailingIcon,
            String errorMessage, boolean enabled, boolean isError, boolean focused, TextFieldColors colors,
            Shape shape, Alignment.Vertical verticalAlignment, Alignment contentAlignment, int changed, int changed1,
            int changed2, int defaults, Composer composer, int force) {
        // Passing the same defaults mask means that, while the composer's stored defaults are
        // still valid, the rerun keeps the values captured at the previous run and does not
        // recompute the defaults.
        AppFieldDecorationBox(transformedText, minWidth, maxWidth, minHeight, maxHeight, startPadding, endPadding,
                topPadding, bottomPadding, innerTextField, label, placeholder, supportingText, supportingInRow,
                leadingIcon, trailingIcon, errorMessage, enabled, isError, focused, colors, shape, verticalAlignment,
                contentAlignment, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(changed1), RecomposeScopeImplKt.updateChangedFlags(changed2),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the String AppTextField. It forwards the captured, already resolved
     * arguments with the force bit ORed into changed, so the body runs even if every other slot
     * reads unchanged.
     */
    public static Unit AppTextFieldInternal(String value, Function1 onValueChange, Modifier modifier,
            String errorMessage, Regex regex, Function2 label, Function2 placeholder, Function2 supportingText,
            boolean supportingInRow, Function2 leadingIcon, Function2 trailingIcon, boolean enabled,
            boolean readOnly, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine,
            boolean fillHeight, int maxLines, int minLines, TextFieldColors colors,
            VisualTransformation visualTransformation, MutableInteractionSource interactionSource,
            Alignment.Vertical verticalAlignment, Alignment contentAlignment, Shape shape, String testTag,
            int changed, int changed1, int changed2, int defaults, Composer composer, int force) {
        AppTextField(value, onValueChange, modifier, errorMessage, regex, label, placeholder, supportingText,
                supportingInRow, leadingIcon, trailingIcon, enabled, readOnly, keyboardOptions, keyboardActions,
                singleLine, fillHeight, maxLines, minLines, colors, visualTransformation, interactionSource,
                verticalAlignment, contentAlignment, shape, testTag, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1),
                RecomposeScopeImplKt.updateChangedFlags(changed2), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the TextFieldValue AppTextField. It works the same way as
     * AppTextFieldInternal, but the String versus TextFieldValue type of value selects the other
     * AppTextField overload.
     */
    public static Unit AppTextFieldValueInternal(TextFieldValue value, Function1 onValueChange, Modifier modifier,
            String errorMessage, Regex regex, Function2 label, Function2 placeholder, Function2 supportingText,
            boolean supportingInRow, Function2 leadingIcon, Function2 trailingIcon, boolean enabled,
            boolean readOnly, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine,
            boolean fillHeight, int maxLines, int minLines, TextFieldColors colors,
            VisualTransformation visualTransformation, MutableInteractionSource interactionSource,
            Alignment.Vertical verticalAlignment, Alignment contentAlignment, Shape shape, String testTag,
            int changed, int changed1, int changed2, int defaults, Composer composer, int force) {
        AppTextField(value, onValueChange, modifier, errorMessage, regex, label, placeholder, supportingText,
                supportingInRow, leadingIcon, trailingIcon, enabled, readOnly, keyboardOptions, keyboardActions,
                singleLine, fillHeight, maxLines, minLines, colors, visualTransformation, interactionSource,
                verticalAlignment, contentAlignment, shape, testTag, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1),
                RecomposeScopeImplKt.updateChangedFlags(changed2), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Box content for the TextFieldValue variant. It mirrors textFieldBoxContent step for step,
     * including the scope-only skip check, but hands value to textFieldValueContent so the field
     * keeps its selection along with its text.
     */
    public static Unit textFieldValueBoxContent(TextSelectionColors selectionColors, String testTag,
            TextFieldColors colors, TextFieldValue value, Regex regex, Function1 onValueChange, boolean enabled,
            boolean readOnly, TextStyle textStyle, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions,
            boolean singleLine, int maxLines, int minLines, VisualTransformation visualTransformation,
            MutableInteractionSource interactionSource, TransformedText transformedText, boolean fillHeight,
            boolean isSingleLine, float leadingPadding, float trailingPadding, Function2 label, Function2 placeholder,
            Function2 supportingText, boolean supportingInRow, Function2 leadingIcon, Function2 trailingIcon,
            String errorMessage, boolean hasError, Shape shape, Alignment.Vertical verticalAlignment,
            Alignment contentAlignment, State focusedState, BoxWithConstraintsScope scope, Composer composer,
            int changed) {
        // As in the String variant, only the scope's slot is resolved here, with 4 for changed and
        // 2 for unchanged, and only when the caller left bits 1 and 2 empty.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        // The body is skipped only when the masked bits equal 18: the scope reported unchanged,
        // bit 4 is set and the force bit is clear.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-902587258, changed, -1,
                        "uz.click.evo.designsystem.components.textfield.AppTextField.<anonymous> (AppTextField.kt:210)");
            }
            // The same two scope reads as the String path, stored as maxWidth and minWidth and
            // captured for the decoration box further down.
            float maxWidth = scope.d();
            float minWidth = scope.k();
            // The key 628732230 matches textFieldValueContent's trace key. Selection colours are
            // provided here so the inner BasicTextField picks them up.
            CompositionLocalKt.CompositionLocalProvider(
                    TextSelectionColorsKt.getLocalTextSelectionColors().provides(selectionColors),
                    ComposableLambdaKt.rememberComposableLambda(628732230, true,
                    (Function2) (contentComposer, contentChanged) -> textFieldValueContent(testTag, colors, value,
                    regex, onValueChange, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine,
                    maxLines, minLines, visualTransformation, interactionSource, transformedText, minWidth, maxWidth,
                    fillHeight, scope, isSingleLine, leadingPadding, trailingPadding, label, placeholder,
                    supportingText, supportingInRow, leadingIcon, trailingIcon, errorMessage, hasError, shape,
                    verticalAlignment, contentAlignment, focusedState, (Composer) contentComposer,
                    (Integer) contentChanged), composer, 54), composer, ProvidedValue.$stable | 0x30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Target of the decoration lambda in textFieldContent. It forwards every argument unchanged to
     * decorateTextField and returns that call's Unit.
     */
    public static Unit decorateTextFieldWrapper(TransformedText transformedText, float minWidth, float maxWidth,
            boolean fillHeight, BoxWithConstraintsScope scope, int minLines, boolean isSingleLine,
            float leadingPadding, float trailingPadding, Function2 label, Function2 placeholder,
            Function2 supportingText, boolean supportingInRow, Function2 leadingIcon, Function2 trailingIcon,
            String errorMessage, boolean enabled, boolean hasError, TextFieldColors colors, Shape shape,
            Alignment.Vertical verticalAlignment, Alignment contentAlignment, State focusedState,
            Function2 innerTextField, Composer composer, int changed) {
        return decorateTextField(transformedText, minWidth, maxWidth, fillHeight, scope, minLines, isSingleLine,
                leadingPadding, trailingPadding, label, placeholder, supportingText, supportingInRow, leadingIcon,
                trailingIcon, errorMessage, enabled, hasError, colors, shape, verticalAlignment, contentAlignment,
                focusedState, innerTextField, composer, changed);
    }

    /**
     * Target of the decoration lambda in textFieldValueContent. It forwards everything to
     * decorateTextFieldValue, which differs from decorateTextField only in the helper it uses to
     * read the focus flag.
     */
    public static Unit decorateTextFieldValueWrapper(TransformedText transformedText, float minWidth, float maxWidth,
            boolean fillHeight, BoxWithConstraintsScope scope, int minLines, boolean isSingleLine,
            float leadingPadding, float trailingPadding, Function2 label, Function2 placeholder,
            Function2 supportingText, boolean supportingInRow, Function2 leadingIcon, Function2 trailingIcon,
            String errorMessage, boolean enabled, boolean hasError, TextFieldColors colors, Shape shape,
            Alignment.Vertical verticalAlignment, Alignment contentAlignment, State focusedState,
            Function2 innerTextField, Composer composer, int changed) {
        return decorateTextFieldValue(transformedText, minWidth, maxWidth, fillHeight, scope, minLines, isSingleLine,
                leadingPadding, trailingPadding, label, placeholder, supportingText, supportingInRow, leadingIcon,
                trailingIcon, errorMessage, enabled, hasError, colors, shape, verticalAlignment, contentAlignment,
                focusedState, innerTextField, composer, changed);
    }

    /**
     * Lays out the whole field as a column. First comes an optional label and spacer. Next is a
     * row that is sized, clipped, filled and bordered with shape, then padded; it holds an
     * optional leading icon box, a weighted content box with the placeholder and the inner text
     * field, and an optional trailing icon box. Last come the error and supporting text. The
     * colours come from colors methods called with the enabled, isError and focused flags. Each
     * bit of defaults marks one argument to be replaced by its default.
     */
    public static final void AppFieldDecorationBox(TransformedText transformedText, float minWidth, float maxWidth,
            float minHeight, float maxHeight, float startPadding, float endPadding, float topPadding,
            float bottomPadding, Function2 innerTextField, Function2 label, Function2 placeholder,
            Function2 supportingText, boolean supportingInRow, Function2 leadingIcon, Function2 trailingIcon,
            String errorMessage, boolean enabled, boolean isError, boolean focused, TextFieldColors colors,
            Shape shape, Alignment.Vertical verticalAlignment, Alignment contentAlignment, Composer composer,
            int changed, int changed1, int changed2, int defaults) {
        // This restart group has to be closed by endRestartGroup on every path, the skip path
        // included. That is where the restart lambda gets registered.
        Composer currentComposer = composer.startRestartGroup(703320060);
        // dirty, dirty1 and dirty2 hold one 3-bit slot per argument. The first argument takes bits
        // 1 to 3 and each later one sits three bits higher, ten to an int. Across the three ints,
        // transformedText through innerTextField, label through focused, and colors through
        // contentAlignment each keep their own slots.
        int dirty = changed;
        if ((changed & 6) == 0) {
            // If bit 3 of changed is set, transformedText is compared with changedInstance (by
            // identity); otherwise it is compared with changed (by equality). Either way the slot
            // ends up 4 for changed or 2 for unchanged.
            dirty = (((changed & 8) == 0 ? currentComposer.changed(transformedText)
                    : currentComposer.changedInstance(transformedText)) ? 4 : 2) | changed;
        }
        // When an argument's default bit is set, its slot is filled with both bits (0x30 here), so
        // no comparison runs. The actual default is assigned later inside the defaults block.
        int minWidthDefault = defaults & 2;
        if (minWidthDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= currentComposer.changed(minWidth) ? 32 : 16;
        }
        int maxWidthDefault = defaults & 4;
        if (maxWidthDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= currentComposer.changed(maxWidth) ? 256 : 128;
        }
        int minHeightDefault = defaults & 8;
        if (minHeightDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= currentComposer.changed(minHeight) ? 2048 : 1024;
        }
        int maxHeightDefault = defaults & 0x10;
        if (maxHeightDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= currentComposer.changed(maxHeight) ? 16384 : 8192;
        }
        int startPaddingDefault = defaults & 0x20;
        if (startPaddingDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= currentComposer.changed(startPadding) ? 131072 : 65536;
        }
        int endPaddingDefault = defaults & 0x40;
        if (endPaddingDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= currentComposer.changed(endPadding) ? 1048576 : 524288;
        }
        int topPaddingDefault = defaults & 0x80;
        if (topPaddingDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= currentComposer.changed(topPadding) ? 8388608 : 4194304;
        }
        int bottomPaddingDefault = defaults & 0x100;
        if (bottomPaddingDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= currentComposer.changed(bottomPadding) ? 67108864 : 33554432;
        }
        // innerTextField has no default bit, so it is always compared by instance unless the
        // caller already filled its slot.
        if ((changed & 0x30000000) == 0) {
            dirty |= currentComposer.changedInstance(innerTextField) ? 536870912 : 268435456;
        }
        int dirty1 = changed1;
        int labelDefault = defaults & 0x400;
        if (labelDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (currentComposer.changedInstance(label) ? 4 : 2);
        }
        int placeholderDefault = defaults & 0x800;
        if (placeholderDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= currentComposer.changedInstance(placeholder) ? 32 : 16;
        }
        int supportingDefault = defaults & 0x1000;
        if (supportingDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= currentComposer.changedInstance(supportingText) ? 256 : 128;
        }
        int supportingInRowDefault = defaults & 0x2000;
        if (supportingInRowDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1 |= currentComposer.changed(supportingInRow) ? 2048 : 1024;
        }
        int leadingDefault = defaults & 0x4000;
        if (leadingDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirty1 |= currentComposer.changedInstance(leadingIcon) ? 16384 : 8192;
        }
        int trailingDefault = defaults & 0x8000;
        if (trailingDefault != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x30000) == 0) {
            dirty1 |= currentComposer.changedInstance(trailingIcon) ? 131072 : 65536;
        }
        int errorDefault = defaults & 0x10000;
        if (errorDefault != 0) {
            dirty1 |= 0x180000;
        } else if ((changed1 & 0x180000) == 0) {
            dirty1 |= currentComposer.changed(errorMessage) ? 1048576 : 524288;
        }
        int enabledDefault = defaults & 0x20000;
        if (enabledDefault != 0) {
            dirty1 |= 0xc00000;
        } else if ((changed1 & 0xc00000) == 0) {
            dirty1 |= currentComposer.changed(enabled) ? 8388608 : 4194304;
        }
        int isErrorDefault = defaults & 0x40000;
        if (isErrorDefault != 0) {
            dirty1 |= 0x6000000;
        } else if ((changed1 & 0x6000000) == 0) {
            dirty1 |= currentComposer.changed(isError) ? 67108864 : 33554432;
        }
        int focusedDefault = defaults & 0x80000;
        if (focusedDefault != 0) {
            dirty1 |= 0x30000000;
        } else if ((changed1 & 0x30000000) == 0) {
            dirty1 |= currentComposer.changed(focused) ? 536870912 : 268435456;
        }
        // colors and shape get their defaults from calls made during composition. A defaulted one
        // is given 2 here, and that slot is cleared again once the default has been computed.
        int dirty2 = changed2;
        if ((changed2 & 6) == 0) {
            dirty2 = changed2 | ((defaults & 0x100000) == 0 && currentComposer.changed(colors) ? 4 : 2);
        }
        if ((changed2 & 0x30) == 0) {
            dirty2 |= (defaults & 0x200000) == 0 && currentComposer.changed(shape) ? 32 : 16;
        }
        int verticalAlignmentDefault = defaults & 0x400000;
        if (verticalAlignmentDefault != 0) {
            dirty2 |= 0x180;
        } else if ((changed2 & 0x180) == 0) {
            dirty2 |= currentComposer.changed(verticalAlignment) ? 256 : 128;
        }
        int contentAlignmentDefault = defaults & 0x800000;
        if (contentAlignmentDefault != 0) {
            dirty2 |= 0xc00;
        } else if ((changed2 & 0xc00) == 0) {
            dirty2 |= currentComposer.changed(contentAlignment) ? 2048 : 1024;
        }
        // Each mask keeps bit 0 plus the low bit of every slot, and the comparison value is the
        // same pattern without bit 0. For ten slots all set to 2 that is 2 + 16 + 128 + ... =
        // 306783378. Any slot set to 4, or a set force bit, breaks the match and the body runs.
        // dirty2 checks only four slots: 0x493 against 1170.
        if (currentComposer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378
                || (dirty2 & 0x493) != 1170, dirty & 1)) {
            // Computing defaults between startDefaults and endDefaults lets the composer keep
            // them, so a forced restart can skip recomputing them.
            currentComposer.startDefaults();
            // On a forced rerun with valid stored defaults, the defaults group is skipped and the
            // arguments keep the resolved values captured by the restart lambda. Only the slots of
            // colors and shape are cleared to zero, because those two defaults are produced during
            // composition.
            if ((changed & 1) != 0 && !currentComposer.getDefaultsInvalid()) {
                currentComposer.skipToGroupEnd();
                if ((defaults & 0x100000) != 0) {
                    dirty2 &= ~0xe;
                }
                if ((defaults & 0x200000) != 0) {
                    dirty2 &= ~0x70;
                }
            } else {
                // First composition, or stored defaults that are no longer valid: every argument
                // whose default bit is set gets its fallback. The widths, heights and start and
                // end paddings use Dp.Companion.c(), while top and bottom padding use Dp.h(0).
                if (minWidthDefault != 0) {
                    minWidth = Dp.Companion.c();
                }
                if (maxWidthDefault != 0) {
                    maxWidth = Dp.Companion.c();
                }
                if (minHeightDefault != 0) {
                    minHeight = Dp.Companion.c();
                }
                if (maxHeightDefault != 0) {
                    maxHeight = Dp.Companion.c();
                }
                if (startPaddingDefault != 0) {
                    startPadding = Dp.Companion.c();
                }
                if (endPaddingDefault != 0) {
                    endPadding = Dp.Companion.c();
                }
                if (topPaddingDefault != 0) {
                    topPadding = Dp.h(0.0F);
                }
                if (bottomPaddingDefault != 0) {
                    bottomPadding = Dp.h(0.0F);
                }
                if (labelDefault != 0) {
                    label = null;
                }
                if (placeholderDefault != 0) {
                    placeholder = null;
                }
                if (supportingDefault != 0) {
                    supportingText = null;
                }
                if (supportingInRowDefault != 0) {
                    supportingInRow = false;
                }
                if (leadingDefault != 0) {
                    leadingIcon = null;
                }
                if (trailingDefault != 0) {
                    trailingIcon = null;
                }
                if (errorDefault != 0) {
                    errorMessage = null;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (isErrorDefault != 0) {
                    isError = false;
                }
                if (focusedDefault != 0) {
                    focused = false;
                }
                if ((defaults & 0x100000) != 0) {
                    // The default colours come from TextFieldDefaults.INSTANCE.a, called inside
                    // composition. Afterwards its dirty2 slot is cleared.
                    colors = TextFieldDefaults.INSTANCE.a(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            currentComposer, 0, 0, 0, 24576, Integer.MAX_VALUE, 7);
                    dirty2 &= ~0xe;
                }
                if ((defaults & 0x200000) != 0) {
                    // The default shape is looked up from the theme during composition, so its
                    // slot is cleared as well.
                    shape = AppTheme.shapes(currentComposer, 0).fieldShape();
                    dirty2 &= ~0x70;
                }
                if (verticalAlignmentDefault != 0) {
                    verticalAlignment = Alignment.Companion.i();
                }
                if (contentAlignmentDefault != 0) {
                    contentAlignment = Alignment.Companion.h();
                }
            }
            currentComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(703320060, dirty, dirty1,
                        "uz.click.evo.designsystem.components.textfield.AppFieldDecorationBox (AppTextField.kt:294)");
            }
            // The outer column uses arrangement.m() and alignmentCompanion.k(). Its children are,
            // in order, the label section, the bordered row and the bottom section.
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical verticalArrangement = arrangement.m();
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignmentCompanion.k(),
                    currentComposer, 0);
            // Every node below follows the same order of calls. Gather the key hash, the current
            // locals and the materialized modifier. Call startReusableNode, then create the node
            // on first insert or reuse it with useNode. Pass the policy, locals, key hash and
            // modifier to Updater, each paired with its uiNode accessor. Close with endNode. Each
            // startReusableNode must meet its endNode on the same branch; the column's endNode is
            // the one near the end of the body.
            int columnKeyHash = Long.hashCode(ComposablesKt.b(currentComposer, 0));
            CompositionLocalMap columnLocals = currentComposer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(currentComposer, modifierCompanion);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.b();
            if (currentComposer.getApplier() == null) {
                ComposablesKt.d();
            }
            currentComposer.startReusableNode();
            if (currentComposer.getInserting()) {
                currentComposer.createNode(columnFactory);
            } else {
                currentComposer.useNode();
            }
            Composer columnUpdater = Updater.b(currentComposer);
            Updater.e(columnUpdater, columnPolicy, uiNode.d());
            Updater.e(columnUpdater, columnLocals, uiNode.f());
            Updater.e(columnUpdater, columnKeyHash, uiNode.c());
            Updater.d(columnUpdater, uiNode.a());
            Updater.e(columnUpdater, columnModifier, uiNode.e());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The label is composed with LocalContentColor set from colors.h for the current
            // enabled, error and focus flags, and with the caption style. A spacer built from
            // Dp.h(6) follows it.
            if (label != null) {
                currentComposer.startReplaceGroup(-314364350);
                ProvidedValue[] labelValues = new ProvidedValue[2];
                ProvidableCompositionLocal contentColor = ContentColorKt.getLocalContentColor();
                long labelColor = colors.h(enabled, isError, focused);
                labelValues[0] = contentColor.provides(Color.h(labelColor));
                ProvidableCompositionLocal textStyle = TextKt.getLocalTextStyle();
                labelValues[1] = textStyle.provides(AppTheme.typography(currentComposer, 0).captionStyle());
                // dirty1 << 3 & 0x70 moves the label's slot from bits 1 to 3 up to bits 4 to 6,
                // the slot of the provider's content argument. For example, a changed label (4)
                // becomes 32.
                CompositionLocalKt.CompositionLocalProvider(labelValues, label, currentComposer,
                        ProvidedValue.$stable | dirty1 << 3 & 0x70);
                SpacerKt.Spacer(SizeKt.i(modifierCompanion, Dp.h(6.0F)), currentComposer, 6);
            } else {
                // The branch without a label still opens a replace group with its own key, so that
                // endReplaceGroup below balances whichever branch ran.
                currentComposer.startReplaceGroup(-327453232);
            }
            currentComposer.endReplaceGroup();
            // SizeKt.v receives the bounds in the order minWidth, minHeight, maxWidth, maxHeight.
            // Clip and background both use shape, the background colour comes from colors.b, and
            // the border of width Dp.h(1) uses colors.a and the same shape. The four paddings are
            // applied last, after the border.
            Modifier sizeModifier = SizeKt.v(modifierCompanion, minWidth, minHeight, maxWidth, maxHeight);
            Modifier backgroundModifier = BackgroundKt.d(ClipKt.clip(sizeModifier, shape),
                    colors.b(enabled, isError, focused), null, 2, null);
            float borderWidth = Dp.h(1.0F);
            Modifier borderModifier = BorderKt.h(backgroundModifier, borderWidth, colors.a(enabled, isError, focused),
                    shape);
            Modifier paddingModifier = PaddingKt.p(borderModifier, startPadding, topPadding, endPadding,
                    bottomPadding);
            // The row's vertical placement is the verticalAlignment argument. (dirty2 & 0x380) >>
            // 3 & 0x70 moves that argument's slot from bits 7 to 9 down to bits 4 to 6, the second
            // argument of rowMeasurePolicy.
            Arrangement.Horizontal horizontalArrangement = arrangement.l();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment,
                    currentComposer, (dirty2 & 0x380) >> 3 & 0x70);
            int rowKeyHash = Long.hashCode(ComposablesKt.b(currentComposer, 0));
            CompositionLocalMap rowLocals = currentComposer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(currentComposer, paddingModifier);
            Function0 rowFactory = uiNode.b();
            if (currentComposer.getApplier() == null) {
                ComposablesKt.d();
            }
            currentComposer.startReusableNode();
            if (currentComposer.getInserting()) {
                currentComposer.createNode(rowFactory);
            } else {
                currentComposer.useNode();
            }
            Composer rowUpdater = Updater.b(currentComposer);
            Updater.e(rowUpdater, rowPolicy, uiNode.d());
            Updater.e(rowUpdater, rowLocals, uiNode.f());
            Updater.e(rowUpdater, rowKeyHash, uiNode.c());
            Updater.d(rowUpdater, uiNode.a());
            Updater.e(rowUpdater, rowModifier, uiNode.e());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The leading icon sits in a box given MinTouchTarget through SizeKt.b, aligned with
            // alignmentCompanion.e(), with its content colour from colors.f. When there is no
            // leading icon, AppTextField supplies a start padding of Dp.h(12) instead of Dp.h(0).
            if (leadingIcon != null) {
                currentComposer.startReplaceGroup(1901936014);
                Modifier leadingModifier = SizeKt.b(modifierCompanion, MinTouchTarget, 0.0F, 2, null);
                MeasurePolicy leadingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.e(), false);
                int leadingKeyHash = Long.hashCode(ComposablesKt.b(currentComposer, 0));
                CompositionLocalMap leadingLocals = currentComposer.getCurrentCompositionLocalMap();
                Modifier leadingMaterialized = ComposedModifierKt.materializeModifier(currentComposer,
                        leadingModifier);
                Function0 leadingFactory = uiNode.b();
                if (currentComposer.getApplier() == null) {
                    ComposablesKt.d();
                }
                currentComposer.startReusableNode();
                if (currentComposer.getInserting()) {
                    currentComposer.createNode(leadingFactory);
                } else {
                    currentComposer.useNode();
                }
                Composer leadingUpdater = Updater.b(currentComposer);
                Updater.e(leadingUpdater, leadingPolicy, uiNode.d());
                Updater.e(leadingUpdater, leadingLocals, uiNode.f());
                Updater.e(leadingUpdater, leadingKeyHash, uiNode.c());
                Updater.d(leadingUpdater, uiNode.a());
                Updater.e(leadingUpdater, leadingMaterialized, uiNode.e());
                BoxScopeInstance leadingScope = BoxScopeInstance.INSTANCE;
                // dirty1 >> 9 & 0x70 moves the leadingIcon slot from bits 13 to 15 down to bits 4
                // to 6, the provider's content slot.
                CompositionLocalKt.CompositionLocalProvider(
                        ContentColorKt.getLocalContentColor().provides(Color.h(colors.f(enabled, isError, focused))),
                        leadingIcon, currentComposer, ProvidedValue.$stable | dirty1 >> 9 & 0x70);
                currentComposer.endNode();
            } else {
                // The branch with no icon opens an empty group. Its key 1887971692 is also used by
                // the trailing branch with no icon.
                currentComposer.startReplaceGroup(1887971692);
            }
            currentComposer.endReplaceGroup();
            // RowScope.b is given a weight of 1.0F, so the content box takes whatever width the
            // icon boxes leave. Inside it, children are placed by contentAlignment.
            Modifier weightModifier = RowScope.b(rowScope, modifierCompanion, 1.0F, false, 2, null);
            MeasurePolicy contentPolicy = BoxKt.maybeCachedBoxMeasurePolicy(contentAlignment, false);
            int contentKeyHash = Long.hashCode(ComposablesKt.b(currentComposer, 0));
            CompositionLocalMap contentLocals = currentComposer.getCurrentCompositionLocalMap();
            Modifier contentModifier = ComposedModifierKt.materializeModifier(currentComposer, weightModifier);
            Function0 contentFactory = uiNode.b();
            if (currentComposer.getApplier() == null) {
                ComposablesKt.d();
            }
            currentComposer.startReusableNode();
            if (currentComposer.getInserting()) {
                currentComposer.createNode(contentFactory);
            } else {
                currentComposer.useNode();
            }
            Composer contentUpdater = Updater.b(currentComposer);
            Updater.e(contentUpdater, contentPolicy, uiNode.d());
            Updater.e(contentUpdater, contentLocals, uiNode.f());
            Updater.e(contentUpdater, contentKeyHash, uiNode.c());
            Updater.d(contentUpdater, uiNode.a());
            Updater.e(contentUpdater, contentModifier, uiNode.e());
            BoxScopeInstance contentScope = BoxScopeInstance.INSTANCE;
            // The placeholder is only shown while the field is empty.
            if (transformedText.getText().getText().length() == 0) {
                // The placeholder's colour comes from colors.e, with label != null as its fourth
                // argument, so the colour can depend on whether a label is shown. dirty1 & 0x70
                // already holds the placeholder's slot at bits 4 to 6, so it needs no shift.
                if (placeholder != null) {
                    currentComposer.startReplaceGroup(-611647635);
                    CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{
                            ContentColorKt.getLocalContentColor().provides(
                                    Color.h(colors.e(enabled, isError, focused, label != null))),
                            TextKt.getLocalTextStyle().provides(AppTheme.typography(currentComposer, 0).bodyStyle())},
                            placeholder, currentComposer, ProvidedValue.$stable | dirty1 & 0x70);
                } else {
                    currentComposer.startReplaceGroup(-626264538);
                }
            } else {
                // Both branches that show no placeholder open a group under the same key,
                // -626264538, so the group structure is the same whether the placeholder is
                // missing or the text is non-empty.
                currentComposer.startReplaceGroup(-626264538);
            }
            currentComposer.endReplaceGroup();
            // The inner field is composed after the placeholder, inside the same box, so it is the
            // later child. dirty >> 27 & 0xe moves innerTextField's slot from bits 28 to 30 back
            // to bits 1 to 3; for example, 536870912 >> 27 gives 4.
            innerTextField.invoke(currentComposer, dirty >> 27 & 0xe);
            // Closes the weighted content box. The placeholder and the field must both be composed
            // before this point.
            currentComposer.endNode();
            // The trailing icon mirrors the leading one: a box of MinTouchTarget, aligned by
            // alignmentCompanion.e(), with its colour from colors.i. dirty1 >> 12 & 0x70 moves the
            // trailingIcon slot from bits 16 to 18 down to bits 4 to 6.
            if (trailingIcon != null) {
                currentComposer.startReplaceGroup(1903020332);
                Modifier trailingModifier = SizeKt.b(modifierCompanion, MinTouchTarget, 0.0F, 2, null);
                MeasurePolicy trailingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.e(), false);
                int trailingKeyHash = Long.hashCode(ComposablesKt.b(currentComposer, 0));
                CompositionLocalMap trailingLocals = currentComposer.getCurrentCompositionLocalMap();
                Modifier trailingMaterialized = ComposedModifierKt.materializeModifier(currentComposer,
                        trailingModifier);
                Function0 trailingFactory = uiNode.b();
                if (currentComposer.getApplier() == null) {
                    ComposablesKt.d();
                }
                currentComposer.startReusableNode();
                if (currentComposer.getInserting()) {
                    currentComposer.createNode(trailingFactory);
                } else {
                    currentComposer.useNode();
                }
                Composer trailingUpdater = Updater.b(currentComposer);
                Updater.e(trailingUpdater, trailingPolicy, uiNode.d());
                Updater.e(trailingUpdater, trailingLocals, uiNode.f());
                Updater.e(trailingUpdater, trailingKeyHash, uiNode.c());
                Updater.d(trailingUpdater, uiNode.a());
                Updater.e(trailingUpdater, trailingMaterialized, uiNode.e());
                CompositionLocalKt.CompositionLocalProvider(
                        ContentColorKt.getLocalContentColor().provides(Color.h(colors.i(enabled, isError, focused))),
                        trailingIcon, currentComposer, ProvidedValue.$stable | dirty1 >> 12 & 0x70);
                currentComposer.endNode();
            } else {
                currentComposer.startReplaceGroup(1887971692);
            }
            currentComposer.endReplaceGroup();
            // Closes the bordered row; what follows is composed below it in the column.
            currentComposer.endNode();
            // An errorMessage that is null or blank prints nothing. AppTextField, however, sets
            // hasError for any non-null message, so a whitespace-only message still switches the
            // colours to their error state without showing any text.
            boolean showError = errorMessage != null && !StringsKt.isBlank(errorMessage);
            boolean hasSupporting = supportingText != null;
            // With supportingInRow, the error and the supporting text share one row after a
            // Dp.h(6) spacer, and both appear if both are present. Otherwise the else branch shows
            // at most one of them, and the error takes precedence.
            if (supportingInRow && (showError || hasSupporting)) {
                currentComposer.startReplaceGroup(-311778020);
                SpacerKt.Spacer(SizeKt.i(modifierCompanion, Dp.h(6.0F)), currentComposer, 6);
                // The bottom row uses arrangement.l() and alignmentCompanion.l(). It is only
                // composed when there is something to show, so an empty row is never emitted.
                MeasurePolicy bottomPolicy = RowKt.rowMeasurePolicy(arrangement.l(), alignmentCompanion.l(),
                        currentComposer, 0);
                int bottomKeyHash = Long.hashCode(ComposablesKt.b(currentComposer, 0));
                CompositionLocalMap bottomLocals = currentComposer.getCurrentCompositionLocalMap();
                Modifier bottomModifier = ComposedModifierKt.materializeModifier(currentComposer, modifierCompanion);
                Function0 bottomFactory = uiNode.b();
                if (currentComposer.getApplier() == null) {
                    ComposablesKt.d();
                }
                currentComposer.startReusableNode();
                if (currentComposer.getInserting()) {
                    currentComposer.createNode(bottomFactory);
                } else {
                    currentComposer.useNode();
                }
                Composer bottomUpdater = Updater.b(currentComposer);
                Updater.e(bottomUpdater, bottomPolicy, uiNode.d());
                Updater.e(bottomUpdater, bottomLocals, uiNode.f());
                Updater.e(bottomUpdater, bottomKeyHash, uiNode.c());
                Updater.d(bottomUpdater, uiNode.a());
                Updater.e(bottomUpdater, bottomModifier, uiNode.e());
                if (showError) {
                    currentComposer.startReplaceGroup(1761925347);
                    // The error text is tagged "error_message" through testTagIfEnabled and
                    // coloured by colors.d(), which takes no state flags, so its colour is the
                    // same whether the field is enabled or focused. dirty1 >> 18 & 0xe moves the
                    // errorMessage slot from bits 19 to 21 down to bits 1 to 3, the text argument
                    // of TextKt.b.
                    Modifier errorModifier = ModifierExtKt.testTagIfEnabled(modifierCompanion, "error_message");
                    TextStyle errorStyle = AppTheme.typography(currentComposer, 0).captionStyle();
                    long errorColor = colors.d();
                    TextKt.b(errorMessage, errorModifier, errorColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, errorStyle, currentComposer, dirty1 >> 18 & 0xe | 0x30, 0, 65528);
                } else {
                    currentComposer.startReplaceGroup(1746141914);
                }
                currentComposer.endReplaceGroup();
                if (hasSupporting) {
                    currentComposer.startReplaceGroup(1762133481);
                    // Supporting text uses the caption style and a content colour from colors.j,
                    // which receives isError, enabled and focused in that order. dirty1 >> 3 &
                    // 0x70 moves the supporting slot from bits 7 to 9 to bits 4 to 6.
                    CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{
                            ContentColorKt.getLocalContentColor().provides(
                                    Color.h(colors.j(isError, enabled, focused))),
                            TextKt.getLocalTextStyle().provides(AppTheme.typography(currentComposer, 0).captionStyle())},
                            supportingText, currentComposer, ProvidedValue.$stable | dirty1 >> 3 & 0x70);
                } else {
                    currentComposer.startReplaceGroup(1746141914);
                }
                currentComposer.endReplaceGroup();
                // The first endNode closes the bottom row and the following endReplaceGroup closes
                // the group keyed -311778020; they must stay in this order.
                currentComposer.endNode();
                currentComposer.endReplaceGroup();
            } else {
                currentComposer.startReplaceGroup(-311115333);
                // Outside row mode the error always wins. When showError is true the supporting
                // text is not composed at all, even if supportingText is set. Each of the two
                // outcomes brings its own Dp.h(6) spacer.
                if (showError) {
                    currentComposer.startReplaceGroup(-311081388);
                    SpacerKt.Spacer(SizeKt.i(modifierCompanion, Dp.h(6.0F)), currentComposer, 6);
                    Modifier errorModifier = ModifierExtKt.testTagIfEnabled(modifierCompanion, "error_message");
                    TextStyle errorStyle = AppTheme.typography(currentComposer, 0).captionStyle();
                    long errorColor = colors.d();
                    TextKt.b(errorMessage, errorModifier, errorColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, errorStyle, currentComposer, dirty1 >> 18 & 0xe | 0x30, 0, 65528);
                    currentComposer.endReplaceGroup();
                } else {
                    if (hasSupporting) {
                        currentComposer.startReplaceGroup(-310794142);
                        SpacerKt.Spacer(SizeKt.i(modifierCompanion, Dp.h(6.0F)), currentComposer, 6);
                        CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{
                                ContentColorKt.getLocalContentColor().provides(
                                        Color.h(colors.j(isError, enabled, focused))),
                                TextKt.getLocalTextStyle().provides(
                                        AppTheme.typography(currentComposer, 0).captionStyle())},
                                supportingText, currentComposer, ProvidedValue.$stable | dirty1 >> 3 & 0x70);
                    } else {
                        // When there is neither an error nor supporting text, nothing is emitted
                        // except an empty group. It reuses the key of the label-absent branch.
                        currentComposer.startReplaceGroup(-327453232);
                    }
                    currentComposer.endReplaceGroup();
                }
                currentComposer.endReplaceGroup();
            }
            // Closes the outer column opened at the start of the body.
            currentComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            currentComposer.skipToGroupEnd();
        }
        // A non-null result means the composer may need to rerun this call on its own. The lambda
        // registered on it replays the call with the resolved arguments copied below and with the
        // original changed and defaults flags.
        ScopeUpdateScope updateScope = currentComposer.endRestartGroup();
        if (updateScope != null) {
            // The arguments may have been reassigned in the defaults block, so effectively-final
            // copies are needed before the lambda can capture them. Capturing the resolved values
            // lets a forced rerun reuse them directly.
            float finalMinWidth = minWidth;
            float finalMaxWidth = maxWidth;
            float finalMinHeight = minHeight;
            float finalMaxHeight = maxHeight;
            float finalStartPadding = startPadding;
            float finalEndPadding = endPadding;
            float finalTopPadding = topPadding;
            float finalBottomPadding = bottomPadding;
            Function2 finalLabel = label;
            Function2 finalPlaceholder = placeholder;
            Function2 finalSupportingText = supportingText;
            boolean finalSupportingInRow = supportingInRow;
            Function2 finalLeadingIcon = leadingIcon;
            Function2 finalTrailingIcon = trailingIcon;
            String finalErrorMessage = errorMessage;
            boolean finalEnabled = enabled;
            boolean finalIsError = isError;
            boolean finalFocused = focused;
            TextFieldColors finalColors = colors;
            Shape finalShape = shape;
            Alignment.Vertical finalVerticalAlignment = verticalAlignment;
            Alignment finalContentAlignment = contentAlignment;
            updateScope.updateScope((Function2) (restartComposer, restartForce) -> AppFieldDecorationBoxInternal(
                    transformedText, finalMinWidth, finalMaxWidth, finalMinHeight, finalMaxHeight, finalStartPadding,
                    finalEndPadding, finalTopPadding, finalBottomPadding, innerTextField, finalLabel,
                    finalPlaceholder, finalSupportingText, finalSupportingInRow, finalLeadingIcon, finalTrailingIcon,
                    finalErrorMessage, finalEnabled, finalIsError, finalFocused, finalColors, finalShape,
                    finalVerticalAlignment, finalContentAlignment, changed, changed1, changed2, defaults,
                    (Composer) restartComposer, (Integer) restartForce));
        }
    }

    /**
     * Entry for a String-valued field. After filling in defaults it derives focus from
     * interactionSource, hasError, isSingleLine, the remembered selection colours, the text style,
     * the remembered transformedText and the side paddings, then composes BoxWithConstraints with
     * modifier. Edits reach onValueChange only through filterTextChange. dirty covers value
     * through leadingIcon, dirty1 trailingIcon through colors, and dirty2 visualTransformation
     * through testTag.
     */
    public static final void AppTextField(String value, Function1 onValueChange, Modifier modifier,
            String errorMessage, Regex regex, Function2 label, Function2 placeholder, Function2 supportingText,
            boolean supportingInRow, Function2 leadingIcon, Function2 trailingIcon, boolean enabled,
            boolean readOnly, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine,
            boolean fillHeight, int maxLines, int minLines, TextFieldColors colors,
            VisualTransformation visualTransformation, MutableInteractionSource interactionSource,
            Alignment.Vertical verticalAlignment, Alignment contentAlignment, Shape shape, String testTag,
            Composer composer, int changed, int changed1, int changed2, int defaults) {
        int dirty = changed;
        int dirty1 = changed1;
        int dirty2 = changed2;
        Composer currentComposer = composer.startRestartGroup(-1731547043);
        // value is compared by equality, while onValueChange and the other lambdas, regex
        // included, are compared by instance. A lambda or Regex rebuilt on every caller
        // recomposition therefore always reads as changed.
        if ((changed & 6) == 0) {
            dirty = (currentComposer.changed(value) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= currentComposer.changedInstance(onValueChange) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= currentComposer.changed(modifier) ? 256 : 128;
        }
        int errorDefault = defaults & 8;
        if (errorDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= currentComposer.changed(errorMessage) ? 2048 : 1024;
        }
        int regexDefault = defaults & 0x10;
        if (regexDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= currentComposer.changedInstance(regex) ? 16384 : 8192;
        }
        int labelDefault = defaults & 0x20;
        if (labelDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= currentComposer.changedInstance(label) ? 131072 : 65536;
        }
        int placeholderDefault = defaults & 0x40;
        if (placeholderDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= currentComposer.changedInstance(placeholder) ? 1048576 : 524288;
        }
        int supportingDefault = defaults & 0x80;
        if (supportingDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= currentComposer.changedInstance(supportingText) ? 8388608 : 4194304;
        }
        int supportingInRowDefault = defaults & 0x100;
        if (supportingInRowDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= currentComposer.changed(supportingInRow) ? 67108864 : 33554432;
        }
        int leadingDefault = defaults & 0x200;
        if (leadingDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= currentComposer.changedInstance(leadingIcon) ? 536870912 : 268435456;
        }
        int trailingDefault = defaults & 0x400;
        if (trailingDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (currentComposer.changedInstance(trailingIcon) ? 4 : 2);
        }
        int enabledDefault = defaults & 0x800;
        if (enabledDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= currentComposer.changed(enabled) ? 32 : 16;
        }
        int readOnlyDefault = defaults & 0x1000;
        if (readOnlyDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= currentComposer.changed(readOnly) ? 256 : 128;
        }
        int keyboardOptionsDefault = defaults & 0x2000;
        if (keyboardOptionsDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1 |= currentComposer.changed(keyboardOptions) ? 2048 : 1024;
        }
        int keyboardActionsDefault = defaults & 0x4000;
        if (keyboardActionsDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirty1 |= currentComposer.changed(keyboardActions) ? 16384 : 8192;
        }
        int singleLineDefault = defaults & 0x8000;
        if (singleLineDefault != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x30000) == 0) {
            dirty1 |= currentComposer.changed(singleLine) ? 131072 : 65536;
        }
        int fillHeightDefault = defaults & 0x10000;
        if (fillHeightDefault != 0) {
            dirty1 |= 0x180000;
        } else if ((changed1 & 0x180000) == 0) {
            dirty1 |= currentComposer.changed(fillHeight) ? 1048576 : 524288;
        }
        // maxLines has no stored default value because its default depends on singleLine. A
        // defaulted maxLines is marked 2 here, and its slot is cleared once the default is
        // computed.
        if ((changed1 & 0xc00000) == 0) {
            dirty1 |= (defaults & 0x20000) == 0 && currentComposer.changed(maxLines) ? 8388608 : 4194304;
        }
        int minLinesDefault = defaults & 0x40000;
        if (minLinesDefault != 0) {
            dirty1 |= 0x6000000;
        } else if ((changed1 & 0x6000000) == 0) {
            dirty1 |= currentComposer.changed(minLines) ? 67108864 : 33554432;
        }
        // colors follows the same pattern: a defaulted value reads 2 until the defaults block
        // computes it and clears the slot.
        if ((changed1 & 0x30000000) == 0) {
            dirty1 |= (defaults & 0x80000) == 0 && currentComposer.changed(colors) ? 536870912 : 268435456;
        }
        int visualTransformationDefault = defaults & 0x100000;
        if (visualTransformationDefault != 0) {
            dirty2 = changed2 | 6;
        } else if ((changed2 & 6) == 0) {
            dirty2 = changed2 | (currentComposer.changed(visualTransformation) ? 4 : 2);
        }
        int interactionSourceDefault = defaults & 0x200000;
        if (interactionSourceDefault != 0) {
            dirty2 |= 0x30;
        } else if ((changed2 & 0x30) == 0) {
            dirty2 |= currentComposer.changed(interactionSource) ? 32 : 16;
        }
        int verticalAlignmentDefault = defaults & 0x400000;
        if (verticalAlignmentDefault != 0) {
            dirty2 |= 0x180;
        } else if ((changed2 & 0x180) == 0) {
            dirty2 |= currentComposer.changed(verticalAlignment) ? 256 : 128;
        }
        int contentAlignmentDefault = defaults & 0x800000;
        if (contentAlignmentDefault != 0) {
            dirty2 |= 0xc00;
        } else if ((changed2 & 0xc00) == 0) {
            dirty2 |= currentComposer.changed(contentAlignment) ? 2048 : 1024;
        }
        if ((changed2 & 0x6000) == 0) {
            dirty2 |= (defaults & 0x1000000) == 0 && currentComposer.changed(shape) ? 16384 : 8192;
        }
        int testTagDefault = defaults & 0x2000000;
        if (testTagDefault != 0) {
            dirty2 |= 0x30000;
        } else if ((changed2 & 0x30000) == 0) {
            dirty2 |= currentComposer.changed(testTag) ? 131072 : 65536;
        }
        // The same unchanged-pattern test as in the decoration box. Here dirty2 has six slots, so
        // it is checked with 0x12493 against 74898, which is 2 + 16 + 128 + 1024 + 8192 + 65536.
        if (currentComposer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378
                || (dirty2 & 0x12493) != 74898, dirty & 1)) {
            currentComposer.startDefaults();
            // On a forced rerun with valid stored defaults, the slots of the three defaults
            // computed in composition are cleared. 0xfe3fffff clears maxLines at bits 22 to 24,
            // 0x8fffffff clears colors at bits 28 to 30, and ~0xe000 clears shape at bits 13 to 15
            // of dirty2.
            if ((changed & 1) != 0 && !currentComposer.getDefaultsInvalid()) {
                currentComposer.skipToGroupEnd();
                if ((defaults & 0x20000) != 0) {
                    dirty1 &= 0xfe3fffff;
                }
                if ((defaults & 0x80000) != 0) {
                    dirty1 &= 0x8fffffff;
                }
                if ((defaults & 0x1000000) != 0) {
                    dirty2 &= ~0xe000;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (errorDefault != 0) {
                    errorMessage = null;
                }
                if (regexDefault != 0) {
                    regex = null;
                }
                if (labelDefault != 0) {
                    label = null;
                }
                if (placeholderDefault != 0) {
                    placeholder = null;
                }
                if (supportingDefault != 0) {
                    supportingText = null;
                }
                if (supportingInRowDefault != 0) {
                    supportingInRow = false;
                }
                if (leadingDefault != 0) {
                    leadingIcon = null;
                }
                if (trailingDefault != 0) {
                    trailingIcon = null;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (readOnlyDefault != 0) {
                    readOnly = false;
                }
                if (keyboardOptionsDefault != 0) {
                    keyboardOptions = KeyboardOptions.Companion.getDefault();
                }
                if (keyboardActionsDefault != 0) {
                    keyboardActions = KeyboardActions.Companion.getDefault();
                }
                if (singleLineDefault != 0) {
                    singleLine = false;
                }
                if (fillHeightDefault != 0) {
                    fillHeight = false;
                }
                // This runs after singleLine has been resolved, so a defaulted maxLines follows
                // the final singleLine: 1 when it is true, Integer.MAX_VALUE otherwise. For
                // example, with both defaulted, singleLine is false and maxLines becomes
                // Integer.MAX_VALUE.
                if ((defaults & 0x20000) != 0) {
                    dirty1 &= 0xfe3fffff;
                    maxLines = singleLine ? 1 : Integer.MAX_VALUE;
                }
                if (minLinesDefault != 0) {
                    minLines = 1;
                }
                if ((defaults & 0x80000) != 0) {
                    colors = TextFieldDefaults.INSTANCE.a(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            currentComposer, 0, 0, 0, 24576, Integer.MAX_VALUE, 7);
                    dirty1 &= 0x8fffffff;
                }
                if (visualTransformationDefault != 0) {
                    visualTransformation = VisualTransformation.Companion.getNone();
                }
                // A defaulted source is created once and kept in a remembered slot. That slot is
                // only touched on this path, inside the defaults group, so a rerun that skips the
                // group keeps the captured source.
                if (interactionSourceDefault != 0) {
                    Object rememberedSource = currentComposer.rememberedValue();
                    if (rememberedSource == Composer.Companion.getEmpty()) {
                        rememberedSource = InteractionSourceKt.MutableInteractionSource();
                        currentComposer.updateRememberedValue(rememberedSource);
                    }
                    interactionSource = (MutableInteractionSource) rememberedSource;
                }
                if (verticalAlignmentDefault != 0) {
                    verticalAlignment = Alignment.Companion.i();
                }
                if (contentAlignmentDefault != 0) {
                    contentAlignment = Alignment.Companion.h();
                }
                if ((defaults & 0x1000000) != 0) {
                    shape = AppTheme.shapes(currentComposer, 0).fieldShape();
                    dirty2 &= ~0xe000;
                }
                if (testTagDefault != 0) {
                    testTag = null;
                }
            }
            currentComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1731547043, dirty, dirty1,
                        "uz.click.evo.designsystem.components.textfield.AppTextField (AppTextField.kt:84)");
            }
            // collectIsFocusedAsState turns the source's focus interactions into a State. dirty2
            // >> 3 & 0xe moves the interactionSource slot from bits 4 to 6 down to bits 1 to 3.
            // The State is read here for the text style and again in the decoration box, so a
            // focus change recomposes both.
            State focusedState = FocusInteractionKt.collectIsFocusedAsState(interactionSource, currentComposer,
                    dirty2 >> 3 & 0xe);
            // Any non-null message counts as an error for colours and text style, even a blank
            // one; whether the text is shown is decided separately in the box.
            boolean hasError = errorMessage != null;
            // For example, singleLine false with maxLines 1 still yields true. The decoration then
            // caps the height at MinTouchTarget.
            boolean isSingleLine = singleLine || maxLines == 1;
            // The selection colours are rebuilt only when colors.c() differs from last time, or on
            // first composition. They combine colors.c() with Color.l(colors.c(), 0.4F, ...). The
            // same colors.c() also feeds the cursor brush in textFieldContent.
            boolean cursorColorChanged = currentComposer.changed(colors.c());
            Object rememberedSelection = currentComposer.rememberedValue();
            if (cursorColorChanged || rememberedSelection == Composer.Companion.getEmpty()) {
                rememberedSelection = new TextSelectionColors(colors.c(),
                        Color.l(colors.c(), 0.4F, 0.0F, 0.0F, 0.0F, 14, null), null);
                currentComposer.updateRememberedValue(rememberedSelection);
            }
            TextSelectionColors selectionColors = (TextSelectionColors) rememberedSelection;
            // TextStyle.c combines the theme body style with colors.g for the current enabled,
            // error and focus state. This runs on every pass of the body, so a focus change
            // recolours the text on the next composition.
            TextStyle textStyle = TextStyle.c(AppTheme.typography(currentComposer, 0).bodyStyle(),
                    colors.g(enabled, hasError, isFocusedValue(focusedState)), 0L, null, null, null, null, null, 0L,
                    null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
            // transformedText is recomputed only when the value slot or the visualTransformation
            // slot reads exactly 4, or when the remembered slot is still empty. The
            // non-short-circuit | evaluates both comparisons. In this file transformedText is only
            // read by the decoration box to decide whether the placeholder shows.
            boolean textChanged = (dirty & 0xe) == 4 | (dirty2 & 0xe) == 4;
            Object rememberedText = currentComposer.rememberedValue();
            if (textChanged || rememberedText == Composer.Companion.getEmpty()) {
                rememberedText = visualTransformation.filter(new AnnotatedString(value, null, 2, null));
                currentComposer.updateRememberedValue(rememberedText);
            }
            TransformedText transformedText = (TransformedText) rememberedText;
            // A missing leading icon gives Dp.h(12) of start padding; with an icon present the
            // padding is Dp.h(0), since the icon's MinTouchTarget-sized box provides the spacing.
            float leadingPadding = leadingIcon == null ? Dp.h(12.0F) : Dp.h(0.0F);
            float trailingPadding = trailingIcon == null ? Dp.h(12.0F) : Dp.h(0.0F);
            // Effectively-final copies of arguments that the defaults block may have reassigned,
            // so that the content lambda below can capture them.
            String fieldTestTag = testTag;
            TextFieldColors fieldColors = colors;
            Regex fieldRegex = regex;
            boolean fieldEnabled = enabled;
            boolean fieldReadOnly = readOnly;
            KeyboardOptions fieldKeyboardOptions = keyboardOptions;
            KeyboardActions fieldKeyboardActions = keyboardActions;
            boolean fieldSingleLine = singleLine;
            int fieldMaxLines = maxLines;
            int fieldMinLines = minLines;
            VisualTransformation fieldVisualTransformation = visualTransformation;
            MutableInteractionSource fieldInteractionSource = interactionSource;
            boolean fieldFillHeight = fillHeight;
            Function2 fieldLabel = label;
            Function2 fieldPlaceholder = placeholder;
            Function2 fieldSupportingText = supportingText;
            boolean fieldSupportingInRow = supportingInRow;
            Function2 fieldLeadingIcon = leadingIcon;
            Function2 fieldTrailingIcon = trailingIcon;
            String fieldErrorMessage = errorMessage;
            Shape fieldShape = shape;
            Alignment.Vertical fieldVerticalAlignment = verticalAlignment;
            Alignment fieldContentAlignment = contentAlignment;
            // The content lambda key 854101939 matches textFieldBoxContent's trace key. dirty >> 6
            // & 0xe moves the modifier slot from bits 7 to 9 down to bits 1 to 3, the first
            // argument of BoxWithConstraints.
            BoxWithConstraintsKt.BoxWithConstraints(modifier, null, false,
                    ComposableLambdaKt.rememberComposableLambda(854101939, true,
                    (Function3) (boxScope, boxComposer, boxChanged) -> textFieldBoxContent(selectionColors,
                    fieldTestTag, fieldColors, value, fieldRegex, onValueChange, fieldEnabled, fieldReadOnly,
                    textStyle, fieldKeyboardOptions, fieldKeyboardActions, fieldSingleLine, fieldMaxLines,
                    fieldMinLines, fieldVisualTransformation, fieldInteractionSource, transformedText,
                    fieldFillHeight, isSingleLine, leadingPadding, trailingPadding, fieldLabel, fieldPlaceholder,
                    fieldSupportingText, fieldSupportingInRow, fieldLeadingIcon, fieldTrailingIcon,
                    fieldErrorMessage, hasError, fieldShape, fieldVerticalAlignment, fieldContentAlignment,
                    focusedState, (BoxWithConstraintsScope) boxScope, (Composer) boxComposer, (Integer) boxChanged),
                    currentComposer, 54), currentComposer, dirty >> 6 & 0xe | 0xc00, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            currentComposer.skipToGroupEnd();
        }
        // As in the decoration box, a non-null scope gets a lambda that replays this call through
        // AppTextFieldInternal with the resolved arguments.
        ScopeUpdateScope updateScope = currentComposer.endRestartGroup();
        if (updateScope != null) {
            Modifier finalModifier = modifier;
            String finalErrorMessage = errorMessage;
            Regex finalRegex = regex;
            Function2 finalLabel = label;
            Function2 finalPlaceholder = placeholder;
            Function2 finalSupportingText = supportingText;
            boolean finalSupportingInRow = supportingInRow;
            Function2 finalLeadingIcon = leadingIcon;
            Function2 finalTrailingIcon = trailingIcon;
            boolean finalEnabled = enabled;
            boolean finalReadOnly = readOnly;
            KeyboardOptions finalKeyboardOptions = keyboardOptions;
            KeyboardActions finalKeyboardActions = keyboardActions;
            boolean finalSingleLine = singleLine;
            boolean finalFillHeight = fillHeight;
            int finalMaxLines = maxLines;
            int finalMinLines = minLines;
            TextFieldColors finalColors = colors;
            VisualTransformation finalVisualTransformation = visualTransformation;
            MutableInteractionSource finalInteractionSource = interactionSource;
            Alignment.Vertical finalVerticalAlignment = verticalAlignment;
            Alignment finalContentAlignment = contentAlignment;
            Shape finalShape = shape;
            String finalTestTag = testTag;
            updateScope.updateScope((Function2) (restartComposer, restartForce) -> AppTextFieldInternal(value,
                    onValueChange, finalModifier, finalErrorMessage, finalRegex, finalLabel, finalPlaceholder,
                    finalSupportingText, finalSupportingInRow, finalLeadingIcon, finalTrailingIcon, finalEnabled,
                    finalReadOnly, finalKeyboardOptions, finalKeyboardActions, finalSingleLine, finalFillHeight,
                    finalMaxLines, finalMinLines, finalColors, finalVisualTransformation, finalInteractionSource,
                    finalVerticalAlignment, finalContentAlignment, finalShape, finalTestTag, changed, changed1,
                    changed2, defaults, (Composer) restartComposer, (Integer) restartForce));
        }
    }

    /**
     * Entry for a TextFieldValue-valued field, which carries selection as well as text. It matches
     * the String overload except in two respects: interactionSource defaults to null and is
     * resolved against a fallback remembered on every pass, and edits reach onValueChange through
     * filterValueChange as TextFieldValue objects.
     */
    public static final void AppTextField(TextFieldValue value, Function1 onValueChange, Modifier modifier,
            String errorMessage, Regex regex, Function2 label, Function2 placeholder, Function2 supportingText,
            boolean supportingInRow, Function2 leadingIcon, Function2 trailingIcon, boolean enabled,
            boolean readOnly, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine,
            boolean fillHeight, int maxLines, int minLines, TextFieldColors colors,
            VisualTransformation visualTransformation, MutableInteractionSource interactionSource,
            Alignment.Vertical verticalAlignment, Alignment contentAlignment, Shape shape, String testTag,
            Composer composer, int changed, int changed1, int changed2, int defaults) {
        int dirty = changed;
        int dirty1 = changed1;
        int dirty2 = changed2;
        Composer currentComposer = composer.startRestartGroup(828863280);
        if ((changed & 6) == 0) {
            // TextFieldValue is compared by equality, and that equality includes the selection. A
            // pure cursor move therefore marks value as changed and recomputes transformedText
            // further down.
            dirty = (currentComposer.changed(value) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= currentComposer.changedInstance(onValueChange) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= currentComposer.changed(modifier) ? 256 : 128;
        }
        int errorDefault = defaults & 8;
        if (errorDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= currentComposer.changed(errorMessage) ? 2048 : 1024;
        }
        int regexDefault = defaults & 0x10;
        if (regexDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= currentComposer.changedInstance(regex) ? 16384 : 8192;
        }
        int labelDefault = defaults & 0x20;
        if (labelDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= currentComposer.changedInstance(label) ? 131072 : 65536;
        }
        int placeholderDefault = defaults & 0x40;
        if (placeholderDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= currentComposer.changedInstance(placeholder) ? 1048576 : 524288;
        }
        int supportingDefault = defaults & 0x80;
        if (supportingDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= currentComposer.changedInstance(supportingText) ? 8388608 : 4194304;
        }
        int supportingInRowDefault = defaults & 0x100;
        if (supportingInRowDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= currentComposer.changed(supportingInRow) ? 67108864 : 33554432;
        }
        int leadingDefault = defaults & 0x200;
        if (leadingDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= currentComposer.changedInstance(leadingIcon) ? 536870912 : 268435456;
        }
        int trailingDefault = defaults & 0x400;
        if (trailingDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (currentComposer.changedInstance(trailingIcon) ? 4 : 2);
        }
        int enabledDefault = defaults & 0x800;
        if (enabledDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= currentComposer.changed(enabled) ? 32 : 16;
        }
        int readOnlyDefault = defaults & 0x1000;
        if (readOnlyDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= currentComposer.changed(readOnly) ? 256 : 128;
        }
        int keyboardOptionsDefault = defaults & 0x2000;
        if (keyboardOptionsDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1 |= currentComposer.changed(keyboardOptions) ? 2048 : 1024;
        }
        int keyboardActionsDefault = defaults & 0x4000;
        if (keyboardActionsDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirty1 |= currentComposer.changed(keyboardActions) ? 16384 : 8192;
        }
        int singleLineDefault = defaults & 0x8000;
        if (singleLineDefault != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x30000) == 0) {
            dirty1 |= currentComposer.changed(singleLine) ? 131072 : 65536;
        }
        int fillHeightDefault = defaults & 0x10000;
        if (fillHeightDefault != 0) {
            dirty1 |= 0x180000;
        } else if ((changed1 & 0x180000) == 0) {
            dirty1 |= currentComposer.changed(fillHeight) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty1 |= (defaults & 0x20000) == 0 && currentComposer.changed(maxLines) ? 8388608 : 4194304;
        }
        int minLinesDefault = defaults & 0x40000;
        if (minLinesDefault != 0) {
            dirty1 |= 0x6000000;
        } else if ((changed1 & 0x6000000) == 0) {
            dirty1 |= currentComposer.changed(minLines) ? 67108864 : 33554432;
        }
        if ((changed1 & 0x30000000) == 0) {
            dirty1 |= (defaults & 0x80000) == 0 && currentComposer.changed(colors) ? 536870912 : 268435456;
        }
        int visualTransformationDefault = defaults & 0x100000;
        if (visualTransformationDefault != 0) {
            dirty2 = changed2 | 6;
        } else if ((changed2 & 6) == 0) {
            dirty2 = changed2 | (currentComposer.changed(visualTransformation) ? 4 : 2);
        }
        int interactionSourceDefault = defaults & 0x200000;
        if (interactionSourceDefault != 0) {
            dirty2 |= 0x30;
        } else if ((changed2 & 0x30) == 0) {
            dirty2 |= currentComposer.changed(interactionSource) ? 32 : 16;
        }
        int verticalAlignmentDefault = defaults & 0x400000;
        if (verticalAlignmentDefault != 0) {
            dirty2 |= 0x180;
        } else if ((changed2 & 0x180) == 0) {
            dirty2 |= currentComposer.changed(verticalAlignment) ? 256 : 128;
        }
        int contentAlignmentDefault = defaults & 0x800000;
        if (contentAlignmentDefault != 0) {
            dirty2 |= 0xc00;
        } else if ((changed2 & 0xc00) == 0) {
            dirty2 |= currentComposer.changed(contentAlignment) ? 2048 : 1024;
        }
        if ((changed2 & 0x6000) == 0) {
            dirty2 |= (defaults & 0x1000000) == 0 && currentComposer.changed(shape) ? 16384 : 8192;
        }
        int testTagDefault = defaults & 0x2000000;
        if (testTagDefault != 0) {
            dirty2 |= 0x30000;
        } else if ((changed2 & 0x30000) == 0) {
            dirty2 |= currentComposer.changed(testTag) ? 131072 : 65536;
        }
        if (currentComposer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378
                || (dirty2 & 0x12493) != 74898, dirty & 1)) {
            currentComposer.startDefaults();
            if ((changed & 1) != 0 && !currentComposer.getDefaultsInvalid()) {
                currentComposer.skipToGroupEnd();
                if ((defaults & 0x20000) != 0) {
                    dirty1 &= 0xfe3fffff;
                }
                if ((defaults & 0x80000) != 0) {
                    dirty1 &= 0x8fffffff;
                }
                if ((defaults & 0x1000000) != 0) {
                    dirty2 &= ~0xe000;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (errorDefault != 0) {
                    errorMessage = null;
                }
                if (regexDefault != 0) {
                    regex = null;
                }
                if (labelDefault != 0) {
                    label = null;
                }
                if (placeholderDefault != 0) {
                    placeholder = null;
                }
                if (supportingDefault != 0) {
                    supportingText = null;
                }
                if (supportingInRowDefault != 0) {
                    supportingInRow = false;
                }
                if (leadingDefault != 0) {
                    leadingIcon = null;
                }
                if (trailingDefault != 0) {
                    trailingIcon = null;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (readOnlyDefault != 0) {
                    readOnly = false;
                }
                if (keyboardOptionsDefault != 0) {
                    keyboardOptions = KeyboardOptions.Companion.getDefault();
                }
                if (keyboardActionsDefault != 0) {
                    keyboardActions = KeyboardActions.Companion.getDefault();
                }
                if (singleLineDefault != 0) {
                    singleLine = false;
                }
                if (fillHeightDefault != 0) {
                    fillHeight = false;
                }
                if ((defaults & 0x20000) != 0) {
                    dirty1 &= 0xfe3fffff;
                    maxLines = singleLine ? 1 : Integer.MAX_VALUE;
                }
                if (minLinesDefault != 0) {
                    minLines = 1;
                }
                if ((defaults & 0x80000) != 0) {
                    colors = TextFieldDefaults.INSTANCE.a(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            currentComposer, 0, 0, 0, 24576, Integer.MAX_VALUE, 7);
                    dirty1 &= 0x8fffffff;
                }
                if (visualTransformationDefault != 0) {
                    visualTransformation = VisualTransformation.Companion.getNone();
                }
                // Unlike the String overload, the default here is null. The real source is picked
                // after the defaults block, so this path never calls remember inside the defaults
                // group.
                if (interactionSourceDefault != 0) {
                    interactionSource = null;
                }
                if (verticalAlignmentDefault != 0) {
                    verticalAlignment = Alignment.Companion.i();
                }
                if (contentAlignmentDefault != 0) {
                    contentAlignment = Alignment.Companion.h();
                }
                if ((defaults & 0x1000000) != 0) {
                    shape = AppTheme.shapes(currentComposer, 0).fieldShape();
                    dirty2 &= ~0xe000;
                }
                if (testTagDefault != 0) {
                    testTag = null;
                }
            }
            currentComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(828863280, dirty, dirty1,
                        "uz.click.evo.designsystem.components.textfield.AppTextField (AppTextField.kt:189)");
            }
            // The fallback source is remembered on every pass, whether or not the caller supplied
            // one. This keeps the sequence of remembered slots the same in both cases. A non-null
            // interactionSource argument takes precedence over the fallback.
            Object rememberedSource = currentComposer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (rememberedSource == composerCompanion.getEmpty()) {
                rememberedSource = InteractionSourceKt.MutableInteractionSource();
                currentComposer.updateRememberedValue(rememberedSource);
            }
            MutableInteractionSource resolvedInteractionSource = (MutableInteractionSource) rememberedSource;
            if (interactionSource != null) {
                resolvedInteractionSource = interactionSource;
            }
            // The changed flags are passed as 0 here, so collectIsFocusedAsState works out by
            // itself whether the resolved source changed.
            State focusedState = FocusInteractionKt.collectIsFocusedAsState(resolvedInteractionSource,
                    currentComposer, 0);
            boolean hasError = errorMessage != null;
            boolean isSingleLine = singleLine || maxLines == 1;
            boolean cursorColorChanged = currentComposer.changed(colors.c());
            Object rememberedSelection = currentComposer.rememberedValue();
            if (cursorColorChanged || rememberedSelection == composerCompanion.getEmpty()) {
                rememberedSelection = new TextSelectionColors(colors.c(),
                        Color.l(colors.c(), 0.4F, 0.0F, 0.0F, 0.0F, 14, null), null);
                currentComposer.updateRememberedValue(rememberedSelection);
            }
            TextSelectionColors selectionColors = (TextSelectionColors) rememberedSelection;
            // Same style rule as the String overload, except the focus flag is read through
            // unwrapFlagAlt.
            TextStyle textStyle = TextStyle.c(AppTheme.typography(currentComposer, 0).bodyStyle(),
                    colors.g(enabled, hasError, unwrapFlagAlt(focusedState)), 0L, null, null, null, null, null, 0L,
                    null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
            boolean textChanged = (dirty & 0xe) == 4 | (dirty2 & 0xe) == 4;
            Object rememberedText = currentComposer.rememberedValue();
            if (textChanged || rememberedText == composerCompanion.getEmpty()) {
                // Only value.getText() is transformed; the selection takes no part in the
                // placeholder decision, although a selection change still triggers the
                // recomputation.
                rememberedText = visualTransformation.filter(new AnnotatedString(value.getText(), null, 2, null));
                currentComposer.updateRememberedValue(rememberedText);
            }
            TransformedText transformedText = (TransformedText) rememberedText;
            // The same Dp.h(12) versus Dp.h(0) choice as the String overload, driven by whether
            // each icon is present.
            float leadingPadding = leadingIcon == null ? Dp.h(12.0F) : Dp.h(0.0F);
            float trailingPadding = trailingIcon == null ? Dp.h(12.0F) : Dp.h(0.0F);
            MutableInteractionSource fieldInteractionSource = resolvedInteractionSource;
            boolean fieldEnabled = enabled;
            int fieldMaxLines = maxLines;
            VisualTransformation fieldVisualTransformation = visualTransformation;
            String fieldTestTag = testTag;
            TextFieldColors fieldColors = colors;
            Regex fieldRegex = regex;
            boolean fieldReadOnly = readOnly;
            KeyboardOptions fieldKeyboardOptions = keyboardOptions;
            KeyboardActions fieldKeyboardActions = keyboardActions;
            boolean fieldSingleLine = singleLine;
            int fieldMinLines = minLines;
            boolean fieldFillHeight = fillHeight;
            Function2 fieldLabel = label;
            Function2 fieldPlaceholder = placeholder;
            Function2 fieldSupportingText = supportingText;
            boolean fieldSupportingInRow = supportingInRow;
            Function2 fieldLeadingIcon = leadingIcon;
            Function2 fieldTrailingIcon = trailingIcon;
            String fieldErrorMessage = errorMessage;
            Shape fieldShape = shape;
            Alignment.Vertical fieldVerticalAlignment = verticalAlignment;
            Alignment fieldContentAlignment = contentAlignment;
            // The content lambda key -902587258 matches textFieldValueBoxContent's trace key, and
            // the modifier slot moves to bits 1 to 3 just as in the String overload.
            BoxWithConstraintsKt.BoxWithConstraints(modifier, null, false,
                    ComposableLambdaKt.rememberComposableLambda(-902587258, true,
                    (Function3) (boxScope, boxComposer, boxChanged) -> textFieldValueBoxContent(selectionColors,
                    fieldTestTag, fieldColors, value, fieldRegex, onValueChange, fieldEnabled, fieldReadOnly,
                    textStyle, fieldKeyboardOptions, fieldKeyboardActions, fieldSingleLine, fieldMaxLines,
                    fieldMinLines, fieldVisualTransformation, fieldInteractionSource, transformedText,
                    fieldFillHeight, isSingleLine, leadingPadding, trailingPadding, fieldLabel, fieldPlaceholder,
                    fieldSupportingText, fieldSupportingInRow, fieldLeadingIcon, fieldTrailingIcon,
                    fieldErrorMessage, hasError, fieldShape, fieldVerticalAlignment, fieldContentAlignment,
                    focusedState, (BoxWithConstraintsScope) boxScope, (Composer) boxComposer, (Integer) boxChanged),
                    currentComposer, 54), currentComposer, dirty >> 6 & 0xe | 0xc00, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            currentComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = currentComposer.endRestartGroup();
        if (updateScope != null) {
            Modifier finalModifier = modifier;
            String finalErrorMessage = errorMessage;
            Regex finalRegex = regex;
            Function2 finalLabel = label;
            Function2 finalPlaceholder = placeholder;
            Function2 finalSupportingText = supportingText;
            boolean finalSupportingInRow = supportingInRow;
            Function2 finalLeadingIcon = leadingIcon;
            Function2 finalTrailingIcon = trailingIcon;
            boolean finalEnabled = enabled;
            boolean finalReadOnly = readOnly;
            KeyboardOptions finalKeyboardOptions = keyboardOptions;
            KeyboardActions finalKeyboardActions = keyboardActions;
            boolean finalSingleLine = singleLine;
            boolean finalFillHeight = fillHeight;
            int finalMaxLines = maxLines;
            int finalMinLines = minLines;
            TextFieldColors finalColors = colors;
            VisualTransformation finalVisualTransformation = visualTransformation;
            // The restart captures the caller's interactionSource, which may be null, not the
            // resolved one. On a rerun the remembered fallback is therefore found again instead of
            // being passed in.
            MutableInteractionSource finalInteractionSource = interactionSource;
            Alignment.Vertical finalVerticalAlignment = verticalAlignment;
            Alignment finalContentAlignment = contentAlignment;
            Shape finalShape = shape;
            String finalTestTag = testTag;
            updateScope.updateScope((Function2) (restartComposer, restartForce) -> AppTextFieldValueInternal(value,
                    onValueChange, finalModifier, finalErrorMessage, finalRegex, finalLabel, finalPlaceholder,
                    finalSupportingText, finalSupportingInRow, finalLeadingIcon, finalTrailingIcon, finalEnabled,
                    finalReadOnly, finalKeyboardOptions, finalKeyboardActions, finalSingleLine, finalFillHeight,
                    finalMaxLines, finalMinLines, finalColors, finalVisualTransformation, finalInteractionSource,
                    finalVerticalAlignment, finalContentAlignment, finalShape, finalTestTag, changed, changed1,
                    changed2, defaults, (Composer) restartComposer, (Integer) restartForce));
        }
    }

    /**
     * Unboxes the focus State. A State holding null would throw NullPointerException during the
     * unboxing.
     */
    public static final boolean isFocusedValue(State state) {
        return (Boolean) state.getValue();
    }

    /**
     * Builds the BasicTextField for the TextFieldValue variant. It applies testTag through
     * testTagIfEnabled, uses a SolidColor of colors.c() as the cursor brush, wraps onValueChange
     * in a remembered regex filter, and decorates through decorateTextFieldValueWrapper. The
     * decoration lambda key 1012362243 matches decorateTextFieldValue's trace key.
     */
    public static final Unit textFieldValueContent(String testTag, TextFieldColors colors, TextFieldValue value,
            Regex regex, Function1 onValueChange, boolean enabled, boolean readOnly, TextStyle textStyle,
            KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines,
            int minLines, VisualTransformation visualTransformation, MutableInteractionSource interactionSource,
            TransformedText transformedText, float minWidth, float maxWidth, boolean fillHeight,
            BoxWithConstraintsScope scope, boolean isSingleLine, float leadingPadding, float trailingPadding,
            Function2 label, Function2 placeholder, Function2 supportingText, boolean supportingInRow,
            Function2 leadingIcon, Function2 trailingIcon, String errorMessage, boolean hasError, Shape shape,
            Alignment.Vertical verticalAlignment, Alignment contentAlignment, State focusedState, Composer composer,
            int changed) {
        // The body is skipped only when bit 1 is set and the force bit 0 is clear.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(628732230, changed, -1,
                        "uz.click.evo.designsystem.components.textfield.AppTextField.<anonymous>.<anonymous> (AppTextField.kt:213)");
            }
            Modifier tagModifier = ModifierExtKt.testTagIfEnabled(Modifier.Companion, testTag);
            SolidColor cursorBrush = new SolidColor(colors.c(), null);
            // The non-short-circuit | makes both comparisons run on every pass. Each one consumes
            // a composer slot, and skipping one would shift the slots read after it. The filter
            // lambda is rebuilt only when the regex instance or onValueChange changes, so
            // BasicTextField otherwise receives the same instance.
            boolean filterChanged = composer.changedInstance(regex) | composer.changed(onValueChange);
            Object rememberedFilter = composer.rememberedValue();
            if (filterChanged || rememberedFilter == Composer.Companion.getEmpty()) {
                rememberedFilter = (Function1) newValue -> filterValueChange(regex, onValueChange,
                        (TextFieldValue) newValue);
                composer.updateRememberedValue(rememberedFilter);
            }
            // The regex filter sits between BasicTextField and onValueChange, so the caller sees
            // only edits that pass it. visualTransformation is applied by BasicTextField itself,
            // separately from the transformedText used for the placeholder.
            BasicTextFieldKt.BasicTextField(value, (Function1) rememberedFilter, tagModifier, enabled, readOnly,
                    textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines,
                    visualTransformation, null, interactionSource, cursorBrush,
                    ComposableLambdaKt.rememberComposableLambda(1012362243, true,
                    (Function3) (innerTextField, decorationComposer, decorationChanged) -> decorateTextFieldValueWrapper(
                    transformedText, minWidth, maxWidth, fillHeight, scope, minLines, isSingleLine, leadingPadding,
                    trailingPadding, label, placeholder, supportingText, supportingInRow, leadingIcon, trailingIcon,
                    errorMessage, enabled, hasError, colors, shape, verticalAlignment, contentAlignment,
                    focusedState, (Function2) innerTextField, (Composer) decorationComposer,
                    (Integer) decorationChanged), composer, 54), composer, 0, 196608, 4096);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /** Passes the new value on unless it is non-empty and rejected by the regex. */
    public static final Unit filterValueChange(Regex regex, Function1 onValueChange, TextFieldValue value) {
        // Empty text always passes, even if regex.b would reject it, so clearing the field is
        // never blocked. A null regex lets every edit through. For example, with old text "12" and
        // an edit to "12a" for which regex.b returns false, onValueChange is not called and the
        // value the caller holds stays "12".
        if (value.getText().length() > 0 && regex != null && !regex.b(value.getText())) {
            return Unit.INSTANCE;
        }
        onValueChange.invoke(value);
        return Unit.INSTANCE;
    }

    /**
     * Decoration for the TextFieldValue field. It turns the field options into height limits and
     * vertical padding, reads focus through unwrapFlagAlt, and places the inner field in
     * AppFieldDecorationBox.
     */
    public static final Unit decorateTextFieldValue(TransformedText transformedText, float minWidth, float maxWidth,
            boolean fillHeight, BoxWithConstraintsScope scope, int minLines, boolean isSingleLine,
            float leadingPadding, float trailingPadding, Function2 label, Function2 placeholder,
            Function2 supportingText, boolean supportingInRow, Function2 leadingIcon, Function2 trailingIcon,
            String errorMessage, boolean enabled, boolean hasError, TextFieldColors colors, Shape shape,
            Alignment.Vertical verticalAlignment, Alignment contentAlignment, State focusedState,
            Function2 innerTextField, Composer composer, int changed) {
        // Only the innerTextField slot is resolved here, compared by instance: 4 for changed, 2
        // for unchanged.
        if ((changed & 6) == 0) {
            changed |= composer.changedInstance(innerTextField) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1012362243, changed, -1,
                        "uz.click.evo.designsystem.components.textfield.AppTextField.<anonymous>.<anonymous>.<anonymous> (AppTextField.kt:236)");
            }
            // minHeight is scope.i() when fillHeight is set, otherwise Dp.h of MinTouchTarget
            // times minLines. maxHeight is MinTouchTarget for single-line fields and
            // Dp.Companion.c() otherwise. For example, fillHeight false, minLines 2 and multi-line
            // give twice MinTouchTarget as the minimum. changed << 27 & 0x70000000 moves the
            // innerTextField slot up to bits 28 to 30, so 4 becomes 536870912. The zero flag words
            // make the box compare every other argument itself.
            AppFieldDecorationBox(transformedText, minWidth, maxWidth,
                    fillHeight ? scope.i() : Dp.h(MinTouchTarget * minLines),
                    isSingleLine ? MinTouchTarget : Dp.Companion.c(), leadingPadding, trailingPadding,
                    fillHeight ? Dp.h(10.0F) : Dp.h(0.0F), fillHeight ? Dp.h(10.0F) : Dp.h(0.0F), innerTextField,
                    label, placeholder, supportingText, supportingInRow, leadingIcon, trailingIcon, errorMessage,
                    enabled, hasError, unwrapFlagAlt(focusedState), colors, shape, verticalAlignment,
                    contentAlignment, composer, TransformedText.$stable | changed << 27 & 0x70000000, 0, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the BasicTextField for the String variant. It applies testTag through
     * testTagIfEnabled, uses a SolidColor of colors.c() as the cursor brush, wraps onValueChange
     * in a remembered regex filter, and decorates through decorateTextFieldWrapper. The decoration
     * lambda key 1895705648 matches decorateTextField's trace key.
     */
    public static final Unit textFieldContent(String testTag, TextFieldColors colors, String value, Regex regex,
            Function1 onValueChange, boolean enabled, boolean readOnly, TextStyle textStyle,
            KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines,
            int minLines, VisualTransformation visualTransformation, MutableInteractionSource interactionSource,
            TransformedText transformedText, float minWidth, float maxWidth, boolean fillHeight,
            BoxWithConstraintsScope scope, boolean isSingleLine, float leadingPadding, float trailingPadding,
            Function2 label, Function2 placeholder, Function2 supportingText, boolean supportingInRow,
            Function2 leadingIcon, Function2 trailingIcon, String errorMessage, boolean hasError, Shape shape,
            Alignment.Vertical verticalAlignment, Alignment contentAlignment, State focusedState, Composer composer,
            int changed) {
        // The body runs unless bit 1 is set with the force bit clear.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(351233139, changed, -1,
                        "uz.click.evo.designsystem.components.textfield.AppTextField.<anonymous>.<anonymous> (AppTextField.kt:106)");
            }
            Modifier tagModifier = ModifierExtKt.testTagIfEnabled(Modifier.Companion, testTag);
            SolidColor cursorBrush = new SolidColor(colors.c(), null);
            // Both changed calls must run on every pass to keep the composer's slots aligned,
            // which is why the non-short-circuit | is used. The filter is rebuilt only when regex
            // or onValueChange changes.
            boolean filterChanged = composer.changedInstance(regex) | composer.changed(onValueChange);
            Object rememberedFilter = composer.rememberedValue();
            if (filterChanged || rememberedFilter == Composer.Companion.getEmpty()) {
                rememberedFilter = (Function1) newText -> filterTextChange(regex, onValueChange, (String) newText);
                composer.updateRememberedValue(rememberedFilter);
            }
            // BasicTextField receives the filtered callback instead of onValueChange, so rejected
            // text never reaches the caller. minLines and maxLines are passed both here and,
            // through decorateTextField, into the height limits.
            BasicTextFieldKt.BasicTextField(value, (Function1) rememberedFilter, tagModifier, enabled, readOnly,
                    textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines,
                    visualTransformation, null, interactionSource, cursorBrush,
                    ComposableLambdaKt.rememberComposableLambda(1895705648, true,
                    (Function3) (innerTextField, decorationComposer, decorationChanged) -> decorateTextFieldWrapper(
                    transformedText, minWidth, maxWidth, fillHeight, scope, minLines, isSingleLine, leadingPadding,
                    trailingPadding, label, placeholder, supportingText, supportingInRow, leadingIcon, trailingIcon,
                    errorMessage, enabled, hasError, colors, shape, verticalAlignment, contentAlignment,
                    focusedState, (Function2) innerTextField, (Composer) decorationComposer,
                    (Integer) decorationChanged), composer, 54), composer, 0, 196608, 4096);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /** Passes the new text on unless it is non-empty and rejected by the regex. */
    public static final Unit filterTextChange(Regex regex, Function1 onValueChange, String text) {
        // Empty text always passes and a null regex accepts everything. If regex.b returns false
        // for non-empty text, the edit is dropped without calling onValueChange, and the field
        // keeps showing whatever the caller passes back as value.
        if (text.length() > 0 && regex != null && !regex.b(text)) {
            return Unit.INSTANCE;
        }
        onValueChange.invoke(text);
        return Unit.INSTANCE;
    }

    /**
     * Decoration for the String field. It applies the same height and padding rules as
     * decorateTextFieldValue and reads focus through isFocusedValue.
     */
    public static final Unit decorateTextField(TransformedText transformedText, float minWidth, float maxWidth,
            boolean fillHeight, BoxWithConstraintsScope scope, int minLines, boolean isSingleLine,
            float leadingPadding, float trailingPadding, Function2 label, Function2 placeholder,
            Function2 supportingText, boolean supportingInRow, Function2 leadingIcon, Function2 trailingIcon,
            String errorMessage, boolean enabled, boolean hasError, TextFieldColors colors, Shape shape,
            Alignment.Vertical verticalAlignment, Alignment contentAlignment, State focusedState,
            Function2 innerTextField, Composer composer, int changed) {
        // Only the innerTextField slot is computed here; the rest of this call's inputs are
        // captured values that are not tracked.
        if ((changed & 6) == 0) {
            changed |= composer.changedInstance(innerTextField) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1895705648, changed, -1,
                        "uz.click.evo.designsystem.components.textfield.AppTextField.<anonymous>.<anonymous>.<anonymous> (AppTextField.kt:129)");
            }
            // With fillHeight, the top and bottom paddings are Dp.h(10) and the minimum height
            // comes from scope.i(). Without it, both paddings are Dp.h(0) and the minimum is
            // MinTouchTarget per line. The innerTextField slot is shifted to bits 28 to 30, where
            // AppFieldDecorationBox expects it.
            AppFieldDecorationBox(transformedText, minWidth, maxWidth,
                    fillHeight ? scope.i() : Dp.h(MinTouchTarget * minLines),
                    isSingleLine ? MinTouchTarget : Dp.Companion.c(), leadingPadding, trailingPadding,
                    fillHeight ? Dp.h(10.0F) : Dp.h(0.0F), fillHeight ? Dp.h(10.0F) : Dp.h(0.0F), innerTextField,
                    label, placeholder, supportingText, supportingInRow, leadingIcon, trailingIcon, errorMessage,
                    enabled, hasError, isFocusedValue(focusedState), colors, shape, verticalAlignment,
                    contentAlignment, composer, TransformedText.$stable | changed << 27 & 0x70000000, 0, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Unboxes the focus State in the same way as isFocusedValue, with the same
     * NullPointerException if the State holds null.
     */
    public static final boolean unwrapFlagAlt(State state) {
        return (Boolean) state.getValue();
    }
}
