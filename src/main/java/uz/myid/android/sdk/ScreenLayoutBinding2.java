/*
 * Holds typed references to the views of one inflated layout, so callers reach each view through a
 * final field instead of repeated id lookups. inflate creates the view tree, optionally attaches
 * it to the given parent, and hands the root to bind. bind looks up fifty-five views by resource
 * id in a fixed order, stops at the first null, and builds the binding only when every lookup
 * succeeds. The root itself is cast rather than looked up and fills both rootFrame and
 * frameContent. On a failed lookup, the resource name of the absent id goes to ErrorReporter2 and
 * bind returns null.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import uz.click.evo.utils.views.EvoButton;

/**
 * Every field is public and final and is set only by the constructor, so binding a different view
 * tree needs a new instance.
 */
public final class ScreenLayoutBinding2 implements RootViewProvider {
    /**
     * Root of the bound tree and the value getRoot returns; bind fills it by casting the view it
     * was given, not by an id lookup.
     */
    public final FrameLayout rootFrame;
    public final AppBarLayout appBar;
    public final EvoButton firstButton;
    public final EvoButton secondButton;
    public final EvoButton thirdButton;
    public final ConstraintLayout constraintContainer;
    /**
     * bind runs no lookup for this field, so any layout change made through it applies directly to
     * the root view.
     */
    public final FrameLayout frameContent;
    public final CoordinatorLayout coordinatorLayout;
    public final ComposeView composeView;
    public final CardView cardView;
    public final EditText editText;
    public final LinearLayout topLinear;
    public final FrameLayout middleFrame;
    public final LinearLayout bottomLinear;
    public final FrameLayout frameOne;
    public final FrameLayout frameTwo;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final AppCompatImageView imageFirst;
    public final AppCompatImageView imageSecond;
    public final AppCompatImageView imageThird;
    public final AppCompatImageView imageFourth;
    public final AppCompatImageView imageFifth;
    public final AppCompatImageView imageSixth;
    public final AppCompatImageView imageSeventh;
    public final AppCompatImageView imageEighth;
    public final AppCompatImageView imageNinth;
    public final AppCompatImageView imageTenth;
    public final AppCompatImageView imageEleventh;
    public final AppCompatImageView imageTwelfth;
    public final AppCompatImageView imageThirteenth;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final LinearLayout linearLayout6;
    public final LinearLayout linearLayout7;
    public final LinearLayout linearLayout8;
    public final LinearLayout linearLayout9;
    public final FrameLayout frameLayout1;
    public final LinearLayout linearLayout10;
    public final LinearLayout linearLayout11;
    public final LinearLayout linearLayout12;
    public final ProgressBar progressBar;
    public final ProgressBar progressBarSecondary;
    public final RecyclerView recyclerView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    public final AppCompatTextView appCompatTextView;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView hintText;
    /**
     * Takes the fifty-seven views in field order and stores each one as given, with no null or
     * type checks beyond the declared parameter types; bind calls it only after all fifty-five
     * lookups have returned non-null.
     */
    public ScreenLayoutBinding2(
            FrameLayout rootFrame,
            AppBarLayout appBar,
            EvoButton firstButton,
            EvoButton secondButton,
            EvoButton thirdButton,
            ConstraintLayout constraintContainer,
            FrameLayout frameContent,
            CoordinatorLayout coordinatorLayout,
            ComposeView composeView,
            CardView cardView,
            EditText editText,
            LinearLayout topLinear,
            FrameLayout middleFrame,
            LinearLayout bottomLinear,
            FrameLayout frameOne,
            FrameLayout frameTwo,
            Guideline startGuideline,
            Guideline endGuideline,
            LinearLayout leftLayout,
            LinearLayout rightLayout,
            AppCompatImageView imageFirst,
            AppCompatImageView imageSecond,
            AppCompatImageView imageThird,
            AppCompatImageView imageFourth,
            AppCompatImageView imageFifth,
            AppCompatImageView imageSixth,
            AppCompatImageView imageSeventh,
            AppCompatImageView imageEighth,
            AppCompatImageView imageNinth,
            AppCompatImageView imageTenth,
            AppCompatImageView imageEleventh,
            AppCompatImageView imageTwelfth,
            AppCompatImageView imageThirteenth,
            LinearLayout linearLayout1,
            LinearLayout linearLayout2,
            LinearLayout linearLayout3,
            LinearLayout linearLayout4,
            LinearLayout linearLayout5,
            LinearLayout linearLayout6,
            LinearLayout linearLayout7,
            LinearLayout linearLayout8,
            LinearLayout linearLayout9,
            FrameLayout frameLayout1,
            LinearLayout linearLayout10,
            LinearLayout linearLayout11,
            LinearLayout linearLayout12,
            ProgressBar progressBar,
            ProgressBar progressBarSecondary,
            RecyclerView recyclerView,
            CollapsingToolbarLayout collapsingToolbar,
            TextView titleText,
            TextView subtitleText,
            TextView captionText,
            AppCompatTextView appCompatTextView,
            TextView valueText,
            TextView labelText,
            TextView hintText
    ) {
        // Many parameters share a type (thirteen image views, sixteen LinearLayouts), so swapping
        // two arguments of the same type still compiles and silently swaps the fields.
        this.rootFrame = rootFrame;
        this.appBar = appBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.constraintContainer = constraintContainer;
        this.frameContent = frameContent;
        this.coordinatorLayout = coordinatorLayout;
        this.composeView = composeView;
        this.cardView = cardView;
        this.editText = editText;
        this.topLinear = topLinear;
        this.middleFrame = middleFrame;
        this.bottomLinear = bottomLinear;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        // The image fields are filled strictly by position: imageFirst comes from the first image
        // lookup in bind, and so on through imageThirteenth.
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.imageSixth = imageSixth;
        this.imageSeventh = imageSeventh;
        this.imageEighth = imageEighth;
        this.imageNinth = imageNinth;
        this.imageTenth = imageTenth;
        this.imageEleventh = imageEleventh;
        this.imageTwelfth = imageTwelfth;
        this.imageThirteenth = imageThirteenth;
        // linearLayout1 through linearLayout9 come from consecutive lookups; frameLayout1 breaks
        // the numbered run before linearLayout10 in parameters, fields and lookups alike.
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.frameLayout1 = frameLayout1;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.linearLayout12 = linearLayout12;
        this.progressBar = progressBar;
        this.progressBarSecondary = progressBarSecondary;
        this.recyclerView = recyclerView;
        this.collapsingToolbar = collapsingToolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.appCompatTextView = appCompatTextView;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
    }

