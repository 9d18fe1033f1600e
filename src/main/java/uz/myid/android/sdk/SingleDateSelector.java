/*
 * Date-input delegate that holds at most one selected day as nullable epoch millis. createView
 * builds a text field that turns typed text into the selection and reports each change to a
 * callback. The summary, display name and item list all read that same field. Only the selection
 * is parceled; dateFormat and errorText are not.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;

public class SingleDateSelector implements InputFieldDelegate {

    public CharSequence errorText;
    public Long selection;
    public SimpleDateFormat dateFormat;
    /**
     * Restores only the selection, read with Long's class loader to match writeToParcel's
     * writeValue, which also preserves null. The value is assigned directly, without
     * normalization.
     */
    public static final Parcelable.Creator<SingleDateSelector> CREATOR = new Parcelable.Creator<SingleDateSelector>() {
        @Override
        public SingleDateSelector createFromParcel(Parcel parcel) {
            SingleDateSelector selector = new SingleDateSelector();
            SingleDateSelector.assignSelected(selector, (Long) parcel.readValue(Long.class.getClassLoader()));
            return selector;
        }

        @Override
        public SingleDateSelector[] newArray(int i) {
            return new SingleDateSelector[i];
        }
    };

    @Override
    public int getDefaultSpacing(Context context) {
        return ThemeAttributes2.resolveStyleResource(context, Attrs.DEFAULT_SPACING, MaterialDatePicker.class.getCanonicalName());
    }

    public final void clear() {
        this.selection = null;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle,
            com.google.android.material.datepicker.a constraints, ResultCallback4 callback) {
        String str;
        // attachToRoot is false, so the inflated layout is returned without being added to
        // viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds4.dateInputLayout, viewGroup, false);
        TextInputLayout textInputLayout = (TextInputLayout) inflate.findViewById(ViewIds4.dateTextInputLayout);
        EditText editText = textInputLayout.getEditText();
        // A hint color is applied only when the theme resolves one; otherwise the field keeps its
        // default.
        Integer resolveColor = ThemeColors.resolveColor(inflate.getContext(), Attrs.HINT_COLOR);
        if (resolveColor != null) {
            editText.setHintTextColor(resolveColor.intValue());
        }
        if (AccessibilityUtils.isAccessibilityEnabled()) {
            editText.setInputType(17);
        }
        // With a custom format, its pattern is shown as the placeholder. Without one, the default
        // format is used and the placeholder comes from resources for that format. Either way the
        // prefill and the text watcher use the same format as the placeholder.
        boolean hasCustomFormat = this.dateFormat != null;
        SimpleDateFormat simpleDateFormat = this.dateFormat;
        if (!hasCustomFormat) {
            simpleDateFormat = DateUtils2.getDefaultFormat();
        }
        if (hasCustomFormat) {
            str = simpleDateFormat.toPattern();
        } else {
            str = DateUtils2.getPlaceholder(inflate.getResources(), simpleDateFormat);
        }
        textInputLayout.setPlaceholderText(str);
        // Prefills the field so that an existing selection is visible, formatted with the same
        // format used to parse input.
        if (this.selection != null) {
            editText.setText(simpleDateFormat.format(this.selection));
        }
        editText.addTextChangedListener(new com.google.android.material.datepicker.b(str, simpleDateFormat, textInputLayout, constraints) {
            @Override
            public void e(Long l) {
                if (l == null) {
                    SingleDateSelector.resetSelection(SingleDateSelector.this);
                } else {
                    SingleDateSelector.this.setSelectedId(l.longValue());
                }
                SingleDateSelector.assignErrorText(SingleDateSelector.this, null);
                callback.onValue(SingleDateSelector.this.getState());
            }

            @Override
            public void d() {
                SingleDateSelector.assignErrorText(SingleDateSelector.this, textInputLayout.getError());
                callback.onStarted();
            }
        });
        // The focus-hide listener is attached only when touch exploration is not active.
        if (!InputFieldDelegate.isTouchExplorationActive(inflate.getContext())) {
            InputFieldDelegate.attachFocusHideListener(editText);
        }
        return inflate;
    }

    @Override
    public boolean isAttached() {
        if (this.selection != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns a new list holding zero or one element, never null.
     */
    @Override
    public Collection getItems() {
        ArrayList arrayList = new ArrayList();
        if (this.selection != null) {
            arrayList.add(this.selection);
        }
        return arrayList;
    }

    @Override
    public String getDisplayName(Context context) {
        Resources resources = context.getResources();
        if (this.selection == null) {
            return resources.getString(Strings.DATE_NOT_SET);
        }
        return resources.getString(Strings.DATE_SELECTED, new Object[]{DateFormatter.format(this.selection)});
    }

    /**
     * Always returns a new empty list, whatever the selection.
     */
    @Override
    public Collection getSelectedItems() {
        return new ArrayList();
    }

    @Override
    public Long getState() {
        return this.selection;
    }

    @Override
    public int getMaxItems() {
        return Strings.ITEM_COUNT;
    }

    /**
     * An empty selection puts the empty-summary string inside the summary format; otherwise the
     * formatted date goes there.
     */
    @Override
    public String getSummary(Context context) {
        Resources resources = context.getResources();
        String str;
        if (this.selection == null) {
            str = resources.getString(Strings.SUMMARY_EMPTY);
        } else {
            str = DateFormatter.format(this.selection.longValue());
        }
        return resources.getString(Strings.SUMMARY_FORMAT, new Object[]{str});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void setSelectedId(long j) {
        this.selection = Long.valueOf(j);
    }

    /**
     * Normalizes the millis through DateUtils2, unlike setSelectedId and parcel restore, which
     * store values raw; null clears the selection.
     */
    public void setNormalizedMillis(Long l) {
        this.selection = l == null ? null : Long.valueOf(DateUtils2.normalize(l.longValue()));
    }

    /**
     * Expects a Long or null; any other type throws ClassCastException.
     */
    @Override
    public void applyState(Object obj) {
        setNormalizedMillis((Long) obj);
    }

    /**
     * writeValue accepts a null selection, which createFromParcel reads back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.selection);
    }

    public static void resetSelection(SingleDateSelector singleDateSelector) {
        singleDateSelector.clear();
    }

    public static CharSequence assignErrorText(SingleDateSelector singleDateSelector, CharSequence charSequence) {
        singleDateSelector.errorText = charSequence;
        return charSequence;
    }

    public static Long assignSelected(SingleDateSelector singleDateSelector, Long l) {
        singleDateSelector.selection = l;
        return l;
    }
}
