package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import uz.click.evo.utils.views.EvoButton;

/**
 * Holds the views of evoFormLayout; bind fails if any required child id is missing.
 */
public final class EvoFormBinding implements RootViewProvider {

    public final EvoButton button;

    public final LinearLayout footer;

    public final LinearLayout bottomBar;

    public final ImageView icon;

    public final AppCompatImageView iconAction;

    public final EditText input;

    public final FrameLayout overlay;

    public final FrameLayout contentFrame;

    public final TextView subtitleText;

    public final FrameLayout container;

    public final TextView titleText;

    /**
     * Arguments are positional and several share a type, so swapping two layouts or two text views
     * still compiles.
     */
    public EvoFormBinding(FrameLayout frameLayout, EvoButton evoButton, EditText editText, FrameLayout frameLayout2, LinearLayout linearLayout, FrameLayout frameLayout3, ImageView imageView, AppCompatImageView appCompatImageView, LinearLayout linearLayout2, TextView textView, TextView textView2) {
        this.container = frameLayout;
        this.button = evoButton;
        this.input = editText;
        this.overlay = frameLayout2;
        this.bottomBar = linearLayout;
        this.contentFrame = frameLayout3;
        this.icon = imageView;
        this.iconAction = appCompatImageView;
        this.footer = linearLayout2;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    /**
     * Children are looked up in a fixed order and the first missing one stops the chain; i always
     * holds the id last looked up.
     */
    public static EvoFormBinding bind(View view) {
        int i = ResourceIds4.button;
        EvoButton evoButton = (EvoButton) ViewFinder.findChildViewById(view, i);
        if (evoButton != null) {
            i = ResourceIds4.input;
            EditText editText = (EditText) ViewFinder.findChildViewById(view, i);
            if (editText != null) {
                // The root view itself is cast to FrameLayout, so the layout root must be one.
                FrameLayout frameLayout = (FrameLayout) view;
                i = ResourceIds4.bottomBar;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = ResourceIds4.contentFrame;
                    FrameLayout frameLayout2 = (FrameLayout) ViewFinder.findChildViewById(view, i);
                    if (frameLayout2 != null) {
                        i = ResourceIds4.icon;
                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i);
                        if (imageView != null) {
                            i = ResourceIds4.iconAction;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(view, i);
                            if (appCompatImageView != null) {
                                i = ResourceIds4.footer;
                                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(view, i);
                                if (linearLayout2 != null) {
                                    i = ResourceIds4.titleText;
                                    TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = ResourceIds4.subtitleText;
                                        TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            // The root view fills both the container and the
                                            // overlay field.
                                            return new EvoFormBinding(frameLayout, evoButton, editText, frameLayout, linearLayout, frameLayout2, imageView, appCompatImageView, linearLayout2, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the resource id of the first child not found; null is returned only if
        // fail returns.
        ErrorReporter2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Inflated unattached and then added by hand when z is true; viewGroup must then be non-null.
     */
    public static EvoFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(ResourceIds8.evoFormLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.container;
    }
}
