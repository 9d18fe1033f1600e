/*
 * Holds typed references to the child views of one card layout, so callers reach them without
 * repeating id lookups. inflate adds the layout from ResourceIds8 to a parent and hands that
 * parent to bind. bind looks up each of 27 child ids from ResourceIds19 under the given root in a
 * fixed order. When every lookup succeeds, bind passes the views to the constructor, which only
 * stores them. When one fails, bind reports that id's resource name through ErrorReporter2 and
 * returns null, so callers of inflate and bind must handle a null result.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Implements RootViewProvider so code that only needs the top view can take this binding without
 * knowing its child fields.
 */
public final class DocumentCardBinding implements RootViewProvider {

    /**
     * Whatever root was given to bind; through inflate this is the parent container, not a view
     * created from the layout.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final Guideline firstGuideline;
    @NonNull
    public final Guideline secondGuideline;
    @NonNull
    public final Guideline thirdGuideline;
    @NonNull
    public final Guideline fourthGuideline;
    /**
     * Image fields mix AppCompatImageView and ImageView, and each declared type must match the
     * cast used for its lookup in bind.
     */
    @NonNull
    public final AppCompatImageView firstImage;
    @NonNull
    public final AppCompatImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final AppCompatImageView fourthImage;
    @NonNull
    public final AppCompatImageView fifthImage;
    @NonNull
    public final ImageView sixthImage;
    @NonNull
    public final AppCompatImageView seventhImage;
    @NonNull
    public final ImageView eighthImage;
    @NonNull
    public final FrameLayout firstFrame;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final FrameLayout secondFrame;
    @NonNull
    public final ProgressBar firstProgress;
    @NonNull
    public final ProgressBar secondProgress;
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView sixthText;
    @NonNull
    public final TextView seventhText;
    @NonNull
    public final TextView eighthText;
    /**
     * Filled from the final lookup in bind and typed as a plain View, so any view class is
     * accepted for that id.
     */
    @NonNull
    public final View view;

    /**
     * Stores every reference as given and performs no checks, so whether the fields are non-null
     * depends on the caller; bind calls it only after every lookup returned a non-null view.
     */
    public DocumentCardBinding(
            @NonNull View rootView,
            @NonNull Guideline firstGuideline,
            @NonNull Guideline secondGuideline,
            @NonNull Guideline thirdGuideline,
            @NonNull Guideline fourthGuideline,
            @NonNull AppCompatImageView firstImage,
            @NonNull AppCompatImageView secondImage,
            @NonNull ImageView thirdImage,
            @NonNull AppCompatImageView fourthImage,
            @NonNull AppCompatImageView fifthImage,
            @NonNull ImageView sixthImage,
            @NonNull AppCompatImageView seventhImage,
            @NonNull ImageView eighthImage,
            @NonNull FrameLayout firstFrame,
            @NonNull LinearLayout linearContainer,
            @NonNull FrameLayout secondFrame,
            @NonNull ProgressBar firstProgress,
            @NonNull ProgressBar secondProgress,
            @NonNull ConstraintLayout constraintContainer,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText,
            @NonNull TextView fifthText,
            @NonNull TextView sixthText,
            @NonNull TextView seventhText,
            @NonNull TextView eighthText,
            @NonNull View view
    ) {
        this.rootView = rootView;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.thirdGuideline = thirdGuideline;
        this.fourthGuideline = fourthGuideline;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.seventhImage = seventhImage;
        this.eighthImage = eighthImage;
        this.firstFrame = firstFrame;
        this.linearContainer = linearContainer;
        this.secondFrame = secondFrame;
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
        this.constraintContainer = constraintContainer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.view = view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @Nullable
    public static DocumentCardBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent) {
        // A null parent is reported under the name "parent" and yields null before anything is
        // inflated.
        if(parent == null) {
            ErrorReporter2.report("parent");
            return null;
        }

        // The two-argument LayoutInflater.inflate attaches the inflated views to parent because
        // the root is non-null; its return value is ignored since the lookups below start from
        // parent.
        inflater.inflate(ResourceIds8.documentCardLayout, parent);

        // Binding starts at parent, so getRoot on the result returns the parent container itself.
        return DocumentCardBinding.bind(parent);
    }

