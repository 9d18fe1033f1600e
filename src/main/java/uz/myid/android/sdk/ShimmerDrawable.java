/*
 * Uses a gradient shader and a PorterDuff mode so that only the shimmer band shows over the
 * content. setShimmer applies a config, then rebuilds the shader for the current size and
 * recreates the animator. onBoundsChange rebuilds the shader for the new size and may start the
 * animation. Nothing is drawn until both a config and non-empty bounds have produced a shader.
 */
package uz.myid.android.sdk;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Paints a moving gradient over its bounds. The gradient comes from the Shimmer config, and the
 * animator's current value sets its offset on each draw.
 */
public final class ShimmerDrawable extends Drawable {
    /**
     * Reused on each draw: it is reset, rotated by the tilt, then translated, and becomes the
     * shader's local matrix.
     */
    public final Matrix matrix;
    public final Paint paint;
    public com.facebook.shimmer.Shimmer shimmer;
    /**
     * Stays null until setShimmer runs, and is replaced with each new config.
     */
    public ValueAnimator animator = null;
    /**
     * Ticks only invalidate. draw() reads the animator's value itself, so the position is
     * worked out at draw time.
     */
    public final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override // android.animation.ValueAnimator.AnimatorUpdateListener
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            ShimmerDrawable.this.invalidateSelf();
        }
    };
    /**
     * Holds only the size, placed at 0,0 and set in onBoundsChange. draw paints this rect instead
     * of getBounds.
     */
    public final Rect bounds = new Rect();

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        // translucent while clipping or an alpha shimmer is used, opaque otherwise
        com.facebook.shimmer.Shimmer shimmer = this.shimmer;
        if (shimmer != null && (shimmer.clipToChildren || shimmer.alphaShimmer)) {
            // These values are PixelFormat.TRANSLUCENT (-3) and PixelFormat.OPAQUE (-1).
            return -3;
        }
        return -1;
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
    }

    public ShimmerDrawable() {
        Paint paint = new Paint();
        this.paint = paint;
        this.matrix = new Matrix();
        paint.setAntiAlias(true);
    }

    public boolean isAnimationStarted() {
        ValueAnimator valueAnimator = this.animator;
        return valueAnimator != null && valueAnimator.isStarted();
    }

    public void startAnimationIfVisible() {
        com.facebook.shimmer.Shimmer shimmer;
        ValueAnimator valueAnimator = this.animator;
        // Starts only if the animator exists and is idle, the config asks for autoStart, and a
        // Callback is set so invalidateSelf has a target.
        if (valueAnimator != null && !valueAnimator.isStarted() && (shimmer = this.shimmer) != null && shimmer.autoStart && getCallback() != null) {
            this.animator.start();
        }
    }

    public final float lerp(float start, float end, float fraction) {
        // Linear interpolation; e.g. start -100, end 100 and fraction 0.25 give -50.
        return start + ((end - start) * fraction);
    }

    public void setShimmer(com.facebook.shimmer.Shimmer shimmer) {
        this.shimmer = shimmer;
        if (shimmer != null) {
            // DST_IN keeps the content underneath, scaled by the gradient's alpha. SRC_IN paints
            // the gradient colours only where content already exists.
            this.paint.setXfermode(new PorterDuffXfermode(this.shimmer.alphaShimmer ? PorterDuff.Mode.DST_IN : PorterDuff.Mode.SRC_IN));
        }
        // The order matters: the shader needs the new colours and shape, the animator needs the
        // new timing, and invalidation then repaints with both.
        updateShader();
        updateAnimator();
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        com.facebook.shimmer.Shimmer shimmer = this.shimmer;
        if (shimmer != null && this.paint.getShader() != null) {
            float tan = (float) Math.tan(Math.toRadians((double) shimmer.tilt));
            // The travel distance is widened by the tilt so the rotated band clears the bounds.
            // E.g. 100x50 bounds with tilt 45 (tan 1) give height 150 and width 150.
            float height = ((float) this.bounds.height()) + (((float) this.bounds.width()) * tan);
            float width = ((float) this.bounds.width()) + (tan * ((float) this.bounds.height()));
            ValueAnimator valueAnimator = this.animator;
            // Without an animator the band stays at fraction 0.
            float animatedFraction = valueAnimator != null ? ((Float) valueAnimator.getAnimatedValue()).floatValue() : 0.0f;
            int direction = this.shimmer.direction;
            float dx = 0.0f;
            // Direction 1 moves the band down from -height to height, 2 moves it left from width
            // to -width, 3 moves it up, and any other value moves it right. The variable height is
            // reused as the vertical offset, and the unused axis is set to 0.
            if (direction != 1) {
                if (direction != 2) {
                    if (direction != 3) {
                        dx = lerp(-width, width, animatedFraction);
                        height = 0.0f;
                    } else {
                        height = lerp(height, -height, animatedFraction);
                    }
                } else {
                    dx = lerp(width, -width, animatedFraction);
                    height = 0.0f;
                }
            } else {
                height = lerp(-height, height, animatedFraction);
            }
            this.matrix.reset();
            // The rotation pivots on the centre of the bounds and is applied before postTranslate,
            // so the band tilts in place and then slides.
            this.matrix.setRotate(this.shimmer.tilt, ((float) this.bounds.width()) / 2.0f, ((float) this.bounds.height()) / 2.0f);
            this.matrix.postTranslate(dx, height);
            this.paint.getShader().setLocalMatrix(this.matrix);
            canvas.drawRect(this.bounds, this.paint);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
    }

    public void startShimmer() {
        ValueAnimator valueAnimator = this.animator;
        // Unlike startAnimationIfVisible, this ignores the config's autoStart flag.
        if (valueAnimator != null && !isAnimationStarted() && getCallback() != null) {
            this.animator.start();
        }
    }

    public void stopShimmer() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null && isAnimationStarted()) {
            this.animator.cancel();
        }
    }

    public final void updateShader() {
        Shader shader;
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Zero-size bounds or a missing config leave the previous shader, if any, in place.
        if (width != 0 && height != 0 && this.shimmer != null) {
            int gradientWidth = this.shimmer.width(width);
            int gradientHeight = this.shimmer.height(height);
            boolean vertical = true;
            // Shape 1 builds a radial gradient, and any other shape builds a linear one.
            if (this.shimmer.shape != 1) {
                int direction = this.shimmer.direction;
                // Vertical directions (1 and 3) run the gradient along y only, and all others
                // along x only. E.g. direction 0 with gradient width 200 gives a line from (0,0)
                // to (200,0).
                if (!(direction == 1 || direction == 3)) {
                    vertical = false;
                }
                if (vertical) {
                    gradientWidth = 0;
                }
                float endX = (float) gradientWidth;
                if (!vertical) {
                    gradientHeight = 0;
                }
                float endY = (float) gradientHeight;
                com.facebook.shimmer.Shimmer shimmer = this.shimmer;
                shader = new LinearGradient(0.0f, 0.0f, endX, endY, shimmer.colors, shimmer.positions, Shader.TileMode.CLAMP);
            } else {
                float centerX = gradientWidth / 2.0f;
                float centerY = gradientHeight / 2.0f;
                // The radius is the larger side divided by √2. E.g. a 200x100 gradient gives about
                // 141.4, centred at (100, 50).
                float radius = (float) (((double) Math.max(gradientWidth, gradientHeight)) / Math.sqrt(2.0d));
                com.facebook.shimmer.Shimmer shimmer = this.shimmer;
                shader = new RadialGradient(centerX, centerY, radius, shimmer.colors, shimmer.positions, Shader.TileMode.CLAMP);
            }
            this.paint.setShader(shader);
        }
    }

    public final void updateAnimator() {
        boolean wasStarted;
        if (this.shimmer != null) {
            ValueAnimator valueAnimator = this.animator;
            if (valueAnimator != null) {
                // The running state is kept so that a config change during the animation starts
                // the new animator.
                wasStarted = valueAnimator.isStarted();
                this.animator.cancel();
                // The old animator's listeners are removed so it no longer triggers redraws.
                this.animator.removeAllUpdateListeners();
            } else {
                wasStarted = false;
            }
            // The value runs past 1 by repeatDelay / animationDuration, which spends the delay
            // beyond the band's end position. E.g. duration 1000 and delay 500 give 0..1.5 over
            // 1500 ms, with the last 500 ms past fraction 1.
            this.animator = ValueAnimator.ofFloat(0.0f, (float) this.shimmer.repeatDelay / this.shimmer.animationDuration + 1.0f);
            this.animator.setRepeatMode(this.shimmer.repeatMode);
            this.animator.setRepeatCount(this.shimmer.repeatCount);
            this.animator.setDuration(this.shimmer.animationDuration + this.shimmer.repeatDelay);
            this.animator.addUpdateListener(this.updateListener);
            if (wasStarted) {
                this.animator.start();
            }
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int width = rect.width();
        int height = rect.height();
        this.bounds.set(0, 0, width, height);
        updateShader();
        // Checks auto-start again after each resize, now that bounds and the shader may exist.
        startAnimationIfVisible();
    }
}
