/*
 * View binding for the main menu layout. inflate creates the layout and can add it to a parent;
 * bind then looks up twelve required child views by ID and stores them, with the root, in final
 * fields. The first missing view ends the lookup and is reported by resource name through
 * ErrorReporter2.fail.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import uz.click.evo.utils.views.CountMessagesTextView;

public final class MainMenuBinding implements RootViewProvider {

    /**
     * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
     * LinearLayoutCompat.
     */
    public final LinearLayoutCompat rootView;

    /**
     * Five image views, bound from the IDs image_one to image_five in that order.
     */
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    /**
     * Five linear layouts, bound from the IDs layout_one to layout_five.
     */
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutThree;
    public final LinearLayout layoutFour;
    public final LinearLayout layoutFive;
    public final TextView titleText;
    /**
     * Custom counter text view bound from the count_badge ID, the last view bind looks up.
     */
    public final CountMessagesTextView countBadge;

    /**
     * Stores the views as given, with no null checks; bind calls this only after every lookup has
     * succeeded.
     */
    public MainMenuBinding(LinearLayoutCompat rootView, ImageView imageOne,
                           ImageView imageTwo, ImageView imageThree,
                           ImageView imageFour, ImageView imageFive,
                           LinearLayout layoutOne, LinearLayout layoutTwo,
                           LinearLayout layoutThree, LinearLayout layoutFour,
                           LinearLayout layoutFive, TextView titleText,
                           CountMessagesTextView countBadge) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.titleText = titleText;
        this.countBadge = countBadge;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds its views.
     *
     * @param inflater     the inflater
     * @param parent       the parent
     * @param attachToRoot whether to add the inflated view to the parent
     * @return the main menu binding
     */
    public static MainMenuBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToRoot) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is the view bind needs. parent can still supply layout params during inflation,
        // and the view is added by hand only when asked.
        View root = inflater.inflate(LayoutIds.main_menu, parent, false);
        // When attachToRoot is true, parent must be non-null or addView throws.
        if (attachToRoot) {
            parent.addView(root);
        }
        return MainMenuBinding.bind(root);
    }

    /**
     * Binds the child views of the given root view.
     *
     * @param rootView the root view
     * @return the main menu binding, or null if a required view is missing
     */
    public static MainMenuBinding bind(View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID of the
        // view that was not found.
        int id;
        // Lookups run in field order, and the first missing view breaks out. For example, if
        // layout_two is absent, id equals ViewIds.layout_two and the later views are never
        // searched.
        missingId: {
            id = ViewIds.image_one;
            ImageView imageOne = ViewFinder.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = ViewIds.image_two;
            ImageView imageTwo = ViewFinder.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = ViewIds.image_three;
            ImageView imageThree = ViewFinder.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = ViewIds.image_four;
            ImageView imageFour = ViewFinder.findChildViewById(rootView, id);
            if (imageFour == null) {
                break missingId;
            }

            id = ViewIds.image_five;
            ImageView imageFive = ViewFinder.findChildViewById(rootView, id);
            if (imageFive == null) {
                break missingId;
            }

            id = ViewIds.layout_one;
            LinearLayout layoutOne = ViewFinder.findChildViewById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }

            id = ViewIds.layout_two;
            LinearLayout layoutTwo = ViewFinder.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            id = ViewIds.layout_three;
            LinearLayout layoutThree = ViewFinder.findChildViewById(rootView, id);
            if (layoutThree == null) {
                break missingId;
            }

            id = ViewIds.layout_four;
            LinearLayout layoutFour = ViewFinder.findChildViewById(rootView, id);
            if (layoutFour == null) {
                break missingId;
            }

            id = ViewIds.layout_five;
            LinearLayout layoutFive = ViewFinder.findChildViewById(rootView, id);
            if (layoutFive == null) {
                break missingId;
            }

            id = ViewIds.title_text;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.count_badge;
            CountMessagesTextView countBadge = ViewFinder.findChildViewById(rootView, id);
            if (countBadge == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if the layout root is not a
            // LinearLayoutCompat, even when every child was found.
            return new MainMenuBinding((LinearLayoutCompat) rootView, imageOne, imageTwo, imageThree,
                    imageFour, imageFive, layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive,
                    titleText, countBadge);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the exact view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter2.fail("Missing required view with ID: ".concat(missingId));
        // Reached only if ErrorReporter2.fail returns instead of throwing; callers of bind and
        // inflate must then handle a null binding.
        return null;
    }
}