    /**
     * Returns the FrameLayout the binding was built from; after inflate this is the inflated root,
     * attached to the parent or not as requested.
     */
    @Override // uz.myid.android.sdk.RootViewProvider
    public FrameLayout getRoot() {
        return this.rootFrame;
    }

    /**
     * Inflates the layout, attaches it only on request, then binds it. If attachToParent is true
     * and parent is null, addView throws NullPointerException.
     */
    public static ScreenLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the layout's own root rather than
        // parent; a non-null parent still supplies layout parameters for that root, as
        // LayoutInflater does.
        View root = inflater.inflate(ResourceIds8.idLowerQ3, parent, false);
        if (attachToParent) {
            // Attaching happens before binding, so if bind then finds a view missing and returns
            // null, the inflated root stays added to parent.
            parent.addView(root);
        }
        // Passes bind's result straight through, including null when a required view is absent.
        return bind(root);
    }

    /**
     * Each lookup is guarded by a null test that opens the next nesting level, so the first null
     * leaves the whole nest and control falls through to the single report at the end. missingId
     * is reassigned just before every lookup, so when control falls through it holds exactly the
     * id that came back null. All lookups search from rootView, and none depends on a view found
     * earlier.
     */
    public static ScreenLayoutBinding2 bind(View rootView) {
        // Starts as the first id to look up; if the AppBarLayout is absent, this value reaches the
        // report unchanged.
        int missingId = ResourceIds19.idLowerG;
        // First lookup, typed as AppBarLayout. A view with this id but an unrelated class throws
        // ClassCastException here instead of reaching the missing-view report.
        AppBarLayout appBar = (AppBarLayout) ViewFinder.findView(rootView, missingId);
        if (appBar != null) {
            missingId = ResourceIds19.idE;
            // Second lookup and the first of three consecutive button lookups; they fill
            // firstButton, secondButton and thirdButton in this order, which is also their order
            // in the constructor call.
            EvoButton firstButton = (EvoButton) ViewFinder.findView(rootView, missingId);
            if (firstButton != null) {
                missingId = ResourceIds19.idI;
                // Reached only when the app bar and first button exist; if this one is null, the
                // report names idI and the two views already found are dropped.
                EvoButton secondButton = (EvoButton) ViewFinder.findView(rootView, missingId);
                if (secondButton != null) {
                    missingId = ResourceIds19.idX;
                    // Last button lookup; success here means constructor positions three to five,
                    // the three button slots, are filled.
                    EvoButton thirdButton = (EvoButton) ViewFinder.findView(rootView, missingId);
                    if (thirdButton != null) {
                        missingId = ResourceIds19.idV0;
                        // Fifth lookup, stored as constraintContainer; it must succeed before the
                        // root cast below runs.
                        ConstraintLayout constraintContainer = (ConstraintLayout) ViewFinder.findView(rootView, missingId);
                        if (constraintContainer != null) {
                            // Not a lookup: rootView itself is cast. A root that is not a
                            // FrameLayout throws ClassCastException, but only after the five
                            // lookups above have passed, so an earlier absent view is still
                            // reported first.
                            FrameLayout rootFrame = (FrameLayout) rootView;
                            missingId = ResourceIds19.idLowerA1;
                            // Lookups resume after the root cast and follow the constructor order,
                            // skipping frameContent, which has no id of its own here; this is
                            // lookup six and constructor slot eight.
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewFinder.findView(rootView, missingId);
                            if (coordinatorLayout != null) {
                                missingId = ResourceIds19.idLowerS1;
                                // The ComposeView is only located and stored; bind sets no content
                                // on it.
                                ComposeView composeView = (ComposeView) ViewFinder.findView(rootView, missingId);
                                if (composeView != null) {
                                    missingId = ResourceIds19.idLowerW1;
                                    // CardView lookup, the eighth of fifty-five when counting
                                    // appBar, the three buttons and the containers before it.
                                    CardView cardView = (CardView) ViewFinder.findView(rootView, missingId);
                                    if (cardView != null) {
                                        missingId = ResourceIds19.idK1;
                                        // The EditText is stored as found; the binding applies no
                                        // text, listener or input settings.
                                        EditText editText = (EditText) ViewFinder.findView(rootView, missingId);
                                        if (editText != null) {
                                            missingId = ResourceIds19.idM1;
                                            // topLinear, tenth lookup; it and bottomLinear bracket
                                            // middleFrame in both lookup order and constructor
                                            // order.
                                            LinearLayout topLinear = (LinearLayout) ViewFinder.findView(rootView, missingId);
                                            if (topLinear != null) {
                                                missingId = ResourceIds19.idE2;
                                                // middleFrame, eleventh lookup. A null here reports
                                                // idE2 even if later views such as frameOne are also
                                                // absent, because the report names only the first
                                                // gap found.
                                                FrameLayout middleFrame = (FrameLayout) ViewFinder.findView(rootView, missingId);
                                                if (middleFrame != null) {
                                                    missingId = ResourceIds19.idK2;
                                                    // bottomLinear, twelfth lookup, closes the run of
                                                    // three containers that started with topLinear.
                                                    LinearLayout bottomLinear = (LinearLayout) ViewFinder.findView(rootView, missingId);
                                                    if (bottomLinear != null) {
                                                        missingId = ResourceIds19.idLowerY3;
                                                        // frameOne and frameTwo come from two adjacent ids
                                                        // and fill adjacent constructor slots of the same
                                                        // type, so swapping their ids would compile and
                                                        // silently swap the fields.
                                                        FrameLayout frameOne = (FrameLayout) ViewFinder.findView(rootView, missingId);
                                                        if (frameOne != null) {
                                                            missingId = ResourceIds19.idLowerZ3;
                                                            // frameTwo. Casting null succeeds in Java, so the
                                                            // cast fails only when a view exists with the wrong
                                                            // class; an absent view reaches the null test below.
                                                            FrameLayout frameTwo = (FrameLayout) ViewFinder.findView(rootView, missingId);
                                                            if (frameTwo != null) {
                                                                missingId = ResourceIds19.idM3;
                                                                // First of two Guideline lookups, fifteenth overall;
                                                                // Guideline is a constraint-layout helper view, but
                                                                // bind only stores it.
                                                                Guideline startGuideline = (Guideline) ViewFinder.findView(rootView, missingId);
                                                                if (startGuideline != null) {
                                                                    missingId = ResourceIds19.idQ3;
                                                                    // endGuideline, sixteenth lookup; reaching the next
                                                                    // level means every view through both guidelines was
                                                                    // found.
                                                                    Guideline endGuideline = (Guideline) ViewFinder.findView(rootView, missingId);
                                                                    if (endGuideline != null) {
                                                                        missingId = ResourceIds19.idLowerL4;
                                                                        // leftLayout, seventeenth lookup; it pairs with
                                                                        // rightLayout in consecutive lookups and consecutive
                                                                        // constructor slots.
                                                                        LinearLayout leftLayout = (LinearLayout) ViewFinder.findView(rootView, missingId);
                                                                        if (leftLayout != null) {
                                                                            missingId = ResourceIds19.idLowerP4;
                                                                            // rightLayout, eighteenth lookup and the last one
                                                                            // before the image views.
                                                                            LinearLayout rightLayout = (LinearLayout) ViewFinder.findView(rootView, missingId);
                                                                            if (rightLayout != null) {
                                                                                missingId = ResourceIds19.idLowerY4;
                                                                                // First of thirteen AppCompatImageView lookups.
                                                                                AppCompatImageView imageFirst = (AppCompatImageView) ViewFinder.findView(rootView, missingId);
                                                                                // Every image lookup after this one casts to the
                                                                                // same class, so putting the ids in the wrong order
                                                                                // compiles without complaint and only mixes up which
                                                                                // field holds which view.
                                                                                if (imageFirst != null) {
                                                                                    missingId = ResourceIds19.idA4;
                                                                                    // If this returns null, the report names idA4, and
                                                                                    // imageFirst, although found, is dropped with the
                                                                                    // rest.
                                                                                    AppCompatImageView imageSecond = (AppCompatImageView) ViewFinder.findView(rootView, missingId);
                                                                                    if (imageSecond != null) {
                                                                                        missingId = ResourceIds19.idB4;
                                                                                        // imageThird, twenty-first lookup. Each lookup adds
                                                                                        // one nesting level, so the closing braces further
                                                                                        // down must stay balanced with these tests when a
                                                                                        // lookup is added or removed.
                                                                                        AppCompatImageView imageThird = (AppCompatImageView) ViewFinder.findView(rootView, missingId);
                                                                                        if (imageThird != null) {
                                                                                            missingId = ResourceIds19.idF4;
                                                                                            // Adding a view means inserting a missingId
                                                                                            // assignment, a lookup and a null test at the right
                                                                                            // depth, plus a field, a constructor parameter and
                                                                                            // an argument, all in matching positions.
                                                                                            AppCompatImageView imageFourth = (AppCompatImageView) ViewFinder.findView(rootView, missingId);
                                                                                            if (imageFourth != null) {
                                                                                                missingId = ResourceIds19.idM4;
                                                                                                // imageFifth, twenty-third lookup; like every lookup
                                                                                                // it searches from rootView, not from a view found
                                                                                                // earlier.
                                                                                                AppCompatImageView imageFifth = (AppCompatImageView) ViewFinder.findView(rootView, missingId);
                                                                                                if (imageFifth != null) {
                                                                                                    missingId = ResourceIds19.idO4;
                                                                                                    // Middle of the image run; the image views take
                                                                                                    // constructor positions twenty-one to thirty-three.
                                                                                                    AppCompatImageView imageSixth = (AppCompatImageView) ViewFinder.findView(rootView, missingId);
                                                                                                    if (imageSixth != null) {
                                                                                                        missingId = ResourceIds19.idLowerI5;
                                                                                                        // imageSeventh fills constructor position
                                                                                                        // twenty-seven, because the image found by lookup k
                                                                                                        // of this run goes to position 20 plus k.
                                                                                                        AppCompatImageView imageSeventh = (AppCompatImageView) ViewFinder.findView(rootView, missingId);
                                                                                                        if (imageSeventh != null) {
                                                                                                            missingId = ResourceIds19.idLowerP5;
                                                                                                            // A null here ends binding with idLowerP5 in the
                                                                                                            // report, although the twenty-five lookups before it
                                                                                                            // all succeeded.
                                                                                                            AppCompatImageView imageEighth = (AppCompatImageView) ViewFinder.findView(rootView, missingId);
                                                                                                            if (imageEighth != null) {
                                                                                                                missingId = ResourceIds19.idLowerW5;
                                                                                                                // After a null here, the report calls
                                                                                                                // getResourceName on idLowerW5, the value still held
                                                                                                                // in missingId, to build its message.
                                                                                                                AppCompatImageView imageNinth = (AppCompatImageView) ViewFinder.findView(rootView, missingId);
                                                                                                                if (imageNinth != null) {
                                                                                                                    missingId = ResourceIds19.idLowerN6;
                                                                                                                    // imageTenth, twenty-eighth lookup; the return
                                                                                                                    // statement sits inside all fifty-five null tests,
                                                                                                                    // so it can run only after every one of them passes.
                                                                                                                    AppCompatImageView imageTenth = (AppCompatImageView) ViewFinder.findView(rootView, missingId);
                                                                                                                    if (imageTenth != null) {
                                                                                                                        missingId = ResourceIds19.idG7;
                                                                                                                        // imageEleventh, twenty-ninth lookup; a
                                                                                                                        // ClassCastException from a mistyped view leaves
                                                                                                                        // bind uncaught, since nothing here catches it.
                                                                                                                        AppCompatImageView imageEleventh = (AppCompatImageView) ViewFinder.findView(rootView, missingId);
                                                                                                                        if (imageEleventh != null) {
                                                                                                                            missingId = ResourceIds19.idQ7;
                                                                                                                            // imageTwelfth, thirtieth lookup; only the id
                                                                                                                            // constant and the variable differ from the
                                                                                                                            // neighbouring image lookups.
                                                                                                                            AppCompatImageView imageTwelfth = (AppCompatImageView) ViewFinder.findView(rootView, missingId);
                                                                                                                            if (imageTwelfth != null) {
                                                                                                                                missingId = ResourceIds19.idLowerR8;
                                                                                                                                // Last image lookup, thirty-first overall; success
                                                                                                                                // here opens the run of nine numbered LinearLayout
                                                                                                                                // lookups.
                                                                                                                                AppCompatImageView imageThirteenth = (AppCompatImageView) ViewFinder.findView(rootView, missingId);
                                                                                                                                if (imageThirteenth != null) {
                                                                                                                                    missingId = ResourceIds19.idZ8;
                                                                                                                                    // linearLayout1 is lookup thirty-two and constructor
                                                                                                                                    // position thirty-four, directly after the images.
                                                                                                                                    LinearLayout linearLayout1 = (LinearLayout) ViewFinder.findView(rootView, missingId);
                                                                                                                                    if (linearLayout1 != null) {
                                                                                                                                        missingId = ResourceIds19.idLowerW9;
                                                                                                                                        // The numbered layouts are passed in numeric order,
                                                                                                                                        // so linearLayout2 must stay the second argument
                                                                                                                                        // after imageThirteenth.
                                                                                                                                        LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findView(rootView, missingId);
                                                                                                                                        if (linearLayout2 != null) {
                                                                                                                                            missingId = ResourceIds19.idS9;
                                                                                                                                            // If this view is absent, the report names idS9;
                                                                                                                                            // linearLayout4 and later are never looked up, so
                                                                                                                                            // any other missing views below go unreported.
                                                                                                                                            LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findView(rootView, missingId);
                                                                                                                                            if (linearLayout3 != null) {
                                                                                                                                                missingId = ResourceIds19.idLowerOa;
                                                                                                                                                // Lookup thirty-five, constructor slot thirty-seven;
                                                                                                                                                // the slot runs two ahead of the lookup count
                                                                                                                                                // because rootFrame and frameContent take slots
                                                                                                                                                // without lookups.
                                                                                                                                                LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findView(rootView, missingId);
                                                                                                                                                if (linearLayout4 != null) {
                                                                                                                                                    missingId = ResourceIds19.idLowerBb;
                                                                                                                                                    // Lookup thirty-six; the LinearLayout cast also
                                                                                                                                                    // accepts a view of any LinearLayout subclass at
                                                                                                                                                    // this id.
                                                                                                                                                    LinearLayout linearLayout5 = (LinearLayout) ViewFinder.findView(rootView, missingId);
                                                                                                                                                    if (linearLayout5 != null) {
                                                                                                                                                        missingId = ResourceIds19.idLowerKb;
                                                                                                                                                        // If this view is missing, the message reports
                                                                                                                                                        // idLowerKb and nothing about linearLayout5 or
                                                                                                                                                        // earlier, since only the last assigned id is kept.
                                                                                                                                                        LinearLayout linearLayout6 = (LinearLayout) ViewFinder.findView(rootView, missingId);
                                                                                                                                                        if (linearLayout6 != null) {
                                                                                                                                                            missingId = ResourceIds19.idLowerTb;
                                                                                                                                                            // linearLayout7, lookup thirty-eight, fills
                                                                                                                                                            // constructor slot forty.
                                                                                                                                                            LinearLayout linearLayout7 = (LinearLayout) ViewFinder.findView(rootView, missingId);
                                                                                                                                                            if (linearLayout7 != null) {
                                                                                                                                                                missingId = ResourceIds19.idJc;
                                                                                                                                                                // linearLayout8, lookup thirty-nine; a null here is
                                                                                                                                                                // the thirty-ninth possible exit to the report.
                                                                                                                                                                LinearLayout linearLayout8 = (LinearLayout) ViewFinder.findView(rootView, missingId);
                                                                                                                                                                if (linearLayout8 != null) {
                                                                                                                                                                    missingId = ResourceIds19.idLowerBd;
                                                                                                                                                                    // linearLayout9, fortieth lookup, ends the first
                                                                                                                                                                    // numbered run.
                                                                                                                                                                    LinearLayout linearLayout9 = (LinearLayout) ViewFinder.findView(rootView, missingId);
                                                                                                                                                                    if (linearLayout9 != null) {
                                                                                                                                                                        missingId = ResourceIds19.idDd;
                                                                                                                                                                        // frameLayout1, forty-first lookup. FrameLayout and
                                                                                                                                                                        // LinearLayout are unrelated types, so misplacing
                                                                                                                                                                        // this argument among the LinearLayouts fails to
                                                                                                                                                                        // compile, unlike swapping two LinearLayouts.
                                                                                                                                                                        FrameLayout frameLayout1 = (FrameLayout) ViewFinder.findView(rootView, missingId);
                                                                                                                                                                        if (frameLayout1 != null) {
                                                                                                                                                                            missingId = ResourceIds19.idHd;
                                                                                                                                                                            // Numbering resumes after frameLayout1;
                                                                                                                                                                            // linearLayout10 is lookup forty-two and constructor
                                                                                                                                                                            // slot forty-four.
                                                                                                                                                                            LinearLayout linearLayout10 = (LinearLayout) ViewFinder.findView(rootView, missingId);
                                                                                                                                                                            if (linearLayout10 != null) {
                                                                                                                                                                                missingId = ResourceIds19.idId;
                                                                                                                                                                                // If this id belongs to a view of another class,
                                                                                                                                                                                // such as a FrameLayout, the cast throws here
                                                                                                                                                                                // instead of a report being made.
                                                                                                                                                                                LinearLayout linearLayout11 = (LinearLayout) ViewFinder.findView(rootView, missingId);
                                                                                                                                                                                if (linearLayout11 != null) {
                                                                                                                                                                                    missingId = ResourceIds19.idLd;
                                                                                                                                                                                    // Last LinearLayout lookup, forty-fourth overall;
                                                                                                                                                                                    // the twelve numbered layouts plus topLinear,
                                                                                                                                                                                    // bottomLinear, leftLayout and rightLayout make
                                                                                                                                                                                    // sixteen LinearLayout fields.
                                                                                                                                                                                    LinearLayout linearLayout12 = (LinearLayout) ViewFinder.findView(rootView, missingId);
                                                                                                                                                                                    if (linearLayout12 != null) {
                                                                                                                                                                                        missingId = ResourceIds19.idDe;
                                                                                                                                                                                        // First of two ProgressBar lookups, forty-fifth
                                                                                                                                                                                        // overall; bind leaves their visibility and progress
                                                                                                                                                                                        // as inflated.
                                                                                                                                                                                        ProgressBar progressBar = (ProgressBar) ViewFinder.findView(rootView, missingId);
                                                                                                                                                                                        if (progressBar != null) {
                                                                                                                                                                                            missingId = ResourceIds19.idSe;
                                                                                                                                                                                            // A null here names idSe; the two bars take adjacent
                                                                                                                                                                                            // constructor slots forty-seven and forty-eight.
                                                                                                                                                                                            ProgressBar progressBarSecondary = (ProgressBar) ViewFinder.findView(rootView, missingId);
                                                                                                                                                                                            if (progressBarSecondary != null) {
                                                                                                                                                                                                missingId = ResourceIds19.idLowerPg;
                                                                                                                                                                                                // RecyclerView, lookup forty-seven and slot
                                                                                                                                                                                                // forty-nine; bind sets no adapter or layout manager
                                                                                                                                                                                                // on it.
                                                                                                                                                                                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(rootView, missingId);
                                                                                                                                                                                                if (recyclerView != null) {
                                                                                                                                                                                                    missingId = ResourceIds19.idLowerDh;
                                                                                                                                                                                                    // CollapsingToolbarLayout, forty-eighth lookup;
                                                                                                                                                                                                    // appBar was found first, but this code neither
                                                                                                                                                                                                    // checks nor makes any link between the two.
                                                                                                                                                                                                    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewFinder.findView(rootView, missingId);
                                                                                                                                                                                                    if (collapsingToolbar != null) {
                                                                                                                                                                                                        missingId = ResourceIds19.idLowerYh;
                                                                                                                                                                                                        // titleText, lookup forty-nine, starts the closing
                                                                                                                                                                                                        // run of text views: three TextViews, one
                                                                                                                                                                                                        // AppCompatTextView, then three more TextViews.
                                                                                                                                                                                                        TextView titleText = (TextView) ViewFinder.findView(rootView, missingId);
                                                                                                                                                                                                        if (titleText != null) {
                                                                                                                                                                                                            missingId = ResourceIds19.idYh;
                                                                                                                                                                                                            // Lookup fifty; a TextView cast also accepts
                                                                                                                                                                                                            // subclasses such as AppCompatTextView or EditText,
                                                                                                                                                                                                            // since both extend TextView.
                                                                                                                                                                                                            TextView subtitleText = (TextView) ViewFinder.findView(rootView, missingId);
                                                                                                                                                                                                            if (subtitleText != null) {
                                                                                                                                                                                                                missingId = ResourceIds19.idZh;
                                                                                                                                                                                                                // captionText, lookup fifty-one and the last plain
                                                                                                                                                                                                                // TextView before the AppCompatTextView.
                                                                                                                                                                                                                TextView captionText = (TextView) ViewFinder.findView(rootView, missingId);
                                                                                                                                                                                                                if (captionText != null) {
                                                                                                                                                                                                                    missingId = ResourceIds19.idLowerNi;
                                                                                                                                                                                                                    // AppCompatTextView is the narrower type, so a plain
                                                                                                                                                                                                                    // TextView at this id passes the lookup but throws
                                                                                                                                                                                                                    // at this cast.
                                                                                                                                                                                                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(rootView, missingId);
                                                                                                                                                                                                                    if (appCompatTextView != null) {
                                                                                                                                                                                                                        missingId = ResourceIds19.idLowerOk;
                                                                                                                                                                                                                        // valueText, lookup fifty-three; only labelText and
                                                                                                                                                                                                                        // hintText remain after it.
                                                                                                                                                                                                                        TextView valueText = (TextView) ViewFinder.findView(rootView, missingId);
                                                                                                                                                                                                                        if (valueText != null) {
                                                                                                                                                                                                                            missingId = ResourceIds19.idLowerJl;
                                                                                                                                                                                                                            // labelText, lookup fifty-four, fills constructor
                                                                                                                                                                                                                            // slot fifty-six.
                                                                                                                                                                                                                            TextView labelText = (TextView) ViewFinder.findView(rootView, missingId);
                                                                                                                                                                                                                            if (labelText != null) {
                                                                                                                                                                                                                                missingId = ResourceIds19.idLowerEp;
                                                                                                                                                                                                                                // Fifty-fifth and final lookup; passing its test is
                                                                                                                                                                                                                                // the only path that builds a binding.
                                                                                                                                                                                                                                TextView hintText = (TextView) ViewFinder.findView(rootView, missingId);
                                                                                                                                                                                                                                if (hintText != null) {
                                                                                                                                                                                                                                    // rootFrame is passed twice, as the root and as
                                                                                                                                                                                                                                    // frameContent. Every argument position must match
                                                                                                                                                                                                                                    // the constructor exactly.
                                                                                                                                                                                                                                    return new ScreenLayoutBinding2(
                                                                                                                                                                                                                                        rootFrame,
                                                                                                                                                                                                                                        appBar,
                                                                                                                                                                                                                                        firstButton,
                                                                                                                                                                                                                                        secondButton,
                                                                                                                                                                                                                                        thirdButton,
                                                                                                                                                                                                                                        constraintContainer,
                                                                                                                                                                                                                                        rootFrame,
                                                                                                                                                                                                                                        coordinatorLayout,
                                                                                                                                                                                                                                        composeView,
                                                                                                                                                                                                                                        cardView,
                                                                                                                                                                                                                                        editText,
                                                                                                                                                                                                                                        topLinear,
                                                                                                                                                                                                                                        middleFrame,
                                                                                                                                                                                                                                        bottomLinear,
                                                                                                                                                                                                                                        frameOne,
                                                                                                                                                                                                                                        frameTwo,
                                                                                                                                                                                                                                        startGuideline,
                                                                                                                                                                                                                                        endGuideline,
                                                                                                                                                                                                                                        leftLayout,
                                                                                                                                                                                                                                        rightLayout,
                                                                                                                                                                                                                                        imageFirst,
                                                                                                                                                                                                                                        imageSecond,
                                                                                                                                                                                                                                        imageThird,
                                                                                                                                                                                                                                        imageFourth,
                                                                                                                                                                                                                                        imageFifth,
                                                                                                                                                                                                                                        imageSixth,
                                                                                                                                                                                                                                        imageSeventh,
                                                                                                                                                                                                                                        imageEighth,
                                                                                                                                                                                                                                        imageNinth,
                                                                                                                                                                                                                                        imageTenth,
                                                                                                                                                                                                                                        imageEleventh,
                                                                                                                                                                                                                                        imageTwelfth,
                                                                                                                                                                                                                                        imageThirteenth,
                                                                                                                                                                                                                                        linearLayout1,
                                                                                                                                                                                                                                        linearLayout2,
                                                                                                                                                                                                                                        linearLayout3,
                                                                                                                                                                                                                                        linearLayout4,
                                                                                                                                                                                                                                        linearLayout5,
                                                                                                                                                                                                                                        linearLayout6,
                                                                                                                                                                                                                                        linearLayout7,
                                                                                                                                                                                                                                        linearLayout8,
                                                                                                                                                                                                                                        linearLayout9,
                                                                                                                                                                                                                                        frameLayout1,
                                                                                                                                                                                                                                        linearLayout10,
                                                                                                                                                                                                                                        linearLayout11,
                                                                                                                                                                                                                                        linearLayout12,
                                                                                                                                                                                                                                        progressBar,
                                                                                                                                                                                                                                        progressBarSecondary,
                                                                                                                                                                                                                                        recyclerView,
                                                                                                                                                                                                                                        collapsingToolbar,
                                                                                                                                                                                                                                        titleText,
                                                                                                                                                                                                                                        subtitleText,
                                                                                                                                                                                                                                        captionText,
                                                                                                                                                                                                                                        appCompatTextView,
                                                                                                                                                                                                                                        valueText,
                                                                                                                                                                                                                                        labelText,
                                                                                                                                                                                                                                        hintText
                                                                                                                                                                                                                                    );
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
        // Reached whenever any test failed, since the success path returns above; missingId names
        // the first absent view, and getResourceName turns its numeric id into the
        // package:type/entry form.
        ErrorReporter2.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        // Returned if the reporter returns normally; inflate passes this null on, so callers of
        // either method must check for it.
        return null;
    }
}
