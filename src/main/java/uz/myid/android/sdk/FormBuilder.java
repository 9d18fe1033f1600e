/*
 * Builds one form row from a list of form elements as a vertical column of views. buildFormRow
 * stacks, in order, an optional label/limiter sub-row, a horizontal row holding one view per
 * element, commission and result lines for amount elements, the error line, and the hint line when
 * some element supplies a non-empty hint. Each element view gets a hidden-state listener that can
 * collapse the column through hideIfNoneVisible. Row listeners write into the shared hint and
 * error views. The create methods only build and configure single views. The INSTANCE holds no
 * fields, so the listener classes share it without sharing state.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.UnsupportedThrower;
import uz.click.evo.data.local.dto.pay.ElementType;
import uz.click.evo.data.local.dto.pay.InputAmountConfigs;
import uz.click.evo.data.local.dto.pay.InputTextConfigs;
import uz.click.evo.data.remote.response.services.form.FormElement;

public final class FormBuilder {
    /**
     * Shared instance through which the listener classes call hideIfNoneVisible and
     * DropdownUpdateListener calls createFrame.
     */
    public static final FormBuilder INSTANCE = new FormBuilder();

    /**
     * Static entry that delegates to buildFrame on the given builder; DropdownUpdateListener uses
     * it for each new cascade level, always passing spaced as true.
     */
    public static ViewGroup createFrame(FormBuilder builder, Context context, boolean spaced) {
        return builder.buildFrame(context, spaced);
    }

    /**
     * Returns the column, or null if an unhandled type is met and throwUnsupported returns. The
     * shared hint, error and limiter views are created once per call and are wired into every
     * element's listeners.
     */
    public final View buildFormRow(ArrayList<FormElement> elements, Context context, boolean spaced) {
        ViewGroup column = createVerticalColumn(context);
        ViewGroup formRow = createHorizontalRow(context);
        TextView hintView = createHintView(context);
        FormElement first = (FormElement) CollectionsKt.firstOrNull(elements);
        // If the list is empty or the first name is null, the error view gets an empty label
        // instead of null.
        String firstElementName = first != null ? first.getName() : null;
        if (firstElementName == null) firstElementName = "";
        TextView errorView = createErrorView(context, firstElementName);
        FormElement blackLabel = null;
        // Only the first element whose type passes withBlackBackground matters; a single match
        // darkens the whole row.
        Iterator<FormElement> labelIterator = elements.iterator();
        while (labelIterator.hasNext()) {
            FormElement fe = labelIterator.next();
            if (ElementType.Companion.withBlackBackground(fe.getType())) {
                blackLabel = fe;
                break;
            }
        }
        if (blackLabel != null) {
            formRow.setBackground(PermissionChecker.resolveDrawable(context, DrawableRes.darkBackground));
        }
        TextView limiterView = createLimiterView(context);
        // The sub-row is built only if some element's type passes shouldShowLabel; otherwise the
        // label and limiter options are never read.
        FormElement labelElement = null;
        Iterator<FormElement> labelIterator2 = elements.iterator();
        while (labelIterator2.hasNext()) {
            FormElement fe = labelIterator2.next();
            if (ElementType.Companion.shouldShowLabel(fe.getType())) {
                labelElement = fe;
                break;
            }
        }
        boolean hasLimiter = false;
        if (labelElement != null) {
            ViewGroup subRow = createSubRow(context);
            TextView labelView = createLabelView(context);
            FormElement labelSourceElement = null;
            // Takes the first element whose "label" option is a non-empty String; a value of any
            // other type counts as absent.
            Iterator<FormElement> labelValueIterator = elements.iterator();
            while (labelValueIterator.hasNext()) {
                FormElement fe = labelValueIterator.next();
                Object maybeLabel = fe.getOptions().get("label");
                String labelValue = (String) (maybeLabel instanceof String ? maybeLabel : null);
                if (!(labelValue == null || labelValue.length() == 0)) {
                    labelSourceElement = fe;
                    break;
                }
            }
            FormElement limiterElement = null;
            Iterator<FormElement> limiterIterator = elements.iterator();
            while (limiterIterator.hasNext()) {
                FormElement fe = limiterIterator.next();
                // A missing "limiter" option counts as false. A non-Boolean value would throw
                // ClassCastException here.
                Boolean maybeLimiter = (Boolean) fe.getOptions().get("limiter");
                boolean isLimiter = maybeLimiter != null ? maybeLimiter.booleanValue() : false;
                if (isLimiter) {
                    limiterElement = fe;
                    break;
                }
            }
            if (labelSourceElement != null) {
                Object labelValue2 = labelSourceElement.getOptions().get("label");
                labelValue2.getClass();
                labelView.setText((String) labelValue2);
                subRow.addView(labelView);
                // The sub-row is added here only when no limiter follows, because the limiter
                // branch adds it. Adding the same view twice would throw IllegalStateException.
                if (limiterElement == null) {
                    column.addView(subRow);
                }
            }
            // A limiter element without a label source still gets a sub-row, holding only the
            // limiter view. hasLimiter tells the text-input cases to wire limiter updates.
            if (limiterElement != null) {
                subRow.addView(limiterView);
                column.addView(subRow);
                hasLimiter = true;
            }
        }
        // formRow follows the sub-row, so the label and limiter sit above the inputs.
        column.addView(formRow);
        int elementCount = elements.size();
        // Elements are visited by index. A null entry is skipped, and the remaining elements still
        // build.
        for (int index = 0; index < elementCount; index++) {
            FormElement element = (FormElement) CollectionsKt.u0(elements, index);
            if (element == null) {
                continue;
            }
            switch (element.getType()) {
                case INPUT_TEXT: {
                    // The button-suggestion layout applies only when this is the row's sole
                    // element. The row's existing LayoutParams object is edited in place: width
                    // becomes match_parent (-1) and height wrap_content (-2), replacing the fixed
                    // 50dp height. The 10dp side padding is then removed.
                    if (elements.size() == 1 && InputTextConfigs.INSTANCE.getSuggestions(element.getOptions()) == InputTextConfigs.Suggestion.BUTTONS) {
                        ViewGroup.LayoutParams bgParams2 = formRow.getLayoutParams();
                        bgParams2.width = -1;
                        bgParams2.height = -2;
                        ((LinearLayout) formRow).setPadding(0, 0, 0, 0);

                        HintInputView edit = new HintInputView
                            (context, 
                            element,
                            new SelectionListener
                                (column, formRow));
                        // This row listener writes errors and hints into the shared views and
                        // switches the input by error presence.
                        edit.setRowListener(new TextRowListener(hintView, errorView, edit));
                        // clearInput runs only after the limiter listener is attached, so any
                        // limiter text it produces reaches limiterView.
                        if (hasLimiter) {
                            edit.setLimiterUpdateListener(new ButtonLimiterListener
                                (limiterView));
                            edit.clearInput();
                        }
                        formRow.addView(edit);
                        break;
                    }
                    // Default text input: formRow is widened to wrap-content height and keeps its
                    // 10dp side padding. It gets the input background, and the input itself has a
                    // 50dp minimum height.
                    ViewGroup.LayoutParams bgParams = formRow.getLayoutParams();
                    bgParams.width = -1;
                    bgParams.height = -2;
                    formRow.setBackground(PermissionChecker.resolveDrawable(context, DrawableRes.inputBackground));
                    FormInputView formInputView = new FormInputView(context, 
                        element,
                        new InputTextListener
                            (column, formRow));
                    formInputView.setOnRowUpdateListener(new LimitedTextRowListener
                        (hintView, 
                        errorView, 
                        formInputView));
                    if (hasLimiter) {
                        formInputView.setOnLimiterUpdateListener(new LimiterUpdateListener
                            (limiterView));
                        // The limiter refresh runs only after setOnLimiterUpdateListener, so the
                        // limiter view can receive the text it reports.
                        FormInputView.refreshLimiter(formInputView, null, 1, null);
                    }
                    formInputView.setMinimumHeight(ContextColors.dpToPx(context, 50));
                    formRow.addView(formInputView);
                    break;
                }
                case INPUT_AMOUNT: {
                    // A sole amount element with button suggestions uses FormElementView without
                    // the input background. Its commission and result lines go into the column
                    // after formRow, which was added earlier, so they appear below the row.
                    if (elements.size() == 1 && InputAmountConfigs.INSTANCE.getSuggestions(element.getOptions()) == InputAmountConfigs.Suggestion.BUTTONS) {
                        ViewGroup.LayoutParams bgParams3 = formRow.getLayoutParams();
                        bgParams3.width = -1;
                        bgParams3.height = -2;
                        ((LinearLayout) formRow).setPadding(0, 0, 0, 0);
                        FormElementView elementView2 = new FormElementView
                            (context, 
                            element,
                            new AmountCollapseListener
                                (formRow, 
                                column));
                        elementView2.setRowListener(new CommissionRowListener
                            (hintView, 
                            errorView, 
                            elementView2));
                        TextView commissionText3 = createCommissionView(context);
                        column.addView(commissionText3);
                        TextView resultText3 = createResultView(context);
                        column.addView(resultText3);
                        elementView2.setCommissionListener(new AmountCommissionListener
                            (commissionText3, 
                            context,
                            resultText3));
                        // refreshCommission is called only after the commission listener is
                        // attached.
                        elementView2.refreshCommission();
                        formRow.addView(elementView2);
                        break;
                    }
                    // Default amount input keeps formRow's fixed 50dp height but takes the input
                    // background. Like the button variant, it adds commission and result lines
                    // below the row.
                    formRow.setBackground(PermissionChecker.resolveDrawable(context, DrawableRes.inputBackground));
                    AmountInputView inputView = new AmountInputView(context, 
                        element,
                        new AmountListener
                            (formRow, column));
                    inputView.setOnRowUpdateListener(new AmountRowListener(hintView, errorView, inputView));
                    TextView commissionText = createCommissionView(context);
                    column.addView(commissionText);
                    TextView resultText = createResultView(context);
                    column.addView(resultText);
                    inputView.setCommissionListener(new DynamicCommissionListener
                        (commissionText, 
                        context,
                        resultText));
                    inputView.refreshCommission();
                    formRow.addView(inputView);
                    break;
                }
                // Static amount keeps formRow's size, padding and background. Its commission and
                // result lines stay GONE until StaticAmountCommissionListener receives a value.
                case STATIC_AMOUNT: {
                    StaticAmountRowView staticAmountRowView = new StaticAmountRowView(context, element, new StaticAmountListener(formRow, column));
                    TextView commissionText2 = createCommissionView(context);
                    column.addView(commissionText2);
                    TextView resultText2 = createResultView(context);
                    column.addView(resultText2);
                    staticAmountRowView.setCommissionListener(new StaticAmountCommissionListener
                        (commissionText2, 
                        context,
                        resultText2));
                    staticAmountRowView.refreshCommission();
                    formRow.addView(staticAmountRowView);
                    break;
                }
                // Favourite static text gets no hidden-state listener, so it never collapses the
                // column on its own.
                case FAVOURITE_STATIC_TEXT:
                    formRow.addView(new FavouriteStaticTextView
                        (context, 
                        element));
                    break;
                // Both dropdown kinds share one setup. The first spinner sits in a dark frame
                // inside dropdownContainer. DropdownUpdateListener adds and removes cascade levels
                // in that container, and DropdownGroupListener collapses the column when the
                // container has no visible child.
                case DROPDOWN_COMBOBOX:
                case GETINFO_DROPDOWN: {
                    ViewGroup.LayoutParams bgParams4 = formRow.getLayoutParams();
                    bgParams4.width = -1;
                    bgParams4.height = -2;
                    formRow.setPadding(0, 0, 0, 0);
                    ViewGroup dropdownContainer = createVerticalGroup(context);
                    // The first level's frame is unspaced, with a 4dp top margin; levels added
                    // later by DropdownUpdateListener use 8dp.
                    ViewGroup frame = buildFrame(context, false);
                    frame.setBackground(PermissionChecker.resolveDrawable(context, DrawableRes.darkBackground));
                    DropDownSpinner dropdown = new DropDownSpinner
                        (context, 
                        element,
                        spaced,
                        null,
                        new DropdownGroupListener
                            (frame, 
                            column,
                            dropdownContainer),
                        null,
                        32,
                        null);
                    dropdown.setMinimumHeight(ContextColors.dpToPx(context, 50));
                    // DropdownUpdateListener copies this listener onto every spinner it creates,
                    // so all levels cascade within the same container.
                    dropdown.setListener(new DropdownUpdateListener
                        (dropdownContainer, 
                        context,
                        element, 
                        spaced));
                    frame.addView(dropdown);
                    dropdownContainer.addView(frame);
                    formRow.addView(dropdownContainer);
                    break;
                }
                // The prefix row view receives the spaced flag and a listener that collapses the
                // column.
                case DROPDOWN_PREFIX:
                    formRow.addView(new DropdownPrefixRowView(context, 
                        element,
                        spaced,
                        new DropdownPrefixListener
                            (column, 
                            formRow)));
                    break;
                // Info-pair, static-text, recipe and link-button rows widen formRow to
                // match_parent and wrap_content. Of these, only the link button also drops the
                // side padding.
                case INFO_PAIR_TEXT: {
                    ViewGroup.LayoutParams bgParams5 = formRow.getLayoutParams();
                    bgParams5.width = -1;
                    bgParams5.height = -2;
                    formRow.addView(new InfoPairTextView(context, 
                        element,
                        new InfoPairTextListener(column, 
                        formRow)));
                    break;
                }
                case INFO_PAIR_AMOUNT: {
                    ViewGroup.LayoutParams bgParams6 = formRow.getLayoutParams();
                    bgParams6.width = -1;
                    bgParams6.height = -2;
                    formRow.addView(new InfoPairAmountView(context, 
                        element,
                        new InfoPairAmountListener(column, 
                        formRow)));
                    break;
                }
                // The date input's row listener only routes text; unlike the other inputs, no view
                // state changes on error.
                case INPUT_DATE: {
                    InputDateView dateInputView = new InputDateView(context, element, new DateListener(column, formRow));
                    dateInputView.setOnRowUpdateListener(new HintTextListener(hintView, errorView));
                    formRow.addView(dateInputView);
                    break;
                }
                case STATIC_TEXT: {
                    ViewGroup.LayoutParams bgParams7 = formRow.getLayoutParams();
                    bgParams7.width = -1;
                    bgParams7.height = -2;
                    formRow.addView(new StaticTextView(context, 
                        element));
                    break;
                }
                // Buttons keep formRow's fixed 50dp height, padding and background.
                case BUTTON:
                    formRow.addView(new FormButtonView
                        (context, 
                        element,
                        new ButtonListener(column, formRow)));
                    break;
                case INFO_RECIPE: {
                    ViewGroup.LayoutParams bgParams8 = formRow.getLayoutParams();
                    bgParams8.width = -1;
                    bgParams8.height = -2;
                    formRow.addView(new RecipeInfoView
                        (context, 
                        element,
                        new RecipeListener(column, 
                        formRow)));
                    break;
                }
                case LINK_BUTTON: {
                    ViewGroup.LayoutParams bgParams9 = formRow.getLayoutParams();
                    bgParams9.width = -1;
                    bgParams9.height = -2;
                    formRow.setPadding(0, 0, 0, 0);
                    formRow.addView(new LinkButtonView
                        (context, 
                        element,
                        new LinkButtonListener
                            (column, 
                            formRow)));
                    break;
                }
                // Any other type calls UnsupportedThrower.throwUnsupported. If that returns, the
                // method returns null and drops the views built so far.
                default:
                    UnsupportedThrower.throwUnsupported();
                    return null;
            }
        }
        // The error line goes after every element's views, including the commission and result
        // lines.
        column.addView(errorView);

        FormElement hintSourceElement = null;
        // The first element that has a "hint" key wins, even if its value is empty; later elements
        // are not checked.
        Iterator<FormElement> hintIterator = elements.iterator();
        while (hintIterator.hasNext()) {
            FormElement fe = hintIterator.next();
            if (fe.getOptions().containsKey("hint")) {
                hintSourceElement = fe;
                break;
            }
        }
        if (hintSourceElement != null) {
            Object hintValue = hintSourceElement.getOptions().get("hint");
            // A hint key mapped to null throws NullPointerException here, and a non-String value
            // throws ClassCastException below.
            hintValue.getClass();
            if (((String) hintValue).length() > 0) {
                TextView textView = hintView;
                Object hintText = hintSourceElement.getOptions().get("hint");
                hintText.getClass();
                textView.setText((String) hintText);
                // The hint view is attached only here, as the column's last child, and is then
                // shown.
                column.addView(textView);
                ViewUtilsKt.show(textView);
                return column;
            }
        }
        // Without a non-empty hint, the hint view is hidden and never attached, so text later set
        // through the row listeners' onHint does not appear in this column.
        View view = hintView;

        ViewUtilsKt.hideAndReturn(view);

        return column;
    }

    /**
     * Commission line: full width, text size 12 in dip (unit 1), start gravity. It starts GONE,
     * and a commission listener shows it on its first report.
     */
    public final TextView createCommissionView(Context context) {
        TextView create = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2 )
        ;
        params.setMargins(0, 0, 0, 0);
        create.setLayoutParams(params);
        create.setTextSize(1, 12.0F);
        create.setGravity(8388611);
        create.setTypeface(FontLoader.loadFont(context, FontRes.mainFont));
        create.setTextColor(FontLoader.loadColor(context.getResources(), ColorRes.hintTextColor, null));
        create.setVisibility(8);
        return create;
    }

    /**
     * Error line: starts GONE and is tagged "Error". ErrorAccessibilityDelegate gives it the
     * accessibility id "error_" plus the label. Text is start-aligned and vertically centred.
     */
    public final TextView createErrorView(Context context, final String label) {
        TextView create = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2 )
        ;
        params.setMargins(0, 0, 0, 0);
        create.setAccessibilityDelegate(new ErrorAccessibilityDelegate(label));
        create.setTypeface(FontLoader.loadFont(context, FontRes.mainFont));
        create.setLayoutParams(params);
        create.setTextSize(1, 12.0F);
        create.setGravity(8388627);
        create.setTag("Error");
        create.setVisibility(8);
        create.setBackground(null);
        create.setTextColor(PermissionChecker.resolveColor(context, ColorRes.errorTextColor));
        return create;
    }

    /**
     * Frame around a dropdown: full width and wrap height, with a top margin of 8dp when spaced
     * and 4dp otherwise, and a bottom margin of 4dp in both cases.
     */
    public final ViewGroup buildFrame(Context context, boolean spaced) {
        FrameLayout frame = new FrameLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(0, spaced ? ContextColors.dpToPx(context, 8) : ContextColors.dpToPx(context, 4), 0, ContextColors.dpToPx(context, 4));
        frame.setLayoutParams(params);
        return frame;
    }

    /**
     * Hint line: unlike the error line it is not set GONE here, because buildFormRow later either
     * attaches and shows it or hides it.
     */
    public final TextView createHintView(Context context) {
        TextView create = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2 );
        params.setMargins(0, 0, 0, 0);
        create.setTypeface(FontLoader.loadFont(context, FontRes.mainFont));
        create.setLayoutParams(params);
        create.setTextSize(1, 12.0F);
        create.setGravity(8388627);
        create.setTag("Hint");
        create.setBackground(null);
        create.setTextColor(PermissionChecker.resolveColor(context, ColorRes.hintTextColor));
        return create;
    }

    /**
     * formRow is a horizontal LinearLayout 50dp tall, with 4dp vertical margins and 10dp side
     * padding. weightSum 100 lets weighted children split its width out of 100. Several element
     * cases later resize it.
     */
    public final ViewGroup createHorizontalRow(Context context) {
        LinearLayout view = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ContextColors.dpToPx(context, 50));
        params.setMargins(0, ContextColors.dpToPx(context, 4), 0, ContextColors.dpToPx(context, 4));
        view.setLayoutParams(params);
        view.setOrientation(0);
        view.setWeightSum(100.0F);
        view.setPadding(ContextColors.dpToPx(context, 10), ContextColors.dpToPx(context, 0), ContextColors.dpToPx(context, 10), ContextColors.dpToPx(context, 0));
        return view;
    }

    /**
     * Horizontal, full-width row that holds the label and the limiter side by side.
     */
    public final ViewGroup createSubRow(Context context) {
        LinearLayout view = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        view.setLayoutParams(params);
        view.setOrientation(0);
        return view;
    }

    /**
     * The label has zero width and weight 1, so it fills the width the wrap-content limiter leaves
     * in the sub-row.
     */
    public final TextView createLabelView(Context context) {
        TextView create = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2)
        ;
        params.weight = 1.0F;
        params.setMargins(0, 0, 0, ContextColors.dpToPx(context, 2));
        create.setTypeface(FontLoader.loadFont(context, FontRes.mainFont));
        create.setLayoutParams(params);
        create.setTextSize(1, 12.0F);
        create.setGravity(8388627);
        create.setTag("Label");
        create.setBackground(null);
        create.setTextColor(PermissionChecker.resolveColor(context, ColorRes.hintTextColor));
        return create;
    }

    /**
     * Limiter text: wrap-content size, text size 10, a 24dp right margin and a 2dp bottom margin
     * matching the label's.
     */
    public final TextView createLimiterView(Context context) {
        TextView create = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMargins(0, 0, ContextColors.dpToPx(context, 24), ContextColors.dpToPx(context, 2));
        create.setTypeface(FontLoader.loadFont(context, FontRes.mainFont));
        create.setLayoutParams(params);
        create.setTextSize(1, 10.0F);
        create.setGravity(8388627);
        create.setTag("Limiter");
        create.setBackground(null);
        create.setTextColor(PermissionChecker.resolveColor(context, ColorRes.hintTextColor));
        return create;
    }

    /**
     * Outer column: vertical, full width, with 20dp side and 6dp vertical margins. buildFormRow
     * returns it, and the hidden-state listeners collapse it.
     */
    public final ViewGroup createVerticalColumn(Context context) {
        LinearLayout view = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(ContextColors.dpToPx(context, 20), ContextColors.dpToPx(context, 6), ContextColors.dpToPx(context, 20), ContextColors.dpToPx(context, 6));
        view.setLayoutParams(params);
        view.setOrientation(1);
        view.setWeightSum(100.0F);
        return view;
    }

    /**
     * Result line: same layout as the commission line but with the result font, and also GONE
     * until its first update.
     */
    public final TextView createResultView(Context context) {
        TextView create = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2 )
        ;
        params.setMargins(0, 0, 0, 0);
        create.setLayoutParams(params);
        create.setTextSize(1, 12.0F);
        create.setGravity(8388611);
        create.setTypeface(FontLoader.loadFont(context, FontRes.resultFont));
        create.setTextColor(FontLoader.loadColor(context.getResources(), ColorRes.hintTextColor, null));
        create.setVisibility(8);
        return create;
    }

    /**
     * Vertical container without margins, used to stack the dropdown cascade levels.
     */
    public final ViewGroup createVerticalGroup(Context context) {
        LinearLayout view = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        view.setLayoutParams(params);
        view.setOrientation(1);
        view.setWeightSum(100.0F);
        return view;
    }

    // Hides the alternative view when none of the group's children is visible.
    public final void hideIfNoneVisible(ViewGroup group, View alternative) {
        // Returns at the first child whose visibility is 0 (VISIBLE); INVISIBLE and GONE children
        // both count as hidden. An empty group hides the alternative. For example, one GONE child
        // and one VISIBLE child leave the alternative as it is.
        for (View it : (List<View>) ViewUtilsKt.getChildViews(group)) {
            if (it.getVisibility() == 0) return;
        }
        ViewUtilsKt.hideAndReturn(alternative);
    }
}
