/*
 * Binds the profile layout. inflate builds the view tree, and bind resolves ten required child
 * views into one holder, or reports the first missing one and returns null.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import uz.click.evo.utils.views.ProfileLogoImageView;

public final class ProfileBinding implements RootViewProvider {
    public final ProfileLogoImageView logoImage;
    public final AppCompatImageView iconImage;
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final FrameLayout root;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    /**
     * contentContainer refers to the same view as root, because bind passes the root view for
     * both.
     */
    public final FrameLayout contentContainer;

    /**
     * Stores the views as given without checks; bind is the path that guarantees they are
     * non-null.
     */
    public ProfileBinding(FrameLayout root, FrameLayout contentContainer, ProfileLogoImageView logoImage, AppCompatImageView iconImage, LinearLayout row1, LinearLayout row2, LinearLayout row3, LinearLayout row4, TextView label1, TextView label2, TextView label3, TextView label4) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    @Override // uz.myid.android.sdk.RootViewProvider
    public FrameLayout getRoot() {
        return this.root;
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so the returned view is the
        // layout root that bind expects.
        View root = inflater.inflate(ResourceIds8.profileLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the views in a fixed order: logo, icon, the four rows, then the four labels.
     */
    public static ProfileBinding bind(View rootView) {
        int id;
        // The root itself serves as the content container; it must be a FrameLayout, or the cast
        // throws ClassCastException.
        FrameLayout contentContainer = (FrameLayout) rootView;
        int id2 = ResourceIds19.logoImage;
        // Lookups stop at the first null, and the nested branches record that view's ID in id. For
        // example, if row3 is absent, id becomes row3's ID, row4 and the four labels are never
        // looked up, and row3's resource name is reported.
        ProfileLogoImageView logoImage = (ProfileLogoImageView) ViewFinder.find(rootView, id2);
        if (logoImage != null) {
            int id3 = ResourceIds19.iconImage;
            AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.find(rootView, id3);
            if (iconImage != null) {
                int id4 = ResourceIds19.row1;
                LinearLayout row1 = (LinearLayout) ViewFinder.find(rootView, id4);
                if (row1 != null) {
                    int id5 = ResourceIds19.row2;
                    LinearLayout row2 = (LinearLayout) ViewFinder.find(rootView, id5);
                    if (row2 != null) {
                        int id6 = ResourceIds19.row3;
                        LinearLayout row3 = (LinearLayout) ViewFinder.find(rootView, id6);
                        if (row3 != null) {
                            int id7 = ResourceIds19.row4;
                            LinearLayout row4 = (LinearLayout) ViewFinder.find(rootView, id7);
                            if (row4 != null) {
                                int id8 = ResourceIds19.label1;
                                TextView label1 = (TextView) ViewFinder.find(rootView, id8);
                                if (label1 != null) {
                                    int id9 = ResourceIds19.label2;
                                    TextView label2 = (TextView) ViewFinder.find(rootView, id9);
                                    if (label2 != null) {
                                        int id10 = ResourceIds19.label3;
                                        TextView label3 = (TextView) ViewFinder.find(rootView, id10);
                                        if (label3 != null) {
                                            int id11 = ResourceIds19.label4;
                                            TextView label4 = (TextView) ViewFinder.find(rootView, id11);
                                            if (label4 != null) {
                                                // Reached only when all ten lookups have succeeded.
                                                return new ProfileBinding((FrameLayout) rootView, contentContainer, logoImage, iconImage, row1, row2, row3, row4, label1, label2, label3, label4);
                                            }
                                            id = id11;
                                        } else {
                                            id = id10;
                                        }
                                    } else {
                                        id = id9;
                                    }
                                } else {
                                    id = id8;
                                }
                            } else {
                                id = id7;
                            }
                        } else {
                            id = id6;
                        }
                    } else {
                        id = id5;
                    }
                } else {
                    id = id4;
                }
            } else {
                id = id3;
            }
        } else {
            id = id2;
        }
        // Every failure path ends here with the ID of the first missing view. getResourceName
        // turns that ID into a readable name for the report, and null is returned.
        ErrorReporter2.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
