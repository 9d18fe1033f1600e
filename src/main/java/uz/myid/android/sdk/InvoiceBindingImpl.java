/*
 * Holds typed references to the views of the invoice layout, so callers use fields instead of
 * repeated lookups. inflate inflates the layout, attaches it only on request, then hands the root
 * to bind. bind finds each required child by its ID. It either builds an instance holding all of
 * them, or reports the first missing ID and returns null. Every field is final and set once by the
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import uz.click.evo.utils.views.TabCategoryView;
import androidx.viewbinding.ViewBindings;

/**
 * bind calls the constructor only after every child lookup has returned non-null, so instances
 * built by bind never hold a null view.
 */
public final class InvoiceBindingImpl implements InvoiceBinding {
    /**
     * Root of the inflated layout; bind casts whatever view it was given to FrameLayout, so a root
     * of another type throws ClassCastException there.
     */
    public final FrameLayout root;

    public final AppCompatImageView icon;

    public final ConstraintLayout container;

    public final EditText input;

    public final FrameLayout frame;

    public final LinearLayout content;

    public final Guideline guidelineStart;

    public final Guideline guidelineMiddle;

    public final Guideline guidelineEnd;

    public final AppCompatImageView image;

    public final AppCompatImageView imageAction;

    public final LinearLayout buttons;

    public final LinearLayout actions;

    public final ProgressBar progress;

    public final RecyclerView list;

    public final RecyclerView secondList;

    public final TabCategoryView tabs;

    public final AppCompatImageView shareImage;

    public final TextView title;

    public InvoiceBindingImpl(FrameLayout root, AppCompatImageView icon,
            ConstraintLayout container, EditText input, FrameLayout frame,
            LinearLayout content, Guideline guidelineStart,
            Guideline guidelineMiddle, Guideline guidelineEnd,
            AppCompatImageView image, AppCompatImageView imageAction,
            LinearLayout buttons, LinearLayout actions, ProgressBar progress,
            RecyclerView list, RecyclerView secondList,
            TabCategoryView tabs, AppCompatImageView shareImage, TextView title) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.input = input;
        this.frame = frame;
        this.content = content;
        this.guidelineStart = guidelineStart;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineEnd = guidelineEnd;
        this.image = image;
        this.imageAction = imageAction;
        this.buttons = buttons;
        this.actions = actions;
        this.progress = progress;
        this.list = list;
        this.secondList = secondList;
        this.tabs = tabs;
        this.shareImage = shareImage;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static InvoiceBindingImpl inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the inflater use parent to build layout
        // params for the root, and the addView below attaches it only when asked; with
        // attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(LayoutIds.invoiceLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If any required child is missing from the freshly inflated view, bind returns null and
        // inflate passes that null on.
        return bind(root);
    }

    /**
     * Lookups run in field order, and the labeled block lets the first null result jump straight
     * to the report while id still holds the ID that failed. For example, if icon is found but
     * container is not, id is ViewIds.containerId and none of the later views are looked up.
     */
    public static InvoiceBindingImpl bind(View rootView) {
        // Declared outside the labeled block so that its last value is still readable after the
        // break.
        int id;
        missingId: {
            id = ViewIds.iconId;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.containerId;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.inputId;
            EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = ViewIds.frameId;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = ViewIds.contentId;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = ViewIds.guidelineStartId;
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = ViewIds.guidelineMiddleId;
            Guideline guidelineMiddle = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineMiddle == null) {
                break missingId;
            }

            id = ViewIds.guidelineEndId;
            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = ViewIds.imageId;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.imageActionId;
            AppCompatImageView imageAction = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageAction == null) {
                break missingId;
            }

            id = ViewIds.buttonsId;
            LinearLayout buttons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }

            id = ViewIds.actionsId;
            LinearLayout actions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actions == null) {
                break missingId;
            }

            id = ViewIds.progressId;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = ViewIds.listId;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ViewIds.secondListId;
            RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            id = ViewIds.tabsId;
            TabCategoryView tabs = (TabCategoryView) ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = ViewIds.shareImageId;
            AppCompatImageView shareImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            id = ViewIds.titleId;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all eighteen child lookups have succeeded.
            return new InvoiceBindingImpl((FrameLayout) rootView, icon, container, input, frame,
                    content, guidelineStart, guidelineMiddle, guidelineEnd, image, imageAction,
                    buttons, actions, progress, list, secondList, tabs, shareImage, title);
        }
        // The numeric ID is turned into its resource name for the message, which needs the ID to
        // exist in the view's resources; the method returns null after the report.
        String missingId = rootView.getResources().getResourceName(id);
        NullReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
