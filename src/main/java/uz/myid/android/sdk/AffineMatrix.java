/*
 * Immutable set of five 2D transform values: two scales, two skews and one horizontal translation.
 * Instances come from the constructor or from the nested Builder. Each Builder setter overwrites
 * one field and returns the same builder, so calls can be chained. build copies the builder's
 * current fields into a new matrix, so one builder can produce several matrices.
 */
package uz.myid.android.sdk;

public class AffineMatrix {
    /**
     * Shared preset with both scales at 1 and skews and translation at 0. Every value is set
     * explicitly here rather than relying on the Builder's field initialisers.
     */
    public static final AffineMatrix IDENTITY = new Builder()
            .setScaleX(1f)
            .setSkewX(0f)
            .setSkewY(0f)
            .setScaleY(1f)
            .setTranslateX(0f)
            .build();

    public final float scaleX;
    public final float skewX;
    public final float skewY;
    public final float scaleY;
    public final float translateX;

    public AffineMatrix(float scaleX, float skewX, float skewY, float scaleY, float translateX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
        this.skewY = skewY;
        this.scaleY = scaleY;
        this.translateX = translateX;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getSkewX() {
        return skewX;
    }

    public float getSkewY() {
        return skewY;
    }

    public float getScaleY() {
        return scaleY;
    }

    /**
     * Mutable builder. Its public fields may also be assigned directly, and build reads whatever
     * values they hold at that moment.
     */
    public static final class Builder {
        public float scaleX = 1f;
        public float skewX = 0f;
        public float skewY = 0f;
        public float scaleY = 0f;
        public float translateX = 0f;

        public AffineMatrix build() {
            return new AffineMatrix(scaleX, skewX, skewY, scaleY, translateX);
        }

        public Builder setScaleX(float scaleX) {
            this.scaleX = scaleX;
            return this;
        }

        public Builder setTranslateX(float translateX) {
            this.translateX = translateX;
            return this;
        }

        public Builder setSkewX(float skewX) {
            this.skewX = skewX;
            return this;
        }

        public Builder setSkewY(float skewY) {
            this.skewY = skewY;
            return this;
        }

        public Builder setScaleY(float scaleY) {
            this.scaleY = scaleY;
            return this;
        }
    }
}
