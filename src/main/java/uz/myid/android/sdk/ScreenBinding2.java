/*
 * Maps the views of the activity_number_verification layout onto typed fields. inflate delegates
 * to inflateWithParent, which inflates the layout, optionally adds it to a parent, and calls bind.
 * bind looks up every child by ID in a fixed order and either builds the binding or throws at the
 * first missing view. Once built, a binding holds direct references to the views, so the lookups
 * happen once per inflation.
 */
package uz.myid.android.sdk;

import air.com.ssdsoftwaresolutions.clickuz.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.click.evo.utils.views.EvoButton;

/**
 * View binding of the SMS verification screen (NumberVerificationActivity): the back and resend
 * icons, the title and subtitle, the code input in its container, the countdown hint, the
 * voice-call label, the caption and the confirm button. Every child view is required, and the
 * root must be a ConstraintLayout.
 */
public final class ScreenBinding2 implements ViewBinding, RootViewProvider {
    /**
     * The root is cast from the view given to bind only after every child has been found, so a
     * missing child is reported before a wrong root type would throw ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    public final EvoButton button;
    public final EditText input;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final AppCompatImageView startIcon;
    public final AppCompatImageView endIcon;
    public final LinearLayout container;
    public final RelativeLayout header;
    public final TextView title;
    public final TextView subtitle;
    public final TextView label;
    public final TextView hint;
    public final TextView caption;

    /**
     * Private, so instances come only from bind, which sets every field to a non-null view.
     */
    private ScreenBinding2(ConstraintLayout rootView, EvoButton button, EditText input, Guideline startGuideline, Guideline endGuideline, AppCompatImageView startIcon, AppCompatImageView endIcon, LinearLayout container, RelativeLayout header, TextView title, TextView subtitle, TextView label, TextView hint, TextView caption) {
        this.rootView = rootView;
        this.button = button;
        this.input = input;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.container = container;
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.hint = hint;
        this.caption = caption;
    }

    @NonNull
    public static ScreenBinding2 bind(@NonNull View view) {
        // Holds the ID currently being looked up; when a lookup fails, it still names that view
        // for the error message after the block.
        int id;
        // Each failed lookup breaks out of this labelled block, and success returns from inside
        // it, so reaching the code after the block always means a required view was missing.
        missingId: {
            id = R.id.button;
            // findChildViewById searches the view's descendants; a view of the wrong class under
            // this ID fails with ClassCastException at the assignment instead of being reported as
            // missing.
            EvoButton button = ViewBindings.findChildViewById(view, id);
            if (button == null) break missingId;
            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(view, id);
            if (input == null) break missingId;
            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(view, id);
            if (startGuideline == null) break missingId;
            id = R.id.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(view, id);
            if (endGuideline == null) break missingId;
            id = R.id.startIcon;
            AppCompatImageView startIcon = ViewBindings.findChildViewById(view, id);
            if (startIcon == null) break missingId;
            id = R.id.endIcon;
            AppCompatImageView endIcon = ViewBindings.findChildViewById(view, id);
            if (endIcon == null) break missingId;
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) break missingId;
            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(view, id);
            if (header == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) break missingId;
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(view, id);
            if (subtitle == null) break missingId;
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(view, id);
            if (label == null) break missingId;
            id = R.id.hint;
            TextView hint = ViewBindings.findChildViewById(view, id);
            if (hint == null) break missingId;
            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(view, id);
            if (caption == null) break missingId;
            return new ScreenBinding2((ConstraintLayout) view, button, input, startGuideline, endGuideline, startIcon, endIcon, container, header, title, subtitle, label, hint, caption);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so a missing
        // title view yields a message ending in id/title.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScreenBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflater does not apply the root element's layout parameters.
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ScreenBinding2 inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root itself; with
        // true, inflate would return the parent and bind would search the wrong view.
        View viewInflate = layoutInflater.inflate(R.layout.activity_number_verification, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
