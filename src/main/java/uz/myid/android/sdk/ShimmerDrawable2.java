/*
 * Paints a gradient band that slides across its bounds as a shimmer. setShimmer applies a Shimmer
 * config: it picks the blend mode, rebuilds the gradient shader and recreates the ValueAnimator.
 * Each animator tick invalidates the drawable, and draw turns the current progress into a
 * translation along the tilted axis. Bounds changes rebuild the shader and may autostart the
 * animation.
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
import android.view.animation.LinearInterpolator;

import uz.click.evo.utils.shimmer.Shimmer;

public final class ShimmerDrawable2 extends Drawable {

    public ValueAnimator animator;

    public Shimmer shimmer;

    public final ValueAnimator.AnimatorUpdateListener updateListener = valueAnimator -> onAnimatorUpdate(this, valueAnimator);

    public final Paint paint = new Paint();

    public final Rect bounds = new Rect();

    public final Matrix matrix = new Matrix();
    /**
     * A negative value means draw follows the animator; a value from 0 to 1 fixes the band's
     * position manually.
     */
    public float progress = -1.0f;

    public static void onAnimatorUpdate(ShimmerDrawable2 shimmerDrawable, ValueAnimator valueAnimator) {
        shimmerDrawable.invalidateSelf();
    }

    public ShimmerDrawable2() {
        paint.setAntiAlias(true);
    }

    public final Shimmer getShimmer() {
        return shimmer;
    }

    public final boolean isAnimating() {
        ValueAnimator valueAnimator = this.animator;
        return valueAnimator != null && valueAnimator.isStarted();
    }

    public final void startIfReady() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null && !valueAnimator.isStarted()) {
            Shimmer current = this.shimmer;
            // Autostart needs the config to allow it and a Drawable callback to be set, since
            // invalidateSelf reaches nothing without one.
            if (current != null && current.isAutoStart() && getCallback() != null) {
                this.animator.start();
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        float translateX;
        float translateY;
        // The shader exists only after updateShader has run with non-empty bounds, so earlier
        // draws paint nothing.
        if (this.shimmer == null || this.paint.getShader() == null) {
            return;
        }
        float tan = (float) Math.tan(Math.toRadians(this.shimmer.getTilt()));
        // The tilt adds extra distance so the band clears the edges. Example: width 200, height
        // 100 and tilt 20 degrees give tan of about 0.364, a horizontal travel of about 236.4 and
        // a vertical travel of about 172.8.
        float verticalTravel = (this.bounds.width() * tan) + this.bounds.height();
        float horizontalTravel = (this.bounds.height() * tan) + this.bounds.width();
        float value = this.progress;
        // Animator values can exceed 1 because its range includes the repeat delay; past 1 the
        // band sits beyond the far edge, which produces the pause between sweeps.
        if (value < 0.0f) {
            ValueAnimator valueAnimator = this.animator;
            if (valueAnimator != null) {
                Object animatedValue = valueAnimator.getAnimatedValue();
                value = ((Float) animatedValue).floatValue();
            } else {
                value = 0.0f;
            }
        }
        int direction = this.shimmer.getDirection();
        // Direction 0 moves the band from negative to positive X, 1 from negative to positive Y, 2
        // from positive to negative X, and 3 from positive to negative Y; any other value leaves
        // it untranslated.
        if (direction == 0) {
            translateX = lerp(-horizontalTravel, horizontalTravel, value);
            translateY = 0.0f;
        } else if (direction == 1) {
            translateY = lerp(-verticalTravel, verticalTravel, value);
            translateX = 0.0f;
        } else if (direction != 2) {
            translateY = direction != 3 ? 0.0f : lerp(verticalTravel, -verticalTravel, value);
            translateX = 0.0f;
        } else {
            translateX = lerp(horizontalTravel, -horizontalTravel, value);
            translateY = 0.0f;
        }
        this.matrix.reset();
        Matrix matrix = this.matrix;
        // The rotation turns about the bounds' centre, and preTranslate applies the sweep before
        // the rotation, so the band moves along the tilted axis.
        matrix.setRotate(this.shimmer.getTilt(), this.bounds.width() / 2.0f, this.bounds.height() / 2.0f);
        this.matrix.preTranslate(translateX, translateY);
        Shader shader = this.paint.getShader();
        shader.setLocalMatrix(this.matrix);
        canvas.drawRect(this.bounds, this.paint);
    }

    public final float lerp(float from, float to, float fraction) {
        return from + ((to - from) * fraction);
    }

    public final void setShimmer(Shimmer shimmer) {
        this.shimmer = shimmer;
        if (shimmer != null) {
            Paint paint = this.paint;
            // Alpha shimmers use DST_IN so the gradient's alpha masks what is already drawn; other
            // shimmers use SRC_IN so the gradient colours replace drawn pixels.
            paint.setXfermode(new PorterDuffXfermode(this.shimmer.isAlphaShimmer() ? PorterDuff.Mode.DST_IN : PorterDuff.Mode.SRC_IN));
        }
        // The shader is rebuilt before the animator and the redraw; with a null config both
        // updates return at once.
        updateShader();
        updateAnimator();
        invalidateSelf();
    }

    public final void setProgress(float value) {
        if (Float.compare(value, this.progress) == 0) {
            return;
        }
        if (value < 0.0f && this.progress < 0.0f) {
            return;
        }
        // Values above 1 are clamped, so 1.7 is stored as 1.0; negative values are stored as given
        // and hand control back to the animator.
        this.progress = (float) Math.min(value, 1.0d);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        Shimmer current = this.shimmer;
        if (current == null) {
            return -1;
        }
        // A missing config returns the same value as an opaque one; translucent or alpha shimmers
        // return a different value.
        return (current.isTranslucent() || current.isAlphaShimmer()) ? -3 : -1;
    }

    public final void start() {
        if (this.animator == null || isAnimating() || getCallback() == null) {
            return;
        }
        this.animator.start();
    }

    public final void stop() {
        if (this.animator == null || !isAnimating()) {
            return;
        }
        this.animator.cancel();
    }

    public final void updateShader() {
        Shader gradient;
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // A zero-size bounds or a missing config leaves the previous shader in place.
        if (width == 0 || height == 0 || this.shimmer == null) {
            return;
        }
        int shimmerWidth = this.shimmer.computeWidth(width);
        int shimmerHeight = this.shimmer.computeHeight(height);
        if (this.shimmer.getShape() == 0) {
            int direction = this.shimmer.getDirection();
            // Directions 1 and 3 run the linear gradient along Y over the band height; all other
            // directions run it along X over the band width.
            boolean vertical = direction == 1 || direction == 3;
            float endX = vertical ? 0 : shimmerWidth;
            float endY = vertical ? shimmerHeight : 0;
            int[] colors = this.shimmer.getColors();
            gradient = new LinearGradient(0.0f, 0.0f, endX, endY, colors, this.shimmer.getPositions(), Shader.TileMode.CLAMP);
        } else {
            // The radius is half the diagonal of a square with the larger side, so a 200 by 100
            // band gets about 141.4.
            float radius = (float) (Math.max(shimmerWidth, shimmerHeight) / Math.sqrt(2.0d));
            int[] colors = this.shimmer.getColors();
            gradient = new RadialGradient(shimmerWidth / 2.0f, shimmerHeight / 2.0f, radius, colors, this.shimmer.getPositions(), Shader.TileMode.CLAMP);
        }
        this.paint.setShader(gradient);
    }

    public final void updateAnimator() {
        if (this.shimmer == null) {
            return;
        }
        ValueAnimator previous = this.animator;
        boolean wasStarted = false;
        if (previous != null) {
            wasStarted = previous.isStarted();
            // The old animator is cancelled and stripped of its listeners so it stops
            // invalidating; wasStarted carries its running state over to the replacement.
            previous.cancel();
            previous.removeAllUpdateListeners();
        }
        long repeatDelay = this.shimmer.getRepeatDelay();
        // The range from 0 to 1 covers the sweep, and the extra fraction covers the repeat delay.
        // Example: a duration of 1000 and a delay of 500 give a range of 0 to 1.5 over 1500, so
        // values pass 1 during the last 500.
        ValueAnimator created = ValueAnimator.ofFloat(0.0f, 1.0f + ((float) repeatDelay / this.shimmer.getAnimationDuration()));
        this.animator = created;
        if (created != null) {
            created.setInterpolator(new LinearInterpolator());
        }
        ValueAnimator current = this.animator;
        if (current != null) {
            current.setRepeatMode(this.shimmer.getRepeatMode());
        }
        current = this.animator;
        if (current != null) {
            current.setStartDelay(this.shimmer.getStartDelay());
        }
        current = this.animator;
        if (current != null) {
            current.setRepeatCount(this.shimmer.getRepeatCount());
        }
        current = this.animator;
        if (current != null) {
            long duration = this.shimmer.getAnimationDuration();
            current.setDuration(duration + this.shimmer.getRepeatDelay());
        }
        current = this.animator;
        if (current != null) {
            current.addUpdateListener(this.updateListener);
        }
        if (wasStarted) {
            current = this.animator;
            if (current != null) {
                current.start();
            }
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
        updateShader();
        startIfReady();
    }

}
