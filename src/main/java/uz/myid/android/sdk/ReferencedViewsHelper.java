/*
 * ConstraintLayout helper that can push its own visibility and elevation onto the views it
 * references. init turns two flags on from layout attributes. When the helper is attached to a
 * window, those flags decide whether its visibility is copied to each referenced view and whether
 * its elevation is added to their translationZ. Setting the helper's visibility or elevation calls
 * d() after the new value is stored. Subclasses supply updatePreLayout.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ReferencedViewsHelper extends androidx.constraintlayout.widget.ConstraintHelper {

    public boolean applyVisibility;
    public boolean applyElevation;

    public ReferencedViewsHelper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void f(ConstraintLayout constraintLayout) {
        e(constraintLayout);
    }

    @Override
    public void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        // With no attributes both flags stay false, so attaching later changes no referenced view.
        if (attributeSet != null) {

            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, LayoutStyleables.helperAttrs);
            int indexCount = obtainStyledAttributes.getIndexCount();

            // Only attributes actually present in the layout are visited; any index other than the
            // two handled here is ignored.
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == LayoutStyleables.applyVisibilityAttr) {
                    applyVisibility = true;
                } else {
                    if (index == LayoutStyleables.applyElevationAttr) {
                        applyElevation = true;
                    }
                }
            }
            // The TypedArray is recycled once both flags are read; it must not be used after this.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        boolean hasVisibility = applyVisibility;
        boolean hasElevation = applyElevation;

        // With neither flag set, the parent is never looked up.
        if (hasVisibility || hasElevation) {
            ViewParent parent = getParent();
            // Only a ConstraintLayout parent can resolve the referenced ids; under any other
            // parent nothing is copied.
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;

                int visibility = getVisibility();
                float elevation = getElevation();

                // Copy this helper's visibility and elevation to every referenced view
                for (int i = 0; i < b; i++) {
                    int id = a[i];
                    View referencedView = constraintLayout.getViewById(id);
                    // Ids that don't resolve to a view in this layout are skipped.
                    if (referencedView != null) {
                        if (applyVisibility) {
                            referencedView.setVisibility(visibility);
                        }
                        // Elevation is added to the view's existing translationZ and only when
                        // positive. For example, elevation 4 on a view with translationZ 2 leaves
                        // it at 6.
                        if (applyElevation && elevation > 0) {
                            referencedView.setTranslationZ(referencedView.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    public abstract void updatePreLayout(HelperWidget container, int res, int flags);

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        d();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        d();
    }
}
