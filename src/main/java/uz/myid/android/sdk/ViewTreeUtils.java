/*
 * Stores a ViewTreeOwner in a view's tag. findOwner walks from a view up through its parents and
 * returns the nearest owner set, or null if none is found.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.view.ViewParent;

public abstract class ViewTreeUtils {
    public static final ViewTreeOwner findOwner(View view) {
        while (view != null) {
            Object tag = view.getTag(ViewTags.ownerTag);
            // A tag of any other type is ignored and the search moves on to the parent.
            ViewTreeOwner owner = tag instanceof ViewTreeOwner ? (ViewTreeOwner) tag : null;
            if (owner != null) {
                return owner;
            }
            ViewParent parent = ViewCompatHelper.parentOf(view);
            // A parent that isn't a View, as at the top of the hierarchy, ends the search with
            // null.
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static final void setOwner(View view, ViewTreeOwner owner) {
        view.setTag(ViewTags.ownerTag, owner);
    }
}
