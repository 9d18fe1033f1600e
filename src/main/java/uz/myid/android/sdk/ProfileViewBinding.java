package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import uz.click.evo.utils.views.ProfileLogoImageView;

/**
 * View binding for the profile layout. bind looks up each child by id and the constructor stores
 * them, and binding fails as a whole if any required child is missing.
 */
public final class ProfileViewBinding implements RootViewProvider {

    public final LinearLayout rootLayout;

    public final AppCompatImageView arrowIcon;

    public final TextView balanceText;

    public final TextView captionFive;

    public final TextView captionFour;

    public final TextView captionOne;

    public final TextView captionThree;

    public final TextView captionTwo;

    public final TextView emailText;

    public final ImageView leftIcon;

    public final LinearLayout menuRowEight;

    public final LinearLayout menuRowEleven;

    public final LinearLayout menuRowFive;

    public final LinearLayout menuRowFour;

    public final LinearLayout menuRowNine;

    public final LinearLayout menuRowOne;

    public final LinearLayout menuRowSeven;

    public final LinearLayout menuRowSix;

    public final LinearLayout menuRowTen;

    public final LinearLayout menuRowThree;

    public final LinearLayout menuRowTwo;

    public final TextView nameText;

    public final TextView phoneText;

    public final ProfileLogoImageView profileLogo;

    public final ImageView rightIcon;

    /**
     * rootView, menuRowFour and rootLayout all hold the same root LinearLayout passed in by bind.
     * menuRowFour has no lookup of its own.
     */
    public final LinearLayout rootView;

    public final TextView subtitleText;

    public final TextView titleText;

    public final ImageView topIconFour;

    public final ImageView topIconOne;

    public final ImageView topIconThree;

    public final ImageView topIconTwo;

