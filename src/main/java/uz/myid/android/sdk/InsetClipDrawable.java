/*
 * Draws a shape with one rectangle cut out of it, where the rectangle is a RectF held in a shared
 * constant state. Every static factory builds a ClippedInsetDrawable, and drawing skips the clip
 * while the rectangle is empty. Drawables made from the same state share one RectF until mutate
 * gives one of them its own copy.
 */
package uz.myid.android.sdk;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class InsetClipDrawable extends BaseInsetDrawable {
	@NonNull
	public InsetClipState state;

	public InsetClipDrawable(@NonNull InsetClipState state) {
		super(state);
		this.state = state;
	}

	@NonNull
	public static InsetClipDrawable fromState(@NonNull InsetClipState state) {
		return createClipped(state);
	}

	@NonNull
	public static InsetClipDrawable createClipped(@NonNull InsetClipState state) {
		return new ClippedInsetDrawable(state);
	}

	@NonNull
	public static InsetClipDrawable createWithShape(@Nullable ShapeAppearance appearance) {
		// A null appearance falls back to a new ShapeAppearance. The rect starts empty, so nothing
		// is clipped until setInsets is called.
		if (appearance == null) {
			appearance = new ShapeAppearance();
		}
		return createClipped(new InsetClipState(appearance, new RectF()));
	}

	@NonNull
	@Override
	public Drawable mutate() {
		// Replaces the state object; the copy gets its own RectF, so setInsets on this drawable no
		// longer changes the other drawables' rect.
		state = new InsetClipState(state);
		return this;
	}

	/**
	 * RectF.isEmpty is true when left >= right or top >= bottom. So this returns false after
	 * resetInsets, and also for a rect such as (10, 0, 5, 20).
	 */
	public boolean hasInsets() {
		return !state.rect.isEmpty();
	}

	public void resetInsets() {
		setInsets(0, 0, 0, 0);
	}

	/**
	 * Compares floats exactly. Setting the same four values again neither writes the rect nor
	 * calls invalidateSelf, so it causes no redraw.
	 */
	public void setInsets(float left, float top, float right, float bottom) {
		if (left == state.rect.left
				&& top == state.rect.top
				&& right == state.rect.right
				&& bottom == state.rect.bottom) {
			return;
		}

		state.rect.set(left, top, right, bottom);
		invalidateSelf();
	}

	public void setInsetsFrom(@NonNull RectF rect) {
		setInsets(rect.left, rect.top, rect.right, rect.bottom);
	}

	// Draws the shape everywhere except inside the inset rectangle.
	public static class ClippedInsetDrawable extends InsetClipDrawable {
		public ClippedInsetDrawable(@NonNull InsetClipState state) {
			super(state);
		}

		@Override
		public void drawShape(@NonNull Canvas canvas) {
			if (state.rect.isEmpty()) {
				super.drawShape(canvas);
			} else {
				// save and restore keep the clip from staying on the canvas after drawShape. From
				// API 26 clipOutRect excludes the rectangle; older versions do the same with
				// clipRect and DIFFERENCE.
				canvas.save();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					canvas.clipOutRect(state.rect);
				} else {
					canvas.clipRect(state.rect, Region.Op.DIFFERENCE);
				}
				super.drawShape(canvas);
				canvas.restore();
			}
		}
	}

	public static final class InsetClipState extends BaseInsetDrawable.ShapeState {
		@NonNull
		public final RectF rect;

		public InsetClipState(@NonNull ShapeAppearance shape, @NonNull RectF rect) {
			super(shape, null);
			this.rect = rect;
		}

		public InsetClipState(@NonNull InsetClipState orig) {
			super(orig);
			// Holds a copy of orig's RectF rather than the same reference.
			this.rect = new RectF(orig.rect);
		}

		@NonNull
		@Override
		public Drawable newDrawable() {
			// The new drawable holds this same state object, so it shares rect with every other
			// drawable built from it.
			InsetClipDrawable newDrawable = fromState(this);
			newDrawable.invalidateSelf();
			return newDrawable;
		}
	}
}
