/*
 * Connects an inflated actions layout to typed references for three icons, a switch and four text
 * views. bind looks each view up in a fixed order inside a root view and wraps them together with
 * the root. inflate creates the layout, optionally adds it to a parent, and then binds it. A
 * missing view makes bind report that view's resource name and return null.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class MyHomeActionsSectionBinding implements ViewBinding {

    /**
     * Root of the layout. bind casts the passed view to LinearLayoutCompat, so a root of a
     * different type fails with ClassCastException.
     */
    public final LinearLayoutCompat root;

    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdIcon;
    public final SwitchCompat toggleSwitch;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView valueText;

    public MyHomeActionsSectionBinding(LinearLayoutCompat root,
            AppCompatImageView firstIcon,
            AppCompatImageView secondIcon,
            AppCompatImageView thirdIcon,
            SwitchCompat toggleSwitch,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView labelText,
            AppCompatTextView valueText) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    public static MyHomeActionsSectionBinding bind(View rootView) {
        // id always holds the last identifier looked up, so when the chain stops at a missing
        // view, the error names that exact view.
        int id = ResourceIds19.idFirstIcon;
        // Lookups run in field order and stop at the first missing view, and views after it are
        // never searched. For example, if the switch is missing, the four text views are not
        // checked.
        AppCompatImageView firstIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
        if (firstIcon != null) {
            id = ResourceIds19.idSecondIcon;
            AppCompatImageView secondIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (secondIcon != null) {
                id = ResourceIds19.idThirdIcon;
                AppCompatImageView thirdIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
                if (thirdIcon != null) {
                    id = ResourceIds19.idToggleSwitch;
                    SwitchCompat toggleSwitch = (SwitchCompat) ViewFinder.findView(rootView, id);
                    if (toggleSwitch != null) {
                        id = ResourceIds19.idTitleText;
                        AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findView(rootView, id);
                        if (titleText != null) {
                            id = ResourceIds19.idSubtitleText;
                            AppCompatTextView subtitleText = (AppCompatTextView) ViewFinder.findView(rootView, id);
                            if (subtitleText != null) {
                                id = ResourceIds19.idLabelText;
                                AppCompatTextView labelText = (AppCompatTextView) ViewFinder.findView(rootView, id);
                                if (labelText != null) {
                                    id = ResourceIds19.idValueText;
                                    AppCompatTextView valueText = (AppCompatTextView) ViewFinder.findView(rootView, id);
                                    if (valueText != null) {
                                        // Reached only when all eight views were found.
                                        return new MyHomeActionsSectionBinding((LinearLayoutCompat) rootView, firstIcon, secondIcon, thirdIcon, toggleSwitch, titleText, subtitleText, labelText, valueText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing identifier into its resource name for the report, and bind then
        // returns null rather than throwing.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter2.report("Missing required view with ID: ".concat(missingId));
        return null;
    }

    public static MyHomeActionsSectionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout parameters. The view
        // is added manually below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(ResourceIds8.layoutMyHomeActionsSection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
