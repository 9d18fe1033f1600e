/*
 * Extends the progress bar helper with a seek bar's thumb and tick mark: it reads the thumb, tick
 * mark and tick tint attributes from XML, tints the tick mark, keeps its drawable state in step
 * with the view and draws one tick per step across the track. The tick mark drawable is owned
 * here: setTickMark detaches the old drawable's callback, attaches the new one to the seek bar and
 * reapplies the tint.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SeekBarHelper extends ProgressBarHelper {
    /**
     * Set only when the attribute is present, so applyTickMarkTint leaves the drawable untouched
     * when no tint or mode was given.
     */
    public boolean hasTickTint = false;
    public boolean hasTickTintMode = false;

    public final SeekBar seekBar;
    public Drawable tickMark;
    public ColorStateList tickTintList = null;
    public PorterDuff.Mode tickTintMode = null;

    public SeekBarHelper(SeekBar view) {
        super(view);
        this.seekBar = view;
    }

    @Override
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // The parent loads the progress bar attributes first, and the seek bar attributes are
        // layered on top.
        super.loadFromAttributes(attrs, defStyleAttr);
        Context context = this.seekBar.getContext();
        StyledAttributes attributes = StyledAttributes.obtain(context, attrs, Styleables.SEEK_BAR, defStyleAttr, 0);
        ViewSupport.saveAttributeDataForStyleable(this.seekBar, this.seekBar.getContext(), Styleables.SEEK_BAR, attrs, attributes.getTypedArray(), defStyleAttr, 0);
        Drawable drawable = attributes.getDrawableIfKnown(Styleables.SEEK_BAR_THUMB);
        if (drawable != null) {
            this.seekBar.setThumb(drawable);
        }
        // setTickMark tints the drawable before the tint attributes below have been read, which is
        // why the tint is applied again at the end.
        setTickMark(attributes.getDrawable(Styleables.SEEK_BAR_TICK_MARK));
        if (attributes.hasValue(Styleables.SEEK_BAR_TICK_MARK_TINT_MODE)) {
            // The current mode serves as the fallback, so a value that cannot be parsed keeps the
            // previous mode.
            this.tickTintMode = TintModes.parseTintMode(attributes.getInt(Styleables.SEEK_BAR_TICK_MARK_TINT_MODE, -1), this.tickTintMode);
            this.hasTickTintMode = true;
        }
        if (attributes.hasValue(Styleables.SEEK_BAR_TICK_MARK_TINT)) {
            this.tickTintList = attributes.getColorStateList(Styleables.SEEK_BAR_TICK_MARK_TINT);
            this.hasTickTint = true;
        }
        attributes.recycle();
        // This second pass uses the tint fields that were just loaded.
        applyTickMarkTint();
    }

    /**
     * Stores the mutated wrapper back in tickMark so the tint does not spread to other drawables
     * from the same resource and later draws use the tinted copy.
     */
    public final void applyTickMarkTint() {
        Drawable tickMarkDrawable = this.tickMark;
        if (tickMarkDrawable != null && (this.hasTickTint || this.hasTickTintMode)) {
            Drawable mutate = DrawableTinting.wrap(tickMarkDrawable.mutate());
            this.tickMark = mutate;
            if (this.hasTickTint) {
                DrawableTinting.setTintList(mutate, this.tickTintList);
            }
            if (this.hasTickTintMode) {
                DrawableTinting.setTintMode(this.tickMark, this.tickTintMode);
            }
            if (this.tickMark.isStateful()) {
                this.tickMark.setState(this.seekBar.getDrawableState());
            }
        }
    }

    public void drawTickMarks(Canvas canvas) {
        int width;
        int numTicks;
        // Nothing is drawn without a tick mark or when max is 1 or less.
        if (this.tickMark != null && (numTicks = this.seekBar.getMax()) > 1) {
            int w = this.tickMark.getIntrinsicWidth();
            int h = this.tickMark.getIntrinsicHeight();
            int i = 1;
            // A negative intrinsic size, meaning none, falls back to a half-size of 1; a 20x10
            // drawable gets bounds (-10, -5, 10, 5), centred on the origin.
            if (w >= 0) {
                width = w / 2;
            } else {
                width = 1;
            }
            if (h >= 0) {
                i = h / 2;
            }
            this.tickMark.setBounds(-width, -i, width, i);
            // Example: width 300 with paddings 10 and 10 and max 4 gives 280 / 4 = 70, so five
            // ticks land at 0, 70, 140, 210 and 280.
            float spacing = ((float) (this.seekBar.getWidth() - this.seekBar.getPaddingLeft() - this.seekBar.getPaddingRight())) / ((float) numTicks);
            // Saving and later restoring to this count undoes the translations, so the rest of the
            // drawing is not shifted.
            int count = canvas.save();
            // Moving the origin to the left padding and the vertical middle puts each centred tick
            // on the track line.
            canvas.translate((float) this.seekBar.getPaddingLeft(), (float) (this.seekBar.getHeight() / 2));
            // The loop is inclusive, so max + 1 ticks are drawn, one at each end.
            for (int i2 = 0; i2 <= numTicks; i2++) {
                this.tickMark.draw(canvas);
                canvas.translate(spacing, 0.0f);
            }
            canvas.restoreToCount(count);
        }
    }

    public void refreshDrawableState() {
        Drawable tickMarkDrawable = this.tickMark;
        // The seek bar is invalidated only when setState reports that the drawable's appearance
        // changed.
        if (tickMarkDrawable != null && tickMarkDrawable.isStateful() && tickMarkDrawable.setState(this.seekBar.getDrawableState())) {
            this.seekBar.invalidateDrawable(tickMarkDrawable);
        }
    }

    public void jumpToCurrentState() {
        Drawable tickMarkDrawable = this.tickMark;
        if (tickMarkDrawable != null) {
            tickMarkDrawable.jumpToCurrentState();
        }
    }

    public void setTickMark(Drawable newTickMark) {
        Drawable drawable = this.tickMark;
        if (drawable != null) {
            // Clearing the old callback stops the replaced drawable from invalidating the seek
            // bar.
            drawable.setCallback(null);
        }
        this.tickMark = newTickMark;
        if (newTickMark != null) {
            newTickMark.setCallback(this.seekBar);
            // Matching the seek bar's layout direction lets a mirrored drawable face the right
            // way.
            DrawableTinting.setLayoutDirection(newTickMark, this.seekBar.getLayoutDirection());
            if (newTickMark.isStateful()) {
                newTickMark.setState(this.seekBar.getDrawableState());
            }
            applyTickMarkTint();
        }
        // Invalidates even when the tick mark is cleared to null, so the old ticks disappear.
        this.seekBar.invalidate();
    }
}
