/*
 * Binds the child views of one content layout to typed fields, so callers can reach its icons,
 * badges, text views and spacer without repeated lookups. inflate creates the layout and hands it
 * to bind. bind looks up each child by id in a fixed order and builds the binding only when every
 * child is found. The same root LinearLayout is exposed as both rootView and layoutRoot.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ContentBinding implements RootViewProvider {
    public final LinearLayout rootView;
    public final ImageView iconEnd;
    public final ImageView iconStart;
    public final LinearLayout layoutBadgeDark;
    public final LinearLayout layoutRoot;
    public final LinearLayout layoutBadgeLight;
    public final LinearLayout layoutContent;
    public final LinearLayout layoutIcon;
    public final TextView layoutText;
    public final View space;
    public final TextView tvCaption;
    public final TextView tvDescription;
    public final TextView tvTitle;

    /**
     * The parameter order differs from the field order: space comes last here, although among the
     * fields it sits between layoutText and tvCaption.
     */
    public ContentBinding(LinearLayout rootView, ImageView iconEnd, ImageView iconStart, LinearLayout layoutBadgeDark, LinearLayout layoutRoot, LinearLayout layoutBadgeLight, LinearLayout layoutContent, LinearLayout layoutIcon, TextView layoutText, TextView tvCaption, TextView tvDescription, TextView tvTitle, View space) {
        this.rootView = rootView;
        this.iconEnd = iconEnd;
        this.iconStart = iconStart;
        this.layoutBadgeDark = layoutBadgeDark;
        this.layoutRoot = layoutRoot;
        this.layoutBadgeLight = layoutBadgeLight;
        this.layoutContent = layoutContent;
        this.layoutIcon = layoutIcon;
        this.layoutText = layoutText;
        this.tvCaption = tvCaption;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.space = space;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout is always inflated without attaching and is then added by hand, so parent must be
     * non-null whenever attachToParent is true.
     */
    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can return null, so a caller of inflate must handle a missing binding when the
        // layout lacks a required child.
        return bind(root);
    }

    /**
     * rootView must itself be a LinearLayout, because it is cast to one and used for both root
     * fields. Each nested check stops the search at the first lookup that returns null.
     */
    public static ContentBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so after a failure it names exactly
        // the missing view. For example, if iconStart is absent, id still equals ViewIds.iconStart
        // when the report is built.
        int id = ViewIds.iconEnd;
        ImageView iconEnd = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (iconEnd != null) {
            id = ViewIds.iconStart;
            ImageView iconStart = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconStart != null) {
                id = ViewIds.layoutBadgeDark;
                LinearLayout layoutBadgeDark = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                if (layoutBadgeDark != null) {
                    LinearLayout root = (LinearLayout) rootView;
                    id = ViewIds.layoutBadgeLight;
                    LinearLayout layoutBadgeLight = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                    if (layoutBadgeLight != null) {
                        id = ViewIds.layoutContent;
                        LinearLayout layoutContent = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                        if (layoutContent != null) {
                            id = ViewIds.layoutIcon;
                            LinearLayout layoutIcon = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                            if (layoutIcon != null) {
                                id = ViewIds.layoutText;
                                TextView layoutText = (TextView) ViewFinder.findChildViewById(rootView, id);
                                if (layoutText != null) {
                                    id = ViewIds.tvCaption;
                                    TextView tvCaption = (TextView) ViewFinder.findChildViewById(rootView, id);
                                    if (tvCaption != null) {
                                        id = ViewIds.tvDescription;
                                        TextView tvDescription = (TextView) ViewFinder.findChildViewById(rootView, id);
                                        if (tvDescription != null) {
                                            id = ViewIds.tvTitle;
                                            TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
                                            if (tvTitle != null) {
                                                id = ViewIds.space;
                                                View space = ViewFinder.findChildViewById(rootView, id);
                                                if (space != null) {
                                                    // root is passed twice, filling both rootView and
                                                    // layoutRoot with the same view.
                                                    return new ContentBinding(root, iconEnd, iconStart, layoutBadgeDark, root, layoutBadgeLight, layoutContent, layoutIcon, layoutText, tvCaption, tvDescription, tvTitle, space);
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
        // Reports the missing view by its resource name and then returns null instead of throwing.
        ErrorReporter2.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