    /**
     * Argument order must match the call in bind: root, seven image views, the arrow, eleven rows
     * with the root in the fourth slot, then eleven text views. Swapping two arguments of the same
     * type still compiles but binds the wrong widgets.
     */
    public ProfileViewBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ProfileLogoImageView profileLogoImageView, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, AppCompatImageView appCompatImageView, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11) {
        this.rootLayout = linearLayout;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.profileLogo = profileLogoImageView;
        this.topIconOne = imageView3;
        this.topIconTwo = imageView4;
        this.topIconThree = imageView5;
        this.topIconFour = imageView6;
        this.arrowIcon = appCompatImageView;
        this.menuRowOne = linearLayout2;
        this.menuRowTwo = linearLayout3;
        this.menuRowThree = linearLayout4;
        // Both fields take the fifth layout argument, which bind fills with the root view.
        this.rootView = linearLayout5;
        this.menuRowFour = linearLayout5;
        this.menuRowFive = linearLayout6;
        this.menuRowSix = linearLayout7;
        this.menuRowSeven = linearLayout8;
        this.menuRowEight = linearLayout9;
        this.menuRowNine = linearLayout10;
        this.menuRowTen = linearLayout11;
        this.menuRowEleven = linearLayout12;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.nameText = textView3;
        this.balanceText = textView4;
        this.phoneText = textView5;
        this.emailText = textView6;
        this.captionOne = textView7;
        this.captionTwo = textView8;
        this.captionThree = textView9;
        this.captionFour = textView10;
        this.captionFive = textView11;
    }

    /**
     * Returns null after reporting when any id is absent from the view tree. Lookups run in a
     * fixed order, so the first missing id in that order is the one named.
     */
    public static ProfileViewBinding bind(View view) {
        // i is set before each lookup, so on failure it still holds the id that was not found, for
        // the message below.
        int i = ResourceIds19.leftIcon;
        ImageView imageView = (ImageView) ViewFinder.a(view, i);
        if (imageView != null) {
            i = ResourceIds19.rightIcon;
            ImageView imageView2 = (ImageView) ViewFinder.a(view, i);
            if (imageView2 != null) {
                i = ResourceIds19.profileLogo;
                ProfileLogoImageView profileLogoImageView = (ProfileLogoImageView) ViewFinder.a(view, i);
                if (profileLogoImageView != null) {
                    i = ResourceIds19.topIconOne;
                    ImageView imageView3 = (ImageView) ViewFinder.a(view, i);
                    if (imageView3 != null) {
                        i = ResourceIds19.topIconTwo;
                        ImageView imageView4 = (ImageView) ViewFinder.a(view, i);
                        if (imageView4 != null) {
                            i = ResourceIds19.topIconThree;
                            ImageView imageView5 = (ImageView) ViewFinder.a(view, i);
                            if (imageView5 != null) {
                                i = ResourceIds19.topIconFour;
                                ImageView imageView6 = (ImageView) ViewFinder.a(view, i);
                                if (imageView6 != null) {
                                    i = ResourceIds19.arrowIcon;
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.a(view, i);
                                    if (appCompatImageView != null) {
                                        i = ResourceIds19.menuRowOne;
                                        LinearLayout linearLayout = (LinearLayout) ViewFinder.a(view, i);
                                        if (linearLayout != null) {
                                            i = ResourceIds19.menuRowTwo;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.a(view, i);
                                            if (linearLayout2 != null) {
                                                i = ResourceIds19.menuRowThree;
                                                LinearLayout linearLayout3 = (LinearLayout) ViewFinder.a(view, i);
                                                if (linearLayout3 != null) {
                                                    // The root itself stands in for the fourth row. This
                                                    // cast assumes the inflated layout's root is a
                                                    // LinearLayout and throws ClassCastException
                                                    // otherwise.
                                                    LinearLayout linearLayout4 = (LinearLayout) view;
                                                    i = ResourceIds19.menuRowFive;
                                                    LinearLayout linearLayout5 = (LinearLayout) ViewFinder.a(view, i);
                                                    if (linearLayout5 != null) {
                                                        i = ResourceIds19.menuRowSix;
                                                        LinearLayout linearLayout6 = (LinearLayout) ViewFinder.a(view, i);
                                                        if (linearLayout6 != null) {
                                                            i = ResourceIds19.menuRowSeven;
                                                            LinearLayout linearLayout7 = (LinearLayout) ViewFinder.a(view, i);
                                                            if (linearLayout7 != null) {
                                                                i = ResourceIds19.menuRowEight;
                                                                LinearLayout linearLayout8 = (LinearLayout) ViewFinder.a(view, i);
                                                                if (linearLayout8 != null) {
                                                                    i = ResourceIds19.menuRowNine;
                                                                    LinearLayout linearLayout9 = (LinearLayout) ViewFinder.a(view, i);
                                                                    if (linearLayout9 != null) {
                                                                        i = ResourceIds19.menuRowTen;
                                                                        LinearLayout linearLayout10 = (LinearLayout) ViewFinder.a(view, i);
                                                                        if (linearLayout10 != null) {
                                                                            i = ResourceIds19.menuRowEleven;
                                                                            LinearLayout linearLayout11 = (LinearLayout) ViewFinder.a(view, i);
                                                                            if (linearLayout11 != null) {
                                                                                i = ResourceIds19.titleText;
                                                                                TextView textView = (TextView) ViewFinder.a(view, i);
                                                                                if (textView != null) {
                                                                                    i = ResourceIds19.subtitleText;
                                                                                    TextView textView2 = (TextView) ViewFinder.a(view, i);
                                                                                    if (textView2 != null) {
                                                                                        i = ResourceIds19.nameText;
                                                                                        TextView textView3 = (TextView) ViewFinder.a(view, i);
                                                                                        if (textView3 != null) {
                                                                                            i = ResourceIds19.balanceText;
                                                                                            TextView textView4 = (TextView) ViewFinder.a(view, i);
                                                                                            if (textView4 != null) {
                                                                                                i = ResourceIds19.phoneText;
                                                                                                TextView textView5 = (TextView) ViewFinder.a(view, i);
                                                                                                if (textView5 != null) {
                                                                                                    i = ResourceIds19.emailText;
                                                                                                    TextView textView6 = (TextView) ViewFinder.a(view, i);
                                                                                                    if (textView6 != null) {
                                                                                                        i = ResourceIds19.captionOne;
                                                                                                        TextView textView7 = (TextView) ViewFinder.a(view, i);
                                                                                                        if (textView7 != null) {
                                                                                                            i = ResourceIds19.captionTwo;
                                                                                                            TextView textView8 = (TextView) ViewFinder.a(view, i);
                                                                                                            if (textView8 != null) {
                                                                                                                i = ResourceIds19.captionThree;
                                                                                                                TextView textView9 = (TextView) ViewFinder.a(view, i);
                                                                                                                if (textView9 != null) {
                                                                                                                    i = ResourceIds19.captionFour;
                                                                                                                    TextView textView10 = (TextView) ViewFinder.a(view, i);
                                                                                                                    if (textView10 != null) {
                                                                                                                        i = ResourceIds19.captionFive;
                                                                                                                        TextView textView11 = (TextView) ViewFinder.a(view, i);
                                                                                                                        if (textView11 != null) {
                                                                                                                            // The root is passed twice, once as the binding root
                                                                                                                            // and once as the fourth row.
                                                                                                                            return new ProfileViewBinding(linearLayout4, imageView, imageView2, profileLogoImageView, imageView3, imageView4, imageView5, imageView6, appCompatImageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10, linearLayout11, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11);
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
        // getResourceName resolves the id to its name for the message. i always holds one of the
        // ResourceIds19 ids at this point.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Inflates without attaching so bind runs on the new view, then attaches only when z is true.
     * viewGroup may be null only when z is false.
     */
    public static ProfileViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(ResourceIds8.profileViewLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same root view that rootView and menuRowFour hold.
        return this.rootLayout;
    }
}
