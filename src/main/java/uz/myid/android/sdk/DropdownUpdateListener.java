/*
 * Turns a dropdown selection into a cascade of spinners inside one container. The levels below the
 * changed spinner are removed, and when the selection supplies child items, a new framed spinner
 * for them is appended. Each new spinner reuses the triggering spinner's listener, so a selection
 * in it cascades the same way.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.Collection;
import java.util.List;

import uz.click.evo.data.remote.response.services.form.FormElement;

public final class DropdownUpdateListener implements DropDownSpinner.ItemSelectionListener {
    private final ViewGroup column;
    private final Context context;
    private final FormElement element;
    private final boolean spaced;

    public DropdownUpdateListener(ViewGroup column, Context context, FormElement element, boolean spaced) {
        this.column = column;
        this.context = context;
        this.element = element;
        this.spaced = spaced;
    }

    @Override
    public void onItemSelected(List list, DropDownSpinner dropDownSpinner, String str) {
        ViewGroup viewGroup = this.column;
        ViewParent parent = dropDownSpinner.getParent();
        // Throws NullPointerException when the spinner has no parent, before any view is removed.
        parent.getClass();
        // Drop every dropdown level that follows the one just changed.
        int startIndex = viewGroup.indexOfChild((View) parent) + 1;
        // Removes children from the last one down to startIndex. With 4 children and the changed
        // frame at index 1, startIndex is 2 and endIndex is 3, so indices 3 and 2 go. If the frame
        // is last, nothing is removed. If the parent is not a child, indexOfChild gives -1 and
        // every child is removed.
        int endIndex = this.column.getChildCount() - 1;
        if (startIndex <= endIndex) {
            while (true) {
                this.column.removeViewAt(endIndex);
                if (endIndex == startIndex) break;
                --endIndex;
            }
        }
        Collection collection = (Collection)list;
        // A null or empty list stops after the removal, which leaves the changed level as the last
        // one.
        if (collection != null && !collection.isEmpty()) {
            ViewGroup frame =
                    FormBuilder.createFrame(FormBuilder.INSTANCE, this.context, true);
            // Each new level gets the dark background and the spaced 8dp top margin from
            // createFrame.
            frame.setBackground(PermissionChecker.resolveDrawable(context, DrawableRes.darkBackground));

            DropDownSpinner dropdown =
                    new DropDownSpinner(
                            this.context,
                            this.element,
                            this.spaced,
                            list, null, str, 16, null);
            dropdown.setListener(dropDownSpinner.getListener());
            frame.addView(dropdown);
            this.column.addView(frame);
        }
    }
}
