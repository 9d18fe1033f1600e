/*
 * Binds an inflated layout to typed view references. inflate builds the tree from
 * LayoutIds.screen3, optionally adds it to a parent, then hands it to bind. bind passes rootView
 * and each view id in turn to ViewFinder.a. If every result is non-null, it casts the root to
 * ConstraintLayout and returns a holder of final fields. The first null result stops the run, the
 * id's resource name goes to Logger6.fail, and bind returns null.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import uz.click.evo.utils.AmountABSSwitch;
import uz.click.evo.utils.amountedittext.AmountEditText;
import uz.click.evo.utils.views.EvoButton;

public final class ScreenBinding3 implements kvq {
    /**
     * The very view passed to bind, cast; getRoot returns it.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Declared second, but passed to the constructor after progressTwo and looked up in bind after
     * both progress bars.
     */
    public final AmountABSSwitch amountSwitch;

    public final EvoButton submitButton;

    public final AmountEditText amountInput;

    public final FrameLayout frameTop;

    public final FrameLayout frameBottom;

    /**
     * Both guidelines are required lookups, so a layout lacking either one makes bind fail.
     */
    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final AppCompatImageView imageOne;

    public final AppCompatImageView imageTwo;

    public final AppCompatImageView imageThree;

    public final AppCompatImageView imageFour;

    public final AppCompatImageView imageFive;

    public final AppCompatImageView imageSix;

    public final AppCompatImageView imageSeven;

    public final AppCompatImageView imageEight;

    /**
     * The only image typed as plain ImageView; the others are AppCompatImageView, and bind assigns
     * imageNine's lookup result to this type.
     */
    public final ImageView imageNine;

    public final AppCompatImageView imageTen;

    public final LinearLayout rowOne;

    public final LinearLayout rowTwo;

    /**
     * rowThree and rowSeven are LinearLayoutCompat while the other rows are LinearLayout; changing
     * a row's type means changing it here, in the constructor and in bind together.
     */
    public final LinearLayoutCompat rowThree;

    public final LinearLayout rowFour;

    public final LinearLayout rowFive;

    public final LinearLayout rowSix;

    public final LinearLayoutCompat rowSeven;

    public final LinearLayout rowEight;

    public final LinearLayout rowNine;

    public final LinearLayout rowTen;

    public final ProgressBar progressOne;

    public final ProgressBar progressTwo;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final TextView labelFive;

    public final TextView labelSix;

    public final TextView labelSeven;

    public final TextView labelEight;

    public final TextView labelNine;

    public final TextView labelTen;

    public final TextView labelEleven;

    public final ViewPager2 pagerOne;

    /**
     * pagerTwo is the last lookup in bind, so its id is reported only when every other view was
     * found.
     */
    public final ViewPager2 pagerTwo;

    /**
     * Stores each argument in its field with no null checks; bind supplies non-null views because
     * it checks each lookup before this call. Parameters follow bind's lookup order, not field
     * order, and many share a type, so a swapped argument still compiles but binds the wrong view.
     */
    public ScreenBinding3(ConstraintLayout rootLayout,
            EvoButton submitButton, AmountEditText amountInput, FrameLayout frameTop,
            FrameLayout frameBottom, Guideline guidelineStart,
            Guideline guidelineEnd, AppCompatImageView imageOne,
            AppCompatImageView imageTwo, AppCompatImageView imageThree,
            AppCompatImageView imageFour, AppCompatImageView imageFive,
            AppCompatImageView imageSix, AppCompatImageView imageSeven,
            AppCompatImageView imageEight, ImageView imageNine,
            AppCompatImageView imageTen, LinearLayout rowOne,
            LinearLayout rowTwo, LinearLayoutCompat rowThree, LinearLayout rowFour,
            LinearLayout rowFive, LinearLayout rowSix,
            LinearLayoutCompat rowSeven, LinearLayout rowEight,
            LinearLayout rowNine, LinearLayout rowTen,
            ProgressBar progressOne, ProgressBar progressTwo,
            AmountABSSwitch amountSwitch, TextView labelOne,
            TextView labelTwo, TextView labelThree, TextView labelFour,
            TextView labelFive, TextView labelSix,
            TextView labelSeven, TextView labelEight,
            TextView labelNine, TextView labelTen,
            TextView labelEleven, ViewPager2 pagerOne,
            ViewPager2 pagerTwo) {
        // amountSwitch is assigned after progressTwo here even though its field is declared
        // second; field order and assignment order are independent.
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.amountInput = amountInput;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
        this.imageNine = imageNine;
        this.imageTen = imageTen;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.progressOne = progressOne;
        this.progressTwo = progressTwo;
        this.amountSwitch = amountSwitch;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.pagerOne = pagerOne;
        this.pagerTwo = pagerTwo;
    }

    /**
     * Returns the root kept at construction, the same object bind received, as required by kvq.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent, the root gets no container layout params and is not attached; like bind,
     * this may return null.
     */
    public static ScreenBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since parent.addView is called on it directly.
     */
    public static ScreenBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout root itself rather than the parent, while
        // a non-null parent still supplies layout params for it.
        View root = inflater.inflate(LayoutIds.screen3, parent, false);
        // Attaching happens before bind, so if a view is missing, the tree has already been added
        // to the parent when null comes back.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, because it is cast without a check once every lookup
     * succeeds; any other type throws ClassCastException.
     */
    public static ScreenBinding3 bind(View rootView) {
        // Set before every lookup, so after a break it still holds the id whose lookup returned
        // null.
        int id;
        // Any break jumps past the return to the reporting code after the block; only a full run
        // of non-null lookups reaches the return.
        missingId: {
            // Each result is assigned without a cast and checked right away, so with both imageTwo
            // and labelOne absent, only imageTwo's id is reported.
            id = ViewIds.submitButton;
            EvoButton submitButton = ViewFinder.a(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = ViewIds.amountInput;
            AmountEditText amountInput = ViewFinder.a(rootView, id);
            if (amountInput == null) {
                break missingId;
            }
            id = ViewIds.frameTop;
            FrameLayout frameTop = ViewFinder.a(rootView, id);
            if (frameTop == null) {
                break missingId;
            }
            id = ViewIds.frameBottom;
            FrameLayout frameBottom = ViewFinder.a(rootView, id);
            if (frameBottom == null) {
                break missingId;
            }
            id = ViewIds.guidelineStart;
            Guideline guidelineStart = ViewFinder.a(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }
            id = ViewIds.guidelineEnd;
            Guideline guidelineEnd = ViewFinder.a(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }
            // The ten image lookups follow in field order, imageOne through imageTen, and each is
            // required.
            id = ViewIds.imageOne;
            AppCompatImageView imageOne = ViewFinder.a(rootView, id);
            if (imageOne == null) {
                break missingId;
            }
            id = ViewIds.imageTwo;
            AppCompatImageView imageTwo = ViewFinder.a(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }
            id = ViewIds.imageThree;
            AppCompatImageView imageThree = ViewFinder.a(rootView, id);
            if (imageThree == null) {
                break missingId;
            }
            id = ViewIds.imageFour;
            AppCompatImageView imageFour = ViewFinder.a(rootView, id);
            if (imageFour == null) {
                break missingId;
            }
            id = ViewIds.imageFive;
            AppCompatImageView imageFive = ViewFinder.a(rootView, id);
            if (imageFive == null) {
                break missingId;
            }
            id = ViewIds.imageSix;
            AppCompatImageView imageSix = ViewFinder.a(rootView, id);
            if (imageSix == null) {
                break missingId;
            }
            id = ViewIds.imageSeven;
            AppCompatImageView imageSeven = ViewFinder.a(rootView, id);
            if (imageSeven == null) {
                break missingId;
            }
            id = ViewIds.imageEight;
            AppCompatImageView imageEight = ViewFinder.a(rootView, id);
            if (imageEight == null) {
                break missingId;
            }
            id = ViewIds.imageNine;
            ImageView imageNine = ViewFinder.a(rootView, id);
            if (imageNine == null) {
                break missingId;
            }
            id = ViewIds.imageTen;
            AppCompatImageView imageTen = ViewFinder.a(rootView, id);
            if (imageTen == null) {
                break missingId;
            }
            // Rows are checked in order rowOne through rowTen, with rowThree and rowSeven received
            // as LinearLayoutCompat.
            id = ViewIds.rowOne;
            LinearLayout rowOne = ViewFinder.a(rootView, id);
            if (rowOne == null) {
                break missingId;
            }
            id = ViewIds.rowTwo;
            LinearLayout rowTwo = ViewFinder.a(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }
            id = ViewIds.rowThree;
            LinearLayoutCompat rowThree = ViewFinder.a(rootView, id);
            if (rowThree == null) {
                break missingId;
            }
            id = ViewIds.rowFour;
            LinearLayout rowFour = ViewFinder.a(rootView, id);
            if (rowFour == null) {
                break missingId;
            }
            id = ViewIds.rowFive;
            LinearLayout rowFive = ViewFinder.a(rootView, id);
            if (rowFive == null) {
                break missingId;
            }
            id = ViewIds.rowSix;
            LinearLayout rowSix = ViewFinder.a(rootView, id);
            if (rowSix == null) {
                break missingId;
            }
            id = ViewIds.rowSeven;
            LinearLayoutCompat rowSeven = ViewFinder.a(rootView, id);
            if (rowSeven == null) {
                break missingId;
            }
            id = ViewIds.rowEight;
            LinearLayout rowEight = ViewFinder.a(rootView, id);
            if (rowEight == null) {
                break missingId;
            }
            id = ViewIds.rowNine;
            LinearLayout rowNine = ViewFinder.a(rootView, id);
            if (rowNine == null) {
                break missingId;
            }
            id = ViewIds.rowTen;
            LinearLayout rowTen = ViewFinder.a(rootView, id);
            if (rowTen == null) {
                break missingId;
            }
            id = ViewIds.progressOne;
            ProgressBar progressOne = ViewFinder.a(rootView, id);
            if (progressOne == null) {
                break missingId;
            }
            id = ViewIds.progressTwo;
            ProgressBar progressTwo = ViewFinder.a(rootView, id);
            if (progressTwo == null) {
                break missingId;
            }
            // amountSwitch is checked here, after the progress bars, the same place it takes in
            // the constructor's argument list.
            id = ViewIds.amountSwitch;
            AmountABSSwitch amountSwitch = ViewFinder.a(rootView, id);
            if (amountSwitch == null) {
                break missingId;
            }
            // The eleven labels come next, labelOne through labelEleven, each required in turn.
            id = ViewIds.labelOne;
            TextView labelOne = ViewFinder.a(rootView, id);
            if (labelOne == null) {
                break missingId;
            }
            id = ViewIds.labelTwo;
            TextView labelTwo = ViewFinder.a(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = ViewIds.labelThree;
            TextView labelThree = ViewFinder.a(rootView, id);
            if (labelThree == null) {
                break missingId;
            }
            id = ViewIds.labelFour;
            TextView labelFour = ViewFinder.a(rootView, id);
            if (labelFour == null) {
                break missingId;
            }
            id = ViewIds.labelFive;
            TextView labelFive = ViewFinder.a(rootView, id);
            if (labelFive == null) {
                break missingId;
            }
            id = ViewIds.labelSix;
            TextView labelSix = ViewFinder.a(rootView, id);
            if (labelSix == null) {
                break missingId;
            }
            id = ViewIds.labelSeven;
            TextView labelSeven = ViewFinder.a(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }
            id = ViewIds.labelEight;
            TextView labelEight = ViewFinder.a(rootView, id);
            if (labelEight == null) {
                break missingId;
            }
            id = ViewIds.labelNine;
            TextView labelNine = ViewFinder.a(rootView, id);
            if (labelNine == null) {
                break missingId;
            }
            id = ViewIds.labelTen;
            TextView labelTen = ViewFinder.a(rootView, id);
            if (labelTen == null) {
                break missingId;
            }
            id = ViewIds.labelEleven;
            TextView labelEleven = ViewFinder.a(rootView, id);
            if (labelEleven == null) {
                break missingId;
            }
            id = ViewIds.pagerOne;
            ViewPager2 pagerOne = ViewFinder.a(rootView, id);
            if (pagerOne == null) {
                break missingId;
            }
            id = ViewIds.pagerTwo;
            ViewPager2 pagerTwo = ViewFinder.a(rootView, id);
            if (pagerTwo == null) {
                break missingId;
            }

            // The root passed in is cast and kept rather than looked up, and the argument order
            // here must match the constructor parameter list exactly.
            return new ScreenBinding3((ConstraintLayout) rootView, submitButton, amountInput, frameTop,
                    frameBottom, guidelineStart, guidelineEnd, imageOne, imageTwo, imageThree, imageFour,
                    imageFive, imageSix, imageSeven, imageEight, imageNine, imageTen, rowOne, rowTwo, rowThree,
                    rowFour, rowFive, rowSix, rowSeven, rowEight, rowNine, rowTen, progressOne, progressTwo,
                    amountSwitch, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven,
                    labelEight, labelNine, labelTen, labelEleven, pagerOne, pagerTwo);
        }
        // Reports the first view id that could not be found in the layout
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the failing id into its package:type/entry form, so the message
        // carries a readable name instead of the raw number.
        Logger6.fail("Missing required view with ID: ".concat(missingId));
        // Reached only when Logger6.fail returns normally; callers of bind and inflate then get
        // null and must check for it.
        return null;
    }
}