    /* Looks up every child view; the first id that is not found gets reported. */
    @Nullable
    @SuppressWarnings ({"UnusedAssignment", "unused"})
    public static DocumentCardBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup came back null and the error message can name it.
        int id;

        // Each failed lookup breaks out of this block and skips the constructor call; the only way
        // to leave the block with a binding is the return at its end, so reaching the code after
        // it always means a view was missing.
        missingId: {
            id = ResourceIds19.firstGuidelineId;
            Guideline firstGuideline;
            // Each step records the id first, then casts the ViewFinder result to the field's
            // type; a null result counts as missing, while a non-null view of the wrong class
            // fails the cast with ClassCastException instead of being reported.
            if((firstGuideline = (Guideline)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.secondGuidelineId;
            Guideline secondGuideline;
            if((secondGuideline = (Guideline)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.thirdGuidelineId;
            Guideline thirdGuideline;
            if((thirdGuideline = (Guideline)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.fourthGuidelineId;
            Guideline fourthGuideline;
            if((fourthGuideline = (Guideline)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.firstImageId;
            AppCompatImageView firstImage;
            if((firstImage = (AppCompatImageView)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.secondImageId;
            AppCompatImageView secondImage;
            if((secondImage = (AppCompatImageView)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.thirdImageId;
            ImageView thirdImage;
            if((thirdImage = (ImageView)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.fourthImageId;
            AppCompatImageView fourthImage;
            if((fourthImage = (AppCompatImageView)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.fifthImageId;
            AppCompatImageView fifthImage;
            if((fifthImage = (AppCompatImageView)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.sixthImageId;
            ImageView sixthImage;
            if((sixthImage = (ImageView)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.seventhImageId;
            AppCompatImageView seventhImage;
            if((seventhImage = (AppCompatImageView)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.eighthImageId;
            ImageView eighthImage;
            if((eighthImage = (ImageView)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.firstFrameId;
            FrameLayout firstFrame;
            if((firstFrame = (FrameLayout)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.linearContainerId;
            LinearLayout linearContainer;
            if((linearContainer = (LinearLayout)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.secondFrameId;
            FrameLayout secondFrame;
            if((secondFrame = (FrameLayout)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.firstProgressId;
            ProgressBar firstProgress;
            if((firstProgress = (ProgressBar)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.secondProgressId;
            ProgressBar secondProgress;
            if((secondProgress = (ProgressBar)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.constraintContainerId;
            ConstraintLayout constraintContainer;
            if((constraintContainer = (ConstraintLayout)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.firstTextId;
            TextView firstText;
            if((firstText = (TextView)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.secondTextId;
            TextView secondText;
            if((secondText = (TextView)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.thirdTextId;
            TextView thirdText;
            if((thirdText = (TextView)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.fourthTextId;
            TextView fourthText;
            if((fourthText = (TextView)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.fifthTextId;
            TextView fifthText;
            if((fifthText = (TextView)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.sixthTextId;
            TextView sixthText;
            if((sixthText = (TextView)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.seventhTextId;
            TextView seventhText;
            if((seventhText = (TextView)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.eighthTextId;
            TextView eighthText;
            if((eighthText = (TextView)ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            id = ResourceIds19.viewId;
            View view;
            // This last lookup needs no cast because the field is a plain View.
            if((view = ViewFinder.find(rootView, id)) == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order exactly; several
            // neighbours share a type, so swapping two would still compile but store the wrong
            // views.
            return new DocumentCardBinding(
                    rootView,
                    firstGuideline,
                    secondGuideline,
                    thirdGuideline,
                    fourthGuideline,
                    firstImage,
                    secondImage,
                    thirdImage,
                    fourthImage,
                    fifthImage,
                    sixthImage,
                    seventhImage,
                    eighthImage,
                    firstFrame,
                    linearContainer,
                    secondFrame,
                    firstProgress,
                    secondProgress,
                    constraintContainer,
                    firstText,
                    secondText,
                    thirdText,
                    fourthText,
                    fifthText,
                    sixthText,
                    seventhText,
                    eighthText,
                    view
            );
        }
        // id still holds the failing lookup's value, so getResourceName turns it into the full
        // resource name for the message; for example, if the third lookup fails, the message names
        // the resource behind ResourceIds19.thirdGuidelineId.
        ErrorReporter2.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
