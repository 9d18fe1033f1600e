/*
 * Stores a LifecycleOwner2 as a view tag under ViewTagKeys.ownerTag and finds the nearest one by
 * searching from a view up through its ancestors.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.view.ViewParent;

public abstract class ViewTagUtils {
    // Walks up the view hierarchy until a view tagged with an owner is found.
    public static final LifecycleOwner2 findTaggedOwner(View view) {
        LifecycleOwner2 owner;
        while (view != null) {
            Object tag = view.getTag(ViewTagKeys.ownerTag);
            // A tag of any other type is treated as absent and the search continues upward.
            if (tag instanceof LifecycleOwner2) {
                owner = (LifecycleOwner2) tag;
            } else {
                owner = null;
            }
            if (owner != null) {
                return owner;
            }
            ViewParent parent = ViewCompatHelper.getParent(view);
            // The walk ends with null once the parent is not a View, as at the hierarchy root.
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static final void setTaggedOwner(View view, LifecycleOwner2 lifecycleOwner2) {
        // Passing null clears the tag, so lookups from descendants continue to an owner higher up.
        view.setTag(ViewTagKeys.ownerTag, lifecycleOwner2);
    }
}
