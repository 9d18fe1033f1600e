/*
 * Binds the views of the ResourceIds8.dialog_bottom_sheet layout into one object with a final
 * field for each. inflate inflates the layout without attaching it, adds it to parent only when
 * asked, and hands it to bind. bind looks up thirty child views by id through ViewFinder.a, one
 * after another, and returns a binding only when every lookup is non-null. The first null stops
 * the chain: the resource name of that id is reported through ErrorReporter2, then null is
 * returned. The root field is rootView itself, cast to FrameLayout.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class DialogBottomSheetBinding implements ViewBinding {
    /**
     * The view passed to bind, returned unchanged by getRoot; unlike the other fields, it is not
     * looked up by id.
     */
    public final FrameLayout root;
    public final FrameLayout containerFrame;
    /**
     * Each of these fields is non-null when built through bind, because bind returns before
     * construction if any lookup fails.
     */
    public final AppCompatImageView firstImageView;
    public final AppCompatImageView secondImageView;
    public final AppCompatImageView thirdImageView;
    /**
     * compatLayout is a LinearLayoutCompat, a different class from the four LinearLayout fields,
     * and the cast in bind has to match the layout's view at that id.
     */
    public final LinearLayoutCompat compatLayout;
    public final LinearLayout firstLinearLayout;
    public final LinearLayout secondLinearLayout;
    public final LinearLayout thirdLinearLayout;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final LinearLayout fourthLinearLayout;
    public final NestedScrollView scrollView;
    public final FrameLayout overlayFrame;
    public final ProgressBar progressBar;
    public final Switch firstSwitch;
    public final Switch secondSwitch;
    public final Switch thirdSwitch;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final TextView fourthTextView;
    public final TextView fifthTextView;
    public final TextView sixthTextView;
    public final TextView seventhTextView;
    public final TextView eighthTextView;
    /**
     * These three are typed AppCompatTextView, so the layout must hold views of that class at
     * their ids, or the cast in bind fails.
     */
    public final AppCompatTextView firstCompatTextView;
    public final AppCompatTextView secondCompatTextView;
    public final AppCompatTextView thirdCompatTextView;
    public final TextView ninthTextView;
    public final TextView tenthTextView;

    /**
     * Stores each argument as is, in parameter order, with no null checks; bind is the path that
     * guarantees non-null children.
     */
    public DialogBottomSheetBinding(FrameLayout root, FrameLayout containerFrame, AppCompatImageView firstImageView,
            AppCompatImageView secondImageView, AppCompatImageView thirdImageView, LinearLayoutCompat compatLayout,
            LinearLayout firstLinearLayout, LinearLayout secondLinearLayout, LinearLayout thirdLinearLayout,
            FrameLayout leftFrame, FrameLayout rightFrame, LinearLayout fourthLinearLayout, NestedScrollView scrollView,
            FrameLayout overlayFrame, ProgressBar progressBar, Switch firstSwitch, Switch secondSwitch,
            Switch thirdSwitch, TextView firstTextView, TextView secondTextView, TextView thirdTextView,
            TextView fourthTextView, TextView fifthTextView, TextView sixthTextView, TextView seventhTextView,
            TextView eighthTextView, AppCompatTextView firstCompatTextView, AppCompatTextView secondCompatTextView,
            AppCompatTextView thirdCompatTextView, TextView ninthTextView, TextView tenthTextView) {
        this.root = root;
        this.containerFrame = containerFrame;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.compatLayout = compatLayout;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.thirdLinearLayout = thirdLinearLayout;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.fourthLinearLayout = fourthLinearLayout;
        this.scrollView = scrollView;
        this.overlayFrame = overlayFrame;
        this.progressBar = progressBar;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.eighthTextView = eighthTextView;
        this.firstCompatTextView = firstCompatTextView;
        this.secondCompatTextView = secondCompatTextView;
        this.thirdCompatTextView = thirdCompatTextView;
        this.ninthTextView = ninthTextView;
        this.tenthTextView = tenthTextView;
    }

    /**
     * Needs rootView to be a FrameLayout: that cast comes last, so a root of another type with all
     * children present throws ClassCastException instead of returning null.
     */
    public static DialogBottomSheetBinding bind(View rootView) {
        // id is overwritten just before each lookup, so when a lookup returns null it still holds
        // the id that failed, which the error path reads after the nest unwinds.
        int id = ResourceIds19.sheet_container_frame;
        // Only a null result takes the error path; a view found under the id but of another class
        // makes the cast throw ClassCastException.
        FrameLayout containerFrame = (FrameLayout) ViewFinder.a(rootView, id);
        // Lookups run strictly in this order and stop at the first miss, so if both the first
        // image view and the progress bar are missing, only sheet_first_image_view is reported.
        if (containerFrame != null) {
            id = ResourceIds19.sheet_first_image_view;
            AppCompatImageView firstImageView = (AppCompatImageView) ViewFinder.a(rootView, id);
            // Views found before a miss are dropped; nothing is partly bound or kept.
            if (firstImageView != null) {
                id = ResourceIds19.sheet_second_image_view;
                AppCompatImageView secondImageView = (AppCompatImageView) ViewFinder.a(rootView, id);
                if (secondImageView != null) {
                    id = ResourceIds19.sheet_third_image_view;
                    AppCompatImageView thirdImageView = (AppCompatImageView) ViewFinder.a(rootView, id);
                    if (thirdImageView != null) {
                        id = ResourceIds19.sheet_compat_layout;
                        LinearLayoutCompat compatLayout = (LinearLayoutCompat) ViewFinder.a(rootView, id);
                        if (compatLayout != null) {
                            id = ResourceIds19.sheet_first_linear_layout;
                            LinearLayout firstLinearLayout = (LinearLayout) ViewFinder.a(rootView, id);
                            if (firstLinearLayout != null) {
                                id = ResourceIds19.sheet_second_linear_layout;
                                LinearLayout secondLinearLayout = (LinearLayout) ViewFinder.a(rootView, id);
                                if (secondLinearLayout != null) {
                                    id = ResourceIds19.sheet_third_linear_layout;
                                    LinearLayout thirdLinearLayout = (LinearLayout) ViewFinder.a(rootView, id);
                                    if (thirdLinearLayout != null) {
                                        id = ResourceIds19.sheet_left_frame;
                                        FrameLayout leftFrame = (FrameLayout) ViewFinder.a(rootView, id);
                                        if (leftFrame != null) {
                                            id = ResourceIds19.sheet_right_frame;
                                            FrameLayout rightFrame = (FrameLayout) ViewFinder.a(rootView, id);
                                            if (rightFrame != null) {
                                                id = ResourceIds19.sheet_fourth_linear_layout;
                                                LinearLayout fourthLinearLayout = (LinearLayout) ViewFinder.a(rootView, id);
                                                if (fourthLinearLayout != null) {
                                                    id = ResourceIds19.sheet_scroll_view;
                                                    NestedScrollView scrollView = (NestedScrollView) ViewFinder.a(rootView, id);
                                                    if (scrollView != null) {
                                                        id = ResourceIds19.sheet_overlay_frame;
                                                        FrameLayout overlayFrame = (FrameLayout) ViewFinder.a(rootView, id);
                                                        if (overlayFrame != null) {
                                                            id = ResourceIds19.sheet_progress_bar;
                                                            ProgressBar progressBar = (ProgressBar) ViewFinder.a(rootView, id);
                                                            if (progressBar != null) {
                                                                id = ResourceIds19.sheet_first_switch;
                                                                Switch firstSwitch = (Switch) ViewFinder.a(rootView, id);
                                                                if (firstSwitch != null) {
                                                                    id = ResourceIds19.sheet_second_switch;
                                                                    Switch secondSwitch = (Switch) ViewFinder.a(rootView, id);
                                                                    if (secondSwitch != null) {
                                                                        id = ResourceIds19.sheet_third_switch;
                                                                        Switch thirdSwitch = (Switch) ViewFinder.a(rootView, id);
                                                                        if (thirdSwitch != null) {
                                                                            id = ResourceIds19.sheet_first_text_view;
                                                                            TextView firstTextView = (TextView) ViewFinder.a(rootView, id);
                                                                            if (firstTextView != null) {
                                                                                id = ResourceIds19.sheet_second_text_view;
                                                                                TextView secondTextView = (TextView) ViewFinder.a(rootView, id);
                                                                                if (secondTextView != null) {
                                                                                    id = ResourceIds19.sheet_third_text_view;
                                                                                    TextView thirdTextView = (TextView) ViewFinder.a(rootView, id);
                                                                                    if (thirdTextView != null) {
                                                                                        id = ResourceIds19.sheet_fourth_text_view;
                                                                                        TextView fourthTextView = (TextView) ViewFinder.a(rootView, id);
                                                                                        if (fourthTextView != null) {
                                                                                            id = ResourceIds19.sheet_fifth_text_view;
                                                                                            TextView fifthTextView = (TextView) ViewFinder.a(rootView, id);
                                                                                            if (fifthTextView != null) {
                                                                                                id = ResourceIds19.sheet_sixth_text_view;
                                                                                                TextView sixthTextView = (TextView) ViewFinder.a(rootView, id);
                                                                                                if (sixthTextView != null) {
                                                                                                    id = ResourceIds19.sheet_seventh_text_view;
                                                                                                    TextView seventhTextView = (TextView) ViewFinder.a(rootView, id);
                                                                                                    if (seventhTextView != null) {
                                                                                                        id = ResourceIds19.sheet_eighth_text_view;
                                                                                                        TextView eighthTextView = (TextView) ViewFinder.a(rootView, id);
                                                                                                        if (eighthTextView != null) {
                                                                                                            id = ResourceIds19.sheet_first_compat_text_view;
                                                                                                            AppCompatTextView firstCompatTextView = (AppCompatTextView) ViewFinder.a(rootView, id);
                                                                                                            if (firstCompatTextView != null) {
                                                                                                                id = ResourceIds19.sheet_second_compat_text_view;
                                                                                                                AppCompatTextView secondCompatTextView = (AppCompatTextView) ViewFinder.a(rootView, id);
                                                                                                                if (secondCompatTextView != null) {
                                                                                                                    id = ResourceIds19.sheet_third_compat_text_view;
                                                                                                                    AppCompatTextView thirdCompatTextView = (AppCompatTextView) ViewFinder.a(rootView, id);
                                                                                                                    if (thirdCompatTextView != null) {
                                                                                                                        // The ninth and tenth TextView come after the compat
                                                                                                                        // text views in both the lookup order and the
                                                                                                                        // constructor's parameter list, not next to the
                                                                                                                        // other TextView fields.
                                                                                                                        id = ResourceIds19.sheet_ninth_text_view;
                                                                                                                        TextView ninthTextView = (TextView) ViewFinder.a(rootView, id);
                                                                                                                        if (ninthTextView != null) {
                                                                                                                            id = ResourceIds19.sheet_tenth_text_view;
                                                                                                                            TextView tenthTextView = (TextView) ViewFinder.a(rootView, id);
                                                                                                                            if (tenthTextView != null) {
                                                                                                                                // Arguments must follow the constructor's parameter
                                                                                                                                // order; adding a view means a new id assignment,
                                                                                                                                // lookup, null check, nest level, constructor
                                                                                                                                // parameter and field.
                                                                                                                                return new DialogBottomSheetBinding((FrameLayout) rootView, containerFrame,
                                                                                                                                        firstImageView, secondImageView, thirdImageView, compatLayout,
                                                                                                                                        firstLinearLayout, secondLinearLayout, thirdLinearLayout, leftFrame,
                                                                                                                                        rightFrame, fourthLinearLayout, scrollView, overlayFrame, progressBar,
                                                                                                                                        firstSwitch, secondSwitch, thirdSwitch, firstTextView, secondTextView,
                                                                                                                                        thirdTextView, fourthTextView, fifthTextView, sixthTextView,
                                                                                                                                        seventhTextView, eighthTextView, firstCompatTextView,
                                                                                                                                        secondCompatTextView, thirdCompatTextView, ninthTextView,
                                                                                                                                        tenthTextView);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; id names that view, and getResourceName
        // gives its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter2.report("Missing required view with ID: ".concat(missingId));
        // If report returns, no binding exists on this path, so callers must handle null.
        return null;
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout parameters; when
     * attachToParent is true, parent must be non-null, and the view is added before bind runs, so
     * it stays attached even if bind returns null.
     */
    public static DialogBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutRes = ResourceIds8.dialog_bottom_sheet;
        View view = inflater.inflate(layoutRes, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Satisfies ViewBinding with the narrower FrameLayout return type, so callers get the root
     * without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
