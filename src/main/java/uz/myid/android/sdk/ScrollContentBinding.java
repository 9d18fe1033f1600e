/*
 * Holds typed references to the views of one inflated layout whose root is a ModernScrollView.
 * inflate inflates ResourceIds8.scrollContentLayout and hands the root to bind. bind finds each
 * required child by id, casts it and builds the binding. The first missing child stops the lookup,
 * is reported by its resource name, and yields null. Once bound, callers reach every view through
 * the fields without further lookups, and getRoot returns the root.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yy.mobile.rollingtextview.RollingTextView;

import uz.click.evo.utils.views.ModernScrollView;

public final class ScrollContentBinding implements RootViewProvider {

    /**
     * The inflated layout root; bind passes the same object as scrollView, so both fields refer to
     * one view.
     */
    @NonNull
    public final ModernScrollView rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout bottomRow;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView labelText;

    /**
     * Not found by id: this is the root view cast to ModernScrollView.
     */
    @NonNull
    public final ModernScrollView scrollView;

    @NonNull
    public final TextView subtitleText;

    /**
     * The view must be a RollingTextView in the layout, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final RollingTextView amountText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout topRow;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatImageView iconStart;

    @NonNull
    public final AppCompatImageView iconEnd;

    @NonNull
    public final AppCompatImageView iconClose;

    @NonNull
    public final AppCompatImageView iconTop;

    /**
     * The parameter order differs from the field order. Several parameters share a type (four
     * AppCompatImageView, four TextView and two LinearLayout), so a swapped argument still
     * compiles and silently binds the wrong view. bind's final call passes the arguments in
     * exactly this order.
     */
    public ScrollContentBinding(@NonNull ModernScrollView rootView, @NonNull Button actionButton, @NonNull FrameLayout contentFrame,
                                @NonNull AppCompatImageView iconStart,
                                @NonNull AppCompatImageView iconEnd,
                                @NonNull AppCompatImageView iconTop,
                                @NonNull LinearLayout topRow,
                                @NonNull AppCompatImageView iconClose,
                                @NonNull LinearLayout bottomRow,
                                @NonNull ConstraintLayout headerLayout,
                                @NonNull ModernScrollView scrollView,
                                @NonNull ProgressBar progressBar,
                                @NonNull TextView titleText,
                                @NonNull RollingTextView amountText,
                                @NonNull TextView subtitleText,
                                @NonNull TextView labelText,
                                @NonNull TextView footerText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentFrame = contentFrame;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconTop = iconTop;
        this.iconClose = iconClose;
        this.bottomRow = bottomRow;
        this.headerLayout = headerLayout;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.amountText = amountText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.footerText = footerText;
        this.topRow = topRow;
    }

    /**
     * Narrows RootViewProvider's root to ModernScrollView and returns the same object as
     * scrollView.
     */
    @Override
    public ModernScrollView getRoot() {
        return rootView;
    }

    /**
     * Always inflates detached and then attaches by hand, so the binding is built from the
     * layout's own root whatever attachToParent says. The returned binding is null when a required
     * child is missing, despite the annotation.
     */
    @NonNull
    public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the layout's own root, which bind needs;
        // with true it would return the parent instead.
        View root = inflater.inflate(ResourceIds8.scrollContentLayout, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks every required child in a fixed order and builds the binding only if all are present.
     * Otherwise it reports the first missing id and returns null.
     */
    @Nullable
    public static ScrollContentBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup, so after a failed lookup it still holds the
        // missing view's id for the error message.
        int id;
        id = ViewIds.actionButton;
        // Each lookup searches under rootView through ViewFinder.findChildViewById; a null result
        // skips every later lookup and falls through to the report below.
        View actionButtonView = ViewFinder.findChildViewById(rootView, id);
        if (actionButtonView != null) {
            // The cast throws ClassCastException if the view with this id is not a Button; the
            // same holds for every cast in this chain.
            Button actionButton = (Button) actionButtonView;
            id = ViewIds.contentFrame;
            View contentFrameView = ViewFinder.findChildViewById(rootView, id);
            if (contentFrameView != null) {
                FrameLayout contentFrame = (FrameLayout) contentFrameView;
                id = ViewIds.iconStart;
                View iconStartView = ViewFinder.findChildViewById(rootView, id);
                if (iconStartView != null) {
                    AppCompatImageView iconStart = (AppCompatImageView) iconStartView;
                    id = ViewIds.iconEnd;
                    View iconEndView = ViewFinder.findChildViewById(rootView, id);
                    if (iconEndView != null) {
                        AppCompatImageView iconEnd = (AppCompatImageView) iconEndView;
                        id = ViewIds.iconTop;
                        View iconTopView = ViewFinder.findChildViewById(rootView, id);
                        if (iconTopView != null) {
                            AppCompatImageView iconTop = (AppCompatImageView) iconTopView;
                            id = ViewIds.topRow;
                            View topRowView = ViewFinder.findChildViewById(rootView, id);
                            if (topRowView != null) {
                                LinearLayout topRow = (LinearLayout) topRowView;
                                id = ViewIds.iconClose;
                                View iconCloseView = ViewFinder.findChildViewById(rootView, id);
                                if (iconCloseView != null) {
                                    AppCompatImageView iconClose = (AppCompatImageView) iconCloseView;
                                    id = ViewIds.bottomRow;
                                    View bottomRowView = ViewFinder.findChildViewById(rootView, id);
                                    if (bottomRowView != null) {
                                        LinearLayout bottomRow = (LinearLayout) bottomRowView;
                                        id = ViewIds.headerLayout;
                                        View headerLayoutView = ViewFinder.findChildViewById(rootView, id);
                                        if (headerLayoutView != null) {
                                            ConstraintLayout headerLayout = (ConstraintLayout) headerLayoutView;
                                            // The root itself serves as scrollView, so it has no
                                            // lookup and no failure branch; the cast throws if the
                                            // root is not a ModernScrollView.
                                            ModernScrollView scrollView = (ModernScrollView) rootView;
                                            id = ViewIds.progressBar;
                                            View progressBarView = ViewFinder.findChildViewById(rootView, id);
                                            if (progressBarView != null) {
                                                ProgressBar progressBar = (ProgressBar) progressBarView;
                                                id = ViewIds.titleText;
                                                View titleTextView = ViewFinder.findChildViewById(rootView, id);
                                                if (titleTextView != null) {
                                                    TextView titleText = (TextView) titleTextView;
                                                    id = ViewIds.amountText;
                                                    View amountTextView = ViewFinder.findChildViewById(rootView, id);
                                                    if (amountTextView != null) {
                                                        RollingTextView amountText = (RollingTextView) amountTextView;
                                                        id = ViewIds.subtitleText;
                                                        View subtitleTextView = ViewFinder.findChildViewById(rootView, id);
                                                        if (subtitleTextView != null) {
                                                            TextView subtitleText = (TextView) subtitleTextView;
                                                            id = ViewIds.labelText;
                                                            View labelTextView = ViewFinder.findChildViewById(rootView, id);
                                                            if (labelTextView != null) {
                                                                TextView labelText = (TextView) labelTextView;
                                                                id = ViewIds.footerText;
                                                                View footerTextView = ViewFinder.findChildViewById(rootView, id);
                                                                if (footerTextView != null) {
                                                                    TextView footerText = (TextView) footerTextView;
                                                                    // Arguments follow the constructor's order exactly,
                                                                    // and rootView and scrollView receive the same
                                                                    // object.
                                                                    return new ScrollContentBinding((ModernScrollView) rootView, actionButton, contentFrame, iconStart, iconEnd, iconTop, topRow, iconClose, bottomRow, headerLayout, scrollView, progressBar, titleText, amountText, subtitleText, labelText, footerText);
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
        // Example: if the progress bar is missing, id still equals ViewIds.progressBar and its
        // resource name goes into the message. getResourceName throws Resources.NotFoundException
        // for an unknown id.
        ErrorReporter2.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if report returns; inflate hands this null back to its caller.
        return null;
    }
}
