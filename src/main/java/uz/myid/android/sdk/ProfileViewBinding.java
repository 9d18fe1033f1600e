/*
 * Holds typed references to the views of the profile layout. inflate creates the layout from
 * ResourceIds8.profileViewLayout and calls bind. bind looks up each child by its ResourceIds19 id
 * in a fixed order and builds the binding only when every lookup succeeds. The root view itself
 * fills three slots: rootLayout, rootView and menuRowFour. If a lookup fails, bind reports the
 * missing id's resource name through ErrorReporter2 and then returns null, so callers of bind and
 * inflate must handle null.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import uz.click.evo.utils.views.ProfileLogoImageView;

public final class ProfileViewBinding implements RootViewProvider {

    /**
     * Returned by getRoot. bind sets it to the view it was given, cast to LinearLayout.
     */
    public final LinearLayout rootLayout;

    /**
     * Typed as AppCompatImageView rather than ImageView, so bind's cast needs the view with this
     * id to be that class or a subclass.
     */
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

    /**
     * Filled from the constructor's menuRowFour argument. bind passes the root layout there and
     * never looks up a separate view for it.
     */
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

    /**
     * bind casts the view found for this id to ProfileLogoImageView, so the layout must use that
     * class.
     */
    public final ProfileLogoImageView profileLogo;

    public final ImageView rightIcon;

    /**
     * Set from the menuRowFour argument, not from rootLayout; when built by bind, both hold the
     * root layout.
     */
    public final LinearLayout rootView;

    public final TextView subtitleText;

    public final TextView titleText;

    public final ImageView topIconFour;

    public final ImageView topIconOne;

    public final ImageView topIconThree;

    public final ImageView topIconTwo;

    /**
     * Stores each argument in the field of the same name, and also copies the menuRowFour argument
     * into rootView. It does no checks, so a direct call with null arguments leaves those fields
     * null.
     */
    public ProfileViewBinding(LinearLayout rootLayout, ImageView leftIcon, ImageView rightIcon, ProfileLogoImageView profileLogo, ImageView topIconOne, ImageView topIconTwo, ImageView topIconThree, ImageView topIconFour, AppCompatImageView arrowIcon, LinearLayout menuRowOne, LinearLayout menuRowTwo, LinearLayout menuRowThree, LinearLayout menuRowFour, LinearLayout menuRowFive, LinearLayout menuRowSix, LinearLayout menuRowSeven, LinearLayout menuRowEight, LinearLayout menuRowNine, LinearLayout menuRowTen, LinearLayout menuRowEleven, TextView titleText, TextView subtitleText, TextView nameText, TextView balanceText, TextView phoneText, TextView emailText, TextView captionOne, TextView captionTwo, TextView captionThree, TextView captionFour, TextView captionFive) {
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.profileLogo = profileLogo;
        this.topIconOne = topIconOne;
        this.topIconTwo = topIconTwo;
        this.topIconThree = topIconThree;
        this.topIconFour = topIconFour;
        this.arrowIcon = arrowIcon;
        this.menuRowOne = menuRowOne;
        this.menuRowTwo = menuRowTwo;
        this.menuRowThree = menuRowThree;
        this.rootView = menuRowFour;
        this.menuRowFour = menuRowFour;
        this.menuRowFive = menuRowFive;
        this.menuRowSix = menuRowSix;
        this.menuRowSeven = menuRowSeven;
        this.menuRowEight = menuRowEight;
        this.menuRowNine = menuRowNine;
        this.menuRowTen = menuRowTen;
        this.menuRowEleven = menuRowEleven;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.balanceText = balanceText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.captionThree = captionThree;
        this.captionFour = captionFour;
        this.captionFive = captionFive;
    }

    /**
     * Looks up the children in field order. The first missing child ends the chain, and later ids
     * are never looked up.
     */
    public static ProfileViewBinding bind(View view) {
        // viewId is set before each lookup, so on failure it still holds the id that was not found, for
        // the message below.
        int viewId = ResourceIds19.leftIcon;
        // If a view of a different class is found, this cast throws ClassCastException instead of
        // taking the null path. The same holds for every lookup below.
        ImageView leftIcon = (ImageView) ViewFinder.a(view, viewId);
        // Each nested check guards one lookup. A null result skips all deeper levels and falls
        // through to the report after the last closing brace.
        if (leftIcon != null) {
            viewId = ResourceIds19.rightIcon;
            ImageView rightIcon = (ImageView) ViewFinder.a(view, viewId);
            if (rightIcon != null) {
                viewId = ResourceIds19.profileLogo;
                ProfileLogoImageView profileLogo = (ProfileLogoImageView) ViewFinder.a(view, viewId);
                if (profileLogo != null) {
                    viewId = ResourceIds19.topIconOne;
                    ImageView topIconOne = (ImageView) ViewFinder.a(view, viewId);
                    if (topIconOne != null) {
                        viewId = ResourceIds19.topIconTwo;
                        ImageView topIconTwo = (ImageView) ViewFinder.a(view, viewId);
                        if (topIconTwo != null) {
                            viewId = ResourceIds19.topIconThree;
                            ImageView topIconThree = (ImageView) ViewFinder.a(view, viewId);
                            if (topIconThree != null) {
                                viewId = ResourceIds19.topIconFour;
                                ImageView topIconFour = (ImageView) ViewFinder.a(view, viewId);
                                if (topIconFour != null) {
                                    viewId = ResourceIds19.arrowIcon;
                                    // The arrow is cast to AppCompatImageView, the narrower type
                                    // its field declares.
                                    AppCompatImageView arrowIcon = (AppCompatImageView) ViewFinder.a(view, viewId);
                                    if (arrowIcon != null) {
                                        viewId = ResourceIds19.menuRowOne;
                                        LinearLayout menuRowOne = (LinearLayout) ViewFinder.a(view, viewId);
                                        if (menuRowOne != null) {
                                            viewId = ResourceIds19.menuRowTwo;
                                            LinearLayout menuRowTwo = (LinearLayout) ViewFinder.a(view, viewId);
                                            if (menuRowTwo != null) {
                                                viewId = ResourceIds19.menuRowThree;
                                                LinearLayout menuRowThree = (LinearLayout) ViewFinder.a(view, viewId);
                                                if (menuRowThree != null) {
                                                    // The root is cast to LinearLayout only after the
                                                    // first eleven children are found. A root of another
                                                    // class throws ClassCastException here.
                                                    LinearLayout rootLayout = (LinearLayout) view;
                                                    // The lookups jump from menuRowThree straight to
                                                    // menuRowFive, because the root stands in for
                                                    // menuRowFour.
                                                    viewId = ResourceIds19.menuRowFive;
                                                    LinearLayout menuRowFive = (LinearLayout) ViewFinder.a(view, viewId);
                                                    if (menuRowFive != null) {
                                                        viewId = ResourceIds19.menuRowSix;
                                                        LinearLayout menuRowSix = (LinearLayout) ViewFinder.a(view, viewId);
                                                        if (menuRowSix != null) {
                                                            viewId = ResourceIds19.menuRowSeven;
                                                            LinearLayout menuRowSeven = (LinearLayout) ViewFinder.a(view, viewId);
                                                            if (menuRowSeven != null) {
                                                                viewId = ResourceIds19.menuRowEight;
                                                                LinearLayout menuRowEight = (LinearLayout) ViewFinder.a(view, viewId);
                                                                if (menuRowEight != null) {
                                                                    viewId = ResourceIds19.menuRowNine;
                                                                    LinearLayout menuRowNine = (LinearLayout) ViewFinder.a(view, viewId);
                                                                    if (menuRowNine != null) {
                                                                        viewId = ResourceIds19.menuRowTen;
                                                                        LinearLayout menuRowTen = (LinearLayout) ViewFinder.a(view, viewId);
                                                                        if (menuRowTen != null) {
                                                                            viewId = ResourceIds19.menuRowEleven;
                                                                            LinearLayout menuRowEleven = (LinearLayout) ViewFinder.a(view, viewId);
                                                                            if (menuRowEleven != null) {
                                                                                viewId = ResourceIds19.titleText;
                                                                                // The text views follow the menu rows: title and
                                                                                // subtitle first, then name, balance, phone and
                                                                                // email.
                                                                                TextView titleText = (TextView) ViewFinder.a(view, viewId);
                                                                                if (titleText != null) {
                                                                                    viewId = ResourceIds19.subtitleText;
                                                                                    TextView subtitleText = (TextView) ViewFinder.a(view, viewId);
                                                                                    if (subtitleText != null) {
                                                                                        viewId = ResourceIds19.nameText;
                                                                                        TextView nameText = (TextView) ViewFinder.a(view, viewId);
                                                                                        if (nameText != null) {
                                                                                            viewId = ResourceIds19.balanceText;
                                                                                            TextView balanceText = (TextView) ViewFinder.a(view, viewId);
                                                                                            if (balanceText != null) {
                                                                                                viewId = ResourceIds19.phoneText;
                                                                                                TextView phoneText = (TextView) ViewFinder.a(view, viewId);
                                                                                                if (phoneText != null) {
                                                                                                    viewId = ResourceIds19.emailText;
                                                                                                    TextView emailText = (TextView) ViewFinder.a(view, viewId);
                                                                                                    if (emailText != null) {
                                                                                                        // The captions come last, and captionFive is the
                                                                                                        // final id, so only a fully populated layout reaches
                                                                                                        // the constructor.
                                                                                                        viewId = ResourceIds19.captionOne;
                                                                                                        TextView captionOne = (TextView) ViewFinder.a(view, viewId);
                                                                                                        if (captionOne != null) {
                                                                                                            viewId = ResourceIds19.captionTwo;
                                                                                                            TextView captionTwo = (TextView) ViewFinder.a(view, viewId);
                                                                                                            if (captionTwo != null) {
                                                                                                                viewId = ResourceIds19.captionThree;
                                                                                                                TextView captionThree = (TextView) ViewFinder.a(view, viewId);
                                                                                                                if (captionThree != null) {
                                                                                                                    viewId = ResourceIds19.captionFour;
                                                                                                                    TextView captionFour = (TextView) ViewFinder.a(view, viewId);
                                                                                                                    if (captionFour != null) {
                                                                                                                        viewId = ResourceIds19.captionFive;
                                                                                                                        TextView captionFive = (TextView) ViewFinder.a(view, viewId);
                                                                                                                        if (captionFive != null) {
                                                                                                                            // rootLayout is passed twice, once as the root and
                                                                                                                            // once in the menuRowFour position, which also fills
                                                                                                                            // rootView.
                                                                                                                            return new ProfileViewBinding(rootLayout, leftIcon, rightIcon, profileLogo, topIconOne, topIconTwo, topIconThree, topIconFour, arrowIcon, menuRowOne, menuRowTwo, menuRowThree, rootLayout, menuRowFive, menuRowSix, menuRowSeven, menuRowEight, menuRowNine, menuRowTen, menuRowEleven, titleText, subtitleText, nameText, balanceText, phoneText, emailText, captionOne, captionTwo, captionThree, captionFour, captionFive);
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
        // getResourceName resolves the id to its name for the message. viewId always holds one of the
        // ResourceIds19 ids at this point.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        // Reached when any lookup returns null. The caller gets null, never a partly filled
        // binding.
        return null;
    }

    /**
     * Inflates without attaching so bind runs on the new view, then attaches only when attachToParent is true.
     * viewGroup may be null only when attachToParent is false.
     */
    public static ProfileViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater build layout parameters from
        // the parent without adding the view to it.
        View view = layoutInflater.inflate(ResourceIds8.profileViewLayout, viewGroup, false);
        if (attachToParent) {
            // The view is added before binding, so it stays attached even if bind then returns
            // null.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received, which is also the view inflate created.
        return this.rootLayout;
    }
}
