/*
 * Holds typed references to the views of the sdui_map_fragment layout. inflate creates the view
 * tree, and bind then looks up each required child by ID and builds the binding from the results.
 * The root FrameLayout is exposed both through getRoot() and as sduiRoot. When a required child is
 * missing, bind stops at the first absent ID and throws a NullPointerException naming that
 * resource, so a caller gets either a complete binding or an exception.
 */
package uz.click.sdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mapkit.mapview.MapView;

import uz.click.sdui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SduiMapFragmentBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView centerMarker;

    @NonNull
    public final FrameLayout mapOverlay;

    @NonNull
    public final FrameLayout mapServiceOverlay;

    @NonNull
    public final MapView mapview;

    @NonNull
    public final FrameLayout sduiRoot;

    private SduiMapFragmentBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView centerMarker,
            @NonNull FrameLayout mapOverlay,
            @NonNull FrameLayout mapServiceOverlay,
            @NonNull MapView mapview,
            @NonNull FrameLayout sduiRoot) {
        this.rootView = rootView;
        this.centerMarker = centerMarker;
        this.mapOverlay = mapOverlay;
        this.mapServiceOverlay = mapServiceOverlay;
        this.mapview = mapview;
        this.sduiRoot = sduiRoot;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SduiMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SduiMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, then adds the view by hand. When attachToParent is
        // true, parent must be non-null, or the addView call throws.
        View root = inflater.inflate(R.layout.sdui_map_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Nullable
    public static SduiMapFragmentBinding bind(@NonNull View rootView) {
        // id keeps the ID currently being looked up, so the code after the labelled block can
        // report which view was missing.
        int id;
        // Each failed lookup breaks out of this labelled block, and only a full set of found views
        // reaches the return inside it.
        missingId:
        {
            id = R.id.centerMarker;
            ImageView centerMarker = ViewBindings.findChildViewById(rootView, id);
            if (centerMarker == null) {
                break missingId;
            }

            id = R.id.mapOverlay;
            FrameLayout mapOverlay = ViewBindings.findChildViewById(rootView, id);
            if (mapOverlay == null) {
                break missingId;
            }

            id = R.id.mapServiceOverlay;
            FrameLayout mapServiceOverlay = ViewBindings.findChildViewById(rootView, id);
            if (mapServiceOverlay == null) {
                break missingId;
            }

            id = R.id.mapview;
            MapView mapview = ViewBindings.findChildViewById(rootView, id);
            if (mapview == null) {
                break missingId;
            }

            // sduiRoot is the root itself, not a looked-up child, so rootView must be a
            // FrameLayout or this cast throws ClassCastException.
            FrameLayout sduiRoot = (FrameLayout) rootView;

            return new SduiMapFragmentBinding((FrameLayout) rootView, centerMarker, mapOverlay,
                    mapServiceOverlay, mapview, sduiRoot);
        }
        // Reached only through a break, with id holding the last ID tried. For example, if
        // centerMarker was found but mapOverlay was not, the message names mapOverlay.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
