/*
 * Manages the check-mark drawable and its tint for a CheckedTextView. loadFromAttributes reads the
 * check mark, tint list and tint mode from XML styling. The setters store a tint value, mark it as
 * set and call applyCheckMarkTint. That method wraps and mutates the current drawable, re-tints it
 * and puts it back on the view. Only properties whose flag is set are applied, so the drawable
 * keeps its own look until a tint or mode is given.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class CheckableTextViewHelper {
    public PorterDuff.Mode checkMarkTintMode;
    public ColorStateList checkMarkTintList;

    public final CheckedTextView view;
    /**
     * Flipped by toggleSkipUpdate; while true, the next toggle only clears it and does not reapply
     * the tint.
     */
    public boolean skipNextApply;
    /**
     * These flags record that a tint mode or list was set at all, so a null value still counts as
     * set and is applied.
     */
    public boolean hasCheckMarkTintMode = false;
    public boolean hasCheckMarkTint = false;

    public CheckableTextViewHelper(CheckedTextView checkedTextView) {
        this.view = checkedTextView;
    }

    public void applyCheckMarkTint() {
        Drawable checkMarkDrawable = CheckedTextViewCompat.getCheckMarkDrawable(this.view);
        // With no check mark there is nothing to tint; the stored values stay and are used on a
        // later call.
        if (checkMarkDrawable == null) {
            return;
        }
        if (this.hasCheckMarkTint || this.hasCheckMarkTintMode) {
            // Mutating the wrapped drawable keeps the tint change from spreading to other
            // drawables that share its constant state.
            Drawable mutate = DrawableCompat.wrap(checkMarkDrawable).mutate();
            if (this.hasCheckMarkTint) {
                DrawableCompat.setTintList(mutate, this.checkMarkTintList);
            }
            if (this.hasCheckMarkTintMode) {
                DrawableCompat.setTintMode(mutate, this.checkMarkTintMode);
            }
            CheckedTextView checkedTextView = this.view;
            // A stateful tint only picks the right colour once the drawable has the view's current
            // state, such as checked or pressed.
            if (mutate.isStateful()) {
                mutate.setState(checkedTextView.getDrawableState());
            }
            checkedTextView.setCheckMarkDrawable(mutate);
        }
    }

    public ColorStateList getCheckMarkTintList() {
        return this.checkMarkTintList;
    }

    public PorterDuff.Mode getCheckMarkTintMode() {
        return this.checkMarkTintMode;
    }

    public void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        Context context = this.view.getContext();
        int[] styleable = ResourceIds.CHECKED_TEXT_VIEW_STYLEABLE;
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, attributeSet, styleable, defStyleAttr, 0);
        CheckedTextView checkedTextView = this.view;
        LayoutUtils.saveAttributeDataForStyleable(checkedTextView, checkedTextView.getContext(), styleable, attributeSet, attributes.getWrappedTypedArray(), defStyleAttr, 0);
        try {
            boolean checkMarkSet = false;
            // The platform check mark is tried first; a missing resource is swallowed so that the
            // compat attribute can supply one instead.
            if (attributes.hasValue(ResourceIds.CHECK_MARK)) {
                int resourceId = attributes.getResourceId(ResourceIds.CHECK_MARK, 0);
                if (resourceId != 0) {
                    try {
                        CheckedTextView checkedTextView2 = this.view;
                        checkedTextView2.setCheckMarkDrawable(ResourceCompat.getDrawable(checkedTextView2.getContext(), resourceId));
                        checkMarkSet = true;
                    } catch (Resources.NotFoundException unused) {
                        // Falls back to the compat check mark below.
                    }
                }
            }
            // Used only when the first attribute was absent, had id zero, or failed to load.
            if (!checkMarkSet && attributes.hasValue(ResourceIds.CHECK_MARK_COMPAT)) {
                int compatResourceId = attributes.getResourceId(ResourceIds.CHECK_MARK_COMPAT, 0);
                if (compatResourceId != 0) {
                    CheckedTextView checkedTextView3 = this.view;
                    checkedTextView3.setCheckMarkDrawable(ResourceCompat.getDrawable(checkedTextView3.getContext(), compatResourceId));
                }
            }
            int tintIndex = ResourceIds.CHECK_MARK_TINT;
            if (attributes.hasValue(tintIndex)) {
                CheckedTextViewCompat.setCheckMarkTintList(this.view, attributes.getColorStateList(tintIndex));
            }
            int tintModeIndex = ResourceIds.CHECK_MARK_TINT_MODE;
            if (attributes.hasValue(tintModeIndex)) {
                // A missing mode integer reads as -1, and null is passed to the parser as the
                // fallback mode.
                CheckedTextViewCompat.setCheckMarkTintMode(this.view, TintModeUtils.parseTintMode(attributes.getInt(tintModeIndex, -1), null));
            }
        } finally {
            // Recycling in finally releases the typed array even when a drawable lookup throws.
            attributes.recycle();
        }
    }

    public void toggleSkipUpdate() {
        // Calls alternate: the first applies the tint and sets the flag, the second only clears
        // it, and the third applies again.
        if (this.skipNextApply) {
            this.skipNextApply = false;
        } else {
            this.skipNextApply = true;
            applyCheckMarkTint();
        }
    }

    public void setCheckMarkTintList(ColorStateList colorStateList) {
        this.checkMarkTintList = colorStateList;
        this.hasCheckMarkTint = true;
        applyCheckMarkTint();
    }

    public void setCheckMarkTintMode(PorterDuff.Mode mode) {
        this.checkMarkTintMode = mode;
        this.hasCheckMarkTintMode = true;
        applyCheckMarkTint();
    }
}
