/*
 * Applies a tint color list and a tint blend mode to a compound button's check drawable, taking
 * them from XML style attributes or from setter calls. The has-flags record whether a tint or mode
 * was ever set, so applyButtonTint wraps and replaces the drawable only when there is something to
 * apply. loadFromAttributes hands tint values to CompoundButtonSupport rather than writing the
 * fields itself.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class CompoundButtonHelper {
    public final CompoundButton button;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    /**
     * Makes applyIfNotSkipped alternate: one call applies the tint and sets this flag, and the
     * next call only clears it.
     */
    public boolean skipNextApply;

    public CompoundButtonHelper(CompoundButton button) {
        this.button = button;
    }

    public void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtonSupport.getButtonDrawable(this.button);
        // Does nothing when the button has no drawable or neither flag is set; if only the mode
        // was set, the tint list is left untouched.
        if (buttonDrawable != null && (this.hasButtonTint || this.hasButtonTintMode)) {
            // Mutating the wrapper keeps the tint from reaching other drawables loaded from the
            // same resource.
            Drawable buttonDrawable2 = DrawableTinting.wrap(buttonDrawable).mutate();
            if (this.hasButtonTint) {
                DrawableTinting.setTintList(buttonDrawable2, this.buttonTintList);
            }
            if (this.hasButtonTintMode) {
                DrawableTinting.setTintMode(buttonDrawable2, this.buttonTintMode);
            }
            // Copies the button's current drawable state onto the new wrapper so it shows the
            // right checked or pressed look at once.
            if (buttonDrawable2.isStateful()) {
                buttonDrawable2.setState(this.button.getDrawableState());
            }
            this.button.setButtonDrawable(buttonDrawable2);
        }
    }

    public ColorStateList getButtonTintList() {
        return this.buttonTintList;
    }

    public PorterDuff.Mode getButtonTintMode() {
        return this.buttonTintMode;
    }

    /**
     * Prefers the compat drawable attribute; if its resource id is 0 or the resource is not found,
     * it falls back to the plain drawable attribute.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = this.button.getContext();
        StyledAttributes attributes = StyledAttributes.obtain(context, attrs, Styleables.COMPOUND_BUTTON, defStyleAttr, 0);
        ViewSupport.saveAttributeDataForStyleable(this.button, this.button.getContext(), Styleables.COMPOUND_BUTTON, attrs, attributes.getTypedArray(), defStyleAttr, 0);
        try {
            boolean buttonDrawableLoaded = false;
            if (attributes.hasValue(Styleables.COMPOUND_BUTTON_COMPAT_DRAWABLE)) {
                int resourceId = attributes.getResourceId(Styleables.COMPOUND_BUTTON_COMPAT_DRAWABLE, 0);
                if (resourceId != 0) {
                    try {
                        this.button.setButtonDrawable(ResourceLoader.getDrawable(this.button.getContext(), resourceId));
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException e) {
                        // fall back to the plain button drawable attribute below
                    }
                }
            }
            if (!buttonDrawableLoaded && attributes.hasValue(Styleables.COMPOUND_BUTTON_DRAWABLE)) {
                int resourceId2 = attributes.getResourceId(Styleables.COMPOUND_BUTTON_DRAWABLE, 0);
                if (resourceId2 != 0) {
                    this.button.setButtonDrawable(ResourceLoader.getDrawable(this.button.getContext(), resourceId2));
                }
            }
            if (attributes.hasValue(Styleables.COMPOUND_BUTTON_TINT)) {
                CompoundButtonSupport.setButtonTintList(this.button, attributes.getColorStateList(Styleables.COMPOUND_BUTTON_TINT));
            }
            if (attributes.hasValue(Styleables.COMPOUND_BUTTON_TINT_MODE)) {
                // The int read is -1 when the value is absent, and null is passed as the fallback
                // mode.
                CompoundButtonSupport.setButtonTintMode(this.button, TintModes.parseTintMode(attributes.getInt(Styleables.COMPOUND_BUTTON_TINT_MODE, -1), null));
            }
        } finally {
            // Recycling in finally releases the typed array even when loading a drawable throws.
            attributes.recycle();
        }
    }

    /**
     * Calls alternate between applying and skipping: the first call applies, the second returns at
     * once, the third applies again.
     */
    public void applyIfNotSkipped() {
        if (this.skipNextApply) {
            this.skipNextApply = false;
            return;
        }
        this.skipNextApply = true;
        applyButtonTint();
    }

    /**
     * Marks the tint as set before reapplying, so applyButtonTint honours it even when the list is
     * null.
     */
    public void setButtonTintList(ColorStateList tint) {
        this.buttonTintList = tint;
        this.hasButtonTint = true;
        applyButtonTint();
    }

    public void setButtonTintMode(PorterDuff.Mode tintMode) {
        this.buttonTintMode = tintMode;
        this.hasButtonTintMode = true;
        applyButtonTint();
    }
}
