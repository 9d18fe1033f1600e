/*
 * Renders a form element as a table: a header row, a divider line, then one row per item with
 * name, count and amount columns. The constructor caches label, headers and rows from the
 * element's options, then registers itself as the element's update listener and builds the table
 * once. Each later update discards all child views and rebuilds them from the options read afresh,
 * not from the cached fields. After each build, the hidden listener is told to hide or show this
 * view according to the options.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import uz.click.evo.data.local.dto.pay.InfoRecipeConfigs;
import uz.click.evo.data.local.dto.pay.InfoRecipeRowItem;
import uz.click.evo.data.remote.response.services.form.FormElement;
import uz.click.evo.data.remote.response.services.form.UpdateListener;

public final class InfoRecipeView extends FrameLayout implements UpdateListener {

    public final HiddenListener hiddenListener;
    public final FormElement formElement;
    public final String label;
    /**
     * Snapshot taken at construction; update reads headers and rows from the options again, so
     * these lists can differ from what is drawn.
     */
    public final List<String> headers;
    public final List<InfoRecipeRowItem> rows;
    /**
     * Resolved once at construction and applied to every header and row text.
     */
    public final int textColor;

    public InfoRecipeView(Context context, FormElement formElement, HiddenListener hiddenListener) {
        super(context);
        this.formElement = formElement;
        this.hiddenListener = hiddenListener;
        this.label = InfoRecipeConfigs.INSTANCE.getLabel(formElement.getOptions());
        this.headers = InfoRecipeConfigs.INSTANCE.getHeaders(formElement.getOptions());
        this.rows = InfoRecipeConfigs.INSTANCE.getRows(formElement.getOptions());
        this.textColor = ContextColors.getColor(context, ResourceIds18.resIdX);
        // Fills the parent's width and wraps the table's height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Registers before the first build, so changes to the element later call update on this
        // view.
        formElement.setUpdateListener(this);
        // Builds the initial table; update ignores its action argument, so the empty string has no
        // effect.
        update("");
    }

    @Override
    public void update(String action) {
        // Clearing first keeps repeated updates from stacking copies of the table.
        removeAllViews();
        ViewGroup column = createVerticalColumn(getContext());
        addView(column);

        ViewGroup headerRow = createHorizontalRow(getContext());
        column.addView(headerRow);
        // i is the position of the current header and picks its alignment; index is the next
        // position, stored back into i at the end of the loop.
        int i = 0;
        Iterator<String> it = InfoRecipeConfigs.INSTANCE.getHeaders(formElement.getOptions()).iterator();
        while (it.hasNext()) {
            Object header = it.next();
            int index = i + 1;
            // A negative i means the counter wrapped past the int range, which throwIndexOverflow
            // handles.
            if (i < 0) {
                CollectionsKt2.throwIndexOverflow();
            }

            String text = (String) header;
            TextView textView = new TextView(getContext());
            // Gravity values are START, CENTER and END. With three headers, the first is
            // start-aligned, the second centered and the third end-aligned; a fourth or later
            // header is centered again.
            int gravity = 8388611;
            if (i == 0) {
                gravity = 8388611;
            } else if (i != 2) {
                gravity = 17;
            } else {
                gravity = 8388613;
            }

            textView.setGravity(gravity);
            textView.setMaxLines(1);
            textView.setText(text);
            textView.setPadding(ContextColors.dpToPx(textView.getContext(), 5),
                    ContextColors.dpToPx(textView.getContext(), 5),
                    ContextColors.dpToPx(textView.getContext(), 5),
                    ContextColors.dpToPx(textView.getContext(), 5));
            textView.setTypeface(FontLoader.getFont(textView.getContext(), FontRes.b));
            // Unit 1 is scaled pixels, so headers are 16sp, while row texts keep the default size.
            textView.setTextSize(1, 16.0F);
            textView.setTextColor(textColor);
            // Zero width with weight 1 splits the row width equally between all headers.
            ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F);
            lp.setMarginStart(ContextColors.dpToPx(textView.getContext(), 5));
            lp.setMarginEnd(ContextColors.dpToPx(textView.getContext(), 5));
            textView.setLayoutParams(lp);
            headerRow.addView(textView);
            i = index;
        }

        View line = new View(getContext());
        // Loads the same resource id used for the text colour, this time as a drawable for the
        // divider.
        line.setBackground(ContextColors.getDrawable(line.getContext(), ResourceIds18.resIdX));
        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
        lp.setMarginStart(ContextColors.dpToPx(line.getContext(), 5));
        lp.setMarginEnd(ContextColors.dpToPx(line.getContext(), 5));
        line.setLayoutParams(lp);
        column.addView(line);
        // Each item row gets three equal-weight columns, so item columns line up with the header
        // cells only when there are exactly three headers.
        Iterator<InfoRecipeRowItem> rowIt = InfoRecipeConfigs.INSTANCE.getRows(formElement.getOptions()).iterator();
        while (rowIt.hasNext()) {
            Object rowElement = rowIt.next();
            InfoRecipeRowItem row = (InfoRecipeRowItem) rowElement;
            ViewGroup layout = createHorizontalRow(getContext());
            column.addView(layout);
            // Item rows get 5dp side padding on top of each cell's own 5dp padding, which the
            // header row does not have.
            layout.setPadding(ContextColors.dpToPx(getContext(), 5), 0, ContextColors.dpToPx(getContext(), 5), 0);
            TextView textView = new TextView(getContext());
            textView.setGravity(8388611);
            textView.setMaxLines(1);
            textView.setText(row.getName());
            textView.setPadding(ContextColors.dpToPx(textView.getContext(), 5),
                    ContextColors.dpToPx(textView.getContext(), 5),
                    ContextColors.dpToPx(textView.getContext(), 5),
                    ContextColors.dpToPx(textView.getContext(), 5));
            // Item cells use font a and headers use font b, so the two kinds of row look
            // different.
            textView.setTypeface(FontLoader.getFont(textView.getContext(), FontRes.a));
            textView.setTextColor(textColor);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    LayoutParams.WRAP_CONTENT, 1.0F));
            layout.addView(textView);
            TextView countTV = new TextView(getContext());
            // The count is centered and the amount end-aligned, matching the middle and last
            // header positions.
            countTV.setGravity(17);
            countTV.setMaxLines(1);
            countTV.setText(row.getCount());
            countTV.setPadding(ContextColors.dpToPx(countTV.getContext(), 5),
                    ContextColors.dpToPx(countTV.getContext(), 5),
                    ContextColors.dpToPx(countTV.getContext(), 5),
                    ContextColors.dpToPx(countTV.getContext(), 5));
            countTV.setTypeface(FontLoader.getFont(countTV.getContext(), FontRes.a));
            countTV.setTextColor(textColor);
            LinearLayout.LayoutParams countLp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F);
            countTV.setLayoutParams(countLp);
            layout.addView(countTV);
            TextView amountTV = new TextView(getContext());
            amountTV.setGravity(8388613);
            amountTV.setMaxLines(1);

            amountTV.setText(row.getAmount());
            amountTV.setPadding(ContextColors.dpToPx(amountTV.getContext(), 5),
                    ContextColors.dpToPx(amountTV.getContext(), 5),
                    ContextColors.dpToPx(amountTV.getContext(), 5),
                    ContextColors.dpToPx(amountTV.getContext(), 5));

            amountTV.setTypeface(FontLoader.getFont(amountTV.getContext(), FontRes.a));
            amountTV.setTextColor(textColor);
            LinearLayout.LayoutParams amountLp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F);
            amountTV.setLayoutParams(amountLp);
            layout.addView(amountTV);
        }

        formElement.getValid().n(true);
        // Visibility is decided after the views are rebuilt, so a hidden element still has its
        // table built.
        boolean hidden = InfoRecipeConfigs.INSTANCE.isHidden(formElement.getOptions());
        if (hidden) {
            hiddenListener.hide(this);
        } else {
            hiddenListener.show(this);
        }
    }

    /**
     * Vertical container that fills the width and wraps its height; it holds the header row, the
     * divider and the item rows.
     */
    public final ViewGroup createVerticalColumn(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return linearLayout;
    }

    /**
     * Horizontal row filling the width, with 4dp top and bottom margins separating consecutive
     * rows.
     */
    public final ViewGroup createHorizontalRow(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        lp.setMargins(0, ContextColors.dpToPx(context, 4), 0, ContextColors.dpToPx(context, 4));
        linearLayout.setLayoutParams(lp);

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        return linearLayout;
    }

    public final FormElement getFormElement() {
        return formElement;
    }

    public final String getLabel() {
        return label;
    }

    /**
     * Returns the construction-time snapshot, which may not match what the last update drew.
     */
    public final List<String> getHeaders() {
        return headers;
    }

    public final List<InfoRecipeRowItem> getRows() {
        return rows;
    }

    public final HiddenListener getHiddenListener() {
        return hiddenListener;
    }

    public final int getTextColor() {
        return textColor;
    }
}
